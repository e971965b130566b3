/*
 * A reply whose payload carries a url and a title, both plain strings left null until set. The
 * payload is Serializable, so it can be written out with standard Java serialization.
 */
package com.dratavia.wd.bracelet.model.bean;

import com.dratavia.wd.retrofit.RetrofitToyCenterBasicBean;

import java.io.Serializable;

public class PaibandInstructionsBean extends RetrofitToyCenterBasicBean<PaibandInstructionsBean.SubClass> {

    public static class SubClass implements Serializable {

        private String url;
        private String title;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
