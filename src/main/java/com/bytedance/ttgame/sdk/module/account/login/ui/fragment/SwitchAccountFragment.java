/*
 * Drives the saved-account screen of the login flow. When the view is created it loads account
 * history asynchronously, shows the newest account as the current one, and lets the user pick
 * another account from a popup, delete one, log in with the chosen one, or leave for the phone
 * one-key or main login screens. accountList is the shared state: HistoryLoadCallback fills it,
 * the popup adapter and listeners read it, and HistoryDeleteCallback shrinks it. Login outcomes
 * and the close action reach the host by setting the activity-scoped LoginViewModel's login
 * result. Nearly every method first calls PatchProxy.proxy and returns at once when that call
 * yields a non-null result.
 */
package com.bytedance.ttgame.sdk.module.account.login.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.util.DpUtils;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.account.api.LoginLogger;
import com.bytedance.ttgame.module.account.impl.R;
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountErrorHandleService;
import com.bytedance.ttgame.module.account.toutiao.account.pojo.UserInfoResponse;
import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.module.database.api.UserInfoData;
import com.bytedance.ttgame.sdk.module.common.ui.widget.loading.LoadingDialogHelper;
import com.bytedance.ttgame.sdk.module.account.login.ui.LoginActivity;
import com.bytedance.ttgame.sdk.module.account.login.ui.manager.RecyclerLinearLayoutManager;
import com.bytedance.ttgame.sdk.module.account.login.utils.LoginPanelManager;
import com.bytedance.ttgame.sdk.module.ui.BaseDialogCancelable;
import com.bytedance.ttgame.sdk.module.ui.BaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import gsdk.impl.account.toutiao.AccountDeleteListener;
import gsdk.impl.account.toutiao.AccountHistoryManager;
import gsdk.impl.account.toutiao.AccountItemBinder;
import gsdk.impl.account.toutiao.AccountLoginService;
import gsdk.impl.account.toutiao.AccountSelectListener;
import gsdk.impl.account.toutiao.AccountViewModelFactory;
import gsdk.impl.account.toutiao.AccountViewModelStoreOwner;
import gsdk.impl.account.toutiao.ImageLoader;
import gsdk.impl.account.toutiao.LoginEventTracker;
import gsdk.impl.account.toutiao.LoginViewModel;
import gsdk.impl.account.toutiao.PhoneLoginCallback;
import gsdk.impl.account.toutiao.PhoneOneKeyLoginManager;
import gsdk.impl.account.toutiao.StringItemBinder;
import gsdk.impl.account.toutiao.SwitchAccountViewModel;
import gsdk.impl.account.toutiao.TimeFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.drakeet.multitype.MultiTypeAdapter;

