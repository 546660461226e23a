// Stand-in for the nurse app's backend and the bed sensors it speaks for: the HTTP API
// (dev.server.example:8000), the socket (:13398) and the update service
// (www.health-service.example:80), all on 127.0.0.1. Its state is loaded from data.json beside
// this file (days there are offsets from today, 0 being today) and changed by requests; the
// sensors are played through sensor(), vitals(), vitalAlarm() or POST /sensor/<device>[/<kind>].
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonStreamParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.UTF_8;

public class NurseServer {
    static final String HOST = "127.0.0.1";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Set<String> FLAGS = Set.of("deviceStatus", "sensor", "sos", "warning", "onBed");
    static final int[] SOS_LOG = {-1, 0, 4, 6};      // log type raised by sos 1, 2, 3; +1 clears it
    static final String COOKIE = "sessionid";

    final JsonObject data;                            // nurses, orgs, devices, logs, days, update
    final Map<String, JsonObject> devices = new HashMap<>();
    final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();   // cookie value -> nurse
    final List<Conn> conns = new CopyOnWriteArrayList<>();
    final ExecutorService pool = Executors.newCachedThreadPool(r -> daemon(r, false));
    HttpServer http, update;
    ServerSocket socket;
    public volatile boolean split;                    // socket messages go out in two writes, 300 ms apart

