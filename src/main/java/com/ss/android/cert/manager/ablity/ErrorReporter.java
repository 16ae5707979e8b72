package com.ss.android.cert.manager.ablity;

public interface ErrorReporter {
    /**
     * CertManager2 holds this; it stays null until setErrorReporter is called.
     */
    void report(Throwable e, int mark);
}
