/*
 * Performs a Naver login in two stages. A reflectively loaded INaverLoginClient first obtains an
 * access token. A background GET to the profile URL named in the manifest then turns that token
 * into a SessionInfo. The caller's callback is kept in a shared field, and both outcomes reach it
 * on the main thread through notifyLoginSuccess or notifyLoginError. Every failure uses error code
 * 10002, with a message from the server, from string resources, or a fixed text when the client is
 * missing.
 */
package com.ew.intl.naver;

import android.app.Activity;
import android.text.TextUtils;

import com.ew.intl.bean.SessionInfo;
import com.ew.intl.data.DataManager;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.open.Callback;
import com.ew.intl.open.ExError;
import com.ew.intl.open.INaverLoginClient;
import com.ew.intl.open.INaverLoginClientFactory;
import com.ew.intl.util.JsonUtils;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.ManifestUtils;
import com.ew.intl.util.ResourceUtil;
import com.ew.intl.util.ThreadPool;
import com.ew.intl.util.net.HttpClient;
import com.ew.intl.util.net.HttpRequest;
import com.ew.intl.util.net.HttpResponse;
import com.ew.intl.util.net.RequestMethod;
import com.ew.intl.util.reflect.ReflectUtil;

import org.json.JSONObject;

/**
 * Naver 登录管理器
 */
public class NaverLoginManager {

    private static final String TAG = LogUtils.buildTag("NaverManager");

    private static final String FACTORY_CLASS_NAME = "com.ew.intl.open.NaverLoginClientFactory";
    private static volatile NaverLoginManager INSTANCE;

    /**
     * Null when the factory class could not be loaded; every public method checks it before use.
     */
    private INaverLoginClient client;
    /**
     * Holds the callback of the latest login call. A second login before the first one finishes
     * replaces it, so both results go to the newer callback.
     */
    private Callback<SessionInfo> callback;

    private NaverLoginManager() {
        INaverLoginClientFactory factory = ReflectUtil.newInstance(FACTORY_CLASS_NAME, INaverLoginClientFactory.class);
        if (factory != null) {
            client = factory.createClient();
        } else {
            LogUtils.logFatal(TAG, "no client");
        }
    }

    public static NaverLoginManager getInstance() {
        if (INSTANCE == null) {
            synchronized (NaverLoginManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NaverLoginManager();
                }
            }
        }
        return INSTANCE;
    }

    private boolean isClientAvailable() {
        return client != null;
    }

    /**
     * Returns an empty string when no client is loaded.
     */
    public String getSdkVersion() {
        if (!isClientAvailable()) {
            return "";
        }
        return client.getVersion();
    }

    /**
     * Without a client, the error is delivered at once on the calling thread rather than posted to
     * the main thread, and callback is not stored.
     */
    public void login(Activity context, final Callback<SessionInfo> callback) {
        if (!isClientAvailable()) {
            callback.onError(new ExError(10002, "Naver login client is not available"));
            return;
        }
        // Stored before the login starts so that fetchProfile and the notify helpers, which run
        // later, can reach it.
        this.callback = callback;
        client.login(context, new Callback<String>() {
            @Override
            public void onSuccess(String data) {
                fetchProfile(data);
            }

            @Override
            public void onError(ExError error) {
                notifyLoginError(error);
            }
        });
    }

    /**
     * Runs on the thread pool because it does blocking network I/O. The token is sent in a Bearer
     * Authorization header. Any exception, including a malformed JSON body, becomes an
     * unknown-error result.
     */
    private void fetchProfile(final String accessToken) {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HttpRequest req = new HttpRequest();
                req.setUrl(ManifestUtils.getMetaString(SdkHelper.getCurrentContext(), "EW_NAVER_PROFILE_URL"));
                req.setMethod(RequestMethod.GET);
                req.addHeader("Authorization", "Bearer " + accessToken);
                try {
                    HttpResponse response = HttpClient.request(req);
                    LogUtils.logInfo(TAG, "onOAuthSuccess response: " + response);

                    // A missing response, a non-success status or an empty body are all reported
                    // as a request failure.
                    if (response == null || !response.isSuccess() || TextUtils.isEmpty(response.getBody())) {
                        String msg = ResourceUtil.getString(SdkHelper.getCurrentContext(), "ew_error_request_fail");
                        notifyLoginError(new ExError(10002, msg));
                        return;
                    }

                    JSONObject object = new JSONObject(response.getBody());
                    String code = JsonUtils.getString(object, "resultcode");
                    // Only resultcode "00" counts as success. The profile must then sit under
                    // "response", from which id and nickname are read. The access token becomes
                    // part of the session, and the fourth field is left empty.
                    if (TextUtils.equals(code, "00")) {
                        JSONObject loginInfo = object.optJSONObject("response");
                        if (loginInfo != null) {
                            String userId = JsonUtils.getString(loginInfo, "id");
                            String nickName = JsonUtils.getString(loginInfo, "nickname");
                            notifyLoginSuccess(new SessionInfo(userId, nickName, accessToken, ""));
                        } else {
                            String msg = ResourceUtil.getString(SdkHelper.getCurrentContext(), "ew_error_unknown");
                            notifyLoginError(new ExError(10002, msg));
                        }
                    } else {
                        // For any other result code, the server's message is used when present,
                        // otherwise the generic unknown-error text.
                        String msg = object.optString("message");
                        if (TextUtils.isEmpty(msg)) {
                            msg = ResourceUtil.getString(SdkHelper.getCurrentContext(), "ew_error_unknown");
                        }
                        notifyLoginError(new ExError(10002, msg));
                    }
                } catch (Exception e) {
                    LogUtils.logFatal(TAG, "onOAuthSuccess error: " + e);
                    String msg = ResourceUtil.getString(SdkHelper.getCurrentContext(), "ew_error_unknown");
                    notifyLoginError(new ExError(10002, msg));
                }
            }
        });
    }

    /**
     * Drops the result silently if no callback was stored. Otherwise it posts to the main thread,
     * because this is called from the pool thread.
     */
    private void notifyLoginSuccess(final SessionInfo info) {
        if (callback == null) {
            return;
        }
        SdkHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(info);
            }
        });
    }

    private void notifyLoginError(final ExError error) {
        if (callback == null) {
            return;
        }
        SdkHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onError(error);
            }
        });
    }

}
