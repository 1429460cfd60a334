/*
 * Login callback: success delivers a PBPayUserInfo, while logout, cancel and failure each deliver
 * a PBErrorInfo; certification results arrive through their own method as PBCertificationInfo.
 */
package com.lanlatec.gamejar.infterf;

import com.lanlatec.gamejar.bean.PBCertificationInfo;
import com.lanlatec.gamejar.bean.PBErrorInfo;
import com.lanlatec.gamejar.bean.PBPayUserInfo;

public interface OnLoginListener {
    /**
     * 成功登录回调
     */
    void onLoginSuccess(PBPayUserInfo payUserInfo);


    /**
     * 注销回调
     */
    void onLogOut(PBErrorInfo pbErrorInfo);

    /**
     * 登录取消回调
     */
    void onLoginCancel(PBErrorInfo pbErrorInfo);

    /**
     * 登录失败回调
     */
    void onLoginFailed(PBErrorInfo pbErrorInfo);

    /**
     * 认证结果回调
     */
    void onCertification(PBCertificationInfo pbCertificationInfo);
}
