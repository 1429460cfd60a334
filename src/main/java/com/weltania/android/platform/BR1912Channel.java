/*
 * Adapts the WeltaNia channel lifecycle to the PubuPay SDK: init, login and payment requests go to
 * PubuPay, and its callbacks are reported back through the superclass success, failure and logout
 * methods. The constructor registers this object as its own lifecycle listener. Activity events
 * are acted on only for the activity the base class holds, and when that one is destroyed PubuPay
 * is logged out. Role upload, floating window, permission, activity result and configuration
 * events are only logged.
 */
package com.weltania.android.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.event.BRLifecycleListener;
import com.weltania.android.utils.BRJson;
import com.weltania.android.utils.BRLogger;
import com.weltania.android.utils.BRUtils;
import com.lanlatec.gamejar.PubuPay;
import com.lanlatec.gamejar.bean.PBCertificationInfo;
import com.lanlatec.gamejar.bean.PBErrorInfo;
import com.lanlatec.gamejar.bean.PBPayOrderInfo;
import com.lanlatec.gamejar.bean.PBPayUserInfo;
import com.lanlatec.gamejar.infterf.OnInitCallback;
import com.lanlatec.gamejar.infterf.OnLoginListener;

import java.util.Arrays;

public class BR1912Channel extends WeltaNiaChannel implements BRLifecycleListener {

    /**
     * Used as the sdk code and, with "_sdk" appended, as the sdk name.
     */
    static final String FLAG = "br1912";

    static final String TAG = "1912";

    public BR1912Channel() {
        // Registers this object with the base class as the listener whose activity methods appear
        // below.
        addOnLifecycleListener(this);
        BRLogger.d("WELTANIA.CHANNEL: %s", TAG);
    }

    @Override
    protected void setSdkCode(String sdkCode, String sdkName) {
        // Ignores both arguments, so the base always receives "br1912" and "br1912_sdk".
        super.setSdkCode(FLAG, FLAG + "_sdk");
    }

    @Override
    public void onProtocol() {
        // No protocol step is run; the base is told at once that it ended, with true.
        super.onProtocolEnd(true);
    }

    @Override
    public void onInit(final WeltaNiaState state) {
        BRLogger.d("onInit...start...");

        // The Platform param, defaulting to empty, names the platform; landscape is passed as the
        // inverse of BRUtils.isPortrait. BR1912Channel.super inside the anonymous callbacks
        // reaches the base-class methods.
        PubuPay.init(getParams("Platform", ""), activity, !BRUtils.isPortrait(), "", new OnInitCallback() {
            @Override
            public void onInitSuccess() {
                BRLogger.d("");
                BR1912Channel.super.onInitSuccess();
            }

            @Override
            public void onInitFail() {
                BRLogger.d("");
                BR1912Channel.super.onInitFailure("");
            }
        });
        BRLogger.d("onInit....end....");
    }

    @Override
    public void onLogin(boolean isChange) {
        // isChange is only logged and has no effect on the login call.
        BRLogger.d("onLogin...start...%s", String.valueOf(isChange));

        PubuPay.login(new OnLoginListener() {
            @Override
            public void onLoginSuccess(PBPayUserInfo userInfo) {
                BRLogger.d("%s", userInfo);
                // Only the uid from the user info is passed to the base.
                BR1912Channel.super.onLoginSuccess(userInfo.getUid());
            }

            @Override
            public void onLoginFailed(PBErrorInfo errorInfo) {
                BRLogger.d("%s", errorInfo);
                BR1912Channel.super.onLoginFailure(errorInfo);
            }

            @Override
            public void onLoginCancel(PBErrorInfo errorInfo) {
                BRLogger.d("%s", errorInfo);
                // A cancel is reported to the base the same way as a failure, carrying the SDK's
                // error info.
                BR1912Channel.super.onLoginFailure(errorInfo);
            }

            @Override
            public void onLogOut(PBErrorInfo errorInfo) {
                BRLogger.d("%s", errorInfo);
                // A logout raised by the SDK counts as a successful logout, and its error info
                // goes only to the log.
                BR1912Channel.super.onLogoutSuccess();
            }

            @Override
            public void onCertification(PBCertificationInfo certificationInfo) {
                // Certification info is logged and not passed on.
                BRLogger.d("%s", certificationInfo);
            }
        });
        BRLogger.d("onLogin....end....");
    }

