// Stand-in for the timing server that Zone4Pusher posts to (POST /api/v1/records), for runs and tests on this machine.
package timingserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens on 127.0.0.1 only. A POST to /api/v1/records is checked field by field; a wrong pin
 * gives 400 {"error":2}, a request clock more than 60 s from this machine's gives 400 {"error":1},
 * any other malformed body 400 {"error":3}; otherwise the records are kept and the answer is 200
 * {"club_name": ...}. Run: java timingserver.TimingServer clubName pin [port]
 */
public final class TimingServer {

    public static final String PATH = "/api/v1/records";
    /** Largest accepted difference, in seconds, between the request's "time" and this clock. */
    public static final double MAX_CLOCK_SKEW_SECONDS = 60.0;

    private final String clubName;
    private final String pin;
    private final HttpServer server;
    private final List<JSONObject> records = new ArrayList<>();

    private TimingServer(String clubName, String pin, int port) throws IOException {
        this.clubName = clubName;
        this.pin = pin;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                TimingServer.this.handle(ex);
            }
        });
        server.start();
    }

    /** Starts a server; port 0 picks any free port. */
    public static TimingServer start(String clubName, String pin, int port) throws IOException {
        return new TimingServer(clubName, pin, port);
    }

    public int getPort() { return server.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + getPort(); }

    public void stop() { server.stop(0); }

    /** A copy of every record accepted so far, in arrival order; each also carries the request's "device_num". */
    public List<JSONObject> records() {
        synchronized (records) { return new ArrayList<>(records); }
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            if (!PATH.equals(ex.getRequestURI().getPath())) {
                reply(ex, 404, new JSONObject().put("message", "not found: " + ex.getRequestURI().getPath()));
            } else if (!"POST".equals(ex.getRequestMethod())) {
                ex.getResponseHeaders().set("Allow", "POST");
                reply(ex, 405, new JSONObject().put("message", "only POST is accepted"));
            } else {
                String body;
                try (InputStream in = ex.getRequestBody()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                JSONObject answer = receive(body);
                reply(ex, answer.has("error") ? 400 : 200, answer);
            }
        }
    }

    /** Checks one request body and returns the answer: {"error": n, "message": ...} or {"club_name": ...}. */
    private JSONObject receive(String body) {
        List<JSONObject> accepted = new ArrayList<>();
        JSONObject request;
        String deviceNum;
        try {
            request = new JSONObject(body);
            if (!pin.equals(request.optString("pin", null))) {
                return error(2, "wrong club pin code");
            }
            double sentSeconds = request.getDouble("time"); // UTC seconds since the epoch, with fraction
            double skew = sentSeconds - System.currentTimeMillis() / 1000.0;
            if (Double.isNaN(skew) || Math.abs(skew) > MAX_CLOCK_SKEW_SECONDS) {
                return error(1, String.format("computer clock is %.1f s off the server clock", skew));
            }
            for (String key : new String[] {"uuid", "classname", "name"}) {
                request.getString(key);
            }
            deviceNum = request.get("device_num").toString();
            JSONArray list = request.getJSONArray("records");
            for (int i = 0; i < list.length(); i++) {
                JSONObject r = list.getJSONObject(i);
                JSONObject kept = new JSONObject()
                        .put("bib", r.getInt("bib"))
                        .put("time", r.getDouble("time"))
                        .put("record_type", r.getString("record_type"))
                        .put("device_num", deviceNum);
                accepted.add(kept);
            }
        } catch (JSONException e) {
            return error(3, "malformed request: " + e.getMessage());
        }
        synchronized (records) { records.addAll(accepted); }
        System.out.printf("%s from \"%s\" (%s, device %s, uuid %s): %d record(s)%n", PATH,
                request.getString("name"), request.getString("classname"), deviceNum,
                request.getString("uuid"), accepted.size());
        for (JSONObject r : accepted) {
            System.out.println("  " + r);
        }
        return new JSONObject().put("club_name", clubName);
    }

    private static JSONObject error(int code, String message) {
        System.out.println(PATH + " rejected: error " + code + ": " + message);
        return new JSONObject().put("error", code).put("message", message);
    }

    private static void reply(HttpExchange ex, int status, JSONObject answer) throws IOException {
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2 || args.length > 3) {
            System.err.println("usage: java timingserver.TimingServer clubName pin [port]");
            System.exit(2);
        }
        TimingServer ts = start(args[0], args[1], args.length == 3 ? Integer.parseInt(args[2]) : 0);
        System.out.println(ts.url());
    }
}
