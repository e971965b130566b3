/*
 * A reply type that adds nothing; its payload is typed as Object.
 */
package com.dratavia.wd.bracelet.model.bean;

import com.dratavia.wd.retrofit.RetrofitToyCenterBasicBean;

public class ServiceRelationBean extends RetrofitToyCenterBasicBean<Object> {
}
