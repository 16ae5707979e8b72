/*
 * Forwards the user center and phone binding calls to the account service, returning its int
 * result unchanged; the binding call wraps the game's callback to add the panel-closed hook.
 */
package com.bytedance.ttgame.module.usercenter;

import android.app.Activity;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.account.IndependentAccountResult;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;
import com.bytedance.ttgame.rocketapi.usercenter.IUserCenterService;

/**
 * The user center and the phone binding panel, as the account service shows them. A bind result
 * of a closed panel (code 2, which the bind flow makes of -102801) also runs onPanelClosed.
 */
public class UserCenterService implements IUserCenterService {

    /**
     * Looked up on each call, not cached.
     */
    private static IAccountService account() {
        return ModuleManager.INSTANCE.getService(IAccountService.class);
    }

    @Override
    public int showUserCenter(Activity activity, boolean isShowDismissIcon, IAccountCallback<UserInfoResult> callback) {
        return account().openUserCenter(activity, isShowDismissIcon, callback);
    }

    @Override
    public int showPhoneBindingView(Activity activity, IAccountCallback<IndependentAccountResult> callback, Runnable onPanelClosed) {
        return account().openBindMobilePanel(activity, new IAccountCallback<IndependentAccountResult>() {
            @Override
            public void onSuccess(IndependentAccountResult result) {
                // Each link is null-checked, so a missing result or error skips the hook; e.g.
                // code 2 runs onPanelClosed first, then callback.onSuccess with the same result.
                if (onPanelClosed != null && result != null && result.gsdkError != null && result.gsdkError.getCode() == 2) {
                    onPanelClosed.run();
                }
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(IndependentAccountResult result) {
                // Failures pass straight through; onPanelClosed never runs on this path.
                callback.onFailed(result);
            }
        });
    }
}
