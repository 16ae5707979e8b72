/*
 * Shows the one-click login page: a main login button, a protocol checkbox with linked agreement
 * texts, and a row of other login ways. Other ways are built as up to two shown options plus a
 * folded "more" list. Each option's state is saved as a label that is later sent with its login. A
 * click first records events and checks the protocol box. It then either goes to the visitor flow,
 * navigates to phone or main login pages, or runs a platform login. Platform results, and the
 * close button, are posted to the activity-scoped LoginViewModel's login result.
 */
package com.bytedance.ttgame.sdk.module.account.login.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.log.GLogPathData;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.module.account.api.GAccountToast;
import com.bytedance.ttgame.module.account.api.LoginLogger;
import com.bytedance.ttgame.module.account.impl.R;
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountErrorHandleService;
import com.bytedance.ttgame.module.account.toutiao.account.pojo.UserInfoResponse;
import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService;
import com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolInfo;
import com.bytedance.ttgame.module.gameprotect.api.ISecureService;
import com.bytedance.ttgame.sdk.module.common.ui.widget.loading.LoadingDialogHelper;
import com.bytedance.ttgame.sdk.module.account.login.ui.LoginActivity;
import com.bytedance.ttgame.sdk.module.account.login.utils.LoginPanelManager;
import com.bytedance.ttgame.sdk.module.account.platform.api.LoginPlatformUtil;
import com.bytedance.ttgame.sdk.module.account.platform.api.Platform;
import com.bytedance.ttgame.sdk.module.skin.SkinManager;
import com.bytedance.ttgame.sdk.module.ui.BaseFragment;
import com.bytedance.ttgame.sdk.module.ui.HyperlinkClickableSpan;

import gsdk.impl.account.toutiao.ClickEventLogger;
import gsdk.impl.account.toutiao.FeatureSwitch;
import gsdk.impl.account.toutiao.ImageLoader;
import gsdk.impl.account.toutiao.LoginEventTracker;
import gsdk.impl.account.toutiao.AccountLoginService;
import gsdk.impl.account.toutiao.LoginMainHelper;
import gsdk.impl.account.toutiao.LoginOption;
import gsdk.impl.account.toutiao.LoginViewModel;
import gsdk.impl.account.toutiao.LoginViewModelFactory;
import gsdk.impl.account.toutiao.LoginWayClickListener;
import gsdk.impl.account.toutiao.LoginWayLayout;
import gsdk.impl.account.toutiao.PhoneLoginCallback;
import gsdk.impl.account.toutiao.PhoneOneKeyLoginManager;
import gsdk.impl.account.toutiao.ProtocolStatusStore;
import gsdk.impl.account.toutiao.UserInfoSaver;

import java.util.ArrayList;
import java.util.List;

/**
 * 抖音一键登录页面
 */
