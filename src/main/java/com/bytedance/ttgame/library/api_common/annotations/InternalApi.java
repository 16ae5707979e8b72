/*
 * Runtime-retained marker for classes and methods, whose value carries a warning message;
 * annotation sites that give no value get the default text.
 */
package com.bytedance.ttgame.library.api_common.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 内部 API 专用注解，游戏请不要调用
 *
 */
@Target({ElementType.TYPE, ElementType.METHOD})//注解使用在：类，接口（包括注解类型）或enum，方法
@Retention(RetentionPolicy.RUNTIME)
public @interface InternalApi {

    String value() default "你使用到了 GSDK 的内部 API，这些 API 仅仅用于内部使用，游戏请不要调用。";

}
