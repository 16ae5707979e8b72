package gsdk.impl.core.DEFAULT;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's server addresses by key (the test and sandbox environments' servers among them).
 */
public class ServerUrls {
    private static final Map<String, String> URLS = new HashMap<>();

    static {
        URLS.put("gsdk_server_url_boe", "https://gsdk-boe.gamesdk.example/");
        URLS.put("gsdk_server_url_sandbox", "https://gsdk-sandbox.gamesdk.example/");
        URLS.put("bsdk_server_url_sandbox", "https://bsdk-sandbox.gamesdk.example/");
        URLS.put("account_logout_url", "https://gsdk.gamesdk.example/gsdk/account/logout");
    }

    /** The address for the key; null for an unknown key. */
    public static String getUrl(String key) {
        return URLS.get(key);
    }
}
