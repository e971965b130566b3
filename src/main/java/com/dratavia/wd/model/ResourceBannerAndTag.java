/*
 * A reply carrying banner and tag lists side by side. The two lists are independent, so their
 * lengths need not match, and either may be null when absent.
 */
package com.dratavia.wd.model;

import java.io.Serializable;
import java.util.List;

public class ResourceBannerAndTag implements Serializable {

    private List<ResourceBanner> banner;
    private List<ResourceTag> tag;

    public List<ResourceBanner> getBanner() {
        return banner;
    }

    public void setBanner(List<ResourceBanner> banner) {
        this.banner = banner;
    }

    public List<ResourceTag> getTag() {
        return tag;
    }

    public void setTag(List<ResourceTag> tag) {
        this.tag = tag;
    }
}
