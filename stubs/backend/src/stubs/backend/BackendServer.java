// Stand-in for the app's own REST backend, which can't be had here. A small in-memory server that
// speaks the app's wire format (HTTP 200 + {status,message,success,data,data_error,pagination}; an error
// to a call without suppress_response_codes has its own HTTP status),
// seeded from plain JSON files in stubs/backend/data and routed by the table data/endpoints.json.
package stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class BackendServer {
    private static final ObjectMapper M = new ObjectMapper();
    /** Calls the app sends without a token (plus the two a real backend must also take without one). */
    private static final Set<String> NO_AUTH = Set.of("v1/user/login", "v1/user/check-username", "v1/user-otp/send",
            "v1/user/send-otp", "v1/user/forgot-password", "v1/user/activate-user");
    /** Query parameters that steer paging/expansion and never filter records. */
    private static final Set<String> NOT_FILTERS = Set.of("suppress_response_codes", "suppress_response_code", "page",
            "limit", "expand", "pagination", "retailerLimit", "sort", "isSelf", "search", "access-token", "user_id");
    private static final SecureRandom RND = new SecureRandom();

    private static final class Rec {
        final ObjectNode d; final String owner; final long t;
        Rec(ObjectNode d, String owner, long t) { this.d = d; this.owner = owner; this.t = t; }
        String day() { return Instant.ofEpochMilli(t).atZone(ZoneId.systemDefault()).toLocalDate().toString(); }
    }

    private final HttpServer http;
    private final ObjectNode table;
    private final ObjectNode login;
    private final ArrayNode features;
    private final List<ObjectNode> users = new ArrayList<>();
    private final Map<String, ObjectNode> tokens = new ConcurrentHashMap<>();
    private final Map<String, List<Rec>> store = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private BackendServer(int port, Path dir) throws IOException {
        table = (ObjectNode) M.readTree(dir.resolve("endpoints.json").toFile());
        login = (ObjectNode) M.readTree(dir.resolve("login.json").toFile());
        features = (ArrayNode) M.readTree(dir.resolve("features.json").toFile());
        for (JsonNode u : M.readTree(dir.resolve("users.json").toFile())) users.add((ObjectNode) u);
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir.resolve("entities"), "*.json")) {
            for (Path f : ds) {
                String e = f.getFileName().toString().replaceFirst("\\.json$", "");
                for (JsonNode n : M.readTree(f.toFile())) list(e).add(new Rec((ObjectNode) n, n.path("user_id").asText(null), System.currentTimeMillis()));   // a seed with a user_id is that user's
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(8));
    }

    public static BackendServer start(int port, Path dataDir) throws IOException {
        BackendServer s = new BackendServer(port, dataDir);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    /** Drops the records of entity e whose field f holds v: a test that added them puts the seed state back. */
    public synchronized void remove(String e, String f, String v) { list(e).removeIf(r -> v.equals(r.d.path(f).asText())); }

    public void stop() { http.stop(0); ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow(); }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path dir = Paths.get(args.length > 1 ? args[1] : "stubs/backend/data");
        BackendServer s = start(port, dir);
        System.out.println("[backend] listening on http://127.0.0.1:" + s.port() + "/ (data " + dir.toAbsolutePath() + ")");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange x) throws IOException {
        byte[] out;
        int code = 200;                                             // a call that does not ask to suppress response codes gets the error's own status
        try {
            String path = x.getRequestURI().getPath().trim();
            byte[] raw = x.getRequestBody().readAllBytes();
            if (path.startsWith("/files/")) {                       // target of the pre-signed URLs handed out
                if (!x.getRequestMethod().equals("GET")) files.put(path, raw);
                out = files.getOrDefault(path, new byte[0]);
                x.sendResponseHeaders(files.containsKey(path) ? 200 : 404, out.length == 0 ? -1 : out.length);
                if (out.length > 0) try (OutputStream os = x.getResponseBody()) { os.write(out); }
                x.close();
                return;
            }
            Map<String, String> q = parseForm(x.getRequestURI().getRawQuery());
            JsonNode body = parseBody(raw, x.getRequestHeaders().getFirst("Content-Type"));
            JsonNode res = dispatch(x.getRequestMethod(), path, q, body, x.getRequestHeaders().getFirst("Authorization"));
            System.out.println("[backend] " + x.getRequestMethod() + " " + path + " -> " + res.path("status").asInt());
            out = M.writeValueAsBytes(res);
            if (!res.path("success").asBoolean(true) && !q.containsKey("suppress_response_codes") && !q.containsKey("suppress_response_code")) code = res.path("status").asInt(200);
        } catch (Exception e) {
            e.printStackTrace();
            out = M.writeValueAsBytes(err(500, "Server error: " + e));
        }
        x.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        x.sendResponseHeaders(code, out.length);
        try (OutputStream os = x.getResponseBody()) { os.write(out); }
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            m.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    /** JSON, form-urlencoded or multipart; multipart files are kept as metadata only. */
    private static JsonNode parseBody(byte[] raw, String ct) throws IOException {
        if (raw.length == 0) return M.createObjectNode();
        String c = ct == null ? "" : ct.toLowerCase();
        if (c.startsWith("application/x-www-form-urlencoded")) {
            ObjectNode o = M.createObjectNode();
            parseForm(new String(raw, StandardCharsets.UTF_8)).forEach(o::put);
            return o;
        }
        if (c.startsWith("multipart/")) {
            ObjectNode o = M.createObjectNode();
            ArrayNode fl = o.putArray("files");
            String s = new String(raw, StandardCharsets.ISO_8859_1);
            String b = "--" + ct.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : s.split(java.util.regex.Pattern.quote(b))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h), val = part.substring(h + 4).replaceFirst("\r\n$", "");
                String name = head.replaceAll("(?is).*\\bname=\"([^\"]*)\".*", "$1");
                if (head.toLowerCase().contains("filename=")) {
                    ObjectNode f = fl.addObject().put("field", name)
                            .put("filename", head.replaceAll("(?is).*filename=\"([^\"]*)\".*", "$1")).put("size", val.length());
                    if (head.toLowerCase().contains("content-type:")) f.put("content_type", head.replaceAll("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1").trim());
                } else {
                    String v = new String(val.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                    try { o.set(name, v.startsWith("{") || v.startsWith("[") ? M.readTree(v) : M.valueToTree(v)); }
                    catch (IOException e) { o.put(name, v); }
                }
            }
            return o;
        }
        try {
            return M.readTree(raw);
        } catch (IOException e) {                                        // a form body sent without its content type
            String f = new String(raw, StandardCharsets.UTF_8);
            if (!f.matches("[^{\\[\\s][^=\\s]*=.*")) throw e;
            ObjectNode o = M.createObjectNode();
            parseForm(f).forEach(o::put);
            return o;
        }
    }

    private static ObjectNode ok(JsonNode data) {
        ObjectNode r = M.createObjectNode().put("status", 200).put("message", "Success").put("success", true);
        r.set("data", data);
        return r;
    }

    private static ObjectNode err(int status, String msg) {
        ObjectNode r = M.createObjectNode().put("status", status).put("message", msg).put("success", false);
        r.putNull("data");
        r.putObject("data_error").put("status", status).put("message", msg);
        return r;
    }

    // ---------------------------------------------------------------- routing

    private synchronized JsonNode dispatch(String method, String rawPath, Map<String, String> q, JsonNode body, String auth) {
        String path = rawPath.replaceFirst("^/+", "");
        int v = path.indexOf("v1/"), d = path.indexOf("dms/");      // tolerate a base URL with a prefix (…/mAPI/v1/…)
        int cut = v >= 0 && (d < 0 || v < d) ? v : d;
        if (cut > 0 && path.charAt(cut - 1) == '/') path = path.substring(cut);
        JsonNode t = table.get(method + " " + path);
        if (t == null) {
            for (Iterator<Map.Entry<String, JsonNode>> it = table.fields(); it.hasNext() && t == null; ) {
                Map.Entry<String, JsonNode> en = it.next();
                if (!en.getKey().contains("{")) continue;
                java.util.regex.Matcher m = java.util.regex.Pattern.compile(en.getKey().replaceAll("\\{(\\w+)}", "(?<$1>[^/]+)")).matcher(method + " " + path);
                if (m.matches()) { t = en.getValue(); for (String g : en.getKey().replaceAll("[^{]*\\{(\\w+)}[^{]*", "$1,").split(",")) q.put(g, m.group(g)); }
            }
        }
        if (t == null) return err(404, "No such endpoint: " + method + " " + path);
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : q.getOrDefault("access-token", "");
        ObjectNode me = tokens.get(token);
        if (me == null && !NO_AUTH.contains(path)) return err(403, "Your session has expired. Please log in again.");
        String e = t.path("e").asText();
        switch (t.path("op").asText()) {
            case "login": return login(body);
            case "checkUser": return checkUser(body);
            case "activate": return activate(body);
            case "sendOtp": return sendOtp(body, me);
            case "retailerOtp": {                                         // a customer's mobile: a new OTP, kept and printed (the SMS); the app compares what is typed
                ObjectNode o = M.createObjectNode().put("mobile", q.getOrDefault("mobile", "")).put("otp", String.format("%06d", RND.nextInt(1_000_000)));
                list(e).add(new Rec(o, uid(me), System.currentTimeMillis()));
                System.out.println("[backend] OTP for mobile " + o.path("mobile").asText() + ": " + o.path("otp").asText());
                return ok(M.createObjectNode().put("otp", o.path("otp").asText()));
            }
            case "verifyContact": return verifyContact(body, me, t);
            case "forgotPassword": return forgotPassword(q.getOrDefault("key_value", ""), t);
            case "changePassword": return changePassword(body, me, t);
            case "logout": tokens.remove(token); return ok(reply(t, "", null));
            case "profile": return profile(q.get("id"), me);
            case "updateProfile": return updateProfile(body, me, t);
            case "features": return ok(features.deepCopy());
            case "team": return team(q, body, me, t);
            case "teamRetailers": return teamRetailers(q, me);
            case "retailerActivities": return retailerActivities(q, me);
            case "performance": return performance(q, body, me, t);
            case "presignedUrl": return ok(M.valueToTree("http://127.0.0.1:" + port() + "/files/" + q.getOrDefault("type", "misc") + "/" + q.getOrDefault("file", "file")));
            case "checkDuplicate": return checkDuplicate(body);
            case "updateRoute": return updateRoute(body, me);
            case "seen": return seen(t, e, body);
            case "compose": return compose(t, q, me);
            case "analysis": return analysis(t, body, me);
            case "cueAction": return cueAction(e, q, body, me);
            case "list": return listOp(t, e, q, body, me);
            case "orderSummary": case "productSummary": return distributorDay(t, q);
            case "monthly": return monthly(t, e, q, body, me);
            case "subtypeCounts": {                                       // a member's customers counted per subtype, from its retailers and their mappings
                Map<String, int[]> by = new java.util.TreeMap<>();
                for (Rec r : select(t, e, q, body, me, true)) {
                    int[] c = by.computeIfAbsent(r.d.path("retailer_subtype").asText("").isEmpty() ? "0" : r.d.path("retailer_subtype").asText(), k -> new int[2]);
                    c[0]++;
                    if (r.d.path("is_new").asInt() == 1) c[1]++;
                }
                ArrayNode a = M.createArrayNode();
                by.forEach((k, c) -> a.addObject().put("subtype_id", num(k, 0)).put("retailer_count", c[0]).put("new_count", c[1]));
                return ok(a);
            }
            case "near": {                                                // the records within "distance" km of the given point
                ArrayNode a = M.createArrayNode();
                double la = body.path("latitude").asDouble(), lo = body.path("longitude").asDouble(), km = body.path("distance").asDouble(100);
                for (Rec r : list(e)) {
                    double rl = r.d.path("latitude").asDouble(Double.NaN), rg = r.d.path("longitude").asDouble(Double.NaN);
                    if (r.d.path("latitude").asText("").isEmpty() || Double.isNaN(rl) || Double.isNaN(rg)) continue;
                    double dl = Math.toRadians(rl - la), dg = Math.toRadians(rg - lo);
                    double h = Math.pow(Math.sin(dl / 2), 2) + Math.cos(Math.toRadians(la)) * Math.cos(Math.toRadians(rl)) * Math.pow(Math.sin(dg / 2), 2);
                    if (2 * 6371 * Math.asin(Math.sqrt(h)) <= km) a.add(r.d.deepCopy());
                }
                return ok(a);
            }
            case "view": case "obj": {
                List<Rec> r = select(t, e, q, body, me, false);
                String of = e;
                if (r.isEmpty() && t.has("or")) r = select(t, of = t.get("or").asText(), q, body, me, false);   // one id space (ids_with)
                if (r.isEmpty()) return err(404, "No " + e.replace('_', ' ') + " found");
                ObjectNode o = ok(project(t, view(of, r.get(r.size() - 1))));
                if (t.path("paged").asBoolean()) o.putObject("pagination").put("currentPage", "1").put("pageCount", "1").put("perPage", "50").put("totalCount", "1");   // one page (InventoryData)
                return o;
            }
            case "create": case "update": return save(t, e, q, body, me, t.path("op").asText().equals("update"));
            case "associated": {                                          // the customers one is linked with (its str_associate_ids), as they are held
                Rec c = find(e, q.getOrDefault("id", ""));
                ArrayNode a = M.createArrayNode();
                if (c != null) for (String id : c.d.path("str_associate_ids").asText("").split(",")) { Rec x = find(e, id.trim()); if (x != null) a.add(view(e, x)); }
                return ok(a);
            }
            case "primaryOrder": {                                        // a primary order as the server shows it (GetPrimaryOrderFromServer)
                List<Rec> r = select(t, e, q, body, me, false);
                return r.isEmpty() ? err(404, "No primary order found") : ok(primaryOrder(r.get(r.size() - 1).d));
            }
            case "delete": {
                String id = lookupId(t, q, body, e);
                Rec r = id == null ? null : find(e, id);
                if (r == null) return err(404, "No " + e.replace('_', ' ') + " with id " + id);
                list(e).remove(r);
                return ok(reply(t, e, r.d));
            }
            default: return err(501, "Not available on this server");
        }
    }

    // ---------------------------------------------------------------- generic store

    private List<Rec> list(String e) { return store.computeIfAbsent(e, k -> new ArrayList<>()); }

    /** The OTP last sent to a user (the SMS or mail that the stand-in prints), or "" when none is pending. */
    public synchronized String otpSentTo(String username) { ObjectNode u = findUser(username); return u == null ? "" : u.path("otp").asText(""); }

    /** The records it holds of one entity (endpoints.json names them), for a caller that has no read endpoint. */
    public synchronized List<ObjectNode> stored(String e) { List<ObjectNode> r = new ArrayList<>(); for (Rec x : list(e)) r.add(x.d); return r; }

    private String idField(String e) { return table.path("_idField").path(e).asText("id"); }

    private Rec find(String e, String id) {
        for (Rec r : list(e)) if (id.equals(r.d.path(idField(e)).asText())) return r;
        return null;
    }

    /** The id a write names: a query or body value the table maps onto the id field, else the body's own id. */
    private String lookupId(JsonNode t, Map<String, String> q, JsonNode body, String e) {
        for (Iterator<Map.Entry<String, JsonNode>> it = t.path("q").fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> m = it.next();
            String v = q.containsKey(m.getKey()) ? q.get(m.getKey()) : text(body, m.getKey());
            if (m.getValue().asText().equals("id") && nz(v) != null) return v;
        }
        return t.path("q").has("id") ? null : nz(text(body, idField(e)));
    }

    private static boolean match(JsonNode v, String want) {
        if (v == null || v.isNull()) return false;
        if (v.isArray()) { for (JsonNode x : v) if (match(x, want)) return true; return false; }
        String s = v.isValueNode() ? v.asText() : v.path("id").asText(v.toString());
        for (String w : want.split(",")) {
            w = w.trim();
            if (s.equals(w) || s.startsWith(w + " ") || s.startsWith(w + "T")) return true;
        }
        return false;
    }

    private static boolean anyText(JsonNode n, String needle) {
        if (n.isTextual()) return n.asText().toLowerCase().contains(needle);
        for (JsonNode c : n) if (anyText(c, needle)) return true;
        return false;
    }

    /** Records of entity e that pass the table's owner rule, the query parameters and (for POST lists) the body filter. */
    private List<Rec> select(JsonNode t, String e, Map<String, String> q, JsonNode body, ObjectNode me, boolean forList) {
        JsonNode qm = t.path("q");
        String myId = me == null ? null : uid(me);
        List<Rec> out = new ArrayList<>();
        JsonNode bf = body.path("filter").isObject() ? body.path("filter") : body;
        recs:
        for (Rec r : list(e)) {
            if (t.path("mine").asBoolean() && r.owner != null && !r.owner.equals(myId)) continue;
            ObjectNode d = view(e, r);                                          // filters see the record as its readers do
            for (Map.Entry<String, String> p : q.entrySet()) {
                String k = p.getKey(), val = p.getValue();
                if (val.isEmpty() || val.equals("null") || (NOT_FILTERS.contains(k) && !qm.has(k))) continue;   // "null": a value the app lacks, sent as text
                boolean strict = qm.has(k) || k.equals("id");
                String f = qm.has(k) ? qm.get(k).asText() : k;
                if (f.isEmpty() || (k.equals("id") && !qm.has(k) && forList)) continue;
                if (f.equals("id")) f = idField(e);
                JsonNode n = field(d, f);
                if (n == null ? strict : !match(n, val)) continue recs;
            }
            String s = q.getOrDefault("search", body.path("search").asText(""));
            if (!s.isEmpty() && !anyText(d, s.toLowerCase())) continue;
            for (Iterator<Map.Entry<String, JsonNode>> it = bf.fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> f = it.next();
                JsonNode fv = f.getValue(), rv = e.equals("retailer") && f.getKey().equals("buckets") ? ageing(r.d.path("id").asText())
                        : field(d, qm.has(f.getKey()) ? qm.get(f.getKey()).asText() : f.getKey());   // a filter that "q" names reads that field
                if (rv == null || !(fv.isTextual() || fv.isNumber() || fv.isArray()) || fv.asText().isEmpty() && !fv.isArray() || fv.isArray() && fv.isEmpty()) continue;
                boolean hit = false;
                for (JsonNode w : fv.isArray() ? fv : M.createArrayNode().add(fv)) hit |= w.isValueNode() && match(rv, w.asText());
                if (!hit) continue recs;
            }
            out.add(r);
        }
        return out;
    }

    /** A record's field; "a.b" is the b of each element of a (a customer's team mappings' sales reps). */
    private static JsonNode field(JsonNode d, String f) {
        int dot = f.indexOf('.');
        if (dot < 0) return d.get(f);
        ArrayNode a = M.createArrayNode();
        for (JsonNode x : d.path(f.substring(0, dot))) if (x.has(f.substring(dot + 1))) a.add(x.get(f.substring(dot + 1)));
        return a;
    }

    private JsonNode project(JsonNode t, ObjectNode d) {
        if (!t.has("keys")) return d;
        ObjectNode o = M.createObjectNode();
        for (JsonNode k : t.get("keys")) if (d.has(k.asText())) o.set(k.asText(), d.get(k.asText()).deepCopy());
        return o;
    }

    private JsonNode listOp(JsonNode t, String e, Map<String, String> q, JsonNode body, ObjectNode me) {
        if (t.has("one") && !q.getOrDefault(t.get("one").asText(), "").isEmpty()) {   // e.g. GET v1/retailer/index?id= answers one record
            Rec r = find(e, q.get(t.get("one").asText()));
            return r == null ? err(404, "No " + e + " with id " + q.get(t.get("one").asText())) : ok(project(t, view(e, r)));
        }
        List<Rec> all = new ArrayList<>();
        for (Rec r : select(t, e, q, body, me, true)) {                      // "each": a record naming several (a visit to some customers) is a row for each
            JsonNode many = r.d.path(t.path("each").asText("-"));
            if (!many.isArray() || many.size() < 2) all.add(r);
            else for (JsonNode one : many) { ObjectNode d = r.d.deepCopy(); d.putArray(t.get("each").asText()).add(one); all.add(new Rec(d, r.owner, r.t)); }
        }
        ArrayNode a = M.createArrayNode();
        int page = Math.max(0, num(q.get("page"), 0)), total = all.size();
        int per = num(q.get("limit"), num(q.get("retailerLimit"), page > 0 ? 50 : Math.max(1, total)));
        if (per <= 0) per = Math.max(1, total);
        int from = Math.max(0, page - 1) * per;
        for (int i = from; i < Math.min(total, from + per); i++) a.add(project(t, view(e, all.get(i))));
        ObjectNode r = t.has("wrap") ? ok(M.createObjectNode().set(t.get("wrap").asText(), a)) : ok(a);   // e.g. VanStockDetail: the list under "data"
        r.putObject("pagination").put("currentPage", String.valueOf(Math.max(1, page)))
                .put("pageCount", String.valueOf(Math.max(1, (total + per - 1) / per)))
                .put("perPage", String.valueOf(per)).put("totalCount", String.valueOf(total));
        return r;
    }

    private static int num(String s, int dflt) {
        try { return s == null ? dflt : Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return dflt; }
    }

    /** Stores what the app posts: a new record (create), or merged into the one its id names (update, else logged as new). */
    private JsonNode save(JsonNode t, String e, Map<String, String> q, JsonNode body, ObjectNode me, boolean update) {
        JsonNode items = body.isArray() ? body : body.path("retailers").isArray() && t.path("shape").asText().equals("list") ? body.get("retailers") : M.createArrayNode().add(body);
        ArrayNode saved = M.createArrayNode(), ids = M.createArrayNode();
        ObjectNode last = null;
        for (JsonNode it : items) {
            ObjectNode rec = it.isObject() ? ((ObjectNode) it).deepCopy() : M.createObjectNode();
            for (Map.Entry<String, String> p : q.entrySet()) {                 // mapped query values become fields
                String f = t.path("q").path(p.getKey()).asText("");
                if (!f.isEmpty() && !f.equals("id")) rec.put(f, p.getValue());
            }
            t.path("as").fields().forEachRemaining(f -> { if (rec.has(f.getKey())) rec.set(f.getValue().asText(), rec.remove(f.getKey())); });   // a field the call sends under the record's own name kept apart (a cancel's reason)
            t.path("set").fields().forEachRemaining(f -> rec.set(f.getKey(), f.getValue()));   // what the call itself changes (a cancel: the status)
            String id = !update ? null : body.isArray() ? nz(rec.path(idField(e)).asText("")) : lookupId(t, q, rec, e);
            Rec old = id == null ? null : find(e, id);
            if (old == null && t.has("stamp") && !rec.hasNonNull(t.get("stamp").asText()))   // the server's own time of a new record
                rec.put(t.get("stamp").asText(), java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            if (old == null && t.has("total")) {                                // a new record's total: its items' price times quantity
                double sum = 0;
                for (JsonNode l : rec.path("items")) sum += l.path("price").asDouble() * l.path("quantity").asDouble();
                rec.put(t.get("total").asText(), sum);
            }
            if (rec.path(t.path("taxed").asText("-")).size() > 0) {           // each line's tax: its price times its tax_id's rate (the log-in's taxes) / 100 (taxed_price: the price with it); the record's: theirs times their quantities
                double tax = 0;
                for (JsonNode l : rec.path(t.get("taxed").asText())) {
                    double rate = 0;
                    for (JsonNode x : login.path("taxes")) if (x.path("id").asText().equals(l.path("tax_id").asText())) rate = x.path("taxRate").asDouble();
                    if (l.isObject()) ((ObjectNode) l).put("tax_value", l.path("price").asDouble() * rate / 100).put("taxed_price", l.path("price").asDouble() * (100 + rate) / 100);
                    tax += l.path("price").asDouble() * rate / 100 * l.path("quantity").asDouble();
                }
                rec.put("tax_value", tax);
                if (rec.has("dispatched_value"))                                // a dispatch's value as posted holds the tax: kept without it too, both to the paisa as the app keeps them
                    rec.put("tax_value", Math.round(tax * 100) / 100.0).put("untaxed_value", Math.round((rec.path("dispatched_value").asDouble() - tax) * 100) / 100.0);
            }
            t.path("files").fields().forEachRemaining(f -> {                   // a picture posted in Base64 goes into the file store under the name posted with it, which then holds its URL there
                String data = rec.path(f.getKey()).asText(""), name = rec.path(f.getValue().asText()).asText("");
                if (data.isEmpty() || name.isEmpty()) return;
                files.put("/files/" + e + "/" + name, java.util.Base64.getMimeDecoder().decode(data));
                rec.put(f.getValue().asText(), "http://127.0.0.1:" + port() + "/files/" + e + "/" + name);
                rec.remove(f.getKey());
            });
            String ln = t.path("lines").asText("-");                   // the lines of a record (a schedule's activities) get ids of their own
            long k = 0;
            for (Rec r : list(e)) for (JsonNode l : r.d.path(ln)) k = Math.max(k, num(l.path("line_id").asText(), 0));
            for (JsonNode l : rec.path(ln)) if (l.isObject() && !l.has("line_id")) ((ObjectNode) l).put("line_id", String.valueOf(++k));
            String into = update && old == null && !body.isArray() && !(id == null && t.path("new").asBoolean()) ? e + "_update" : e;   // an update naming no known record is kept apart ("new": one naming none is a new record)
            if (old != null) {
                // a status change (accept, reject, cancel) posts empty items and remark: the request keeps its own; a customer's
                // update (its app row holds no route, team, state or taluka) comes with those blank (or 0): the customer keeps its own, and its creation date
                if (e.equals("van_stock_request") || e.equals("retailer"))
                    for (java.util.Iterator<JsonNode> v = rec.elements(); v.hasNext(); ) { JsonNode x = v.next(); if (x.isArray() && x.size() == 0 || x.isTextual() && x.asText().isEmpty() || e.equals("retailer") && (x.isNull() || x.isNumber() && x.asDouble() == 0)) v.remove(); }
                if (e.equals("retailer")) rec.remove("created_date");
                if (e.equals("retailer") && (rec.has("associate_ids") || rec.has("disassociate_ids"))) {   // a customer's associates: the app posts only the ids it links (or unlinks); the customer keeps the others
                    java.util.Set<String> a = new java.util.LinkedHashSet<>(java.util.Arrays.asList(old.d.path("str_associate_ids").asText("").split(",")));
                    for (JsonNode i : rec.path("associate_ids")) a.add(i.asText());
                    for (JsonNode i : rec.path("disassociate_ids")) a.remove(i.asText());
                    a.remove("");
                    rec.put("str_associate_ids", String.join(",", a));
                }
                if (e.equals("retailer") && "1".equals(old.d.path("pending_approval").asText()) && "1".equals(rec.path("status").asText())) rec.put("pending_approval", "0");   // approved: no longer pending
                old.d.setAll(rec);
                last = old.d;
            } else {
                long n = 0;
                for (Rec r : list(into)) n = Math.max(n, num(r.d.path(idField(into)).asText(), 0));
                for (Rec r : list(t.path("ids_with").asText("-"))) n = Math.max(n, num(r.d.path(idField(into)).asText(), 0));   // ids shared with another table
                if (into.equals(e)) rec.put(idField(e), String.valueOf(n + 1));
                if (into.equals("retailer")) placeOnRoutes(rec, me);
                for (JsonNode g : into.equals("visit_target_update") ? rec.path("targets") : M.createArrayNode()) {   // a customer's visit target, kept with its extra data
                    Rec ledger = find("ledger", g.path("retailerId").asText());
                    if (ledger != null) ledger.d.put("visit_target", g.path("target").asInt());
                }
                list(into).add(new Rec(rec, me == null ? null : uid(me), System.currentTimeMillis()));
                last = rec;
            }
            saved.add(last);
            ids.add(last.path(idField(e)).asText());
        }
        if (t.path("shape").asText().equals("list")) return ok(ids);
        ObjectNode r = reply(t, e, last);
        if (r.has("contacts") && e.equals("contact")) r.set("contacts", saved);
        return ok(r);
    }

    /**
     * A new customer's route mappings as a server keeps them: each names the customer's own id, its route's distributor
     * and the user who made the customer as its sales rep; the customer's route fields are those of its first route.
     * The customer's ledger row (v1/retailer/extra-data) is opened too, with nothing owed.
     */
    private void placeOnRoutes(ObjectNode rec, ObjectNode me) {
        for (JsonNode m : rec.path("retailerTeamMapping")) {
            Rec route = find("route", text(m, "route_id"));
            ((ObjectNode) m).put("retailer_id", rec.path("id").asText());
            if (!has(m, "sales_rep_id") && me != null) ((ObjectNode) m).put("sales_rep_id", uid(me));
            if (route == null) continue;
            if (!has(m, "distributor_id")) ((ObjectNode) m).put("distributor_id", route.d.path("distributor_id").asText());
            if (!has(rec, "route_id")) rec.put("route", route.d.path("name").asText()).put("route_id", route.d.path("id").asText())
                    .put("distributor_id", m.path("distributor_id").asText());
        }
        ObjectNode ledger = M.createObjectNode().put("id", rec.path("id").asText()).put("retailer_id", rec.path("id").asText())
                .put("closing_balance", "0").put("credit_limit", "0").put("open_orders_value", "0");   // its ledger opens at nothing owed
        ledger.putArray("customer_insights");
        list("ledger").add(new Rec(ledger, me == null ? null : uid(me), System.currentTimeMillis()));
    }

    private static String nz(String s) { return s.isEmpty() || s.equals("0") || s.equals("null") ? null : s; }

    /** The write answer, shaped by the table's list of keys the response class has. */
    private ObjectNode reply(JsonNode t, String e, ObjectNode rec) {
        ObjectNode r = M.createObjectNode();
        long id = rec == null ? 0 : num(rec.path(idField(e)).asText(), 0);
        for (JsonNode k : t.path("reply")) {
            switch (k.asText()) {
                case "message": r.put("message", t.path("op").asText().equals("delete") ? "Deleted" : "Saved"); break;
                case "result": r.put("result", true); break;
                case "status": r.put("status", "success"); break;
                case "id": r.put("id", String.valueOf(id)); break;
                case "contacts": r.putArray("contacts"); break;
                case "schedule_message": r.putObject("message").put("id", String.valueOf(id)).put("message", "Schedule created").putArray("schedule_activities"); break;
                default: r.put(k.asText(), id);                          // task_id, retailer_id, distributor_id
            }
        }
        return r;
    }

    /** A cue option chosen (query id = the option): the reply is kept in e, the answer is the cue_response the option leads to. */
    private JsonNode cueAction(String e, Map<String, String> q, JsonNode body, ObjectNode me) {
        String option = q.getOrDefault("id", "");
        ObjectNode reply = body.isObject() ? ((ObjectNode) body).deepCopy() : M.createObjectNode();
        reply.put("action_id", option).put("notification_id", q.getOrDefault("notification_id", ""));
        list(e).add(new Rec(reply, uid(me), System.currentTimeMillis()));
        for (Rec r : list("cue_response"))
            for (JsonNode a : r.d.path("actions"))
                if (option.equals(a.path("id").asText())) {
                    Rec next = find("cue_response", a.path("target_response_id").asText());
                    if (next != null) return ok(next.d.deepCopy());
                }
        return err(404, "No cue option " + option);
    }

    /**
     * Records per part (MyActivityResponse, a distributor's DataHistory), each as its list row reads it (endpoints.json "_rows"):
     * "mine" keeps this user's own, date / from_date / to_date their day, and "q" maps a query value onto a row field
     * (e.g. the distributor of a history). A part named "entity?field=word" takes the records whose row's field holds that word.
     */
    private JsonNode compose(JsonNode t, Map<String, String> q, ObjectNode me) {
        String day = q.getOrDefault("date", ""), from = q.getOrDefault("from_date", ""), to = q.getOrDefault("to_date", "");
        ObjectNode o = M.createObjectNode();
        for (Iterator<Map.Entry<String, JsonNode>> it = t.path("parts").fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> p = it.next();
            ArrayNode a = o.putArray(p.getKey());
            String[] part = p.getValue().asText().split("[?=]");
            rows:
            for (Rec r : list(part[0])) {
                String d = r.day();
                if (t.path("mine").asBoolean() && !uid(me).equals(r.owner) || !day.isEmpty() && !d.equals(day)
                        || !from.isEmpty() && d.compareTo(from) < 0 || !to.isEmpty() && d.compareTo(to) > 0) continue;
                ObjectNode c = shaped(table.path("_rows").path(part[0]), r, r.d);
                c.remove(List.of("syncing", "unsync", "shouldDelete"));         // the app's own sync state of a posted Task is not server data
                if (!has(c, "activity_time")) c.put("activity_time", time(r));
                if (part.length == 3 && !c.path(part[1]).asText().toLowerCase().contains(part[2])) continue;
                for (Iterator<Map.Entry<String, JsonNode>> f = t.path("q").fields(); f.hasNext(); ) {
                    Map.Entry<String, JsonNode> m = f.next();
                    if (q.containsKey(m.getKey()) && !match(c.get(m.getValue().asText()), q.get(m.getKey()))) continue rows;
                }
                a.add(c);
            }
        }
        return ok(o);
    }

    /**
     * A user's activity analysis of a day ("date", "user_id"; else the caller): the customers its schedules of that day plan to
     * visit, those of them it checked in at, its check-ins at customers it had not planned (jump visits), and what it did that
     * day (its records of the entities in "acts").
     */
    private JsonNode analysis(JsonNode t, JsonNode body, ObjectNode me) {
        String day = body.path("date").asText(""), user = body.path("user_id").asText("").isEmpty() ? uid(me) : body.path("user_id").asText();
        Set<String> planned = new java.util.HashSet<>(), visited = new java.util.HashSet<>();
        for (Rec r : list("schedule")) {
            if (!user.equals(r.owner) || !day.equals(view("schedule", r).path("scheduled_date").asText())) continue;
            JsonNode ids = r.d.path("retailer_id");
            for (JsonNode id : ids.isArray() ? ids : M.createArrayNode().add(ids)) if (!id.asText("").isEmpty()) planned.add(id.asText());
        }
        for (Rec r : list("attendance"))
            if (user.equals(r.owner) && day.equals(doneOn("attendance", r)) && r.d.path("type_name").asText("").toLowerCase().replaceAll("[^a-z]", "").contains("checkin"))
                visited.add(r.d.path("retailer_id").asText());
        int done = 0, acts = 0;
        for (String id : planned) if (visited.contains(id)) done++;
        for (JsonNode e : t.path("acts")) for (Rec r : list(e.asText())) if (user.equals(r.owner) && day.equals(doneOn(e.asText(), r))) acts++;
        return ok(M.createObjectNode().put("user_id", user).put("total_schedule_visits", String.valueOf(planned.size()))
                .put("total_completed_visits", String.valueOf(done)).put("jump_visits", String.valueOf(visited.size() - done))
                .put("total_activities", String.valueOf(acts)));
    }

    /** The day a record of entity e was done: its row's own time (as My activities shows it), else the day it was stored. */
    private String doneOn(String e, Rec r) {
        String at = shaped(table.path("_rows").path(e), r, r.d).path("activity_time").asText("");
        return at.matches("\\d{4}-\\d{2}-\\d{2}.*") ? at.substring(0, 10) : r.day();
    }

    // ---------------------------------------------------------------- views: a stored record in the shape its readers parse

    private static String time(Rec r) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(r.t), ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** A record of entity e as the view and list endpoints answer it (endpoints.json "_views"). */
    private ObjectNode view(String e, Rec r) {
        ObjectNode o = shaped(table.path("_views").path(e), r, r.d);
        if (e.equals("ledger")) o.set("distributorWiseOutstanding", outstanding(o.path("retailer_id").asText()));
        return o;
    }

    /**
     * The ageing buckets a customer owes in: the positions (from 1, as the app lists them: the company's buckets with both
     * bounds set, then "more than" the final) of the days since each of its unpaid invoices (account_statement lines with a
     * pending_amount) fell due (due_date, else created_date).
     */
    private ArrayNode ageing(String retailerId) {
        ArrayNode a = M.createArrayNode();
        if (list("ageing_bucket").isEmpty()) return a;
        JsonNode b = list("ageing_bucket").get(0).d;
        List<int[]> ranges = new ArrayList<>();
        for (int k = 1; k <= 5; k++)
            if (b.path("bucket" + k + "_from").asInt() != 0 && b.path("bucket" + k + "_to").asInt() != 0)
                ranges.add(new int[]{b.path("bucket" + k + "_from").asInt(), b.path("bucket" + k + "_to").asInt()});
        if (b.path("bucket_final").asInt() != 0) ranges.add(new int[]{b.path("bucket_final").asInt() + 1, Integer.MAX_VALUE});
        for (Rec l : list("account_statement")) {
            if (!retailerId.equals(l.d.path("retailer_id").asText()) || l.d.path("pending_amount").asDouble(0) <= 0) continue;
            String due = has(l.d, "due_date") ? l.d.get("due_date").asText() : l.d.path("created_date").asText();
            long days = java.time.temporal.ChronoUnit.DAYS.between(LocalDate.parse(due.substring(0, 10)), LocalDate.now());
            for (int k = 0; k < ranges.size(); k++) if (days >= ranges.get(k)[0] && days <= ranges.get(k)[1]) a.add(String.valueOf(k + 1));
        }
        return a;
    }

    /**
     * A customer's outstanding with each distributor it is mapped to (its own and its route mappings'): the balance of its
     * statement lines (account_statement) with that distributor, credits less debits; 0 where nothing is owed.
     */
    private ArrayNode outstanding(String retailerId) {
        ArrayNode a = M.createArrayNode();
        Rec c = find("retailer", retailerId);
        if (c == null) return a;
        java.util.Set<String> ids = new java.util.LinkedHashSet<>();
        if (has(c.d, "distributor_id")) ids.add(c.d.get("distributor_id").asText());
        for (JsonNode m : c.d.path("retailerTeamMapping")) if (has(m, "distributor_id")) ids.add(m.get("distributor_id").asText());
        for (String id : ids) {
            Rec dist = find("distributor", id);
            if (dist == null) continue;
            double balance = 0;
            for (Rec l : list("account_statement"))
                if (retailerId.equals(l.d.path("retailer_id").asText()) && dist.d.path("name").asText().equals(l.d.path("disName").asText()))
                    balance += l.d.path("credit_amount").asDouble(0) - l.d.path("debit_amount").asDouble(0);
            ObjectNode o = a.addObject().put("id", id);
            for (String f : new String[]{"name", "street", "city", "latitude", "longitude"}) o.put(f, dist.d.path(f).asText());
            o.put("amount", balance);
        }
        return a;
    }

    /**
     * A copy of d with each field of the mapping that d lacks, made from d (a record as the app posted it) and what it names.
     * A mapping value is a literal (a JSON value, or text after '), or a path of d ("a.b"; "@time"/"@day" the time the record
     * was stored, "@owner" the user who posted it; in a line, "^a.b" a path of the record the line is of) followed by any
     * number of ">entity.path" (the field of the record of that entity whose id the value is; "user" are the users'
     * profiles; no path: the whole record), "<entity.field" (the records of
     * that entity whose field names the value), "+field" (their sum of that field; "+" alone: their count) or "#day" (the day of a time); "a >= b" is whether the number a reaches b. "path?then" is
     * then (a path or text) where the path has a value that is not false; alternatives are parted by "|", the first with a value
     * wins; "a,b" are their texts parted by ", ". {"from": path, "each": mapping} makes each line of a list, or the object that
     * the path names, anew: of the mapped fields alone. The key "*" adds the fields of the record it names; a key after "!" is set
     * over the record's own value (a file the app posted is answered by its name). {"answered": path, "by": path} is the
     * element tree (a campaign's questions, nested under "element") that the first path names, each element with the "answer"
     * of the line of the second whose "question_id" is its id as its "response".
     */
    private ObjectNode shaped(JsonNode map, Rec r, ObjectNode d) {
        ObjectNode o = d.deepCopy();
        for (Iterator<Map.Entry<String, JsonNode>> it = map.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> f = it.next();
            String k = f.getKey().replaceFirst("^!", "");
            if (has(o, k) && !f.getKey().startsWith("!")) continue;
            JsonNode v = value(f.getValue(), r, d);
            if (v == null) continue;
            if (!k.equals("*")) o.set(k, v);
            else v.fields().forEachRemaining(x -> { if (!has(o, x.getKey())) o.set(x.getKey(), x.getValue().deepCopy()); });
        }
        return o;
    }

    private static boolean has(JsonNode o, String k) { return o.hasNonNull(k) && !(o.get(k).isTextual() && o.get(k).asText().isEmpty()); }

    private JsonNode value(JsonNode spec, Rec r, ObjectNode d) {
        if (spec.has("answered")) {
            JsonNode tree = value(spec.get("answered"), r, d);
            if (tree == null || !tree.isArray()) return null;
            ArrayNode a = (ArrayNode) tree.deepCopy();
            answer(a, value(spec.get("by"), r, d));
            return a;
        }
        if (spec.has("from")) {
            JsonNode src = value(spec.get("from"), r, d);
            if (src == null || !src.isContainerNode()) return null;
            ArrayNode a = M.createArrayNode();
            for (JsonNode line : src.isArray() ? src : M.createArrayNode().add(src)) {
                ObjectNode o = a.addObject();
                spec.path("each").fields().forEachRemaining(f -> { JsonNode v = value(f.getValue(), r, line.isObject() ? (ObjectNode) line : M.createObjectNode()); if (v != null) o.set(f.getKey(), v); });
            }
            return src.isArray() ? a : a.get(0);
        }
        if (!spec.isTextual()) return spec.deepCopy();
        for (String alt : spec.asText().split("\\|")) {
            if (alt.startsWith("'")) return M.valueToTree(alt.substring(1));
            if (alt.contains(",")) {                                            // "a,b": their texts, parted by ", "
                List<String> parts = new ArrayList<>();
                for (String one : alt.split(",")) { JsonNode v = value(M.valueToTree(one), r, d); if (v != null) parts.add(v.asText()); }
                if (!parts.isEmpty()) return M.valueToTree(String.join(", ", parts));
                continue;
            }
            if (alt.contains("?")) {                                            // "path?then": then, where the path has a value (not false)
                JsonNode has = value(M.valueToTree(alt.substring(0, alt.indexOf('?'))), r, d);
                JsonNode then = has == null || has.isBoolean() && !has.asBoolean() ? null : value(M.valueToTree(alt.substring(alt.indexOf('?') + 1)), r, d);
                if (then != null) return then;
                continue;
            }
            if (alt.contains(" >= ")) {                                         // "a >= b": whether the number a reaches b (to the paisa)
                JsonNode a = value(M.valueToTree(alt.split(" >= ")[0]), r, d), b = value(M.valueToTree(alt.split(" >= ")[1]), r, d);
                return M.valueToTree(a != null && b != null && a.asDouble() >= b.asDouble() - 0.005);
            }
            String[] steps = alt.split("(?=[><+#])");
            JsonNode v = steps[0].equals("@time") ? M.valueToTree(time(r)) : steps[0].equals("@day") ? M.valueToTree(r.day())
                    : steps[0].equals("@owner") ? M.valueToTree(r.owner) : steps[0].startsWith("^") ? path(r.d, steps[0].substring(1)) : path(d, steps[0]);
            for (int i = 1; i < steps.length && v != null && !v.isNull(); i++) {
                String[] ef = steps[i].substring(1).split("\\.", 2);
                switch (steps[i].charAt(0)) {
                    case '>': {                                                 // the record this value names
                        ObjectNode u = ef[0].equals("user") ? userById(v.asText()) : null;
                        Rec x = ef[0].equals("user") ? null : find(ef[0], v.asText());
                        JsonNode rec = u != null ? u.get("profile") : x != null ? x.d : null;
                        v = rec == null ? null : ef.length == 1 ? rec : path(rec, ef[1]);
                        break;
                    }
                    case '<': {                                                 // the records whose field names this value
                        ArrayNode a = M.createArrayNode();
                        for (Rec x : list(ef[0])) if (match(x.d.get(ef[1]), v.asText())) a.add(x.d);
                        v = a;
                        break;
                    }
                    case '+': {                                                 // the sum of a field over these records
                        double sum = 0;
                        for (JsonNode x : v) sum += x.path(ef[0]).asDouble();
                        v = ef[0].isEmpty() ? M.valueToTree(v.size()) : M.valueToTree(sum);
                        break;
                    }
                    default: {                                                  // #day: the day of a time (epoch seconds or millis, or text)
                        String t = v.asText();
                        v = M.valueToTree(t.matches("\\d{9,}") ? Instant.ofEpochMilli(Long.parseLong(t) * (t.length() > 11 ? 1 : 1000))
                                .atZone(ZoneId.systemDefault()).toLocalDate().toString() : t.replaceFirst("[ T].*", ""));
                    }
                }
            }
            if (v != null && !v.isNull() && !(v.isValueNode() && v.asText().isEmpty()) && !(v.isArray() && v.isEmpty())) return v.deepCopy();
        }
        return null;
    }

    /** Each element of the tree, at any depth, takes the answer of the line that names it (its question_id) as its response. */
    private static void answer(JsonNode elements, JsonNode lines) {
        for (JsonNode el : elements) {
            if (lines != null) for (JsonNode l : lines) if (has(l, "answer") && l.path("question_id").asText().equals(el.path("id").asText())) ((ObjectNode) el).set("response", l.get("answer"));
            answer(el.path("element"), lines);
        }
    }

    private static JsonNode path(JsonNode n, String p) {
        for (String k : p.split("\\.")) n = n == null ? null : n.isArray() ? n.get(num(k, -1)) : n.get(k);
        return n;
    }

    /** A stored primary order with its lines named by their SKUs. */
    private ObjectNode primaryOrder(ObjectNode d) {
        ObjectNode o = M.createObjectNode().put("orderId", d.path("id").asText()).put("dateTime", d.path("ordertime").asText())
                .put("value", d.path("value").asText()).put("remarks", d.path("remarks").asText(""))
                .put("latitude", d.path("lat").asText("")).put("longitude", d.path("lon").asText(""));
        ArrayNode lines = o.putArray("details");
        for (JsonNode p : d.path("products")) {
            Rec sku = find("sku", p.path("sku").asText());
            ObjectNode l = lines.addObject().put("sku", sku == null ? p.path("sku").asText() : sku.d.path("description").asText())
                    .put("uom", sku == null ? "" : sku.d.path("uom").asText()).put("price", p.path("price").asDouble())
                    .put("quantity", p.path("quantity").asDouble()).put("selling_price", p.path("selling_price").asDouble())
                    .put("selling_quantity", p.path("selling_quantity").asDouble());
            if (p.has("sauom")) l.set("sauom", p.get("sauom"));
        }
        return o;
    }

    // ---------------------------------------------------------------- users, log-in, profile, team

    private static String uid(ObjectNode u) { return u.path("profile").path("id").asText(); }

    private ObjectNode findUser(String name) {
        if (name == null || name.isBlank()) return null;
        for (ObjectNode u : users) {
            JsonNode p = u.path("profile");
            for (String s : new String[]{u.path("username").asText(), p.path("email").asText(), p.path("mobile").asText()})
                if (!s.isEmpty() && s.equalsIgnoreCase(name.trim())) return u;
        }
        return null;
    }

    private ObjectNode userById(String id) {
        for (ObjectNode u : users) if (uid(u).equals(id)) return u;
        return null;
    }

    private static String text(JsonNode b, String k) { return b.path(k).isNull() ? "" : b.path(k).asText(""); }

    private JsonNode checkUser(JsonNode b) {
        ObjectNode u = findUser(text(b, "username"));
        if (u == null) return err(404, "No user found with this username");
        JsonNode p = u.get("profile");
        ObjectNode d = M.createObjectNode().put("avatar", p.path("avatar").asText()).put("isActivated", u.path("activated").asBoolean())
                .put("message", u.path("activated").asBoolean() ? "" : "Activate your account with the OTP sent to your mobile")
                .put("name", p.path("name").asText()).put("otp_limit", String.valueOf(3 - u.path("otp_sent").asInt()))
                .put("role", p.path("role").asText()).put("terms_accepted", u.path("activated").asBoolean() ? 1 : 0);
        d.set("splashScreen", login.path("splashScreen").deepCopy());
        return ok(d);
    }

    /** Activation: the OTP last sent to the user must match; then the chosen password is set. Null when done. */
    private JsonNode activateWith(ObjectNode u, JsonNode b) {
        String otp = text(b, "otp");
        if (otp.isEmpty() || !otp.equals(u.path("otp").asText())) return err(401, "Invalid OTP. Please enter the OTP sent to your registered mobile.");
        if (text(b, "password").isEmpty()) return err(422, "Please set a password");
        u.put("password", text(b, "password")).put("activated", true).remove("otp");
        return null;
    }

    private JsonNode activate(JsonNode b) {
        ObjectNode u = findUser(text(b, "username"));
        if (u == null) return err(404, "No user found with this username");
        JsonNode e = activateWith(u, b);
        return e != null ? e : checkUser(b);
    }

    private JsonNode login(JsonNode b) {
        String name = text(b, "username"), tok = text(b, "token");
        ObjectNode u;
        String token;
        if (name.isEmpty() && !tok.isEmpty()) {                          // splash re-login with the stored token
            u = tokens.get(tok);
            if (u == null) return err(401, "Your session has expired. Please log in again.");
            token = tok;
        } else {
            u = findUser(name);
            if (u == null) return err(401, "Invalid username or password");
            if (!u.path("activated").asBoolean()) {
                JsonNode e = activateWith(u, b);
                if (e != null) return e;
            } else if (!text(b, "password").equals(u.path("password").asText())) return err(401, "Invalid username or password");
            else if (u.path("two_factor").asBoolean()) {                 // a second factor: a code sent now, checked on the next log-in
                String two = text(b, "twoFA_otp");
                if (two.isEmpty()) {
                    u.put("otp", String.format("%06d", RND.nextInt(1_000_000)));
                    System.out.println("[backend] 2FA OTP for " + u.path("username").asText() + ": " + u.path("otp").asText());
                } else if (!two.equals(u.path("otp").asText())) return err(401, "Invalid OTP");
                else u.remove("otp");
            }
            byte[] r = new byte[24];
            RND.nextBytes(r);
            token = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(r);
            tokens.put(token, u);
        }
        u.put("last_login", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));   // the time the team list shows
        ObjectNode log = ((ObjectNode) b).deepCopy();
        log.remove("password");
        list("login").add(new Rec(log, uid(u), System.currentTimeMillis()));
        ObjectNode p = (ObjectNode) u.get("profile"), d = login.deepCopy();
        d.put("enable_2fa_verification", u.path("two_factor").asBoolean() && u.has("otp"));
        d.put("token", token).put("email", p.path("email").asText()).put("mobile", p.path("mobile").asText())
                .put("verified_email_status", p.path("verified_email_status").asInt()).put("verified_mobile_status", p.path("verified_mobile_status").asInt());
        d.set("profile", p.deepCopy());
        for (Iterator<Map.Entry<String, JsonNode>> it = u.path("login").fields(); it.hasNext(); ) {   // this user's own settings (e.g. a van user's inventory)
            Map.Entry<String, JsonNode> f = it.next();
            if (f.getValue().isObject() && d.path(f.getKey()).isObject()) ((ObjectNode) d.get(f.getKey())).setAll((ObjectNode) f.getValue().deepCopy());
            else d.set(f.getKey(), f.getValue().deepCopy());
        }
        // the file store's session credentials for this log-in, as JSON in Base64 (the app's BufferUtil reads them)
        ObjectNode s3 = M.createObjectNode().put("access_key_id", "LOCAL" + token.substring(0, 12)).put("secret_access_key", token)
                .put("session_token", token).put("expiration", java.time.Instant.now().plusSeconds(3600).toString());
        d.put("upload_token", java.util.Base64.getEncoder().encodeToString(s3.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        Rec shop = u.hasNonNull("retailer_id") ? find("retailer", u.get("retailer_id").asText()) : null;
        if (shop != null) {
            d.set("retailer", shop.d.deepCopy());
            d.put("retailerid", shop.d.path("id").asText()).put("retailername", shop.d.path("name").asText());
        }
        for (Rec r : list("day_in"))
            if (uid(u).equals(r.owner) && r.day().equals(LocalDate.now().toString())) d.put("start_day_time", r.d.path("datetime").asText(r.d.path("activity_time").asText()));
        return ok(d);
    }

    private JsonNode sendOtp(JsonNode b, ObjectNode me) {
        ObjectNode u = findUser(b.path("username").asText(b.path("contact").asText("")));
        if (u == null) u = me;
        if (u == null) return err(404, "No user found with this username");
        int sent = u.path("otp_sent").asInt();
        if (sent >= 3) return err(429, "OTP limit reached. Please try again later.");
        String otp = String.format("%06d", RND.nextInt(1_000_000));
        u.put("otp", otp).put("otp_sent", sent + 1);
        System.out.println("[backend] OTP for " + u.path("username").asText() + ": " + otp);   // stands in for the SMS/e-mail
        return ok(M.createObjectNode().put("message", "OTP sent").put("remaining_attempts", 2 - sent).put("remaining_otp", 2 - sent)
                .put("status", 200).put("success", true).put("data", "OTP sent"));
    }

    private JsonNode verifyContact(JsonNode b, ObjectNode me, JsonNode t) {
        // the app sends the OTP as a number (EmailOtpSaveListener): 024341 arrives as 24341
        if (!me.has("otp") || b.path("otp").asLong(-1) != me.path("otp").asLong()) return err(422, "Invalid OTP");
        me.remove("otp");
        ((ObjectNode) me.get("profile")).put(text(b, "type").toLowerCase().contains("mail") ? "verified_email_status" : "verified_mobile_status", 1);
        return ok(reply(t, "", null));
    }

    /** The notifications the app names as opened are marked read and seen. */
    private JsonNode seen(JsonNode t, String e, JsonNode b) {
        for (JsonNode id : b.path("notification_ids")) {
            Rec r = find(e, id.asText());
            if (r != null) r.d.put("isRead", true).put("isSeen", true);
        }
        return ok(reply(t, e, null));
    }

    private JsonNode forgotPassword(String key, JsonNode t) {
        ObjectNode u = findUser(key);
        if (u == null) return err(404, "No account found for " + key);
        String pw = "Tmp@" + String.format("%06d", RND.nextInt(1_000_000));
        u.put("password", pw);
        System.out.println("[backend] new password for " + u.path("username").asText() + ": " + pw);  // stands in for the reset mail
        ObjectNode r = reply(t, "", null);
        if (r.has("message")) r.put("message", "A new password has been sent to " + u.path("profile").path("email").asText());
        return ok(r);
    }

    private JsonNode changePassword(JsonNode b, ObjectNode me, JsonNode t) {
        if (!text(b, "old_password").equals(me.path("password").asText())) return err(422, "Old password is incorrect");
        if (text(b, "new_password").isEmpty() || !text(b, "new_password").equals(text(b, "repeat_password"))) return err(422, "New passwords do not match");
        me.put("password", text(b, "new_password"));
        return ok(reply(t, "", null));
    }

    private JsonNode profile(String id, ObjectNode me) {
        ObjectNode u = id == null || id.isEmpty() ? me : userById(id);
        if (u == null) return err(404, "No user with id " + id);
        JsonNode p = u.get("profile");
        ArrayNode a = M.createArrayNode();
        a.addObject().put("id", p.path("id").asText()).put("name", p.path("name").asText()).put("role", p.path("role").asText())
                .put("company", p.path("company").asText()).put("mobile", p.path("mobile").asText()).put("email", p.path("email").asText())
                .put("designation_name", p.path("designation_name").asText()).put("profileImage", p.path("avatar").asText())
                .put("freshchat_token", p.path("freshchat_token").asText(""));
        return ok(a);
    }

    private JsonNode updateProfile(JsonNode b, ObjectNode me, JsonNode t) {
        if (!text(b, "avatar").isEmpty()) ((ObjectNode) me.get("profile")).put("avatar", text(b, "avatar"));
        list("profile_update").add(new Rec(((ObjectNode) b).deepCopy(), uid(me), System.currentTimeMillis()));
        return ok(reply(t, "", null));
    }

    /** Users below the given one in the reports_to tree (direct reports only when immediate). */
    private List<ObjectNode> teamOf(String id, boolean immediate) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode u : users)
            if (id.equals(u.path("reports_to").asText())) {
                out.add(u);
                if (!immediate) out.addAll(teamOf(uid(u), false));
            }
        return out;
    }

    private int countOwned(String e, List<ObjectNode> who, String day) {
        int n = 0;
        for (Rec r : list(e))
            for (ObjectNode u : who) if (uid(u).equals(r.owner) && (day.isEmpty() || r.day().equals(day))) n++;
        return n;
    }

    private JsonNode team(Map<String, String> q, JsonNode b, ObjectNode me, JsonNode t) {
        String root = b.path("user_id").asInt() > 0 ? b.path("user_id").asText() : q.getOrDefault("user_id", userById(q.getOrDefault("cid", "")) != null ? q.get("cid") : uid(me));
        boolean promoters = t.path("m").asText().equals("getSRTeamReport");   // the report of the promoters reporting to cid
        String d = q.getOrDefault("d", "");
        String s = q.getOrDefault("search", b.path("search").asText("")).toLowerCase();
        JsonNode roles = b.path("filter").path("role");
        ArrayNode a = M.createArrayNode();
        for (ObjectNode u : teamOf(root, b.path("immediateTeam").asBoolean())) {
            JsonNode p = u.get("profile");
            if (!s.isEmpty() && !p.path("name").asText().toLowerCase().contains(s)) continue;
            if (roles.isArray() && !roles.isEmpty() && !match(roles, p.path("role").asText())) continue;
            if (promoters && !p.path("role").asText().equals("1")) continue;
            ObjectNode boss = userById(u.path("reports_to").asText());
            a.addObject().put("id", num(uid(u), 0)).put("name", p.path("name").asText()).put("email", p.path("email").asText())
                    .put("role", p.path("role").asText()).put("role_name", p.path("role_description").asText())
                    .put("mobile", p.path("mobile").asText()).put("company", p.path("company").asText()).put("avatar", p.path("avatar").asText())
                    .put("is_available", true).put("lastLogin", u.path("last_login").asText(""))
                    .put("reportsTo", u.path("reports_to").asText("")).put("manager_name", boss == null ? "" : boss.path("profile").path("name").asText())
                    .put("visit_scheduled_count", String.valueOf(countOwned("schedule", List.of(u), "")))
                    .put("visit_completed_count", String.valueOf(countOwned("attendance", List.of(u), "")))
                    .put("leader_board_points", "0");
            ObjectNode row = (ObjectNode) a.get(a.size() - 1);              // the report's figures (ReportRecordAdapter): visits, orders, their value
            int[] calls = new int[2]; double[] sales = new double[2];
            for (Rec r : list("attendance")) if (uid(u).equals(r.owner) && inPeriod(r, d)) calls[0]++;
            for (Rec r : list("order"))
                if (uid(u).equals(r.owner)) {
                    if (inPeriod(r, d)) { calls[1]++; sales[0] += orderValue(r.d); }
                    if (r.day().startsWith(LocalDate.now().toString().substring(0, 8))) sales[1] += orderValue(r.d);
                }
            row.put("phone", p.path("mobile").asText()).put("totalCalls", String.valueOf(calls[0])).put("prodCalls", String.valueOf(calls[1]))
                    .put("sales", String.format("%.0f", sales[0])).put("mtd", String.format("%.0f", sales[1]));
        }
        ObjectNode r = ok(a);                                                 // the whole team as one page, as the paged user list reads it
        r.putObject("pagination").put("currentPage", "1").put("pageCount", "1")
                .put("perPage", String.valueOf(a.size())).put("totalCount", String.valueOf(a.size()));
        return r;
    }

    /** A report's period ("d"): "7days" the last seven days, "month" this month, else today; by when the stand-in got the record. */
    private static boolean inPeriod(Rec r, String d) {
        LocalDate day = LocalDate.parse(r.day()), now = LocalDate.now();
        if (d.equals("7days")) return !day.isBefore(now.minusDays(6));
        if (d.equals("month")) return day.getYear() == now.getYear() && day.getMonth() == now.getMonth();
        return day.equals(now);
    }

    /** An order's value: its own (a seed's "value"), else the sum of its lines' price times quantity. */
    private static double orderValue(JsonNode o) {
        if (!o.path("value").asText("").isEmpty()) return o.path("value").asDouble();
        double v = 0;
        for (JsonNode l : o.path("products")) v += l.path("price").asDouble() * l.path("quantity").asDouble();
        return v;
    }

    /** The day a team screen asks for (yyyy-MM-dd, dd-MM-yyyy or dd MMM yyyy), today when it names none. */
    private static String dayOf(Map<String, String> q) {
        String s = q.getOrDefault("date", "");
        for (String f : new String[]{"yyyy-MM-dd", "dd-MM-yyyy", "dd MMM yyyy"})
            try { return LocalDate.parse(s.length() > 10 && f.length() == 10 ? s.substring(0, 10) : s, DateTimeFormatter.ofPattern(f, java.util.Locale.US)).toString(); } catch (Exception ignored) { }
        return LocalDate.now().toString();
    }

    private static String retailerOf(JsonNode r) {                     // a record's customer, as each kind names it
        for (String k : new String[]{"retailer_id", "retailer", "retailerId"}) if (!r.path(k).asText("").isEmpty()) return r.path(k).asText();
        return "";
    }

    /** A distributor's orders on a day (those naming it, else those of its customers), each as its customer's row with its lines (orderSummary), or their quantities summed per product (productSummary). */
    private JsonNode distributorDay(JsonNode t, Map<String, String> q) {
        String dist = q.getOrDefault("distributor", ""), day = dayOf(q);
        ArrayNode rows = M.createArrayNode();
        Map<String, ObjectNode> per = new LinkedHashMap<>();
        for (Rec r : list("order")) {
            Rec c = find("retailer", retailerOf(r.d));
            String of = !r.d.path("distributor_id").asText("").isEmpty() ? r.d.path("distributor_id").asText() : c == null ? "" : c.d.path("distributor_id").asText();
            if (!dist.equals(of) || !r.day().equals(day)) continue;
            ArrayNode lines = M.createArrayNode();
            for (JsonNode l : r.d.has("products") ? r.d.path("products") : r.d.path("order_details")) {   // the app's lines (sku: its id), a seed's (sku_id, sku: its name)
                String id = l.path("sku_id").asText(l.path("sku").asText());
                Rec s = find("sku", id);
                String name = s == null ? l.path("sku").asText() : s.d.path("description").asText();
                double qty = l.path("quantity").asDouble();
                lines.addObject().put("sku", id).put("description", name).put("quantity", String.format("%.0f", qty)).put("price", l.path(l.has("taxed_price") ? "taxed_price" : l.has("price") ? "price" : "skuprice").asText());
                ObjectNode p = per.computeIfAbsent(id, k -> M.createObjectNode().put("sku", k).put("description", name).put("orderedQuantity", "0").put("stockQuantity", s == null ? "" : s.d.path("distributorStock").asText("")));
                p.put("orderedQuantity", String.format("%.0f", Double.parseDouble(p.path("orderedQuantity").asText()) + qty));
            }
            rows.addObject().put("id", c == null ? retailerOf(r.d) : c.d.path("id").asText()).put("name", c == null ? r.d.path("retailer_name").asText() : c.d.path("name").asText())
                    .put("orderId", r.d.path("id").asText()).put("value", String.format("%.0f", orderValue(r.d))).put("payment", r.d.path("payment").asText("0")).set("orderDetail", lines);
        }
        return ok(t.path("op").asText().equals("orderSummary") ? rows : M.createArrayNode().addAll(per.values()));
    }

    /** The caller's month (year, month from 1): the days its records of e hold, then each day it started, checked in or ended, from its first such record to its last. */
    private JsonNode monthly(JsonNode t, String e, Map<String, String> q, JsonNode body, ObjectNode me) {
        ArrayNode a = M.createArrayNode();
        for (Rec r : select(t, e, q, body, me, true)) a.add(view(e, r));
        Map<LocalDate, long[]> days = new java.util.TreeMap<>();
        for (String of : new String[]{"day_in", "attendance", "day_out"})
            for (Rec r : list(of)) {
                LocalDate d = LocalDate.parse(r.day());
                if (!uid(me).equals(r.owner) || d.getYear() != num(q.get("year"), 0) || d.getMonthValue() != num(q.get("month"), 0)) continue;
                long[] span = days.computeIfAbsent(d, k -> new long[]{r.t, r.t});
                span[0] = Math.min(span[0], r.t); span[1] = Math.max(span[1], r.t);
            }
        DateTimeFormatter hm = DateTimeFormatter.ofPattern("hh:mm a", java.util.Locale.US);
        days.forEach((d, span) -> {
            long min = (span[1] - span[0]) / 60000;
            a.addObject().put("date", d.format(DateTimeFormatter.ofPattern("dd MMM yyyy", java.util.Locale.US)))
                    .put("from", Instant.ofEpochMilli(span[0]).atZone(ZoneId.systemDefault()).format(hm))
                    .put("to", span[1] > span[0] ? Instant.ofEpochMilli(span[1]).atZone(ZoneId.systemDefault()).format(hm) : "")
                    .put("timeSpent", span[1] > span[0] ? String.format("%02d:%02d", min / 60, min % 60) : "").put("leave_type", "");
        });
        return ok(a);
    }

    /** A team member's customers on a day (user_id, else the caller): those it checked in at or took an order for, with the day's check-in and check-out. */
    private JsonNode teamRetailers(Map<String, String> q, ObjectNode me) {
        String who = q.getOrDefault("user_id", uid(me)), day = dayOf(q);
        ObjectNode user = userById(who);
        Map<String, ObjectNode> rows = new LinkedHashMap<>();
        for (String e : new String[]{"attendance", "order"})
            for (Rec r : list(e)) {
                String rid = retailerOf(r.d);
                Rec c = find("retailer", rid);
                if (!who.equals(r.owner) || !r.day().equals(day) || c == null) continue;
                ObjectNode row = rows.computeIfAbsent(rid, k -> M.createObjectNode().put("retailer_id", rid).put("retailer_name", c.d.path("name").asText())
                        .put("street", c.d.path("street").asText("")).put("locality", c.d.path("locality").asText("")).put("city", c.d.path("city").asText(""))
                        .put("state", c.d.path("state").asText("")).put("mobile", c.d.path("mobile").asText("")).put("email", c.d.path("email").asText(""))
                        .put("retailer_latitude", c.d.path("latitude").asText("")).put("retailer_longitude", c.d.path("longitude").asText(""))
                        .put("avatar", c.d.path("avatar").asText("")).put("visitors_name", user == null ? "" : user.path("profile").path("name").asText()));
                if (e.equals("attendance") && !r.d.path("checkin_time").asText("").isEmpty()) row.put("checkin_time", r.d.path("checkin_time").asText());
                if (e.equals("attendance") && !r.d.path("checkout_time").asText("").isEmpty()) row.put("checkout_time", r.d.path("checkout_time").asText());
            }
        ObjectNode o = ok(M.createArrayNode().addAll(rows.values()));
        o.putObject("pagination").put("currentPage", "1").put("pageCount", "1").put("perPage", String.valueOf(rows.size())).put("totalCount", String.valueOf(rows.size()));
        return o;
    }

    /** What a team member did at a customer on a day, in the app's activity codes: its orders (1, with their value) and feedback (2). */
    private JsonNode retailerActivities(Map<String, String> q, ObjectNode me) {
        String who = q.getOrDefault("user_id", uid(me)), day = dayOf(q), rid = q.getOrDefault("retailer_id", "");
        ArrayNode a = M.createArrayNode();
        for (String e : new String[]{"order", "feedback"})
            for (Rec r : list(e)) {
                if (!who.equals(r.owner) || !r.day().equals(day) || !rid.equals(retailerOf(r.d))) continue;
                String time = Instant.ofEpochMilli(r.t).atZone(ZoneId.systemDefault()).toLocalDateTime().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
                ObjectNode x = a.addObject().put("activity_type_id", e.equals("order") ? 1 : 2).put("activity_time", time)
                        .put("activity_name", e.equals("order") ? "Order" : "Feedback");
                if (e.equals("order")) x.put("total_value", String.format("%.0f", orderValue(r.d)));
            }
        return ok(a);
    }

    private JsonNode performance(Map<String, String> q, JsonNode b, ObjectNode me, JsonNode t) {
        String id = b.path("user_id").asInt() > 0 ? b.path("user_id").asText() : q.getOrDefault("user_id", uid(me));
        ObjectNode who = userById(id) == null ? me : userById(id);
        String day = q.getOrDefault("date", "");
        List<ObjectNode> team = q.getOrDefault("isSelf", "true").equals("true") && t.path("m").asText().equals("getUserPerformanceStatus")
                ? List.of(who) : teamOf(uid(who), b.path("immediateTeam").asBoolean());
        int today = 0;
        for (ObjectNode u : team) if (u.path("last_login").asText().startsWith(LocalDate.now().toString())) today++;
        return ok(M.createObjectNode().put("visit_scheduled_count", String.valueOf(countOwned("schedule", team, day)))
                .put("visit_completed_count", String.valueOf(countOwned("attendance", team, day)))
                .put("total_users", String.valueOf(team.size())).put("active_users", String.valueOf(today))
                .put("no_login_today", String.valueOf(team.size() - today)));
    }

    private JsonNode checkDuplicate(JsonNode b) {
        String mob = text(b, "mobile_number"), self = text(b, "retailer_id");
        for (Rec r : list("retailer"))
            if (!mob.isEmpty() && mob.equals(r.d.path("mobile").asText()) && !self.equals(r.d.path("id").asText())) {
                ObjectNode d = M.createObjectNode().put("success", "1").put("message", "A customer with this mobile number already exists: " + r.d.path("name").asText())
                        .put("sameRoute", "0");
                d.set("retailer", r.d.deepCopy());
                return ok(d);
            }
        return ok(M.createObjectNode().put("success", "0").put("message", "No duplicate found").put("sameRoute", "0"));
    }

    /** A customer's routes: each team_mapping item adds (status true) or drops the retailer_team row of its route; answers the customer's rows. */
    private JsonNode updateRoute(JsonNode b, ObjectNode me) {
        String rid = text(b, "retailer_id");
        for (JsonNode m : b.path("team_mapping")) {
            String route = text(m, "route_id");
            list("retailer_team").removeIf(r -> rid.equals(r.d.path("retailer_id").asText()) && route.equals(r.d.path("route_id").asText()));
            if (!m.path("status").asBoolean()) continue;
            ObjectNode row = M.createObjectNode().put("id", rid + "-" + route).put("retailer_id", rid).put("route_id", route).put("sales_rep_id", uid(me));
            Rec known = find("route", route);
            if (known != null) row.put("distributor_id", known.d.path("distributor_id").asText()).set("route", known.d.deepCopy());
            list("retailer_team").add(new Rec(row, uid(me), System.currentTimeMillis()));
        }
        ArrayNode rows = M.createArrayNode();
        for (Rec r : list("retailer_team")) if (rid.equals(r.d.path("retailer_id").asText())) rows.add(r.d.deepCopy());
        ObjectNode d = M.createObjectNode().put("team_count", String.valueOf(rows.size()));
        d.set("retailerTeamMapping", rows);
        return ok(d);
    }
}
