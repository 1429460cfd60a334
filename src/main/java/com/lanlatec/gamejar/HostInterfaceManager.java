/*
 * Holds one process-wide set of SDK callbacks: a submit, an init, a login and a pay listener, each
 * stored by its setter and returned unchanged by its getter. All callers reach the same instance
 * through getInstance, so a listener set in one place is the one read elsewhere, and each getter
 * returns null until its setter has run.
 */
package com.lanlatec.gamejar;

import com.lanlatec.gamejar.infterf.OnInitCallback;
import com.lanlatec.gamejar.infterf.OnLoginListener;
import com.lanlatec.gamejar.infterf.OnPayListener;
import com.lanlatec.gamejar.infterf.OnSubmitListener;

public class HostInterfaceManager {

    private static final HostInterfaceManager hostInterfaceManager = new HostInterfaceManager();

    private OnSubmitListener onSubmitListener;

    private OnInitCallback onInitCallback;

    private OnLoginListener onLoginListener;

    private OnPayListener onPayListener;

    /**
     * Private so the eagerly built instance from getInstance stays the only one.
     */
    private HostInterfaceManager() {}

    public static HostInterfaceManager getInstance() {
        return hostInterfaceManager;
    }

    public OnSubmitListener getOnSubmitListener() {
        return onSubmitListener;
    }

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }

    public OnInitCallback getOnInitCallback() {
        return onInitCallback;
    }

    public void setOnInitCallback(OnInitCallback onInitCallback) {
        this.onInitCallback = onInitCallback;
    }

    public OnLoginListener getOnLoginListener() {
        return onLoginListener;
    }

    public void setOnLoginListener(OnLoginListener onLoginListener) {
        this.onLoginListener = onLoginListener;
    }

    public OnPayListener getOnPayListener() {
        return onPayListener;
    }

    public void setOnPayListener(OnPayListener onPayListener) {
        this.onPayListener = onPayListener;
    }
}
