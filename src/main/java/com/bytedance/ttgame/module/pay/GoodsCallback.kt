/*
 * Adapts a goods query ICallback to the game's IPayCallback. A response counts as success only
 * when it is non-null, flagged successful and carries goods. Every other case, including a null
 * response, is passed unchanged to onFailed.
 */
package com.bytedance.ttgame.module.pay

import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.rocketapi.pay.IPayCallback
import com.bytedance.ttgame.rocketapi.pay.RocketGoods

internal class GoodsCallback(private val callback: IPayCallback<RocketGoods>?) : ICallback<RocketGoods> {

    override fun onSuccess(o: RocketGoods?) {
        return handleGoodsSuccess(o)
    }

    private fun handleGoodsSuccess(goods: RocketGoods?) {
        if (goods != null && goods.isSuccess && goods.rocketGoods != null) {
            callback!!.onSuccess(goods)
        } else {
            callback!!.onFailed(goods)
        }
    }

    override fun onFailed(o: RocketGoods?) {
        return handleGoodsFailure(o)
    }

    private fun handleGoodsFailure(goods: RocketGoods?) {
        callback!!.onFailed(goods)
    }
}
