/*
 * Supplies face-live UI settings from an Integer map keyed by the FaceLiveSettings constants,
 * using a fixed default when a key is absent or maps to null. The map is kept by reference, so
 * later changes to the caller's map show through. A null map becomes an empty one, so every getter
 * returns its default. currentMode is kept apart from the map and changes only through
 * setCurrentMode.
 */
package com.ss.android.bytedcert.config;

import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

public class DefaultFaceLiveSettings implements FaceLiveSettings {

    /**
     * Starts at 0; protected, so subclasses can set it directly.
     */
    protected int currentMode = 0;
    private final Map<String, Integer> settings;

    public DefaultFaceLiveSettings(Map<String, Integer> settings) {
        if (settings != null) {
            this.settings = settings;
        } else {
            this.settings = new HashMap<>();
        }
    }

    public DefaultFaceLiveSettings() {
        this(null);
    }

    @Override
    public int faceLiveProgressColor() {
        // The null check comes first because returning a null Integer as int would throw on
        // unboxing.
        if (settings.get(PROGRESS_COLOR) != null) {
            return settings.get(PROGRESS_COLOR);
        }
        return 0xFF2A90D7;
    }

    @Override
    public int faceLiveProgressBgColor() {
        if (settings.get(PROGRESS_BG_COLOR) != null) {
            return settings.get(PROGRESS_BG_COLOR);
        }
        return 0xFFCCCCCC;
    }

    @Override
    public float getProgressWidth() {
        // The stored Integer is widened to float, e.g. 12 becomes 12.0f; -1 is returned when the
        // key is unset.
        if (settings.get(PROGRESS_WIDTH) != null) {
            return settings.get(PROGRESS_WIDTH);
        }
        return -1;
    }

    @Override
    public float getProgressGap() {
        if (settings.get(PROGRESS_GAP) != null) {
            return settings.get(PROGRESS_GAP);
        }
        return -1;
    }

    @Override
    public int faceLiveScreenBgColor() {
        if (settings.get(SCREEN_COLOR) != null) {
            return settings.get(SCREEN_COLOR);
        }
        return 0xFFFFFFFF;
    }

    @Override
    public int faceLiveTextColor() {
        if (settings.get(TEXT_COLOR) != null) {
            return settings.get(TEXT_COLOR);
        }
        return 0xFF000000;
    }

    @Override
    public float getTextSize() {
        if (settings.get(TEXT_SIZE) != null) {
            return settings.get(TEXT_SIZE);
        }
        return -1;
    }

    /**
     * Both drawable getters return null whatever the map holds.
     */
    @Override
    public Drawable faceLiveBackImage() {
        return null;
    }

    @Deprecated
    @Override
    public Drawable getBackImage() {
        return null;
    }

    @Override
    public int faceLiveNavBarColor() {
        if (settings.get(NAV_BAR_COLOR) != null) {
            return settings.get(NAV_BAR_COLOR);
        }
        return 0xFFFFFFFF;
    }

    @Override
    public boolean isFaceLiveBack() {
        if (settings.get(RETURN_STYPE) != null) {
            // Only a stored 1 gives true, e.g. 0 or 2 gives false; an absent key gives true.
            return settings.get(RETURN_STYPE) == 1;
        }
        return true;
    }

    @Override
    public int getCurrentMode() {
        return currentMode;
    }

    @Override
    public void setCurrentMode(int mode) {
        this.currentMode = mode;
    }

    @Override
    public boolean isWebThemeMode() {
        // Unlike isFaceLiveBack, an absent key gives false here; only a stored 1 gives true.
        return !(settings.get(WEB_THEME_MODE) == null) && settings.get(WEB_THEME_MODE) == 1;
    }

    @Override
    public boolean isSdkInitLoading() {
        // An absent key gives true; otherwise only a stored 1 does.
        if (settings.get(SDK_INIT_LOADING) != null) {
            return settings.get(SDK_INIT_LOADING) == 1;
        }
        return true;
    }
}
