package com.bytedance.ttgame.tob.framework.service.annotation;

/**
 * Marker of every service that ServiceManager hands out.
 */
public interface IService {
}
