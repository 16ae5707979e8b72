package com.bytedance.ttgame.rocketapi.pay;

/**
 * 服务端返回的商品数据。
 */
public class Data {
}
