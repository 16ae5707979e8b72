/*
 * Loads the "app" section of the bundled config.json asset into a process-wide cached instance
 * that holds splash timing and launch/main activity names. The first successful call parses the
 * asset, and later calls return the cached object.
 */
package com.bytedance.ttgame.main.internal;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Map;

public class CoreDataModel {
  @SerializedName("has_splash")
  public boolean hasSplash;

  @SerializedName("global_splash_interval")
  public int globalSplashInterval;

  @SerializedName("splash_interval")
  public int splashLength;

  @SerializedName("launch_activity")
  public String launchActivityName;

  @SerializedName("main_activity")
  public String mainActivityName;

  private static CoreDataModel instance = null;

  /**
   * Synchronized so that racing first calls read and parse the asset only once.
   */
  public static synchronized CoreDataModel getInstance(Context context) {
    if (instance != null) {
      return instance;
    }
    StringBuilder stringBuilder = new StringBuilder();
    try {
      BufferedReader reader = new BufferedReader(
        new InputStreamReader(context.getAssets().open("config.json")));

      String line;
      while ((line = reader.readLine()) != null) {
        // Lines are joined without separators, which JSON parsing tolerates.
        stringBuilder.append(line);
      }
      reader.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    Gson gson = new Gson();
    // Gson returns null for empty input, which leads to the all-default instance below.
    Map map = gson.fromJson(stringBuilder.toString(), Map.class);
    if (map == null) {
      return instance = new CoreDataModel();
    }
    // The "app" entry is serialized back to JSON so that only that sub-object is bound to the
    // fields. If the entry is absent, toJson gives "null", fromJson then gives null, and the next
    // call parses the asset again.
    String appString = gson.toJson(map.get("app"));
    return instance = gson.fromJson(appString, CoreDataModel.class);
  }

}
