/*
 * SDK entry point with four jobs: init stores the platform, orientation, appid and callback in the
 * HostObjectManager and HostInterfaceManager singletons and fetches the SDK version; login shows a
 * form on the init activity; logOut clears the stored user; pay posts an order for the stored
 * user. Every network call goes through request, which POSTs a form on a new thread and passes the
 * body, or null on any failure, to a callback run on the main looper. parse turns null or
 * unparsable bodies into a failure object, so each answer goes through the same isSuccess check.
 * Listeners are read back from the singleton when the answer arrives, so a later registration
 * replaces the one an earlier request will call. init must run before login, because login builds
 * its views on the activity that init stores.
 */
package com.lanlatec.gamejar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanlatec.gamejar.bean.PBCertificationInfo;
import com.lanlatec.gamejar.bean.PBErrorInfo;
import com.lanlatec.gamejar.bean.PBPayOrderInfo;
import com.lanlatec.gamejar.bean.PBPayUserInfo;
import com.lanlatec.gamejar.infterf.OnInitCallback;
import com.lanlatec.gamejar.infterf.OnLoginListener;
import com.lanlatec.gamejar.infterf.OnPayListener;
import com.lanlatec.gamejar.net.DmwSdkApi;
import com.lanlatec.gamejar.net.IHttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * SDK 入口：初始化、登录、注销与支付。请求在后台线程发出，应答在主线程经监听回调。
 */
public class PubuPay {

    private static final String TAG = "PubuPay";

    /**
     * Set by init and used by login for the dialog and its views; it stays null until init runs.
     */
    private static Activity activity;

    public static void init(String platform, Activity activity, boolean isLandscape, String appid, OnInitCallback callback) {
        PubuPay.activity = activity;
        HostObjectManager host = HostObjectManager.getInstance();
        host.setPlatform(platform);
        host.setLandscape(isLandscape);
        host.setAppid(appid);
        host.setDebug(BuildConfig.DEBUG);
        HostInterfaceManager.getInstance().setOnInitCallback(callback);
        // Base and platform must both be set before getLatestSdkVersion and the other getters
        // build their URLs.
        DmwSdkApi.setBase(host.isDebug());
        DmwSdkApi.setPlatform(platform);
        request(DmwSdkApi.getLatestSdkVersion(), new IHttpCallback() {
            @Override
            public void onResponse(String response) {
                JSONObject answer = parse(response);
                OnInitCallback callback = HostInterfaceManager.getInstance().getOnInitCallback();
                if (!isSuccess(answer)) {
                    callback.onInitFail();
                    return;
                }
                // On success, data holds the version string, for example "1.0.0" from the local
                // test server.
                HostObjectManager.getInstance().setSdkVersion(answer.optString("data"));
                callback.onInitSuccess();
            }
        }, "platform", platform);
    }

