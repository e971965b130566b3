/*
 * A reply whose payload, SubClass, holds two VersionInfo entries, s and m. Each entry describes
 * one firmware offer: version text, size, remark, download url and the isupgrade flag. The payload
 * and its entries implement Serializable, so they can be written out with standard Java
 * serialization.
 */
package com.dratavia.wd.bracelet.model.bean;

import com.dratavia.wd.retrofit.RetrofitToyCenterBasicBean;

import java.io.Serializable;

/**
 * Firmware on offer for the band, s and m parts; isupgrade 1 means an update is due.
 */
public class FirmwareUpdateBean extends RetrofitToyCenterBasicBean<FirmwareUpdateBean.SubClass> {

    public static class SubClass implements Serializable {

        /**
         * Stays null when nothing sets it, so code that reads s or m must allow for a missing
         * part.
         */
        private VersionInfo s;
        private VersionInfo m;

        public VersionInfo getS() {
            return s;
        }

        public void setS(VersionInfo s) {
            this.s = s;
        }

        public VersionInfo getM() {
            return m;
        }

        public void setM(VersionInfo m) {
            this.m = m;
        }

        public static class VersionInfo implements Serializable {

            /**
             * Held as a string, not a number, so the version text is kept as written.
             */
            private String versions;
            /**
             * Also text; no unit or parsing is applied here.
             */
            private String size;
            private String remark;
            private String url;
            /**
             * A primitive int, so an unset flag reads 0, which is not the value that marks an
             * update as due.
             */
            private int isupgrade;

            public String getVersions() {
                return versions;
            }

            public void setVersions(String versions) {
                this.versions = versions;
            }

            public String getSize() {
                return size;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getIsupgrade() {
                return isupgrade;
            }

            public void setIsupgrade(int isupgrade) {
                this.isupgrade = isupgrade;
            }
        }
    }
}
