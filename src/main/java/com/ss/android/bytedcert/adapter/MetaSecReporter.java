/*
 * Forwards parameter callbacks to the security SDK. setParam reports a value to the manager looked
 * up by name, and removeParam turns two camera event names into posted business events. Every
 * failure is caught and printed, so callers never see an exception.
 */
package com.ss.android.bytedcert.adapter;

import com.bytedance.mobsec.metasec.ml.MSManager;
import com.bytedance.mobsec.metasec.ml.MSManagerUtils;
import com.ss.android.bytedcert.config.ParamCallback;

public class MetaSecReporter implements ParamCallback {
    @Override
    public void setParam(String param, String value) {
        try {
            MSManager manager = MSManagerUtils.get(param);
            manager.report(value);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void removeParam(String param, String value) {
        // A null value throws when switched on and, like a failed manager lookup, ends in the
        // outer catch. Values other than the two cases post nothing.
        try {
            MSManager manager = MSManagerUtils.get(param);
            switch (value) {
                case "camera_create":
                    try {
                        MSManagerUtils.MSBusinessHelper helper = new MSManagerUtils.MSBusinessHelper(0, 0, null);
                        manager.postEventMessage(helper);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    break;
                case "camera_preview":
                    try {
                        MSManagerUtils.MSBusinessHelper helper = new MSManagerUtils.MSBusinessHelper(0, 1, null);
                        manager.postEventMessage(helper);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    break;

            }

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
