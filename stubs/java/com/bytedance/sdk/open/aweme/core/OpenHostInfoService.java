// Stand-in for the Douyin open SDK (not served, a sign-in service): without the Douyin app, an authorization answers "not installed" through the caller's entry activity.
package com.bytedance.sdk.open.aweme.core;

import android.util.SparseArray;

/** What the SDK asks of the host app: device id, app id, channel, app name, versions, install id. */
public interface OpenHostInfoService {
    String a();

    String b();

    String c();

    String d();

    String e();

    String f();

    String g();

    String h();

    SparseArray<String> i();
}
