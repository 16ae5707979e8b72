/*
 * Room type converters that store list fields as JSON text through Gson and rebuild them when
 * read. Each pair maps null to null in both directions.
 */
package com.bytedance.ttgame.module.database.api;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * List columns are stored as JSON text.
 */
public class DbConverters {
    /**
     * One Gson instance, shared by every converter method.
     */
    private static final Gson GSON = new Gson();

    @TypeConverter
    public static String fromIntList(List<Integer> list) {
        // An empty list becomes "[]", not null, so an empty list and a null list stay distinct in
        // the column.
        return list == null ? null : GSON.toJson(list);
    }

    @TypeConverter
    public static List<Integer> toIntList(String json) {
        // The anonymous TypeToken subclass keeps the List<Integer> element type, which erasure
        // would otherwise lose. Without it, Gson would have no element type to decode into.
        return json == null ? null : GSON.fromJson(json, new TypeToken<List<Integer>>() {}.getType());
    }

    @TypeConverter
    public static String fromConnectInfos(List<ConnectInfoDataNew> list) {
        return list == null ? null : GSON.toJson(list);
    }

    @TypeConverter
    public static List<ConnectInfoDataNew> toConnectInfos(String json) {
        // Each JSON object becomes one ConnectInfoDataNew, matched by field name or by its
        // SerializedName.
        return json == null ? null : GSON.fromJson(json, new TypeToken<List<ConnectInfoDataNew>>() {}.getType());
    }
}
