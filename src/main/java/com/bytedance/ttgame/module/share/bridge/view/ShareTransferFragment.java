package com.bytedance.ttgame.module.share.bridge.view;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.ttgame.framework.gbridge.spi.ServiceManager;
import com.bytedance.ttgame.module.share.api.IShareService;
import com.bytedance.ttgame.module.share.bridge.ShareModule;

/**
 * A fragment without a view that the bridge adds to the game's activity for one share: once added
 * it starts the share from its arguments, it takes the results the channels' apps hand back to
 * the activity, and it removes itself when the share is over.
 */
public class ShareTransferFragment extends Fragment {

    public static ShareTransferFragment getInstance(Bundle bundle) {
        ShareTransferFragment fragment = new ShareTransferFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment restored with its activity does not share a second time.
        if (savedInstanceState != null) {
            removeFragment();
            return;
        }
        Bundle args = getArguments();
        ShareModule.doShare(args.getString("tunnel"), getActivity(), args.getBoolean("userPanel"), args.getString("panelId"),
                args.getString("title"), args.getString("desc"), args.getString("imagePath"), args.getString("thumbImagePath"),
                args.getString("imageUrl"), args.getString("webPageUrl"), args.getString("videoUrl"), args.getString("videoPath"),
                args.getInt("contentType"), args.getInt("shareSource"),
                args.getString("aweUniqueId"), args.getString("aweHashtag"), args.getString("aweExtraJson"),
                args.getString("weiboSgName"), args.getString("weiboSecName"), args.getString("weiboExparam"),
                args.getString("taptapGroupLabelId"), args.getStringArrayList("taptapHashtagIds"), this, args.getString("imageCode"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ServiceManager.get().getService(IShareService.class).handleShareResultOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ServiceManager.get().getService(IShareService.class).onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
    }

    /**
     * May be called from any thread and more than once.
     */
    public void removeFragment() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (isAdded()) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        });
    }
}
