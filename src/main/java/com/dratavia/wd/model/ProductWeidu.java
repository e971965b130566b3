/*
 * Deprecated Serializable pair of an image string and a ProductMenu list, referenced by
 * DiscoveryProducts.weidu, both with plain accessors.
 */
package com.dratavia.wd.model;

import java.io.Serializable;
import java.util.List;

@Deprecated
public class ProductWeidu implements Serializable {
    private String image; //私密一对一产品介绍
    private List<ProductMenu> menu;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<ProductMenu> getMenu() {
        return menu;
    }

    public void setMenu(List<ProductMenu> menu) {
        this.menu = menu;
    }
}
