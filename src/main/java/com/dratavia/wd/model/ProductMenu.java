package com.dratavia.wd.model;

import java.io.Serializable;

/**
 * Only named as a type, by the deprecated ProductWeidu.
 */
public class ProductMenu implements Serializable {
}
