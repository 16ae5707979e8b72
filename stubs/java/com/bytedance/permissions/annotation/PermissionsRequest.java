// Stand-in for the permission audit SDK's marker annotation (not served): names the scene of a
// method that requests permissions.
package com.bytedance.permissions.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface PermissionsRequest {
    String scene();

    boolean forceAllPermissionsRequest() default false;
}
