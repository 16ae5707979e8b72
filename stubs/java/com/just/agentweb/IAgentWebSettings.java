// Stand-in for the AgentWeb library's web-settings interface (com.just.agentweb), which no
// registry serves; the SDK only hands it on, so it holds no members.
package com.just.agentweb;

public interface IAgentWebSettings {
}
