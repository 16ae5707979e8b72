// Stand-in for the red badge library's message handler (com.ss.android.newmedia.redbadge, not
// served); no message arrives here to hand it.
package com.ss.android.newmedia.redbadge;

public class f implements com.ss.android.message.b {
}
