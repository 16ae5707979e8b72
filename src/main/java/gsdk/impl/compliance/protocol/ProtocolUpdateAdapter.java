/*
 * RecyclerView adapter that shows a list of strings, one per row, each row inflated from
 * item_protocol_update. Row 0 is drawn as a bold heading with no padding. One row, chosen by the
 * adapter type, does not show its own string. It shows a resource text in which the bracketed user
 * agreement and privacy policy titles become clickable spans. Clicking a span writes a one-entry
 * ProtocolInfo list and an opt type into the hosting activity's intent, then opens the protocol
 * panel through IProtocolService. Each method first asks PatchProxy and returns early when a patch
 * supplies the result.
 */
package gsdk.impl.compliance.protocol;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService;
import com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolInfo;
import com.bytedance.ttgame.module.compliance.impl.protocol.R;
import com.bytedance.ttgame.module.compliance.impl.protocol.ui.LicenseRetainDialog;
import com.bytedance.ttgame.sdk.module.ui.HyperlinkClickableSpan;
import com.bytedance.ttgame.sdk.module.ui.NBDialogManagerKt;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class ProtocolUpdateAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect redirect;
    /**
     * Type codes compared with the type field to decide which row gets the link spans. They are
     * public, static and not final, so reassigning one changes the behaviour of every adapter.
     */
    public static int typeUpdate = 1;
    public static int typeRetain = 3;

    /**
     * Holder that only caches the tv_content text view of an inflated row.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_content);
        }
    }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, redirect, false, "e1ce53af6db11c9e92f6feb79a999d5d") != null) {
            return;
        }
        bindItem((ItemViewHolder) holder, position);
    }

    /**
     * Delegates to inflateItemViewHolder. viewType is passed along but does not affect the layout,
     * so all rows share one layout.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, redirect, false, "c59e186faeeeac248866b8b59b824ee9");
        if (proxy != null) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        return inflateItemViewHolder(viewGroup, viewType);
    }

    private Activity activity;
    private List<String> items;
    private int type;

    /**
     * The caller's list is stored directly, so the adapter reads whatever that list holds at bind
     * time. A null activity makes applyProtocolSpans do nothing.
     */
    public ProtocolUpdateAdapter(Activity activity, List<String> items,int type) {
        this.items = new ArrayList<>();
        this.items = items;
        this.activity = activity;
        this.type = type;
    }

    public ItemViewHolder inflateItemViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, redirect, false, "c59e186faeeeac248866b8b59b824ee9");
        if (proxy != null) {
            return (ItemViewHolder) proxy.result;
        }
        int layoutId = R.layout.item_protocol_update;
        // Inflating with attachToRoot false leaves it to RecyclerView to attach the row view
        // itself.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(layoutId, parent, false);
        return new ItemViewHolder(view);
    }

    public void bindItem(ItemViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, redirect, false, "708cc70f777ebe12491010f2237413c1") != null) {
            return;
        }
        String desc = items.get(position);
        // Row 0 is styled as the heading: padding is cleared and the bold face applied.
        if (position == 0) {
            holder.textView.setPadding(0, 0, 0, 0);
            holder.textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        // For typeUpdate with rows [title, body, note], row 1 shows the linked resource text and
        // items[1] is not displayed. For typeRetain the linked text replaces row 0. Any other type
        // shows every row as plain text.
        if (items != null && ((type == typeRetain && position == 0) || (type == typeUpdate && position == 1))) {
            applyProtocolSpans(holder.textView);
        } else {
            holder.textView.setText(desc);
        }
    }

    /**
     * One row per string in items.
     */
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, "b61c905731628150f3f99098ca295cb7");
        if (proxy != null) {
            return ((Integer) proxy.result).intValue();
        }
        return items.size();
    }

    public void applyProtocolSpans(TextView tv) {
        if (PatchProxy.proxy(new Object[]{tv}, this, redirect, false, "e72e51c2fc3dc19a98890e7b74a2d30a") != null) {
            return;
        }
        if (activity != null) {
            Context context = activity.getApplicationContext();
            String content = "";
            // typeUpdate uses the update text; every other type uses the retain text.
            if (type == ProtocolUpdateAdapter.typeUpdate) {
                content = context.getResources().getString(R.string.gsdk_protocol_update_item_mid);
            } else {
                content = context.getResources().getString(R.string.gsdk_retain_item);
            }
            // trailing zero-width space
            content += "\u200B";
            String contentFirst = context.getResources().getString(R.string.gsdk_protocol_update_item_first);
            String userlabel = context.getResources().getString(R.string.gsdk_account_user_agree);
            // A bracketed label is the left-bracket resource, then the title, then the
            // right-bracket resource. Spans are found by searching for this exact form, so the
            // content string must contain it verbatim.
            String userSplit = new StringBuffer().append(context.getResources().getString(R.string.gsdk_privacy_title_number_left)).append(userlabel).append(context.getResources().getString(R.string.gsdk_privacy_title_number_right)).toString();
            String policylabel = context.getResources().getString(R.string.gsdk_account_privacy_policy);
            String policySplit = new StringBuffer().append(context.getResources().getString(R.string.gsdk_privacy_title_number_left)).append(policylabel).append(context.getResources().getString(R.string.gsdk_privacy_title_number_right)).toString();
            Spannable spannable = Spannable.Factory.getInstance().newSpannable(content);
            // A span runs from indexOf to indexOf plus this length. For example, a 6-character
            // label found at index 10 covers indexes 10 to 16.
            int userSplitLength = userSplit.length(), policySplitLength = policySplit.length();
            // One-entry list for the user agreement, whose URL comes from the cloud service.
            ProtocolInfo info = new ProtocolInfo();
            info.protocolTitle = userlabel;
            info.protocolUrl = ModuleManager.INSTANCE.getService(ICloudService.class).userProtocolUrl();
            ArrayList<ProtocolInfo> protocolList = new ArrayList<>();
            protocolList.add(info);
            try {
                if(type == typeRetain){
                    // content.indexOf(content) is always 0, so in retain mode the whole text,
                    // including the zero-width space, is bold.
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), content.indexOf(content), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // A click opens the detail page with opt type 1. If userSplit is not found,
                // indexOf returns -1 and setSpan throws; the catch below then leaves the text view
                // without new text.
                spannable.setSpan(new HyperlinkClickableSpan(new View.OnClickListener() {
                    public static ChangeQuickRedirect redirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, redirect, false, "efd13ad0f15f8bb0b66c7a13138b7d0e") != null) {
                            return;
                        }
                        openProtocolDetail(activity, protocolList, 1);
                    }
                }, context.getResources().getColor(R.color.gsdk_account_color_press_purple), false), content.indexOf(userSplit), content.indexOf(userSplit) + userSplitLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                // The privacy policy list is built the same way, and a click on it opens the
                // detail page with opt type 2.
                ProtocolInfo info1 = new ProtocolInfo();
                info1.protocolTitle = policylabel;
                info1.protocolUrl = ModuleManager.INSTANCE.getService(ICloudService.class).privatePolicyUrl();
                ArrayList<ProtocolInfo> policyList = new ArrayList<>();
                policyList.add(info1);
                spannable.setSpan(new HyperlinkClickableSpan(v -> {
                    if (PatchProxy.proxy(new Object[]{policyList, v}, this, redirect, false, "b0be60bbcb431a67a2dd9b0097b0aba5") != null) {
                        return;
                    }
                    openProtocolDetail(activity, policyList, 2);
                }, context.getResources().getColor(R.color.gsdk_account_color_press_purple), false), content.indexOf(policySplit), content.indexOf(policySplit) + policySplitLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // The text is set only after both link spans are attached.
                tv.setText(spannable);

                if(type == typeRetain){
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextSize(16);
                }

                // Without LinkMovementMethod, taps would not reach the clickable spans.
                tv.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Exception e) {
                // Any failure in building the spans is logged through ProtocolLogger2 under the
                // readProtocol tag instead of being thrown.
                ProtocolLogger2.logError("readProtocol", "privacy protection adapter:" + e);
            }
        }
    }

    /**
     * The selection travels as extras on the activity's current intent, and the panel is opened
     * with only the activity and null. protocol_from is always typeRetain's value, whatever this
     * adapter's type. Repeated clicks overwrite the earlier extras.
     */
    public void openProtocolDetail(Activity mContext, ArrayList<ProtocolInfo> selectedInfoList, int optType) {
        if (PatchProxy.proxy(new Object[]{mContext, selectedInfoList, new Integer(optType)}, this, redirect, false, "b00ca24e2d438a0e8e243d71ffc6819b") != null) {
            return;
        }
        mContext.getIntent().putExtra("protocol_from", typeRetain);
        mContext.getIntent().putExtra("protocol_info", selectedInfoList);
        mContext.getIntent().putExtra("opt_type", optType);
        mContext.getIntent().putExtra("is_need_back", true);
        ModuleManager.INSTANCE.getService(IProtocolService.class).openProtocolPanel(mContext, null);
    }

    /**
     * Shows LicenseRetainDialog only when NBDialogManagerKt.singleTask returns false for the key
     * "LicenseRetainDialog".
     */
    public void showLicenseRetainDialog(Activity context) {
        if (PatchProxy.proxy(new Object[]{context}, this, redirect, false, "a68da101e58389b830090895a92076c5") != null) {
            return;
        }
        Bundle bundle = new Bundle();
        // A null or finishing activity skips the dialog, so nothing is shown over an activity that
        // is going away.
        if (context != null && !context.isFinishing()) {
            if(!NBDialogManagerKt.singleTask("LicenseRetainDialog")){
                new LicenseRetainDialog().show(context);
            }
        }
    }
}
