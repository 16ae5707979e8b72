/*
 * One check reporting whether support is available for a given Context.
 */
package com.ss.android.cert.manager.api;

import android.content.Context;

public interface CertChecker {

    boolean isSupported(Context context);

}
