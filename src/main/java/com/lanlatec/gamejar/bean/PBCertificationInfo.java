/*
 * Holds the certification result's single flag; preventAddiction stays false until the setter is
 * called.
 */
package com.lanlatec.gamejar.bean;

/**
 * 实名认证信息
 */

public class PBCertificationInfo {

    private boolean preventAddiction;

    public boolean isPreventAddiction() {
        return preventAddiction;
    }

    public void setPreventAddiction(boolean preventAddiction) {
        this.preventAddiction = preventAddiction;
    }
}
