package com.dratavia.wd.paibot.manage.model.bean;

import com.dratavia.wd.retrofit.RetrofitAwfulBean;

/**
 * Only named as the reply type of an API call nobody makes.
 */
public class CheckBind extends RetrofitAwfulBean {
}
