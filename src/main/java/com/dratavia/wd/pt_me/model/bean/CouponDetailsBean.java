/*
 * Serializable bean with no fields, used as the coupon-details callback payload.
 */
package com.dratavia.wd.pt_me.model.bean;

import java.io.Serializable;

public class CouponDetailsBean implements Serializable {


}
