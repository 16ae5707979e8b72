/*
 * Constants giving the cloud message module's application ID, release build type and disabled
 * debugging.
 */
package com.example.cloudmessage;

/** 云消息模块的构建配置。 */
public final class CloudMessageConfig {

    public static final String applicationId = "com.example.cloudmessage";
    public static final String buildType = "release";

    public static final boolean debugEnabled = false;
}
