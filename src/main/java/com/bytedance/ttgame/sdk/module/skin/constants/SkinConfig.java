package com.bytedance.ttgame.sdk.module.skin.constants;

/**
 * The SDK pages' colour scheme: "red" when the game asks for it, otherwise the default purple.
 */
public class SkinConfig {
    public static String color;
}
