package gsdk.impl.share.DEFAULT

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.share.api.IShareService
import com.bytedance.ttgame.module.share.api.ShareInnerTools
import com.bytedance.ttgame.module.share.api.TTPanelItemType
import com.bytedance.ttgame.module.share.api.entity.TTShareContentType
import com.bytedance.ttgame.module.share.api.entity.TTShareData
import com.bytedance.ttgame.module.share.api.entity.TTShareModel
import com.bytedance.ttgame.module.share.api.entity.TTShareResult
import com.bytedance.ttgame.module.share.api.panel.ITTPanelItem
import com.bytedance.ttgame.module.share.api.panel.TTPanelContent
import com.bytedance.ttgame.module.share.api.panel.TTPanelContentBuilder
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType
import com.bytedance.ug.sdk.share.api.callback.ShareListener
import com.bytedance.ug.sdk.share.api.entity.ShareContent
import com.bytedance.ug.sdk.share.api.entity.ShareType
import com.bytedance.ug.sdk.share.api.panel.PanelContent
import com.bytedance.ug.sdk.share.api.panel.SharePanel
import org.json.JSONObject

/**
 * Converts between the game's share models and the share SDK's. The panel built from a
 * [TTPanelContent] lists the channels bundled in the share component; the chosen one shares the
 * panel's model through the share service.
 */
class ShareModelConverter(private val panelContent: TTPanelContent) {

    fun build(): PanelContent {
        val content = PanelContent()
        content.activity = panelContent.activity
        content.panelId = panelContent.panelId
        val impls = ModuleManager.getComponent("share")?.impls ?: emptyMap()
        TTShareItemType.values().filter { impls.containsKey(moduleOf(it)) }.forEach {
            content.items.add(PanelContent.Item(it.name, TTShareItemType.getChannel(it)))
        }
        val callback = panelContent.panelActionCallback
        content.callback = object : PanelContent.Callback {
            override fun onShow() {
                callback?.onPanelShow()
            }

            override fun onClick(item: PanelContent.Item) {
                val type = TTShareItemType.valueOf(item.key)
                callback?.onPanelClick(PanelItem(type, item.label))
                val model = panelContent.shareContent ?: return
                model.shareType = type
                ModuleManager.getService(IShareService::class.java)?.share(panelContent.activity, model)
            }

            override fun onDismiss(byItem: Boolean) {
                callback?.onPanelDismiss(byItem)
                if (!byItem) {
                    callback?.onPanelDismissByShareCanel(TTShareResult(ShareInnerTools.convertCode(10001, null, null), null))
                }
            }
        }
        return content
    }

    private class PanelItem(private val type: TTShareItemType, private val text: String) : ITTPanelItem {
        override fun getItemType(): TTPanelItemType = type

        override fun getTextStr(): String = text

        override fun getTextId(): Int = 0
    }

