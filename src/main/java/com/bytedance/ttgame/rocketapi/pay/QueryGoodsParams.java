/*
 * Holds one flag for a goods query, read and written through its getter and setter; it stays false
 * unless set.
 */
package com.bytedance.ttgame.rocketapi.pay;

/**
 * 商品查询的参数。
 */
public class QueryGoodsParams {
    private boolean douyinLiveAndCloud;

    public boolean isDouyinLiveAndCloud() {
        return douyinLiveAndCloud;
    }

    public void setDouyinLiveAndCloud(boolean douyinLiveAndCloud) {
        this.douyinLiveAndCloud = douyinLiveAndCloud;
    }
}
