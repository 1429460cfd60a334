package com.lanlatec.gamejar.infterf;

import java.io.Serializable;

public interface OnPayListener extends Serializable {
    void onPaySuccess(String orderNum);

    /**
     * Success and failure both report the order number.
     */
    void onPayFail(String orderNum);
}
