// Stand-in for the APM SDK's context (com.bytedance.apm, not served): the user session a host
// would give the APM; the APM's start is not in the tree, so there is none.
package com.bytedance.apm;

public class ApmContext {

    public interface UserSession {
        long getUid();

        String getSessionId();
    }

    public static UserSession getUserSession() {
        return null;
    }
}
