package com.bytedance.ttgame.framework.gbridge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a bridge method the engine calls by {@link #callName}. A sync method answers with its
 * return value; the others answer later through their GBridgeContext.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface GBridgeMethod {
    String callName();

    boolean sync() default false;
}
