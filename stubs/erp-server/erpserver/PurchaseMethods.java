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
 * Purchase receipts (采购入库, table "inStock") and purchase returns (采购退货, table "inStockBack")
 * of PurchaseInOutActivity / PurchaseInOutDetailActivity. A bill: ID, BillID, StockDate (a return:
 * BackDate), CangKuID, ProviderID, IsAudit ("1" audited, "0" a draft; a bill without it is
 * audited), CreaterID, NOTE, Lines [{SPXXID, Qty, UnitPrice (the purchase price)}]. Auditing a
 * receipt adds its goods to the store's stock; auditing a return takes them away. An audited bill
 * can no longer be changed or deleted.
 */
class PurchaseMethods {

    private static final int PAGE = 20;

    private final ErpServer server;
    private final ErpData data;
    private final StockDocumentMethods stock;

    PurchaseMethods(ErpServer server) {
        this.server = server;
        this.data = server.data();
        this.stock = new StockDocumentMethods(server);
    }

    void register() {
        for (final boolean back : new boolean[]{false, true}) {
            String prefix = back ? "SVR_Cloud.Cloud_InStock_Back_" : "SVR_Cloud.Cloud_InStock_";
            server.addMethod(prefix + "Query", new RpcMethod() {
                @Override
                public JsonElement call(JsonObject params) {
                    return query(params, back);
                }
            });
            server.addMethod(prefix + "D_Query", new RpcMethod() {
                @Override
                public JsonElement call(JsonObject params) {
                    return lines(params, back);
                }
            });
            server.addMethod(prefix + "ADD", new RpcMethod() {
                @Override
                public JsonElement call(JsonObject params) {
                    return save(params, back, true);
                }
            });
            server.addMethod(prefix + "UPdate", new RpcMethod() {
                @Override
                public JsonElement call(JsonObject params) {
                    return save(params, back, false);
                }
            });
            server.addMethod(prefix + "Del", new RpcMethod() {
                @Override
                public JsonElement call(JsonObject params) {
                    return delete(params, back);
                }
            });
        }
    }

    private static String table(boolean back) {
        return back ? "inStockBack" : "inStock";
    }

    private static String dateKey(boolean back) {
        return back ? "BackDate" : "StockDate";
    }

    private static boolean audited(JsonObject bill) {
        return !"0".equals(ErpData.str(bill, "IsAudit"));
    }

