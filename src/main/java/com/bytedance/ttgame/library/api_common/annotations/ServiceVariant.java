/*
 * Runtime-retained type annotation naming a variant string that reflection can read; sites that
 * omit it get the variant "default".
 */
package com.bytedance.ttgame.library.api_common.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})//注解使用在类，接口（包括注解类型）或enum
@Retention(RetentionPolicy.RUNTIME)
public @interface ServiceVariant {

    String variant() default "default";

}
