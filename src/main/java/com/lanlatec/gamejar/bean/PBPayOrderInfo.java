/*
 * Plain serializable order record whose public fields are assigned directly; the pay listener is a
 * static field shared by all instances, so it is not part of the serialized form.
 */
package com.lanlatec.gamejar.bean;

import com.lanlatec.gamejar.infterf.OnPayListener;

import java.io.Serializable;

/**
 * 订单信息类
 */
public final class PBPayOrderInfo implements Serializable {
    /**
     * 支付状态监听
     */
    public static OnPayListener onPayListener;
    public int itemMoney;  // 金额
    public String gameName; // 游戏名称
    public int itemNum;    // 道具数
    public String itemName;     // 道具名称:商品名称
    public String platformName; // 平台名称
    public String time;   // 时间
    public String itemDescription; // 道具描述
    public String serverId;        // 区服id
    public String gameOrderNumber;  // 游戏订单号

    public PBPayOrderInfo() {
    }

    public OnPayListener getOnPayListener() {
        return onPayListener;
    }

    public void setOnPayListener(OnPayListener onPayListener) {
        // Writes the static field, so the latest call replaces the listener for every order.
        PBPayOrderInfo.onPayListener = onPayListener;
    }
}
