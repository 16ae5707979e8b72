// The server stand-in's paths for the hot-fix patch config and the monitor collector.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlumbingRoutes {

    public static void register(StubServer s) {
        // The patches published for an app id (state "patches:<aid>", a JSON array); none are
        // published here, so every app gets the empty list.
        s.route("/frankie/v1/patch/config", request -> {
            String aid = request.param("aid");
            Object published = s.state.get("patches:" + aid);
            JSONObject answer = new JSONObject();
            answer.put("message", "success");
            answer.put("aid", aid);
            answer.put("data", published == null ? new JSONArray() : new JSONArray(published.toString()));
            return StubServer.Response.json(answer);
        });
        // Monitor batches: each event is kept under state "monitor_events"; the answer counts them.
        s.route("/monitor/collect/", request -> {
            JSONArray data = new JSONObject(request.bodyText()).optJSONArray("data");
            if (data == null) {
                return StubServer.Response.status(400);
            }
            @SuppressWarnings("unchecked")
            List<Object> events = (List<Object>) s.state.computeIfAbsent("monitor_events",
                    k -> new CopyOnWriteArrayList<>());
            for (int i = 0; i < data.length(); i++) {
                events.add(data.get(i).toString());
            }
            JSONObject answer = new JSONObject();
            answer.put("message", "success");
            answer.put("received", data.length());
            return StubServer.Response.json(answer);
        });
    }
}
