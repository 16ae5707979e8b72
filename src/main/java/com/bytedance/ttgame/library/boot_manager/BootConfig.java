/*
 * Holds the settings for the boot framework: three executors, a downgrade flag, the application
 * context, the SDK config and an optional task monitor. Instances are meant to come from Builder,
 * which collects values through chained setters and checks the required ones in build(). The
 * public constructor does no checks and leaves the monitor null. Once built, the object only
 * exposes getters, so its values are fixed apart from the monitor that build() sets.
 */
package com.bytedance.ttgame.library.boot_manager;

import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;

import java.util.concurrent.Executor;

/**
 * 启动框架配置
 *
 */
public class BootConfig {

    private Executor mainExecutor       = null;
    private Executor serialExecutor     = null;
    private Executor idleExecutor       = null;
    private boolean  downgrade          = false;
    private Context context             = null;
    private SdkConfig sdkConfig         = null;
    /**
     * Unlike the other fields, the monitor is not a constructor argument; it stays null unless
     * Builder.build() assigns it.
     */
    private IBootTaskMonitor taskMonitor   = null;

    public BootConfig(Executor mainExecutor,
                       Executor serialExecutor,
                       Executor idleExecutor,
                       boolean downgrade,
                       Context context,
                       SdkConfig sdkConfig){
        this.mainExecutor = mainExecutor;
        this.serialExecutor = serialExecutor;
        this.idleExecutor = idleExecutor;
        this.downgrade = downgrade;
        this.context = context;
        this.sdkConfig = sdkConfig;
    }

    public Executor getMainExecutor() {
        return mainExecutor;
    }

    public Executor getSerialExecutor() {
        return serialExecutor;
    }

    public Executor getIdleExecutor() {
        return idleExecutor;
    }

    public boolean isDowngrade() {
        return downgrade;
    }

    /**
     * May return null when no monitor was given to the Builder, so callers must check before
     * reporting to it.
     */
    public IBootTaskMonitor getTaskMonitor() {
        return taskMonitor;
    }

    public Context getContext() {
        return context;
    }

    public SdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public static class Builder {
        private Executor mainExecutor = null;
        private Executor serialExecutor = null;
        private Executor idleExecutor = null;
        private boolean downgrade = false;
        private Context context = null;
        private SdkConfig sdkConfig = null;
        private IBootTaskMonitor taskMonitor   = null;

        public Builder() {

        }

        public Builder mainExecutor(Executor mainExecutor) {
            this.mainExecutor = mainExecutor;
            return this;
        }

        public Builder serialExecutor(Executor serialExecutor) {
            this.serialExecutor = serialExecutor;
            return this;
        }

        public Builder idleExecutor(Executor idleExecutor) {
            this.idleExecutor = idleExecutor;
            return this;
        }

        public Builder downgrade(boolean downgrade) {
            this.downgrade = downgrade;
            return this;
        }

        /**
         * Keeps the application context so the config does not hold a shorter-lived context such
         * as an Activity; a null argument throws NullPointerException here, before build() runs.
         */
        public Builder context(Context context) {
            this.context = context.getApplicationContext();
            return this;
        }

        public Builder sdkConfig(SdkConfig sdkConfig){
            this.sdkConfig = sdkConfig;
            return this;
        }

        public Builder setTaskMonitorImpl(IBootTaskMonitor taskMonitor) {
            this.taskMonitor = taskMonitor;
            return this;
        }

        /**
         * Checks required values in the order mainExecutor, serialExecutor, idleExecutor, context,
         * sdkConfig, and throws IllegalArgumentException naming the first one missing; downgrade
         * defaults to false and the monitor is optional.
         */
        public BootConfig build() {
            if (mainExecutor == null) {
                throw new IllegalArgumentException("mainExecutor不能为空");
            }
            if (serialExecutor == null) {
                throw new IllegalArgumentException("serialExecutor不能为空");
            }
            if (idleExecutor == null) {
                throw new IllegalArgumentException("idleExecutor不能为空");
            }
            if (context == null) {
                throw new IllegalArgumentException("context不能为空");
            }
            if (sdkConfig == null) {
                throw new IllegalArgumentException("sdkConfig不能为空");
            }


            BootConfig config = new BootConfig(mainExecutor, serialExecutor, idleExecutor, downgrade, context, sdkConfig);
            // The monitor is assigned after construction because the constructor has no parameter
            // for it; skipping a null keeps the field's null default.
            if(taskMonitor != null){
                config.taskMonitor = taskMonitor;
            }
            return config;
        }
    }
}
