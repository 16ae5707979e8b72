// Stand-in for the anti-fraud SDK's per-app manager (com.bytedance.mobsec.metasec, not served):
// the SDK is not rebuilt, so reports and business events are accepted and go nowhere.
package com.bytedance.mobsec.metasec.ml;

public class MSManager {
    public void report(String scene) {
    }

    public void postEventMessage(MSManagerUtils.MSBusinessHelper helper) {
    }
}
