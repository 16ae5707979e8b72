package com.ss.android.bytedcert.config;

import android.graphics.drawable.Drawable;

/**
 * 人脸活体检测设置接口
 * 定义检测界面的UI配置选项
 * 管理检测模式和各种常量
 *
 */
public interface FaceLiveSettings {
    /**
     * 是否为Web主题模式
     *
     * @return true表示为Web主题模式，false表示不是
     */
    boolean isWebThemeMode();

    /**
     * SDK初始化时是否显示加载界面
     *
     * @return true表示显示加载界面，false表示不显示
     */
    boolean isSdkInitLoading();

    /**
     * Keys into the Integer settings map. A flag counts as on only when its value is 1.
     */
    String WEB_THEME_MODE = "WEB_THEME_MODE";
    String SDK_INIT_LOADING = "SDK_INIT_LOADING";


    /**
     * 设置当前检测模式
     *
     * @param mode 检测模式
     */
    void setCurrentMode(int mode);

    /**
     * 获取当前检测模式
     *
     * @return 当前检测流程的模式
     */
    int getCurrentMode();

    /**
     * 获取进度条的宽度
     *
     * @return 进度条宽度
     */
    float getProgressWidth();

    /**
     * 获取进度条之间的间隔
     *
     * @return 进度条间隔
     */
    float getProgressGap();

    /**
     * Color keys hold ARGB ints. Width and gap are stored as Integers and widened to float when
     * read.
     */
    String SCREEN_COLOR = "SCREEN_COLOR";
    String PROGRESS_COLOR = "PROGRESS_COLOR";
    String PROGRESS_BG_COLOR = "PROGRESS_BG_COLOR";
    String PROGRESS_WIDTH = "PROGRESS_WIDTH";
    String PROGRESS_GAP = "PROGRESS_GAP";

    /**
     * 获取检测页面背景颜色
     *
     * @return 颜色值
     */
    int faceLiveScreenBgColor();

    /**
     * 获取进度条颜色
     *
     * @return 颜色值
     */
    int faceLiveProgressColor();

    /**
     * 获取进度条背景颜色
     *
     * @return 颜色值
     */
    int faceLiveProgressBgColor();

    /**
     * TEXT_SIZE is stored as an Integer and read back as a float.
     */
    String TEXT_COLOR = "TEXT_COLOR";
    String TEXT_SIZE = "TEXT_SIZE";

    /**
     * 获取文字大小
     *
     * @return 字号
     */
    float getTextSize();

    /**
     * 获取文字颜色
     *
     * @return 颜色值
     */
    int faceLiveTextColor();

    /**
     * 返回按钮类型
     */
    String RETURN_STYPE = "RETURN_STYPE";
    /**
     * Lookups match these strings exactly, so renaming a value breaks existing maps.
     */
    String NAV_BAR_COLOR = "NAV_BAR_COLOR";

    /**
     * 获取导航条背景颜色
     *
     * @return 颜色值
     */
    int faceLiveNavBarColor();

    /**
     * 是否显示返回按钮
     *
     * @return true表示显示返回按钮，false表示不显示
     */
    boolean isFaceLiveBack();

    /**
     * 获取返回按钮图标
     *
     * @return Drawable对象
     */
    Drawable faceLiveBackImage();

    /**
     * 获取背景图
     *
     * @return 背景图
     */
    @Deprecated
    Drawable getBackImage();

    /**
     * 默认实现
     */
    FaceLiveSettings DEFAULT = new DefaultFaceLiveSettings();

}
