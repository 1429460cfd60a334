/*
 * Passes a response to onResponse as a raw string.
 */
package com.lanlatec.gamejar.net;

/**
 * 通知执行完毕的顶级接口，即通知是不能拥有返回值的
 *
 */
public interface IHttpCallback {

    public void onResponse(String response);
}
