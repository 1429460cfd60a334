/*
 * Tests BR1912Channel against the local SdkServer that FrameworkHost starts. Each test begins
 * after init has answered, so channel.results starts with "onInitSuccess". The tests check
 * framework results in order, the user stored in HostObjectManager, the form billing received, log
 * lines and the URLs DmwSdkApi builds for each platform. Answers arrive on the main looper, so a
 * test calls await with the result count it expects before its next step; calls that report
 * synchronously need no wait.
 */
package com.weltania.android.platform;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanlatec.gamejar.HostObjectManager;
import com.lanlatec.gamejar.PubuPay;
import com.lanlatec.gamejar.bean.PBPayOrderInfo;
import com.lanlatec.gamejar.infterf.OnPayListener;
import com.lanlatec.gamejar.net.DmwSdkApi;
import com.syterex.cnid.fix.SettingsFix;
import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.TreeMap;

public class BR1912ChannelTest extends FrameworkHost {

    private final HostObjectManager host = HostObjectManager.getInstance();

    @Before
    public void init() throws Exception {
        channel.onInit(state);
        // Waits for the init answer, the first result.
        await(1);
    }

    @Test
    public void initSucceedsAndFailsWithoutServer() throws Exception {
        assertEquals("1.0.0", host.getSdkVersion());
        // With the server stopped the connection fails, the request answers null, and parse turns
        // that into a failure, so init reports onInitFailure.
        server.stop();
        channel.onInit(state);
        assertEquals(asList("onInitSuccess", "onInitFailure "), await(2));
    }

    @Test
    public void loginReportsUidFailuresAndCancel() throws Exception {
        // The test server registers an unknown account with the password it is given and assigns
        // uid 10000 plus the number of known accounts, so the first account gets 10000.
        login("alice", "secret", BUTTON_POSITIVE);
        await(2);
        // The same account with another password gets code 201.
        login("alice", "wrong", BUTTON_POSITIVE);
        await(3);
        // The empty password fails before any request, so its result is already there without
        // await.
        login("alice", "", BUTTON_POSITIVE);
        // Cancel reports synchronously inside the click and reaches the framework as a login
        // failure with code -1.
        login("alice", "secret", BUTTON_NEGATIVE);
        assertEquals(asList("onInitSuccess", "onLoginSuccess 10000",
                "onLoginFailure PBErrorInfo{code=201, msg=wrong password}",
                "onLoginFailure PBErrorInfo{code=-1, msg=account or password is empty}",
                "onLoginFailure PBErrorInfo{code=-1, msg=login cancelled}"), channel.results);
    }

    @Test
    public void logoutFromFrameworkSkipsSdkAndFromSdkReachesFramework() throws Exception {
        login("bob", "secret", BUTTON_POSITIVE);
        await(2);
        // A framework-side logout reports success but leaves the SDK user in place.
        channel.onLogout(state);
        assertNotNull(host.getPayUserInfo());
        // The SDK-side logout clears the user, and its listener callback gives the second
        // onLogoutSuccess.
        PubuPay.logOut();
        assertNull(host.getPayUserInfo());
        assertEquals(asList("onInitSuccess", "onLoginSuccess 10000", "onLogoutSuccess", "onLogoutSuccess"), channel.results);
    }

    @Test
    public void paymentNeedsUserThenReachesBillingAndIsUnpaid() throws Exception {
        // The listener writes paid and unpaid entries into channel.results, so payment outcomes
        // can be checked in order with the other results.
        new PBPayOrderInfo().setOnPayListener(new OnPayListener() {
            @Override
            public void onPaySuccess(String orderNum) {
                channel.results.add("paid " + orderNum);
            }

            @Override
            public void onPayFail(String orderNum) {
                channel.results.add("unpaid " + orderNum);
            }
        });
        WeltaNiaPay order = new WeltaNiaPay("order-1", "Gems", "60 gems", "650", "2", "s1");
        // No user is logged in yet, so this fails at once and billing gets nothing.
        channel.onPayment(state, order);
        assertNull(server.lastOrder);
        login("carol", "secret", BUTTON_POSITIVE);
        await(3);
        // Now the order reaches billing, which answers unpaid because pays is false.
        channel.onPayment(state, order);
        assertEquals(asList("onInitSuccess", "unpaid order-1", "onLoginSuccess 10000", "unpaid order-1"), await(4));
        // time is removed because it changes on each call.
        server.lastOrder.remove("time");
        // TreeMap sorts the keys so the text is stable. The order price "650" arrives as
        // itemMoney=6, appid arrives empty, and platformName comes from the Platform parameter.
        assertEquals("{appid=, gameName=org.robolectric.default, gameOrderNumber=order-1, itemDescription=60 gems, itemMoney=6, itemName=Gems, "
                + "itemNum=2, platformName=1912, serverId=s1, uid=10000}", new TreeMap<>(server.lastOrder).toString());
    }

    @Test
    public void callsThatOnlyReportOrLog() {
        // The channel keeps its own code and name, whatever setSdkCode is given.
        channel.setSdkCode("other", "other_sdk");
        assertEquals("br1912 br1912_sdk", channel.sdkCode + " " + channel.sdkName);
        channel.onProtocol();
        WeltaNiaRole role = new WeltaNiaRole();
        role.roleName = "Hero";
        channel.onUpRole(state, role);
        // The role is logged as JSON; Gson skips null fields, so only roleName appears.
        assertTrue(ShadowLog.getLogsForTag("WeltaNia").toString().contains("onUpRole...start...{\"roleName\":\"Hero\"}"));
        channel.onExit();
        // onUpRole adds no result of its own.
        assertEquals(asList("onInitSuccess", "onProtocolEnd true", "onExit"), channel.results);
    }

    @Test
    public void onlyChannelActivityDestructionLogsOutSilently() throws Exception {
        login("dave", "secret", BUTTON_POSITIVE);
        await(2);
        // Destroying an activity other than the attached one leaves the user in place.
        Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy();
        assertNotNull(host.getPayUserInfo());
        // Destroying the attached activity clears the user and adds no result, so the count stays
        // at 2.
        controller.pause().stop().destroy();
        assertNull(host.getPayUserInfo());
        assertEquals(2, channel.results.size());
    }

    @Test
    public void settingsFixAnswersEmptyWhenLookupThrows() {
        assertEquals("", SettingsFix.Secure.getString(null, null));
    }

    @Test
    public void platformChoosesBase() {
        // With the local base cleared, the base comes from the platform: "43u" and "other" give
        // one host, and "1912" gives another.
        System.clearProperty("dmwsdk.base");
        DmwSdkApi.setPlatform("43u");
        assertEquals("https://h5.playzone.example/Api/getVersion", DmwSdkApi.getLatestSdkVersion());
        DmwSdkApi.setPlatform("other");
        assertEquals("https://h5.playzone.example/Api/pay", DmwSdkApi.getPay());
        DmwSdkApi.setPlatform("1912");
        assertEquals("https://h5.gamehub.example/Api/login", DmwSdkApi.getLogin());
    }
}
