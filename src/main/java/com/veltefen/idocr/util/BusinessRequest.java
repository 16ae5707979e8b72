/*
 * Sends JSON requests on a background HttpPostThread and maps the server's JSON reply to
 * ResponseCallback methods by its code field. sendRequest posts to /busi/connect.do, and
 * sendExchangeRequest posts to the URL built by buildExchangeUrl from the session id. Code 4401
 * passes sessionId and data, 4499 passes data as an error, and any other code passes the code
 * itself as an error; exchange replies also map 4411 to onRetry with reqid. A reply that is not
 * JSON or lacks a field read below ends in onFailure.
 */
package com.veltefen.idocr.util;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessRequest {
    public static void sendRequest(String baseUrl, JSONObject data, final ResponseCallback callback) {
        HttpPostThread postThread = new HttpPostThread(baseUrl + "/busi/connect.do",
                data.toString(),
                new ResultHandler(new ResponseListener()
        {
            public void onDone() {
                callback.onFailure();
            }

            public void onResult(String response) {
                try {
                    JSONObject res = new JSONObject(response);
                    // All three fields are read before the code is checked, so a reply without
                    // sessionId fails even when its code is 4499.
                    String status = (String) res.get("code");
                    String payload = (String) res.get("data");
                    String sessionId = (String) res.get("sessionId");

                    if (status.equals("4499")) {
                        callback.onError(payload);
                    } else if (status.equals("4401")) {
                        callback.onSessionData(sessionId, payload);
                    } else {
                        // Unknown codes pass the code string itself, not the data.
                        callback.onError(status);
                    }
                } catch (JSONException e) {
                    callback.onFailure();
                }
            }
        }));
        postThread.start();
    }

    public static void sendExchangeRequest(String url, JSONObject data, String sessionId, final ResponseCallback callback) {
        String route = buildExchangeUrl(url, sessionId);
        HttpPostThread postThread = new HttpPostThread(route,
                data.toString(),
                new ResultHandler(new ResponseListener()
        {
            public void onDone() {
                callback.onFailure();
            }

            public void onResult(String response) {
                try {
                    JSONObject res = new JSONObject(response);
                    String status = (String) res.get("code");
                    String content = (String) res.get("data");
                    String sessionId = (String) res.get("sessionId");

                    if (status.equals("4499")) {
                        callback.onError(content);
                    } else if (status.equals("4411")) {
                        // reqid is read only for 4411; if it is absent, the JSONException leads to
                        // onFailure.
                        callback.onRetry((String) res.get("reqid"));
                    } else if (status.equals("4401")) {
                        callback.onSessionData(sessionId, content);
                    } else {
                        callback.onError(status);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure();
                }
            }
        }));
        postThread.start();
    }

    /**
     * For example, base "base" and session "abc" give base/busi/exchange/abc; a null sessionId
     * becomes the text null.
     */
    public static String buildExchangeUrl(String baseUrl, String sessionId) {
        return baseUrl + "/busi/exchange/" + sessionId;
    }
}
