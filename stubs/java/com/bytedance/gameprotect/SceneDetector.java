// Stand-in for part of the game-protection SDK (not served): scene detection hooks; without the
// library nothing is hooked.
package com.bytedance.gameprotect;

public class SceneDetector {
    private static final SceneDetector INSTANCE = new SceneDetector();
    private Listener listener;

    public interface Listener {
        void onScene(int code, long value1, long value2);
    }

    public static SceneDetector getInstance() {
        return INSTANCE;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean checkHook(String className, String fieldClass, String method, String field, int a, int b, int c, boolean d) {
        return false;
    }
}
