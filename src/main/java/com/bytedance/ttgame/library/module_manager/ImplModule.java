package com.bytedance.ttgame.library.module_manager;

/**
 * An implementation module bundled for a component.
 */
public class ImplModule {
    public final String name;

    public ImplModule(String name) {
        this.name = name;
    }
}
