/*
 * Supplies the CPU collection settings and CPU exception thresholds to callers.
 */
package com.bytedance.apm6.cpu.config;

public interface CpuConfigHolder {

    public CpuConfig getCpuConfig();

    public CpuExceptionConfig getExceptionConfig();
}
