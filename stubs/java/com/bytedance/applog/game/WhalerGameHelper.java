// Stand-in for the AppLog analytics SDK (com.bytedance.applog, not served): registers the device and sends events through the network client its InitConfig names.
package com.bytedance.applog.game;

public class WhalerGameHelper {
    public enum Result {
        UNCOMPLETED("uncompleted"), SUCCESS("success"), FAIL("fail");

        public final String gameResult;

        Result(String gameResult) {
            this.gameResult = gameResult;
        }
    }
}
