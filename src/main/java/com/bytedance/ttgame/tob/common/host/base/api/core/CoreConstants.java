/*
 * Shared pool of constants for platform and product tags, identifiers, on/off flag values, and
 * asset file and directory names; as interface fields they are implicitly public, static and
 * final.
 */
package com.bytedance.ttgame.tob.common.host.base.api.core;

public interface CoreConstants {

    int SDK_CODE_234224 = 234224;
    String TOKEN_HASH = "YOUR_TOKEN_HASH";
    String PLATFORM_BSDK = "bsdk";
    String PLATFORM_OSDK = "osdk";

    String PRODUCT_GAME_TOB_SDK = "game_tob_sdk";
    String PRODUCT_CLOUD_GAME = "cloud_game";

    String ID_1781 = "1781";
    String ID_3176 = "3176";
    String ID_7872 = "7872";

    int FLAG_OFF = 0;
    int FLAG_ON = 1;

    String CONFIG_FILE_NAME = "config.json";
    String AD_DIR_NAME = "bytedance_ad";
    String FILE_PROVIDER_SUFFIX = ".osdkcommon.fileprovider";
    String CLOUD_GAME_3RD_DIR = "cloud_game_3rd";
}
