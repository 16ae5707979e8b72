package com.ss.android.bytedcert.cvlibrary;

public final class R {
    private R() {}
}
