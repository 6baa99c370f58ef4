// Stand-in for the shop's ERP server (and the other outside hosts the app calls), used by the tests and the start command.
package erpserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The 库存管理 tab's goods and stock calls: stock statistics by category, brand, season, kuan or
 * store (InventoryClassificationMImp and its detail), the goods query and one item's detail
 * (CommodityPagerMImp, CommodityContentPagerMImp), the category tree of the filter
 * (CommodityPagerMImp.allClassInfoReq), one item's stock in every store (OtherStockVerticalActivity),
 * one item's sales by day (SingleGoodsSaleMImp), and the product photo (ActivityPhone), stored in
 * the table "photos" and served on GET /img (by UserInfoMethods' handler, see productPicture). The
 * goods query also answers the cart's look-up of a scanned code.
 *
 * Goods are the spxx rows (one per kuan, colour and size); stock and sales are read
 * from their tables as they are now, so stored sales and transfers show.
 */
class StockMethods {

    /** Rows a page of the goods query holds (CommodityPagerActivity takes a shorter page as the last). */
    static final int GOODS_PAGE = 50;
    /** Rows a page of the stock statistics holds (InventoryClassificationActivity). */
    static final int REPORT_PAGE = 20;

    private static final Pattern QTY_TERM = Pattern.compile("\\s*Qty\\s*(<=|>=|<|>|=)\\s*(-?[0-9.]+)\\s*");

    private final ErpServer server;
    private final ErpData data;

    StockMethods(ErpServer server) {
        this.server = server;
        this.data = server.data();
    }

    void register() {
        server.addMethod("SVR_Cloud.CLoud_ReportOfDQKC_Overview", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return stockOverview(params);
            }
        });
        server.addMethod("SVR_Cloud.CLoud_ReportOfDQKC_DetailsOfGivenCategory", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return stockOfGroup(params);
            }
        });
        server.addMethod("AnService.New2015_IP_DQKCGJ", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return goodsQuery(params, false);
            }
        });
        server.addMethod("AnService.New2019_IP_DQKCGJ", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return goodsQuery(params, true);
            }
        });
        server.addMethod("AnService.QuerySpxx_Other", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return stockInStores(params);
            }
        });
        server.addMethod("AnService.New2015_GetSPChart", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return salesByDay(params);
            }
        });
        server.addMethod("SvrBasic.photo_upload2", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return photoUpload(params);
            }
        });
    }

    // ---- stock statistics ----

    /**
     * params: CangkuID (a store, a pseudo store of ErpData.storesFor, or "All" = the user's
     * stores), ClassifiCatonType (0 category, 1 brand, 2 season, 4 kuan, 5 store), LoginID,
     * OrderType (10/11 name, 20/21 quantity, 30/31 cost total, 40/41 tag-price total; the first
     * ascending, the second descending), PageIndex. ResultData: one page of groups {ID, NAME, QTY,
     * UnitTotal, CostTotal, rl, rn}, the first also with the totals of all groups (totl, utotl,
     * ctotl), then {CangkuName}.
     */
    JsonObject stockOverview(JsonObject params) {
        JsonObject user = data.user(ErpData.str(params, "LoginID"));
        if (user == null) {
            return ErpData.message(-1, "用户不存在");
        }
        String ckid = ErpData.str(params, "CangkuID");
        List<JsonObject> stores = "All".equals(ckid) ? data.userStores(user) : data.storesFor(ckid, user);
        if (stores == null) {
            return ErpData.message(-1, "仓库不存在");
        }
        String type = ErpData.str(params, "ClassifiCatonType");
        Map<String, double[]> groups = new LinkedHashMap<String, double[]>();
        for (JsonElement e : data.table("stock")) {
            JsonObject row = e.getAsJsonObject();
            if (!ErpData.contains(stores, ErpData.str(row, "CKID"))) {
                continue;
            }
            JsonObject spxx = data.find("spxx", "ID", ErpData.str(row, "SPXXID"));
            JsonObject kuan = kuanOf(spxx);
            String key = groupKey(type, row, kuan);
            if (key == null) {
                return ErpData.message(-1, "不支持的分类方式 " + type);
            }
            double qty = ErpData.num(row, "QTY");
            double[] sums = groups.get(key);
            if (sums == null) {
                sums = new double[3];
                groups.put(key, sums);
            }
            sums[0] += qty;
            sums[1] += qty * ErpData.num(kuan, "UnitPrice");
            sums[2] += qty * ErpData.num(kuan, "CostPrice");
        }
        final List<JsonObject> rows = new ArrayList<JsonObject>();
        double[] totals = new double[3];
        for (Map.Entry<String, double[]> entry : groups.entrySet()) {
            double[] sums = entry.getValue();
            JsonObject row = new JsonObject();
            row.addProperty("ID", entry.getKey());
            row.addProperty("NAME", groupName(type, entry.getKey()));
            row.addProperty("QTY", ErpData.qty(sums[0]));
            row.addProperty("UnitTotal", ErpData.money(sums[1]));
            row.addProperty("CostTotal", ErpData.money(sums[2]));
            rows.add(row);
            for (int i = 0; i < 3; i++) {
                totals[i] += sums[i];
            }
        }
        String order = ErpData.str(params, "OrderType");
        String[] orderKeys = {"NAME", "QTY", "CostTotal", "UnitTotal"};
        int column = order.length() == 2 ? order.charAt(0) - '1' : 0;
        if (column < 0 || column >= orderKeys.length) {
            return ErpData.message(-1, "不支持的排序方式 " + order);
        }
        sort(rows, orderKeys[column], column == 0, order.endsWith("1"));

        JsonArray page = page(rows, ErpData.num(params, "PageIndex"), REPORT_PAGE);
        for (int i = 0; i < page.size(); i++) {
            JsonObject row = page.get(i).getAsJsonObject();
            row.addProperty("rl", row.get("rn").getAsString());
        }
        if (page.size() > 0) {
            JsonObject first = page.get(0).getAsJsonObject();
            first.addProperty("totl", ErpData.qty(totals[0]));
            first.addProperty("utotl", ErpData.money(totals[1]));
            first.addProperty("ctotl", ErpData.money(totals[2]));
            JsonObject name = new JsonObject();
            name.addProperty("CangkuName", "All".equals(ckid) ? "所有仓库" : data.storesName(ckid));
            page.add(name);
        }
        return ErpData.ok(page);
    }

    /**
     * params: CangkuID, ClassificatonType, LoginID, OrderType (v1 codes: 40/41 kuan, 30/31 size,
     * 10/11 quantity; the first descending, the second ascending), ValueOfType (the group's ID; for
     * type 5 the store), PageIndex. ResultData: one page of the group's stock, a row per item and
     * store {rn, SpxxID, SysCode, SPName, Kuan, SPYS, SPCM, SPPP, SPLB, Name, QTY, qtyxs30,
     * SP_UnitPrice, SP_CostPrice}.
     */
    JsonObject stockOfGroup(JsonObject params) {
        JsonObject user = data.user(ErpData.str(params, "LoginID"));
        if (user == null) {
            return ErpData.message(-1, "用户不存在");
        }
        String type = ErpData.str(params, "ClassificatonType");
        String value = ErpData.str(params, "ValueOfType");
        List<JsonObject> stores = "5".equals(type) ? data.storesFor(value, user)
                : data.storesFor(ErpData.str(params, "CangkuID"), user);
        if (stores == null) {
            return ErpData.message(-1, "仓库不存在");
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement e : data.table("stock")) {
            JsonObject stock = e.getAsJsonObject();
            String ckid = ErpData.str(stock, "CKID");
            if (!ErpData.contains(stores, ckid)) {
                continue;
            }
            JsonObject spxx = data.find("spxx", "ID", ErpData.str(stock, "SPXXID"));
            JsonObject kuan = kuanOf(spxx);
            String key = groupKey(type, stock, kuan);
            if (key == null) {
                return ErpData.message(-1, "不支持的分类方式 " + type);
            }
            if (!"5".equals(type) && !key.equals(value)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("SpxxID", ErpData.str(spxx, "ID"));
            row.addProperty("SysCode", ErpData.str(spxx, "SysCode"));
            row.addProperty("SPName", ErpData.str(kuan, "SPname"));
            row.addProperty("Kuan", ErpData.str(kuan, "KuanName"));
            row.addProperty("SPYS", name("colors", ErpData.str(spxx, "YSID")));
            row.addProperty("SPCM", name("sizes", ErpData.str(spxx, "CMID")));
            row.addProperty("SPPP", name("brands", ErpData.str(kuan, "PPID")));
            row.addProperty("SPLB", name("categories", ErpData.str(kuan, "LBID")));
            row.addProperty("Name", name("cangku", ckid));
            row.addProperty("QTY", ErpData.qty(ErpData.num(stock, "QTY")));
            row.addProperty("qtyxs30", ErpData.qty(soldQty(ErpData.str(spxx, "ID"), single(ckid), 30)));
            row.addProperty("SP_UnitPrice", ErpData.money(ErpData.num(kuan, "UnitPrice")));
            row.addProperty("SP_CostPrice", ErpData.money(ErpData.num(kuan, "CostPrice")));
            row.addProperty("SizeOrder", ErpData.str(spxx, "CMID"));
            rows.add(row);
        }
        String order = ErpData.str(params, "OrderType");
        if (order.startsWith("4")) {
            sort(rows, "Kuan", true, order.endsWith("0"));
        } else if (order.startsWith("3")) {
            sort(rows, "SizeOrder", false, order.endsWith("0"));
        } else if (order.startsWith("1")) {
            sort(rows, "QTY", false, order.endsWith("0"));
        } else {
            return ErpData.message(-1, "不支持的排序方式 " + order);
        }
        JsonArray page = page(rows, ErpData.num(params, "PageIndex"), REPORT_PAGE);
        for (JsonElement e : page) {
            e.getAsJsonObject().remove("SizeOrder");
        }
        return ErpData.ok(page);
    }

    /** The group a stock row belongs to for a classification type, or null for an unknown type. */
    private static String groupKey(String type, JsonObject stock, JsonObject kuan) {
        if ("0".equals(type)) {
            return ErpData.str(kuan, "LBID");
        } else if ("1".equals(type)) {
            return ErpData.str(kuan, "PPID");
        } else if ("2".equals(type)) {
            return ErpData.str(kuan, "JJID");
        } else if ("4".equals(type)) {
            return ErpData.str(kuan, "ID");
        } else if ("5".equals(type)) {
            return ErpData.str(stock, "CKID");
        }
        return null;
    }

    private String groupName(String type, String id) {
        if ("0".equals(type)) {
            return name("categories", id);
        } else if ("1".equals(type)) {
            return name("brands", id);
        } else if ("2".equals(type)) {
            return name("seasons", id);
        } else if ("4".equals(type)) {
            JsonObject kuan = data.find("kuan", "ID", id);
            return ErpData.str(kuan, "KuanName") + " " + ErpData.str(kuan, "SPname");
        }
        return name("cangku", id);
    }

    // ---- goods query ----

    /**
     * params: CKID, LikeEqual ("0" code, kuan or name contains LikeEqulVal, empty = all; "1" the
     * barcode; "2" the kuan's ID; "7" the kuan number contains), LikeEqulVal, orderidx (0 code, 1
     * most sold, 2 newest kuan, 3 most stock, 4 price, 5 brand), PicMode (0 all, 1 with a photo, 2
     * without), LBID, JijieID, minprice / maxprice (the retail price; maxprice 0 = no bounds),
     * aWhereStr ("and Qty>0", "and (Qty<5 or Qty>10)", ...), Only3Month ("1" = sold in the last 90
     * days), LoginID, KhID, PageID (from 1; 0 counts as 1). Result {MessageID, MessageStr, aArray}:
     * a page of items with their stock in CKID; the detail (New2019) also gives ALLCKXSQTY, SPYear,
     * SPSeries, WholesalePrice.
     */
    JsonObject goodsQuery(JsonObject params, boolean detail) {
        JsonObject user = data.user(ErpData.str(params, "LoginID"));
        if (user == null) {
            return ErpData.message(-1, "用户不存在");
        }
        String ckid = ErpData.str(params, "CKID");
        List<JsonObject> stores = data.storesFor(ckid, user);
        if (stores == null) {
            return ErpData.message(-1, "仓库不存在");
        }
        String likeEqual = ErpData.str(params, "LikeEqual");
        String value = ErpData.str(params, "LikeEqulVal").trim().toLowerCase(Locale.ROOT);
        if (!"0".equals(likeEqual) && !"1".equals(likeEqual) && !"2".equals(likeEqual) && !"7".equals(likeEqual)) {
            return ErpData.message(-1, "不支持的查询方式 " + likeEqual);
        }
        List<double[]> qtyTerms;
        try {
            qtyTerms = qtyTerms(ErpData.str(params, "aWhereStr"));
        } catch (IllegalArgumentException e) {
            return ErpData.message(-1, "不支持的条件 " + ErpData.str(params, "aWhereStr"));
        }
        double min = ErpData.num(params, "minprice");
        double max = ErpData.num(params, "maxprice");
        String lbid = ErpData.str(params, "LBID");
        String jjid = ErpData.str(params, "JijieID");
        String picMode = ErpData.str(params, "PicMode");
        boolean only3Month = "1".equals(ErpData.str(params, "Only3Month"));
        List<JsonObject> userStores = data.userStores(user);

        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement e : data.table("spxx")) {
            JsonObject spxx = e.getAsJsonObject();
            JsonObject kuan = kuanOf(spxx);
            String id = ErpData.str(spxx, "ID");
            String code = ErpData.str(spxx, "SysCode");
            String kuanName = ErpData.str(kuan, "KuanName");
            if ("0".equals(likeEqual) && value.length() > 0 && !code.toLowerCase(Locale.ROOT).contains(value)
                    && !kuanName.toLowerCase(Locale.ROOT).contains(value)
                    && !ErpData.str(kuan, "SPname").toLowerCase(Locale.ROOT).contains(value)) {
                continue;
            } else if ("1".equals(likeEqual) && !code.equalsIgnoreCase(value)) {
                continue;
            } else if ("2".equals(likeEqual) && !ErpData.str(kuan, "ID").equals(value)) {
                continue;
            } else if ("7".equals(likeEqual) && !kuanName.toLowerCase(Locale.ROOT).contains(value)) {
                continue;
            }
            double price = ErpData.num(kuan, "SalePrice");
            if (max > 0 && (price < min || price > max)) {
                continue;
            }
            if (lbid.length() > 0 && !lbid.equals(ErpData.str(kuan, "LBID"))) {
                continue;
            }
            if (jjid.length() > 0 && !jjid.equals(ErpData.str(kuan, "JJID"))) {
                continue;
            }
            String picture = pictureOf(spxx);
            if (("1".equals(picMode) && picture.length() == 0) || ("2".equals(picMode) && picture.length() > 0)) {
                continue;
            }
            double recent = soldQty(id, userStores, 90);
            if (only3Month && recent <= 0) {
                continue;
            }
            double qty = stockQty(id, stores);
            if (!matches(qtyTerms, qty)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("SpxxID", id);
            row.addProperty("SysCode", code);
            row.addProperty("SPname", ErpData.str(kuan, "SPname"));
            row.addProperty("KuanID", ErpData.str(kuan, "ID"));
            row.addProperty("KuanName", kuanName);
            row.addProperty("CKID", ckid);
            row.addProperty("CKName", data.storesName(ckid));
            row.addProperty("YSID", ErpData.str(spxx, "YSID"));
            row.addProperty("SPYS", name("colors", ErpData.str(spxx, "YSID")));
            row.addProperty("CMID", ErpData.str(spxx, "CMID"));
            row.addProperty("SPCM", name("sizes", ErpData.str(spxx, "CMID")));
            row.addProperty("UnitPrice", ErpData.money(ErpData.num(kuan, "UnitPrice")));
            row.addProperty("SalePrice", ErpData.money(price));
            row.addProperty("GuestPrice", ErpData.money(ErpData.num(kuan, "GuestPrice")));
            row.addProperty("CostPrice", ErpData.money(ErpData.num(kuan, "CostPrice")));
            row.addProperty("QTY", ErpData.qty(qty));
            row.addProperty("XSQty", ErpData.qty(soldQty(id, stores, -1)));
            row.addProperty("RecentlgXSQty", ErpData.qty(recent));
            row.addProperty("PPID", ErpData.str(kuan, "PPID"));
            row.addProperty("SPPP", name("brands", ErpData.str(kuan, "PPID")));
            row.addProperty("LBID", ErpData.str(kuan, "LBID"));
            row.addProperty("SPLB", name("categories", ErpData.str(kuan, "LBID")));
            row.addProperty("JJID", ErpData.str(kuan, "JJID"));
            row.addProperty("SPJJ", name("seasons", ErpData.str(kuan, "JJID")));
            row.addProperty("CFID", ErpData.str(kuan, "ID"));
            row.addProperty("SPCF", ErpData.str(kuan, "SPCF"));
            row.addProperty("SPNote", ErpData.str(kuan, "SPNote"));
            row.addProperty("SPUnit", ErpData.str(kuan, "SPUnit"));
            row.addProperty("SPPicID", picture);
            row.addProperty("Img", picture);
            if (detail) {
                row.addProperty("ALLCKXSQTY", ErpData.qty(soldQty(id, userStores, -1)));
                row.addProperty("SPYear", ErpData.str(kuan, "SPYear"));
                row.addProperty("SPSeries", ErpData.str(kuan, "SPSeries"));
                row.addProperty("WholesalePrice", ErpData.money(ErpData.num(kuan, "GuestPrice")));
            }
            rows.add(row);
        }
        String order = ErpData.str(params, "orderidx");
        if ("1".equals(order)) {
            sort(rows, "XSQty", false, true);
        } else if ("2".equals(order)) {
            sort(rows, "KuanID", false, true);
        } else if ("3".equals(order)) {
            sort(rows, "QTY", false, true);
        } else if ("4".equals(order)) {
            sort(rows, "SalePrice", false, false);
        } else if ("5".equals(order)) {
            sort(rows, "PPID", false, false);
        } else if ("0".equals(order)) {
            sort(rows, "SysCode", true, false);
        } else {
            return ErpData.message(-1, "不支持的排序方式 " + order);
        }
        JsonArray page = page(rows, Math.max(1, ErpData.num(params, "PageID")), GOODS_PAGE);
        for (JsonElement e : page) {
            e.getAsJsonObject().remove("rn");
        }
        JsonObject result = ErpData.message(1, "查询成功");
        result.add("aArray", page);
        return result;
    }

    /**
     * The quantity conditions of aWhereStr, each {op, bound, all} (op 0 "<", 1 "<=", 2 "=", 3 ">=",
     * 4 ">"; all 1 when the group is joined by "and"), all of one "or" or "and" group: "" /
     * "and Qty>0" / "and (Qty<5 or Qty>10)" / "and (Qty>=5 and Qty<=10)". Anything else is refused.
     */
    private static List<double[]> qtyTerms(String where) {
        List<double[]> terms = new ArrayList<double[]>();
        String text = where.trim();
        if (text.length() == 0) {
            return terms;
        }
        if (!text.regionMatches(true, 0, "and ", 0, 4)) {
            throw new IllegalArgumentException(where);
        }
        text = text.substring(4).trim();
        if (text.startsWith("(") && text.endsWith(")")) {
            text = text.substring(1, text.length() - 1);
        }
        boolean all = text.matches("(?i).*\\s+and\\s+.*");
        for (String part : text.split(all ? "(?i)\\s+and\\s+" : "(?i)\\s+or\\s+")) {
            Matcher m = QTY_TERM.matcher(part);
            if (!m.matches()) {
                throw new IllegalArgumentException(where);
            }
            String op = m.group(1);
            int code = "<".equals(op) ? 0 : "<=".equals(op) ? 1 : "=".equals(op) ? 2 : ">=".equals(op) ? 3 : 4;
            terms.add(new double[]{code, Double.parseDouble(m.group(2)), all ? 1 : 0});
        }
        return terms;
    }

    private static boolean matches(List<double[]> terms, double qty) {
        if (terms.isEmpty()) {
            return true;
        }
        boolean all = terms.get(0)[2] == 1;
        for (double[] term : terms) {
            int op = (int) term[0];
            double bound = term[1];
            boolean holds = (op == 0 && qty < bound) || (op == 1 && qty <= bound) || (op == 2 && qty == bound)
                    || (op == 3 && qty >= bound) || (op == 4 && qty > bound);
            if (holds != all) {
                return holds;
            }
        }
        return all;
    }

    // ---- the category tree ----

    /**
     * CloudNew_BasicInfo_Query aType 7 (the categories, for the goods query's filter and the product
     * form), which ProductMethods hands on here: ResultData [{id, name, bsf, parent_id}], "0" for a
     * top category.
     */
    JsonObject basicInfo(JsonObject params) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : data.table("categories")) {
            JsonObject category = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("id", ErpData.str(category, "ID"));
            row.addProperty("name", ErpData.str(category, "name"));
            row.addProperty("bsf", ErpData.str(category, "ID"));
            String parent = ErpData.str(category, "parent_id");
            row.addProperty("parent_id", parent.length() == 0 ? "0" : parent);
            rows.add(row);
        }
        return ErpData.ok(rows);
    }

    // ---- one item in every store ----

    /**
     * params: SpxxID (an item's ID, or "K" and a kuan's ID for all its items), LoginID, CKID. The
     * result is the bare array of the stock of those items in the user's stores that hold them, a
     * row per item and store {SpxxID, SysCode, SPname, KuanID, KuanName, CKID, CKName, YSID, SPYS,
     * CMID, SPCM, SPJJ, SPLB, SPPP, UnitPrice, SalePrice, QTY}. (The screen takes QTY for the
     * stock and for what is available when DQQty and KYQty are not given.)
     */
    JsonElement stockInStores(JsonObject params) {
        JsonObject user = data.user(ErpData.str(params, "LoginID"));
        if (user == null) {
            return ErpData.message(-1, "用户不存在");
        }
        String wanted = ErpData.str(params, "SpxxID");
        List<JsonObject> items = new ArrayList<JsonObject>();
        for (JsonElement e : data.table("spxx")) {
            JsonObject spxx = e.getAsJsonObject();
            if (wanted.startsWith("K") ? ErpData.str(spxx, "KuanID").equals(wanted.substring(1))
                    : ErpData.str(spxx, "ID").equals(wanted)) {
                items.add(spxx);
            }
        }
        JsonArray rows = new JsonArray();
        for (JsonObject spxx : items) {
            JsonObject kuan = kuanOf(spxx);
            String id = ErpData.str(spxx, "ID");
            for (JsonObject store : data.userStores(user)) {
                String ckid = ErpData.str(store, "ID");
                JsonObject stock = stockRow(ckid, id);
                if (stock == null) {
                    continue;
                }
                double qty = ErpData.num(stock, "QTY");
                JsonObject row = new JsonObject();
                row.addProperty("SpxxID", id);
                row.addProperty("SysCode", ErpData.str(spxx, "SysCode"));
                row.addProperty("SPname", ErpData.str(kuan, "SPname"));
                row.addProperty("KuanID", ErpData.str(kuan, "ID"));
                row.addProperty("KuanName", ErpData.str(kuan, "KuanName"));
                row.addProperty("CKID", ckid);
                row.addProperty("CKName", ErpData.str(store, "name"));
                row.addProperty("YSID", ErpData.str(spxx, "YSID"));
                row.addProperty("SPYS", name("colors", ErpData.str(spxx, "YSID")));
                row.addProperty("CMID", ErpData.str(spxx, "CMID"));
                row.addProperty("SPCM", name("sizes", ErpData.str(spxx, "CMID")));
                row.addProperty("SPJJ", name("seasons", ErpData.str(kuan, "JJID")));
                row.addProperty("SPLB", name("categories", ErpData.str(kuan, "LBID")));
                row.addProperty("SPPP", name("brands", ErpData.str(kuan, "PPID")));
                row.addProperty("UnitPrice", ErpData.money(ErpData.num(kuan, "UnitPrice")));
                row.addProperty("SalePrice", ErpData.money(ErpData.num(kuan, "SalePrice")));
                row.addProperty("QTY", ErpData.qty(qty));
                rows.add(row);
            }
        }
        return rows;
    }

    // ---- one item's sales ----

    /**
     * params: aMode ("-1": by day), aSPID (the item's ID), aSPkuan, aSPcolor, LoginID, CKID (a
     * store or a pseudo store, "-3" all of the user's). The result is the bare array of the days
     * the item sold in those stores, oldest first: {TJID / TJName the day, TJCode the barcode,
     * TJNo, TJQty, TJmoney, TJDan (bills), TJDanPrice, TJcost, TJprofit, TJprofitRate,
     * TJxsdiscount, TJbrandPricetotal, TJmemo1, TJmemo2, KCQty (the stock now), IMG}.
     */
    JsonElement salesByDay(JsonObject params) {
        JsonObject user = data.user(ErpData.str(params, "LoginID"));
        if (user == null) {
            return ErpData.message(-1, "用户不存在");
        }
        if (!"-1".equals(ErpData.str(params, "aMode"))) {
            return ErpData.message(-1, "不支持的统计方式 " + ErpData.str(params, "aMode"));
        }
        List<JsonObject> stores = data.storesFor(ErpData.str(params, "CKID"), user);
        if (stores == null) {
            return ErpData.message(-1, "仓库不存在");
        }
        String spxxId = ErpData.str(params, "aSPID");
        JsonObject spxx = data.find("spxx", "ID", spxxId);
        if (spxx == null) {
            return ErpData.message(-1, "商品不存在");
        }
        JsonObject kuan = kuanOf(spxx);
        Map<String, double[]> days = new LinkedHashMap<String, double[]>();
        for (JsonElement e : data.table("sales")) {
            JsonObject sale = e.getAsJsonObject();
            if (!ErpData.contains(stores, ErpData.str(sale, "CKID"))) {
                continue;
            }
            String day = ErpData.str(sale, "XSDate");
            day = day.length() >= 10 ? day.substring(0, 10) : day;
            boolean counted = false;
            for (JsonElement l : sale.getAsJsonArray("Lines")) {
                JsonObject line = l.getAsJsonObject();
                if (!spxxId.equals(ErpData.str(line, "SPXXID"))) {
                    continue;
                }
                double[] sums = days.get(day);
                if (sums == null) {
                    sums = new double[4];
                    days.put(day, sums);
                }
                double qty = ErpData.num(line, "Qty");
                sums[0] += qty;
                sums[1] += qty * ErpData.num(line, "SalePrice");
                sums[2] += qty * ErpData.num(line, "UnitPrice");
                if (!counted) {
                    sums[3] += 1;
                    counted = true;
                }
            }
        }
        List<String> order = new ArrayList<String>(days.keySet());
        Collections.sort(order);
        double cost = ErpData.num(kuan, "CostPrice");
        double stock = stockQty(spxxId, stores);
        JsonArray rows = new JsonArray();
        int no = 0;
        for (String day : order) {
            double[] sums = days.get(day);
            double profit = sums[1] - sums[0] * cost;
            JsonObject row = new JsonObject();
            row.addProperty("TJID", day);
            row.addProperty("TJName", day);
            row.addProperty("TJCode", ErpData.str(spxx, "SysCode"));
            row.addProperty("TJNo", String.valueOf(++no));
            row.addProperty("TJQty", ErpData.qty(sums[0]));
            row.addProperty("TJmoney", ErpData.money(sums[1]));
            row.addProperty("TJDan", ErpData.qty(sums[3]));
            row.addProperty("TJDanPrice", ErpData.money(sums[1] / sums[3]));
            row.addProperty("TJcost", ErpData.money(sums[0] * cost));
            row.addProperty("TJprofit", ErpData.money(profit));
            row.addProperty("TJprofitRate", ErpData.money(sums[1] == 0 ? 0 : profit * 100 / sums[1]));
            row.addProperty("TJxsdiscount", ErpData.money(sums[2] == 0 ? 0 : sums[1] / sums[2]));
            row.addProperty("TJbrandPricetotal", ErpData.money(sums[2]));
            row.addProperty("TJmemo1", "");
            row.addProperty("TJmemo2", "");
            row.addProperty("KCQty", ErpData.qty(stock));
            row.addProperty("IMG", pictureOf(spxx));
            rows.add(row);
        }
        return rows;
    }

    // ---- product photos ----

    /**
     * params: spid (an item's barcode, or a kuan's ID for the whole kuan), spphoto (the picture,
     * Base64). Stores it in "photos" {spid, photo, time}, in place of an earlier one; result
     * "true", or "false" when the item is unknown or the picture is not Base64.
     */
    JsonElement photoUpload(JsonObject params) {
        String spid = ErpData.str(params, "spid").trim();
        byte[] picture;
        try {
            picture = Base64.getMimeDecoder().decode(ErpData.str(params, "spphoto"));
        } catch (IllegalArgumentException e) {
            return new com.google.gson.JsonPrimitive("false");
        }
        if (picture.length == 0 || (data.find("spxx", "SysCode", spid) == null && data.find("kuan", "ID", spid) == null)) {
            return new com.google.gson.JsonPrimitive("false");
        }
        JsonArray photos = data.table("photos");
        for (int i = photos.size() - 1; i >= 0; i--) {
            if (spid.equals(ErpData.str(photos.get(i).getAsJsonObject(), "spid"))) {
                photos.remove(i);
            }
        }
        JsonObject photo = new JsonObject();
        photo.addProperty("spid", spid);
        photo.addProperty("photo", Base64.getEncoder().encodeToString(picture));
        photo.addProperty("time", ErpData.now());
        photos.add(photo);
        return new com.google.gson.JsonPrimitive("true");
    }

    /**
     * The stored photo that GET /img asks for with aType=200 and spid = Base64 of a picture ID, or
     * with spid / kuanid = the picture ID (a barcode or a kuan's ID, what the goods rows give as
     * SPPicID); null when there is none. The caller holds the server's lock.
     */
    static byte[] productPicture(ErpData data, String rawQuery) throws IOException {
        Map<String, String> query = ErpData.query(rawQuery);
        String id = query.containsKey("kuanid") ? query.get("kuanid") : query.get("spid");
        if (id != null && "200".equals(query.get("aType"))) {
            try {
                id = new String(Base64.getMimeDecoder().decode(id.trim()), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        JsonObject photo = id == null ? null : data.find("photos", "spid", id.trim());
        return photo == null ? null : Base64.getDecoder().decode(ErpData.str(photo, "photo"));
    }

    /** The picture ID of an item: its barcode when it has a photo, else its kuan's ID when that has one, else "". */
    private String pictureOf(JsonObject spxx) {
        String code = ErpData.str(spxx, "SysCode");
        if (data.find("photos", "spid", code) != null) {
            return code;
        }
        String kuanId = ErpData.str(spxx, "KuanID");
        return data.find("photos", "spid", kuanId) != null ? kuanId : "";
    }

    // ---- helpers ----

    private JsonObject kuanOf(JsonObject spxx) {
        return spxx == null ? null : data.find("kuan", "ID", ErpData.str(spxx, "KuanID"));
    }

    private String name(String table, String id) {
        return ErpData.str(data.find(table, "ID", id), "name");
    }

    private JsonObject stockRow(String ckid, String spxxId) {
        for (JsonElement e : data.table("stock")) {
            JsonObject row = e.getAsJsonObject();
            if (ckid.equals(ErpData.str(row, "CKID")) && spxxId.equals(ErpData.str(row, "SPXXID"))) {
                return row;
            }
        }
        return null;
    }

    private double stockQty(String spxxId, List<JsonObject> stores) {
        double qty = 0;
        for (JsonObject store : stores) {
            qty += ErpData.num(stockRow(ErpData.str(store, "ID"), spxxId), "QTY");
        }
        return qty;
    }

    private List<JsonObject> single(String ckid) {
        List<JsonObject> stores = new ArrayList<JsonObject>();
        stores.add(data.store(ckid));
        return stores;
    }

    /** Quantity of an item sold in the stores, in the last given days (-1: ever). */
    private double soldQty(String spxxId, List<JsonObject> stores, int days) {
        String since = days < 0 ? "" : ErpData.dayOffset(-days);
        double qty = 0;
        for (JsonElement e : data.table("sales")) {
            JsonObject sale = e.getAsJsonObject();
            if (!ErpData.contains(stores, ErpData.str(sale, "CKID")) || ErpData.str(sale, "XSDate").compareTo(since) < 0) {
                continue;
            }
            for (JsonElement l : sale.getAsJsonArray("Lines")) {
                if (spxxId.equals(ErpData.str(l.getAsJsonObject(), "SPXXID"))) {
                    qty += ErpData.num(l.getAsJsonObject(), "Qty");
                }
            }
        }
        return qty;
    }

    /** Sorts rows by a key, as text or as a number, the first row of equal ones kept first. */
    private static void sort(List<JsonObject> rows, final String key, final boolean text, boolean descending) {
        Comparator<JsonObject> comparator = new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                if (text) {
                    return ErpData.str(a, key).compareTo(ErpData.str(b, key));
                }
                return Double.compare(ErpData.num(a, key), ErpData.num(b, key));
            }
        };
        Collections.sort(rows, descending ? Collections.reverseOrder(comparator) : comparator);
    }

    /** Page n (from 1) of the rows, each numbered in "rn" by its place in the whole list. */
    private static JsonArray page(List<JsonObject> rows, double pageIndex, int size) {
        int from = (int) (Math.max(1, pageIndex) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < rows.size() && i < from + size; i++) {
            JsonObject row = rows.get(i);
            row.addProperty("rn", String.valueOf(i + 1));
            page.add(row);
        }
        return page;
    }
}
