/*
 * Builds one Room database on tt_channel.db with ModuleManager's app context and shares it through
 * a lazily created singleton, reached as getInstance().getSdkDatabase().
 */
package com.bytedance.ttgame.channel.dao;

import androidx.room.Room;

import com.bytedance.ttgame.library.module_manager.ModuleManager;

/**
 * Opens the channel database once per process.
 */
public class ChannelDbManager {
    private static final String DB_NAME = "tt_channel.db";
    private static volatile ChannelDbManager instance;

    private final ChannelDatabase sdkDatabase;

    private ChannelDbManager() {
        sdkDatabase = Room.databaseBuilder(ModuleManager.getAppContext(), ChannelDatabase.class, DB_NAME).build();
    }

    public static ChannelDbManager getInstance() {
        if (instance == null) {
            synchronized (ChannelDbManager.class) {
                // Checked again under the lock so that racing threads build only one database;
                // volatile lets the unlocked check see the finished instance.
                if (instance == null) {
                    instance = new ChannelDbManager();
                }
            }
        }
        return instance;
    }

    public ChannelDatabase getSdkDatabase() {
        return sdkDatabase;
    }
}
