/*
 * Reports the initialization outcome through two no-argument methods: success or failure.
 */
package com.lanlatec.gamejar.infterf;

public interface OnInitCallback {
    /**
     * 初始化成功回调
     */
    void onInitSuccess();

    /**
     * 初始化失败回调
     */
    void onInitFail();
}