public class DyOneClickLoginFragment extends BaseFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    private String logTag = "gsdk_account_dyoneclick_login_fragment";
    /**
     * Static, so it outlives this fragment instance. The phone prefetch callbacks set it to
     * "phone_onekey" or "home" before navigating away. The next refreshLoginOptions sends it with
     * the page-show event, then resets it to "".
     */
    public static String loginSource = "";
    private LoginViewModel loginViewModel;
    private ViewModelProvider.Factory viewModelFactory;
    private UserInfoSaver loginRepository;
    /**
     * Both texts are filled in onViewCreated. setupProtocolText uses them to find where the link
     * spans go in the full protocol sentence.
     */
    public String userAgreementText = ""; // 用户协议
    public String privacyPolicyText = ""; // 隐私政策

    private ImageView logoImage;
    private ImageView closeButton;
    private LinearLayout loginWrap;
    private HorizontalScrollView loginScroll;
    private LoginWayLayout optionPanel;
    /**
     * Options drawn directly in the row. addLoginOption caps this at two; onMoreClicked later
     * merges the folded ones in.
     */
    private List<LoginOption> visibleOptions = new ArrayList<>();
    /**
     * Options behind the "more" entry. Emptied once the panel is expanded.
     */
    private List<LoginOption> foldedOptions = new ArrayList<>();
    /**
     * Set by the first "more" click and never reset here. While true, onViewCreated skips
     * refreshLoginOptions, so a recreated view keeps the merged list instead of folding again.
     */
    private boolean expanded;
    /**
     * Each holds "expose" or "fold" from saveLabel. It is passed to the matching login as its
     * market label.
     */
    private String visitorLabel;
    private String ttLabel;
    private String taptapLabel;

    private CheckBox agreeCheckBox;
    private final int firstIndex = 1;
    private final int secondIndex = 2;
    private OnBackPressedCallback backPressedCallback;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ModuleManager.INSTANCE.getService(IGLogService.class) != null) {
            ModuleManager.INSTANCE.getService(IGLogService.class)
                    .d("gsdk_account",
                            new GLogPathData.Builder("login")
                                    .setCurrentClass(this.getClass().getSimpleName())
                                    .setCurrentMethod("onCreate")
                                    .build());
        }

        // Enabled from the start and tied to this fragment's lifecycle through addCallback below.
        // The system back key therefore reaches it while the fragment is at least started.
        backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                LoginLogger.d(logTag, "handleOnBackPressed");
                // Disabling itself when there is no usable LoginActivity lets later back presses
                // go to the dispatcher's other callbacks or the activity default.
                if (getActivity() == null || getActivity().isFinishing() || !(getActivity() instanceof LoginActivity)) {
                    backPressedCallback.setEnabled(false);
                } else {
                    // LoginActivity gets the first chance. Only when it returns false is the exit
                    // reported and the nav stack popped one level.
                    if (!((LoginActivity) getActivity()).handleBackPressed()) {
                        LoginEventTracker.reportExit("android_system_back", "douyin_onekey");
                        try {
                            NavController navController = Navigation.findNavController(getActivity().findViewById(R.id.my_nav_host_fragment));
                            navController.navigateUp();
                        } catch (Exception e) {
                            // findNavController throws when the nav host view has no controller.
                            // That case is logged, and the back press is consumed without
                            // navigating.
                            LoginLogger.e(logTag, e);
                        }
                    }
                }
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dy_oneclick_login, container, false);
        logoImage = view.findViewById(R.id.img_logo);
        // The logo address comes from the cloud config key "logo_url". It is loaded together with
        // the local logo drawable.
        String imageUrl = (String) ModuleManager.INSTANCE.getService(ICloudService.class).fetchValue("logo_url");

        ImageLoader.load(this.getActivity(), logoImage, imageUrl, R.drawable.logo);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button loginButton = view.findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
        ImageView dyOneClickIcon = view.findViewById(R.id.img_dy_icon);
        dyOneClickIcon.setImageDrawable(ModuleManager.INSTANCE.getAppContext().getResources().getDrawable(Platform.Aweme.getOneClickIconId()));
        TextView tvContentProtocol = view.findViewById(R.id.tv_content_protocol);

        String contentProtocolText = ModuleManager.INSTANCE.getService(IMainInternalService.class)
                .getAppContext().getString(R.string.gsdk_account_full_content) + "\u200B";
        userAgreementText = ModuleManager.INSTANCE.getService(IMainInternalService.class)
                .getAppContext().getString(R.string.gsdk_account_terms_user_agreement);
        privacyPolicyText = ModuleManager.INSTANCE.getService(IMainInternalService.class)
                .getAppContext().getString(R.string.gsdk_account_terms_privacy_policy);

        setupProtocolText(tvContentProtocol, contentProtocolText);

        closeButton = view.findViewById(R.id.img_close);
        closeButton.setOnClickListener(this);
        // Uses INVISIBLE rather than GONE when the panel can't be closed, so the button still
        // takes up its space in the layout.
        closeButton.setVisibility(LoginPanelManager.isCanBeClosed() ? View.VISIBLE : View.INVISIBLE);
        loginWrap = view.findViewById(R.id.ll_login_wrap);
        loginScroll = view.findViewById(R.id.sv_login_wrap);
        // Only the first build of the view computes and reports the option lists. After "more" has
        // expanded them, the current lists are reused as they are.
        if (!expanded) {
            refreshLoginOptions();
        }
        setupOptionPanel(loginWrap);
        loginRepository = new UserInfoSaver();
        viewModelFactory = new LoginViewModelFactory(loginRepository);
        // Scoped to the activity, so the same instance is shared with the other fragments of that
        // activity. The callbacks in startLogin and onClick look it up again without the factory
        // and get this instance back.
        loginViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(LoginViewModel.class);
        agreeCheckBox = view.findViewById(R.id.cb_agree_protocol);
        agreeCheckBox.setButtonDrawable(SkinManager.INSTANCE.getResourceManager().getDrawableByName("selector_user_agreement"));
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changes not made by a finger press are ignored. That includes the setChecked in
                // onResume, which would otherwise write the stored value back to the store.
                if (!buttonView.isPressed()) {
                    return;
                }
                ProtocolStatusStore.setStatus(isChecked, "protocol_status_common");
            }
        });
        LoginMainHelper.expandTouchArea(agreeCheckBox);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the shared protocol status on each resume. A choice made on another page that
        // uses the same "protocol_status_common" key then shows here too.
        agreeCheckBox.setChecked(ProtocolStatusStore.getStatus("protocol_status_common"));

    }

    /**
     * The LoginWayLayout is created once and kept. Later calls fill the container again with the
     * current visible and folded lists and a fresh click listener.
     */
    private void setupOptionPanel(LinearLayout container) {
        if (optionPanel == null) {
            optionPanel = new LoginWayLayout();
        }
        optionPanel.populateLoginWays(getActivity(), container, visibleOptions, foldedOptions, new LoginWayClickListener() {
            @Override
            public void onWayClicked(int userType) {
                // Two events are sent per click. The second records the user type and whether the
                // box was checked, as 1 or 0.
                LoginEventTracker.report(false, "douyin_onekey", userType);
                LoginEventTracker.report(userType, agreeCheckBox.isChecked() ? 1 : 0, "douyin_onekey");
                // phone login may proceed without the protocol being accepted
                if (userType == 2 || agreeCheckBox.isChecked()) {
                    onLoginTypeSelected(userType);
                    return;
                }
                // With the box unchecked and a type other than 2, only the unchecked-tips message
                // builder is called and no login starts.
                GAccountToast.newBuilder(getActivity(), ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext()
                        .getResources().getString(R.string.gsdk_account_protection_unchecked_tips));
            }

            @Override
            public void onMoreClicked() {
                // Runs only once. For example, with visible [2, 1] and folded [3, 16], after the
                // click visible is [2, 1, 3, 16] and folded is empty. contains keeps a type that
                // is already visible from being added twice.
                if (!expanded) {
                    expanded = true;
                    optionPanel.expandHiddenWays(loginScroll);
                    for (LoginOption option : foldedOptions) {
                        if (!visibleOptions.contains(option)) {
                            visibleOptions.add(option);
                        }
                    }
                    foldedOptions.clear();
                }
            }
        });
    }

    /**
     * Rebuilds both lists in a fixed order: mobile (2) always, visitor (1) when the secure service
     * allows it or is absent, then 3 and 16 unless switched off. addLoginOption sends the first
     * two to the visible row and the rest to the folded list. For example, with the visitor
     * hidden, 2 and 3 are shown and 16 is folded.
     */
    private void refreshLoginOptions() {
        visibleOptions.clear();
        foldedOptions.clear();
        Context context = ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext();
        addLoginOption(new LoginOption(2,
                context.getResources().getString(com.bytedance.ttgame.sdk.module.account.platform.api.R.string.gsdk_account_mobile_login)));
        boolean canShowVisitor = true;
        ISecureService iSecureService = ModuleManager.INSTANCE.getService(ISecureService.class);
        if (iSecureService != null) {
            canShowVisitor = iSecureService.canShowVisitor();
        }
        if (canShowVisitor) {
            addLoginOption(new LoginOption(1,
                    context.getResources().getString(R.string.gsdk_account_visitor_login)));
        }
        if (!FeatureSwitch.isPlatformDisabled(3)) {
            addLoginOption(new LoginOption(3,
                    context.getResources().getString(com.bytedance.ttgame.sdk.module.account.platform.api.R.string.gsdk_account_tt_login)));
        }
        if (!FeatureSwitch.isPlatformDisabled(16)) {
            addLoginOption(new LoginOption(16,
                    context.getResources().getString(com.bytedance.ttgame.sdk.module.account.platform.api.R.string.gsdk_account_taptap_login)));
        }

        // The arrays stay null when a list is empty, and the event is sent with null for that
        // group.
        String[] homeLoginTabsPlatform = null;
        if (visibleOptions != null && !visibleOptions.isEmpty()) {
            homeLoginTabsPlatform = new String[visibleOptions.size()];
            for (int i = 0; i < visibleOptions.size(); i++) {
                homeLoginTabsPlatform[i] = LoginPlatformUtil.getPlatformNameByUserType(visibleOptions.get(i).userType);
            }
        }
        String[] homeMoreLoginPlatform = null;
        if (foldedOptions != null && !foldedOptions.isEmpty()) {
            homeMoreLoginPlatform = new String[foldedOptions.size()];
            for (int i = 0; i < foldedOptions.size(); i++) {
                homeMoreLoginPlatform[i] = LoginPlatformUtil.getPlatformNameByUserType(foldedOptions.get(i).userType);
            }
        }
        // A non-zero start time means a login call is waiting to be timed. The elapsed
        // milliseconds are reported once, and the value is cleared to 0 so the next show is not
        // timed again.
        if (ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getStartSendLoginCallTime() != 0L) {
            LoginEventTracker.report(0, "douyin_onekey", homeLoginTabsPlatform, homeMoreLoginPlatform, 0L,
                    System.currentTimeMillis() - ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getStartSendLoginCallTime(), loginSource);
            ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setStartSendLoginCallTime(0L);
        } else {
            LoginEventTracker.report(0, "douyin_onekey", homeLoginTabsPlatform, homeMoreLoginPlatform, loginSource);
        }
        // Zero means the first-show time is unset. It is written once, and later shows keep the
        // first value.
        if (ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getFirstLoginShowTime() == 0L) {
            //记录首次登录页面展示的时间
            ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setFirstLoginShowTime(System.currentTimeMillis());
        }
        loginSource = "";
    }

    private void onLoginTypeSelected(int userType) {
        startLogin(userType);
    }

    private void startLogin(int userType) {
        IGameSdkConfigService configService = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
        // Login type and way are stored before the branch. Every path that returns early,
        // including the visitor and phone paths, has already set them.
        configService.setLoginType("douyin_one_click");
        configService.setLoginWay(LoginPlatformUtil.getPlatformNameByUserType(userType));
        String currentMarketLabel = "";
        switch (userType) {
            case 1:
                // The visitor path hands over to the visitor alert with its saved label and never
                // reaches the platform login below.
                if (loginViewModel == null || getActivity() == null || getActivity().isFinishing()) return;
                LoginMainHelper.loginWithVisitorAlert(getActivity(), visitorLabel, "douyin_onekey", "douyin_one_click");
                return;
            case 2:
                if (getActivity() == null || getActivity().isFinishing() || !(getActivity() instanceof LoginActivity)) return;
                NavController navController = Navigation.findNavController(getActivity().findViewById(R.id.my_nav_host_fragment));
                NavDestination currentDestination = navController.getCurrentDestination();
                // A tap that arrives after this page is no longer the current destination is
                // dropped. The navigation ids used later are taken from this page.
                if (currentDestination == null || currentDestination.getId() != R.id.dy_oneclick_login) {
                    return;
                }
                LoadingDialogHelper.show(getActivity());
                PhoneOneKeyLoginManager phoneOneKeyLoginManager = new PhoneOneKeyLoginManager();
                // A loading dialog is shown until the phone prefetch answers. Success goes to the
                // phone one-click page with the number and network type. An error falls back to
                // the main login page, and both branches dismiss the dialog first.
                phoneOneKeyLoginManager.prefetch(new PhoneLoginCallback() {
                    @Override
                    public void onSuccess(boolean isPhoneLogin, String phone, String netType) {
                        LoadingDialogHelper.dismiss();
                        loginSource = "phone_onekey";
                        LoginEventTracker.report("douyin_onekey", "phone_onekey", "mobile_item");
                        navigateToPhoneOneClick(true, phone, netType);
                    }

                    @Override
                    public void onError(GSDKError error) {
                        LoadingDialogHelper.dismiss();
                        loginSource = "home";
                        LoginEventTracker.report("douyin_onekey", "home", "mobile_item");
                        navigateToMainLogin(true);
                    }
                });
                return;
            case 3:
                // Types 3 and 16 send their saved label. Type 4, the main button, always sends
                // "expose". Any other type falls through with an empty label.
                currentMarketLabel = ttLabel;
                break;
            case 4:
                currentMarketLabel = "expose";
                break;
            case 16:
                currentMarketLabel = taptapLabel;
                break;
        }

        if (getActivity() != null && !getActivity().isFinishing()) {
            LoadingDialogHelper.show(getActivity());
            // Success and failure both end the same way: the loading dialog is dismissed, and the
            // UserInfoResponse is posted to the shared login result. Whoever observes it tells the
            // two apart from the response itself.
            AccountLoginService.instance.login(getActivity(), "douyin_onekey", userType, "douyin_one_click", currentMarketLabel, new ICallback() {
                @Override
                public void onSuccess(Object data) {
                    handleSuccess((UserInfoResponse) data);
                }

                @Override
                public void onFailed(Object data) {
                    handleFailure((UserInfoResponse) data);
                }

                public void handleSuccess(UserInfoResponse userInfoResponse) {
                    LoadingDialogHelper.dismiss();
                    // The activity may have finished while the login ran. In that case the result
                    // is dropped, but the loading dialog is still dismissed.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        LoginViewModel loginViewModel = ViewModelProviders.of(getActivity()).get(LoginViewModel.class);
                        loginViewModel.getLoginResult().setValue(userInfoResponse);
                    }
                }

                public void handleFailure(UserInfoResponse userInfoResponse) {
                    LoadingDialogHelper.dismiss();
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        LoginViewModel loginViewModel = ViewModelProviders.of(getActivity()).get(LoginViewModel.class);
                        loginViewModel.getLoginResult().setValue(userInfoResponse);
                    }
                }
            });
        } else {
            // When the activity is gone, no login starts and only an error path log is written.
            if (ModuleManager.INSTANCE.getService(IGLogService.class) != null) {
                ModuleManager.INSTANCE.getService(IGLogService.class).e("gsdk_account", new GLogPathData.Builder("login")
                        .setCurrentClass(this.getClass().getSimpleName())
                        .setCurrentMethod("startLogin")
                        .setCurrentLogic("activity is null or is finished")
                        .build());
            }
        }
    }

    /**
     * Adds to the visible list while it has fewer than two entries, and to the folded list after
     * that. contains skips an option already in the target list. Each option added gets the
     * matching "expose" or "fold" label through saveLabel.
     */
    private void addLoginOption(LoginOption option) {
        // at most two options are shown directly, the rest are folded
        if (visibleOptions == null || visibleOptions.size() >= 2) {
            if (foldedOptions != null && !foldedOptions.contains(option)) {
                foldedOptions.add(option);
                saveLabel(option.userType, "fold");
            }
            return;
        }

        if (!visibleOptions.contains(option)) {
            visibleOptions.add(option);
            saveLabel(option.userType, "expose");
        }
    }


    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The main button is login type 4. Unlike phone login in the option row, it never starts
        // without the protocol box checked.
        if (viewId == R.id.btn_login) {
            LoginEventTracker.report(true, "douyin_onekey", 4);
            LoginEventTracker.report(4, agreeCheckBox.isChecked() ? 1 : 0, "douyin_onekey");
            if (agreeCheckBox.isChecked()) {
                onLoginTypeSelected(4);
                return;
            }
            GAccountToast.newBuilder(getActivity(), ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext()
                    .getResources().getString(R.string.gsdk_account_protection_unchecked_tips));
            return;
        } else if (viewId == R.id.img_close) {
            LoginEventTracker.reportExit("quit", "douyin_onekey");
            if (getActivity() != null && !getActivity().isFinishing()) {
                // Closing is delivered through the same login result as a login. A response built
                // from the close error is posted, so the observer ends the flow as it would for
                // any other failed result.
                UserInfoResponse userInfoResponse = ModuleManager.INSTANCE.getService(ITTAccountErrorHandleService.class).getCloseError()
                        .createUserInfoResponse();
                LoginViewModel loginViewModel = ViewModelProviders.of(getActivity()).get(LoginViewModel.class);
                loginViewModel.getLoginResult().setValue(userInfoResponse);
            }
        }
    }

    /*
     * 更新登录协议 TextView
     */
    private void setupProtocolText(TextView tvContentProtocol, String contentProtocolText) {
        // Each link span covers the first place its phrase appears in the sentence, with inclusive
        // bounds. Clicking it opens the protocol page with a one-item list holding that title and
        // the address from the cloud service.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(contentProtocolText);
        ICloudService service = ModuleManager.INSTANCE.getService(ICloudService.class);
        spannableStringBuilder.setSpan(
                new HyperlinkClickableSpan(view -> openProtocolPage(getActivity(), buildProtocolList(userAgreementText, service.userProtocolUrl()), 2, 1),
                        ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext().getResources().getColor(R.color.gsdk_base_color_999999)),
                contentProtocolText.indexOf(userAgreementText),
                contentProtocolText.indexOf(userAgreementText) + userAgreementText.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(
                new HyperlinkClickableSpan(view -> openProtocolPage(getActivity(), buildProtocolList(privacyPolicyText, service.privatePolicyUrl()), 1, 2),
                        ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext().getResources().getColor(R.color.gsdk_base_color_999999)),
                contentProtocolText.indexOf(privacyPolicyText),
                contentProtocolText.indexOf(privacyPolicyText) + privacyPolicyText.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // ClickableSpan only gets clicks with LinkMovementMethod. The transparent highlight keeps
        // a tapped link from being tinted.
        tvContentProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvContentProtocol.setHighlightColor(ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext().getResources().getColor(android.R.color.transparent));
        tvContentProtocol.setText(spannableStringBuilder);
    }

    /**
     * Always returns a new list with exactly one entry, so each link opens a page for only its own
     * protocol.
     */
    private ArrayList<ProtocolInfo> buildProtocolList(String title, String url) {
        ArrayList<ProtocolInfo> protocolList = new ArrayList<>();
        ProtocolInfo info = new ProtocolInfo();
        info.protocolTitle = title;
        info.protocolUrl = url;
        protocolList.add(info);
        return protocolList;
    }

    /**
     * Settings are passed as extras on the hosting activity's intent, which the protocol panel is
     * opened from. The options argument becomes "opt_type": 1 for the agreement link and 2 for the
     * privacy link. Nothing is done when the activity is null or finishing.
     */
    public void openProtocolPage(Activity activity, ArrayList<ProtocolInfo> protocolList, int protocol_from, int options) {
        if (activity != null && !activity.isFinishing()) {
            activity.getIntent().putExtra("protocol_from", 1);
            activity.getIntent().putExtra("protocol_info", protocolList);
            activity.getIntent().putExtra("opt_type", options);
            activity.getIntent().putExtra("is_need_back", true);
            IProtocolService protocolService = ModuleManager.INSTANCE.getService(IProtocolService.class);
            protocolService.openProtocolPanel(activity, null);
        }
    }

    private void navigateToMainLogin(boolean isNeedShowBack) {
        // 直接通过 Bundle 传递参数
        Bundle args = new Bundle();
        args.putString("source", "douyin_onekey");
        // The key is written as "is_need_shou_back", so the target page has to read it under that
        // exact name.
        args.putBoolean("is_need_shou_back", isNeedShowBack);
        if (getActivity() == null || getActivity().isFinishing()) return;
        NavController navController = Navigation.findNavController(getActivity().findViewById(R.id.my_nav_host_fragment));
        if (navController == null) {
            return;
        }
        NavDestination currentDestination = navController.getCurrentDestination();
        // The prefetch error callback can run after the user has moved on. Navigating only while
        // this page is current keeps those ids from being resolved against another destination.
        if (currentDestination == null || currentDestination.getId() != R.id.dy_oneclick_login) {
            return;
        }

        // Chooses between two destinations. From startLogin this is always true, which gives the
        // destination with a back option.
        if (isNeedShowBack) {
            navController.navigate(R.id.dy_oneclick_login_main, args);
        } else {
            navController.navigate(R.id.dy_oneclick_login_main_not_back, args);
        }
    }

    /**
     * Carries the phone number and network type from the prefetch to the phone one-click page. The
     * same current-destination check as navigateToMainLogin keeps a late success from navigating
     * from elsewhere.
     */
    private void navigateToPhoneOneClick(boolean isNeedShowBack, String phone, String netType) {
        Bundle args = new Bundle();
        args.putString("source", "douyin_onekey");
        args.putBoolean("is_need_shou_back", isNeedShowBack);
        args.putString("phone", phone);
        args.putString("net_type", netType);
        if (getActivity() == null || getActivity().isFinishing()) return;
        NavController navController = Navigation.findNavController(getActivity().findViewById(R.id.my_nav_host_fragment));
        if (navController == null) {
            return;
        }
        NavDestination currentDestination = navController.getCurrentDestination();
        if (currentDestination == null || currentDestination.getId() != R.id.dy_oneclick_login) {
            return;
        }
        navController.navigate(R.id.dy_oneclick_login_phone_oneclick_login, args);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ClickEventLogger.log("Login", "key_cb_agree_protocol", String.valueOf(isChecked));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getRootResId() {
        return R.id.my_nav_host_fragment;
    }

    /**
     * Only the visitor (1), 3 and 16 types keep a label, because only they read one back in
     * startLogin. Labels for other types, such as the mobile option, are dropped.
     */
    private void saveLabel(int type, String label) {
        switch (type) {
            case 1:
                visitorLabel = label;
                break;
            case 3:
                ttLabel = label;
                break;
            case 16:
                taptapLabel = label;
                break;
        }
    }

}
