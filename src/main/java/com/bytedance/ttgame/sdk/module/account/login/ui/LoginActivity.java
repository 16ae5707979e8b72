package com.bytedance.ttgame.sdk.module.account.login.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.account.api.GAccountToast;
import com.bytedance.ttgame.module.account.impl.R;
import com.bytedance.ttgame.module.account.passport.IBdTuringService;
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountErrorHandleService;
import com.bytedance.ttgame.module.account.toutiao.account.pojo.UserInfoResponse;
import com.bytedance.ttgame.module.database.api.UserInfoData;
import com.bytedance.ttgame.sdk.module.account.api.LoginStatusEvent;
import com.bytedance.ttgame.sdk.module.account.api.TTUserInfoResult;
import com.bytedance.ttgame.sdk.module.common.ui.widget.loading.LoadingDialogHelper;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

import gsdk.impl.account.toutiao.AccountHistoryManager;
import gsdk.impl.account.toutiao.AccountResponseManager;
import gsdk.impl.account.toutiao.DouyinOneKeyConfig;
import gsdk.impl.account.toutiao.LoginViewModel;
import gsdk.impl.account.toutiao.PhoneOneKeyLoginManager;
import gsdk.impl.account.toutiao.ThirdPartyLoginHelper;

/**
 * The native login panel. Its pages (nav_not_login_graph) report a login through the shared
 * LoginViewModel: a success ends the panel with the logged-in account, a failure shows its message
 * and the user may try again. Closing the panel (back on its first page, or a page's close icon,
 * which posts the close error) reports -102801. Either way the result goes to TTAccountService as
 * a type 1 LoginStatusEvent.
 */
public class LoginActivity extends FragmentActivity {
    private boolean reported;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gsdk_account_activity_login);
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        NavController navController = host.getNavController();
        NavGraph graph = navController.getNavInflater().inflate(R.navigation.nav_not_login_graph);
        graph.setStartDestination(R.id.main);
        navController.setGraph(graph);
        ModuleManager.INSTANCE.getService(IBdTuringService.class).registerDialogContext(new WeakReference<>(this));
        ViewModelProviders.of(this).get(LoginViewModel.class).getLoginResult().observe(this, this::onLoginResult);
        // a graph of its own: the controller keeps the one it shows when given it again
        chooseFirstPage(navController.getNavInflater().inflate(R.navigation.nav_not_login_graph), navController);
    }

    /** A platform app's answer to a sign-in started on the panel. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ThirdPartyLoginHelper.authorizeService.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Accounts that logged in here before open the history page; otherwise the one-key phone
     * login is tried, and the Douyin experiment decides the page when it is not possible.
     */
    private void chooseFirstPage(NavGraph graph, NavController navController) {
        AccountHistoryManager.instance.load(new ICallback<List<UserInfoData>>() {
            @Override
            public void onSuccess(List<UserInfoData> history) {
                if (isFinishing()) {
                    return;
                }
                if (!history.isEmpty()) {
                    graph.setStartDestination(R.id.switch_account);
                    navController.setGraph(graph);
                } else {
                    new PhoneOneKeyLoginManager().navigateOneKeyLogin(LoginActivity.this, DouyinOneKeyConfig.getDouyinOneKeyGroup(), graph, navController);
                }
            }

            @Override
            public void onFailed(List<UserInfoData> history) {
            }
        });
    }

    private void onLoginResult(UserInfoResponse response) {
        if (response != null && response.isSuccess()) {
            TTUserInfoResult result = new TTUserInfoResult();
            result.data = AccountResponseManager.getInstance().getUserInfo();
            result.gsdkError = new GSDKError(0, response.message);
            report(result);
            return;
        }
        ITTAccountErrorHandleService errors = ModuleManager.INSTANCE.getService(ITTAccountErrorHandleService.class);
        GSDKError error = errors.convertError(response);
        if (response != null && response.code == errors.getCloseError().createUserInfoResponse().code) {
            TTUserInfoResult result = new TTUserInfoResult();
            result.gsdkError = error;
            report(result);
            return;
        }
        GAccountToast.newBuilder(this, error.getMessage());
    }

    /**
     * Back on the panel's first page closes the panel, which this activity handles itself; on a
     * later page it returns false and the page goes back.
     */
    public boolean handleBackPressed() {
        NavController navController = NavHostFragment.findNavController(
                getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment));
        if (navController.getPreviousBackStackEntry() != null) {
            return false;
        }
        onLoginResult(ModuleManager.INSTANCE.getService(ITTAccountErrorHandleService.class).getCloseError().createUserInfoResponse());
        return true;
    }

    @Override
    public void onBackPressed() {
        if (getOnBackPressedDispatcher().hasEnabledCallbacks() || !handleBackPressed()) {
            super.onBackPressed();
        }
    }

    private void report(TTUserInfoResult result) {
        if (reported) {
            return;
        }
        reported = true;
        LoadingDialogHelper.dismiss();
        EventBus.getDefault().post(new LoginStatusEvent(result, 1));
        finish();
    }
}
