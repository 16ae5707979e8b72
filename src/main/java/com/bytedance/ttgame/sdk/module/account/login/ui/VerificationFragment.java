/*
 * SMS code page of the phone login. onViewCreated reads the phone argument, builds a countdown
 * tied to the resend view, and immediately asks SmsCodeSender for a code in the login scene. The
 * countdown starts only when a send succeeds. The login button trims the typed code and rejects it
 * when shorter than four characters. Otherwise it shows the loading dialog and calls
 * AccountLoginService.smsLogin, dismissing the dialog on either outcome before writing it into the
 * activity-scoped LoginViewModel. The timer is cancelled when the view is destroyed.
 */
package com.bytedance.ttgame.sdk.module.account.login.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.module.account.api.GAccountToast;
import com.bytedance.ttgame.module.account.impl.R;
import com.bytedance.ttgame.module.account.toutiao.account.pojo.UserInfoResponse;
import com.bytedance.ttgame.sdk.module.account.utils.CustomCountDownTimer;
import com.bytedance.ttgame.sdk.module.common.ui.widget.loading.LoadingDialogHelper;
import com.bytedance.ttgame.sdk.module.ui.BaseFragment;

import gsdk.impl.account.toutiao.AccountLoginService;
import gsdk.impl.account.toutiao.LoginViewModel;
import gsdk.impl.account.toutiao.SmsCodeSender;

/**
 * The SMS code page of the phone login: the code is sent when the page opens and can be sent again
 * after the countdown; a code of four or more digits logs in.
 */
public class VerificationFragment extends BaseFragment {
    /** The passport scene of an SMS login code. */
    static final int SMS_LOGIN_SCENE = 24;

    /**
     * Set once in onViewCreated and reused by every send and by the login call.
     */
    private String phone;
    private EditText codeEdit;
    private TextView sendCodeView;
    private CustomCountDownTimer countDownTimer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_verification, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both a missing bundle and a missing or null "phone" entry give an empty string, so the
        // tip, the send and the login never receive null.
        phone = getArguments() == null ? "" : getArguments().getString("phone", "");
        ((TextView) view.findViewById(R.id.tv_bind_tip)).setText(getString(R.string.gsdk_account_code_sent_to, phone));
        codeEdit = view.findViewById(R.id.et_code);
        sendCodeView = view.findViewById(R.id.send_code);
        // 60000 ms with 1000 ms steps gives a sixty-second countdown in one-second ticks.
        countDownTimer = new CustomCountDownTimer(60000L, 1000L, sendCodeView);
        // Tapping the resend view sends another code through the same sendCode path as the first
        // send.
        sendCodeView.setOnClickListener(v -> sendCode());
        view.findViewById(R.id.btn_login).setOnClickListener(v -> login());
        view.findViewById(R.id.img_back).setOnClickListener(v -> requireActivity().onBackPressed());
        // The first code is requested as soon as the page appears, without a tap.
        sendCode();
    }

    private void sendCode() {
        SmsCodeSender.send(getActivity(), phone, new SmsCodeSender.SmsCodeCallback() {
            @Override
            public void onSuccess() {
                // The countdown runs only after a successful send; a failed send leaves the timer
                // idle.
                countDownTimer.start();
            }

            @Override
            public void onFailure(@NonNull GSDKError e) {
                // The sender's error message is shown as is.
                GAccountToast.newBuilder(getActivity(), e.getMessage());
            }

            @Override
            public int codeType() {
                // Tells the sender which passport scene the code is for, so it is issued as a
                // login code.
                return SMS_LOGIN_SCENE;
            }
        });
    }

    private void login() {
        // Trimmed, so " 1234 " becomes "1234", counts as four characters and passes the check
        // below.
        String code = codeEdit.getText().toString().trim();
        // A code like "123" stops here with a toast, and no request is sent.
        if (code.length() < 4) {
            GAccountToast.newBuilder(getActivity(), getString(R.string.gsdk_account_verification_code_error));
            return;
        }
        // The activity-scoped ViewModel, so LoginActivity's observer receives the outcome.
        LoginViewModel viewModel = ViewModelProviders.of(requireActivity()).get(LoginViewModel.class);
        // Shown before the request; each callback dismisses it, and LoginActivity's report
        // dismisses it too.
        LoadingDialogHelper.show(getActivity());
        AccountLoginService.instance.smsLogin(requireActivity(), phone, code, new ICallback<UserInfoResponse>() {
            @Override
            public void onSuccess(UserInfoResponse data) {
                // The dialog is dismissed before the result is posted, since a success makes
                // LoginActivity finish.
                LoadingDialogHelper.dismiss();
                viewModel.getLoginResult().setValue(data);
            }

            @Override
            public void onFailed(UserInfoResponse data) {
                LoadingDialogHelper.dismiss();
                // A failure goes to the same LiveData, so LoginActivity toasts it and this page
                // stays open for another code.
                viewModel.getLoginResult().setValue(data);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancels the countdown so it stops ticking once the view it updates is gone.
        countDownTimer.cancel();
        super.onDestroyView();
    }

    @Override
    public int getRootResId() {
        return R.id.my_nav_host_fragment;
    }
}
