/*
 * Two log modes, L0 and L1; the constructor ignores its level argument.
 */
package sdk.log.core;

import com.meituan.robust.ChangeQuickRedirect;

public enum Mode {
    L0(0),
    L1(1);

    public static ChangeQuickRedirect changeQuickRedirect;

    Mode(int level) {}
}
