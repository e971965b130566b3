/*
 * Uses Boolean as the payload type of RetrofitToyCenterBasicBean and adds nothing else.
 */
package com.dratavia.wd.bracelet.model.bean;

import com.dratavia.wd.retrofit.RetrofitToyCenterBasicBean;

public class UploadChildDataCallbackBean extends RetrofitToyCenterBasicBean<Boolean> {
}
