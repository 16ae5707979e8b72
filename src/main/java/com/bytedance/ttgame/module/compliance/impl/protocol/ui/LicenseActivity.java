package com.bytedance.ttgame.module.compliance.impl.protocol.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolInfo;
import com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolManageEvent;
import com.bytedance.ttgame.module.compliance.impl.protocol.R;
import com.bytedance.ttgame.sdk.module.core.internal.Constants;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import gsdk.impl.compliance.protocol.ProtocolHelper;
import gsdk.impl.compliance.protocol.ProtocolLogger;

/**
 * The native protocol page, opened when the dynamic panel cannot be shown. It reads the same
 * bundle the panel would: the protocols to list, which one to show first (opt_type 1 user
 * agreement, 2 privacy policy), and the flags for back, close event and the privacy guide. In the
 * privacy guide the answer goes out as a type 6 ProtocolManageEvent.
 */
public class LicenseActivity extends Activity {
    private static final String CARD = "protocol";

    private WebView webView;
    private boolean needCloseEvent;
    private boolean privacyPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gsdk_compliance_license_activity);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        privacyPage = extras.getBoolean("open_privacy_page", false);
        needCloseEvent = extras.getBoolean("is_need_close_event", false);
        webView = findViewById(R.id.wv_content);
        ((TextView) findViewById(R.id.tv_title)).setText(privacyPage
                ? R.string.gsdk_compliance_privacy_title : R.string.gsdk_compliance_protocol_title);

        ArrayList<ProtocolInfo> protocols = (ArrayList<ProtocolInfo>) extras.getSerializable("protocol_info");
        LinearLayout list = findViewById(R.id.ll_protocols);
        if (protocols != null) {
            for (final ProtocolInfo info : protocols) {
                TextView item = new TextView(this);
                item.setText(getString(R.string.gsdk_privacy_title_number_left) + info.protocolTitle
                        + getString(R.string.gsdk_privacy_title_number_right));
                item.setOnClickListener(v -> webView.loadUrl(info.protocolUrl));
                list.addView(item);
            }
            int optType = extras.getInt("opt_type", 3);
            if (!protocols.isEmpty()) {
                webView.loadUrl(protocols.get(optType == 2 && protocols.size() > 1 ? 1 : 0).protocolUrl);
            }
        }

        findViewById(R.id.btn_back).setVisibility(extras.getBoolean("is_need_back", false) ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_back).setOnClickListener(v -> {
            ProtocolLogger.reportCardBack(CARD);
            close();
        });
        findViewById(R.id.btn_close).setVisibility(privacyPage ? View.GONE : View.VISIBLE);
        findViewById(R.id.btn_close).setOnClickListener(v -> {
            ProtocolLogger.reportCardClose(CARD);
            close();
        });
        findViewById(R.id.btn_agree).setVisibility(privacyPage ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_agree).setOnClickListener(v -> answer(true));
        findViewById(R.id.btn_disagree).setVisibility(privacyPage ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_disagree).setOnClickListener(v -> answer(false));
        if (privacyPage || extras.getInt(Constants.SEND_EVENT_AGREEMENT, 0) == 1) {
            ProtocolLogger.reportAgreementShow();
        }
    }

    @Override
    public void onBackPressed() {
        // The privacy guide waits for an answer unless its caller listens for the close event.
        if (privacyPage && !needCloseEvent) {
            return;
        }
        close();
    }

    /**
     * Leaving the page tells the caller only when it asked for the close event.
     */
    private void close() {
        if (needCloseEvent) {
            ProtocolHelper.INSTANCE.logProtocolEvent();
        }
        finish();
    }

    private void answer(boolean agreed) {
        if (agreed) {
            ProtocolLogger.reportAgreementSuccess();
        }
        EventBus.getDefault().post(new ProtocolManageEvent(agreed, ProtocolManageEvent.OPEN_LICENSE_TYPE));
        finish();
    }
}
