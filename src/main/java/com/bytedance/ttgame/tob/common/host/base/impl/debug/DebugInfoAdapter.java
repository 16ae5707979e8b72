/*
 * Connects a list of DebugInfoItem rows to a RecyclerView. Each row shows a key and its value, and
 * a long press on the value copies it to the clipboard. Row layout and view ids are looked up by
 * name through DynamicR. The holder finds its two TextViews once, and each bind only sets text and
 * a listener.
 */
package com.bytedance.ttgame.tob.common.host.base.impl.debug;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.android.ClipboardCompat;
import com.bytedance.ttgame.tob.framework.dynamic_r.DynamicR;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class DebugInfoAdapter  extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ArrayList<DebugInfoItem> items;
    /**
     * The adapter stores the caller's list reference, so any later change to that list needs a
     * notify call before it shows.
     */
    public DebugInfoAdapter(ArrayList<DebugInfoItem> items) {
        this.items = items;
    }

    @Override
    public DebugInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false,
                "69cb3992923de94263013b40bf22cd48");
        if (result != null) {
            return (DebugInfoViewHolder) result.result;
        }
        // Passing parent with attachToRoot false lets the layout params apply while leaving it to
        // RecyclerView to attach the view.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(DynamicR.getResId("jaldalix_item_debug_info", "layout"), parent, false);
        return new DebugInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, position}, this, changeQuickRedirect, false,
                "cd15f68c685a3ce9b5835e845296a820") != null) {
            return;
        }
        DebugInfoViewHolder holder = (DebugInfoViewHolder)viewHolder;
        // A second patch check runs after the cast, using the typed holder as its argument.
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false,
                "e66a30bcc862f375ac77befaea6cfc75") != null) {
            return;
        }
        final DebugInfoItem item = items.get(position);
        holder.nameView.setText(item.key);
        holder.valueView.setText(item.value);
        // A new listener is set on every bind and replaces the one left on a recycled holder. It
        // captures this position's item through the final local.
        holder.valueView.setOnLongClickListener(new View.OnLongClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onLongClick(View v) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                        "3e95f4740df4b95fd99ce41f2b428f29");
                if (result != null) {
                    return (Boolean) result.result;
                }
                Context context = v.getContext();
                String valueText = item.value;
                try {
                    if (context != null) {
                        // An empty value is not copied, but the toast saying the key was copied
                        // still runs.
                        if (!StringUtils.isEmpty(valueText)) {
                            ClipboardCompat.setText(context, "", valueText);
                        }
                    }
                    // Any exception thrown here, for example by a null context, is swallowed and
                    // makes the method return false.
                    Toast.makeText(context, item.key + "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    // Returning true marks the long press as consumed.
                    return true;
                } catch (Exception ex) {
                }

                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "04c60b8e0c82ce95723ae77eee48c242");
        if (result != null) {
            return (Integer) result.result;
        }
        // A null list counts as zero rows.
        return items != null ? items.size() : 0;
    }

    /**
     * Holds the name and value TextViews of one row, found once when the view is created.
     */
    public static class DebugInfoViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView valueView;

        public DebugInfoViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(DynamicR.getResId("tv_name", "id"));
            valueView = itemView.findViewById(DynamicR.getResId("tv_value", "id"));
        }
    }
}
