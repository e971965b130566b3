/*
 * Reads the two fields, sends them through AccountApi.login and hands the loading dialog to the
 * callback. On success it stores uid, token and the trimmed mobile number before anything else
 * reacts. The mobile number is trimmed but the password is sent as typed.
 */
package com.dratavia.wd.user;

import android.os.Bundle;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.R;
import com.dratavia.wd.account.AccountApi;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.base.PTWDActivity;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.model.http.callback.SimpleFastJsonCallback;

/**
 * Sign-in with mobile number and password. On success the session is kept, "login" is posted and
 * the "terminal" screen, if given, opens with the other extras; a refusal shows the server's message.
 */
public class LoginActivity extends PTWDActivity<GlobalApplication> {
    private EditText et_login_mobile;
    private EditText et_login_password;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected String[] getRequestUrls() {
        return new String[0];
    }

    @Override
    protected void onViewCreatedFinish(Bundle savedInstanceState) {
        addNavigation();
        et_login_mobile = (EditText) findViewById(R.id.et_login_mobile);
        et_login_password = (EditText) findViewById(R.id.et_login_password);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    private void login() {
        // Trimmed once and made final so that the success callback stores exactly the value that
        // was sent.
        final String mobile = et_login_mobile.getText().toString().trim();
        loading.show();
        networkRequest(AccountApi.login(mobile, et_login_password.getText().toString()),
                new SimpleFastJsonCallback<JSONObject>(JSONObject.class, loading) {
                    @Override
                    public void onSuccess(String url, JSONObject result) {
                        // The session is saved before "login" is posted, so listeners find the new
                        // session already in place.
                        AccountHelper.saveSession(result.getString("uid"), result.getString("token"), mobile);
                        EventBusHelper.post("login", "login");
                        Class<?> terminal = (Class<?>) args.getSerializable("terminal");
                        if (terminal != null) {
                            // Removing "terminal" first means the next screen gets every other
                            // extra but not this key.
                            args.remove("terminal");
                            startActivity(terminal, args);
                        }
                        // The login screen closes whether or not a terminal screen was opened.
                        finish();
                    }
                });
    }
}
