/*
 * Base for the guidance, scan and web page tests. Its @Before starts StandInServer, logs in
 * through AccountApi.login on the shared OkHttp client, and saves the returned uid and token with
 * AccountHelper.saveSession. Subclasses then use server, token() and page(url).
 */
package com.dratavia.wd.guidance;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.standin.StandInServer;
import com.dratavia.wd.account.AccountApi;
import com.dratavia.wd.account.AccountHelper;
import com.sunnybear.library.model.http.OkHttpRequestHelper;

import org.junit.Before;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/** What the guidance, scan and web page tests start from: the stand-in server, the seeded parent (10001) signed in. */
public abstract class SignedInTest {
    protected StandInServer server;

    @Before
    public void signIn() throws IOException {
        server = StandInServer.start();
        // The call runs synchronously, and try-with-resources closes the response body.
        try (Response response = OkHttpRequestHelper.getOkHttpClient().newCall(AccountApi.login("13800000001", "parent123")).execute()) {
            // The login answer must hold a "data" object. Without one, data is null and the next
            // line throws.
            JSONObject data = JSON.parseObject(response.body().string()).getJSONObject("data");
            AccountHelper.saveSession(data.getString("uid"), data.getString("token"), "13800000001");
        }
    }

    protected String token() {
        // The token is read from the server's account state, so tests compare against what the
        // server issued.
        return server.state.getJSONObject("account").getString("token");
    }

    /** A page's body as the server answers it. */
    public static String page(String url) throws IOException {
        // A plain GET on the shared client; the body is returned as a string.
        try (Response response = OkHttpRequestHelper.getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }
}
