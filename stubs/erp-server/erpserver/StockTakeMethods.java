// Stand-in for the shop's ERP server (and the other outside hosts the app calls), used by the tests and the start command.
package erpserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.zip.Deflater;

/**
 * The weighted stock-take's calls (分量盘点): the store's goods download (Cloud_Pan_Get, paged, its
 * rows zlib-compressed and Base64-encoded), the change check before it (Cloud_ChangeKCData), and
 * the task bills through AnService.An_Erp_Function: PD_FL_GetMain (the bills of a store with their
 * counts), PD_FL_GetDetail (the lines of a count) and PD_FL_DetailUp (a count submitted, kept in
 * the table stockTakeCounts).
 */
class StockTakeMethods {

    /** Goods rows per page of Cloud_Pan_Get. */
    static final int PAGE_SIZE = 5;

    private final ErpServer server;
    private final ErpData data;

    StockTakeMethods(ErpServer server) {
        this.server = server;
        this.data = server.data();
    }

    void register() {
        server.addMethod("SVR_Cloud.Cloud_Pan_Get", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return panGet(params);
            }
        });
        server.addMethod("SVR_Cloud.Cloud_ChangeKCData", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return changeKCData(params);
            }
        });
        server.addMethod("AnService.An_Erp_Function", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                String method = ErpData.str(params, "amethod");
                JsonElement in = ErpData.parsed(params, "inParam1");
                JsonObject inParam = in != null && in.isJsonObject() ? in.getAsJsonObject() : new JsonObject();
                if ("PD_FL_GetMain".equals(method)) {
                    return getMain(inParam);
                } else if ("PD_FL_GetDetail".equals(method)) {
                    return getDetail(inParam);
                } else if ("PD_FL_DetailUp".equals(method)) {
                    return detailUp(inParam);
                }
                return ErpData.message(-1, "unknown amethod " + method);
            }
        });
    }

    /** The store's goods: one row for each of its stock rows, in goods ID order. */
    private List<JsonObject> goods(String ckid) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement e : data.table("stock")) {
            JsonObject stock = e.getAsJsonObject();
            if (ckid.equals(ErpData.str(stock, "CKID"))) {
                rows.add(stock);
            }
        }
        java.util.Collections.sort(rows, new java.util.Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(ErpData.num(a, "SPXXID"), ErpData.num(b, "SPXXID"));
            }
        });
        return rows;
    }

    /** The state of a store's stock as a stamp: it changes whenever one of its rows changes. */
    private String stamp(String ckid) {
        StringBuilder text = new StringBuilder();
        for (JsonObject row : goods(ckid)) {
            text.append(row.toString());
        }
        return Integer.toHexString(text.toString().hashCode());
    }

    /**
     * params: CangKuID, LastModifyTimeStamp. ResultData {TotalItems}: the number of goods rows to
     * download, none when the stamp is the store's current one.
     */
    JsonObject changeKCData(JsonObject params) {
        String ckid = ErpData.str(params, "CangKuID");
        if (data.store(ckid) == null) {
            return ErpData.message(-1, "仓库不存在");
        }
        JsonObject result = new JsonObject();
        boolean same = stamp(ckid).equals(ErpData.str(params, "LastModifyTimeStamp"));
        result.addProperty("TotalItems", same ? 0 : goods(ckid).size());
        return ErpData.ok(result);
    }

    /**
     * params: CangkuID, LastSPID (the last goods ID received, "0" at first), LastModifyTimeStamp.
     * ResultData: one page {CangkuID, CangkuName, compressed "1", ItemsCount, Pagesize, TotalItems,
     * ID_begin, ID_end, TimeStamp, _Invertory}, _Invertory the page's rows [{ProductID,
     * ProductName, SKUCode, Qty}] as JSON, zlib-compressed and Base64-encoded. Nothing is sent when
     * the stamp is the store's current one.
     */
    JsonObject panGet(JsonObject params) {
        String ckid = ErpData.str(params, "CangkuID");
        JsonObject store = data.store(ckid);
        if (store == null) {
            return ErpData.message(-1, "仓库不存在");
        }
        String stamp = stamp(ckid);
        List<JsonObject> all = stamp.equals(ErpData.str(params, "LastModifyTimeStamp"))
                ? new ArrayList<JsonObject>() : goods(ckid);
        double lastId = ErpData.num(params, "LastSPID");
        JsonArray rows = new JsonArray();
        String begin = "0";
        String end = ErpData.str(params, "LastSPID");
        for (JsonObject stock : all) {
            if (ErpData.num(stock, "SPXXID") <= lastId || rows.size() >= PAGE_SIZE) {
                continue;
            }
            String id = ErpData.str(stock, "SPXXID");
            JsonObject spxx = data.find("spxx", "ID", id);
            JsonObject kuan = data.find("kuan", "ID", ErpData.str(spxx, "KuanID"));
            JsonObject color = data.find("colors", "ID", ErpData.str(spxx, "YSID"));
            JsonObject size = data.find("sizes", "ID", ErpData.str(spxx, "CMID"));
            JsonObject row = new JsonObject();
            row.addProperty("ProductID", id);
            row.addProperty("ProductName", ErpData.str(kuan, "SPname") + " " + ErpData.str(color, "name")
                    + " " + ErpData.str(size, "name"));
            row.addProperty("SKUCode", ErpData.str(spxx, "SysCode"));
            row.addProperty("Qty", ErpData.qty(ErpData.num(stock, "QTY")));
            rows.add(row);
            if (rows.size() == 1) {
                begin = id;
            }
            end = id;
        }
        JsonObject page = new JsonObject();
        page.addProperty("CangkuID", ckid);
        page.addProperty("CangkuName", ErpData.str(store, "name"));
        page.addProperty("compressed", "1");
        page.addProperty("ItemsCount", rows.size());
        page.addProperty("Pagesize", PAGE_SIZE);
        page.addProperty("TotalItems", all.size());
        page.addProperty("ID_begin", begin);
        page.addProperty("ID_end", end);
        page.addProperty("TimeStamp", stamp);
        page.addProperty("_Invertory", compress(rows.toString()));
        return ErpData.ok(page);
    }

    /** zlib (Deflater) then Base64, as the app's InventoryInfos.decompressData reverses it. */
    static String compress(String text) {
        Deflater deflater = new Deflater();
        deflater.setInput(text.getBytes(StandardCharsets.UTF_8));
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /**
     * inParam1: ckid, LoginID. ResultData [{ID, BillID, CangkuID, ckname, CreateID, usrname,
     * CreateTime, SPLB, Style, StyleName, allxx}]: the store's stock-take bills, allxx their counts
     * [{Did, F_Serno, F_CangkuID, F_CreateID, F_CreateName, F_CreateTime, F_Note, F_State,
     * statename, spcount, pdqty}].
     */
    JsonObject getMain(JsonObject in) {
        String ckid = ErpData.str(in, "ckid");
        JsonArray bills = new JsonArray();
        for (JsonElement e : data.table("stockTakes")) {
            JsonObject bill = e.getAsJsonObject();
            if (!ckid.equals(ErpData.str(bill, "CangkuID"))) {
                continue;
            }
            JsonObject row = bill.deepCopy();
            row.addProperty("ckname", ErpData.str(data.store(ckid), "name"));
            row.addProperty("usrname", ErpData.str(data.user(ErpData.str(bill, "CreateID")), "LoginName"));
            JsonArray counts = new JsonArray();
            for (JsonElement c : data.table("stockTakeCounts")) {
                JsonObject count = c.getAsJsonObject();
                if (ErpData.str(bill, "ID").equals(ErpData.str(count, "MainID"))) {
                    JsonObject child = new JsonObject();
                    for (String key : new String[]{"Did", "F_Serno", "F_CangkuID", "F_CreateID", "F_CreateTime",
                            "F_Note", "F_State"}) {
                        child.addProperty(key, ErpData.str(count, key));
                    }
                    child.addProperty("F_CreateName", ErpData.str(data.user(ErpData.str(count, "F_CreateID")), "LoginName"));
                    child.addProperty("statename", "1".equals(ErpData.str(count, "F_State")) ? "已审核" : "未审核");
                    JsonArray lines = count.getAsJsonArray("Lines");
                    double qty = 0;
                    for (JsonElement l : lines) {
                        qty += ErpData.num(l.getAsJsonObject(), "pdqty");
                    }
                    child.addProperty("spcount", String.valueOf(lines.size()));
                    child.addProperty("pdqty", ErpData.qty(qty));
                    counts.add(child);
                }
            }
            row.add("allxx", counts);
            bills.add(row);
        }
        return ErpData.ok(bills);
    }

    /** inParam1: Did. ResultData [{syscode, spxxid, f_pdqty, F_State, F_AddTime}]: the count's lines. */
    JsonObject getDetail(JsonObject in) {
        JsonObject count = data.find("stockTakeCounts", "Did", ErpData.str(in, "Did"));
        if (count == null) {
            return ErpData.message(-1, "盘点单不存在");
        }
        JsonArray lines = new JsonArray();
        for (JsonElement e : count.getAsJsonArray("Lines")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject line = new JsonObject();
            line.addProperty("syscode", ErpData.str(l, "syscode"));
            line.addProperty("spxxid", ErpData.str(l, "spxxid"));
            line.addProperty("f_pdqty", (long) ErpData.num(l, "pdqty"));
            line.addProperty("F_State", 1);
            line.addProperty("F_AddTime", ErpData.str(l, "addtime"));
            lines.add(line);
        }
        return ErpData.ok(lines);
    }

    /**
     * inParam1: id ("-1" for a new count, else the count's Did), pdmid (the bill's number, as the
     * app sends its task's main_no, or its ID), ckid,
     * userid, note, pddate, pdlist [{spxxid, syscode, pdqty, addtime, orderno, countqty}]. A new
     * count gets the next Did and serial number; a known one has its lines and note replaced.
     */
    JsonObject detailUp(JsonObject in) {
        JsonObject bill = data.find("stockTakes", "BillID", ErpData.str(in, "pdmid"));
        if (bill == null) {
            bill = data.find("stockTakes", "ID", ErpData.str(in, "pdmid"));
        }
        if (bill == null) {
            return ErpData.message(-1, "盘点主单不存在");
        }
        JsonArray pdlist = in.has("pdlist") && in.get("pdlist").isJsonArray() ? in.getAsJsonArray("pdlist") : new JsonArray();
        if (pdlist.size() == 0) {
            return ErpData.message(-1, "没有盘点明细");
        }
        JsonArray lines = new JsonArray();
        for (JsonElement e : pdlist) {
            JsonObject p = e.getAsJsonObject();
            JsonObject line = new JsonObject();
            line.addProperty("spxxid", ErpData.str(p, "spxxid"));
            line.addProperty("syscode", ErpData.str(p, "syscode"));
            line.addProperty("pdqty", ErpData.num(p, "pdqty"));
            line.addProperty("addtime", ErpData.str(p, "addtime"));
            lines.add(line);
        }
        JsonArray counts = data.table("stockTakeCounts");
        String id = ErpData.str(in, "id");
        JsonObject count = data.find("stockTakeCounts", "Did", id);
        if (count == null) {
            if (!"-1".equals(id) && !id.isEmpty()) {
                return ErpData.message(-1, "盘点单不存在");
            }
            count = new JsonObject();
            String did = String.valueOf(counts.size() + 1);
            count.addProperty("Did", did);
            count.addProperty("MainID", ErpData.str(bill, "ID"));
            count.addProperty("F_Serno", ErpData.str(bill, "BillID") + "-" + did);
            count.addProperty("F_CangkuID", ErpData.str(in, "ckid"));
            count.addProperty("F_CreateID", ErpData.str(in, "userid"));
            count.addProperty("F_CreateTime", ErpData.now());
            count.addProperty("F_State", "0");
            counts.add(count);
        }
        count.addProperty("F_Note", ErpData.str(in, "note"));
        count.add("Lines", lines);
        JsonObject result = ErpData.message(1, "提交成功");
        result.addProperty("ResultData", ErpData.str(count, "Did"));
        return result;
    }
}
