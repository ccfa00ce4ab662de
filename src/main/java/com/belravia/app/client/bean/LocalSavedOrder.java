package com.belravia.app.client.bean;

/**
 * 创建订单需要的信息对象
 */
public class LocalSavedOrder extends Order {

}
