package com.bytedance.ttgame.module.boost.api;

import android.content.Context;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * The start-up speed module (not in this build): skips class verification and shrinks the VM's
 * memory.
 */
public interface IBoostService extends IModuleApi {

    void disableClassVerify(Context context);

    void shrinkVM(Context context);
}
