/*
 * Bridges a web call named ttcjpay.bindCard to the native card-binding services and routes it by
 * its bind_type parameter. callNative first copies the caller's context, risk info, app id and
 * merchant id into a shared host-info object. It then hands off to one of three private flows, and
 * each of those serializes that host info into the request it sends to a service. Each flow
 * answers the web page through the same bridge callback. The union pay flow also listens on the
 * event bus for follow-up events until the activity is destroyed.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.content.Context
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.android.ttcjpaysdk.base.CJPayHostInfo
import com.android.ttcjpaysdk.base.eventbus.CJPayEvent
import com.android.ttcjpaysdk.base.eventbus.CJPayEventListener
import com.android.ttcjpaysdk.base.eventbus.CJPayEventBus
import com.android.ttcjpaysdk.base.framework.event.BulletSourceEvent
import com.android.ttcjpaysdk.base.framework.event.CJPayAddBankCardSucceedEvent
import com.android.ttcjpaysdk.base.framework.event.CJPayBindCardEvent
import com.android.ttcjpaysdk.base.h5.utils.CJPayXBridgeUtils
import com.android.ttcjpaysdk.base.h5.xbridge.base.IXPayBaseMethod
import com.android.ttcjpaysdk.base.json.CJPayJsonConverter
import com.android.ttcjpaysdk.base.ktextension.findActivity
import com.android.ttcjpaysdk.base.service.CJPayServiceManager
import com.android.ttcjpaysdk.base.service.ICJPayNormalBindCardService
import com.android.ttcjpaysdk.base.service.ICJPayServiceCallBack
import com.android.ttcjpaysdk.base.service.INormalBindCardCallback
import com.android.ttcjpaysdk.base.service.IUnionPayBindCardService
import com.android.ttcjpaysdk.base.service.bean.NormalBindCardBean
import com.android.ttcjpaysdk.base.settings.CJPaySettingsManager
import com.android.ttcjpaysdk.base.settings.abtest.CJPayABExperimentKeys
import com.android.ttcjpaysdk.base.ui.Utils.CJPayUiUtils
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import org.json.JSONObject

@XBridgeMethod(name = "ttcjpay.bindCard")
class XPayBindCard: IXPayBaseMethod() {
    override fun getName() = "ttcjpay.bindCard"
    /**
     * Shared state that every callNative overwrites before dispatch; the private flows read its
     * context and JSON form, so they rely on callNative having filled it first.
     */
    private val hostInfo = CJPayHostInfo()

    /**
     * A missing riskInfoParams object or missing ids still reach the host info, because
     * optJSONObject and optString return null or an empty string instead of throwing.
     */
    override fun callNative(context: Context, params: JSONObject, callback: ICJPayXBridgeCallback) {
        val riskInfo = CJPayXBridgeUtils.convertJsonToMap(params.optJSONObject("riskInfoParams"))
        hostInfo.context = context
        hostInfo.riskInfo = riskInfo
        hostInfo.appId = params.optString("app_id")
        hostInfo.merchantId = params.optString("merchant_id")
        // If the context resolves to no activity, or to one that is not an AppCompatActivity, the
        // call returns without ever invoking the callback.
        val activity = context.findActivity() ?: return
        if (activity !is AppCompatActivity) return
        // A bind_type outside the four listed values matches no branch, so nothing happens and the
        // callback is never invoked.
        when(params.optString("bind_type")) {
            "bindCardHomePage" -> {
                gotoCardBinPage(callback)
            }
            "unionPayBindCard" -> {
                unionPayBindCard(callback = callback)
            }
            "unionPayBindCardFromFirstPage" -> {
                // Absent keys fall back to optString's empty string and optInt's 0. An empty
                // need_loading therefore behaves like "0" in the loading check below.
                unionPayBindCard(
                        params.optJSONObject("create_order_data"),
                        params.optString("need_loading"),
                        params.optInt("delay_on_success"),
                        callback
                )
            }
            "quickBindCard" -> {
                gotoQuickBindCard(params.optJSONObject("card_info"), callback)
            }
        }
    }

    /**
     * Opens the regular bind-card entrance with autofocus on the card number field, then passes
     * the service's entrance result string back to the page.
     */
    private fun gotoCardBinPage(callback: ICJPayXBridgeCallback) {
        val cjPayNormalBindCardService = CJPayServiceManager.getInstance().getIService(ICJPayNormalBindCardService::class.java) ?: return
        val bindCardBean = NormalBindCardBean()
        bindCardBean.setNeedAuthGuide(false)
        // If the bind-card promotion experiment value equals "default", the source is the fixed
        // "wallet_bcard_manage". Any other value uses the source from the settings manager.
        bindCardBean.setSource(
                if (TextUtils.equals(CJPayABExperimentKeys.getBindCardPromotion().value(true),
                                "default")) {
                    "wallet_bcard_manage"
                } else {
                    CJPaySettingsManager.getInstance().cjPayJhInfo.source
                }
        )
        bindCardBean.setBizOrderType("card_sign")
        // Bind source type 4 is used here and 5 in gotoQuickBindCard; this value and the
        // BindCardType argument are what separate the two otherwise similar requests.
        bindCardBean.setBindSourceType(4)
        bindCardBean.setCardBinAutoFocus(true)
        bindCardBean.setHostInfoJSON(CJPayHostInfo.toJson(hostInfo))
        bindCardBean.setFront(true)
        bindCardBean.setType(ICJPayNormalBindCardService.SourceType.MyBindCard)
        // The activity is looked up again from the stored context rather than passed in. If that
        // lookup fails, the call stops without invoking the callback.
        val activity = hostInfo.context?.findActivity() ?: return
        cjPayNormalBindCardService.startBindCardProcess(activity, ICJPayNormalBindCardService.BindCardType.TYPE_MY_BANK_CARD, bindCardBean, object : INormalBindCardCallback{
            override fun onEntranceResult(result: String) {
                callback.success(mapOf("result" to result))
            }
        })
    }

    /**
     * The default arguments cover the plain "unionPayBindCard" case: no order data, no loading, no
     * delay.
     */
    private fun unionPayBindCard(createOrderData: JSONObject? = null, needLoading: String = "0", delayFinishMillis: Int = 0, callback: ICJPayXBridgeCallback) {
        val unionPayBindCardService = CJPayServiceManager.getInstance().getIService(IUnionPayBindCardService::class.java) ?: return

        val activity = hostInfo.context?.findActivity() ?: return
        val bulletSourceObserver = object : CJPayEventListener {
            override fun getSubscribedEvents(): Array<Class<out CJPayEvent>> = arrayOf(BulletSourceEvent::class.java)
            // This listener is one-shot. It unregisters after the first BulletSourceEvent it
            // receives, even when the source filter below rejects that event.
            override fun onEvent(event: CJPayEvent) {
                // Only bullet events from source 1010 or 1005 start the union pay face check
                (event as? BulletSourceEvent)?.takeIf { it.source == 1010 || it.source == 1005 }
                ?.let {
                    CJPayServiceManager.getInstance().getIService(IUnionPayBindCardService::class.java)
                            ?.handleUnionPayFaceCheck(activity, CJPayJsonConverter.convert(it), null)
                }

                CJPayEventBus.unregister(this)
            }
        }
        CJPayEventBus.register(bulletSourceObserver)

        // Either a bind-card event or an add-card-succeeded event reports result "1" to the page,
        // and the listener then removes itself.
        val bindCardSucceedObserver = object : CJPayEventListener {
            override fun getSubscribedEvents(): Array<Class<out CJPayEvent>> = arrayOf(CJPayBindCardEvent::class.java, CJPayAddBankCardSucceedEvent::class.java)
            override fun onEvent(event: CJPayEvent) {
                callback.success(mapOf("result" to "1"))
                CJPayEventBus.unregister(this)
            }
        }
        CJPayEventBus.register(bindCardSucceedObserver)
        (activity as? AppCompatActivity)?.lifecycle?.addObserver(LifecycleEventObserver { _, lifecycleEvent ->
            if (lifecycleEvent == Lifecycle.Event.ON_DESTROY) {
                // Removing both listeners on ON_DESTROY keeps them from staying registered on the
                // bus when their events never arrive.
                CJPayEventBus.unregister(bulletSourceObserver)
                CJPayEventBus.unregister(bindCardSucceedObserver)
            }
        })

        // Without order data, a sign order is created from the host info alone, and the service's
        // result string is forwarded to the page directly.
        if(null == createOrderData) {
            unionPayBindCardService.createUnionPaySignOrderForBindCard(activity, object : ICJPayServiceCallBack {
                override fun onResult(result: String?) {
                    callback.success(mapOf("result" to result))
                }
            }, CJPayHostInfo.toJson(hostInfo))
        } else {
            val signCardMap = createOrderData.optJSONObject("sign_card_map")
            val busiAuthorizeInfo = createOrderData.optJSONObject("busi_authorize_info")
            val unionPayVoucher = createOrderData.optJSONObject("union_pay_voucher")
            // The loading indicator is shown only when need_loading is "1" and checkAppState
            // reports false. As an example, need_loading "1" with the check returning true shows
            // nothing.
            if (needLoading == "1" && !CJPayUiUtils.checkAppState(activity)) {
                CJPayUiUtils.showAppState(activity)
            }
            unionPayBindCardService.createUnionPaySignOrder(activity, signCardMap, busiAuthorizeInfo, unionPayVoucher, delayFinishMillis, object : ICJPayServiceCallBack {
                override fun onResult(result: String?) {
                    // This callback only clears the loading state. In this branch the page hears
                    // back only through the bind-card success listener registered above.
                    CJPayUiUtils.clearAppState()
                }
            }, CJPayHostInfo.toJson(hostInfo))
        }
    }

    /**
     * Sends card_info as the bank item for the quick-bind list, and card_info may be null. The
     * source choice and the result forwarding match gotoCardBinPage.
     */
    private fun gotoQuickBindCard(cardInfo: JSONObject?, callback: ICJPayXBridgeCallback) {
        val bindCardService = CJPayServiceManager.getInstance().getIService(ICJPayNormalBindCardService::class.java) ?: return
        val bindCardBean = NormalBindCardBean()
        bindCardBean.bankItemInfo = cardInfo
        bindCardBean.setNeedAuthGuide(false)
        bindCardBean.setSource(
                if (TextUtils.equals(CJPayABExperimentKeys.getBindCardPromotion().value(true),
                                "default")) {
                    "wallet_bcard_manage"
                } else {
                    CJPaySettingsManager.getInstance().cjPayJhInfo.source
                }
        )

        bindCardBean.setBizOrderType("card_sign")
        bindCardBean.setBindSourceType(5)
        bindCardBean.setHostInfoJSON(CJPayHostInfo.toJson(hostInfo))
        bindCardBean.setFront(true)
        bindCardBean.setType(ICJPayNormalBindCardService.SourceType.MyBindCard)
        val activity = hostInfo.context?.findActivity() ?: return
        // TYPE_QUICK_BIND_CARD_LIST and bind source type 5 are what make this a quick bind rather
        // than the card-number entrance.
        bindCardService.startBindCardProcess(activity, ICJPayNormalBindCardService.BindCardType.TYPE_QUICK_BIND_CARD_LIST, bindCardBean, object : INormalBindCardCallback{
            override fun onEntranceResult(result: String) {
                callback.success(mapOf("result" to result))
            }
        })
    }

}