    NurseServer() throws IOException {
        try (Reader r = new InputStreamReader(NurseServer.class.getResourceAsStream("data.json"), UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        LocalDate today = LocalDate.now();
        for (JsonElement e : data.getAsJsonArray("devices")) devices.put(str(e, "device"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("logs")) {
            JsonObject l = e.getAsJsonObject();
            l.addProperty("time", today.plusDays(l.remove("day").getAsInt()) + " " + l.remove("at").getAsString());
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("days").entrySet())
            for (JsonElement d : e.getValue().getAsJsonArray()) loadDay(d.getAsJsonObject(), today);
    }

    public static NurseServer start() {
        NurseServer s = null;
        try {
            s = new NurseServer();
            s.http = HttpServer.create(new InetSocketAddress(HOST, 8000), 0);
            s.http.createContext("/", s::serve);
            s.http.setExecutor(s.pool);
            s.update = HttpServer.create(new InetSocketAddress(HOST, 80), 0);
            s.update.createContext("/", s::serveUpdate);
            s.update.setExecutor(s.pool);
            s.socket = new ServerSocket();
            s.socket.setReuseAddress(true);
            s.socket.bind(new InetSocketAddress(HOST, 13398));
            s.http.start();
            s.update.start();
            daemon(s::accept, true);
            return s;
        } catch (IOException e) {
            if (s != null) s.stop();
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (update != null) update.stop(0);
        try {
            if (socket != null) socket.close();
        } catch (IOException e) {
        }
        for (Conn c : conns) c.close();
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        start();
        System.out.println("nurse backend stand-in on " + HOST + ": http 8000, socket 13398, update 80");
    }

    // ---- the bed sensors ----

    // flags: deviceStatus (online), sensor, sos (1 call, 2 emergency, 3 voice SOS), warning (leaving bed), onBed
    public synchronized void sensor(String deviceId, Map<String, Object> flags) {
        JsonObject d = dev(deviceId);
        int sos = d.get("sos").getAsInt(), warning = d.get("warning").getAsInt();
        if (!FLAGS.containsAll(flags.keySet())) throw new IllegalArgumentException("flags are " + FLAGS);
        flags.forEach((k, v) -> d.addProperty(k, v instanceof Boolean ? ((Boolean) v ? 1 : 0) : ((Number) v).intValue()));
        changed(d, sos, warning);
        pushState(d);
    }

    public synchronized void vitals(String deviceId, int heart, int breathe) {
        JsonObject d = dev(deviceId);
        d.getAsJsonObject("heart").addProperty("value", heart);
        d.getAsJsonObject("breathe").addProperty("value", breathe);
        JsonObject m = msg("heart_breathe");
        m.addProperty("device_id", Integer.parseInt(deviceId));
        m.addProperty("heart_rate", heart);
        m.addProperty("breathe_rate", breathe);
        send(m);
    }

    // type is heart_ex or breathe_ex: an abnormal reading of value
    public synchronized void vitalAlarm(String deviceId, String type, int value) {
        JsonObject d = dev(deviceId);
        if (!type.equals("heart_ex") && !type.equals("breathe_ex")) throw new IllegalArgumentException("unknown type " + type);
        JsonObject v = d.getAsJsonObject(type.equals("heart_ex") ? "heart" : "breathe");
        v.addProperty("status", 1);
        v.addProperty("value", value);
        v.addProperty("desc", type.equals("heart_ex") ? "心率异常" : "呼吸异常");
        v.addProperty("time", LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm")));
        JsonObject m = v.deepCopy();
        m.addProperty("type", type);
        m.addProperty("device_id", Integer.parseInt(deviceId));
        send(m);
    }

    public synchronized JsonObject device(String id) {
        return dev(id).deepCopy();
    }

    // the device's log rows, oldest first
    public synchronized List<JsonObject> logs(String deviceId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("logs"))
            if (str(e, "device").equals(deviceId)) list.add(e.getAsJsonObject().deepCopy());
        return list;
    }

    // ---- state ----

    JsonObject dev(String id) {
        JsonObject d = devices.get(id);
        if (d == null) throw new IllegalArgumentException("设备不存在");
        return d;
    }

    // Writes the log rows of the sos and warning changes, counts raised alarms in today's report.
    void changed(JsonObject d, int sos0, int warning0) {
        String id = str(d, "device");
        int sos = d.get("sos").getAsInt(), warning = d.get("warning").getAsInt();
        if (sos != sos0 && sos0 > 0) log(id, SOS_LOG[sos0] + 1);
        if (warning != warning0 && warning0 == 1) log(id, 3);
        if (sos != sos0 && sos > 0) {
            log(id, SOS_LOG[sos]);
            count(id, sos == 1 ? "call" : "urgent");
        }
        if (warning != warning0 && warning == 1) {
            log(id, 2);
            count(id, "leave_bed");
        }
        if (sos != sos0 && sos > 0 || warning != warning0 && warning == 1)
            d.addProperty("time", LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm")));
    }

    void log(String id, int type) {
        JsonObject l = new JsonObject();
        l.addProperty("device", id);
        l.addProperty("logType", type);
        l.addProperty("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        data.getAsJsonArray("logs").add(l);
    }

    void count(String id, String key) {
        for (JsonElement e : days(id))
            if (str(e, "date").equals(LocalDate.now().toString()))
                e.getAsJsonObject().addProperty(key, e.getAsJsonObject().get(key).getAsInt() + 1);
    }

    JsonArray days(String id) {
        JsonArray a = data.getAsJsonObject("days").getAsJsonArray(id);
        return a == null ? new JsonArray() : a;
    }

    // the day of the device with that date (yyyy-MM-dd)
    JsonObject day(String id, String date) {
        dev(id);
        JsonObject found = null;
        for (JsonElement e : days(id))
            if (str(e, "date").equals(date)) found = e.getAsJsonObject();
        return found;
    }

    // Gives a day of data.json its date and its records in epoch seconds, and sums its records.
    void loadDay(JsonObject d, LocalDate today) {
        LocalDate date = today.plusDays(d.remove("day").getAsInt());
        d.addProperty("date", date.toString());
        JsonArray records = new JsonArray();
        long onbed = 0, night = 0, nightFrom = epoch(date, "20:00"), nightTo = epoch(date, "08:00");
        int turnover = 0;
        for (JsonElement e : d.remove("record").getAsJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            JsonObject r = new JsonObject();
            int type = a.get(0).getAsInt();
            long start = epoch(date, a.get(1).getAsString()), end = epoch(date, a.get(2).getAsString());
            r.addProperty("type", type);
            r.addProperty("start", start);
            r.addProperty("end", end);
            records.add(r);
            if (type == 1) {
                onbed += end - start;
                night += Math.max(0, Math.min(end, nightTo) - Math.max(start, nightFrom));
            }
            if (type == 2) turnover++;
        }
        d.add("record", records);
        d.addProperty("onbed", onbed);
        d.addProperty("onbed_night", night);
        d.addProperty("turnover", turnover);
    }

    // HH:mm of a report day, which runs noon to noon: hours from 12 on fall on the day before
    static long epoch(LocalDate date, String hm) {
        LocalTime t = LocalTime.parse(hm);
        return (t.getHour() >= 12 ? date.minusDays(1) : date).atTime(t).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    // ---- HTTP ----

    void serve(HttpExchange x) throws IOException {
        JsonObject reply;
        try {
            String body = new String(x.getRequestBody().readAllBytes(), UTF_8);
            reply = route(x, x.getRequestURI().getPath().split("/"), query(x.getRequestURI().getRawQuery()),
                    body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject());
        } catch (RuntimeException e) {
            reply = error(e.getMessage() == null ? "请求错误" : e.getMessage());
        }
        send(x, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(UTF_8));
    }

    synchronized JsonObject route(HttpExchange x, String[] p, Map<String, String> q, JsonObject body) {
        String a = p.length > 1 ? p[1] : "", b = p.length > 2 ? p[2] : "", c = p.length > 3 ? p[3] : "";
        if (a.equals("api") && b.equals("login")) return login(x, body);
        if (a.equals("sensor")) return sensorRoute(b, c, body);
        String cookie = cookie(x);
        if (cookie == null || !sessions.containsKey(cookie)) return error("未登录");
        switch (a.equals("api") || a.equals("test") ? b : a) {
            case "logout":
                sessions.remove(cookie);
                return ok(new JsonObject());
            case "orgs":
                JsonArray orgs = data.getAsJsonObject("orgs").getAsJsonArray(c);
                return orgs == null ? error("机构不存在") : ok(orgs);
            case "device":
                return deviceList(q);
            case "restore":
                return restore(str(body, "device"));
            case "log":
                return logPage(q);
            case "live":
                return live(c, q);
            case "heartbreathe":
                return heartBreathe(b, c);
            case "sleep":
                return sleep(day(b, c));
            case "sleepstage":
                dev(c);
                JsonArray all = days(c);
                return sleep(all.isEmpty() ? null : all.get(all.size() - 1).getAsJsonObject());
            default:
                return error("无此接口");
        }
    }

    JsonObject login(HttpExchange x, JsonObject body) {
        for (JsonElement e : data.getAsJsonArray("nurses")) {
            if (!str(e, "userName").equals(str(body, "userName"))) continue;
            if (!str(e, "password").equalsIgnoreCase(str(body, "password"))) return error("密码错误");
            String sid = UUID.randomUUID().toString().replace("-", "");
            sessions.put(sid, e.getAsJsonObject());
            x.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + sid + "; Path=/; HttpOnly");
            JsonObject nurse = e.getAsJsonObject().deepCopy();
            nurse.remove("password");
            return ok(nurse);
        }
        return error("用户不存在");
    }

    // community, building, floor: -1 (or 0) or missing is any
    JsonObject deviceList(Map<String, String> q) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("devices")) {
            JsonObject el = e.getAsJsonObject().getAsJsonObject("elderly");
            if (in(q, "community", el, "community_id") && in(q, "building", el, "building_id") && in(q, "floor", el, "floor_id"))
                list.add(e.deepCopy());
        }
        return ok(list);
    }

    static boolean in(Map<String, String> q, String key, JsonObject el, String field) {
        int v = num(q.get(key));
        return v <= 0 || v == el.get(field).getAsInt();
    }

    JsonObject restore(String id) {
        JsonObject d = dev(id);
        int sos = d.get("sos").getAsInt(), warning = d.get("warning").getAsInt();
        d.addProperty("sos", 0);
        d.addProperty("warning", 0);
        d.getAsJsonObject("heart").addProperty("status", 0);
        d.getAsJsonObject("breathe").addProperty("status", 0);
        changed(d, sos, warning);
        pushState(d);
        return ok(d.deepCopy());
    }

    // pageNumber from 1, newest rows first
    JsonObject logPage(Map<String, String> q) {
        String id = q.getOrDefault("device", "");
        dev(id);
        List<JsonObject> rows = logs(id);
        int size = Math.max(1, num(q.get("pageSize"))), page = Math.max(1, num(q.get("pageNumber")));
        JsonArray list = new JsonArray();
        for (int i = rows.size() - 1 - (page - 1) * size; i >= 0 && list.size() < size; i--) {
            rows.get(i).remove("device");
            list.add(rows.get(i));
        }
        JsonObject r = new JsonObject();
        r.add("list", list);
        r.addProperty("pageTotal", Math.max(1, (rows.size() + size - 1) / size));
        return ok(r);
    }

    // the week (Monday to Sunday) pre_week weeks back
    JsonObject live(String id, Map<String, String> q) {
        dev(id);
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY).minusWeeks(Math.max(0, num(q.get("pre_week"))));
        JsonArray list = new JsonArray();
        for (JsonElement e : days(id)) {
            LocalDate date = LocalDate.parse(str(e, "date"));
            if (date.isBefore(monday) || date.isAfter(monday.plusDays(6))) continue;
            JsonObject d = e.getAsJsonObject().deepCopy();
            d.remove("heart");
            d.remove("sleep");
            d.addProperty("date", date.format(DateTimeFormatter.ofPattern("MM-dd")));
            d.addProperty("week", date.getDayOfWeek().getValue());
            list.add(d);
        }
        JsonObject r = ok(list);
        r.addProperty("start_time", monday.toString());
        r.addProperty("end_time", monday.plusDays(6).toString());
        return r;
    }

    JsonObject heartBreathe(String id, String date) {
        JsonObject day = day(id, date);
        JsonArray list = new JsonArray();
        int maxHeart = 0, maxBreathe = 0;
        for (JsonElement e : day == null ? new JsonArray() : day.getAsJsonArray("heart")) {
            JsonArray h = e.getAsJsonObject().getAsJsonArray("heart"), b = e.getAsJsonObject().getAsJsonArray("breathe");
            JsonArray rates = new JsonArray();
            for (int i = 0; i < h.size(); i++) {
                JsonObject r = new JsonObject();
                r.add("heart_rate", h.get(i));
                r.add("respiratory_rate", b.get(i));
                rates.add(r);
                maxHeart = Math.max(maxHeart, h.get(i).getAsInt());
                maxBreathe = Math.max(maxBreathe, b.get(i).getAsInt());
            }
            JsonObject m = new JsonObject();
            m.addProperty("start_time", str(e, "start_time"));
            m.add("data", rates);
            list.add(m);
        }
        JsonObject r = ok(list);
        r.addProperty("max_heart_rate", maxHeart);
        r.addProperty("max_breathe_rate", maxBreathe);
        return r;
    }

    JsonObject sleep(JsonObject day) {
        JsonArray list = new JsonArray();
        if (day != null) {
            JsonObject s = day.getAsJsonObject("sleep");
            long start = epoch(LocalDate.parse(str(day, "date")), str(s, "start"));
            for (JsonElement e : s.getAsJsonArray("stages")) {
                int duration = e.getAsJsonArray().get(1).getAsInt();
                JsonObject st = new JsonObject();
                st.addProperty("start", start);
                st.addProperty("end", start + duration);
                st.add("phase", e.getAsJsonArray().get(0));
                st.addProperty("duration", duration);
                list.add(st);
                start += duration;
            }
        }
        return ok(list);
    }

    // POST /sensor/<device> with flags, /sensor/<device>/vitals with heart and breathe,
    // /sensor/<device>/heart_ex or breathe_ex with value
    @SuppressWarnings("unchecked")
    JsonObject sensorRoute(String id, String kind, JsonObject body) {
        if (kind.isEmpty() || kind.equals("flags")) sensor(id, GSON.fromJson(body, Map.class));
        else if (kind.equals("vitals")) vitals(id, body.get("heart").getAsInt(), body.get("breathe").getAsInt());
        else vitalAlarm(id, kind, body.get("value").getAsInt());
        return ok(device(id));
    }

    void serveUpdate(HttpExchange x) throws IOException {
        JsonObject u = data.getAsJsonObject("update");
        String path = x.getRequestURI().getPath();
        if (path.equals("/download/" + str(u, "file"))) {
            send(x, "application/vnd.android.package-archive", str(u, "package").getBytes(UTF_8));
            return;
        }
        JsonObject reply = error("无此接口");
        if (path.startsWith("/api/app_update_description")) {
            JsonObject info = new JsonObject();
            info.add("version", u.get("version"));
            info.add("description", u.get("description"));
            info.addProperty("download_address", "http://www.health-service.example/download/" + str(u, "file"));
            reply = ok(info);
        }
        send(x, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(UTF_8));
    }

    static void send(HttpExchange x, String type, byte[] bytes) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(200, bytes.length);
        x.getResponseBody().write(bytes);
        x.close();
    }

    static String cookie(HttpExchange x) {
        for (String header : x.getRequestHeaders().getOrDefault("Cookie", List.of()))
            for (String c : header.split(";"))
                if (c.trim().startsWith(COOKIE + "=")) return c.trim().substring(COOKIE.length() + 1);
        return null;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null)
            for (String kv : raw.split("&")) {
                String[] p = kv.split("=", 2);
                q.put(URLDecoder.decode(p[0], UTF_8), p.length > 1 ? URLDecoder.decode(p[1], UTF_8) : "");
            }
        return q;
    }

    static int num(String s) {
        return s == null || s.isEmpty() ? -1 : Integer.parseInt(s.trim());
    }

    static String str(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static JsonObject ok(JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("status", 0);
        r.addProperty("message", "");
        r.add("data", data);
        return r;
    }

    // data is there too: the device and orgs callers read it before the status
    static JsonObject error(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("status", 1);
        r.addProperty("message", message);
        r.add("data", new JsonArray());
        return r;
    }

    // ---- socket ----

    static JsonObject msg(String type) {
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        return m;
    }

    static JsonObject msg(String type, int result) {
        JsonObject m = msg(type);
        m.addProperty("msg", result);
        return m;
    }

    // the device state without its elderly, to every logged-in connection
    void pushState(JsonObject d) {
        JsonObject m = d.deepCopy();
        m.remove("elderly");
        send(m);
    }

    void send(JsonObject m) {
        for (Conn c : conns)
            if (c.nurse != null) c.send(m);
    }

    void accept() {
        try {
            while (true) {
                Socket s = socket.accept();
                s.setTcpNoDelay(true);
                Conn c = new Conn(s);
                conns.add(c);
                daemon(c::read, true);
            }
        } catch (IOException e) {
            // closed by stop()
        }
    }

    void onMessage(Conn c, JsonObject m) {
        if (m.has("imei")) c.imei = str(m, "imei");
        JsonObject nurse = sessions.get(str(m, "cookie"));
        switch (str(m, "type")) {
            case "app":
                // a bad cookie gets no ack: the client has no failure branch, silence avoids a reconnect storm
                if (nurse != null) {
                    c.nurse = nurse;
                    c.send(msg("app", 0));
                }
                break;
            case "hb":
                toPhone(c, msg("hb"));
                break;
            case "push":
                if (nurse != null) c.push = m.get("switch").getAsInt();
                toPhone(c, msg("push", nurse != null ? 0 : -1));
                break;
            case "logout":
                c.send(msg("logout"));
                c.nurse = null;
                break;
        }
    }

    // to every open connection of the phone: after a reconnect the client may read another one
    void toPhone(Conn from, JsonObject m) {
        for (Conn c : conns)
            if (c == from || c.imei.equals(from.imei)) c.send(m);
    }

    class Conn {
        final Socket s;
        volatile String imei = "";
        volatile JsonObject nurse;
        volatile int push = -1;

        Conn(Socket s) {
            this.s = s;
        }

        // one write per message, or two when split, as a slow network may deliver it
        synchronized void send(JsonObject m) {
            try {
                byte[] b = GSON.toJson(m).getBytes(UTF_8);
                int cut = split ? b.length / 2 : b.length;
                s.getOutputStream().write(b, 0, cut);
                if (cut < b.length) {
                    Thread.sleep(300);
                    s.getOutputStream().write(b, cut, b.length - cut);
                }
            } catch (IOException | InterruptedException e) {
                close();
            }
        }

        void read() {
            try {
                JsonStreamParser in = new JsonStreamParser(new InputStreamReader(s.getInputStream(), UTF_8));
                while (in.hasNext()) onMessage(this, in.next().getAsJsonObject());
            } catch (IOException | RuntimeException e) {
                // reset, closed or not JSON
            } finally {
                close();
            }
        }

        void close() {
            conns.remove(this);
            try {
                s.close();
            } catch (IOException e) {
            }
        }
    }

    static Thread daemon(Runnable r, boolean start) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        if (start) t.start();
        return t;
    }
}
