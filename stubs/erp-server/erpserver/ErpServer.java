// Stand-in for the shop's ERP server (and the other outside hosts the app calls), used by the tests and the start command.
package erpserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP server on 127.0.0.1 that answers the app's JSON-RPC calls (POST /RPC, the login gateway's
 * ipsvr.Login included) from the in-memory ErpData, and the update file GET /esale3.txt with the
 * package it names. Requests are handled one at a time.
 */
public class ErpServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final ErpData data;
    private final Map<String, RpcMethod> methods = new HashMap<String, RpcMethod>();
    private final List<String> calls = new ArrayList<String>();

    private int updateVerCode;
    private String updateVerName;
    private String updateDesc;
    private String updateFile;

    private ErpServer(HttpServer http, ErpData data) {
        this.http = http;
        this.data = data;
        this.executor = Executors.newSingleThreadExecutor();
        JsonObject update = data.section("update");
        updateVerCode = (int) ErpData.num(update, "verCode");
        updateVerName = ErpData.str(update, "verName");
        updateDesc = ErpData.str(update, "Desc");
        updateFile = update.has("file") ? ErpData.str(update, "file") : "esale3.apk";
    }

    /** Loads the data and listens on 127.0.0.1:port (0 = any free port). */
    public static ErpServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final ErpServer server = new ErpServer(http, ErpData.load());
        new LegacyMethods(server).register(http);
        new LoginMethods(server).register();
        new StoreMethods(server).register();
        new HomeMethods(server).register();
        new StockDocumentMethods(server).register();
        new WeChatHosts(server).register(http);
        new HomeReportMethods(server).register(http);
        new UserInfoMethods(server).register(http);
        new SaleMethods(server).register();
        new MemberMethods(server).register();
        new StockTakeMethods(server).register();
        new StockMethods(server).register();
        new SalesReportMethods(server).register();
        new ReplenishmentMethods(server).register();
        new SupplierMethods(server).register();
        new SalesWebPages(server).register(http);
        new ProductMethods(server).register();
        new PurchaseMethods(server).register();
        new StoreRequisitionMethods(server).register();
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                server.handle(exchange);
            }
        });
        http.setExecutor(server.executor);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** What GET /esale3.txt announces from now on. */
    public synchronized void setUpdate(int verCode, String verName, String desc) {
        updateVerCode = verCode;
        updateVerName = verName;
        updateDesc = desc;
    }

    /** A copy of one table as it is now (e.g. "sales", "vips"), for a test to read what was stored. */
    public synchronized JsonArray table(String name) {
        return data.table(name).deepCopy();
    }

    /** Back to the data file's state, for a test that needs a known start. */
    public synchronized void reset() throws IOException {
        data.reset();
    }

    /** The RPC method names received so far, in order. */
    public synchronized List<String> calls() {
        return new ArrayList<String>(calls);
    }

    ErpData data() {
        return data;
    }

    /** Called by the method classes: one Java method for each RPC method name. */
    void addMethod(String name, RpcMethod method) {
        methods.put(name, method);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("POST".equals(exchange.getRequestMethod()) && "/RPC".equalsIgnoreCase(path)) {
                String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                send(exchange, 200, "application/json; charset=utf-8", rpc(body).getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(exchange.getRequestMethod()) && "/esale3.txt".equals(path)) {
                send(exchange, 200, "text/plain; charset=utf-8", updateText().getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(exchange.getRequestMethod()) && ("/" + updateFile).equals(path)) {
                send(exchange, 200, "application/vnd.android.package-archive", updatePackage());
            } else {
                send(exchange, 404, "text/plain; charset=utf-8", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private synchronized String rpc(String body) {
        JsonObject reply = new JsonObject();
        reply.addProperty("version", "1.1");
        String name = "";
        try {
            JsonObject request = JsonParser.parseString(body).getAsJsonObject();
            name = ErpData.str(request, "method");
            calls.add(name);
            JsonObject params = request.has("params") && request.get("params").isJsonObject()
                    ? request.getAsJsonObject("params") : new JsonObject();
            RpcMethod method = methods.get(name);
            if (method == null) {
                reply.add("result", ErpData.message(-1, "unknown method " + name));
            } else {
                JsonElement result = method.call(params);
                reply.add("result", result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply.add("result", ErpData.message(-1, "服务器处理" + name + "出错: " + e));
        }
        return GSON.toJson(reply);
    }

    /** The update file is a JSON array with one entry, as CheckUpdate and UpdateService read it. */
    private synchronized String updateText() {
        JsonObject entry = new JsonObject();
        entry.addProperty("verCode", updateVerCode);
        entry.addProperty("verName", updateVerName);
        entry.addProperty("Desc", updateDesc);
        entry.addProperty("url", url() + "/" + updateFile);
        JsonArray file = new JsonArray();
        file.add(entry);
        return GSON.toJson(file);
    }

    /** The package the update file points at: a small file named for the announced version. */
    private synchronized byte[] updatePackage() {
        return ("esale3 " + updateVerName + " (" + updateVerCode + ")\n").getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** The start command: java erpserver.ErpServer [port] (default 8890); runs until killed. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8890;
        ErpServer server = start(port);
        System.out.println("ERP stand-in listening on " + server.url());
    }
}
