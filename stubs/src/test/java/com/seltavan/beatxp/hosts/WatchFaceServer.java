package com.seltavan.beatxp.hosts;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the watch face server: answers the face requests of the app's data API
 * ("getWatch", "getWatchMore", "getWatchzip", reached through AccountApiServer at
 * ConfigureServiceUtils.BASE_URL) from the categories, faces and custom templates a test gives it,
 * serves their files under /files/, and records the addWatch reports that HttpRequestor posts.
 * One per Robolectric sandbox; each start() points the JVM-wide system property "beatxp.dial_url" at it.
 */
public final class WatchFaceServer extends StandInServer {
    private static WatchFaceServer instance;

    private final Map<Integer, JSONObject> categories = new ConcurrentHashMap<>();
    private final List<JSONObject> faces = new CopyOnWriteArrayList<>();
    private final List<JSONObject> templates = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public static synchronized WatchFaceServer start() {
        if (instance == null) {
            instance = new WatchFaceServer();
        }
        System.setProperty("beatxp.dial_url", instance.url());
        AccountApiServer.start().dataRequests = instance::answerData;
        return instance;
    }

    public synchronized void reset() {
        categories.clear();
        faces.clear();
        templates.clear();
        files.clear();
        requests.clear();
    }

    public void addCategory(int id, String name, String enname) {
        categories.put(id, json("id", id, "name", name, "enname", enname));
    }

    /** A face of a category for a resolution ("240*240") and shape (0 round, 1 square); file is what the watch gets. */
    public void addFace(int category, int id, String title, String dpi, int shape, byte[] file) {
        String name = "face" + id + ".bin";
        files.put(name, file);
        JSONObject face = json("id", id, "title", title, "dpi", dpi, "shape", String.valueOf(shape),
                "capacity", String.valueOf(file.length), "level", "1", "download_num", "0", "type", "1",
                "author", "stand-in", "createtime", "2026-01-01", "description", title, "initable", "0",
                "material", "", "preview", url() + "files/face" + id + ".png", "resource", url() + "files/" + name);
        try {
            faces.add(face.put("category", category));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A custom face template (a zip of preview.png, background.png, element.png) for a resolution. */
    public void addTemplate(int id, String dpi, byte[] zip) {
        String name = "template" + id + ".zip";
        files.put(name, zip);
        templates.add(json("id", id, "dpi", dpi, "createtime", "2026-01-01", "file", url() + "files/" + name));
    }

    @Override
    protected byte[] file(Received request) {
        return request.path.startsWith("/files/") ? files.get(request.path.substring(7)) : null;
    }

    @Override
    protected String answer(Received request) {
        return request.path.endsWith("/api/client/addWatch") ? "{\"flag\":1,\"msg\":\"success\"}" : null;
    }

    /** The face requests of the data API; null for any other request. */
    synchronized String answerData(JSONObject request) {
        try {
            JSONObject data = request.optJSONObject("data");
            JSONArray out = new JSONArray();
            switch (request.optString("request")) {
                case "getWatch":
                    for (JSONObject category : categories.values()) {
                        JSONArray list = new JSONArray();
                        for (JSONObject face : matching(data, category.getInt("id"))) {
                            list.put(face);
                        }
                        out.put(new JSONObject(category.toString()).put("list", list));
                    }
                    break;
                case "getWatchMore":
                    List<JSONObject> all = matching(data, data.getInt("watchType"));
                    int number = data.getInt("number");
                    for (int i = data.getInt("page") * number; i < all.size() && out.length() < number; i++) {
                        out.put(all.get(i));
                    }
                    break;
                case "getWatchzip":
                    for (JSONObject template : templates) {
                        if (template.getString("dpi").equals(data.getString("dpi"))) {
                            out.put(template);
                        }
                    }
                    break;
                default:
                    return null;
            }
            return new JSONObject().put("retcode", "1000").put("data", out).toString();
        } catch (JSONException e) {
            return "{\"retcode\":\"1002\",\"msg\":\"bad request\"}";
        }
    }

    private List<JSONObject> matching(JSONObject data, int category) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject face : faces) {
            if (face.getInt("category") == category && face.getString("dpi").equals(data.getString("dpi"))
                    && face.getString("shape").equals(data.getString("shape"))) {
                list.add(face);
            }
        }
        return list;
    }

    private static JSONObject json(Object... pairs) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                o.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }
}
