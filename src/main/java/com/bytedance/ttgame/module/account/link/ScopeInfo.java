/*
 * Scope settings passed to linkAuth: scope sets, an extra Bundle, a token flag, and platformCode
 * defaulting to 4.
 */
package com.bytedance.ttgame.module.account.link;

import android.os.Bundle;

import java.util.Set;

public class ScopeInfo {

    public Set<String> scope;
    public Set<String> optionalScopeSelected;
    public Set<String> optionalScopeNotSelected;
    public Bundle extra;
    public int platformCode = 4;
    public boolean isNeedAnEncryptionToken;

}
