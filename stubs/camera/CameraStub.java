// Stand-in for the finish-line network camera, for runs and tests on this machine.
package camera;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.List;
import java.util.concurrent.*;
import javax.imageio.ImageIO;

/**
 * Draws a finish-line scene (a runner crosses every 4 s, taking 1 s) and serves it over HTTP on
 * 127.0.0.1. Frames are the 640x480 upright scene turned a quarter, so they are 480 wide, 640 high.
 */
public final class CameraStub {
    private static final int UP_W = 640, UP_H = 480, FRAME_W = UP_H, FRAME_H = UP_W;
    private static final long CYCLE_MS = 4000, CROSS_MS = 1000, DAY_NANOS = 86_400_000_000_000L;
    private static final double AUTO_GAIN = 0.75;   // auto exposure: plain mid brightness
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy:MM:dd HH:mm:ss.SSS");
    private static final DateTimeFormatter TIME_OF_DAY = DateTimeFormatter.ofPattern("HH:mm:ss");
    private static final Set<String> QUIET = Set.of("/img", "/torp/wait/img", "/torp/meta/next/save");

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "camera-stub-http");
            t.setDaemon(true);
            return t;
        }
    });
    private final Thread producer = new Thread("camera-stub-frames") {
        @Override
        public void run() {
            produce();
        }
    };
    private final List<String> commands = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Integer> params = new HashMap<>();   // guarded by this
    private volatile boolean running = true;
    private volatile long clockOffsetNanos;
    private byte[] jpeg;                 // latest frame, guarded by this
    private long seq, frameNo;
    private String frameTime;
    private long servedNo;               // frame last returned by /torp/wait/img, guarded by this
    private String servedTime;

    private CameraStub(int port) throws IOException {
        resetParams();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                CameraStub.this.handle(ex);
            }
        });
        server.setExecutor(pool);
    }

    public static CameraStub start(int port) throws IOException {
        CameraStub cam = new CameraStub(port);
        cam.publish(false);              // frame 0: something for /img straight away
        cam.producer.setDaemon(true);
        cam.producer.start();
        cam.server.start();
        System.out.println("Camera stand-in listening on http://127.0.0.1:" + cam.server.getAddress().getPort() + "/");
        return cam;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
    }

    public void stop() {
        running = false;
        synchronized (this) { notifyAll(); }
        server.stop(0);
        pool.shutdownNow();
        producer.interrupt();
    }

    /** Path and query of each command received, oldest first (frame and metadata fetches left out). */
    public List<String> commands() { return List.copyOf(commands); }

    public synchronized int parameter(String name) {
        Integer v = params.get(name);
        if (v == null) throw new IllegalArgumentException("unknown parameter " + name);
        return v;
    }

    private synchronized void resetParams() {
        params.put("EXPOS", 1000);
        params.put("AUTOEXP_ON", 0);
    }

    // ---- frames ----

    private synchronized long intervalNanos() {   // EXPOS microseconds per column, 320 columns
        return Math.max(50_000_000L, params.get("EXPOS") * 320L * 1000L);
    }

    private synchronized double gain() {
        return params.get("AUTOEXP_ON") == 1 ? AUTO_GAIN : params.get("EXPOS") / 1000.0;
    }

    private void produce() {
        long last = System.nanoTime();
        while (running) {
            long due = last + intervalNanos(), now = System.nanoTime();
            if (now < due) {   // short naps, so a new EXPOS takes effect at once
                try { Thread.sleep(Math.min(50, (due - now) / 1_000_000 + 1)); } catch (InterruptedException e) { return; }
                continue;
            }
            last = now - due < intervalNanos() ? due : now;   // keep pace, no burst after a stall
            publish(true);
        }
    }

    private void publish(boolean count) {
        LocalDateTime taken = LocalDateTime.now().plusNanos(clockOffsetNanos);
        BufferedImage frame = turn(drawUpright(gain(), System.currentTimeMillis()));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(frame, "jpg", out); } catch (IOException e) { throw new UncheckedIOException(e); }
        synchronized (this) {
            if (count) frameNo++;
            jpeg = out.toByteArray();
            frameTime = STAMP.format(taken);
            seq++;
            notifyAll();
        }
    }

    private static BufferedImage drawUpright(double gain, long millis) {
        BufferedImage up = new BufferedImage(UP_W, UP_H, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = up.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        fill(g, gain, 200, 200, 192, 0, 0, UP_W, UP_H);       // light background
        fill(g, gain, 172, 182, 198, 0, 0, UP_W, 60);         // stands along the top
        fill(g, gain, 188, 162, 142, 0, 380, UP_W, 100);      // track
        fill(g, gain, 245, 245, 245, 0, 410, UP_W, 4);        // lane lines
        fill(g, gain, 245, 245, 245, 0, 450, UP_W, 4);
        fill(g, gain, 150, 150, 160, 0, 96, UP_W, 6);         // railing in front of the stands
        fill(g, gain, 215, 215, 208, 0, 240, UP_W, 3);        // advertising board edge
        // Fixed things run across the whole width: the program compares neighbouring columns, so
        // a still scene must give no difference; only the runner does.
        long t = millis % CYCLE_MS;
        if (t < CROSS_MS) {                                   // a runner crosses left to right
            int x = (int) (-40 + t * (UP_W + 80) / CROSS_MS), stride = (int) (34 * Math.sin(t / 60.0));
            g.setColor(shade(gain, 40, 40, 56));
            g.fillOval(x - 14, 122, 28, 34);                  // head
            g.fillRoundRect(x - 20, 158, 40, 122, 16, 16);    // body
            g.setStroke(new BasicStroke(14, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
            g.drawLine(x - 6, 272, x - 6 + stride, 376);      // legs
            g.drawLine(x + 6, 272, x + 6 - stride, 376);
        }
        g.dispose();
        return up;
    }

    private static void fill(Graphics2D g, double gain, int r, int gr, int b, int x, int y, int w, int h) {
        g.setColor(shade(gain, r, gr, b));
        g.fillRect(x, y, w, h);
    }

    private static Color shade(double gain, int r, int g, int b) {
        return new Color(clamp(r * gain), clamp(g * gain), clamp(b * gain));
    }

    private static int clamp(double v) { return (int) Math.max(0, Math.min(255, Math.round(v))); }

    /** Frame pixel (sx, sy) is upright pixel (sy, 479 - sx). */
    private static BufferedImage turn(BufferedImage up) {
        int[] u = up.getRGB(0, 0, UP_W, UP_H, null, 0, UP_W), f = new int[FRAME_W * FRAME_H];
        for (int sy = 0; sy < FRAME_H; sy++)
            for (int sx = 0; sx < FRAME_W; sx++)
                f[sy * FRAME_W + sx] = u[(UP_H - 1 - sx) * UP_W + sy];
        BufferedImage frame = new BufferedImage(FRAME_W, FRAME_H, BufferedImage.TYPE_INT_RGB);
        frame.setRGB(0, 0, FRAME_W, FRAME_H, f, 0, FRAME_W);
        return frame;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getRawPath(), query = ex.getRequestURI().getRawQuery();
            if (!QUIET.contains(path)) commands.add(query == null ? path : path + "?" + query);
            if (!"GET".equals(ex.getRequestMethod())) { send(ex, 405, "text/plain", "GET only"); return; }
            try {
                switch (path) {
                    case "/img" -> { byte[] b; synchronized (this) { b = jpeg; } send(ex, 200, "image/jpeg", b); }
                    case "/torp/wait/img" -> waitImage(ex);
                    case "/torp/meta/next/save" -> meta(ex);
                    case "/status" -> send(ex, 200, "text/plain", "ready");
                    case "/set" -> set(ex, parseQuery(query));
                    case "/settime" -> setTime(ex, parseQuery(query));
                    case "/focus" -> send(ex, 200, "text/html", "<html><body><p>Focus helper on</p></body></html>");
                    case "/reboot" -> {
                        synchronized (this) { frameNo = 0; servedNo = 0; servedTime = null; }
                        resetParams();
                        send(ex, 200, "text/plain", "OK");
                    }
                    default -> send(ex, 404, "text/plain", "not found");
                }
            } catch (IllegalArgumentException | DateTimeException e) {
                send(ex, 400, "text/plain", "bad request: " + e.getMessage());
            }
        }
    }

    private void waitImage(HttpExchange ex) throws IOException {
        byte[] b = null;
        synchronized (this) {
            long start = seq, deadline = System.currentTimeMillis() + 10_000;
            try {
                for (long left; seq == start && running && (left = deadline - System.currentTimeMillis()) > 0; ) wait(left);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (seq != start) { b = jpeg; servedNo = frameNo; servedTime = frameTime; }
        }
        if (b == null) send(ex, 503, "text/plain", "no frame");
        else send(ex, 200, "image/jpeg", b);
    }

    private void meta(HttpExchange ex) throws IOException {
        String body = null;
        synchronized (this) {
            if (servedTime != null)
                body = "<DateTimeOriginal>\"" + servedTime + "\"</DateTimeOriginal>\n<FrameNumber>\"" + servedNo + "\"</FrameNumber>\n";
        }
        if (body == null) send(ex, 404, "text/plain", "no frame fetched yet");
        else send(ex, 200, "text/plain", body);
    }

    private void set(HttpExchange ex, Map<String, String> q) throws IOException {
        String save = q.remove("save");
        if (save != null && !save.equals("0") && !save.equals("1")) throw new IllegalArgumentException("save must be 0 or 1");
        if (q.size() != 1) throw new IllegalArgumentException("expected one NAME=VALUE");
        Map.Entry<String, String> e = q.entrySet().iterator().next();
        int v = Integer.parseInt(e.getValue());
        boolean ok = switch (e.getKey()) {
            case "EXPOS" -> v > 0;
            case "AUTOEXP_ON" -> v == 0 || v == 1;
            default -> false;
        };
        if (!ok) throw new IllegalArgumentException("unknown parameter or value " + e.getKey() + "=" + v);
        synchronized (this) { params.put(e.getKey(), v); }
        send(ex, 200, "text/plain", "OK");
    }

    private void setTime(HttpExchange ex, Map<String, String> q) throws IOException {
        String time = q.get("time");
        if (time == null) throw new IllegalArgumentException("time missing");
        long off = LocalTime.parse(time, TIME_OF_DAY).toNanoOfDay() - LocalTime.now().toNanoOfDay();
        if (off > DAY_NANOS / 2) off -= DAY_NANOS;            // keep the date within half a day
        else if (off <= -DAY_NANOS / 2) off += DAY_NANOS;
        clockOffsetNanos = off;
        send(ex, 200, "text/plain", "OK");
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty())
            for (String part : raw.split("&")) {
                int eq = part.indexOf('=');
                if (eq <= 0) throw new IllegalArgumentException("bad query part " + part);
                q.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
                      URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
            }
        return q;
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }
}
