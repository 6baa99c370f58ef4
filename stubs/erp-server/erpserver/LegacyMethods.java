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
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterOutputStream;

/**
 * The calls of the older screens that HomeActivity no longer opens (the stock-take with the local
 * database, the transfer receipt by invoice, the old goods list, the kuan list), and the stock-take
 * upload host (MyConfig.UP_LOAD_URL) POST /Pans/AddPans, whose counts are kept in the table "pans", and
 * the start page of the older splash screen (OtherLoginPager.url) GET /splash.
 * <ul>
 * <li>SVR_Cloud.CLoud_Pan_Get: a store's stock, paged after LastSPID, compressed as the app reads it;</li>
 * <li>SVR_Cloud.CLoud_Invoice_getDetails: the lines of a transfer bill (the bills themselves,
 * CLoud_Invoice_get, are StockDocumentMethods');</li>
 * <li>SvrBasic.New2016_QuerySPXX: the goods with their stock and sales in a store;</li>
 * <li>SVR_Cloud.Cloud_KuanFB: the stock of one code (or a whole kuan, "K" + kuan) in every store of the
 * user, as "a;b;c" rows under a title row;</li>
 * <li>SVR_Cloud.CloudNew_PageQuery / Cloud_GetBatchDelete2018: the kuan list and the deletion of a kuan
 * that no stock row, sale or transfer uses.</li>
 * </ul>
 * Goods codes are the SKU's SysCode; a goods row's KuanID is its kuan code (KuanName).
 */
class LegacyMethods {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Rows a CLoud_Pan_Get page holds. */
    static final int PAN_PAGE_SIZE = 50;
    /** Rows a New2016_QuerySPXX page holds (FragmentCommodity asks for more when a page is full). */
    static final int GOODS_PAGE_SIZE = 50;

    private final ErpServer server;
    private final ErpData data;

    LegacyMethods(ErpServer server) {
        this.server = server;
        this.data = server.data();
    }

