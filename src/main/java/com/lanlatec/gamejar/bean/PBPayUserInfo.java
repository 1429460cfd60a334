/*
 * Holds the logged-in user's uid, which pay sends as the uid field.
 */
package com.lanlatec.gamejar.bean;

/**
 * 已登录的用户信息
 */
public class PBPayUserInfo {

    private final String uid;

    public PBPayUserInfo(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public String toString() {
        return "PBPayUserInfo{uid=" + uid + "}";
    }
}
