/*
 * Keeps the attached activity and its parameters, and registers with the activity's application
 * each lifecycle listener added before attach. Each result a channel reports is logged and
 * appended to results in call order, which the tests compare.
 */
package com.weltania.android.platform;

import android.app.Activity;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.event.BRLifecycleListener;
import com.weltania.android.utils.BRLogger;
import com.weltania.android.utils.BRUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the WeltaNia framework's channel base (the host program is not here): only what
 * BR1912Channel calls. The results that a channel reports are logged and kept in order.
 */
public abstract class WeltaNiaChannel {

    protected Activity activity;

    private Map<String, String> params;

    private final List<BRLifecycleListener> listeners = new ArrayList<>();

    String sdkCode, sdkName;

    final List<String> results = new ArrayList<>();

    /** The host attaches its activity; the lifecycle listeners then get its lifecycle. */
    public void attach(Activity activity, Map<String, String> params) {
        this.activity = activity;
        this.params = params;
        BRUtils.activity = activity;
        for (BRLifecycleListener listener : listeners) {
            activity.getApplication().registerActivityLifecycleCallbacks(listener);
        }
        setSdkCode(params.get("SdkCode"), params.get("SdkName"));
    }

    protected String getParams(String key, String defaultValue) {
        return params.containsKey(key) ? params.get(key) : defaultValue;
    }

    protected String fmtNull(String value) {
        return value == null ? "" : value;
    }

    protected void setSdkCode(String sdkCode, String sdkName) {
        this.sdkCode = sdkCode;
        this.sdkName = sdkName;
    }

    protected void addOnLifecycleListener(BRLifecycleListener listener) {
        listeners.add(listener);
    }

    private void result(String result) {
        BRLogger.d("WELTANIA.RESULT: %s", result);
        results.add(result);
    }

    protected void onProtocolEnd(boolean success) {
        result("onProtocolEnd " + success);
    }

    protected void onInitSuccess() {
        result("onInitSuccess");
    }

    protected void onInitFailure(String message) {
        result("onInitFailure " + message);
    }

    protected void onLoginSuccess(String uid) {
        result("onLoginSuccess " + uid);
    }

    protected void onLoginFailure(Object error) {
        result("onLoginFailure " + error);
    }

    protected void onLogoutSuccess() {
        result("onLogoutSuccess");
    }

    public void onExit() {
        result("onExit");
    }

    public abstract void onProtocol();

    public abstract void onInit(WeltaNiaState state);

    public abstract void onLogin(boolean isChange);

    public abstract void onUpRole(WeltaNiaState state, WeltaNiaRole role);

    public abstract void onPayment(WeltaNiaState state, WeltaNiaPay order);

    public abstract void onLogout(WeltaNiaState state);

    public abstract void onFloating(boolean isShow);
}
