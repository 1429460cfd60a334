package com.lanlatec.gamejar.infterf;

import java.io.Serializable;

public interface OnPayListener extends Serializable {
    void onPaySuccess(String s);

    /**
     * Failure reports the order number, while success passes an unnamed string.
     */
    void onPayFail(String orderNum);
}
