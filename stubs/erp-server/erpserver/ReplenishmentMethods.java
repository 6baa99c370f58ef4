// Stand-in for the shop's ERP server (and the other outside hosts the app calls), used by the tests and the start command.
package erpserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 智能补货 of the 库存管理 tab (IntelligenceReplenishmentActivity, whose request bean sends
 * AnService.New2015_GetAutoBU): what to buy again, from the stored sales ("sales") and the stock
 * as it is now ("stock"), so sales saved and goods moved since show.
 */
class ReplenishmentMethods {

    private final ErpServer server;
    private final ErpData data;

    ReplenishmentMethods(ErpServer server) {
        this.server = server;
        this.data = server.data();
    }

    void register() {
        server.addMethod("AnService.New2015_GetAutoBU", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return autoBu(params);
            }
        });
    }

    /** What one group (an item, a kuan, or a kuan in one colour) sold and holds. */
    private static class Group {
        String code;
        String memo1;
        JsonObject kuan;
        String firstCode;
        double sold;
        double amount;
        double stock;
    }

    /**
     * params: CKID (a store, or a pseudo store of ErpData.storesFor, within the user's stores),
     * DateType (the period of the sales: 0 today, 1 yesterday, 2 this month, 3 last month, 4 the
     * last three months), loginID, QueryType (0 by item, 1 by kuan, 2 by kuan and colour). The
     * result is the bare array of the groups that sold in the period and whose sales there pass
     * their stock now: the suggestion TJDan = TJQty (pieces sold in the period) - KCQty (pieces in
     * stock in those stores), largest first, TJNo the rank. TJID is the kuan number (the list shows
     * it as the kuan and loads its picture), TJCode the group's code, TJName the goods name,
     * TJmemo1 kuan/colour/size, TJmemo2 category/season/brand, TJDanPrice the tag price; TJmoney,
     * TJcost, TJprofit, TJprofitRate, TJxsdiscount and TJbrandPricetotal are the period's sales of
     * the group; IMG the barcode of its first item.
     */
    JsonElement autoBu(JsonObject params) {
        JsonObject user = data.user(ErpData.str(params, "loginID"));
        List<JsonObject> stores = user == null ? null : data.storesFor(ErpData.str(params, "CKID"), user);
        if (stores == null) {
            return ErpData.message(-1, "仓库不存在");
        }
        // the periods of An_QueryXSTJ, whose rows these are
        String[] range = HomeReportMethods.xstjRange(ErpData.str(params, "DateType"));
        String type = ErpData.str(params, "QueryType");
        if (range == null || !type.matches("[0-2]")) {
            return ErpData.message(-1, "参数错误");
        }
        Map<String, Group> groups = new LinkedHashMap<String, Group>();
        for (JsonElement e : data.table("sales")) {
            JsonObject sale = e.getAsJsonObject();
            String day = ErpData.str(sale, "XSDate");
            day = day.length() >= 10 ? day.substring(0, 10) : day;
            if (!ErpData.contains(stores, ErpData.str(sale, "CKID")) || day.compareTo(range[0]) < 0
                    || day.compareTo(range[1]) > 0) {
                continue;
            }
            for (JsonElement l : sale.getAsJsonArray("Lines")) {
                JsonObject line = l.getAsJsonObject();
                Group g = group(groups, type, data.find("spxx", "ID", ErpData.str(line, "SPXXID")), true);
                if (g != null) {
                    g.sold += ErpData.num(line, "Qty");
                    g.amount += ErpData.num(line, "Qty") * ErpData.num(line, "SalePrice");
                }
            }
        }
        for (JsonElement e : data.table("stock")) {
            JsonObject row = e.getAsJsonObject();
            if (ErpData.contains(stores, ErpData.str(row, "CKID"))) {
                Group g = group(groups, type, data.find("spxx", "ID", ErpData.str(row, "SPXXID")), false);
                if (g != null) {
                    g.stock += ErpData.num(row, "QTY");
                }
            }
        }
        List<Group> list = new ArrayList<Group>();
        for (Group g : groups.values()) {
            if (g.sold - g.stock > 0) {
                list.add(g);
            }
        }
        Collections.sort(list, new Comparator<Group>() {
            @Override
            public int compare(Group a, Group b) {
                return Double.compare(b.sold - b.stock, a.sold - a.stock);
            }
        });
        JsonArray rows = new JsonArray();
        for (Group g : list) {
            double tag = ErpData.num(g.kuan, "UnitPrice");
            double cost = g.sold * ErpData.num(g.kuan, "CostPrice");
            JsonObject row = new JsonObject();
            row.addProperty("TJNo", String.valueOf(rows.size() + 1));
            row.addProperty("TJID", ErpData.str(g.kuan, "KuanName"));
            row.addProperty("TJCode", g.code);
            row.addProperty("TJName", ErpData.str(g.kuan, "SPname"));
            row.addProperty("TJmemo1", g.memo1);
            row.addProperty("TJmemo2", name("categories", ErpData.str(g.kuan, "LBID")) + "/"
                    + name("seasons", ErpData.str(g.kuan, "JJID")) + "/" + name("brands", ErpData.str(g.kuan, "PPID")));
            row.addProperty("TJQty", ErpData.qty(g.sold));
            row.addProperty("KCQty", ErpData.qty(g.stock));
            row.addProperty("TJDan", ErpData.qty(g.sold - g.stock));
            row.addProperty("TJDanPrice", ErpData.money(tag));
            row.addProperty("TJmoney", ErpData.money(g.amount));
            row.addProperty("TJcost", ErpData.money(cost));
            row.addProperty("TJprofit", ErpData.money(g.amount - cost));
            row.addProperty("TJprofitRate", g.amount == 0 ? "-" : ErpData.money((g.amount - cost) * 100 / g.amount) + "%");
            row.addProperty("TJxsdiscount", g.sold * tag == 0 ? "-" : ErpData.money(g.amount / (g.sold * tag)));
            row.addProperty("TJbrandPricetotal", ErpData.money(g.sold * tag));
            row.addProperty("IMG", g.firstCode);
            rows.add(row);
        }
        return rows;
    }

    /** The item's group for the query type; a new one only when sold (stock alone suggests nothing). */
    private Group group(Map<String, Group> groups, String type, JsonObject spxx, boolean create) {
        if (spxx == null) {
            return null;
        }
        JsonObject kuan = data.find("kuan", "ID", ErpData.str(spxx, "KuanID"));
        JsonObject colour = data.find("colors", "ID", ErpData.str(spxx, "YSID"));
        String kuanName = ErpData.str(kuan, "KuanName");
        String key;
        String code;
        String memo1;
        if ("0".equals(type)) {
            key = ErpData.str(spxx, "ID");
            code = ErpData.str(spxx, "SysCode");
            memo1 = kuanName + "/" + ErpData.str(colour, "name") + "/" + name("sizes", ErpData.str(spxx, "CMID"));
        } else if ("1".equals(type)) {
            key = ErpData.str(kuan, "ID");
            code = kuanName;
            memo1 = kuanName;
        } else {
            key = ErpData.str(kuan, "ID") + "-" + ErpData.str(spxx, "YSID");
            code = kuanName + ErpData.str(colour, "code");
            memo1 = kuanName + "/" + ErpData.str(colour, "name");
        }
        Group g = groups.get(key);
        if (g == null && create) {
            g = new Group();
            g.code = code;
            g.memo1 = memo1;
            g.kuan = kuan;
            g.firstCode = ErpData.str(spxx, "SysCode");
            groups.put(key, g);
        }
        return g;
    }

    private String name(String table, String id) {
        return ErpData.str(data.find(table, "ID", id), "name");
    }
}
