/*
 * Holds a failure's code and message; toString gives the text that framework failure results show.
 */
package com.lanlatec.gamejar.bean;

/**
 * 错误信息：PubuPay 报告失败时的错误码与说明
 */
public class PBErrorInfo {

    private final String code;

    private final String msg;

    public PBErrorInfo(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "PBErrorInfo{code=" + code + ", msg=" + msg + "}";
    }
}
