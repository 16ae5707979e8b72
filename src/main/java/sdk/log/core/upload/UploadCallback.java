package sdk.log.core.upload;

/**
 * What an upload task reports to; the uploader's {@link Uploader.ResultCallback} is the one kind.
 */
public interface UploadCallback {
}
