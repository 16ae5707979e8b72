package com.bytedance.ttgame.module.database.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * Chooses the store of the user_info accounts: luffy, or the old database.
 */
public interface IUserInfoService extends IModuleApi {
    boolean isNoDB();

    UserInfoDao getLuffyDaoImpl();

    UserInfoDao getDBDaoImpl();
}
