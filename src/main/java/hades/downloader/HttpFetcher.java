package hades.downloader;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;

/**
 * One HTTP fetch for the downloader: execute3 sends the request and waits for the headers, the
 * body is then read from getStream.
 */
public interface HttpFetcher {
    void execute3(String url, JSONObject headers, String ipList) throws IOException;

    int getStatusCode();

    String getHeader(String name);

    void release();

    void cancel();

    InputStream getStream() throws IOException;
}
