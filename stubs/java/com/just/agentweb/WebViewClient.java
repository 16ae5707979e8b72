// Stand-in for the AgentWeb library's WebViewClient (com.just.agentweb), which no registry serves:
// the platform's client is what it adds to.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
