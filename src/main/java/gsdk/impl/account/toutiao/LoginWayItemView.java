/*
 * A single login-way button: a constraint layout that inflates item_login_way into itself and
 * offers setters for the icon image's background and tag.
 */
package gsdk.impl.account.toutiao;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.ttgame.module.account.impl.R;

public class LoginWayItemView extends ConstraintLayout {

    public LoginWayItemView(Context context) {
        super(context);
        initView(context);
    }

    public LoginWayItemView(Context context,
                            AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoginWayItemView(Context context,
                            AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private ImageView loginIcon;

    /**
     * Every constructor calls this, so loginIcon is bound before any setter runs; attachToRoot
     * true makes this view the inflated layout's parent.
     */
    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_login_way, this, true);
        loginIcon = findViewById(R.id.icon_login_way);
    }

    /**
     * Despite the name, the argument is a drawable applied as the icon's background; null leaves
     * the layout's own background in place.
     */
    public void setLoginIcon(Drawable iconId) {
        if (iconId != null) {
            loginIcon.setBackground(iconId);
        }
    }

    public void setIconTag(String iconTag) {
        if (loginIcon != null) {
            loginIcon.setTag(iconTag);
        }
    }
}
