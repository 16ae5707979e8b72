/*
 * Wraps a value with the status of its loading. The private constructor leaves the three factories
 * as the only way to build one, and only error sets a message. equals compares status, data and
 * message through ObjectUtils.isEqual.
 */
package com.bytedance.ttgame.tob.common.host.framework.network;

import com.bytedance.ttgame.tob.common.host.framework.util.ObjectUtils;

/**
 * A value with the state of its loading: success, error (with a message) or loading.
 */
public class Resource<T> {
    public enum Status {
        SUCCESS, ERROR, LOADING
    }

    public final Status status;
    public final T data;
    public final String message;

    private Resource(Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    /**
     * success and loading store a null message.
     */
    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    public static <T> Resource<T> error(String message, T data) {
        return new Resource<>(Status.ERROR, data, message);
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, data, null);
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false; the type argument is not
        // checked.
        if (!(o instanceof Resource)) {
            return false;
        }
        Resource<?> other = (Resource<?>) o;
        return status == other.status && ObjectUtils.isEqual(data, other.data) && ObjectUtils.isEqual(message, other.message);
    }

    @Override
    public int hashCode() {
        // Leaves message out of the hash, which still agrees with equals: for example, error("a",
        // x) and error("b", x) are not equal but share a hash.
        return status.hashCode() * 31 + (data == null ? 0 : data.hashCode());
    }
}
