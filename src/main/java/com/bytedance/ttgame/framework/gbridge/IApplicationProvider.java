package com.bytedance.ttgame.framework.gbridge;

import android.app.Activity;
import android.app.Application;

/**
 * What bridge modules may ask of the game's application.
 */
public interface IApplicationProvider {
    Activity getCurrentActivity();

    Application getApplication();
}
