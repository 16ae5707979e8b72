// Stand-in for the push manager's client handler type (com.ss.android.pushmanager, not served);
// no message arrives here to hand it.
package com.ss.android.pushmanager;

public interface c {
}
