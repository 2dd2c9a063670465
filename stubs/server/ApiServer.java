/*
 * Stand-in for the hospital's API server, which can't be had here: it answers the app's GET calls
 * from an in-memory store seeded from data.json (system property server.data, else
 * stubs/server/data.json). Errors are told by resultcode, never by the HTTP status.
 */
package server;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.IOException;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;
import java.util.regex.Pattern;

public final class ApiServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String GOT = "获取成功";
    private static final Pattern PHONE = Pattern.compile("^1[3-8]\\d{9}$");

    /** The data file's shape; the calls change users and clicks only. */
    private static final class Data {
        Map<String, String> config;
        JsonObject version;
        Map<String, Integer> clicks;
        Map<String, List<JsonObject>> news, articles; // by category, in file order
        List<User> users;
        List<Map<String, String>> doctors;
        Map<String, Map<String, String>> pages; // by gstyle: title, text ("{contact}" = hotline)
    }

    private static final class User {
        String uid, uname, utelphone, upwd, uface = "", sex = "", name;
        int score;
        List<String> signins = new ArrayList<>(); // yyyy-MM-dd
        List<Card> cards = new ArrayList<>();
    }

    private static final class Card { String name, details; }

    /** Query parameters; a missing one reads as "". */
    private record Query(Map<String, String> map) {
        String get(String key) { return map.getOrDefault(key, ""); }
    }

    private final Data data;
    private final List<String> clients = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>(); // phone -> last code issued
    private final Random random = new SecureRandom();
    private final Map<String, Function<Query, Object>> routes = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    private ApiServer(Data data) {
        this.data = data;
        // older client
        routes.put("NewsList", this::newsList);
        routes.put("NewsList1", q -> ok(GOT, "news", data.news.getOrDefault(q.get("title"), List.of())));
        routes.put("GetConfig", q -> ok(GOT, "configItem", data.config));
        routes.put("GetVersion", q -> ok(GOT, "version", data.version));
        routes.put("AddClient", q -> {
            String phone = q.get("phone");
            if (phone.isEmpty() || clients.contains(phone)) return ok(phone.isEmpty() ? "phone为空，未添加" : "已存在，未添加");
            clients.add(phone);
            return ok("添加成功");
        });
        // newer client: accounts
        routes.put("GetCode", this::getCode);
        routes.put("Register", this::register);
        routes.put("Login", q -> {
            User u = find(x -> x.utelphone, q.get("telphone"));
            if (u == null || q.get("pwd").isEmpty() || !u.upwd.equals(q.get("pwd"))) return fail("手机号或密码错误");
            return ok("登录成功", "user", obj("uid", u.uid, "uname", u.uname, "utelphone", u.utelphone, "uface", u.uface));
        });
        routes.put("ForgetPwd", q -> {
            String phone = q.get("telphone");
            User u = find(x -> x.utelphone, phone);
            if (u == null) return fail("该手机号未注册");
            if (!q.get("code").equals(codes.get(phone))) return fail("验证码错误");
            if (q.get("pwd").isEmpty()) return fail("新密码不能为空");
            u.upwd = q.get("pwd");
            codes.remove(phone);
            return ok("密码修改成功");
        });
        userRoute("ChangePwd", (q, u) -> {
            if (!u.upwd.equals(q.get("oldpwd"))) return fail("原密码错误");
            if (q.get("newpwd").isEmpty()) return fail("新密码不能为空");
            u.upwd = q.get("newpwd");
            return ok("密码修改成功", "userpwd", "userpwd");
        });
        userRoute("Rename", (q, u) -> {
            if (q.get("username").isEmpty()) return fail("用户名不能为空");
            u.uname = q.get("username");
            return ok("修改成功", "username", "username");
        });
        userRoute("Face", (q, u) -> {
            u.uface = q.get("uface");
            return ok("头像修改成功", "reface", u.uface);
        });
        userRoute("SignIn", (q, u) -> {
            String today = LocalDate.now().toString();
            if (u.signins.contains(today)) return reply("404", "今日已签到", "usersignin", "usersignin");
            u.signins.add(today);
            u.score++;
            return ok("签到成功", "usersignin", "usersignin");
        });
        userRoute("Score", (q, u) -> ok(GOT, "user", obj("ucode", String.valueOf(u.score),
                "ischeckin", String.valueOf(u.signins.contains(LocalDate.now().toString())))));
        // newer client: counters and article lists
        routes.put("Clicks", q -> clicks());
        routes.put("Click", q -> {
            if (!data.clicks.containsKey(q.get("kind"))) return fail("未知的点击类型");
            data.clicks.merge(q.get("kind"), 1, Integer::sum);
            return clicks();
        });
        routes.put("Articles", q -> ok(GOT, "articleItem", data.articles.getOrDefault(q.get("category"), List.of())));
        routes.put("Pushes", q -> {
            List<JsonObject> pushes = data.articles.getOrDefault("历史推送", List.of());
            String newest = pushes.stream().map(a -> a.get("time").getAsString()).max(Comparator.naturalOrder()).orElse("");
            return ok(newest, "articleItem", pushes);
        });
        userRoute("SignRecords", (q, u) -> {
            List<Object> items = new ArrayList<>();
            for (String date : u.signins.stream().sorted(Comparator.reverseOrder()).toList())
                items.add(item(items.size() + 1, date, "签到 +1", ""));
            return ok(GOT, "articleItem", items);
        });
        userRoute("CardBag", (q, u) -> {
            List<Object> items = new ArrayList<>();
            for (Card c : u.cards) items.add(item(items.size() + 1, c.name, c.details, ""));
            return ok(GOT, "articleItem", items);
        });
        routes.put("Doctor", q -> {
            int i = random.nextInt(data.doctors.size());
            Map<String, String> d = data.doctors.get(i);
            return ok(GOT, "articleItem", List.of(item(i + 1, d.get("atitle"), d.get("adesc"), d.get("aphoto"))));
        });
        routes.put("Page", q -> { // an HTML page; null (HTTP 404) for an unknown gstyle
            Map<String, String> p = data.pages.get(q.get("gstyle"));
            if (p == null) return null;
            String title = p.get("title"), text = p.get("text").replace("{contact}", data.config.get("contact"));
            return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
        });
    }

    public static ApiServer start(int port) throws IOException {
        String file = System.getProperty("server.data", "stubs/server/data.json");
        ApiServer server = new ApiServer(GSON.fromJson(Files.readString(Path.of(file)), Data.class));
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.http.createContext("/", server::handle);
        server.pool = Executors.newFixedThreadPool(8);
        server.http.setExecutor(server.pool);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The bound port (start(0) picks a free one). */
    public int port() {
        return http.getAddress().getPort();
    }

    /** Phone ids posted to api/AddClient, in the order they were added. */
    public synchronized List<String> clients() {
        return new ArrayList<>(clients);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("ApiServer listening on http://127.0.0.1:" + server.port() + "/api/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            Function<Query, Object> route = path.startsWith("/api/") ? routes.get(path.substring(5)) : null;
            Object out = null;
            if (route != null && "GET".equals(ex.getRequestMethod())) {
                Query query = parse(ex.getRequestURI().getRawQuery());
                synchronized (this) { out = route.apply(query); } // one store: calls take turns on it
            }
            if (out == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            boolean html = out instanceof String;
            byte[] body = (html ? (String) out : GSON.toJson(out)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", (html ? "text/html" : "application/json") + "; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
        }
    }

    private static Query parse(String raw) {
        Map<String, String> map = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            map.putIfAbsent(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return new Query(map);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) { // malformed %-escape: keep it as sent
            return s;
        }
    }

    /** An ordered JSON object from key, value pairs. */
    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static Map<String, Object> reply(String code, String msg, Object... value) {
        return obj("resultcode", code, "resultmsg", msg, "resultvalue", obj(value));
    }

    private static Map<String, Object> ok(String msg, Object... value) { return reply("200", msg, value); }

    private static Map<String, Object> fail(String msg) { return reply("400", msg); }

    private static Map<String, Object> item(int aid, String title, String desc, String photo) {
        return obj("aid", String.valueOf(aid), "atitle", title, "adesc", desc, "aphoto", photo, "alink", "", "gstyle", "");
    }

    private Object newsList(Query q) {
        int pageNo, pageSize;
        try {
            pageNo = Integer.parseInt(q.get("pageNo"));
            pageSize = Integer.parseInt(q.get("pageSize"));
        } catch (NumberFormatException e) {
            return fail("pageNo和pageSize必须是数字");
        }
        if (pageNo < 1 || pageSize < 1) return fail("pageNo和pageSize必须大于0");
        List<JsonObject> all = data.news.getOrDefault(q.get("title"), List.of());
        return ok(GOT, "news", all.stream().skip((long) (pageNo - 1) * pageSize).limit(pageSize).toList());
    }

    private Object getCode(Query q) {
        String phone = q.get("telphone");
        if (!PHONE.matcher(phone).matches()) return fail("手机号格式不正确");
        boolean registered = find(u -> u.utelphone, phone) != null;
        // registering wants a new phone, any other type (e.g. isforget) a registered one
        if (registered == "isregister".equals(q.get("type"))) return fail(registered ? "该手机号已注册" : "该手机号未注册");
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(phone, code); // no SMS gateway here: the code goes back in the reply
        return ok("验证码已发送", "user", obj("ucode", code));
    }

    private Object register(Query q) {
        String phone = q.get("telphone");
        if (!q.get("code").equals(codes.get(phone))) return fail("验证码错误");
        if (find(u -> u.utelphone, phone) != null) return fail("该手机号已注册");
        if (q.get("pwd").isEmpty() || q.get("username").isEmpty() || q.get("name").isEmpty())
            return fail("密码、用户名和姓名不能为空");
        User u = new User();
        u.uid = String.valueOf(data.users.stream().mapToInt(x -> Integer.parseInt(x.uid)).max().orElse(0) + 1);
        u.utelphone = phone;
        u.upwd = q.get("pwd");
        u.uname = q.get("username");
        u.sex = q.get("sex");
        u.name = q.get("name");
        data.users.add(u);
        codes.remove(phone);
        return ok("注册成功", "registers", "registers");
    }

    private User find(Function<User, String> key, String value) {
        return data.users.stream().filter(u -> value.equals(key.apply(u))).findFirst().orElse(null);
    }

    /** A call on the user named by the uid parameter; "400" when there is none. */
    private void userRoute(String name, BiFunction<Query, User, Object> call) {
        routes.put(name, q -> {
            User u = find(x -> x.uid, q.get("uid"));
            return u == null ? fail("用户不存在") : call.apply(q, u);
        });
    }

    private Object clicks() {
        Map<String, Integer> c = data.clicks;
        return ok(GOT, "phonenumber", String.valueOf(c.get("phone")),
                "consultnumber", String.valueOf(c.get("consult")), "appointmentnumber", String.valueOf(c.get("appointment")));
    }
}
