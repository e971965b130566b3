package com.dratavia.wd.model;

import java.io.Serializable;

/**
 * 发票
 */
public class OrderConfirmInvoices implements Serializable {
}
