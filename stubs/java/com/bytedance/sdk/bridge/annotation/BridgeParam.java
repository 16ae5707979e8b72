// Stand-in for the web JS bridge SDK (not served), through which web pages call methods of the app:
// marks a parameter that gets the page's parameter of that name ("__all_params__": all of them).
package com.bytedance.sdk.bridge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface BridgeParam {
    String value();
}
