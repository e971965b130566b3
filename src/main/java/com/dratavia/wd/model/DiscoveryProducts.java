/*
 * Serializable holder pairing one ProductWeidu block with the list of DiscoveryProduct entries
 * that PopProductsAdapter renders, each with a plain getter and setter.
 */
package com.dratavia.wd.model;

import java.io.Serializable;
import java.util.List;

/**
 * 发现产品列表
 */
public class DiscoveryProducts implements Serializable {
    private ProductWeidu weidu; //私密一对一产品介绍
    private List<DiscoveryProduct> product_list;

    public ProductWeidu getWeidu() {
        return weidu;
    }

    public void setWeidu(ProductWeidu weidu) {
        this.weidu = weidu;
    }

    public List<DiscoveryProduct> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<DiscoveryProduct> product_list) {
        this.product_list = product_list;
    }
}
