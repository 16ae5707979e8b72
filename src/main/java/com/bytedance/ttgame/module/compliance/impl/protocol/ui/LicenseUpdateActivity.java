/*
 * Shows the update guide as a two-item list and sends every way out through the static answer
 * method. Agree reports 1 and answers at once. Refuse reports 0 and only offers the retain dialog,
 * and back offers that dialog without any report. The retain dialog later calls answer itself, so
 * the activity stays open until one of these paths reaches answer.
 */
package com.bytedance.ttgame.module.compliance.impl.protocol.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService;
import com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolManageEvent;
import com.bytedance.ttgame.module.compliance.impl.protocol.R;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;

import gsdk.impl.compliance.protocol.ProtocolLogger;
import gsdk.impl.compliance.protocol.ProtocolUpdateAdapter;

/**
 * The protocol update guide: the update text with links to both protocols, agree or refuse.
 * Refusing first offers the retain dialog. The answer goes out as a type 6 ProtocolManageEvent.
 */
public class LicenseUpdateActivity extends Activity {
    /**
     * Kept as a field because both the refuse button and the back press ask it to show the retain
     * dialog.
     */
    private ProtocolUpdateAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gsdk_compliance_license_update);
        adapter = new ProtocolUpdateAdapter(this, Arrays.asList(
                getString(R.string.gsdk_protocol_update_item_first),
                getString(R.string.gsdk_protocol_update_item_mid)), ProtocolUpdateAdapter.typeUpdate);
        RecyclerView recyclerView = findViewById(R.id.rv_protocol);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        ProtocolLogger.reportPopProtocolShow(ProtocolUpdateAdapter.typeUpdate);
        findViewById(R.id.btn_agree).setOnClickListener(v -> {
            ProtocolLogger.reportPopProtocol(ProtocolUpdateAdapter.typeUpdate, 1);
            answer(this, true);
        });
        findViewById(R.id.btn_disagree).setOnClickListener(v -> {
            ProtocolLogger.reportPopProtocol(ProtocolUpdateAdapter.typeUpdate, 0);
            adapter.showLicenseRetainDialog(this);
        });
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; leaving always goes through the retain
        // dialog's answer.
        adapter.showLicenseRetainDialog(this);
    }

    /**
     * Agreement is stored before the event goes out, so the caller already sees no pending update.
     */
    static void answer(Activity activity, boolean agreed) {
        if (agreed) {
            ModuleManager.INSTANCE.getService(IProtocolService.class).setUserHasAgreedProtocolsUpdate();
        }
        // Any subscriber to OPEN_LICENSE_TYPE receives this answer, including PrivacyService while
        // it waits on the privacy panel.
        EventBus.getDefault().post(new ProtocolManageEvent(agreed, ProtocolManageEvent.OPEN_LICENSE_TYPE));
        // Finishes whichever activity was passed in, so the caller decides which screen closes.
        activity.finish();
    }
}
