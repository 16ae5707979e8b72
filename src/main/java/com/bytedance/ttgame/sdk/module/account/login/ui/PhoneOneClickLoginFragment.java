/*
 * One-key login page of the panel. It shows the number passed in its arguments. The login button
 * asks PhoneOneKeyLoginManager to log in and writes success or failure into the activity-scoped
 * LoginViewModel that LoginActivity observes. The "more" link moves to the main page for other
 * login ways. The close icon posts the close error's response, so the activity reports the panel
 * closed.
 */
package com.bytedance.ttgame.sdk.module.account.login.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.account.impl.R;
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountErrorHandleService;
import com.bytedance.ttgame.module.account.toutiao.account.pojo.UserInfoResponse;
import com.bytedance.ttgame.sdk.module.ui.BaseFragment;

import gsdk.impl.account.toutiao.LoginViewModel;
import gsdk.impl.account.toutiao.PhoneOneKeyLoginManager;

/**
 * The one-key page: the carrier read this device's phone ("phone", masked) and one tap logs it
 * in; the user may log in another way instead.
 */
public class PhoneOneClickLoginFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_oneclick, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Base setup runs first; with no arguments at all, the number label is set to an empty
        // string.
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tv_mobile)).setText(getArguments() == null ? "" : getArguments().getString("phone"));
        view.findViewById(R.id.btn_login).setOnClickListener(v -> {
            // The ViewModel comes from the activity, not this fragment, so the result reaches
            // LoginActivity's observer.
            LoginViewModel viewModel = ViewModelProviders.of(requireActivity()).get(LoginViewModel.class);
            new PhoneOneKeyLoginManager().oneKeyLogin(requireActivity(), new ICallback<UserInfoResponse>() {
                @Override
                public void onSuccess(UserInfoResponse data) {
                    // On success LoginActivity reports the account and finishes the panel.
                    viewModel.getLoginResult().setValue(data);
                }

                @Override
                public void onFailed(UserInfoResponse data) {
                    // A failure is posted as well; LoginActivity toasts its message and the user
                    // stays on this page.
                    viewModel.getLoginResult().setValue(data);
                }
            });
        });
        // R.id.main is the start page LoginActivity sets on the graph, where the phone, visitor
        // and platform logins are offered.
        view.findViewById(R.id.tv_more).setOnClickListener(v -> Navigation.findNavController(v).navigate(R.id.main));
        // Same close path as the main page: the close error's code is what LoginActivity
        // recognises as the panel being closed.
        view.findViewById(R.id.img_close).setOnClickListener(v -> ViewModelProviders.of(requireActivity()).get(LoginViewModel.class).getLoginResult()
                .setValue(ModuleManager.INSTANCE.getService(ITTAccountErrorHandleService.class).getCloseError().createUserInfoResponse()));
    }

    /**
     * Names the nav host container this page lives in.
     */
    @Override
    public int getRootResId() {
        return R.id.my_nav_host_fragment;
    }
}
