package sdk.log.core.upload;

public class Uploader {

    /**
     * Hears an upload's outcome on the main thread: failure code 0 when there is no network, 1 when
     * the request threw.
     */
    public interface ResultCallback extends UploadCallback {
        void onSuccess();

        void onFailure(int code);
    }
}