public class SwitchAccountFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Log tag passed to LoginLogger by the back-press handler.
     */
    private String tag = "gsdk_account_switch_account_fragment";
    private OnBackPressedCallback backPressedCallback;
    private Button enterGameButton;
    private ImageView closeImage;
    private TextView nicknameText;
    private TextView lastLoginTipText;
    private TextView lastLoginTimeText;
    private RelativeLayout currentAccountLayout;
    private TextView moreText;
    private ImageView backImage;

    private ImageView showAllIcon;

    /**
     * Account whose nickname and last-login time are on screen; the enter-game button logs in with
     * its userId. Set by updateCurrentAccount and by picking a row in the popup.
     */
    private UserInfoData currentUser;
    /**
     * First entry of the last successful history load; deleting this account makes
     * HistoryDeleteCallback post a result with code -100000.
     */
    private UserInfoData firstAccount;

    private AccountViewModelStoreOwner storeOwner;
    private ViewModelProvider.Factory viewModelFactory;
    private SwitchAccountViewModel viewModel;
    private PopupWindow popupWindow;
    /**
     * Holds Objects because it mixes UserInfoData rows with one trailing String entry for phone
     * login. The adapter receives this same list through setItems, so changes show after
     * notifyDataSetChanged.
     */
    private List<Object> accountList = new ArrayList<>();
    /**
     * Cap on history accounts copied into accountList. With 8 loaded accounts, entries 0 to 5 are
     * kept and the String entry follows, giving 7 items.
     */
    private int maxHistoryCount = 6;
    private MultiTypeAdapter adapter;
    private AccountSelectListener itemClickListener;
    private AccountDeleteListener itemDeleteListener;

    /**
     * Read from the arguments in onCreate; when true, onCreateView shows and wires the back arrow.
     */
    private boolean isSwitchAccount = false;
    /**
     * One-shot flag from the arguments; the first successful history load deletes the current
     * account and then clears it.
     */
    private boolean needDeleteFirstAccount = false;
    /**
     * Compared against accountList.size(), which includes the trailing String, so 2 means at least
     * one real account.
     */
    public static final int MIN_ACCOUNT_COUNT = 2;
    /**
     * Popup list width in dp, converted to px for RecyclerLinearLayoutManager.
     */
    public static int popupWidthDp = 227;

    /**
     * The popup is drawn this many dp above the anchor's window position.
     */
    public final int offsetDp = 14;
    /**
     * Source label sent with the panel-show event. The navigate methods set it before leaving, so
     * the next onViewCreated on this instance reports it and then resets it to empty.
     */
    private String pendingSource = "";

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // When PatchProxy.proxy returns a non-null result the body is skipped; the same guard
        // opens most methods below.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "1aa2df4b8c1efc8a8708a4be1c58e28b") != null) {
            return;
        }
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Without arguments both flags keep their false defaults.
            needDeleteFirstAccount = getArguments().getBoolean("need_delete_first_account", false);
            isSwitchAccount = getArguments().getBoolean("is_switch_account", false);
        }

        // Enabled from creation, so system back presses reach this handler while the fragment is
        // active.
        backPressedCallback = new OnBackPressedCallback(true) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handleOnBackPressed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "4258ff0938f6b325b220f0277f637c44") != null) {
                    return;
                }
                LoginLogger.d(tag, "handleOnBackPressed");
                // When the host is not a live LoginActivity the callback disables itself, so this
                // press is consumed and later presses go to other handlers.
                if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof LoginActivity) {
                    // LoginActivity gets the first chance; only an unhandled press logs the exit
                    // and navigates up.
                    boolean handled = ((LoginActivity) getActivity()).handleBackPressed();
                    if (!handled) {
                        LoginEventTracker.trackExit("android_system_back", "history");
                        try {
                            // The lookup throws when no NavController is attached to the host
                            // view; the exception is logged and the press is dropped.
                            NavController navController = Navigation.findNavController(getActivity().findViewById(R.id.my_nav_host_fragment));
                            navController.navigateUp();
                        } catch (Exception e) {
                            LoginLogger.e(tag, e);
                        }
                    }
                } else {
                    backPressedCallback.setEnabled(false);
                }
            }
        };
        // Registered with the fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "5276f95196cc09e007343c70b938043f");
        if (result != null) {
            return (View) result.result;
        }
        View view = inflater.inflate(R.layout.fragment_switch_account, container, false);

        // In any other mode backImage stays null and img_back has no click listener, so onClick
        // never sees that id.
        if (isSwitchAccount) {
            backImage = view.findViewById(R.id.img_back);
            backImage.setOnClickListener(this);
            backImage.setVisibility(View.VISIBLE);
        }

        showAllIcon = view.findViewById(R.id.img_show_all_count);
        showAllIcon.setImageResource(R.drawable.icon_down);
        nicknameText = view.findViewById(R.id.tv_nickname);
        lastLoginTipText = view.findViewById(R.id.tv_last_login_tip);
        lastLoginTimeText = view.findViewById(R.id.tv_last_login_time);
        currentAccountLayout = view.findViewById(R.id.rl_current_acount);
        currentAccountLayout.setOnClickListener(this);
        moreText = view.findViewById(R.id.tv_more);
        moreText.setOnClickListener(this);
        enterGameButton = view.findViewById(R.id.btn_enter_game);
        enterGameButton.setOnClickListener(this);
        closeImage = view.findViewById(R.id.img_close);
        closeImage.setOnClickListener(this);
        // INVISIBLE rather than GONE keeps the close button's space in the layout.
        closeImage.setVisibility(LoginPanelManager.isCanBeClosed() ? View.VISIBLE : View.INVISIBLE);

        ImageView logo = view.findViewById(R.id.img_logo);
        // Skipped when the inflated layout has no img_logo. Otherwise the URL fetched under
        // "logo_url" is loaded, with the bundled logo drawable also passed in.
        if(logo != null) {
            String logoUrl = (String) ModuleManager.INSTANCE.getService(ICloudService.class).fetchValue("logo_url");
            ImageLoader.load(getActivity(), logo, logoUrl, R.drawable.logo);
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "4302166577e083e9180ac911322d6b75") != null) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        // A new store owner is made on each view creation, so the factory and
        // SwitchAccountViewModel are tied to it.
        storeOwner = new AccountViewModelStoreOwner();

        viewModelFactory = new AccountViewModelFactory(storeOwner);
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SwitchAccountViewModel.class);

        // Runs here, not in onCreate, because the load callback writes to text views that exist
        // only after onCreateView.
        AccountHistoryManager.instance.load(new HistoryLoadCallback());

        // A non-zero start time means a login call stamped it. The panel-show event then carries
        // the elapsed time, for example 1350 − 1000 = 350 ms, and the stamp is reset to 0 so only
        // the first panel shown after that call reports a duration.
        if (ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getStartSendLoginCallTime() != 0) {
            LoginEventTracker.trackPanelShowWithDuration(1, "history",
                    null, null,
                    0L,
                    System.currentTimeMillis() - ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getStartSendLoginCallTime(), pendingSource);
            ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setStartSendLoginCallTime(0);
        } else {
            LoginEventTracker.trackPanelShow(1, "history", pendingSource);
        }

        // Written only while still 0, so it keeps the time of the first panel shown.
        if (ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getFirstLoginShowTime() == 0) {
            ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setFirstLoginShowTime(System.currentTimeMillis());
        }

        // Cleared after reporting so a later view creation does not resend the same source.
        pendingSource = "";

    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, "afd71d4ff7f9717c58d0520d413dea1f") != null) {
            return;
        }
        int viewId = view.getId();

        // Checked as its own if, but the ids differ, so at most one branch of the chain below also
        // runs.
        if (viewId == R.id.img_back) {
            NavController controller = Navigation.findNavController(view);
            controller.navigateUp();
            LoginEventTracker.trackExit("back", "history");
        }

        if (viewId == R.id.rl_current_acount) {
            // Opens the history popup anchored on the current-account row.
            showPopup(currentAccountLayout);
        } else if (viewId == R.id.tv_more) {
            // Shows a loading dialog while the one-key prefetch runs. Success pushes the one-click
            // phone screen with the fetched number and operator; failure pushes main login. Both
            // keep a back path.
            LoginEventTracker.trackOtherLoginClick(1);
            if(getActivity() != null && !getActivity().isFinishing()) {
                LoadingDialogHelper.show(getActivity());
            }

            PhoneOneKeyLoginManager phoneOneKeyLoginManager = new PhoneOneKeyLoginManager();
            phoneOneKeyLoginManager.prefetch(new PhoneLoginCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(boolean canOneKeyLogin, String phone, String operatorType) {
                    // The boolean argument is boxed as a Byte 1 or 0 in the argument array; the
                    // other callbacks use the same pattern.
                    if (PatchProxy.proxy(new Object[]{new Byte(canOneKeyLogin ? (byte) 1 : (byte) 0), phone, operatorType}, this, changeQuickRedirect, false, "f5feb76eb2d1f7167827b8e158e98e07") != null) {
                        return;
                    }
                    LoadingDialogHelper.dismiss();
                    navigateToPhone(phone, operatorType, null, true);
                }

                @Override
                public void onError(GSDKError error) {
                    if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, "54f37d481a8c960e709875438f34869d") != null) {
                        return;
                    }
                    LoadingDialogHelper.dismiss();
                    navigateToMain(true);
                }
            });


        } else if (viewId == R.id.btn_enter_game) {
            // The loading dialog is shown before the guard. A size under 2 means no history
            // account beyond the String entry, so nothing is sent.
            LoadingDialogHelper.show(getActivity());
            if (accountList == null || accountList.isEmpty() || accountList.size() < MIN_ACCOUNT_COUNT) {
                return;
            }
            if (currentUser != null) {
                // The login event is tracked with the chosen account's user type before the
                // request.
                LoginEventTracker.trackLoginClick(false, "history", currentUser.userType);
                AccountLoginService.instance.login(currentUser.userId, new ICallback<UserInfoResponse>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onFailed(@Nullable UserInfoResponse response) {

                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, "d8a22a9581bcab524c802a4659d835eb") != null) {
                            return;
                        }

                        handleError(response);
                    }

                    @Override
                    public void onSuccess(@Nullable UserInfoResponse response) {

                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, "7e4d66cac9fbbe684a5cde60989666e8") != null) {
                            return;
                        }

                        updateLoginState(response);
                    }

                    public void updateLoginState(@Nullable UserInfoResponse response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, "f6927d3445037c75ec09ca9f955f1a84") != null) {
                            return;
                        }
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            // The activity-scoped LoginViewModel is used so the host activity, not
                            // this fragment, receives the login result.
                            LoginViewModel viewModel = ViewModelProviders.of(getActivity()).get(LoginViewModel.class);
                            viewModel.getLoginResult().setValue(response);
                        }
                    }

                    public void handleError(@Nullable UserInfoResponse response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, "d59a2cd9bebc117c476489905ff8c5a3") != null) {
                            return;
                        }

                        // The converted error code -101001 makes this account be removed from
                        // history before the failure is posted. The response is posted in both
                        // cases.
                        if (-101001 == ModuleManager.INSTANCE.getService(ITTAccountErrorHandleService.class).convertError(response).getCode()) {
                            AccountHistoryManager.instance.delete(currentUser.userId, new HistoryDeleteCallback(currentUser));
                        }

                        if (getActivity() != null && !getActivity().isFinishing()) {
                            LoginViewModel viewModel = ViewModelProviders.of(getActivity()).get(LoginViewModel.class);
                            viewModel.getLoginResult().setValue(response);
                        }
                    }
                });
            }
        } else if (viewId == R.id.img_close) {
            // Closing logs the exit and posts the close error, built as a UserInfoResponse, as the
            // login result.
            LoginEventTracker.trackExit("quit", "history");
            if(getActivity() != null && !getActivity().isFinishing()) {
                UserInfoResponse response = ModuleManager.INSTANCE.getService(ITTAccountErrorHandleService.class).getCloseError().createUserInfoResponse();
                LoginViewModel viewModel = ViewModelProviders.of(getActivity()).get(LoginViewModel.class);
                viewModel.getLoginResult().setValue(response);
            }
        }
    }

    private void initListeners() {
        // The last position is the String entry when the list has more than one item. For example,
        // with [A, B, ""] position 2 starts the one-key flow, while positions 0 and 1 select an
        // account.
        itemClickListener = (view, position) -> {
            if (PatchProxy.proxy(new Object[]{view, position}, this, changeQuickRedirect, false, "0b0853aaa3efab400d73e9ed12c599ef") != null) {
                return;
            }
            if (accountList != null && position == accountList.size() - 1 && accountList.size() > 1) {
                if(getActivity() != null && !getActivity().isFinishing()) {
                    LoadingDialogHelper.show(getActivity());
                }
                PhoneOneKeyLoginManager phoneOneKeyLoginManager = new PhoneOneKeyLoginManager();
                phoneOneKeyLoginManager.prefetch(new PhoneLoginCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(boolean canOneKeyLogin, String phone, String operatorType) {
                        if (PatchProxy.proxy(new Object[]{new Byte(canOneKeyLogin ? (byte) 1 : (byte) 0), phone, operatorType}, this, changeQuickRedirect, false, "cc6d7f45311e4af27b35815fdcc527da") != null) {
                            return;
                        }
                        LoadingDialogHelper.dismiss();
                        navigateToPhone(phone, operatorType, null, true);
                    }

                    @Override
                    public void onError(GSDKError error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, "81557a69b12f8b3903a798c211920c50") != null) {
                            return;
                        }
                        LoadingDialogHelper.dismiss();
                        navigateToMain(true);
                    }
                });

            } else {
                // Both branches reach dismissPopup below, and its dismiss listener restores the
                // action views.
                if (accountList == null || accountList.isEmpty()) {
                    return;
                }

                Object item = accountList.get(position);
                // Selecting a row makes it current; the last-login tip shows only when the row is
                // the list's first entry.
                if (item instanceof UserInfoData) {
                    UserInfoData userInfoData = (UserInfoData) item;
                    currentUser = userInfoData;

                    if(isCurrentAccount()) {
                        lastLoginTipText.setVisibility(View.VISIBLE);
                    } else {
                        lastLoginTipText.setVisibility(View.GONE);
                    }

                    showNickname(userInfoData);
                    // The login time is formatted with Locale.ENGLISH into the last-login string
                    // resource, the same way updateCurrentAccount does it.
                    lastLoginTimeText.setText(String.format(getString(R.string.gsdk_account_last_login_time), TimeFormatter.format(userInfoData.loginTime, Locale.ENGLISH)));
                }
            }
            dismissPopup();
        };

        // Asks for confirmation first. Confirming removes the account from the history store, and
        // HistoryDeleteCallback then updates the list; cancelling does nothing.
        itemDeleteListener = (position) -> {
            if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, "426f7e4d0362e349e06537a5fcaaf9aa") != null) {
                return;
            }
            new BaseDialogCancelable(getActivity()).show(getContext().getResources().getString(R.string.gsdk_account_delete_account_tip),
                    getContext().getResources().getString(R.string.gsdk_account_delete_account),
                    getContext().getResources().getString(R.string.gsdk_account_cancel),
                    () -> {
                        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, "9e000f306d1102cfb261c58d63a3451c") != null) {
                            return;
                        }
                        // Only UserInfoData rows are deleted; the String entry at the end is
                        // ignored.
                        if (accountList != null && !accountList.isEmpty()) {
                            if (accountList.get(position) instanceof UserInfoData) {
                                UserInfoData accountItem = (UserInfoData) accountList.get(position);
                                AccountHistoryManager.instance.delete(accountItem.userId, new HistoryDeleteCallback(accountItem));
                            }
                        }
                    },
                    () -> {
                    }
            );
        };
    }

    /**
     * Receives the result of AccountHistoryManager.load. Success rebuilds accountList and the
     * current account; failure changes nothing.
     */
    public class HistoryLoadCallback implements ICallback<List<UserInfoData>> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private HistoryLoadCallback() {
        }

        @Override
        public void onSuccess(@Nullable List<UserInfoData> result) {

            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "083d985c2ade6922ea3b0bb42883f269") != null) {
                return;
            }

            handleSuccess(result);
        }

        @Override
        public void onFailed(@Nullable List<UserInfoData> result) {

            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "18529f560a5df74509087b8c874a34e1") != null) {
                return;
            }

            handleFailure(result);
        }

        public void handleSuccess(List<UserInfoData> result) {

            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "19d51ff092bec7fbde50f19e2382a474") != null) {
                return;
            }

            // A null or empty result leaves the list, current account and views as they were.
            if (result != null && !result.isEmpty()) {
                // Cleared first so a repeat load replaces the entries instead of appending to
                // them.
                accountList.clear();
                updateCurrentAccount(result.get(0));
                firstAccount = result.get(0);
                // Lists of exactly maxHistoryCount take the first branch; subList(0, 6) copies the
                // same six items as addAll would.
                if (result.size() >= maxHistoryCount) {
                    accountList.addAll(result.subList(0, maxHistoryCount));
                } else {
                    accountList.addAll(result);
                }

                //add string type, show phone login
                accountList.add(new String());
                // The adapter exists only after the popup has been opened once; before that,
                // showPopup's own setItems shows the filled list.
                if (null != adapter) {
                    adapter.notifyDataSetChanged();
                }

                // The flag is cleared before the delete so a later reload cannot repeat it.
                // currentUser was just set to result.get(0), so the newest account is the one
                // removed.
                if(needDeleteFirstAccount) {
                    needDeleteFirstAccount = false;
                    AccountHistoryManager.instance.delete(currentUser.userId,new HistoryDeleteCallback(currentUser));
                }
            }
        }

        public void handleFailure(List<UserInfoData> result) {

        }
    }

    /**
     * Null input is ignored. The last-login tip's visibility is not touched here, only the time
     * text and nickname.
     */
    private void updateCurrentAccount(UserInfoData current) {
        if (PatchProxy.proxy(new Object[]{current}, this, changeQuickRedirect, false, "1a829e8a15e16287ea263777b71f9fab") != null) {
            return;
        }

        if (current != null) {
            this.currentUser = current;
            lastLoginTimeText.setText(String.format(getString(R.string.gsdk_account_last_login_time), TimeFormatter.format(current.loginTime, Locale.ENGLISH)));
            showNickname(current);
        }
    }

    private void showPopup(View anchor) {

        if (PatchProxy.proxy(new Object[]{anchor}, this, changeQuickRedirect, false, "2275f6ee9b46f96133d39483e284ae07") != null) {
            return;
        }

        // The popup, adapter and listeners are built once, on first open; later calls reuse them
        // and only reposition and show.
        if (popupWindow == null) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.item_popup_history_account, null, false);
            final RecyclerView recyclerView = v.findViewById(R.id.ry_history_account);
            // The layout manager receives the popup width converted from popupWidthDp to px.
            recyclerView.setLayoutManager(new RecyclerLinearLayoutManager(getActivity(),
                    DpUtils.dip2px(getActivity(), popupWidthDp)));
            // Must run before the binders are registered, because they capture itemClickListener
            // and itemDeleteListener.
            initListeners();
            adapter = new MultiTypeAdapter();
            adapter.register(String.class, new StringItemBinder(itemClickListener, getActivity()));
            adapter.register(UserInfoData.class, new AccountItemBinder(itemClickListener, itemDeleteListener, getActivity()));
            adapter.setItems(accountList);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // The constructor asks for a focusable window, but setFocusable(false) below is
            // applied last, so the popup is not focusable. Touches outside it are allowed through
            // setOutsideTouchable.
            popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(false);
            popupWindow.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.shape_auto_login_acc));
            // On dismiss the list scrolls back to its first row for the next opening, and the
            // hidden action views come back.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDismiss() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "25eec59f9302d8ab940cddf3dfee3355") != null) {
                        return;
                    }
                    //create a smooth of rolling back to top
                    recyclerView.smoothScrollToPosition(0);
                    setActionVisibility(View.VISIBLE);
                }
            });
        }
        showPopupAt(anchor);
        // The current-account row, more link and enter button stay hidden while the popup covers
        // them.
        setActionVisibility(View.INVISIBLE);
    }

    private void setActionVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{visibility}, this, changeQuickRedirect, false, "5a0d1fcbda8647d8212f99d559289759") != null) {
            return;
        }
        // Null checks are needed because onDestroy dismisses the popup after onDestroyView has
        // already cleared enterGameButton, and that dismissal calls back here.
        if (currentAccountLayout != null) {
            currentAccountLayout.setVisibility(visibility);
        }
        if (moreText != null) {
            moreText.setVisibility(visibility);
        }
        if (enterGameButton != null) {
            enterGameButton.setVisibility(visibility);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3b72501a727d4fad8de122b56b4a4198") != null) {
            return;
        }
        super.onDestroy();

        // Dismisses the popup so it is not left showing after the fragment is gone.
        dismissPopup();
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "43e289eccb8344bd1901f60c81e97c46") != null) {
            return;
        }
        super.onDestroyView();

        // Drops the view references once the view is destroyed; only these two are cleared.
        enterGameButton = null;
        closeImage = null;
    }

    private void dismissPopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "64946e49de8ac5b55e98cae419247b60") != null) {
            return;
        }

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * With isNeedBackShow true, main login is pushed via action_to_main so back returns here. With
     * false, the not-logged-in graph is inflated with main as its start and set as the graph,
     * which replaces the back stack. Failures are printed and the screen stays put.
     */
    private void navigateToMain(boolean isNeedBackShow) {
        if (PatchProxy.proxy(new Object[]{new Byte(isNeedBackShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "4fe40f5072b8342fa8e775f2bbbb36ac") != null) {
            return;
        }

        // Set before navigating so that, when this instance's view is recreated, onViewCreated
        // reports the panel show with source "home".
        pendingSource = "home";
        Bundle bundle = new Bundle();
        bundle.putString("source", "history");
        bundle.putBoolean("is_need_shou_back", isNeedBackShow);
        if(getActivity() != null) {

            try {
                NavController controller = Navigation.findNavController(getActivity().findViewById(R.id.my_nav_host_fragment));

                if (isNeedBackShow) {
                    controller.navigate(R.id.action_to_main, bundle);
                } else {
                    // 获取未登录导航图
                    NavInflater inflater = controller.getNavInflater();
                    NavGraph userGraph = inflater.inflate(R.navigation.nav_not_login_graph);
                    // 设置导航图起始点
                    userGraph.setStartDestination(R.id.main);
                    controller.setGraph(userGraph, bundle);
                }

            } catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Same two paths as navigateToMain, with the phone number and operator type added to the
     * bundle. navOptions applies only in the push branch; the graph-reset branch does not use it.
     */
    private void navigateToPhone(String msIsdn, String operatorType, NavOptions navOptions, boolean isNeedBackShow) {
        if (PatchProxy.proxy(new Object[]{msIsdn, operatorType, navOptions, new Byte(isNeedBackShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "00d3e5f028edc6ef319ab068ef917f36") != null) {
            return;
        }

        // The source is marked only for the push path; after a graph reset this fragment is not on
        // the back stack to report it.
        if (isNeedBackShow) {
            pendingSource = "phone_onekey";
        }
        Bundle bundle = new Bundle();
        bundle.putString("source", "history");
        bundle.putBoolean("is_need_shou_back", isNeedBackShow);
        bundle.putString("phone", msIsdn);
        bundle.putString("net_type", operatorType);
        if(getActivity() != null) {
            try {
                NavController controller = Navigation.findNavController(getActivity().findViewById(R.id.my_nav_host_fragment));


                if (isNeedBackShow) {
                    // 进入一键登录界面
                    controller.navigate(R.id.action_to_phone_oneclick, bundle, navOptions);
                } else {
                    // 获取未登录导航图
                    NavInflater inflater = controller.getNavInflater();
                    NavGraph userGraph = inflater.inflate(R.navigation.nav_not_login_graph);
                    // 设置导航图起始点
                    userGraph.setStartDestination(R.id.oneclick_login);
                    // 重置视图栈，并导航到一键登录界面
                    controller.setGraph(userGraph, bundle);
                }

            } catch (Exception e){
                e.printStackTrace();
            }

        }

    }

    @Override
    public int getRootResId() {
        return R.id.my_nav_host_fragment;
    }

    /*
     *   判断历史是否当前账号
     * */

    private boolean isCurrentAccount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2025aae74b7296623422b1905da3903e");
        if (result != null) {
            return (Boolean) result.result;
        }

        if ( accountList == null || accountList.isEmpty()) {
            return true;
        }
        return ((UserInfoData) accountList.get(0)).userId == currentUser.userId;
    }

    /**
     * Keeps the account passed at construction so the result can be matched back to its list
     * entry. Failures are ignored.
     */
    public class HistoryDeleteCallback implements ICallback<Boolean> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private UserInfoData account;

        @Override
        public void onSuccess(Boolean aBoolean) {

            if (PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, "d484a5acd734de1a2c04a87728197e68") != null) {
                return;
            }

            handleSuccess(aBoolean);
        }

        @Override
        public void onFailed(Boolean aBoolean) {

            if (PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, "5569039971cc7d933cba3dcf004be982") != null) {
                return;
            }

            handleFailure(aBoolean);
        }

        HistoryDeleteCallback(UserInfoData account) {
            this.account = account;
        }

        public void handleSuccess(Boolean aBoolean) {

            if (PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, "0038739b8ba518667ca5ea89acb8157d") != null) {
                return;
            }
            // Acts only when the store reports success and the account is still in accountList,
            // since remove matches by equals.
            if (aBoolean && accountList.remove(account)) {
                // Deleting the first account of the last load posts a result with code -100000
                // that carries that account.
                if(firstAccount != null && account.userId == firstAccount.userId) {
                    UserInfoResponse response = new UserInfoResponse();
                    response.code = -100000;
                    response.data = firstAccount;
                    if(getActivity() != null && !getActivity().isFinishing()) {
                        LoginViewModel viewModel = ViewModelProviders.of(getActivity()).get(LoginViewModel.class);
                        viewModel.getLoginResult().setValue(response);
                    }
                }
                if (null != adapter) {
                    adapter.notifyDataSetChanged();
                }
                // Size above 1 means an account remains besides the String entry. For example,
                // deleting A from [A, B, ""] leaves [B, ""], and B becomes current. Deleting B
                // then leaves [""], which takes the else branch.
                if (accountList.size() > 1) {
                    updateCurrentAccount((UserInfoData) accountList.get(0));
                } else {
                    // With no accounts left, the popup closes and the one-key prefetch decides
                    // where to go. Both outcomes reset the navigation graph, so there is no back
                    // path to this screen.
                    dismissPopup();
                    if(getActivity() != null && !getActivity().isFinishing()) {
                        LoadingDialogHelper.show(getActivity());
                    }
                    PhoneOneKeyLoginManager phoneOneKeyLoginManager = new PhoneOneKeyLoginManager();
                    phoneOneKeyLoginManager.prefetch(new PhoneLoginCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(boolean canOneKeyLogin, String msIsdn, String operatorType) {
                            if (PatchProxy.proxy(new Object[]{new Byte(canOneKeyLogin ? (byte) 1 : (byte) 0), msIsdn, operatorType}, this, changeQuickRedirect, false, "5343bc993c7d96092654c3811ee2d40b") != null) {
                                return;
                            }
                            LoadingDialogHelper.dismiss();
                            NavOptions options = new NavOptions.Builder().setPopUpTo(R.id.switch_account, true).build();
                            // With isNeedBackShow false navigateToPhone resets the graph to start
                            // at oneclick_login, so these pop-up options take no effect on that
                            // path.
                            navigateToPhone(msIsdn, operatorType, options, false);
                        }

                        @Override
                        public void onError(GSDKError error) {
                            if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, "cef42e11925e62c19418d58c912b3add") != null) {
                                return;
                            }
                            LoadingDialogHelper.dismiss();
                            NavOptions options = new NavOptions.Builder().setPopUpTo(R.id.switch_account, true).build();
                            if(getActivity() != null) {
                                try {
                                    // Replaces the graph with main login as its start.
                                    navigateToMain(false);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    });

                }
            }
        }

        public void handleFailure(Boolean aBoolean) {

        }
    }

    /**
     * Shows the encryptedNickname field as stored; a null account leaves the text unchanged.
     */
    private void showNickname(UserInfoData userInfo) {
        if (PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, "2b2773ef26b681c878e53469c9d714e3") != null) {
            return;
        }

        if(userInfo != null) {

            nicknameText.setText(userInfo.encryptedNickname);
        }
    }

    /**
     * Positions the popup at x 0 in the decor view with NO_GRAVITY, at the anchor's window y minus
     * offsetDp in px. For example, if 14 dp converts to 42 px, an anchor at y 600 puts the popup
     * top at 558. popupWindow must already exist, which showPopup ensures.
     */
    private void showPopupAt(View anchor) {
        if (PatchProxy.proxy(new Object[]{anchor}, this, changeQuickRedirect, false, "84f3c610cbd3c35322b759650dc78c23") != null) {
            return;
        }

        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        location[1] -= DpUtils.dip2px(ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext(), offsetDp);
        popupWindow.showAtLocation(getActivity().getWindow()
                .getDecorView(), Gravity.NO_GRAVITY, 0, location[1]);
        // Reapplies the popup's current settings to the window now showing.
        popupWindow.update();
    }

}
