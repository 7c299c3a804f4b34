// Stand-in for the app's backend: the kiosk's REST API, its web sign-in pages, the tracking
// endpoints and the update-prompt "version" node, served by the JDK's HTTP server on 127.0.0.1.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Settings: port from system property plp.stub.port (else env PLP_STUB_PORT, else 8090), data folder
 * from plp.stub.data (default target/stub-server-data), catalogue file from plp.stub.catalog
 * (default stubs/server/data/catalog.json), deep link of the web sign-in from plp.stub.deeplink
 * (default pasalapagina://login), port of the https CONNECT proxy (TlsProxy) from plp.stub.tlsport
 * (default the HTTP port + 1).
 */
public class StubServer {

    static final Gson GSON = new Gson();

    interface Handler { Reply handle(Req r) throws Exception; }

    static class Route {
        final String method; final Pattern path; final Handler handler;
        Route(String method, String path, Handler handler) { this.method = method; this.path = Pattern.compile(path); this.handler = handler; }
    }

    static class Req {
        HttpExchange ex; Matcher m; String body = ""; final Map<String, String> q = new HashMap<>(), f = new HashMap<>();
        String q(String k) { return q.get(k); }
        String f(String k) { return f.get(k); }
        int g(int i) { return Integer.parseInt(m.group(i)); }
    }

    static class Reply {
        int code = 200; String type; byte[] body; String location;
        static Reply of(String type, byte[] body) { Reply r = new Reply(); r.type = type; r.body = body; return r; }
        static Reply json(JsonElement e) { return of("application/json; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8)); }
        static Reply html(String s) { return of("text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8)); }
        Reply code(int c) { code = c; return this; }
    }

    final HttpServer http;
    final TlsProxy tls;
    final File dataDir;
    final Accounts accounts;
    final Catalog catalog;
    final String base;
    final String deepLink = System.getProperty("plp.stub.deeplink", "pasalapagina://login");
    final List<Route> routes = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        String port = System.getProperty("plp.stub.port", System.getenv().getOrDefault("PLP_STUB_PORT", "8090"));
        StubServer s = start(Integer.parseInt(port), new File(System.getProperty("plp.stub.data", "target/stub-server-data")));
        System.out.println("Stand-in backend on " + s.base + "/ (data in " + s.dataDir.getAbsolutePath() + "), https proxy on port "
                + s.tlsPort() + " (trust store " + s.trustStore().getAbsolutePath() + ")");
    }

    public static StubServer start(int port, File dataDir) throws IOException {
        return new StubServer(port, dataDir);
    }

    StubServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        catalog = Catalog.load(new File(System.getProperty("plp.stub.catalog", "stubs/server/data/catalog.json")));
        accounts = new Accounts(new File(dataDir, "accounts"));
        File version = new File(dataDir, "version.json");
        if (!version.exists()) Files.write(version.toPath(), catalog.version.toString().getBytes(StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + port();
        routes();
        http.createContext("/", this::serve);
        http.start();
        try {
            tls = new TlsProxy(Integer.getInteger("plp.stub.tlsport", port() + 1), port(), trustStore());
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public int tlsPort() { return tls.server.getLocalPort(); }

    /** The stand-in's key store (PKCS12, password TlsProxy.PASSWORD), also the trust store of its clients. */
    public File trustStore() { return new File(dataDir, "stub-tls.p12"); }

    public void stop() { http.stop(0); tls.stop(); }

    void route(String method, String path, Handler h) { routes.add(new Route(method, path, h)); }

    void routes() {
        // Accounts
        route("POST", "/api/login", r -> Reply.json(accounts.login(r.f("user_email"), r.f("user_password"))));
        route("POST", "/api/user", r -> Reply.json(accounts.register(r.f("user_email"), r.f("user_password"),
                r.f("user_names"), r.f("user_surnames"), r.f("user_mobile"))));
        route("POST", "/plp_ws_json\\.html/?", this::wsJson);
        route("GET", "/api/user/memberships/freeTime", r -> Reply.json(accounts.freeTime(r.q("userToken"), null)));
        route("PUT", "/api/user/memberships/freeTime", r -> Reply.json(accounts.freeTime(r.q("userToken"), r.f("timeConsumed"))));
        route("GET", "/api/user/memberships", r -> Reply.json(accounts.memberships(r.q("userToken"))));
        route("POST", "/api/user/memberships", r -> Reply.json(accounts.redeem(r.q("userToken"), r.f("type"), r.f("membershipData"))));
        route("GET", "/api/user/QR", r -> Reply.json(accounts.share(r.q("userToken"), base)));
        route("GET", "/api/qr/(\\w+)\\.png", r -> accounts.byShareToken(r.m.group(1)) == null ? notFound(r)
                : Reply.of("image/png", Media.qr("{\"owner\":\"PLP\",\"data\":\"" + r.m.group(1) + "\"}", 400)));
        // Catalogue
        route("GET", "/api/publications", r -> catalogue(r.q("userToken"),
                c -> catalog.list(p -> !p.discontinued && !p.exclusive, Catalog::published, c, base)));
        route("GET", "/api/publications/exclusives", r -> catalogue(r.q("userToken"), c -> catalog.list(p -> p.exclusive, Catalog::published, c, base)));
        route("GET", "/api/publications/discontinued", r -> catalogue(r.q("userToken"), c -> catalog.list(p -> p.discontinued, Catalog::published, c, base)));
        route("GET", "/api/publications/(\\d+)/historic/(\\d+)", r -> catalogue(r.q("userToken"), c -> catalog.pub(r.g(1)) == null
                ? Catalog.error("La publicación no existe")
                : catalog.list(p -> p.id == r.g(1), i -> Catalog.published(i) && i.date.startsWith(r.m.group(2) + "-"), c, base)));
        route("GET", "/plp_ws_json/user/([^/]+)/next_publications\\.html", this::nextPublications);
        // Downloads and images
        route("GET", "/api/publications/(\\d+)/download/(\\d+)", this::download);
        route("GET", "/api/images/(\\w+)/([\\w.-]+)\\.png", r -> Reply.of("image/png", Media.placeholder(r.m.group(1), r.m.group(2), catalog)));
        // Tracking
        route("GET", "/plp_ws_json/connection_info\\.html", r -> track(r, "connection_info", new JsonObject()));
        route("POST", "/api/user/readingLog", r -> accounts.byToken(r.q("userToken")) == null
                ? Reply.json(Accounts.error("La sesión del usuario ha expirado")).code(401)
                : track(r, "readingLog", Json.o("userToken", r.q("userToken"), "reading", GSON.fromJson(r.body, JsonElement.class))));
        // Web sign-in and registration pages
        route("GET", "/auth/login-app\\.html", r -> Reply.html(WebSignIn.loginPage("", "")));
        route("POST", "/auth/login-app\\.html", r -> webSignIn(accounts.login(r.f("email"), r.f("password")), m -> WebSignIn.loginPage(r.f("email"), m)));
        route("GET", "/auth/login-app/new\\.html", r -> Reply.html(WebSignIn.registerPage(new HashMap<>(), "")));
        route("POST", "/auth/login-app/new\\.html", r -> webSignIn(accounts.register(r.f("email"), r.f("password"),
                r.f("names"), r.f("surnames"), r.f("mobile")), m -> WebSignIn.registerPage(r.f, m)));
        // Update-prompt node of the realtime database
        route("GET", "/firebase/version\\.json", r -> Reply.of("application/json; charset=utf-8", Files.readAllBytes(new File(dataDir, "version.json").toPath())));
    }

    /** The old form endpoint: the "action" field (and whether a private key is sent) picks the operation. */
    Reply wsJson(Req r) throws IOException {
        String action = String.valueOf(r.f("action"));
        if (action.equals("search")) return catalogue(r.f("user_private_key"), c -> catalog.search(r.f("search_term"), c, base));
        if (action.equals("check_connection")) return track(r, "device_info", Json.o("privateKey", r.f("private_key"),
                "networkType", r.f("network_type"), "so", r.f("so")));
        if (r.f.containsKey("user_private_key")) return Reply.json(accounts.update(r.f("user_private_key"), r.f("user_password"),
                r.f("user_names"), r.f("user_surnames")));
        if (r.f.containsKey("user_names")) return Reply.json(accounts.register(r.f("user_email"), r.f("user_password"),
                r.f("user_names"), r.f("user_surnames"), r.f("user_mobile")));
        return Reply.json(accounts.login(r.f("user_email"), r.f("user_password")));
    }

    /** An empty token is an unregistered reader; a token that names no account is an expired session. */
    Reply catalogue(String token, Function<String, JsonObject> answer) {
        Accounts.Account a = accounts.byToken(token);
        if (a == null && token != null && !token.isEmpty()) return Reply.json(Catalog.error("La sesión del usuario ha expirado"));
        String cutOff = Json.time(a == null ? LocalDateTime.now() : accounts.until(a));
        return Reply.json(answer.apply(cutOff));
    }

    Reply nextPublications(Req r) {
        Accounts.Account a = accounts.byToken(r.m.group(1));
        if (a == null) return Reply.json(Catalog.error("La sesión del usuario ha expirado"));
        if (!a.bargain) return Reply.json(Catalog.error("Las próximas publicaciones son para miembros con convenio"));
        return Reply.json(catalog.list(p -> !p.discontinued, i -> !Catalog.published(i), Json.time(accounts.until(a)), base));
    }

    /**
     * The download check and the issue file are one route: allowed, it answers the PDF itself. The issue id names the
     * issue: search results and exclusive journals reach the app without a publication id and send 0.
     */
    Reply download(Req r) throws IOException {
        Accounts.Account a = accounts.byToken(r.q("userToken"));
        Catalog.Pub p = catalog.pubOfIssue(r.g(2));
        Catalog.Issue i = p == null ? null : p.issue(r.g(2));
        String refusal = a == null ? "La sesión del usuario ha expirado"
                : i == null || !Catalog.published(i) ? "El número solicitado no existe"
                : accounts.level(a) < p.minRequiredMembership ? "Tu membresía no permite descargar esta publicación" : null;
        if (refusal != null) return Reply.json(Accounts.error(refusal));
        return Reply.of("application/pdf", Media.pdf(p.name, i.text + " - " + i.date, i.pages));
    }

    /** A signed-in user goes back to the app by the deep link, carrying the user encrypted. */
    Reply webSignIn(JsonObject user, Function<String, String> page) throws Exception {
        if ("error".equals(user.get("status").getAsString())) return Reply.html(page.apply(user.get("message").getAsString()));
        Reply reply = new Reply();
        reply.code = 302;
        reply.location = deepLink + "?" + java.net.URLEncoder.encode(WebSignIn.encrypt(user.toString()), "UTF-8");
        return reply;
    }

    /** Tracking calls are appended, one JSON object a line, to tracking.log in the data folder. */
    Reply track(Req r, String kind, JsonObject data) throws IOException {
        data.addProperty("kind", kind);
        data.addProperty("at", Json.time(LocalDateTime.now()));
        Files.write(new File(dataDir, "tracking.log").toPath(), (data + "\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        return Reply.json(Json.o("status", "success"));
    }

    Reply notFound(Req r) {
        return Reply.json(Accounts.error("No encontrado: " + r.ex.getRequestURI().getPath())).code(404);
    }

    void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = new Req();
            r.ex = ex;
            r.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            parse(ex.getRequestURI().getRawQuery(), r.q);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(r.body, r.f);
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod().equals("HEAD") ? "GET" : ex.getRequestMethod();
            reply = null;
            for (Route route : routes) {
                r.m = route.path.matcher(path);
                if (route.method.equals(method) && r.m.matches()) { reply = route.handler.handle(r); break; }
            }
            if (reply == null) reply = notFound(r);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(Accounts.error(String.valueOf(e))).code(500);
        }
        if (reply.location != null) ex.getResponseHeaders().set("Location", reply.location);
        if (reply.type != null) ex.getResponseHeaders().set("Content-Type", reply.type);
        boolean noBody = reply.body == null || ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(reply.code, noBody ? -1 : reply.body.length);
        if (!noBody) try (OutputStream out = ex.getResponseBody()) { out.write(reply.body); }
        ex.close();
    }

    static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
