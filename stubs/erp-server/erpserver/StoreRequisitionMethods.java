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
 * 门店要货 (StoreRGActivity, StoreRGDetailActivity): a store's requisitions of goods from the head
 * warehouse, in the table "requisitions". A bill's InCangKuID is the store that asks, OutCangKuID the
 * warehouse that supplies; StateID "0" is a draft, "1" a submitted requisition (no longer changed). A
 * requisition moves no stock: the head warehouse sends the goods with a transfer of its own.
 * Bills in the file give their day as "daysAgo"; they get a CreatTime the first time they are read.
 */
class StoreRequisitionMethods {

    private final ErpServer server;
    private final ErpData data;

    StoreRequisitionMethods(ErpServer server) {
        this.server = server;
        this.data = server.data();
    }

    void register() {
        server.addMethod("SVR_Cloud.CLoud_BH_GetCangkuList", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return suppliers(params);
            }
        });
        server.addMethod("SVR_Cloud.Cloud_BH_Query", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return query(params);
            }
        });
        server.addMethod("SVR_Cloud.Cloud_BH_D_Query", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return lines(params);
            }
        });
        server.addMethod("SVR_Cloud.Cloud_BH_ADD", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return save(params, true);
            }
        });
        server.addMethod("SVR_Cloud.Cloud_BH_Update", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return save(params, false);
            }
        });
        server.addMethod("SVR_Cloud.Cloud_BH_Delete", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return delete(params);
            }
        });
    }

    /** params: CangkuID, LoginID. ResultData [{ID,name}]: the head warehouses (ckType "0") the store may ask. */
    JsonObject suppliers(JsonObject params) {
        if (data.user(ErpData.str(params, "LoginID")) == null) {
            return ErpData.message(-1, "用户不存在");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : data.table("cangku")) {
            JsonObject store = e.getAsJsonObject();
            if ("0".equals(ErpData.str(store, "ckType"))
                    && !ErpData.str(store, "ID").equals(ErpData.str(params, "CangkuID"))) {
                JsonObject row = new JsonObject();
                row.addProperty("ID", ErpData.str(store, "ID"));
                row.addProperty("name", ErpData.str(store, "name"));
                rows.add(row);
            }
        }
        return ErpData.ok(new JsonPrimitive(rows.toString()));
    }

    /**
     * params: aCangkuID (the asking store), BeginDate, EndDate (yyyy-MM-dd, the bill's day), aState (""
     * any), LikeEqual ("1": the bill number holds LikeEqualValue, "-1" no filter), OutCangkuID ("" any),
     * OrdType ("1" newest first), PageCount, PageIndex (from 1), LoginID.
     */
    JsonObject query(JsonObject params) {
        if (data.user(ErpData.str(params, "LoginID")) == null) {
            return ErpData.message(-1, "用户不存在");
        }
        String store = ErpData.str(params, "aCangkuID");
        String begin = ErpData.str(params, "BeginDate");
        String end = ErpData.str(params, "EndDate");
        String state = ErpData.str(params, "aState");
        String out = ErpData.str(params, "OutCangkuID");
        String number = "1".equals(ErpData.str(params, "LikeEqual")) ? ErpData.str(params, "LikeEqualValue") : "";
        List<JsonObject> bills = new ArrayList<JsonObject>();
        for (JsonObject bill : bills()) {
            String day = ErpData.str(bill, "CreatTime").substring(0, 10);
            if (store.equals(ErpData.str(bill, "InCangKuID"))
                    && (begin.isEmpty() || day.compareTo(begin) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0)
                    && (state.isEmpty() || state.equals(ErpData.str(bill, "StateID")))
                    && (out.isEmpty() || out.equals(ErpData.str(bill, "OutCangKuID")))
                    && ErpData.str(bill, "BillID").contains(number)) {
                bills.add(bill);
            }
        }
        final boolean newestFirst = "1".equals(ErpData.str(params, "OrdType"));
        Collections.sort(bills, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int order = ErpData.str(a, "CreatTime").compareTo(ErpData.str(b, "CreatTime"));
                if (order == 0) {
                    order = Double.compare(ErpData.num(a, "ID"), ErpData.num(b, "ID"));
                }
                return newestFirst ? -order : order;
            }
        });
        int size = Math.max(1, (int) ErpData.num(params, "PageCount"));
        int first = (Math.max(1, (int) ErpData.num(params, "PageIndex")) - 1) * size;
        JsonArray rows = new JsonArray();
        for (int i = first; i < bills.size() && i < first + size; i++) {
            JsonObject bill = bills.get(i);
            JsonObject row = new JsonObject();
            for (String key : new String[] {"ID", "BillID", "BillType", "StateID", "PHMID", "PHJHID", "IsClose",
                    "AuditerID", "AuditTime", "ApplyerID", "ApplyTime", "OutCangKuID", "InCangKuID", "CreaterID",
                    "CreatTime", "LastModifyUser", "LastModifyDate", "NOTE"}) {
                row.addProperty(key, ErpData.str(bill, key));
            }
            row.addProperty("RowNumber", String.valueOf(i + 1));
            row.addProperty("BH_Qty", ErpData.qty(ErpData.linesQty(bill)));
            row.addProperty("OutCangkuName", data.storesName(ErpData.str(bill, "OutCangKuID")));
            row.addProperty("InCangkuName", data.storesName(ErpData.str(bill, "InCangKuID")));
            rows.add(row);
        }
        return ErpData.ok(new JsonPrimitive(rows.toString()));
    }

    /** params: MID. ResultData: the bill's lines with their goods and the stock of both warehouses. */
    JsonObject lines(JsonObject params) {
        JsonObject bill = bill(ErpData.str(params, "MID"));
        if (bill == null) {
            return ErpData.message(-1, "单据不存在");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : bill.getAsJsonArray("Lines")) {
            JsonObject line = e.getAsJsonObject();
            String spxxid = ErpData.str(line, "SPXXID");
            JsonObject sku = data.find("spxx", "ID", spxxid);
            JsonObject kuan = data.find("kuan", "ID", ErpData.str(sku, "KuanID"));
            double qty = ErpData.num(line, "Qty");
            double price = ErpData.num(kuan, "UnitPrice");
            JsonObject row = new JsonObject();
            row.addProperty("ID", ErpData.str(line, "ID"));
            row.addProperty("mid", ErpData.str(bill, "ID"));
            row.addProperty("spxxid", spxxid);
            row.addProperty("syscode", ErpData.str(sku, "SysCode"));
            row.addProperty("spname", ErpData.str(kuan, "SPname"));
            row.addProperty("kuan", ErpData.str(kuan, "KuanName"));
            row.addProperty("spys", ErpData.str(data.find("colors", "ID", ErpData.str(sku, "YSID")), "name"));
            row.addProperty("spcm", ErpData.str(data.find("sizes", "ID", ErpData.str(sku, "CMID")), "name"));
            row.addProperty("qty", ErpData.qty(qty));
            row.addProperty("ApplyQty", ErpData.qty(qty));
            row.addProperty("unitprice", ErpData.money(price));
            row.addProperty("total", ErpData.money(qty * price));
            row.addProperty("INCangkuKC", ErpData.qty(stock(ErpData.str(bill, "InCangKuID"), spxxid)));
            row.addProperty("OutCangkuKc", ErpData.qty(stock(ErpData.str(bill, "OutCangKuID"), spxxid)));
            row.addProperty("djtime", ErpData.str(bill, "CreatTime"));
            row.addProperty("accountid", ErpData.str(bill, "CreaterID"));
            row.addProperty("note", ErpData.str(line, "NOTE"));
            row.addProperty("PHMXID", "");
            row.addProperty("PH_JHMXID", "");
            row.addProperty("tagid", "");
            row.addProperty("DDBJ", "0");
            rows.add(row);
        }
        return ErpData.ok(new JsonPrimitive(rows.toString()));
    }

    /**
     * Cloud_BH_ADD / Cloud_BH_Update. params: State ("0" draft, "1" submit), aOprUserID, aMember {ID,
     * OutCangKuID, InCangKuID, NOTE, ApplyerID, ApplyTime, BillType, ...}, aArray_OP [{SpxxID, Qty, NOTE,
     * ...}]. The lines sent become the bill's lines. A new bill gets the next number YHnnnn; only a
     * draft can be changed.
     */
    JsonObject save(JsonObject params, boolean add) {
        JsonObject member = ErpData.parsed(params, "aMember").getAsJsonObject();
        JsonArray ops = ErpData.parsed(params, "aArray_OP").getAsJsonArray();
        String user = ErpData.str(params, "aOprUserID");
        if (data.user(user) == null) {
            return ErpData.message(-1, "用户不存在");
        }
        String outStore = ErpData.str(member, "OutCangKuID");
        String inStore = ErpData.str(member, "InCangKuID");
        if (data.store(outStore) == null || data.store(inStore) == null) {
            return ErpData.message(-1, "要货或配货仓库不存在");
        }
        if (outStore.equals(inStore)) {
            return ErpData.message(-1, "配货仓库不能与要货仓库一样");
        }
        if (ops.size() == 0) {
            return ErpData.message(-1, "单据没有商品");
        }
        String state = ErpData.str(params, "State");
        if (!"0".equals(state) && !"1".equals(state)) {
            return ErpData.message(-1, "未知的单据状态" + state);
        }
        JsonObject bill;
        if (add) {
            bill = new JsonObject();
            int id = data.nextId("requisitions");
            bill.addProperty("ID", String.valueOf(id));
            bill.addProperty("BillID", nextBillNumber());
            bill.addProperty("CreaterID", user);
            bill.addProperty("CreatTime", ErpData.now());
            bill.addProperty("ApplyerID", ErpData.str(member, "ApplyerID"));
            bill.addProperty("ApplyTime", ErpData.str(member, "ApplyTime"));
            bill.addProperty("BillType", ErpData.str(member, "BillType"));
            bill.addProperty("PHMID", "");
            bill.addProperty("PHJHID", "");
            bill.addProperty("IsClose", "0");
            bill.addProperty("AuditerID", "");
            bill.addProperty("AuditTime", "");
        } else {
            bill = bill(ErpData.str(member, "ID"));
            if (bill == null) {
                return ErpData.message(-1, "单据不存在");
            }
            if (!"0".equals(ErpData.str(bill, "StateID"))) {
                return ErpData.message(-1, "单据已提交，不能修改");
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
            line.addProperty("ID", String.valueOf((int) ErpData.num(bill, "ID") * 1000 + lines.size() + 1));
            line.addProperty("SPXXID", spxxid);
            line.addProperty("Qty", ErpData.num(op, "Qty"));
            line.addProperty("NOTE", ErpData.str(op, "NOTE"));
            lines.add(line);
        }
        bill.addProperty("OutCangKuID", outStore);
        bill.addProperty("InCangKuID", inStore);
        bill.addProperty("NOTE", ErpData.str(member, "NOTE"));
        bill.addProperty("LastModifyUser", user);
        bill.addProperty("LastModifyDate", ErpData.now());
        bill.addProperty("StateID", state);
        if ("1".equals(state)) {
            bill.addProperty("AuditerID", user);
            bill.addProperty("AuditTime", ErpData.now());
        }
        bill.add("Lines", lines);
        if (add) {
            data.table("requisitions").add(bill);
        }
        return ErpData.message(1, "保存成功");
    }

    /** params: ID, aOprUserID. Only a draft can be deleted. */
    JsonObject delete(JsonObject params) {
        JsonArray bills = data.table("requisitions");
        for (int i = 0; i < bills.size(); i++) {
            if (ErpData.str(bills.get(i).getAsJsonObject(), "ID").equals(ErpData.str(params, "ID"))) {
                if (!"0".equals(ErpData.str(bills.get(i).getAsJsonObject(), "StateID"))) {
                    return ErpData.message(-1, "单据已提交，不能删除");
                }
                bills.remove(i);
                return ErpData.message(1, "删除成功");
            }
        }
        return ErpData.message(-1, "单据不存在");
    }

    // ---- helpers ----

    /** The bills, each bill of the file given its CreatTime (daysAgo, at 09:00) and line IDs when first read. */
    private List<JsonObject> bills() {
        List<JsonObject> bills = new ArrayList<JsonObject>();
        for (JsonElement e : data.table("requisitions")) {
            JsonObject bill = e.getAsJsonObject();
            if (bill.has("daysAgo")) {
                bill.addProperty("CreatTime", ErpData.dayOffset(-bill.get("daysAgo").getAsInt()) + " 09:00:00");
                bill.remove("daysAgo");
                JsonArray lines = bill.getAsJsonArray("Lines");
                for (int i = 0; i < lines.size(); i++) {
                    lines.get(i).getAsJsonObject().addProperty("ID", String.valueOf((int) ErpData.num(bill, "ID") * 1000 + i + 1));
                }
            }
            bills.add(bill);
        }
        return bills;
    }

    private JsonObject bill(String id) {
        for (JsonObject bill : bills()) {
            if (ErpData.str(bill, "ID").equals(id)) {
                return bill;
            }
        }
        return null;
    }

    /** YH and four digits, one more than the highest number so far. */
    private String nextBillNumber() {
        int max = 0;
        for (JsonObject bill : bills()) {
            String number = ErpData.str(bill, "BillID");
            if (number.startsWith("YH")) {
                try {
                    max = Math.max(max, Integer.parseInt(number.substring(2)));
                } catch (NumberFormatException ignored) {
                    // a number of another form takes no part
                }
            }
        }
        return String.format("YH%04d", max + 1);
    }

    private double stock(String ckid, String spxxid) {
        for (JsonElement e : data.table("stock")) {
            JsonObject row = e.getAsJsonObject();
            if (ErpData.str(row, "CKID").equals(ckid) && ErpData.str(row, "SPXXID").equals(spxxid)) {
                return ErpData.num(row, "QTY");
            }
        }
        return 0;
    }
}
