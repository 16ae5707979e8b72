package com.bytedance.ttgame.framework.gbridge;

/**
 * A module whose {@link com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod} methods
 * the engine can call over one tunnel.
 */
public interface IBridgeModule {
    String getBridgeTunnel();
}
