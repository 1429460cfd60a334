package com.lanlatec.gamejar.infterf;

import com.lanlatec.gamejar.bean.PBErrorInfo;

/**
 * 提交玩家数据回调接口
 */
public interface OnSubmitListener {
    /**
     * 成功回调
     */
    void onSubmitSuccess();

    /**
     * 失败回调
     * @param mErrorInfo 错误信息
     */
    void onSubmitFail(PBErrorInfo mErrorInfo);
}
