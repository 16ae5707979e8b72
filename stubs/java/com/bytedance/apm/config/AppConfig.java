// Stand-in for the APM SDK's start config (com.bytedance.apm.config, not served): what its config
// listeners are handed when the APM starts.
package com.bytedance.apm.config;

public class AppConfig {
}
