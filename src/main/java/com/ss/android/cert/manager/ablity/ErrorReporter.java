package com.ss.android.cert.manager.ablity;

public interface ErrorReporter {
    /**
     * CertManager holds this; it stays null until setErrorReporter is called.
     */
    void report(Throwable e, int mark);
}
