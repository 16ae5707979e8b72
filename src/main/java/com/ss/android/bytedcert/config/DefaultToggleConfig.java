package com.ss.android.bytedcert.config;

/**
 * 默认开关配置实现类
 * 提供ToggleConfig接口的默认实现
 * 默认特性和功能处于启用状态
 *
 */
public class DefaultToggleConfig implements ToggleConfig {
    
    /**
     * 检查功能是否启用
     * 默认返回true，表示功能默认已启用
     *
     * @return true表示功能已启用
     */
    @Override
    public boolean isEnabled() {
        // isEnabled and isDisabled are separate methods; this default keeps them opposite.
        return true;
    }
    
    /**
     * 检查功能是否禁用
     * 默认返回false，表示功能默认未禁用
     *
     * @return false表示功能未禁用
     */
    @Override
    public boolean isDisabled() {
        return false;
    }
}
