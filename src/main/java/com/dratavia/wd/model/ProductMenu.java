package com.dratavia.wd.model;

import java.io.Serializable;

public class ProductMenu implements Serializable {
}
