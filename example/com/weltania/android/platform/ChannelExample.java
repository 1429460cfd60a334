/*
 * Drives BR1912Channel through one whole session in the order the host framework calls it:
 * protocol, init, login through the dialog, role upload and payment, then the pass-through calls,
 * SDK-side logout, framework logout and exit, and finally the activity teardown. Between
 * asynchronous steps it idles the main looper, where SDK answers arrive. It then prints every
 * captured log line, the results the channel reported, the last form billing received, the URLs
 * DmwSdkApi builds and the SettingsFix answers. System properties let a run change the button,
 * account, password, product, order, price and count.
 */
package com.weltania.android.platform;

import android.app.Activity;
import android.app.AlertDialog;

import com.lanlatec.gamejar.PubuPay;
import com.lanlatec.gamejar.net.DmwSdkApi;
import com.syterex.cnid.fix.SettingsFix;
import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The example: calls BR1912Channel as the framework does, in its order, then prints the results.
 */
public class ChannelExample extends FrameworkHost {

    @Test
    public void run() throws Exception {
        channel.onProtocol();
        channel.onInit(state);
        // Two results are expected: the protocol result, which comes at once, and the init answer,
        // which comes from the main looper.
        await(2);
        // Running with -Dcancel=true presses the negative button, so the third result is a
        // cancelled login instead of a uid.
        int button = Boolean.getBoolean("cancel") ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_POSITIVE;
        login(System.getProperty("account", "player"), System.getProperty("password", "secret"), button);
        await(3);
        WeltaNiaRole role = new WeltaNiaRole();
        role.roleName = "Hero";
        channel.onUpRole(state, role);
        String product = System.getProperty("product", "Gems");
        channel.onPayment(state, new WeltaNiaPay(System.getProperty("order", "order-1"), product, product,
                System.getProperty("price", "650"), System.getProperty("count", "1"), "s1"));
        // The payment answer is logged under the PubuPay tag by payResult, so this waits for that
        // line, idling at most 500 times with at least 10 ms each.
        for (int i = 0; i < 500 && ShadowLog.getLogsForTag("PubuPay").isEmpty(); i++) {
            idle();
        }
        channel.onFloating(true);
        channel.onRequestPermissionsResult(1, new String[] {"android.permission.INTERNET"}, new int[] {0});
        channel.onActivityResult(1, Activity.RESULT_OK, null);
        channel.onConfiguration(controller.get().getResources().getConfiguration());
        // Logs out on the SDK side first, which clears the user and notifies the framework, and
        // then the framework-side logout reports once more.
        PubuPay.logOut();
        channel.onLogout(state);
        channel.onExit();
        // Destroying the attached activity also clears the SDK user without reporting anything.
        controller.pause().stop().destroy();

        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println("log " + item.tag + ": " + item.msg);
        }
        System.out.println("framework heard: " + channel.results);
        System.out.println("billing got: " + server.lastOrder);
        // With dmwsdk.base cleared, the printed URLs show the base chosen from the platform
        // instead of the local server.
        System.clearProperty("dmwsdk.base");
        System.out.println("DmwSdkApi: " + DmwSdkApi.getLatestSdkVersion() + " " + DmwSdkApi.getLogin() + " " + DmwSdkApi.getPay());
        System.out.println("android_id: " + SettingsFix.Secure.getString(controller.get().getContentResolver(), "android_id")
                + ", failing lookup: \"" + SettingsFix.Secure.getString(null, null) + "\"");
    }
}
