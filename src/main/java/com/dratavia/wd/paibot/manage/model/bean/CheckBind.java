package com.dratavia.wd.paibot.manage.model.bean;

import com.dratavia.wd.retrofit.RetrofitAwfulBean;

public class CheckBind extends RetrofitAwfulBean {
}