    void register(HttpServer http) {
        http.createContext("/Pans/AddPans", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                addPans(exchange);
            }
        });
        http.createContext("/splash", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                splash(exchange);
            }
        });
        server.addMethod("SVR_Cloud.CLoud_Pan_Get", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) throws IOException {
                return panGet(params);
            }
        });
        server.addMethod("SVR_Cloud.CLoud_Invoice_getDetails", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return invoiceDetails(params);
            }
        });
        server.addMethod("SvrBasic.New2016_QuerySPXX", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return querySpxx(params);
            }
        });
        server.addMethod("SVR_Cloud.Cloud_KuanFB", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return kuanFB(params);
            }
        });
        server.addMethod("SVR_Cloud.CloudNew_PageQuery", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return kuanPageQuery(params);
            }
        });
        server.addMethod("SVR_Cloud.Cloud_GetBatchDelete2018", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return batchDelete(params);
            }
        });
    }

    // ---- stock-take ----

    /**
     * params: CangkuID, LastSPID ("" for the first page), FilterIndex, FlterStr. ResultData: the
     * store's stock rows after the SKU LastSPID, by SKU id, at most PAN_PAGE_SIZE:
     * {ItemsCount, TotalItems, Pagesize, ID_begin, ID_end (SKU ids), compressed "1", _Invertory: the
     * rows {ProductID (code), ProductName, KuanCode, ColorName, SizenNme, Qty, Price, ItemUnit} as
     * JSON text, zlib-compressed and Base64-encoded}.
     */
    JsonObject panGet(JsonObject params) throws IOException {
        String ckid = ErpData.str(params, "CangkuID");
        if (data.store(ckid) == null) {
            return ErpData.message(-1, "仓库不存在");
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement e : data.table("stock")) {
            JsonObject stock = e.getAsJsonObject();
            if (ErpData.str(stock, "CKID").equals(ckid)) {
                rows.add(stock);
            }
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(ErpData.num(a, "SPXXID"), ErpData.num(b, "SPXXID"));
            }
        });
        String last = ErpData.str(params, "LastSPID");
        double after = last.isEmpty() ? Double.NEGATIVE_INFINITY : Double.parseDouble(last);
        JsonArray page = new JsonArray();
        String begin = "";
        String end = "";
        for (JsonObject stock : rows) {
            if (ErpData.num(stock, "SPXXID") <= after || page.size() == PAN_PAGE_SIZE) {
                continue;
            }
            JsonObject spxx = data.find("spxx", "ID", ErpData.str(stock, "SPXXID"));
            JsonObject kuan = data.find("kuan", "ID", ErpData.str(spxx, "KuanID"));
            JsonObject row = new JsonObject();
            row.addProperty("ProductID", ErpData.str(spxx, "SysCode"));
            row.addProperty("ProductName", ErpData.str(kuan, "SPname"));
            row.addProperty("KuanCode", ErpData.str(kuan, "KuanName"));
            row.addProperty("ColorName", name("colors", ErpData.str(spxx, "YSID")));
            row.addProperty("SizenNme", name("sizes", ErpData.str(spxx, "CMID")));
            row.addProperty("Qty", ErpData.qty(ErpData.num(stock, "QTY")));
            row.addProperty("Price", ErpData.money(ErpData.num(kuan, "SalePrice")));
            row.addProperty("ItemUnit", ErpData.str(kuan, "SPUnit"));
            page.add(row);
            if (begin.isEmpty()) {
                begin = ErpData.str(spxx, "ID");
            }
            end = ErpData.str(spxx, "ID");
        }
        JsonObject rd = new JsonObject();
        rd.addProperty("CangkuID", ckid);
        rd.addProperty("CangkuName", ErpData.str(data.store(ckid), "name"));
        rd.addProperty("ItemsCount", String.valueOf(page.size()));
        rd.addProperty("TotalItems", String.valueOf(rows.size()));
        rd.addProperty("Pagesize", String.valueOf(PAN_PAGE_SIZE));
        rd.addProperty("ID_begin", begin);
        rd.addProperty("ID_end", end);
        rd.addProperty("compressed", "1");
        rd.addProperty("_Invertory", compress(GSON.toJson(page)));
        return ErpData.ok(rd);
    }

    /**
     * POST /Pans/AddPans {data: Base64 of the zlib-compressed JSON array of counted lines
     * {CangId, DeciceId, PanId, TypeId (0 stock-take, 1 transfer), softId, SkuId, gouId, QTY, LoginId,
     * CreatTime, downloaded}}. The lines are kept in "pans". A count number (PanId) the shop (gouId)
     * has already uploaded is refused with msgid "-2"; data that does not decode, with "-1".
     */
    private void addPans(HttpExchange exchange) throws IOException {
        try {
            JsonObject reply = new JsonObject();
            if (!"POST".equals(exchange.getRequestMethod())) {
                reply.addProperty("msgid", "-1");
                reply.addProperty("msgstr", "POST only");
            } else {
                String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                synchronized (server) {
                    reply = storePans(text);
                }
            }
            byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        } finally {
            exchange.close();
        }
    }

    JsonObject storePans(String text) {
        JsonArray lines;
        try {
            JsonObject request = JsonParser.parseString(text).getAsJsonObject();
            lines = JsonParser.parseString(decompress(ErpData.str(request, "data"))).getAsJsonArray();
        } catch (RuntimeException e) {
            return pansReply("-1", "上传数据有误");
        } catch (IOException e) {
            return pansReply("-1", "上传数据有误");
        }
        if (lines.size() == 0) {
            return pansReply("-1", "上传数据为空");
        }
        JsonObject first = lines.get(0).getAsJsonObject();
        String panId = ErpData.str(first, "PanId");
        String gouId = ErpData.str(first, "gouId");
        for (JsonElement e : data.table("pans")) {
            JsonObject stored = e.getAsJsonObject();
            if (ErpData.str(stored, "PanId").equals(panId) && ErpData.str(stored, "gouId").equals(gouId)) {
                return pansReply("-2", "单号" + panId + "已上传过");
            }
        }
        for (JsonElement e : lines) {
            data.table("pans").add(e.deepCopy());
        }
        return pansReply("1", "上传成功");
    }

    private static JsonObject pansReply(String id, String str) {
        JsonObject reply = new JsonObject();
        reply.addProperty("msgid", id);
        reply.addProperty("msgstr", str);
        return reply;
    }

    /**
     * GET /splash (OtherLoginPager.url): the start page the older splash screen shows, whose button
     * calls the screen's JavaScript interface "demo" to go on to the login.
     */
    private void splash(HttpExchange exchange) throws IOException {
        try {
            byte[] body = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>移动助手</title></head>"
                    + "<body><h1>移动助手</h1><button onclick=\"window.demo.clickOnAndroid()\">立即登录</button>"
                    + "</body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        } finally {
            exchange.close();
        }
    }

    // ---- transfer receipt by invoice ----

    /** params: IVcode, IVtype. ResultData [{IVcode, Skucode, IVqty}]: the bill's lines by goods code. */
    JsonObject invoiceDetails(JsonObject params) {
        String code = ErpData.str(params, "IVcode");
        JsonObject bill = "0".equals(ErpData.str(params, "IVtype")) ? data.find("allocations", "BillID", code) : null;
        if (bill == null) {
            return ErpData.message(-1, "单据" + code + "不存在");
        }
        JsonArray lines = new JsonArray();
        for (JsonElement e : bill.getAsJsonArray("Lines")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("IVcode", code);
            row.addProperty("Skucode", ErpData.str(data.find("spxx", "ID", ErpData.str(line, "SPXXID")), "SysCode"));
            row.addProperty("IVqty", ErpData.qty(ErpData.num(line, "Qty")));
            lines.add(row);
        }
        return ErpData.ok(lines);
    }

    // ---- goods ----

    /**
     * params: CKID, LikeEqual (0 the text anywhere in code, kuan or name; 1 the code; 2 the kuan),
     * LikeEqulVal, orderidx (0 code, 1 most sold, 2 newest, 3 most stock, 4 price), minprice and
     * maxprice (0 = no bound, on the retail price), PageID (1-based; 0 is the first page too). The
     * result is the bare array of one page of SKUs with their stock (Qty) and sales (XSQTY, RecentlyXSqty
     * in the last 30 days) in the store.
     */
    JsonArray querySpxx(JsonObject params) {
        final String ckid = ErpData.str(params, "CKID");
        String likeEqual = ErpData.str(params, "LikeEqual");
        String value = ErpData.str(params, "LikeEqulVal").trim().toUpperCase();
        double min = ErpData.num(params, "minprice");
        double max = ErpData.num(params, "maxprice");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement e : data.table("spxx")) {
            JsonObject spxx = e.getAsJsonObject();
            JsonObject kuan = data.find("kuan", "ID", ErpData.str(spxx, "KuanID"));
            String sysCode = ErpData.str(spxx, "SysCode");
            String kuanCode = ErpData.str(kuan, "KuanName");
            boolean match;
            if ("1".equals(likeEqual)) {
                match = sysCode.equalsIgnoreCase(value);
            } else if ("2".equals(likeEqual)) {
                match = value.isEmpty() || kuanCode.equalsIgnoreCase(value);
            } else {
                match = value.isEmpty() || sysCode.toUpperCase().contains(value)
                        || kuanCode.toUpperCase().contains(value) || ErpData.str(kuan, "SPname").contains(value);
            }
            double price = ErpData.num(kuan, "SalePrice");
            if (match && (min <= 0 || price >= min) && (max <= 0 || price <= max)) {
                rows.add(goodsRow(spxx, kuan, ckid));
            }
        }
        final String order = ErpData.str(params, "orderidx");
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                if ("1".equals(order)) {
                    return Double.compare(ErpData.num(b, "XSQTY"), ErpData.num(a, "XSQTY"));
                } else if ("2".equals(order)) {
                    return Double.compare(ErpData.num(b, "spPICID"), ErpData.num(a, "spPICID"));
                } else if ("3".equals(order)) {
                    return Double.compare(ErpData.num(b, "Qty"), ErpData.num(a, "Qty"));
                } else if ("4".equals(order)) {
                    return Double.compare(ErpData.num(a, "RetailPrice"), ErpData.num(b, "RetailPrice"));
                }
                return ErpData.str(a, "Goodid").compareTo(ErpData.str(b, "Goodid"));
            }
        });
        int page = Math.max(1, (int) ErpData.num(params, "PageID"));
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * GOODS_PAGE_SIZE; i < rows.size() && i < page * GOODS_PAGE_SIZE; i++) {
            result.add(rows.get(i));
        }
        return result;
    }

    private JsonObject goodsRow(JsonObject spxx, JsonObject kuan, String ckid) {
        String spxxId = ErpData.str(spxx, "ID");
        double sold = 0;
        double soldRecently = 0;
        String since = ErpData.dayOffset(-30);
        for (JsonElement e : data.table("sales")) {
            JsonObject sale = e.getAsJsonObject();
            if (!ErpData.str(sale, "CKID").equals(ckid)) {
                continue;
            }
            for (JsonElement l : sale.getAsJsonArray("Lines")) {
                JsonObject line = l.getAsJsonObject();
                if (ErpData.str(line, "SPXXID").equals(spxxId)) {
                    sold += ErpData.num(line, "Qty");
                    if (ErpData.str(sale, "XSDate").compareTo(since) >= 0) {
                        soldRecently += ErpData.num(line, "Qty");
                    }
                }
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("Goodid", ErpData.str(spxx, "SysCode"));
        row.addProperty("GoodName", ErpData.str(kuan, "SPname"));
        row.addProperty("KuanID", ErpData.str(kuan, "KuanName"));
        row.addProperty("YsID", ErpData.str(spxx, "YSID"));
        row.addProperty("YsName", name("colors", ErpData.str(spxx, "YSID")));
        row.addProperty("CmName", name("sizes", ErpData.str(spxx, "CMID")));
        row.addProperty("Brandprice", ErpData.money(ErpData.num(kuan, "UnitPrice")));
        row.addProperty("RetailPrice", ErpData.money(ErpData.num(kuan, "SalePrice")));
        row.addProperty("WholesalePrice", ErpData.money(ErpData.num(kuan, "GuestPrice")));
        row.addProperty("CostPrice", ErpData.money(ErpData.num(kuan, "CostPrice")));
        row.addProperty("Qty", ErpData.qty(stockQty(ckid, spxxId)));
        row.addProperty("XSQTY", ErpData.qty(sold));
        row.addProperty("RecentlyXSqty", ErpData.qty(soldRecently));
        row.addProperty("ckname", ErpData.str(data.store(ckid), "name"));
        row.addProperty("LBname", name("categories", ErpData.str(kuan, "LBID")));
        row.addProperty("PPname", name("brands", ErpData.str(kuan, "PPID")));
        row.addProperty("JJname", name("seasons", ErpData.str(kuan, "JJID")));
        row.addProperty("spCF", ErpData.str(kuan, "SPCF"));
        row.addProperty("spMemo", ErpData.str(kuan, "SPNote"));
        row.addProperty("spPICID", spxxId);
        return row;
    }

    /**
     * params: LoginID, Syscode (a goods code, or "K" + a kuan id or code for all its goods). The result
     * is the bare array of rows "仓库;条码;颜色;尺码;库存": the title row, then each goods code in each
     * of the user's stores that holds it.
     */
    JsonElement kuanFB(JsonObject params) {
        JsonObject user = data.user(ErpData.str(params, "LoginID"));
        if (user == null) {
            return ErpData.message(-1, "用户不存在");
        }
        String code = ErpData.str(params, "Syscode");
        List<JsonObject> skus = new ArrayList<JsonObject>();
        for (JsonElement e : data.table("spxx")) {
            JsonObject spxx = e.getAsJsonObject();
            JsonObject kuan = data.find("kuan", "ID", ErpData.str(spxx, "KuanID"));
            boolean kuanMatch = code.startsWith("K") && (ErpData.str(kuan, "ID").equals(code.substring(1))
                    || ErpData.str(kuan, "KuanName").equalsIgnoreCase(code.substring(1)));
            if (kuanMatch || ErpData.str(spxx, "SysCode").equalsIgnoreCase(code)) {
                skus.add(spxx);
            }
        }
        JsonArray rows = new JsonArray();
        rows.add("仓库;条码;颜色;尺码;库存");
        for (JsonObject store : data.userStores(user)) {
            for (JsonObject spxx : skus) {
                double qty = stockQty(ErpData.str(store, "ID"), ErpData.str(spxx, "ID"));
                if (qty != 0) {
                    rows.add(ErpData.str(store, "name") + ";" + ErpData.str(spxx, "SysCode") + ";"
                            + name("colors", ErpData.str(spxx, "YSID")) + ";"
                            + name("sizes", ErpData.str(spxx, "CMID")) + ";" + ErpData.qty(qty));
                }
            }
        }
        return rows;
    }

    // ---- kuan list ----

    /**
     * params: LoginID, PageSize, PageIndex (1-based), LikeEqual ("0" all, "2" the kuan code, "6" the
     * text in the kuan code, its name or one of its goods codes), LikeEqualValue, LBID ("-1" any
     * category). ResultData {qty: the number found, result: one page of kuans, newest first}.
     */
    JsonObject kuanPageQuery(JsonObject params) {
        if (data.user(ErpData.str(params, "LoginID")) == null) {
            return ErpData.message(-1, "用户不存在");
        }
        String likeEqual = ErpData.str(params, "LikeEqual");
        String value = ErpData.str(params, "LikeEqualValue").trim().toUpperCase();
        String lbid = ErpData.str(params, "LBID");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : data.table("kuan")) {
            JsonObject kuan = e.getAsJsonObject();
            String code = ErpData.str(kuan, "KuanName").toUpperCase();
            boolean match;
            if ("2".equals(likeEqual)) {
                match = value.isEmpty() || code.equals(value);
            } else if ("6".equals(likeEqual)) {
                match = code.contains(value) || ErpData.str(kuan, "SPname").contains(value)
                        || hasCode(ErpData.str(kuan, "ID"), value);
            } else {
                match = true;
            }
            if (match && (lbid.isEmpty() || "-1".equals(lbid) || ErpData.str(kuan, "LBID").equals(lbid))) {
                found.add(kuan);
            }
        }
        Collections.reverse(found);
        int size = Math.max(1, (int) ErpData.num(params, "PageSize"));
        int page = Math.max(1, (int) ErpData.num(params, "PageIndex"));
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
            result.add(kuanRow(found.get(i), i + 1));
        }
        JsonObject rd = new JsonObject();
        rd.addProperty("qty", String.valueOf(found.size()));
        rd.addProperty("result", GSON.toJson(result));
        return ErpData.ok(rd);
    }

    private boolean hasCode(String kuanId, String value) {
        for (JsonElement e : data.table("spxx")) {
            JsonObject spxx = e.getAsJsonObject();
            if (ErpData.str(spxx, "KuanID").equals(kuanId) && ErpData.str(spxx, "SysCode").toUpperCase().contains(value)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject kuanRow(JsonObject kuan, int rowNumber) {
        double unit = ErpData.num(kuan, "UnitPrice");
        JsonObject row = new JsonObject();
        row.addProperty("rownumber", String.valueOf(rowNumber));
        row.addProperty("id", ErpData.str(kuan, "ID"));
        row.addProperty("kuan", ErpData.str(kuan, "KuanName"));
        row.addProperty("spname", ErpData.str(kuan, "SPname"));
        row.addProperty("lbid", ErpData.str(kuan, "LBID"));
        row.addProperty("splb", name("categories", ErpData.str(kuan, "LBID")));
        row.addProperty("ppid", ErpData.str(kuan, "PPID"));
        row.addProperty("sppp", name("brands", ErpData.str(kuan, "PPID")));
        row.addProperty("jjid", ErpData.str(kuan, "JJID"));
        row.addProperty("spjj", name("seasons", ErpData.str(kuan, "JJID")));
        row.addProperty("spcf", ErpData.str(kuan, "SPCF"));
        row.addProperty("cfid", "");
        row.addProperty("spunit", ErpData.str(kuan, "SPUnit"));
        row.addProperty("spnote", ErpData.str(kuan, "SPNote"));
        row.addProperty("spyear", ErpData.str(kuan, "SPYear"));
        row.addProperty("yearid", ErpData.str(kuan, "SPYear"));
        row.addProperty("sp_unitprice", ErpData.money(unit));
        row.addProperty("sp_saleprice", ErpData.money(ErpData.num(kuan, "SalePrice")));
        row.addProperty("sp_costprice", ErpData.money(ErpData.num(kuan, "CostPrice")));
        row.addProperty("sale_agio", agio(ErpData.num(kuan, "SalePrice"), unit));
        row.addProperty("pfagio", agio(ErpData.num(kuan, "GuestPrice"), unit));
        row.addProperty("cost_agio", agio(ErpData.num(kuan, "CostPrice"), unit));
        row.addProperty("createdate", ErpData.str(kuan, "SPYear") + "-01-01");
        row.addProperty("imgurl", "");
        row.addProperty("imgsmallurl", "");
        row.addProperty("agiotypeid", "");
        row.addProperty("spagiotype", "");
        row.addProperty("attribute", "");
        row.addProperty("bsf", "");
        row.addProperty("modeltype", "");
        row.addProperty("orderid", "");
        row.addProperty("providerid", "");
        row.addProperty("spprovider", "");
        row.addProperty("zxstandardid", "");
        row.addProperty("spzxstandard", "");
        return row;
    }

    /**
     * params: aType ("11" kuans), aID, aOprUserID. ResultData {result: [{MessageID, Message}]}: 1 when
     * the kuan was deleted with its goods, -1 when a stock row, a sale or a transfer uses one of its
     * goods.
     */
    JsonObject batchDelete(JsonObject params) {
        if (data.user(ErpData.str(params, "aOprUserID")) == null) {
            return ErpData.message(-1, "用户不存在");
        }
        if (!"11".equals(ErpData.str(params, "aType"))) {
            return ErpData.message(-1, "不支持的删除类型 " + ErpData.str(params, "aType"));
        }
        String id = ErpData.str(params, "aID");
        JsonObject kuan = data.find("kuan", "ID", id);
        JsonObject outcome = new JsonObject();
        if (kuan == null) {
            outcome.addProperty("MessageID", -1);
            outcome.addProperty("Message", "款号不存在");
        } else if (kuanInUse(id)) {
            outcome.addProperty("MessageID", -1);
            outcome.addProperty("Message", "款号" + ErpData.str(kuan, "KuanName") + "已有库存或单据，不能删除");
        } else {
            data.table("kuan").remove(kuan);
            JsonArray spxx = data.table("spxx");
            for (int i = spxx.size() - 1; i >= 0; i--) {
                if (ErpData.str(spxx.get(i).getAsJsonObject(), "KuanID").equals(id)) {
                    spxx.remove(i);
                }
            }
            outcome.addProperty("MessageID", 1);
            outcome.addProperty("Message", "删除成功");
        }
        JsonArray result = new JsonArray();
        result.add(outcome);
        JsonObject rd = new JsonObject();
        rd.addProperty("result", GSON.toJson(result));
        JsonObject reply = ErpData.message(1, "执行完成");
        reply.addProperty("ResultData", GSON.toJson(rd));
        return reply;
    }

    private boolean kuanInUse(String kuanId) {
        List<String> ids = new ArrayList<String>();
        for (JsonElement e : data.table("spxx")) {
            JsonObject spxx = e.getAsJsonObject();
            if (ErpData.str(spxx, "KuanID").equals(kuanId)) {
                ids.add(ErpData.str(spxx, "ID"));
            }
        }
        for (JsonElement e : data.table("stock")) {
            if (ids.contains(ErpData.str(e.getAsJsonObject(), "SPXXID"))) {
                return true;
            }
        }
        for (String table : new String[]{"sales", "allocations"}) {
            for (JsonElement e : data.table(table)) {
                for (JsonElement l : e.getAsJsonObject().getAsJsonArray("Lines")) {
                    if (ids.contains(ErpData.str(l.getAsJsonObject(), "SPXXID"))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // ---- helpers ----

    private double stockQty(String ckid, String spxxId) {
        double qty = 0;
        for (JsonElement e : data.table("stock")) {
            JsonObject row = e.getAsJsonObject();
            if (ErpData.str(row, "CKID").equals(ckid) && ErpData.str(row, "SPXXID").equals(spxxId)) {
                qty += ErpData.num(row, "QTY");
            }
        }
        return qty;
    }

    private String name(String table, String id) {
        return ErpData.str(data.find(table, "ID", id), "name");
    }

    private static String agio(double price, double unit) {
        return unit == 0 ? "1" : ErpData.money(price / unit);
    }

    /** zlib (Deflater) then Base64, as ParseJSON.decompressData reads it. */
    static String compress(String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DeflaterOutputStream out = new DeflaterOutputStream(bytes);
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.close();
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    /** Base64 (with the line breaks Android's Base64.DEFAULT puts in) then zlib, as ParseJSON.compressData makes it. */
    static String decompress(String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InflaterOutputStream out = new InflaterOutputStream(bytes);
        out.write(Base64.getMimeDecoder().decode(text));
        out.close();
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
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
}
