// Stand-in for the APM service API (com.bytedance.services.apm.api, not served): supplies the
// compression dictionary, or null when it has none.
package com.bytedance.services.apm.api;

public interface DictionaryProvider {
    byte[] getDictionary();
}
