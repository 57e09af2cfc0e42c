/*
 * Stand-in for the app's backend HTTP API (the server behind HttpUtils.BaseUrl), which cannot be
 * had here. It answers every request the app makes, computed from the request and a data file
 * (stubs/server/data.json), in the envelope the app reads:
 * {"success": bool, "message": "...", "code": {"code": "..."}, "data": ...}.
 */
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small HTTP server on 127.0.0.1 that plays the app's backend from a data file.
 * Levels: a project is level 1, its places level 2, their children level 3, and so on.
 */
public class ApiServer {
    /** The suffix LoginActivity appends to the password before hashing it. */
    private static final String PASSWORD_SUFFIX = "`1qazx";
    /** A filter below this percent is reported as warning ("isWarn":"1"). */
    private static final int FILTER_WARN_BELOW = 20;

    private final HttpServer http;
    private final ExecutorService pool;
    private final JSONObject data;
    private final Map<String, Node> nodes = new LinkedHashMap<>();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private volatile boolean maintenance;

    /** A project or place of the tree, with its level and path. */
    private static final class Node {
        JSONObject project;
        Node parent;
        int level;
        String name;
        String path;
        JSONArray children;
    }

    private ApiServer(int port, Path dataFile) throws IOException {
        String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
        data = JSON.parseObject(text, Feature.OrderedField);
        maintenance = data.getBooleanValue("maintenance");
        for (JSONObject project : objects(data.getJSONArray("projects"))) {
            Node node = new Node();
            node.project = project;
            node.level = 1;
            node.name = project.getString("name");
            node.path = node.name;
            node.children = project.getJSONArray("places");
            nodes.put(project.getString("id"), node);
            index(node);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    private void index(Node parent) {
        for (JSONObject place : objects(parent.children)) {
            Node node = new Node();
            node.project = parent.project;
            node.parent = parent;
            node.level = parent.level + 1;
            node.name = place.getString("place");
            node.path = parent.path + "/" + node.name;
            node.children = place.getJSONArray("children");
            nodes.put(place.getString("id"), node);
            index(node);
        }
    }

    /** Starts a server on 127.0.0.1 at the port (0 = any free port) with the data file. */
    public static ApiServer start(int port, Path dataFile) {
        try {
            return new ApiServer(port, dataFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Whether the system param answers code 8000 (maintenance). */
    public void setMaintenance(boolean on) {
        maintenance = on;
    }

    /** Forgets every token given so far, so requests carrying one get code 4004. */
    public void expireTokens() {
        tokens.clear();
    }

    /** Args: port [dataFile]; prints the base URL. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/server/data.json");
        ApiServer server = start(port, file);
        System.out.println("http://127.0.0.1:" + server.getPort());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = params(ex);
            String token = ex.getRequestHeaders().getFirst("Authentication");
            JSONObject reply;
            if (path.endsWith("/login/login")) {
                reply = login(p, "POST".equals(ex.getRequestMethod()));
            } else if (token != null && !token.isEmpty() && !"null".equals(token) && !tokens.contains(token)) {
                reply = fail("4004", "登录已失效，请重新登录");
            } else {
                reply = route(path, p);
            }
            if (reply == null) {
                send(ex, 404, "{\"message\":\"no such path\"}");
            } else {
                send(ex, 200, JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "{\"message\":\"" + e + "\"}");
        }
    }

    private JSONObject route(String path, Map<String, String> p) {
        switch (path) {
            case "/bigdata-server/v4.0/business-customer/get-system-param":
                JSONObject info = new JSONObject(true);
                info.put("copyrightInfo", data.getString("copyrightInfo"));
                return envelope(true, maintenance ? "8000" : "200", "操作成功", info);
            case "/interconnect-server/business/getAllProject":
                JSONArray projects = new JSONArray();
                for (JSONObject project : objects(data.getJSONArray("projects"))) {
                    projects.add(pair("id", project.getString("id"), "name", project.getString("name")));
                }
                return ok(projects);
            case "/interconnect-server/business/getProjectPlaceVoByMultilId":
                return places(node(p));
            case "/interconnect-server/business/getProjectEquipByMultilId":
                return devicesOf(node(p));
            case "/interconnect-server/business/getProjectInfoByLevelId":
                return summary(node(p));
            case "/bigdata-server/v4.0/business-customer/get-project-equip-warn-count":
                return warnCount(p.get("storeCodeList"));
            case "/equipment-server/business/getEquipByMultilId":
                return customerDevices();
            case "/bigdata-server/v4.0/business-customer/get-micro-and-tds-data":
                return microAndTds(device("storeDataCode", p.get("storeDataCode"), p.get("hardwareCode")));
            case "/bigdata-server/v4.0/business-customer/get-flow-data":
                return flow(device("storeDataCode", p.get("storeDataCode"), null));
            case "/bigdata-server/v4.0/business-customer/get-percent-data":
                return percents(device("storeDataCode", p.get("storeDataCode"), null));
            case "/bigdata-server/v4.0/business-customer/get-collect-data":
                JSONObject dev = device("storeDataCode", p.get("storeDataCode"), null);
                return dev == null ? noDevice() : ok(dev.getJSONObject("data") == null
                        ? null : dev.getJSONObject("data").getJSONObject("collect"));
            case "/operation-server/business/getMaintainSchemeByEquipCode":
                return scheme(device("equipCode", p.get("equipCode"), null));
            case "/monitor-data/business/listMonitorDetailVOByEquipCodes":
                JSONArray details = new JSONArray();
                for (String code : split(p.get("equipCodes"))) {
                    JSONObject d = device("equipCode", code, null);
                    if (d != null) {
                        details.add(monitorDetail(d));
                    }
                }
                return ok(details);
            default:
                return null;
        }
    }

    /** GET: password = md5(password + suffix); POST (MainActicity): password in plain. */
    private JSONObject login(Map<String, String> p, boolean plain) {
        String account = p.get("account");
        String password = p.get("password");
        for (JSONObject user : objects(data.getJSONArray("users"))) {
            String expected = plain ? user.getString("password")
                    : md5(user.getString("password") + PASSWORD_SUFFIX);
            if (user.getString("account").equals(account) && expected.equalsIgnoreCase(password)) {
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                return ok(pair("token", token, null, null));
            }
        }
        return fail("4001", "账号或密码错误");
    }

    private JSONObject places(Node node) {
        if (node == null) {
            return fail("4002", "位置不存在");
        }
        JSONArray list = new JSONArray();
        for (JSONObject place : objects(node.children)) {
            list.add(pair("id", place.getString("id"), "place", place.getString("place")));
        }
        JSONObject result = new JSONObject(true);
        result.put("placeVoList", list);
        return ok(result);
    }

    /** The devices under a project or place; equipList is left out when there are none. */
    private JSONObject devicesOf(Node node) {
        if (node == null) {
            return fail("4002", "位置不存在");
        }
        List<JSONObject> devices = devicesUnder(node);
        int warn = warnings(devices);
        JSONObject result = new JSONObject(true);
        result.put("projectName", node.project.getString("name"));
        result.put("nomalEquipCount", devices.size() - warn);
        result.put("warnEquipCount", warn);
        if (!devices.isEmpty()) {
            result.put("equipList", deviceList(devices));
        }
        return ok(result);
    }

    /** BMainFragment's overview: devices, devices reporting data, warnings, services. */
    private JSONObject summary(Node node) {
        if (node == null) {
            return fail("4002", "位置不存在");
        }
        List<JSONObject> devices = devicesUnder(node);
        int reporting = 0;
        int services = 0;
        for (JSONObject d : devices) {
            reporting += d.getJSONObject("data") != null ? 1 : 0;
            services += d.getIntValue("serverCount");
        }
        JSONObject result = new JSONObject(true);
        result.put("projectName", node.project.getString("name"));
        result.put("customerEquipNum", String.valueOf(devices.size()));
        result.put("waterNum", String.valueOf(reporting));
        result.put("attentNum", String.valueOf(warnings(devices)));
        result.put("serviceNum", String.valueOf(services));
        result.put("qrimg", node.project.getString("qrimg"));
        JSONArray images = node.project.getJSONArray("projectImage");
        result.put("projectImage", images == null ? new JSONArray() : images);
        return ok(result);
    }

    private JSONObject warnCount(String storeCodes) {
        List<JSONObject> devices = new ArrayList<>();
        for (String code : split(storeCodes)) {
            JSONObject d = device("storeDataCode", code, null);
            if (d != null) {
                devices.add(d);
            }
        }
        int warn = warnings(devices);
        JSONObject result = new JSONObject(true);
        result.put("warnEquipCount", warn);
        result.put("nomalEquipCount", devices.size() - warn);
        return ok(result);
    }

    /** MainActicity's list: every device of the customer, with counts and customerName. */
    private JSONObject customerDevices() {
        List<JSONObject> devices = objects(data.getJSONArray("devices"));
        int warn = warnings(devices);
        JSONObject result = new JSONObject(true);
        result.put("equipStatusList", deviceList(devices));
        result.put("normalOperationEquipCount", devices.size() - warn);
        result.put("warningEquipCount", warn);
        result.put("customerName", data.getString("customerName"));
        return ok(result);
    }

    private JSONObject microAndTds(JSONObject dev) {
        if (dev == null) {
            return noDevice();
        }
        JSONObject d = dev.getJSONObject("data");
        if (d == null) {
            return ok(null);
        }
        JSONObject micro = new JSONObject(true);
        micro.put("microCollectTimeList", times(d, d.getJSONArray("micro").size()));
        micro.put("microPercentList", strings(d.getJSONArray("micro")));
        JSONObject tds = new JSONObject(true);
        tds.put("tdsCollectTimeList", times(d, d.getJSONArray("tdsRaw").size()));
        tds.put("tdsRawResultList", strings(d.getJSONArray("tdsRaw")));
        tds.put("tdsPurResultList", strings(d.getJSONArray("tdsPur")));
        JSONObject result = new JSONObject(true);
        result.put("microThreshold", d.getString("microThreshold"));
        result.put("microWarnUpper", d.getString("microWarnUpper"));
        result.put("microData", micro);
        result.put("tdsData", tds);
        return ok(result);
    }

    /** Daily flow in ml (integer text) with "MM-dd" labels (UTC) from the data's start day. */
    private JSONObject flow(JSONObject dev) {
        if (dev == null) {
            return noDevice();
        }
        JSONObject d = dev.getJSONObject("data");
        if (d == null) {
            return ok(null);
        }
        JSONArray values = d.getJSONArray("flow");
        JSONArray labels = new JSONArray();
        for (int i = 0; i < values.size(); i++) {
            labels.add(format("MM-dd", d.getLongValue("since") + i * 86400000L));
        }
        JSONObject result = new JSONObject(true);
        result.put("flowResultList", strings(values));
        result.put("flowCollectTimeList", labels);
        return ok(result);
    }

    private JSONObject percents(JSONObject dev) {
        if (dev == null) {
            return noDevice();
        }
        JSONObject d = dev.getJSONObject("data");
        if (d == null) {
            return ok(null);
        }
        JSONArray result = new JSONArray();
        for (Object value : d.getJSONArray("filters")) {
            int percent = ((Number) value).intValue();
            JSONObject item = new JSONObject(true);
            item.put("percent", percent);
            item.put("isWarn", percent < FILTER_WARN_BELOW ? "1" : "0");
            result.add(item);
        }
        return ok(result);
    }

    private JSONObject scheme(JSONObject dev) {
        if (dev == null) {
            return noDevice();
        }
        JSONArray items = new JSONArray();
        for (Object name : dev.getJSONArray("scheme")) {
            items.add(pair("maintainItemName", String.valueOf(name), null, null));
        }
        JSONObject result = new JSONObject(true);
        result.put("serverCount", String.valueOf(dev.getIntValue("serverCount")));
        result.put("scheme", items);
        return ok(result);
    }

    /** MainActicity's MainInfo; a device without data gets zeros, warnUpper "0" and "0" (异常) panels. */
    private JSONObject monitorDetail(JSONObject dev) {
        JSONObject d = dev.getJSONObject("data");
        JSONObject c = d == null ? new JSONObject(true) : d.getJSONObject("collect");
        JSONArray filters = d == null ? new JSONArray() : d.getJSONArray("filters");
        JSONObject m = new JSONObject(true);
        m.put("rowTds", c.getString("rawTds") == null ? "0" : c.getString("rawTds"));
        m.put("purTds", c.getString("purTds") == null ? "0" : c.getString("purTds"));
        m.put("inFlow", String.format(Locale.ROOT, "%.2f", c.getIntValue("purFlow") / 1000f));
        m.put("environmentTemp", c.getString("temp") == null ? "0" : c.getString("temp"));
        m.put("environmentHumidity", c.getString("humidity") == null ? "0" : c.getString("humidity"));
        String[] names = {"one", "two", "three", "four", "five"};
        for (int i = 0; i < names.length; i++) {
            m.put(names[i] + "LifeTimePercent", i < filters.size() ? filters.getString(i) : "0");
        }
        JSONArray micro = d == null ? new JSONArray() : d.getJSONArray("micro");
        JSONArray labels = new JSONArray();
        for (int i = 0; i < micro.size(); i++) {
            labels.add(format("HH:mm", d.getLongValue("since") + i * d.getLongValue("stepMinutes") * 60000L));
        }
        m.put("microResultList", strings(micro));
        m.put("collectTimeList", labels);
        m.put("microThreshold", d == null ? "0" : d.getString("microThreshold"));
        m.put("warnUpper", d == null ? "0" : d.getString("microWarnUpper"));
        JSONObject anomaly = new JSONObject(true);
        anomaly.put("tdsStatus", fine(c.getString("warnStatus")));
        anomaly.put("flowStatus", fine(c.getString("flowWarn")));
        anomaly.put("leakStatus", fine(c.getString("isLeak")));
        m.put("anomalyStatus", anomaly);
        return m;
    }

    // ---- data helpers ----

    /** The node for the request's id, if its level (when given) matches. */
    private Node node(Map<String, String> p) {
        Node node = p.get("id") == null ? null : nodes.get(p.get("id"));
        String level = p.get("level");
        return node == null || (level != null && !level.equals(String.valueOf(node.level))) ? null : node;
    }

    private List<JSONObject> devicesUnder(Node node) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject d : objects(data.getJSONArray("devices"))) {
            for (Node n = nodes.get(d.getString("place")); n != null; n = n.parent) {
                if (n == node) {
                    result.add(d);
                    break;
                }
            }
        }
        return result;
    }

    /** The device whose key equals value (and whose hardwareCode equals hardware, if given). */
    private JSONObject device(String key, String value, String hardware) {
        for (JSONObject d : objects(data.getJSONArray("devices"))) {
            if (d.getString(key).equals(value)
                    && (hardware == null || hardware.equals(d.getString("hardwareCode")))) {
                return d;
            }
        }
        return null;
    }

    private JSONArray deviceList(List<JSONObject> devices) {
        JSONArray list = new JSONArray();
        for (JSONObject d : devices) {
            JSONObject item = new JSONObject(true);
            for (String key : new String[] {"equipCode", "hardwareCode", "storeDataCode", "equipSortName"}) {
                item.put(key, d.getString(key));
            }
            Node place = nodes.get(d.getString("place"));
            item.put("equipPlaceString", place == null ? "" : place.path);
            list.add(item);
        }
        return list;
    }

    /** A device warns when its latest collected warnStatus is not "0". */
    private static int warnings(List<JSONObject> devices) {
        int warn = 0;
        for (JSONObject d : devices) {
            JSONObject data = d.getJSONObject("data");
            String status = data == null ? null : data.getJSONObject("collect").getString("warnStatus");
            warn += status != null && !status.equals("0") ? 1 : 0;
        }
        return warn;
    }

    /** The anomaly panels' meaning: "1" (fine) only when the collected warning flag is "0". */
    private static String fine(String warning) {
        return "0".equals(warning) ? "1" : "0";
    }

    /** Timestamps (epoch ms, as text) from the data's start, one per value. */
    private static JSONArray times(JSONObject d, int count) {
        JSONArray result = new JSONArray();
        for (int i = 0; i < count; i++) {
            result.add(String.valueOf(d.getLongValue("since") + i * d.getLongValue("stepMinutes") * 60000L));
        }
        return result;
    }

    private static JSONArray strings(JSONArray values) {
        JSONArray result = new JSONArray();
        for (Object v : values) {
            result.add(String.valueOf(v));
        }
        return result;
    }

    private static String format(String pattern, long millis) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    private static List<String> split(String list) {
        List<String> result = new ArrayList<>();
        if (list != null) {
            for (String s : list.split(",")) {
                if (!s.trim().isEmpty()) {
                    result.add(s.trim());
                }
            }
        }
        return result;
    }

    private static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> result = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                result.add(array.getJSONObject(i));
            }
        }
        return result;
    }

    private static JSONObject pair(String k1, Object v1, String k2, Object v2) {
        JSONObject o = new JSONObject(true);
        o.put(k1, v1);
        if (k2 != null) {
            o.put(k2, v2);
        }
        return o;
    }

    private static String md5(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- envelope and transport ----

    private static JSONObject envelope(boolean success, String code, String message, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("success", success);
        o.put("code", pair("code", code, null, null));
        o.put("message", message);
        o.put("data", data);
        return o;
    }

    private static JSONObject ok(Object data) {
        return envelope(true, "200", "操作成功", data);
    }

    private static JSONObject fail(String code, String message) {
        return envelope(false, code, message, null);
    }

    private static JSONObject noDevice() {
        return fail("4003", "设备不存在");
    }

    /** Query string, plus a POST body: a JSON object (setBodyContent, "" name) or a form. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        decodeForm(ex.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        String text = new String(body.toByteArray(), StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            for (Map.Entry<String, Object> e : JSON.parseObject(text).entrySet()) {
                p.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
            }
        } else {
            decodeForm(text, p);
        }
        return p;
    }

    private static void decodeForm(String form, Map<String, String> p) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            p.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
