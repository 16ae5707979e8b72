// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// the share panel: one button a panel item and a cancel button, over the activity.
package com.bytedance.ug.sdk.share.impl.ui.panel;

import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bytedance.ug.sdk.share.api.panel.PanelContent;

public class c extends Dialog {
    private boolean byItem;

    public c(PanelContent content, float dimAmount) {
        super(content.activity);
        LinearLayout layout = new LinearLayout(content.activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (PanelContent.Item item : content.items) {
            layout.addView(button(item.label, v -> {
                byItem = true;
                dismiss();
                if (content.callback != null) {
                    content.callback.onClick(item);
                }
            }));
        }
        layout.addView(button(content.activity.getString(android.R.string.cancel), v -> dismiss()));
        setContentView(layout);
        getWindow().setDimAmount(dimAmount);
        setOnShowListener(d -> {
            if (content.callback != null) {
                content.callback.onShow();
            }
        });
        // The dialog posts its dismissal, so an item's click is heard before it.
        setOnDismissListener(d -> {
            if (content.callback != null) {
                content.callback.onDismiss(byItem);
            }
        });
    }

    private Button button(String text, android.view.View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }
}
