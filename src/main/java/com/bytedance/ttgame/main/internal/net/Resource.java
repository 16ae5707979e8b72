/*
 * Immutable result wrapper that pairs a payload with one of three states and optional diagnostics.
 * Callers build it only through the static factories, since both constructors are private. Success
 * sets no message, error carries a message and may add a log id, cause and request URL, and
 * loading carries only data. Equality and hashing use status, data, message and logId.
 */
package com.bytedance.ttgame.main.internal.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.ttgame.framework.module.util.Objects;

public class Resource<T> {
	@NonNull
	public final Status status;

	@NonNull
	public final T data;
	@Nullable
	public final String message;
	@Nullable
	public final Throwable throwable;
	@Nullable
	public final String requestUrl;
	@Nullable
	public final String logId;

	/**
	 * The printed form leaves out throwable and requestUrl, so a logged error shows its message
	 * and logId but not its cause.
	 */
	@Override
	public String toString() {
		return "Resource{" +
				"status=" + status +
				", data=" + data +
				", message='" + message + '\'' +
				", logId=" + logId +
				'}';
	}

	public enum Status {SUCCESS, ERROR, LOADING}

	/**
	 * Short form used by most factories, with throwable and requestUrl always null here; only the
	 * five-argument error factory reaches the full constructor below.
	 */
	private Resource(@NonNull Status status, @NonNull T data, @Nullable String message, @Nullable String logId) {
		this.status = status;
		this.data = data;
		this.message = message;
		this.logId = logId;
		this.throwable = null;
		this.requestUrl = null;
	}
	private Resource(@NonNull Status status, @NonNull T data, @Nullable String message, @Nullable String logId, @Nullable Throwable throwable, @Nullable String requestUrl) {
		this.status = status;
		this.data = data;
		this.message = message;
		this.logId = logId;
		this.throwable = throwable;
		this.requestUrl = requestUrl;
	}

	public static <T> Resource<T> success(@NonNull T data) {
		return new Resource<>(Status.SUCCESS, data, null, null);
	}

	public static <T> Resource<T> success(@NonNull T data, @Nullable String logId) {
		return new Resource<>(Status.SUCCESS, data, null, logId);
	}

	public static <T> Resource<T> error(String msg, @Nullable T data) {
		return new Resource<>(Status.ERROR, data, msg, null);
	}
	public static <T> Resource<T> error(String msg, @Nullable T data, @Nullable String logId) {
		return new Resource<>(Status.ERROR, data, msg, logId);
	}
	public static <T> Resource<T> error(String msg, @Nullable T data, @Nullable String logId, @Nullable Throwable throwable, @Nullable String requestUrl) {
		return new Resource<>(Status.ERROR, data, msg, logId, throwable, requestUrl);
	}

	public static <T> Resource<T> loading(@Nullable T data) {
		return new Resource<>(Status.LOADING, data, null, null);
	}

	/**
	 * Two results that differ only in throwable or requestUrl compare equal, which matches
	 * hashCode, since it hashes the same four fields.
	 */
	@Override
	public boolean equals(@Nullable Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Resource<?> resource = (Resource<?>) o;
		return status == resource.status &&
				Objects.equals(data, resource.data) &&
				Objects.equals(message, resource.message) &&
				Objects.equals(logId, resource.logId);
	}

	@Override
	public int hashCode() {
		return Objects.hash(status, data, message, logId);
	}
}
