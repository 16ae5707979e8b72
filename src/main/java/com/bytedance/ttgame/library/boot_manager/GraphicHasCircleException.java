package com.bytedance.ttgame.library.boot_manager;

/**
 * Thrown when the tasks' dependOns form a cycle, so no order can run them.
 */
public class GraphicHasCircleException extends RuntimeException {
    public GraphicHasCircleException(String message) {
        super(message);
    }
}
