package com.bytedance.ttgame.channel;

/**
 * The class the service map names for IRocketCnApi: the channel itself, created once by
 * ModuleManager.
 */
public class Proxy__BaseCnChannel extends BaseCnChannel {
}
