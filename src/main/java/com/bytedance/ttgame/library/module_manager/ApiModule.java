package com.bytedance.ttgame.library.module_manager;

/**
 * An api module bundled for a component.
 */
public class ApiModule {
    public final String name;

    public ApiModule(String name) {
        this.name = name;
    }
}
