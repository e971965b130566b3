/*
 * A reply whose payload lists devices. Each device pairs a numeric cid with a device_id string,
 * and the list is null until set.
 */
package com.dratavia.wd.bracelet.model.bean;

import com.dratavia.wd.retrofit.RetrofitToyCenterBasicBean;

import java.util.List;

public class PaibandChildrenListInfoCallbackBean extends RetrofitToyCenterBasicBean<PaibandChildrenListInfoCallbackBean.SubClass> {

    public static class SubClass {

        private List<DeviceInfo> devices;

        public List<DeviceInfo> getDevices() {
            return devices;
        }

        public void setDevices(List<DeviceInfo> devices) {
            this.devices = devices;
        }

        public static class DeviceInfo {

            /**
             * Held as an int, while the database managers take their cid parameters as Strings.
             */
            private int cid;
            private String device_id;

            public int getCid() {
                return cid;
            }

            public void setCid(int cid) {
                this.cid = cid;
            }

            public String getDevice_id() {
                return device_id;
            }

            public void setDevice_id(String device_id) {
                this.device_id = device_id;
            }
        }
    }
}
