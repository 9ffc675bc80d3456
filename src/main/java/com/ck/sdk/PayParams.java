/*
 * Mutable payment record filled through setters; price defaults to 0 and the order id to null
 * until set.
 */
package com.ck.sdk;

/**
 * 支付参数, as the statistics plugin gets it
 *
 */
public class PayParams {

    /**
     * 价格,单位分
     */
    private int price;
    private String orderID;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

}