    @Override
    public void onUpRole(WeltaNiaState state, WeltaNiaRole role) {
        // Role data is logged as JSON but never sent to PubuPay.
        BRLogger.d("onUpRole...start...%s", BRJson.toJson(role));

        BRLogger.d("onUpRole....end....");
    }

    @Override
    public void onPayment(WeltaNiaState state, WeltaNiaPay order) {
        BRLogger.d("onPayment...start...%s", BRJson.toJson(order));
        PBPayOrderInfo pbPayOrderInfo = new PBPayOrderInfo();
        pbPayOrderInfo.gameName = BRUtils.getAppName();
        pbPayOrderInfo.serverId = fmtNull(order.getServerId());
        pbPayOrderInfo.itemName = fmtNull(order.getProductName());
        pbPayOrderInfo.itemNum = BRUtils.fmtInt(order.getProductCount());
        // The int from fmtInt is divided by 100 in integer arithmetic, so a price of 650 becomes 6
        // and 99 becomes 0.
        pbPayOrderInfo.itemMoney =  BRUtils.fmtInt(order.getProductPrice()) / 100;
        pbPayOrderInfo.itemDescription = fmtNull(order.getProductDesc());
        // The current time in epoch milliseconds, as a decimal string.
        pbPayOrderInfo.time = System.currentTimeMillis() + "";
        // The order number is passed as is, while the other order strings go through fmtNull.
        pbPayOrderInfo.gameOrderNumber = order.getOrderNum();
        pbPayOrderInfo.platformName = getParams("Platform", "");
        PubuPay.pay(pbPayOrderInfo);
        BRLogger.d("onPayment....end....");
    }


    @Override
    public void onLogout(WeltaNiaState state) {
        BRLogger.d("onLogout...start...");

        // Logout is reported as successful straight away, with no PubuPay call.
        super.onLogoutSuccess();

        BRLogger.d("onLogout....end....");
    }

    @Override
    public void onExit() {
        BRLogger.d("onExit...start...");

        super.onExit();

        BRLogger.d("onExit....end....");
    }

    @Override
    public void onFloating(boolean isShow) {
        // The floating window request is only logged.
        BRLogger.d("onFloating...start...%s", String.valueOf(isShow));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        BRLogger.d("onActivityCreated...start...%s...%s", activity, bundle);

        // Events from any activity other than the one the base class holds are ignored, then any
        // that BRUtils.isNotEmpty rejects; past both checks this handler does nothing.
        if (this.activity != activity) return;

        if (!BRUtils.isNotEmpty(activity)) return;

    }

    @Override
    public void onActivityStarted(Activity activity) {
        BRLogger.d("onActivityStarted...start...%s", activity);

        if (this.activity != activity) return;

        if (!BRUtils.isNotEmpty(activity)) return;

    }

    @Override
    public void onActivityResumed(Activity activity) {
        BRLogger.d("onActivityResumed...start...%s", activity);

        if (this.activity != activity) return;

        if (!BRUtils.isNotEmpty(activity)) return;

    }


    @Override
    public void onActivityPaused(Activity activity) {
        BRLogger.d("onActivityPaused...start...%s", activity);

        if (this.activity != activity) return;

        if (!BRUtils.isNotEmpty(activity)) return;

    }

    @Override
    public void onActivityStopped(Activity activity) {
        BRLogger.d("onActivityStopped...start...%s", activity);

        if (this.activity != activity) return;

        if (!BRUtils.isNotEmpty(activity)) return;

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // Unlike the other lifecycle handlers, this one does no activity check and only logs.
        BRLogger.d("onActivitySaveInstanceState...start...%s...%s", activity, bundle);

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        BRLogger.d("onActivityDestroyed...start...%s", activity);

        if (this.activity != activity) return;
        if (!BRUtils.isNotEmpty(activity)) return;

        // When the tracked activity is destroyed, the SDK session is ended through
        // logOutNoCallback.
        PubuPay.logOutNoCallback();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        BRLogger.d("onRequestPermissionsResult...start...%d...%s...%s", requestCode, Arrays.toString(permissions), Arrays.toString(grantResults));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results are logged but not passed to PubuPay.
        BRLogger.d("onActivityResult...start...%d...%d...%s", requestCode, resultCode, data);
        
    }

    @Override
    public void onConfiguration(Configuration configuration) {
        // Configuration changes are only logged.
        BRLogger.d("onConfiguration...start...%s", configuration);

    }
}
