package com.sj4399.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.jar.JarEntry;

/**
 * Stand-in for the app's servers, which can't be had here: the content API (api.example), the
 * comment, forum (bbs), upload, update and statistics hosts. It runs in-process on 127.0.0.1 on
 * the JDK's HTTP server and answers from its own state ({@link StubStore}), seeded from the JSON
 * files in stubs/data: a list shows what was stored, a post is stored, a page is cut from a list.
 * <p>
 * The app reaches it through the system property mcpetool.server (see ApiFactory): a request for
 * http://host/path arrives here as /host/path. Routes are registered per method and path pattern
 * ("/api.example/home/ad/splash/channel/{channel}"); each feature puts its routes in a class of
 * the package com.sj4399.stubserver.routes that implements {@link Routes}, found at start.
 */
public class StubServer {

    /** Answers one request. */
    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    /** A feature's routes: a public class with a no-argument constructor in ...stubserver.routes. */
    public interface Routes {
        void register(StubServer server);
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final StubStore store;
    private final List<Route> routes = new ArrayList<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer server;
    private ExecutorService executor;

    public StubServer() {
        this(StubStore.load());
    }

    public StubServer(StubStore store) {
        this.store = store;
        for (Routes r : findRoutes()) {
            r.register(this);
        }
    }

    public StubStore store() {
        return store;
    }

    /**
     * Adds a route. Path parameters are written {name}; a last segment "**" matches any rest. A
     * route with more fixed segments is tried first (one item's route before the pattern of all),
     * and of equal ones the route added later, so a test can override a feature's route.
     */
    public StubServer route(String method, String pattern, Handler handler) {
        synchronized (routes) {
            // Adding at the front, together with the stable sort in dispatch, makes the route
            // added last win among routes with equal fixed counts.
            routes.add(0, new Route(method, pattern, handler));
        }
        return this;
    }

    public StubServer get(String pattern, Handler handler) {
        return route("GET", pattern, handler);
    }

