/*
 * Plain public fields describing one payment the game starts: the product, account and role ids,
 * extra info, amount and duration.
 */
package com.bytedance.ttgame.rocketapi.pay;

/**
 * 游戏发起的一笔支付。
 */
public class RocketPayInfo {
    public String productId;
    public String sdkOpenId;
    public String roleId;
    public String extraInfo;
    /** 订单金额（分），下单后由订单信息填入。 */
    public long amount;
    /** 支付耗时（毫秒）。 */
    public int duration;
}