    /**
     * params: BeginDate, EndDate (the bill's day, yyyy-MM-dd, both included), aCangKuID (the store;
     * empty = any), aProviderID (empty = any), aState ("" any, "0" drafts, "1" audited), LikeEqual
     * ("1": the bill number holds LikeEqualValue; else every bill), OrdType ("1" newest first),
     * PageIndex, PageCount. ResultData (as text): {totalitem, dataarray} for receipts, {totalitem,
     * datainfo} for returns.
     */
    JsonObject query(JsonObject params, boolean back) {
        String from = ErpData.str(params, "BeginDate");
        String to = ErpData.str(params, "EndDate");
        String ckid = ErpData.str(params, "aCangKuID");
        String provider = ErpData.str(params, "aProviderID");
        String state = ErpData.str(params, "aState");
        String code = "1".equals(ErpData.str(params, "LikeEqual")) ? ErpData.str(params, "LikeEqualValue").trim() : "";
        List<JsonObject> bills = new ArrayList<JsonObject>();
        for (JsonElement e : data.table(table(back))) {
            JsonObject bill = e.getAsJsonObject();
            String day = ErpData.str(bill, dateKey(back));
            if ((from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)
                    && (ckid.isEmpty() || ckid.equals(ErpData.str(bill, "CangKuID")))
                    && (provider.isEmpty() || provider.equals(ErpData.str(bill, "ProviderID")))
                    && (state.isEmpty() || state.equals(audited(bill) ? "1" : "0"))
                    && ErpData.str(bill, "BillID").toUpperCase().contains(code.toUpperCase())) {
                bills.add(bill);
            }
        }
        final boolean newestFirst = "1".equals(ErpData.str(params, "OrdType"));
        final String key = dateKey(back);
        Collections.sort(bills, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = ErpData.str(a, key).compareTo(ErpData.str(b, key));
                if (c == 0) {
                    c = Double.compare(ErpData.num(a, "ID"), ErpData.num(b, "ID"));
                }
                return newestFirst ? -c : c;
            }
        });
        int size = ErpData.num(params, "PageCount") > 0 ? (int) ErpData.num(params, "PageCount") : PAGE;
        int page = Math.max(1, (int) ErpData.num(params, "PageIndex"));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < bills.size() && i < page * size; i++) {
            rows.add(listRow(bills.get(i), back));
        }
        JsonObject result = new JsonObject();
        result.addProperty("totalitem", String.valueOf(bills.size()));
        result.addProperty(back ? "datainfo" : "dataarray", rows.toString());
        return ErpData.ok(new JsonPrimitive(result.toString()));
    }

    private JsonObject listRow(JsonObject bill, boolean back) {
        double qty = 0;
        double total = 0;
        double tagTotal = 0;
        for (JsonElement e : bill.getAsJsonArray("Lines")) {
            JsonObject line = e.getAsJsonObject();
            qty += ErpData.num(line, "Qty");
            total += ErpData.num(line, "Qty") * ErpData.num(line, "UnitPrice");
            tagTotal += ErpData.num(line, "Qty") * ErpData.num(stock.goodsRow(ErpData.str(line, "SPXXID")), "unitprice");
        }
        boolean audited = audited(bill);
        String day = ErpData.str(bill, dateKey(back));
        String creater = ErpData.str(bill, "CreaterID");
        JsonObject row = new JsonObject();
        row.addProperty("ID", ErpData.str(bill, "ID"));
        row.addProperty("BillID", ErpData.str(bill, "BillID"));
        row.addProperty(dateKey(back), day);
        if (back) {
            row.addProperty("ISUSELG", "False");
        } else {
            row.addProperty("IndentNo", "");
            row.addProperty("IndentID", "0");
            row.addProperty("IsImport", "False");
            row.addProperty("UseDJ", "False");
        }
        row.addProperty("CangKuID", ErpData.str(bill, "CangKuID"));
        row.addProperty("CKNAME", data.storesName(ErpData.str(bill, "CangKuID")));
        row.addProperty("ProviderID", ErpData.str(bill, "ProviderID"));
        row.addProperty("ProviderName", ErpData.str(data.find("providers", "ID", ErpData.str(bill, "ProviderID")), "PI_PName"));
        row.addProperty("QTY", ErpData.qty(qty));
        row.addProperty("TOTAL", ErpData.money(total));
        row.addProperty("TotalUnit", ErpData.money(tagTotal));
        row.addProperty("State", audited ? "True" : "False");
        row.addProperty("StateName", audited ? "已审核" : "未审核");
        row.addProperty("IsAudit", audited ? "True" : "False");
        row.addProperty("AuditerID", audited ? creater : "");
        row.addProperty("AuditTime", audited ? day : "");
        row.addProperty("CreaterID", creater);
        row.addProperty("CreateName", ErpData.str(data.user(creater), "LoginName"));
        row.addProperty("CreatTime", day);
        row.addProperty("AccountID", creater);
        row.addProperty("LastModifyUser", creater);
        row.addProperty("LastModifyDate", day);
        row.addProperty("JSR", "");
        row.addProperty("IsPay", "False");
        row.addProperty("F_LID", "0");
        row.addProperty("NOTE", ErpData.str(bill, "NOTE"));
        return row;
    }

    /** params: MID (the bill's ID), PageIndex, PageCount. ResultData (as text): {totalitem, dataarray} of the bill's lines. */
    JsonObject lines(JsonObject params, boolean back) {
        JsonObject bill = data.find(table(back), "ID", ErpData.str(params, "MID"));
        if (bill == null) {
            return ErpData.message(-1, "单据不存在");
        }
        JsonArray lines = bill.getAsJsonArray("Lines");
        JsonArray rows = new JsonArray();
        for (int i = 0; i < lines.size(); i++) {
            JsonObject line = lines.get(i).getAsJsonObject();
            JsonObject row = stock.goodsRow(ErpData.str(line, "SPXXID"));
            double qty = ErpData.num(line, "Qty");
            String total = ErpData.money(qty * ErpData.num(line, "UnitPrice"));
            String lineId = String.valueOf((int) ErpData.num(bill, "ID") * 1000 + i + 1);
            row.addProperty("id", lineId);
            row.addProperty("mid", ErpData.str(bill, "ID"));
            row.addProperty("qty", ErpData.qty(qty));
            row.addProperty("total", total);
            row.addProperty("old_sp_unitprice", ErpData.str(row, "sp_unitprice"));
            row.addProperty("unittype", "0");
            row.addProperty("unitconv", "1");
            row.addProperty("accountid", ErpData.str(bill, "CreaterID"));
            row.addProperty("rownumber", String.valueOf(i + 1));
            row.addProperty("note", "");
            row.addProperty("providerid", ErpData.str(bill, "ProviderID"));
            row.addProperty("spprovider", ErpData.str(data.find("providers", "ID", ErpData.str(bill, "ProviderID")), "PI_PName"));
            row.addProperty("djtime", ErpData.str(bill, dateKey(back)));
            if (back) {
                row.addProperty("applyqty", ErpData.qty(qty));
                row.addProperty("applytotal", total);
                row.addProperty("instbillid", "");
                row.addProperty("inst_mid", "0");
                row.addProperty("inst_did", "0");
                row.addProperty("totalunit", ErpData.money(qty * ErpData.num(row, "unitprice")));
            } else {
                row.addProperty("oldqty", ErpData.qty(qty));
                row.addProperty("pur_did", "0");
                row.addProperty("purbillid", "");
                row.addProperty("rkstoid", "0");
                row.addProperty("unitpricemxhj", ErpData.money(qty * ErpData.num(row, "unitprice")));
            }
            rows.add(row);
        }
        JsonObject result = new JsonObject();
        result.addProperty("totalitem", String.valueOf(rows.size()));
        result.addProperty("dataarray", rows.toString());
        return ErpData.ok(new JsonPrimitive(result.toString()));
    }

    /**
     * Cloud_InStock_ADD / _UPdate, Cloud_InStock_Back_ADD / _Back_UPdate. params: aMember {ID,
     * CangKuID, ProviderID, StockDate (a return: BackDate), NOTE, ...}, aArray_OP [{SpxxID, Qty,
     * Total, ...}], aOprUserID, and the audit flag: AutoAudit (a receipt) or aIsAudit (a return),
     * "1" audit now, "2" keep as a draft. The lines sent become the bill's lines, each at the price
     * Total / Qty.
     */
    JsonObject save(JsonObject params, boolean back, boolean add) {
        JsonObject member = ErpData.parsed(params, "aMember").getAsJsonObject();
        JsonArray ops = ErpData.parsed(params, "aArray_OP").getAsJsonArray();
        String ckid = ErpData.str(member, "CangKuID");
        String provider = ErpData.str(member, "ProviderID");
        if (data.store(ckid) == null) {
            return ErpData.message(-1, "仓库不存在");
        }
        if (data.find("providers", "ID", provider) == null) {
            return ErpData.message(-1, "请选择供应商");
        }
        if (ops.size() == 0) {
            return ErpData.message(-1, "单据没有商品");
        }
        JsonObject bill;
        if (add) {
            bill = new JsonObject();
            int id = data.nextId(table(back));
            bill.addProperty("ID", String.valueOf(id));
            bill.addProperty("BillID", String.format(java.util.Locale.US, "%s%04d", back ? "TH" : "RK", id));
            bill.addProperty("CreaterID", ErpData.str(params, "aOprUserID"));
        } else {
            bill = data.find(table(back), "ID", ErpData.str(member, "ID"));
            if (bill == null) {
                return ErpData.message(-1, "单据不存在");
            }
            if (audited(bill)) {
                return ErpData.message(-1, "单据已审核，不能修改");
            }
        }
        JsonArray lines = new JsonArray();
        for (JsonElement e : ops) {
            JsonObject op = e.getAsJsonObject();
            String spxxid = ErpData.str(op, "SpxxID");
            if (data.find("spxx", "ID", spxxid) == null) {
                return ErpData.message(-1, "商品不存在：" + spxxid);
            }
            double qty = ErpData.num(op, "Qty");
            if (qty <= 0) {
                return ErpData.message(-1, "商品数量必须大于0");
            }
            JsonObject line = new JsonObject();
            line.addProperty("SPXXID", spxxid);
            line.addProperty("Qty", qty);
            line.addProperty("UnitPrice", ErpData.num(op, "Total") / qty);
            lines.add(line);
        }
        boolean audit = "1".equals(ErpData.str(params, back ? "aIsAudit" : "AutoAudit"));
        if (audit && back && !stock.enoughStock(ckid, lines)) {
            return ErpData.message(-30, "库存不足");
        }
        String date = ErpData.str(member, dateKey(back));
        bill.addProperty(dateKey(back), date.length() >= 10 ? date.substring(0, 10) : ErpData.today());
        bill.addProperty("CangKuID", ckid);
        bill.addProperty("ProviderID", provider);
        bill.addProperty("NOTE", ErpData.str(member, "NOTE"));
        bill.addProperty("IsAudit", audit ? "1" : "0");
        bill.add("Lines", lines);
        if (add) {
            data.table(table(back)).add(bill);
        }
        if (audit) {
            for (JsonElement e : lines) {
                JsonObject line = e.getAsJsonObject();
                stock.addStock(ckid, ErpData.str(line, "SPXXID"), (back ? -1 : 1) * ErpData.num(line, "Qty"));
            }
        }
        return ErpData.message(1, audit ? "审核成功" : "保存成功");
    }

    /** params: ID, aOprUserID. Only a draft can be deleted. */
    JsonObject delete(JsonObject params, boolean back) {
        JsonArray bills = data.table(table(back));
        for (int i = 0; i < bills.size(); i++) {
            JsonObject bill = bills.get(i).getAsJsonObject();
            if (ErpData.str(bill, "ID").equals(ErpData.str(params, "ID"))) {
                if (audited(bill)) {
                    return ErpData.message(-1, "单据已审核，不能删除");
                }
                bills.remove(i);
                return ErpData.message(1, "删除成功");
            }
        }
        return ErpData.message(-1, "单据不存在");
    }
}
