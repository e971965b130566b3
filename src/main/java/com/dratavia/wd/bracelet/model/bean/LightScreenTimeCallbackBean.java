package com.dratavia.wd.bracelet.model.bean;

import com.dratavia.wd.retrofit.RetrofitToyCenterBasicBean;

/**
 * Only named as the reply type of an API call nobody makes.
 */
public class LightScreenTimeCallbackBean extends RetrofitToyCenterBasicBean<Object> {
}
