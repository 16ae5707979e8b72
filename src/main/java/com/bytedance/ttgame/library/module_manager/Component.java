package com.bytedance.ttgame.library.module_manager;

import java.util.HashMap;
import java.util.Map;

/**
 * One feature of the SDK with the implementation and api modules bundled for it, by name.
 */
public class Component {
    private final Map<String, ImplModule> impls = new HashMap<>();
    private final Map<String, ApiModule> apis = new HashMap<>();

    public Map<String, ImplModule> getImpls() {
        return impls;
    }

    public Map<String, ApiModule> getApis() {
        return apis;
    }
}
