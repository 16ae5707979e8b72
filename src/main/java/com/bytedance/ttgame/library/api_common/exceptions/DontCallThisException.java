/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package com.bytedance.ttgame.library.api_common.exceptions;

public class DontCallThisException extends RuntimeException {

    public DontCallThisException(String msg) {
        super(msg);
    }
}
