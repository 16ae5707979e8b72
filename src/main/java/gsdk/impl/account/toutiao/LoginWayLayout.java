/*
 * Builds the row of login-way buttons and expands the collapsed ones on demand. populateLoginWays
 * adds one visible button per option to the given row. If there are hidden options, it stacks
 * their buttons, initially gone, plus a trailing more button in a FrameLayout kept in
 * hiddenLayout. expandHiddenWays works on that same hiddenLayout, so it must follow a populate
 * call that had hidden options. Clicks go to the listener with the option's user type, or to
 * onMoreClicked.
 */
package gsdk.impl.account.toutiao;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.account.impl.R;
import com.bytedance.ttgame.sdk.module.account.platform.api.LoginPlatformUtil;

import java.util.List;

public class LoginWayLayout {

    /**
     * Set only when populateLoginWays sees a non-empty hidden list; until then it is null.
     */
    public FrameLayout hiddenLayout;

    public void populateLoginWays(Activity activity,
                                  LinearLayout root,
                                  List<LoginOption> loginOptions,
                                  List<LoginOption> hiddenOptions,
                                  LoginWayClickListener clickListener
    ) {
        Context context = ModuleManager.INSTANCE.getService(IMainInternalService.class)
                .getAppContext();
        if (loginOptions != null && !loginOptions.isEmpty()) {
            for (final LoginOption option : loginOptions) {
                LoginWayItemView itemView = new LoginWayItemView(activity);
                itemView.setLoginIcon(
                        LoginPlatformUtil.getIconIdByUserType(context, option.userType));
                itemView.setIconTag(option.tag);
                // The lambda captures this iteration's final option, so each button reports its
                // own user type.
                itemView.setOnClickListener(view -> clickListener.onWayClicked(option.userType));
                root.addView(itemView);
            }
        }

        if (hiddenOptions != null && !hiddenOptions.isEmpty()) {
            // 添加隐藏按钮容器
            hiddenLayout = new FrameLayout(activity);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            hiddenLayout.setLayoutParams(layoutParams);
            // Hidden buttons all sit at the FrameLayout's origin and start gone; only the more
            // button, added last, shows until expansion.
            for (final LoginOption option : hiddenOptions) {
                LoginWayItemView itemView = new LoginWayItemView(activity);
                itemView.setLoginIcon(
                        LoginPlatformUtil.getIconIdByUserType(context, option.userType));
                itemView.setVisibility(View.GONE);
                itemView.setIconTag(option.tag);
                itemView.setOnClickListener(view -> clickListener.onWayClicked(option.userType));
                hiddenLayout.addView(itemView);
            }
            // The more button must be the last child, because expandHiddenWays treats the final
            // index as the button to hide.
            LoginWayItemView moreView = new LoginWayItemView(activity);
            moreView.setLoginIcon(LoginPlatformUtil.getIconIdByUserType(context, -100));
            moreView.setIconTag("more");
            moreView.setOnClickListener(view -> clickListener.onMoreClicked());
            hiddenLayout.addView(moreView);
            // 加到父容器
            root.addView(hiddenLayout);
        }
    }

    public void expandHiddenWays(HorizontalScrollView scrollView) {
        LoginEventTracker.trackMoreLoginWaysClick(0);

        // count is the number of hidden options plus one. With two hidden options, count is 3 and
        // last is 2, so children 0 and 1 become visible and the more button at index 2 is hidden.
        final int count = hiddenLayout.getChildCount();
        int last = count - 1;
        for (int i = last; i >= 0; i--) {
            if (i == last) {
                hiddenLayout.getChildAt(i).setVisibility(View.GONE);
            } else {
                hiddenLayout.getChildAt(i).setVisibility(View.VISIBLE);
            }
        }
        // With a single hidden option (count 2), that button simply takes the more button's place
        // without animation.
        if (count > 2) {

            // 三个及三个以上按钮时增加展开动画
            for (int i = last; i >= 0; i--) {
                if (i == last) {
                    hiddenLayout.getChildAt(i).setVisibility(View.GONE);
                } else {
                    hiddenLayout.getChildAt(i).setVisibility(View.VISIBLE);
                }
            }

            Context context = ModuleManager.INSTANCE.getService(IMainInternalService.class)
                    .getAppContext();
            int iconWidth = context.getResources().getDimensionPixelSize(R.dimen.gsdk_account_login_item_width);
            AnimatorSet animatorSet = new AnimatorSet();
            ValueAnimator widthAnimator =
                    ObjectAnimator.ofInt(hiddenLayout.getWidth(), iconWidth * last);
            widthAnimator.addUpdateListener(valueAnimator -> {
                hiddenLayout.getLayoutParams().width = (int) valueAnimator.getAnimatedValue();
                hiddenLayout.requestLayout();
                // Scrolling on every frame keeps the row's right end in view while the container
                // widens.
                if (scrollView != null) {
                    scrollView.scrollTo(scrollView.getWidth(), 0);
                }
            });
            AnimatorSet.Builder builder = animatorSet.play(widthAnimator);
            ObjectAnimator transX;
            // Child 0 stays put and child i slides right by i icon widths, so the stacked buttons
            // fan out side by side; the hidden more button at index last is not moved.
            for (int i = 1; i < last; i++) {
                transX = ObjectAnimator.ofFloat(hiddenLayout.getChildAt(i), "translationX",
                        0, iconWidth * i);
                builder.with(transX);
            }
            // Duration scales with the child count; for example, 4 children give 400 ms.
            animatorSet.setDuration(count * 100);
            animatorSet.start();
        }
    }
}
