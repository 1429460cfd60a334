package com.weltania.android.platform;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanlatec.gamejar.PubuPay;
import com.lanlatec.gamejar.server.SdkServer;
import com.weltania.android.bean.WeltaNiaState;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

/**
 * The framework's part for the example and the tests: starts the stand-in SDK server, points
 * DmwSdkApi at it and attaches the channel to an activity before it is created.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class FrameworkHost {

    final SdkServer server = new SdkServer();

    final ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);

    final BR1912Channel channel = new BR1912Channel();

    final WeltaNiaState state = new WeltaNiaState();

    @Before
    public void start() throws Exception {
        System.setProperty("dmwsdk.base", server.start());
        channel.attach(controller.get(), Collections.singletonMap("Platform", System.getProperty("platform", "1912")));
        controller.setup();
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("dmwsdk.base");
        PubuPay.logOutNoCallback();
    }

    /** Idles the main looper, where answers arrive, until the framework has heard count results. */
    List<String> await(int count) throws InterruptedException {
        for (int i = 0; i < 500 && channel.results.size() < count; i++) {
            idle();
        }
        return channel.results;
    }

    void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }

    /** Calls onLogin, then answers the login dialog as the player does. */
    void login(String account, String password, int button) throws InterruptedException {
        channel.onLogin(false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup form = (ViewGroup) shadowOf(dialog).getView();
        ((EditText) form.getChildAt(0)).setText(account);
        ((EditText) form.getChildAt(1)).setText(password);
        dialog.getButton(button).performClick();
        idle();
    }
}