    companion object {
        const val KEY_SHARE_STRATEGY = "share_strategy"

        /**
         * The share component module a channel needs (the same pairs the share service checks).
         */
        private fun moduleOf(type: TTShareItemType): String = when (type) {
            TTShareItemType.QQ, TTShareItemType.QZONE -> "qq"
            TTShareItemType.WEIBO, TTShareItemType.WEIBO_SG -> "weibo"
            TTShareItemType.WX, TTShareItemType.WX_TIMELINE -> "wechat"
            TTShareItemType.DOUYIN, TTShareItemType.DOUYIN_IM -> "douyin"
            else -> TTShareItemType.getChannel(type)
        }

        /**
         * The SDK's content for a model. Its fields are used as the SDK's channels read them: the
         * web-url field holds the title (the text, for a text share), the message field the
         * description, the image-path field the link or the video, the title field the image's
         * location (the link's thumbnail, for a link). The result reaches the model's callback.
         */
        @JvmStatic
        fun toUgContent(model: TTShareModel, from: String): ShareContent {
            val type = model.shareContentType
            val title = if (type == TTShareContentType.TEXT) model.text.ifNullOrEmpty(model.title) else model.title.ifNullOrEmpty(model.text)
            val link = if (type == TTShareContentType.VIDEO) model.videoUrl else model.linkUrl
            val image = if (type == TTShareContentType.H5) model.thumbnailUrl else model.imageUrl.ifNullOrEmpty(model.hiddenImageUrl)
            return ShareContent.ShareContentBuilder()
                .withPrimaryPanel(panelOf(model.shareType))
                .withShareType(shareTypeOf(type))
                .withShareWebUrl(title)
                .withShareMessage(model.text)
                .withShareImagePath(link)
                .withShareTitle(image)
                .withShareBitmap(model.image)
                .withExtraJson(JSONObject().put(KEY_SHARE_STRATEGY, model.shareStrategy ?: "sdk").put("from", from))
                .withShareListener(ShareListener { result ->
                    model.eventCallBack?.onShareResultEvent(
                        TTShareResult(ShareInnerTools.convertCode(result.resultCode, result.errMessage, null), model.shareType)
                    )
                })
                .build()
        }

        private fun String?.ifNullOrEmpty(other: String?): String? = if (isNullOrEmpty()) other else this

        private fun panelOf(type: TTShareItemType?): SharePanel? = when (type) {
            TTShareItemType.WX -> SharePanel.WX
            TTShareItemType.WX_TIMELINE -> SharePanel.WX_TIMELINE
            TTShareItemType.DOUYIN -> SharePanel.DOUYIN
            TTShareItemType.DOUYIN_IM -> SharePanel.DOUYIN_IM
            TTShareItemType.SYSTEM -> SharePanel.SYSTEM
            else -> null
        }

        private fun shareTypeOf(type: TTShareContentType?): ShareType = when (type) {
            TTShareContentType.TEXT -> ShareType.TEXT
            TTShareContentType.IMAGE -> ShareType.IMAGE
            TTShareContentType.H5 -> ShareType.H5
            TTShareContentType.VIDEO -> ShareType.VIDEO
            TTShareContentType.TEXT_IMAGE, TTShareContentType.NORMAL, TTShareContentType.SUPER_GROUP -> ShareType.IMAGE_TEXT
            else -> ShareType.ALL
        }

        /**
         * The share model of a game's request; null without content.
         */
        @JvmStatic
        fun toShareModel(data: TTShareData): TTShareModel? {
            val content = data.shareContentModel ?: return null
            val douyin = content.shareDouYinExtendModel
            val taptap = content.shareTapTapExtendModel
            return TTShareModel.Builder()
                .setTitle(content.title)
                .setText(content.desc)
                .setImageUrl(content.imageUrl.ifNullOrEmpty(content.imagePath))
                .setImage(decodeImageCode(content.imageCode))
                .setLinkUrl(content.webPageUrl)
                .setVideoUrl(content.videoUrl.ifNullOrEmpty(content.videoPath))
                .setShareType(content.shareType)
                .setShareContentType(content.shareContentType ?: TTShareContentType.ALL)
                .setWBExtra(content.wbExtra)
                .setHashTag(douyin?.hashTag ?: taptap?.hashTags)
                .setTTDYAnchorAppInfo(douyin?.dyAnchorAppInfo)
                .setGroupLabelId(taptap?.groupLabelId)
                .setExtraParams(data.extraParams)
                .setEventCallBack(data.eventCallBack)
                .build()
        }

        @JvmStatic
        fun toPanelContent(data: TTShareData): TTPanelContent? {
            val model = toShareModel(data) ?: return null
            return TTPanelContentBuilder(data.activity).withShareContent(model).build()
        }

        /**
         * An image given as "prefix,base64"; null when there is none or it does not decode.
         */
        private fun decodeImageCode(imageCode: String?): Bitmap? = try {
            val bytes = Base64.decode(imageCode!!.split(",")[1], Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: Exception) {
            null
        }
    }
}
