// Backend stand-in for the app's servers (live.*.example, service.example, www.*.example) and for
// Google's web APIs (reverse geocode, place text search, directions), used by the tests and the
// start command. One in-memory state for every host name, served on 127.0.0.1 port 80 (HTTP) and
// port 443 (HTTPS, key store from javax.net.ssl.trustStore). Data: fleet.json and places.json
// beside this package (directory from the system property backend.dir, default stubs/backend).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class Backend {
    static final String CONTROL = "backend:type=Control";
    static final int[] STEPS = {0, 20, 30, 35, 40, 50};
    static final double VEHICLE_KM = 5, COMPANY_KM = 30, PLACE_KM = 50, SPEED_KMH = 30;
    static final DateTimeFormatter UTC = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    static final SecureRandom RANDOM = new SecureRandom();

    static JsonObject fleet;
    static JsonArray places;
    static final Map<String, JsonObject> accounts = new LinkedHashMap<>(); // by phoneKey
    static final Map<Integer, JsonObject> rides = new LinkedHashMap<>();
    static final JsonArray waitingList = new JsonArray(), messages = new JsonArray();
    static int nextId;
    static boolean updateVisible, updateMandatory, serviceDown;

    static final class Reply {
        final int status;
        final String type, body;
        Reply(int status, String type, String body) { this.status = status; this.type = type; this.body = body; }
    }

    /** The settings and inspection calls go through one JVM-wide MBean, so that a copy of this class in another class loader (e.g. another Robolectric sandbox) reaches the running server. */
    public interface ControlMBean { String call(String op, String arg); }

    static final class Control implements ControlMBean {
        public String call(String op, String arg) { return control(op, arg); }
    }

    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }

    /** Starts the servers once per JVM; later calls (from any class loader) do nothing. */
    public static synchronized void start() {
        try {
            MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
            ObjectName name = new ObjectName(CONTROL);
            if (mbs.isRegistered(name)) return;
            Path dir = Path.of(System.getProperty("backend.dir", "stubs/backend"));
            fleet = JsonParser.parseString(Files.readString(dir.resolve("fleet.json"))).getAsJsonObject();
            places = JsonParser.parseString(Files.readString(dir.resolve("places.json"))).getAsJsonObject().getAsJsonArray("places");
            resetState();
            String address = System.getProperty("backend.address", "127.0.0.1");
            HttpServer http = HttpServer.create(new InetSocketAddress(address, 80), 50);
            serve(http);
            String store = System.getProperty("backend.keyStore", System.getProperty("javax.net.ssl.trustStore"));
            if (store != null) {
                char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(KeyStore.getInstance(new File(store), password), password);
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(kmf.getKeyManagers(), null, null);
                HttpsServer https = HttpsServer.create(new InetSocketAddress(address, 443), 50);
                https.setHttpsConfigurator(new HttpsConfigurator(ssl));
                serve(https);
            } else {
                log("no key store given (javax.net.ssl.trustStore): HTTPS not started");
            }
            mbs.registerMBean(new StandardMBean(new Control(), ControlMBean.class), name);
            log("listening on " + address + ":80" + (store != null ? " and :443" : ""));
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    /** Forgets accounts, rides, waiting list and messages, and clears the settings below. */
    public static void reset() { call("reset", null); }

    /** The one-time password last sent to this phone number (any format), or null. */
    public static String oneTimePassword(String phone) { return call("otp", phone); }

    /** Makes appVersions/checkVersion report a newer version (visible, optionally mandatory). */
    public static void setUpdate(boolean visible, boolean mandatory) { call("update", visible + "," + mandatory); }

    /** While true every /api/v1 call answers 503 (the app then shows the service-down text). */
    public static void setServiceDown(boolean down) { call("down", String.valueOf(down)); }

    /** Adds a message for assistants/me/messages, valid from an hour ago until a day from now. */
    public static void addMessage(String title, String message, boolean onStart, boolean onDispatch) {
        call("message", obj("title", title, "message", message, "displayOnApplicationStart", onStart,
                "displayOnDispatchRequest", onDispatch).toString());
    }

    /** Suspends (or reinstates) the account of this phone number; assistants/me then reports isSuspended. */
    public static void setSuspended(String phone, boolean suspended) { call("suspend", suspended + "," + phone); }

    /** The stored ride (JSON with internal fields such as _rating), or null. */
    public static String ride(int id) { return call("ride", String.valueOf(id)); }

    /** The stored account of this phone number (JSON with _otp, _devices, _favourites...), or null. */
    public static String account(String phone) { return call("account", phone); }

    /** The waiting list entries as received (JSON array). */
    public static String waitingList() { return call("waitingList", null); }

    static String call(String op, String arg) {
        start();
        try {
            return (String) ManagementFactory.getPlatformMBeanServer().invoke(new ObjectName(CONTROL), "call",
                    new Object[]{op, arg}, new String[]{String.class.getName(), String.class.getName()});
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static synchronized String control(String op, String arg) {
        switch (op) {
            case "reset": resetState(); return null;
            case "otp": { JsonObject a = accounts.get(phoneKey(arg)); return a == null ? null : str(a, "_otp"); }
            case "update": updateVisible = arg.startsWith("true"); updateMandatory = arg.endsWith("true"); return null;
            case "down": serviceDown = Boolean.parseBoolean(arg); return null;
            case "message": {
                JsonObject m = JsonParser.parseString(arg).getAsJsonObject();
                long now = Instant.now().toEpochMilli();
                m.addProperty("id", nextId++);
                m.addProperty("startDate", UTC.format(Instant.ofEpochMilli(now - 3600_000)));
                m.addProperty("endDate", UTC.format(Instant.ofEpochMilli(now + 86400_000)));
                m.addProperty("frequency", 1);
                messages.add(m);
                return null;
            }
            case "suspend": {
                JsonObject a = accounts.get(phoneKey(arg.substring(arg.indexOf(',') + 1)));
                if (a != null) a.addProperty("isSuspended", arg.startsWith("true"));
                return null;
            }
            case "ride": { JsonObject r = rides.get(Integer.valueOf(arg)); return r == null ? null : r.toString(); }
            case "waitingList": return waitingList.toString();
            case "account": { JsonObject a = accounts.get(phoneKey(arg)); return a == null ? null : a.toString(); }
            default: throw new IllegalArgumentException(op);
        }
    }

    static void resetState() {
        accounts.clear();
        rides.clear();
        while (waitingList.size() > 0) waitingList.remove(0);
        while (messages.size() > 0) messages.remove(0);
        nextId = 1001;
        updateVisible = updateMandatory = serviceDown = false;
    }

    static void serve(HttpServer server) {
        server.createContext("/", Backend::exchange);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    static void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            reply = route(ex.getRequestMethod(), ex.getRequestURI().getPath(), query(ex.getRequestURI().getRawQuery()),
                    body, ex.getRequestHeaders().getFirst("Authorization"));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = error(500, 5000, "Internal error: " + e);
        }
        log(ex.getRequestMethod() + " " + host + ex.getRequestURI() + " -> " + reply.status);
        byte[] out = reply.body.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    static synchronized Reply route(String method, String path, Map<String, String> q, String body, String auth) {
        // These three branches pick the handler by path prefix alone, so the output format in the
        // path is ignored: geocode and text search always answer JSON and directions always
        // answers XML, whereas Google's web APIs answer in whichever format, json or xml, the path
        // names. The key parameter is never checked either, where Google answers REQUEST_DENIED
        // without a valid key.
        if (path.startsWith("/maps/api/geocode/")) return geocode(q);
        if (path.startsWith("/maps/api/place/textsearch/")) return textSearch(q);
        if (path.startsWith("/maps/api/directions/")) return directions(q);
        if (path.startsWith("/service-down/")) {
            String text = "<p>Our service is temporarily unavailable. Please try again in a few minutes.</p>";
            return q.containsKey("json") ? json(obj("post", obj("content", text))) : html(200, "Service down", text);
        }
        if (!path.startsWith("/api/v1/")) return page(path);
        if (serviceDown) return error(503, 5000, "Service temporarily unavailable");
        String p = method + " " + path.substring(8).replaceAll("/+$", "");
        String[] s = p.split("[ /]");
        JsonObject in;
        try {
            in = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return error(400, 4000, "The body is not a JSON object");
        }
        switch (p) {
            case "POST assistants": return signUp(in);
            case "POST assistants/requestOneTimePassword": return requestOneTimePassword(in);
            case "GET assistants/me": return me(auth);
            case "GET locations/nearbyVehicles": return nearbyVehicles(q);
            case "GET driverCompanies": return json(near(fleet.getAsJsonArray("driverCompanies"), q, "id", "name"));
            case "GET verbiage": return json(fleet.getAsJsonObject("verbiage").has(q.getOrDefault("language", ""))
                    ? fleet.getAsJsonObject("verbiage").get(q.get("language")) : new JsonArray());
            case "GET appVersions/checkVersion": return checkVersion(q);
            case "POST waitingList": return joinWaitingList(in);
            default: break;
        }
        JsonObject me = authenticate(auth);
        if (me == null) return error(401, 4001, "Invalid credentials");
        if (p.equals("GET assistants/me/devices")) return json(devices(me));
        if (p.equals("POST assistants/me/devices")) return addDevice(me, in);
        if (p.startsWith("DELETE assistants/me/devices/")) {
            String token = p.substring(29);
            return me.getAsJsonObject("_devices").remove(token) == null ? error(404, 4040, "No such device") : json(new JsonObject());
        }
        if (p.equals("GET assistants/me/driverCompanies")) return json(favourites(me));
        if (p.equals("POST assistants/me/driverCompanies")) return addFavourite(me, in);
        if (p.matches("DELETE assistants/me/driverCompanies/\\d+")) {
            JsonArray fav = me.getAsJsonArray("_favourites");
            return fav.remove(new com.google.gson.JsonPrimitive(Integer.parseInt(s[4])))
                    ? json(new JsonObject()) : error(404, 4040, "Not a favourite company");
        }
        if (p.equals("GET assistants/me/messages")) return json(messages);
        if (p.equals("GET taxiCompanies")) return json(near(fleet.getAsJsonArray("taxiCompanies"), q, "name", "phoneNumber"));
        if (p.equals("POST dispatchOperations")) return requestRides(me, in);
        if (p.equals("GET dispatchOperations")) {
            JsonArray out = new JsonArray();
            for (JsonObject r : rides.values()) if (owns(me, r)) out.add(advance(r));
            return json(out);
        }
        if (p.matches("GET (dispatchOperations|locations)/\\d+(,\\d+)*")) {
            JsonArray out = new JsonArray();
            for (String id : s[2].split(",")) {
                JsonObject r = rides.get(Integer.valueOf(id)), v = vehicle(Integer.parseInt(id));
                if (s[1].equals("locations") && v != null) out.add(location(v));
                if (s[1].equals("dispatchOperations") && owns(me, r)) out.add(advance(r));
            }
            if (s[2].contains(",")) return json(out);
            return out.size() == 0 ? error(404, 4040, "Not found: " + p) : json(out.get(0));
        }
        if (p.matches("PUT dispatchOperations/\\d+/(cancel|rate)")) {
            JsonObject r = rides.get(Integer.valueOf(s[2]));
            if (!owns(me, r)) return error(404, 4040, "No such ride");
            return s[3].equals("cancel") ? cancel(r) : rate(r, in);
        }
        return error(404, 4040, "No such resource: " + p);
    }

    // ---- accounts

    static Reply signUp(JsonObject in) {
        String key = phoneKey(str(in, "phoneNumber"));
        if (key.length() < 7) return error(400, 4000, "A valid phoneNumber is required");
        JsonObject a = accounts.get(key);
        if (a == null) {
            a = obj("id", nextId++, "apiToken", hex(16), "apiSecret", hex(32), "isSuspended", false, "isVerified", false,
                    "_devices", new JsonObject(), "_favourites", new JsonArray());
            accounts.put(key, a);
        }
        for (String k : new String[]{"phoneNumber", "userEmail", "firstName", "language", "country", "promoCode",
                "businessName", "businessPlace"}) {
            if (str(in, k) != null) a.addProperty(k, str(in, k));
        }
        for (String k : new String[]{"businessLatitude", "businessLongitude"}) {
            if (num(in, k) != null) a.addProperty(k, num(in, k));
        }
        for (String k : new String[]{"latitude", "longitude", "deviceId", "newsletterOptin", "suggestedCompany"}) {
            if (in.has(k)) a.add("_" + k, in.get(k));
        }
        if (in.has("companyIds")) {
            JsonArray fav = new JsonArray();
            for (JsonElement id : in.getAsJsonArray("companyIds")) if (company(id.getAsInt()) != null) fav.add(id.getAsInt());
            a.add("_favourites", fav);
        }
        sendOneTimePassword(a);
        return json(profile(a));
    }

    static Reply requestOneTimePassword(JsonObject in) {
        String key = phoneKey(str(in, "phoneNumber"));
        if (key.isEmpty()) return error(400, 4000, "phoneNumber is required");
        JsonObject a = accounts.get(key);
        if (a == null) return error(404, 4040, "No account with this phone number");
        // At most 5 codes per 10 minutes: then blocked until the oldest of them is 10 minutes old
        long now = System.currentTimeMillis();
        JsonArray sent = new JsonArray();
        if (a.has("_otpSent")) for (JsonElement t : a.getAsJsonArray("_otpSent")) if (t.getAsLong() > now - 600_000) sent.add(t);
        a.add("_otpSent", sent);
        if (sent.size() >= 5) {
            String until = UTC.format(Instant.ofEpochMilli(sent.get(0).getAsLong() + 600_000));
            return new Reply(401, "application/json; charset=utf-8", obj("error", until, "errorId", 4020, "blockedUntil", until).toString());
        }
        sent.add(now);
        sendOneTimePassword(a);
        return json(obj("phoneNumber", str(a, "phoneNumber"), "phoneNumberConfirmationStatus",
                a.get("isVerified").getAsBoolean() ? 1 : 0));
    }

    static void sendOneTimePassword(JsonObject a) {
        String code = String.format("%04d", RANDOM.nextInt(10000));
        a.addProperty("_otp", code);
        log("SMS to " + str(a, "phoneNumber") + ": your one-time password is " + code);
    }

    /** Basic apiToken:apiSecret, or (sign-in) phone number or apiToken with the one-time password. */
    static Reply me(String auth) {
        JsonObject me = authenticate(auth);
        String[] c = basic(auth);
        if (me == null && c != null) {
            JsonObject a = accounts.get(phoneKey(c[0]));
            for (JsonObject b : accounts.values()) if (c[0].equals(str(b, "apiToken"))) a = b;
            if (a != null && c[1].equals(str(a, "_otp"))) {
                a.addProperty("isVerified", true);
                me = a;
            }
        }
        return me == null ? error(401, 4001, "Invalid credentials") : json(profile(me));
    }

    static JsonObject authenticate(String auth) {
        String[] c = basic(auth);
        if (c != null) {
            for (JsonObject a : accounts.values()) {
                if (c[0].equals(str(a, "apiToken")) && c[1].equals(str(a, "apiSecret"))) return a;
            }
        }
        return null;
    }

    static String[] basic(String auth) {
        if (auth == null || !auth.regionMatches(true, 0, "Basic ", 0, 6)) return null;
        try {
            String s = new String(Base64.getDecoder().decode(auth.substring(6).trim()), UTF_8);
            int i = s.indexOf(':');
            return i < 0 ? null : new String[]{s.substring(0, i), s.substring(i + 1)};
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    static JsonObject profile(JsonObject a) {
        JsonObject p = new JsonObject();
        for (Map.Entry<String, JsonElement> e : a.entrySet()) if (!e.getKey().startsWith("_")) p.add(e.getKey(), e.getValue());
        return p;
    }

    static JsonArray devices(JsonObject me) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : me.getAsJsonObject("_devices").entrySet()) out.add(obj("token", e.getKey(), "os", e.getValue()));
        return out;
    }

    static Reply addDevice(JsonObject me, JsonObject in) {
        if (str(in, "token") == null || str(in, "token").isEmpty()) return error(400, 4000, "token is required");
        me.getAsJsonObject("_devices").addProperty(str(in, "token"), str(in, "os"));
        return json(obj("token", str(in, "token"), "os", str(in, "os")));
    }

    static JsonArray favourites(JsonObject me) {
        JsonArray out = new JsonArray();
        for (JsonElement id : me.getAsJsonArray("_favourites")) out.add(obj("id", id, "name", company(id.getAsInt()).get("name")));
        return out;
    }

    static Reply addFavourite(JsonObject me, JsonObject in) {
        Double id = num(in, "id");
        if (id == null || company(id.intValue()) == null) return error(404, 4040, "No such driver company");
        JsonArray fav = me.getAsJsonArray("_favourites");
        if (!fav.contains(new com.google.gson.JsonPrimitive(id.intValue()))) fav.add(id.intValue());
        return json(new JsonObject());
    }

    static JsonObject company(int id) { return byId("driverCompanies", id); }

    static JsonObject vehicle(int id) { return byId("vehicles", id); }

    static JsonObject byId(String list, int id) {
        for (JsonElement e : fleet.getAsJsonArray(list)) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    static Reply checkVersion(Map<String, String> q) {
        long current = q.containsKey("technicalVersion") ? Long.parseLong(q.get("technicalVersion")) : 0;
        long latest = updateVisible ? current + 1 : current;
        return json(obj("os", "android", "appType", Integer.valueOf(q.getOrDefault("appType", "2")),
                "marketingVersion", "1." + latest, "technicalVersion", latest,
                "isMandatory", updateVisible && updateMandatory, "isVisible", updateVisible));
    }

    static Reply joinWaitingList(JsonObject in) {
        if (str(in, "email") == null || !str(in, "email").contains("@")) return error(400, 4000, "A valid email is required");
        in.addProperty("_joined", UTC.format(Instant.now()));
        waitingList.add(in);
        return json(new JsonObject());
    }

    // ---- rides

    static Reply requestRides(JsonObject me, JsonObject in) {
        Double lat = num(in, "latitude"), lng = num(in, "longitude");
        if (lat == null || lng == null) return error(400, 4000, "latitude and longitude are required");
        boolean served = false;
        JsonArray areas = new JsonArray();
        for (JsonElement e : fleet.getAsJsonArray("serviceAreas")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            served |= lat >= a.get("minLatitude").getAsDouble() && lat <= a.get("maxLatitude").getAsDouble()
                    && lng >= a.get("minLongitude").getAsDouble() && lng <= a.get("maxLongitude").getAsDouble();
            a.addProperty("isValid", "true");
            JsonArray translations = new JsonArray();
            translations.add(obj("name", a.get("name"), "language", a.get("language")));
            a.add("translations", translations);
            // The areas of the account's country (all, if it has none): a business abroad gets none.
            if (str(me, "country") == null || str(me, "country").equalsIgnoreCase(str(a, "country"))) areas.add(a);
        }
        if (!served) {
            JsonObject e = obj("error", "Outside the service area", "errorId", 4220, "title", "Outside the service area",
                    "displayMessage", "Rides can only be requested inside the service areas.", "info", areas);
            return new Reply(422, "application/json; charset=utf-8", e.toString());
        }
        JsonArray out = new JsonArray();
        int amount = in.has("amount") ? Math.max(1, Math.min(5, in.get("amount").getAsInt())) : 1;
        for (int i = 0; i < amount; i++) {
            JsonObject r = obj("id", nextId++, "status", 0, "assistantId", me.get("id"), "latitude", lat, "longitude", lng,
                    "nearbyDistance", 500, "immediateDistance", 100, "maxSearchTime", 180000, "lastUserCacheTime", 3600000,
                    "wheelChairAccessible", in.has("wheelChairAccessible") && in.get("wheelChairAccessible").getAsBoolean(),
                    "searchTime", 0, "searchMessage", new JsonArray(), "address", str(in, "address"),
                    "assistant", obj("id", me.get("id"), "firstName", me.get("firstName"), "phoneNumber", me.get("phoneNumber"),
                            "businessName", me.get("businessName"), "businessPlace", me.get("businessPlace")),
                    "_cabTypes", in.get("cabTypes"), "_supportsCreditCard", in.get("supportsCreditCard"), "_combinePickups", in.get("combinePickups"),
                    "_created", Instant.now().toEpochMilli());
            if (str(in, "phoneNumber") != null) r.add("passenger", obj("id", "guest-" + r.get("id"), "phoneNumber", str(in, "phoneNumber")));
            rides.put(r.get("id").getAsInt(), r);
            out.add(visible(r));
        }
        return json(in.has("amount") ? out : out.get(0));
    }

    static boolean owns(JsonObject me, JsonObject r) {
        return r != null && r.get("assistantId").equals(me.get("id"));
    }

    /** One status step per look at the ride: 0 → 20 (a free vehicle nearby, else -1) → 30 → 35 → 40 → 50. */
    static JsonObject advance(JsonObject r) {
        int status = r.get("status").getAsInt();
        if (status >= 0 && status < 50) {
            int next = STEPS[java.util.Arrays.binarySearch(STEPS, status) + 1];
            if (status == 0) {
                JsonObject v = freeVehicle(r);
                if (v == null) next = -1;
                else {
                    r.addProperty("driverId", v.get("id").getAsInt());
                    r.addProperty("_vehicle", v.get("id").getAsInt());
                    r.add("driver", obj("id", v.get("id"), "firstName", v.get("firstName"), "lastName", v.get("lastName"),
                            "phoneNumber", v.get("phoneNumber"), "onDuty", true, "cabType", v.get("cabType"),
                            "licenseNumber", v.get("licenseNumber"), "licensePlate", v.get("licensePlate"),
                            "cabNumber", v.get("cabNumber"), "cabCompany", v.get("cabCompany"),
                            "cabColor", v.get("cabColor"), "locationId", v.get("id")));
                }
            }
            r.addProperty("status", next);
        }
        return visible(r);
    }

    static JsonObject visible(JsonObject r) {
        if (r.get("status").getAsInt() == 0) {
            r.addProperty("searchTime", Math.min(180000, Instant.now().toEpochMilli() - r.get("_created").getAsLong()));
        }
        return profile(r);
    }

    static JsonObject freeVehicle(JsonObject r) {
        double lat = r.get("latitude").getAsDouble(), lng = r.get("longitude").getAsDouble();
        JsonArray types = r.has("_cabTypes") && r.get("_cabTypes").isJsonArray() ? r.getAsJsonArray("_cabTypes") : new JsonArray();
        List<JsonObject> candidates = new ArrayList<>();
        for (JsonElement e : fleet.getAsJsonArray("vehicles")) {
            JsonObject v = e.getAsJsonObject();
            if (ride(v) == null && km(lat, lng, v) <= VEHICLE_KM && (types.isEmpty() || types.contains(v.get("cabType")))
                    && (!r.get("wheelChairAccessible").getAsBoolean() || v.get("wheelChairAccessible").getAsBoolean())) {
                candidates.add(v);
            }
        }
        candidates.sort(Comparator.comparingDouble(v -> km(lat, lng, v)));
        return candidates.isEmpty() ? null : candidates.get(0);
    }

    /** The ride a vehicle is driving to (status 20 to 40), or null. */
    static JsonObject ride(JsonObject v) {
        for (JsonObject r : rides.values()) {
            int status = r.get("status").getAsInt();
            if (status >= 20 && status <= 40 && v.get("id").equals(r.get("_vehicle"))) return r;
        }
        return null;
    }

    static Reply cancel(JsonObject r) {
        int status = r.get("status").getAsInt();
        if (status < 0 || status >= 40) return error(400, 4000, "This ride can no longer be cancelled");
        r.addProperty("status", -3);
        return json(obj("id", r.get("id")));
    }

    static Reply rate(JsonObject r, JsonObject in) {
        Double rating = num(in, "rating");
        if (rating == null || rating < 1 || rating > 5) return error(400, 4000, "rating must be 1 to 5");
        r.addProperty("_rating", rating.intValue());
        r.addProperty("_ratingMessage", str(in, "message"));
        return json(obj("id", r.get("id")));
    }

    // ---- locations and companies

    /** A vehicle's position: where the data file puts it, or on the way to its ride's pickup point. */
    static JsonObject location(JsonObject v) {
        double lat = v.get("latitude").getAsDouble(), lng = v.get("longitude").getAsDouble(), bearing = 0;
        JsonObject r = ride(v);
        if (r != null) {
            int status = r.get("status").getAsInt();
            double f = status >= 40 ? 1 : status >= 35 ? 0.9 : status >= 30 ? 0.5 : 0;
            double toLat = r.get("latitude").getAsDouble(), toLng = r.get("longitude").getAsDouble();
            bearing = (Math.toDegrees(Math.atan2((toLng - lng) * Math.cos(Math.toRadians(lat)), toLat - lat)) + 360) % 360;
            lat += (toLat - lat) * f;
            lng += (toLng - lng) * f;
        }
        return obj("id", v.get("id"), "a", lat, "b", lng, "c", 3, "d", 9, "e", 5.0, "f", bearing);
    }

    static Reply nearbyVehicles(Map<String, String> q) {
        Double lat = coord(q.get("latitude")), lng = coord(q.get("longitude"));
        if (lat == null || lng == null) return error(400, 4000, "latitude and longitude are required");
        JsonArray out = new JsonArray();
        for (JsonElement e : fleet.getAsJsonArray("vehicles")) {
            JsonObject v = e.getAsJsonObject();
            if (ride(v) == null && km(lat, lng, v) <= VEHICLE_KM) out.add(location(v));
        }
        return json(out);
    }

    /** The entries within COMPANY_KM of latitude/longitude, nearest first, with the given fields. */
    static JsonElement near(JsonArray all, Map<String, String> q, String... fields) {
        Double lat = coord(q.get("latitude")), lng = coord(q.get("longitude"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : all) if (lat != null && lng != null && km(lat, lng, e.getAsJsonObject()) <= COMPANY_KM) found.add(e.getAsJsonObject());
        found.sort(Comparator.comparingDouble(c -> km(lat, lng, c)));
        JsonArray out = new JsonArray();
        for (JsonObject c : found) {
            JsonObject o = new JsonObject();
            for (String f : fields) o.add(f, c.get(f));
            out.add(o);
        }
        return out;
    }

    // ---- Google web APIs

    static Reply geocode(Map<String, String> q) {
        String[] ll = q.getOrDefault("latlng", "").split(",");
        Double lat = ll.length == 2 ? coord(ll[0]) : null, lng = ll.length == 2 ? coord(ll[1]) : null;
        if (lat == null || lng == null) return json(obj("status", "INVALID_REQUEST", "results", new JsonArray()));
        JsonArray results = new JsonArray();
        // Only the single nearest place within PLACE_KM becomes a result, and ZERO_RESULTS comes
        // back when none is that close. Google's reverse geocoding returns a list of results for
        // the point, from the street address up to the country, each with address components,
        // which this result lacks.
        JsonObject nearest = null;
        for (JsonElement e : places) {
            if (km(lat, lng, e.getAsJsonObject()) <= PLACE_KM && (nearest == null || km(lat, lng, e.getAsJsonObject()) < km(lat, lng, nearest))) nearest = e.getAsJsonObject();
        }
        if (nearest != null) results.add(place(nearest));
        return json(obj("status", nearest == null ? "ZERO_RESULTS" : "OK", "results", results));
    }

    static Reply textSearch(Map<String, String> q) {
        String query = q.getOrDefault("query", "").trim().toLowerCase();
        if (query.isEmpty()) return json(obj("status", "INVALID_REQUEST", "results", new JsonArray()));
        String[] ll = q.getOrDefault("location", "").split(",");
        Double lat = ll.length == 2 ? coord(ll[0]) : null, lng = ll.length == 2 ? coord(ll[1]) : null;
        List<JsonObject> found = new ArrayList<>();
        // "name, more terms": the name part matches the place name, each further term its name or address
        String[] terms = query.split("\\s*,\\s*");
        for (JsonElement e : places) {
            String name = e.getAsJsonObject().get("name").getAsString().toLowerCase();
            boolean all = name.contains(terms[0]);
            for (int i = 1; i < terms.length; i++) all &= (name + " " + e.getAsJsonObject().get("address").getAsString().toLowerCase()).contains(terms[i]);
            if (all) found.add(e.getAsJsonObject());
        }
        if (lat != null && lng != null) found.sort(Comparator.comparingDouble(p -> km(lat, lng, p)));
        JsonArray results = new JsonArray();
        for (JsonObject p : found) results.add(place(p));
        return json(obj("status", found.isEmpty() ? "ZERO_RESULTS" : "OK", "results", results));
    }

    static JsonObject place(JsonObject p) {
        // The id is derived from the hash of the name, so two places with the same name share one
        // place_id and reference. Google's place IDs are opaque strings that are distinct for each
        // place.
        String id = "place-" + Integer.toHexString(p.get("name").getAsString().hashCode());
        // The types are always just establishment, where Google lists the place's own types.
        return obj("name", p.get("name"), "formatted_address", p.get("address"), "vicinity", p.get("address"),
                "place_id", id, "reference", id, "types", JsonParser.parseString("[\"establishment\"]"),
                "geometry", obj("location", obj("lat", p.get("latitude"), "lng", p.get("longitude"))));
    }

    /** A straight line from origin to destination, driven at SPEED_KMH. */
    static Reply directions(Map<String, String> q) {
        // Origin and destination are accepted only as "lat,lng" pairs, and any other text gets
        // INVALID_REQUEST. Google's directions service also takes addresses or place names there,
        // geocodes them, and answers NOT_FOUND only when it cannot.
        String[] o = q.getOrDefault("origin", "").split(","), d = q.getOrDefault("destination", "").split(",");
        if (o.length != 2 || d.length != 2 || coord(o[0]) == null || coord(o[1]) == null || coord(d[0]) == null || coord(d[1]) == null) {
            return new Reply(200, "application/xml; charset=UTF-8", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<DirectionsResponse><status>INVALID_REQUEST</status></DirectionsResponse>");
        }
        double oLat = coord(o[0]), oLng = coord(o[1]), dLat = coord(d[0]), dLng = coord(d[1]);
        // The route is the great-circle line driven at SPEED_KMH, as one leg with one step. For
        // example, 5 km gives 5000 m and 5000 / (30 / 3.6) = 600 s, shown as 10 mins. Google
        // follows the road network and returns many steps, each with its own instructions, which
        // these steps lack.
        int meters = (int) Math.round(km(oLat, oLng, dLat, dLng) * 1000), seconds = (int) Math.round(meters / (SPEED_KMH / 3.6));
        String totals = "<duration><value>" + seconds + "</value><text>" + Math.max(1, Math.round(seconds / 60.0)) + " mins</text></duration>"
                + "<distance><value>" + meters + "</value><text>" + String.format(java.util.Locale.ROOT, "%.1f km", meters / 1000.0) + "</text></distance>";
        String step = "<step><travel_mode>DRIVING</travel_mode>"
                + "<start_location><lat>" + oLat + "</lat><lng>" + oLng + "</lng></start_location>"
                + "<end_location><lat>" + dLat + "</lat><lng>" + dLng + "</lng></end_location>"
                + "<polyline><points>" + polyline(oLat, oLng, dLat, dLng) + "</points></polyline>" + totals + "</step>";
        return new Reply(200, "application/xml; charset=UTF-8", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<DirectionsResponse>"
                + "<status>OK</status><route><summary>Direct</summary><leg>" + step + totals + "</leg></route></DirectionsResponse>");
    }

    /** Google's encoded polyline of the given lat,lng pairs. */
    static String polyline(double... points) {
        StringBuilder sb = new StringBuilder();
        long[] previous = {0, 0};
        for (int i = 0; i < points.length; i++) {
            long value = Math.round(points[i] * 1e5), delta = value - previous[i % 2];
            previous[i % 2] = value;
            delta = delta < 0 ? ~(delta << 1) : delta << 1;
            while (delta >= 0x20) {
                sb.append((char) ((0x20 | (delta & 0x1f)) + 63));
                delta >>= 5;
            }
            sb.append((char) (delta + 63));
        }
        return sb.toString();
    }

    // ---- www pages

    static Reply page(String path) {
        Map<String, String> pages = Map.of("/", "Taxi service", "/legal-apps", "Terms of use and privacy",
                "/faq-business", "Questions and answers for businesses");
        String title = pages.get(path.length() > 1 ? path.replaceAll("/+$", "") : path);
        return title == null ? html(404, "Not found", "<p>There is no page at " + path + ".</p>")
                : html(200, title, "<p>" + title + " of the ride-hailing service for businesses.</p>");
    }

    // ---- helpers

    static Reply html(int status, String title, String body) {
        return new Reply(status, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>");
    }

    static Reply json(JsonElement e) {
        return new Reply(200, "application/json; charset=utf-8", e.toString());
    }

    static Reply error(int status, int errorId, String message) {
        return new Reply(status, "application/json; charset=utf-8", obj("error", message, "errorId", errorId).toString());
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof JsonElement && !((JsonElement) v).isJsonNull()) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else if (v instanceof String) o.addProperty(k, (String) v);
        }
        return o;
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : null;
    }

    static Double num(JsonObject o, String k) {
        return coord(str(o, k));
    }

    static Double coord(String s) {
        try {
            double d = Double.parseDouble(s.trim());
            return Double.isFinite(d) ? d : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String phoneKey(String phone) {
        String d = phone == null ? "" : phone.replaceAll("\\D", "");
        return d.length() == 11 && d.startsWith("1") ? d.substring(1) : d;
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                m.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), UTF_8));
            }
        }
        return m;
    }

    static double km(double lat, double lng, JsonObject at) {
        return km(lat, lng, at.get("latitude").getAsDouble(), at.get("longitude").getAsDouble());
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }
}
