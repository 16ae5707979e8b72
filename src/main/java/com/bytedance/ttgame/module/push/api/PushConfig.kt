/*
 * Holds push settings that are set once through a fluent Builder and then only read. Each Builder
 * setter stores one value and returns the same Builder, so calls can be chained. The app name is
 * the only value the Builder requires; every other value has a default. build() passes the Builder
 * to the private constructor, whose init block copies every value across. The black list is turned
 * from a JSON array into its text on the way, so a built config does not change when the Builder
 * is used again.
 */
package com.bytedance.ttgame.module.push.api

import android.text.TextUtils
import org.json.JSONArray

/**
 * Because the constructor is private, Builder.build() is the only way to get an instance, and the
 * private setters keep fields fixed after that.
 */
class PushConfig private constructor(builder: Builder) {
    var appLogChannel: String = ""
        private set
    var pushAid = 0
        private set
    var channelId: String? = null
        private set
    var channelName: String? = null
        private set
    /**
     * Holds the text form of a JSON array; if no list was set, or parsing failed, this is "[]".
     */
    var blackList: String = ""
        private set
    var appName: String = ""
        private  set
    var appOverseaHost: String = ""
        private set
    var appDomesticHost: String = ""
        private set
    var redBadgeShow = false
        private set
    var redMaxShowTime = 0
        private set
    var redStrategy: String = ""
        private set
    var fakeAppId: Int = 0
        private set
    var autoRequestPermission: Boolean = true
        private set
    var enableForegroundPush: Boolean = true
        private set
    var disablePushSubprocess: Boolean = false
        private set

    /**
     * pushAppName is required and becomes appName; the setters below can be called in any order
     * and any number of times, and the last call wins.
     */
    class Builder(val pushAppName: String) {
        var applogChannel: String = ""
            private set
        var pushAid = 0
            private set
        var channelId: String?=null
            private set
        var channelName: String?=null
            private set
        var appOverseaHost: String = ""
            private set
        var appDomesticHost: String = ""
            private set
        /**
         * Starts as an empty array, so an unset or rejected black list still gives valid JSON
         * text.
         */
        var blackList = JSONArray()
            private set
        var redBadgeShow: Boolean = false
            private set
        var redMaxShowTime: Int = 0
            private set
        var redStrategy: String = ""
            private set
        var fakeAppId: Int = 0
            private set
        var autoRequestPermission: Boolean = true
            private set
        var enableForegroundPush: Boolean = true
            private set
        var disablePushSubprocess: Boolean = false
            private set

        fun applogChannel(channel: String):Builder{
            this.applogChannel = channel
            return this
        }

        fun pushAid(aid: Int): Builder {
            this.pushAid = aid
            return this
        }

        /**
         * Unlike the host and strategy setters, the channel name and id accept null and keep it.
         */
        fun pushChannelName(name: String?): Builder {
            this.channelName = name
            return this
        }

        fun pushChannelId(id: String?): Builder {
            this.channelId = id
            return this
        }


        /**
         * A null or empty string leaves the current list as it is. Malformed JSON throws inside
         * the try, the error is printed, and the previous list is kept. For example, ["a","b"]
         * parses into two entries, while "abc" keeps whatever list was there before.
         */
        fun awakenBlackList(list: String?): Builder {
            try {
                if (TextUtils.isEmpty(list)) {
                    return this
                }
                this.blackList = JSONArray(list)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return this
        }

        /**
         * Null is stored as "" so the config's host fields are never null; the same holds for
         * setAppDomesticHost and setRedBadgeStrategy.
         */
        fun setAppOverseaHost(host: String?): Builder{
            this.appOverseaHost = host ?: ""
            return this
        }

        fun setAppDomesticHost(host: String?): Builder{
            this.appDomesticHost = host ?: ""
            return this
        }

        fun showRedBadge(show: Boolean): Builder {
            this.redBadgeShow = show
            return this
        }

        fun showRedTime(time: Int): Builder {
            this.redMaxShowTime = time
            return this
        }

        fun setRedBadgeStrategy(strategy: String?): Builder {
            this.redStrategy = strategy ?: ""
            return this
        }

        fun fakeAppId(fakeAppId: Int): Builder {
            this.fakeAppId = fakeAppId
            return this
        }

        fun autoRequestPermission(auto: Boolean): Builder {
            this.autoRequestPermission = auto
            return this
        }

        fun enableForegroundPush(auto: Boolean): Builder {
            this.enableForegroundPush = auto
            return this
        }

        fun disablePushSubprocess(auto: Boolean): Builder {
            this.disablePushSubprocess = auto
            return this
        }

        /**
         * Each call makes a new, independent snapshot; later setter calls affect only configs
         * built after them.
         */
        fun build(): PushConfig {
            return PushConfig(this)
        }
    }

    init {
        this.pushAid = builder.pushAid
        this.appLogChannel = builder.applogChannel
        this.channelId = builder.channelId
        this.channelName = builder.channelName
        // The black list is kept as its JSON text
        this.blackList = builder.blackList.toString()
        this.appName = builder.pushAppName
        this.appOverseaHost = builder.appOverseaHost
        this.appDomesticHost = builder.appDomesticHost
        this.redBadgeShow = builder.redBadgeShow
        this.redMaxShowTime = builder.redMaxShowTime
        this.redStrategy = builder.redStrategy
        this.fakeAppId = builder.fakeAppId
        this.autoRequestPermission = builder.autoRequestPermission
        this.enableForegroundPush = builder.enableForegroundPush
        this.disablePushSubprocess = builder.disablePushSubprocess
    }

    /**
     * channelId and channelName print as null when unset, and an empty black list prints as '[]'.
     */
    override fun toString(): String {
        return "PushConfig(appLogChannel='$appLogChannel', pushAid=$pushAid, channelId=$channelId, channelName=$channelName, blackList='$blackList', appName='$appName', appOverseaHost='$appOverseaHost',appDomesticHost='$appDomesticHost', redBadgeShow=$redBadgeShow, redMaxShowTime=$redMaxShowTime, redStrategy='$redStrategy', fakeAppId='$fakeAppId', autoRequestPermission='$autoRequestPermission', enableForegroundPush='$enableForegroundPush', disablePushSubprocess='$disablePushSubprocess')"
    }
}
