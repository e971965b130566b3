/*
 * Two integer codes for a product, status and has_special. has_special is an int rather than a
 * boolean, and either reads 0 when absent.
 */
package com.dratavia.wd.model;

public class ProductStatus {

    private int status;
    private int has_special;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getHas_special() {
        return has_special;
    }

    public void setHas_special(int has_special) {
        this.has_special = has_special;
    }
}
