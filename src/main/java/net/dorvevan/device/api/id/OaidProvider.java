/*
 * Common type for the vendor OAID providers that DeviceIdFactory builds, which deliver their
 * results through OaidCallback.
 */
package net.dorvevan.device.api.id;

public interface OaidProvider {

    boolean isSupported();

    void getOaid(OaidCallback callback);

}