    /**
     * 在 init 时的 Activity 上显示登录框：账号、密码、登录与取消按钮
     */
    public static void login(OnLoginListener listener) {
        HostInterfaceManager.getInstance().setOnLoginListener(listener);
        final EditText account = new EditText(activity);
        account.setHint("账号");
        final EditText password = new EditText(activity);
        password.setHint("密码");
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(account);
        form.addView(password);
        // Not cancelable, so back or an outside touch cannot dismiss it: the dialog closes only
        // through its two buttons, and each button reports to the listener.
        new AlertDialog.Builder(activity).setTitle("登录").setView(form).setCancelable(false)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        login(account.getText().toString(), password.getText().toString());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The cancel is reported with code -1; the tests show that the framework
                        // receives it as a login failure.
                        HostInterfaceManager.getInstance().getOnLoginListener().onLoginCancel(new PBErrorInfo("-1", "login cancelled"));
                    }
                })
                .show();
    }

    private static void login(String account, String password) {
        // Empty fields fail at once on the main thread without any request, so no looper idling is
        // needed to see this result.
        if (account.isEmpty() || password.isEmpty()) {
            HostInterfaceManager.getInstance().getOnLoginListener().onLoginFailed(new PBErrorInfo("-1", "account or password is empty"));
            return;
        }
        request(DmwSdkApi.getLogin(), new IHttpCallback() {
            @Override
            public void onResponse(String response) {
                JSONObject answer = parse(response);
                OnLoginListener listener = HostInterfaceManager.getInstance().getOnLoginListener();
                if (!isSuccess(answer)) {
                    listener.onLoginFailed(new PBErrorInfo(answer.optString("code"), answer.optString("msg")));
                    return;
                }
                JSONObject data = answer.optJSONObject("data");
                PBPayUserInfo user = new PBPayUserInfo(data.optString("uid"));
                // The user is stored before the listener hears of success, so a pay call made from
                // onLoginSuccess already finds it.
                HostObjectManager.getInstance().setPayUserInfo(user);
                listener.onLoginSuccess(user);
                PBCertificationInfo certification = new PBCertificationInfo();
                certification.setPreventAddiction(data.optBoolean("preventAddiction"));
                // The certification is reported after login success; preventAddiction is false
                // when the answer does not contain it.
                listener.onCertification(certification);
            }
        }, "account", account, "password", password, "appid", HostObjectManager.getInstance().getAppid());
    }

    /**
     * 玩家在 SDK 一侧注销
     */
    public static void logOut() {
        // Clears the user, then reports a logout with the success code; nothing is reported if
        // login was never called.
        logOutNoCallback();
        OnLoginListener listener = HostInterfaceManager.getInstance().getOnLoginListener();
        if (listener != null) {
            listener.onLogOut(new PBErrorInfo(DmwSdkApi.RESPONSE_SUCCESS, "logged out"));
        }
    }

    /**
     * 清除用户，不通知任何监听
     */
    public static void logOutNoCallback() {
        // Once this is null, pay fails at once without a request.
        HostObjectManager.getInstance().setPayUserInfo(null);
    }

    public static void pay(final PBPayOrderInfo order) {
        HostInterfaceManager.getInstance().setOnPayListener(order.getOnPayListener());
        PBPayUserInfo user = HostObjectManager.getInstance().getPayUserInfo();
        if (user == null) {
            // Without a user, the null answer parses to code -1, so the listener gets onPayFail
            // with the game order number and billing is never called.
            payResult(order, null);
            return;
        }
        request(DmwSdkApi.getPay(), new IHttpCallback() {
            @Override
            public void onResponse(String response) {
                payResult(order, response);
            }
        }, "uid", user.getUid(), "appid", HostObjectManager.getInstance().getAppid(), "itemMoney", "" + order.itemMoney,
                "itemNum", "" + order.itemNum, "itemName", order.itemName, "itemDescription", order.itemDescription,
                "gameName", order.gameName, "serverId", order.serverId, "platformName", order.platformName,
                "time", order.time, "gameOrderNumber", order.gameOrderNumber);
    }

    private static void payResult(PBPayOrderInfo order, String response) {
        // Each pay outcome is logged here, including a null answer, before the listener check.
        Log.d(TAG, "pay " + order.gameOrderNumber + ": " + response);
        JSONObject answer = parse(response);
        OnPayListener listener = HostInterfaceManager.getInstance().getOnPayListener();
        // With no pay listener, the result is only logged.
        if (listener == null) {
            return;
        }
        if (isSuccess(answer)) {
            // On success, the listener gets the data field, which the test server fills with the
            // game order number; on failure it gets the order number from the order itself.
            listener.onPaySuccess(answer.optString("data"));
        } else {
            listener.onPayFail(order.gameOrderNumber);
        }
    }

    /**
     * 无应答或无法解析时按失败处理
     */
    private static JSONObject parse(String response) {
        try {
            // A null answer becomes a fixed failure with code -1. Unparsable text recurses once
            // with null, which always parses, so the recursion stops after one step.
            return new JSONObject(response == null ? "{\"code\":\"-1\",\"msg\":\"no answer\"}" : response);
        } catch (JSONException e) {
            return parse(null);
        }
    }

    private static boolean isSuccess(JSONObject answer) {
        // optString gives "" when code is missing, so such answers count as failures.
        return DmwSdkApi.RESPONSE_SUCCESS.equals(answer.optString("code"));
    }

    /**
     * 后台线程以表单 POST url（params 键值交替），应答（失败为 null）交回主线程
     */
    private static void request(final String url, final IHttpCallback callback, final String... params) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String response = null;
                try {
                    StringBuilder body = new StringBuilder();
                    // The params come in key and value pairs; an odd count makes params[i + 1]
                    // throw, and the catch below turns that into a null answer.
                    for (int i = 0; i < params.length; i += 2) {
                        // A null value is sent as empty; for example, a null appid becomes
                        // "appid=".
                        String value = params[i + 1] == null ? "" : params[i + 1];
                        // Builds, for example, "uid=10000&appid=&itemMoney=6" with no leading '&'.
                        body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(value, "UTF-8"));
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // With output enabled, HttpURLConnection sends a POST.
                    connection.setDoOutput(true);
                    connection.getOutputStream().write(body.toString().getBytes("UTF-8"));
                    // The \A delimiter makes the Scanner return the whole body as one token; an
                    // empty body throws, and the catch below turns that into null.
                    response = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
                } catch (Exception e) {
                    // A refused connection, an HTTP error status or an empty body is logged as a
                    // warning, and the callback gets null.
                    Log.w(TAG, url + ": " + e);
                }
                final String answer = response;
                // Callbacks run on the main looper. Under Robolectric they run only when the tests
                // idle that looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(answer);
                    }
                });
            }
        }).start();
    }
}
