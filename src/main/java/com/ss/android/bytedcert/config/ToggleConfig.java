package com.ss.android.bytedcert.config;

/**
 * 开关配置接口
 *
 */
public interface ToggleConfig {

    
    /**
     * Shared default instance that reports enabled and not disabled.
     */
    ToggleConfig DEFAULT = new DefaultToggleConfig();
    
    /**
     * 检查功能是否已启用
     *
     * @return true表示功能已启用，false表示未启用
     */
    boolean isEnabled();
    
    /**
     * 检查功能是否已禁用
     *
     * @return true表示功能已禁用，false表示未禁用
     */
    boolean isDisabled();
}
