/*
 * Holds the order strings the channel reads; price and count stay text, for example "650" and "2".
 */
package com.weltania.android.bean;

/**
 * Stand-in for the WeltaNia framework's order: the strings that the channel reads.
 */
public class WeltaNiaPay {

    private final String orderNum, productName, productDesc, productPrice, productCount, serverId;

    public WeltaNiaPay(String orderNum, String productName, String productDesc, String productPrice, String productCount, String serverId) {
        this.orderNum = orderNum;
        this.productName = productName;
        this.productDesc = productDesc;
        this.productPrice = productPrice;
        this.productCount = productCount;
        this.serverId = serverId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductCount() {
        return productCount;
    }

    public String getServerId() {
        return serverId;
    }
}
