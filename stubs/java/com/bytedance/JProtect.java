// Stand-in for the code protector's marker (com.bytedance.JProtect, not served): marks the classes
// the protector obfuscates when the SDK is built; it does nothing at run time.
package com.bytedance;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface JProtect {
}
