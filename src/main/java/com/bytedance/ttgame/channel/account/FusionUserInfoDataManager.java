/*
 * Copies a server account answer into a FusionUserInfoData row and inserts it through the given
 * DAO on AsyncTask's shared thread pool, so the call returns before the write finishes.
 */
package com.bytedance.ttgame.channel.account;

import android.os.AsyncTask;

import com.bytedance.ttgame.module.database.api.FusionUserInfoDao;
import com.bytedance.ttgame.module.database.api.FusionUserInfoData;

/**
 * Keeps, per channel account, the game account it logged in as (open id, token), off the main
 * thread.
 */
public class FusionUserInfoDataManager {

    public static void saveFusionUserInfo(UserSdkData userSdkData, FusionUserInfoDao dao) {
        // A missing answer or DAO skips the save without any error.
        if (userSdkData == null || dao == null) {
            return;
        }
        FusionUserInfoData data = new FusionUserInfoData();
        // A null channel uid is stored as an empty string; the other fields are copied as they
        // are, nulls included.
        data.channelUserId = userSdkData.getChannel_uid() == null ? "" : userSdkData.getChannel_uid();
        data.sdkOpenId = userSdkData.getSdkOpenId();
        data.accessToken = userSdkData.getAccessToken();
        data.createTime = userSdkData.getCreateTime();
        data.storeRegion = userSdkData.getStoreRegion();
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> dao.insertFusionUserInfo(data));
    }
}
