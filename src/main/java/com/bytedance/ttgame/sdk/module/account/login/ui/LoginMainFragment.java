/*
 * First page of the login panel's navigation graph. The get-code button removes spaces from the
 * typed number, checks it, and passes it with the current time to LoginMainHelper, which continues
 * the phone flow. The visitor button goes through LoginMainHelper's visitor alert. The platform
 * buttons start ThirdPartyLoginHelper and write both success and failure into the activity-scoped
 * LoginViewModel. LoginActivity observes that login result, and the close icon feeds the close
 * error's response into it as well.
 */
package com.bytedance.ttgame.sdk.module.account.login.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.account.api.GAccountToast;
import com.bytedance.ttgame.module.account.impl.R;
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountErrorHandleService;
import com.bytedance.ttgame.module.account.toutiao.account.pojo.UserInfoResponse;
import com.bytedance.ttgame.sdk.module.account.utils.PhoneCheckRelatedWrapper;
import com.bytedance.ttgame.sdk.module.ui.BaseFragment;

import gsdk.impl.account.toutiao.LoginMainHelper;
import gsdk.impl.account.toutiao.LoginViewModel;
import gsdk.impl.account.toutiao.ThirdPartyLoginHelper;

/**
 * The panel's first page: a phone number to get an SMS code for, the visitor login, and the
 * platform logins.
 */
public class LoginMainFragment extends BaseFragment {
    /**
     * Holds the number field so the click listener can read it at tap time.
     */
    private EditText mobileEdit;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_main, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mobileEdit = view.findViewById(R.id.et_mobile);
        view.findViewById(R.id.btn_get_code).setOnClickListener(v -> {
            // Spaces are removed before the check, so "138 0000 0000" is checked as "13800000000".
            String phone = mobileEdit.getText().toString().replace(" ", "");
            // An invalid number only shows a toast, and no request is made.
            if (!PhoneCheckRelatedWrapper.isPhoneNumber(phone)) {
                GAccountToast.newBuilder(getActivity(), getString(R.string.gsdk_account_phone_number_error));
                return;
            }
            // The current time is passed along with the number.
            LoginMainHelper.checkPasswordAndNavigate(getActivity(), phone, System.currentTimeMillis());
        });
        // The three strings are fixed arguments for the visitor alert on this page.
        view.findViewById(R.id.btn_visitor_login).setOnClickListener(v ->
                LoginMainHelper.loginWithVisitorAlert(getActivity(), "home", "", "visitor"));
        // Each platform button passes its own user type unchanged to ThirdPartyLoginHelper through
        // platformLogin.
        view.findViewById(R.id.btn_douyin_login).setOnClickListener(v -> platformLogin(4));
        view.findViewById(R.id.btn_taptap_login).setOnClickListener(v -> platformLogin(16));
        // Posting the close error's response, rather than finishing here, lets LoginActivity match
        // its code and report the panel as closed exactly once.
        view.findViewById(R.id.img_close).setOnClickListener(v -> ViewModelProviders.of(requireActivity()).get(LoginViewModel.class).getLoginResult()
                .setValue(ModuleManager.INSTANCE.getService(ITTAccountErrorHandleService.class).getCloseError().createUserInfoResponse()));
    }

    private void platformLogin(int userType) {
        // Taken from requireActivity(), so this is the same ViewModel instance whose result
        // LoginActivity observes.
        LoginViewModel viewModel = ViewModelProviders.of(requireActivity()).get(LoginViewModel.class);
        new ThirdPartyLoginHelper().startLogin(requireActivity(), userType, new ICallback<UserInfoResponse>() {
            @Override
            public void onSuccess(UserInfoResponse data) {
                // A success reaches the activity, which reports the account and finishes the
                // panel.
                viewModel.getLoginResult().setValue(data);
            }

            @Override
            public void onFailed(UserInfoResponse data) {
                // Failures are posted too, so LoginActivity can show their message while the panel
                // stays open for another try.
                viewModel.getLoginResult().setValue(data);
            }
        });
    }

    /**
     * The panel's nav host container, the same id LoginActivity looks up.
     */
    @Override
    public int getRootResId() {
        return R.id.my_nav_host_fragment;
    }
}
