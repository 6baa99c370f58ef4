// Stand-in for the shop's ERP server (and the other outside hosts the app calls), used by the tests and the start command.
package erpserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The stock documents of the 库存管理 tab: transfers between stores (AllocationActivity,
 * AllocationDetailActivity). A transfer's StateID is "0" draft, "1" sent out, "2" received; the
 * goods leave the out store's stock when the bill is sent and reach the in store's stock when it
 * is received. The document screens pick goods from the goods list, a kuan's sizes in one colour
 * at a time (SizeChoiceDialog).
 */
class StockDocumentMethods {

    private static final String[] DB_STATE_NAMES = {"未发货", "已发货", "已完成"};

    private final ErpServer server;
    private final ErpData data;

    StockDocumentMethods(ErpServer server) {
        this.server = server;
        this.data = server.data();
    }

    void register() {
        server.addMethod("SVR_Cloud.CLoud_Invoice_get", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return invoiceGet(params);
            }
        });
        server.addMethod("SVR_Cloud.CLoud_GetDBCangku", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return dbCangku(params);
            }
        });
        server.addMethod("SVR_Cloud.Cloud_DB_D_Query", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return dbLines(params);
            }
        });
        server.addMethod("SVR_Cloud.Cloud_DB_ADD", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return dbSave(params, true);
            }
        });
        server.addMethod("SVR_Cloud.Cloud_DB_UPdate", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return dbSave(params, false);
            }
        });
        server.addMethod("SVR_Cloud.Cloud_DB_State", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return dbState(params);
            }
        });
        server.addMethod("SVR_Cloud.Cloud_DB_Del", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return dbDelete(params);
            }
        });
        server.addMethod("SVR_Cloud.CLoud_DB_D_Del", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return dbLineDelete(params);
            }
        });
        server.addMethod("AnService.New2016_QuerySpCMQTY", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return sizes(params);
            }
        });
    }

    // ---- transfers ----

    /**
     * params: IVcode, IVtype, CKID, SendOrRecieve, LoginID. SendOrRecieve "1" the store's drafts to
     * send, "20" its bills sent out, "0" the bills on the way to it, "10" its finished bills (either
     * side). IVcode, when given, keeps the bills whose number holds it. Newest first.
     */
    JsonObject invoiceGet(JsonObject params) {
        String ckid = ErpData.str(params, "CKID");
        String mode = ErpData.str(params, "SendOrRecieve");
        String code = ErpData.str(params, "IVcode");
        List<JsonObject> bills = new ArrayList<JsonObject>();
        for (JsonElement e : data.table("allocations")) {
            JsonObject bill = e.getAsJsonObject();
            String state = ErpData.str(bill, "StateID");
            boolean out = ckid.equals(ErpData.str(bill, "OutCangKuID"));
            boolean in = ckid.equals(ErpData.str(bill, "InCangKuID"));
            boolean keep;
            if ("1".equals(mode)) {
                keep = out && "0".equals(state);
            } else if ("20".equals(mode)) {
                keep = out && "1".equals(state);
            } else if ("0".equals(mode)) {
                keep = in && "1".equals(state);
            } else if ("10".equals(mode)) {
                keep = (out || in) && "2".equals(state);
            } else {
                return ErpData.message(-1, "未知的查询类型" + mode);
            }
            if (keep && (code.isEmpty() || ErpData.str(bill, "BillID").contains(code))) {
                bills.add(bill);
            }
        }
        Collections.sort(bills, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return ErpData.str(b, "BillDate").compareTo(ErpData.str(a, "BillDate"));
            }
        });
        JsonArray rows = new JsonArray();
        for (JsonObject bill : bills) {
            JsonObject row = new JsonObject();
            int state = (int) ErpData.num(bill, "StateID");
            row.addProperty("IVID", ErpData.str(bill, "ID"));
            row.addProperty("IVCode", ErpData.str(bill, "BillID"));
            row.addProperty("IVdate", ErpData.str(bill, "BillDate"));
            row.addProperty("IVCrdate", ErpData.str(bill, "BillDate"));
            row.addProperty("IVFromCK", ErpData.str(bill, "OutCangKuID"));
            row.addProperty("IVFromCKname", data.storesName(ErpData.str(bill, "OutCangKuID")));
            row.addProperty("IVToCK", ErpData.str(bill, "InCangKuID"));
            row.addProperty("IVToCKname", data.storesName(ErpData.str(bill, "InCangKuID")));
            row.addProperty("IVstate", ErpData.str(bill, "StateID"));
            row.addProperty("IVstatename", state >= 0 && state < DB_STATE_NAMES.length ? DB_STATE_NAMES[state] : "");
            row.addProperty("IVqty", ErpData.qty(ErpData.linesQty(bill)));
            row.addProperty("IVNote", ErpData.str(bill, "NOTE"));
            row.addProperty("IVUsrID", ErpData.str(bill, "CreaterID"));
            rows.add(row);
        }
        return ErpData.ok(new JsonPrimitive(rows.toString()));
    }

    /** params: LoginCKID, LoginID. ResultData [{ID,name}]: the stores the user may send goods to. */
    JsonObject dbCangku(JsonObject params) {
        JsonObject user = data.user(ErpData.str(params, "LoginID"));
        if (user == null) {
            return ErpData.message(-1, "用户不存在");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : data.table("cangku")) {
            JsonObject store = e.getAsJsonObject();
            if (!ErpData.str(store, "ID").equals(ErpData.str(params, "LoginCKID"))) {
                JsonObject row = new JsonObject();
                row.addProperty("ID", ErpData.str(store, "ID"));
                row.addProperty("name", ErpData.str(store, "name"));
                rows.add(row);
            }
        }
        return ErpData.ok(new JsonPrimitive(rows.toString()));
    }

    /** params: MID, PageCount, PageIndex. ResultData: the bill's lines with their goods. */
    JsonObject dbLines(JsonObject params) {
        JsonObject bill = data.find("allocations", "ID", ErpData.str(params, "MID"));
        if (bill == null) {
            return ErpData.message(-1, "单据不存在");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : lines(bill)) {
            JsonObject line = e.getAsJsonObject();
            JsonObject row = goodsRow(ErpData.str(line, "SPXXID"));
            double qty = ErpData.num(line, "Qty");
            double price = ErpData.num(row, "unitprice");
            row.addProperty("ID", ErpData.str(line, "ID"));
            row.addProperty("mid", ErpData.str(bill, "ID"));
            row.addProperty("qty", ErpData.qty(qty));
            row.addProperty("oldqty", ErpData.qty(qty));
            row.addProperty("total", ErpData.money(qty * price));
            row.addProperty("unittotal", ErpData.money(qty * price));
            row.addProperty("costtotal", ErpData.money(qty * ErpData.num(row, "costprice")));
            row.addProperty("outcangkuqty", ErpData.qty(stock(ErpData.str(bill, "OutCangKuID"), ErpData.str(line, "SPXXID"))));
            row.addProperty("incangkuqty", ErpData.qty(stock(ErpData.str(bill, "InCangKuID"), ErpData.str(line, "SPXXID"))));
            row.addProperty("accountid", ErpData.str(bill, "CreaterID"));
            row.addProperty("djtime", ErpData.str(bill, "BillDate"));
            row.addProperty("note", "");
            row.addProperty("rownumber", rows.size() + 1);
            rows.add(row);
        }
        return ErpData.ok(new JsonPrimitive(rows.toString()));
    }

    /**
     * Cloud_DB_ADD / Cloud_DB_UPdate. params: aMember {ID,BillID,BillDate,OutCangKuID,InCangKuID,
     * StateID,NOTE,CreaterID,...}, aArray_OP [{SpxxID,Qty,...}], aOprUserID. The lines sent become
     * the bill's lines; a bill saved with StateID "1" is sent out (its goods leave the out store).
     */
    JsonObject dbSave(JsonObject params, boolean add) {
        JsonObject member = ErpData.parsed(params, "aMember").getAsJsonObject();
        JsonArray ops = ErpData.parsed(params, "aArray_OP").getAsJsonArray();
        String outStore = ErpData.str(member, "OutCangKuID");
        String inStore = ErpData.str(member, "InCangKuID");
        if (data.store(outStore) == null || data.store(inStore) == null) {
            return ErpData.message(-1, "调出或调入仓库不存在");
        }
        if (outStore.equals(inStore)) {
            return ErpData.message(-1, "调入仓库不能与调出仓库一样");
        }
        if (ops.size() == 0) {
            return ErpData.message(-1, "单据没有商品");
        }
        JsonObject bill;
        if (add) {
            bill = new JsonObject();
            bill.addProperty("ID", String.valueOf(data.nextId("allocations")));
            bill.addProperty("BillID", ErpData.str(member, "BillID"));
            bill.addProperty("StateID", "0");
            bill.addProperty("CreaterID", ErpData.str(params, "aOprUserID"));
        } else {
            bill = data.find("allocations", "ID", ErpData.str(member, "ID"));
            if (bill == null) {
                return ErpData.message(-1, "单据不存在");
            }
            if (!"0".equals(ErpData.str(bill, "StateID"))) {
                return ErpData.message(-1, "单据已发货，不能修改");
            }
        }
        JsonArray lines = new JsonArray();
        for (JsonElement e : ops) {
            JsonObject op = e.getAsJsonObject();
            String spxxid = ErpData.str(op, "SpxxID");
            if (data.find("spxx", "ID", spxxid) == null) {
                return ErpData.message(-1, "商品不存在：" + spxxid);
            }
            JsonObject line = new JsonObject();
            line.addProperty("SPXXID", spxxid);
            line.addProperty("Qty", ErpData.num(op, "Qty"));
            lines.add(line);
        }
        String state = ErpData.str(member, "StateID");
        if ("1".equals(state) && !enoughStock(outStore, lines)) {
            return ErpData.message(-30, "库存不足");
        }
        String date = ErpData.str(member, "BillDate");
        bill.addProperty("BillDate", date.length() >= 10 ? date.substring(0, 10) : ErpData.today());
        bill.addProperty("OutCangKuID", outStore);
        bill.addProperty("InCangKuID", inStore);
        bill.addProperty("NOTE", ErpData.str(member, "NOTE"));
        bill.add("Lines", lines);
        if (add) {
            data.table("allocations").add(bill);
        }
        if ("1".equals(state)) {
            moveStock(bill, "OutCangKuID", -1);
            bill.addProperty("StateID", "1");
        }
        return ErpData.message(1, "保存成功");
    }

    /** params: aID, aStyleID, aNew_StateID, aOld_StateID, aUserID. 0 → 1 sends the goods out, 1 → 2 receives them. */
    JsonObject dbState(JsonObject params) {
        JsonObject bill = data.find("allocations", "ID", ErpData.str(params, "aID"));
        if (bill == null) {
            return ErpData.message(-1, "单据不存在");
        }
        String from = ErpData.str(params, "aOld_StateID");
        String to = ErpData.str(params, "aNew_StateID");
        if (!from.equals(ErpData.str(bill, "StateID"))) {
            return ErpData.message(-1, "单据状态已改变，请刷新");
        }
        if ("0".equals(from) && "1".equals(to)) {
            if (!enoughStock(ErpData.str(bill, "OutCangKuID"), bill.getAsJsonArray("Lines"))) {
                return ErpData.message(-30, "库存不足");
            }
            moveStock(bill, "OutCangKuID", -1);
        } else if ("1".equals(from) && "2".equals(to)) {
            moveStock(bill, "InCangKuID", 1);
        } else {
            return ErpData.message(-1, "不能从状态" + from + "改为" + to);
        }
        bill.addProperty("StateID", to);
        return ErpData.message(1, "修改成功");
    }

    /** params: ID, aOprUserID. Only a draft can be deleted. */
    JsonObject dbDelete(JsonObject params) {
        JsonArray bills = data.table("allocations");
        for (int i = 0; i < bills.size(); i++) {
            JsonObject bill = bills.get(i).getAsJsonObject();
            if (ErpData.str(bill, "ID").equals(ErpData.str(params, "ID"))) {
                if (!"0".equals(ErpData.str(bill, "StateID"))) {
                    return ErpData.message(-1, "单据已发货，不能删除");
                }
                bills.remove(i);
                return ErpData.message(1, "删除成功");
            }
        }
        return ErpData.message(-1, "单据不存在");
    }

    /** params: aDID, aMID. Removes one line of a draft. */
    JsonObject dbLineDelete(JsonObject params) {
        JsonObject bill = data.find("allocations", "ID", ErpData.str(params, "aMID"));
        if (bill == null) {
            return ErpData.message(-1, "单据不存在");
        }
        if (!"0".equals(ErpData.str(bill, "StateID"))) {
            return ErpData.message(-1, "单据已发货，不能修改");
        }
        JsonArray lines = lines(bill);
        for (int i = 0; i < lines.size(); i++) {
            if (ErpData.str(lines.get(i).getAsJsonObject(), "ID").equals(ErpData.str(params, "aDID"))) {
                lines.remove(i);
                return ErpData.message(1, "删除成功");
            }
        }
        return ErpData.message(-1, "明细不存在");
    }

    // ---- goods picked for a document ----

    /**
     * params: NewParam "{KuanID,YSID,CKID,LoginID}". result: a bare array of the goods query's rows
     * of the kuan in that colour, one a size, with their stock in CKID (SizeChoiceDialog).
     */
    JsonElement sizes(JsonObject params) {
        JsonObject wanted = ErpData.parsed(params, "NewParam").getAsJsonObject();
        JsonObject query = new JsonObject();
        query.addProperty("CKID", ErpData.str(wanted, "CKID"));
        query.addProperty("LoginID", ErpData.str(wanted, "LoginID"));
        query.addProperty("LikeEqual", "2");
        query.addProperty("LikeEqulVal", ErpData.str(wanted, "KuanID"));
        query.addProperty("orderidx", "0");
        query.addProperty("PageID", "1");
        JsonObject reply = new StockMethods(server).goodsQuery(query, false);
        if (!reply.has("aArray")) {
            return reply;
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : reply.getAsJsonArray("aArray")) {
            if (ErpData.str(e.getAsJsonObject(), "YSID").equals(ErpData.str(wanted, "YSID"))) {
                rows.add(e);
            }
        }
        return rows;
    }

    // ---- helpers ----

    /** A bill's lines, each given an ID (bill ID times 1000 plus a running number) the first time it is read. */
    private JsonArray lines(JsonObject bill) {
        JsonArray lines = bill.getAsJsonArray("Lines");
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            if (!line.has("ID")) {
                int n = (int) ErpData.num(bill, "LineCount") + 1;
                bill.addProperty("LineCount", n);
                line.addProperty("ID", String.valueOf((int) ErpData.num(bill, "ID") * 1000 + n));
            }
        }
        return lines;
    }

    /** The goods fields of one SKU, in the lower-case keys of the document line parsers. */
    JsonObject goodsRow(String spxxid) {
        JsonObject sku = data.find("spxx", "ID", spxxid);
        JsonObject kuan = sku == null ? null : data.find("kuan", "ID", ErpData.str(sku, "KuanID"));
        JsonObject color = sku == null ? null : data.find("colors", "ID", ErpData.str(sku, "YSID"));
        JsonObject size = sku == null ? null : data.find("sizes", "ID", ErpData.str(sku, "CMID"));
        JsonObject row = new JsonObject();
        row.addProperty("spxxid", spxxid);
        row.addProperty("syscode", ErpData.str(sku, "SysCode"));
        row.addProperty("spname", ErpData.str(kuan, "SPname"));
        row.addProperty("kuan", ErpData.str(kuan, "KuanName"));
        row.addProperty("kuanid", ErpData.str(kuan, "ID"));
        row.addProperty("spys", ErpData.str(color, "name"));
        row.addProperty("ysid", ErpData.str(sku, "YSID"));
        row.addProperty("spcm", ErpData.str(size, "name"));
        row.addProperty("cmid", ErpData.str(sku, "CMID"));
        row.addProperty("ppid", ErpData.str(kuan, "PPID"));
        row.addProperty("sppp", name("brands", ErpData.str(kuan, "PPID")));
        row.addProperty("lbid", ErpData.str(kuan, "LBID"));
        row.addProperty("splb", name("categories", ErpData.str(kuan, "LBID")));
        row.addProperty("jjid", ErpData.str(kuan, "JJID"));
        row.addProperty("spjj", name("seasons", ErpData.str(kuan, "JJID")));
        row.addProperty("spcf", ErpData.str(kuan, "SPCF"));
        row.addProperty("spunit", ErpData.str(kuan, "SPUnit"));
        row.addProperty("yearid", ErpData.str(kuan, "SPYear"));
        row.addProperty("spyear", ErpData.str(kuan, "SPYear"));
        row.addProperty("unitprice", ErpData.money(ErpData.num(kuan, "UnitPrice")));
        row.addProperty("sp_unitprice", ErpData.money(ErpData.num(kuan, "UnitPrice")));
        row.addProperty("old_unitprice", ErpData.money(ErpData.num(kuan, "UnitPrice")));
        row.addProperty("costprice", ErpData.money(ErpData.num(kuan, "CostPrice")));
        row.addProperty("sp_costprice", ErpData.money(ErpData.num(kuan, "CostPrice")));
        row.addProperty("agio", "1");
        row.addProperty("splx", "0");
        row.addProperty("providerid", "");
        row.addProperty("relatebillid", "");
        row.addProperty("relatemid", "");
        row.addProperty("relatedid", "");
        row.addProperty("relatetype", "");
        row.addProperty("tagid", "");
        row.addProperty("imgurl", "");
        return row;
    }

    private String name(String table, String id) {
        return ErpData.str(data.find(table, "ID", id), "name");
    }

    /** The stock of one SKU in one store (0 when it has no row). */
    double stock(String ckid, String spxxid) {
        JsonObject row = stockRow(ckid, spxxid, false);
        return row == null ? 0 : ErpData.num(row, "QTY");
    }

    /** Adds delta to a store's stock of one SKU. */
    void addStock(String ckid, String spxxid, double delta) {
        JsonObject row = stockRow(ckid, spxxid, true);
        double qty = ErpData.num(row, "QTY") + delta;
        if (qty == Math.rint(qty)) {
            row.addProperty("QTY", (long) qty);
        } else {
            row.addProperty("QTY", qty);
        }
    }

    private JsonObject stockRow(String ckid, String spxxid, boolean create) {
        for (JsonElement e : data.table("stock")) {
            JsonObject row = e.getAsJsonObject();
            if (ErpData.str(row, "CKID").equals(ckid) && ErpData.str(row, "SPXXID").equals(spxxid)) {
                return row;
            }
        }
        if (!create) {
            return null;
        }
        JsonObject row = new JsonObject();
        row.addProperty("CKID", ckid);
        row.addProperty("SPXXID", spxxid);
        row.addProperty("QTY", 0);
        data.table("stock").add(row);
        return row;
    }

    /** Whether the store holds every line's quantity (lines of one SKU counted together). */
    boolean enoughStock(String ckid, JsonArray lines) {
        for (JsonElement e : lines) {
            String spxxid = ErpData.str(e.getAsJsonObject(), "SPXXID");
            double wanted = 0;
            for (JsonElement f : lines) {
                if (ErpData.str(f.getAsJsonObject(), "SPXXID").equals(spxxid)) {
                    wanted += ErpData.num(f.getAsJsonObject(), "Qty");
                }
            }
            if (stock(ckid, spxxid) < wanted) {
                return false;
            }
        }
        return true;
    }

    /** Moves every line's quantity into (sign 1) or out of (sign -1) the store named by the bill's key. */
    private void moveStock(JsonObject bill, String storeKey, int sign) {
        String ckid = ErpData.str(bill, storeKey);
        for (JsonElement e : bill.getAsJsonArray("Lines")) {
            JsonObject line = e.getAsJsonObject();
            addStock(ckid, ErpData.str(line, "SPXXID"), sign * ErpData.num(line, "Qty"));
        }
    }
}
