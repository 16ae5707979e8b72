// Stand-in for the web bridge SDK com.bytedance.sdk.xbridge (not served): marks a bridge method
// class with the name pages call it by.
package com.bytedance.sdk.xbridge.annotations

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class XBridgeMethod(val name: String)
