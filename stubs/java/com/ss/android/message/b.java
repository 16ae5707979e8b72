// Stand-in for the push message library's handler type (com.ss.android.message, not served): the
// handlers the push configuration lists (the red badge); no message arrives here to hand them.
package com.ss.android.message;

public interface b {
}
