/*
 * Keeps one shared record of host settings and the paying user: platform, debug flag, app id,
 * landscape flag, SDK version and a PBPayUserInfo. Callers set and read these plain,
 * unsynchronized fields through accessors on the getInstance object, and strings and the user stay
 * null and flags false until set.
 */
package com.lanlatec.gamejar;

import com.lanlatec.gamejar.bean.PBPayUserInfo;

public class HostObjectManager {

    /**
     * Built when the class loads, but with no private constructor other instances can still be
     * made, and they share none of these fields.
     */
    private static final HostObjectManager hostObjectManager = new HostObjectManager();

    private String platform;

    private boolean isDebug;

    private String appid;

    private boolean isLandscape;

    private String sdkVersion;

    private PBPayUserInfo payUserInfo;

    public static HostObjectManager getInstance() {
        return hostObjectManager;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public boolean isLandscape() {
        return isLandscape;
    }

    public void setLandscape(boolean landscape) {
        isLandscape = landscape;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public PBPayUserInfo getPayUserInfo() {
        return payUserInfo;
    }

    public void setPayUserInfo(PBPayUserInfo payUserInfo) {
        this.payUserInfo = payUserInfo;
    }
}
