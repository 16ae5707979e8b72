/*
 * Receives the result of one advertising ID lookup: either the ID string or the exception.
 */
package net.dorvevan.device.api.id;

public interface AdvertisingIdCallback {
    void onSuccess(String id);
    void onError(Exception exception);
}