    public StubServer post(String pattern, Handler handler) {
        return route("POST", pattern, handler);
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. */
    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                dispatch(exchange);
            }
        });
        server.start();
        return this;
    }

    /** http://127.0.0.1:PORT, the value for mcpetool.server. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** "METHOD /path?query" of every request served so far, in order. */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Response response;
        try {
            Request request = new Request(exchange);
            log.add(request.method + " " + exchange.getRequestURI());
            response = null;
            List<Route> current;
            synchronized (routes) {
                current = new ArrayList<>(routes);
            }
            Collections.sort(current, new Comparator<Route>() {
                @Override
                public int compare(Route a, Route b) {
                    // Sorts by fixed count, highest first. Collections.sort is stable, so
                    // newest-first insertion decides ties. For example, "/h/item/{id}" (2 fixed)
                    // is tried before "/h/{a}/{b}" (1 fixed).
                    return b.fixed - a.fixed;
                }
            });
            for (Route route : current) {
                if (route.matches(request)) {
                    response = route.handler.handle(request);
                    break;
                }
            }
            if (response == null) {
                response = Response.status(404, "no route for " + request.method + " " + request.path);
            }
        } catch (Exception e) {
            response = Response.status(500, String.valueOf(e));
        }
        for (Map.Entry<String, String> header : response.headers.entrySet()) {
            exchange.getResponseHeaders().add(header.getKey(), header.getValue());
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        // A length of -1 tells the JDK server there is no body, whereas 0 would mean chunked
        // encoding.
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(response.body);
        out.close();
    }

    private static List<Routes> findRoutes() {
        List<Routes> found = new ArrayList<>();
        String dir = "com/sj4399/stubserver/routes";
        try {
            ClassLoader loader = StubServer.class.getClassLoader();
            Enumeration<URL> urls = loader.getResources(dir);
            List<String> names = new ArrayList<>();
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    String[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).list();
                    for (String f : files == null ? new String[0] : files) {
                        names.add(f);
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                    while (entries.hasMoreElements()) {
                        String name = entries.nextElement().getName();
                        if (name.startsWith(dir + "/")) {
                            names.add(name.substring(dir.length() + 1));
                        }
                    }
                }
            }
            Collections.sort(names);
            for (String name : names) {
                if (name.endsWith(".class") && !name.contains("$")) {
                    // Classes with "$" in the name, i.e. nested and anonymous ones, are skipped,
                    // and the 6 characters of ".class" are cut. newInstance needs an accessible
                    // no-argument constructor.
                    Class<?> c = Class.forName(dir.replace('/', '.') + "." + name.substring(0, name.length() - 6), true, loader);
                    if (Routes.class.isAssignableFrom(c) && !c.isInterface()) {
                        found.add((Routes) c.newInstance());
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("stub routes: " + e, e);
        }
        return found;
    }

    private static final class Route {
        final String method;
        final String[] pattern;
        final Handler handler;
        final int fixed;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.pattern = split(pattern);
            this.handler = handler;
            int n = 0;
            for (String p : this.pattern) {
                n += p.startsWith("{") || p.equals("**") ? 0 : 1;
            }
            fixed = n;
        }

        /**
         * The path must start with the pattern's segments. What follows must be key/value pairs
         * (the server reads /version/2.4.4 style path parameters), which join the parameters.
         */
        boolean matches(Request request) {
            if (!method.equalsIgnoreCase(request.method)) {
                return false;
            }
            String[] path = split(request.path);
            Map<String, String> vars = new LinkedHashMap<>();
            int i = 0;
            for (; i < pattern.length; i++) {
                if (pattern[i].equals("**")) {
                    request.params.putAll(vars);
                    return true;
                }
                if (i >= path.length) {
                    return false;
                }
                if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                    vars.put(pattern[i].substring(1, pattern[i].length() - 1), path[i]);
                } else if (!pattern[i].equals(path[i])) {
                    return false;
                }
            }
            // Leftover segments must pair up. Pattern "/h/list" against "/h/list/page/2" adds
            // page=2, while "/h/list/page" fails.
            if ((path.length - i) % 2 != 0) {
                return false;
            }
            for (; i < path.length; i += 2) {
                vars.put(path[i], path[i + 1]);
            }
            request.params.putAll(vars);
            return true;
        }

        private static String[] split(String path) {
            List<String> parts = new ArrayList<>();
            for (String s : path.split("/")) {
                if (!s.isEmpty()) {
                    parts.add(s);
                }
            }
            return parts.toArray(new String[0]);
        }
    }

    /** One request: method, path (host first), headers, body, and all parameters in one map. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final Map<String, String> params = new LinkedHashMap<>();
        public final byte[] body;
        private final Map<String, byte[]> files = new LinkedHashMap<>();

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getRawPath();
            for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
                headers.put(h.getKey().toLowerCase(), join(h.getValue()));
            }
            body = readAll(exchange.getRequestBody());
            parseForm(exchange.getRequestURI().getRawQuery());
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, UTF8));
            } else if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(type);
            }
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (Exception e) {
                return fallback;
            }
        }

        /** The bytes of the multipart form's file part of that name; none when there is no such part. */
        public byte[] file(String name) {
            byte[] file = files.get(name);
            return file == null ? new byte[0] : file;
        }

        /** Value of one cookie of the Cookie header, or null. */
        public String cookie(String name) {
            String all = header("Cookie");
            if (all == null) {
                return null;
            }
            for (String part : all.split("[;,]")) {
                int eq = part.indexOf('=');
                if (eq > 0 && part.substring(0, eq).trim().equals(name)) {
                    return part.substring(eq + 1).trim();
                }
            }
            return null;
        }

        private void parseForm(String form) throws IOException {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }

        /** Text parts; file parts are kept by name with their file name as value, their bytes in files. */
        private void parseMultipart(String type) {
            int b = type.indexOf("boundary=");
            if (b < 0) {
                return;
            }
            String boundary = "--" + type.substring(b + 9).replace("\"", "");
            // ISO-8859-1 maps each byte to one char and back, so file bytes survive the split
            // unchanged. Text parts are re-decoded as UTF-8 afterwards.
            String text = new String(body, Charset.forName("ISO-8859-1"));
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int headEnd = part.indexOf("\r\n\r\n");
                if (headEnd < 0) {
                    continue;
                }
                String head = part.substring(0, headEnd);
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) {
                    continue;
                }
                java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                String value = part.substring(headEnd + 4);
                if (value.endsWith("\r\n")) {
                    value = value.substring(0, value.length() - 2);
                }
                if (file.find()) {
                    params.put(name.group(1), file.group(1));
                    files.put(name.group(1), value.getBytes(Charset.forName("ISO-8859-1")));
                } else {
                    params.put(name.group(1), new String(value.getBytes(Charset.forName("ISO-8859-1")), UTF8));
                }
            }
        }
    }

    /** A response: status, content type, body and extra headers. */
    public static final class Response {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(JsonElement json) {
            return new Response(200, "application/json; charset=utf-8", json.toString().getBytes(UTF8));
        }

        public static Response html(String html) {
            return new Response(200, "text/html; charset=utf-8", html.getBytes(UTF8));
        }

        public static Response bytes(String contentType, byte[] body) {
            return new Response(200, contentType, body);
        }

        public static Response status(int status, String text) {
            return new Response(status, "text/plain; charset=utf-8", text.getBytes(UTF8));
        }

        public Response header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /** {"code":10000,"msg":"操作成功","data":data}: the content API's envelope (BaseResponse). */
    public static Response ok(JsonElement data) {
        return result(10000, "操作成功", data);
    }

    /** {"code":10000,"msg":"操作成功","data":{"list":list}}: a whole list. */
    public static Response okList(JsonElement list) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok(data);
    }

    /** {"code":code,"msg":msg,"data":data}; data may be null (a BaseResult). */
    public static Response result(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data);
        }
        return Response.json(o);
    }

    /** {"code":100,"message":"","result":data}: the forum's envelope (ForumResponse). */
    public static Response forumOk(JsonElement data) {
        return forumResult(100, "", data);
    }

    /** {"code":code,"message":message,"result":data}; data may be null. */
    public static Response forumResult(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != null) {
            o.add("result", data);
        }
        return Response.json(o);
    }

    private static String join(List<String> values) {
        StringBuilder sb = new StringBuilder();
        for (String v : values) {
            if (sb.length() > 0) {
                sb.append("; ");
            }
            sb.append(v);
        }
        return sb.toString();
    }

    /** All the bytes left in the stream. */
    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
