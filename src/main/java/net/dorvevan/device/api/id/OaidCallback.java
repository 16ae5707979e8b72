package net.dorvevan.device.api.id;

/**
 * OAID 回调接口
 * <p>
 * Callback interface for the OAID.
 */
public interface OaidCallback {

    /**
     * 获取 OAID 成功
     * <p>
     * Gets the identifier successfully.
     *
     * @param oaid 标识设备的 OAID
     */
    void onSuccess(String oaid);

    /**
     * 获取 OAID 失败
     *
     * @param exception 发生异常时抛出的异常
     */
    void onError(Exception exception);
}
