/*
 * Common type for advertising ID sources, such as the Google one that DeviceIdFactory returns,
 * which report through AdvertisingIdCallback.
 */
package net.dorvevan.device.api.id;

public interface AdvertisingIdProvider {
    boolean isSupported();
    void getAdvertisingId(AdvertisingIdCallback callback);
}
