/*
 * Carries one amount entry as four strings (fee, privilege_fee, dratavia_coin and show_fee) with
 * plain accessors. Amounts stay as text, so nothing here parses or checks them, and each field is
 * null until set.
 */
package com.dratavia.wd.paibot.wallet.model.bean;

public class AmountListBean {

    private String fee;
    private String privilege_fee;
    private String dratavia_coin;
    private String show_fee;

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getPrivilege_fee() {
        return privilege_fee;
    }

    public void setPrivilege_fee(String privilege_fee) {
        this.privilege_fee = privilege_fee;
    }

    public String getDratavia_coin() {
        return dratavia_coin;
    }

    public void setDratavia_coin(String dratavia_coin) {
        this.dratavia_coin = dratavia_coin;
    }

    public String getShow_fee() {
        return show_fee;
    }

    public void setShow_fee(String show_fee) {
        this.show_fee = show_fee;
    }

    /**
     * Prints all four fields, each value in quotes.
     */
    @Override
    public String toString() {
        return "AmountListBean{" +
            ", fee='" + fee + '\'' +
            ", privilege_fee='" + privilege_fee + '\'' +
            ", dratavia_coin='" + dratavia_coin + '\'' +
            ", show_fee='" + show_fee + '\'' +
            '}';
    }
}
