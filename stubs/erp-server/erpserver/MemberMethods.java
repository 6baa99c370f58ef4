// Stand-in for the shop's ERP server (and the other outside hosts the app calls), used by the tests and the start command.
package erpserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Members (VIP) and wholesale customers: the member list and search (VipPerpsonActivity), the
 * member levels and adding a member (ActivityAddMember), a member's consumption detail
 * (VIPConsumeDetailActivity), the wholesale customer list and search (ActivityPiFaChoice), the
 * customer levels and adding a customer (AddPifaManActivity). Members and customers belong to the
 * whole shop, so no store narrows the lists.
 */
class MemberMethods {

    private final ErpServer server;
    private final ErpData data;

    MemberMethods(ErpServer server) {
        this.server = server;
        this.data = server.data();
    }

    void register() {
        server.addMethod("SVR_Cloud.Cloud_VIP_Query", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return vipQuery(params);
            }
        });
        server.addMethod("SVR_Cloud.Cloud_VIPLevel_Query", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return ErpData.ok(data.table("vipLevels").deepCopy());
            }
        });
        server.addMethod("SVR_Cloud.Cloud_VIP_ADD", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return vipAdd(params);
            }
        });
        RpcMethod getVip = new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return getVip(params);
            }
        };
        server.addMethod("AnService.New2015_GetVIP", getVip);
        server.addMethod("SvrBasic.New2015_GetVIP", getVip);
        server.addMethod("SVR_Cloud.Cloud_KHGroup_PF_Query", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return customerQuery(params);
            }
        });
        server.addMethod("SVR_Cloud.Cloud_KHLevel_Query", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return customerLevelQuery();
            }
        });
        server.addMethod("SVR_Cloud.Cloud_KHGroup_PF_Add", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return customerAdd(params);
            }
        });
    }

    // ---- members ----

    /**
     * params: PageCount, PageIndex (both -1: every match in one reply), LikeEqual (-1 all, else
     * LikeEqualValue is looked for in the name, the phone and the card number), CKID, LoginID,
     * OrdType, Token. ResultData [{ID,Name,VIPNO,Handset,Sex,LevelID,LevelName,ConsumeMoney,Score,
     * Agio,Balance}], Sex "0" man, "1" woman, "2" unknown; ConsumeMoney the sum of the member's
     * sales; Agio the level's discount.
     */
    JsonObject vipQuery(JsonObject params) {
        String value = ErpData.str(params, "LikeEqualValue").trim();
        boolean all = "-1".equals(ErpData.str(params, "LikeEqual")) || value.isEmpty();
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : data.table("vips")) {
            JsonObject vip = e.getAsJsonObject();
            if (all || ErpData.str(vip, "GT_Name").contains(value) || ErpData.str(vip, "GT_Handset").contains(value)
                    || ErpData.str(vip, "GT_GuestNo").toLowerCase().contains(value.toLowerCase())) {
                found.add(vip);
            }
        }
        int count = (int) ErpData.num(params, "PageCount");
        int index = (int) ErpData.num(params, "PageIndex");
        int from = 0;
        int to = found.size();
        if (count > 0 && index > 0) {
            from = Math.min(found.size(), (index - 1) * count);
            to = Math.min(found.size(), from + count);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject vip : found.subList(from, to)) {
            JsonObject level = data.find("vipLevels", "ID", ErpData.str(vip, "GT_Level"));
            JsonObject row = new JsonObject();
            row.addProperty("ID", ErpData.str(vip, "ID"));
            row.addProperty("Name", ErpData.str(vip, "GT_Name"));
            row.addProperty("VIPNO", ErpData.str(vip, "GT_GuestNo"));
            row.addProperty("Handset", ErpData.str(vip, "GT_Handset"));
            row.addProperty("Sex", sexCode(ErpData.str(vip, "GT_Sex")));
            row.addProperty("LevelID", ErpData.str(vip, "GT_Level"));
            row.addProperty("LevelName", ErpData.str(level, "DJ_Name"));
            row.addProperty("ConsumeMoney", ErpData.money(salesTotal(sales(vip), null)));
            row.addProperty("Score", ErpData.qty(ErpData.num(vip, "GT_Score")));
            row.addProperty("Agio", level != null ? ErpData.str(level, "Agio") : "1");
            row.addProperty("Balance", ErpData.money(ErpData.num(vip, "GT_Balance")));
            rows.add(row);
        }
        return ErpData.ok(rows);
    }

    private static String sexCode(String sex) {
        if ("男".equals(sex) || "0".equals(sex)) {
            return "0";
        } else if ("女".equals(sex) || "1".equals(sex)) {
            return "1";
        }
        return "2";
    }

    /**
     * params: aMember {GT_GuestNo, GT_Name, GT_Sex, GT_Handset, GT_Birthday, GT_Level, GT_Address,
     * GT_Note, GT_CreateCangku, ...}, aOprUserID. A card number, a name and a known level are
     * needed, and the card number must be free. The member gets the next ID, no points and no
     * balance, and is created by aOprUserID now.
     */
    JsonObject vipAdd(JsonObject params) {
        JsonObject member = ErpData.parsed(params, "aMember").getAsJsonObject();
        String cardNo = ErpData.str(member, "GT_GuestNo").trim();
        String name = ErpData.str(member, "GT_Name").trim();
        if (cardNo.isEmpty()) {
            return ErpData.message(-1, "会员编号不能为空");
        }
        if (name.isEmpty()) {
            return ErpData.message(-1, "会员名称不能为空");
        }
        if (data.find("vipLevels", "ID", ErpData.str(member, "GT_Level")) == null) {
            return ErpData.message(-1, "请选择会员级别");
        }
        JsonObject used = data.find("vips", "GT_GuestNo", cardNo);
        if (used != null) {
            return ErpData.message(-1, "会员编号" + cardNo + "已被会员" + ErpData.str(used, "GT_Name") + "使用");
        }
        JsonObject vip = new JsonObject();
        vip.addProperty("ID", String.valueOf(data.nextId("vips")));
        vip.addProperty("GT_GuestNo", cardNo);
        vip.addProperty("GT_Name", name);
        vip.addProperty("GT_Sex", ErpData.str(member, "GT_Sex"));
        vip.addProperty("GT_Handset", ErpData.str(member, "GT_Handset"));
        vip.addProperty("GT_Birthday", ErpData.str(member, "GT_Birthday"));
        vip.addProperty("GT_Level", ErpData.str(member, "GT_Level"));
        vip.addProperty("GT_Score", 0);
        vip.addProperty("GT_Balance", 0);
        vip.addProperty("GT_Address", ErpData.str(member, "GT_Address"));
        vip.addProperty("GT_Note", ErpData.str(member, "GT_Note"));
        vip.addProperty("GT_CreateCangku", ErpData.str(member, "GT_CreateCangku"));
        vip.addProperty("GT_CreateEmp", ErpData.str(params, "aOprUserID"));
        vip.addProperty("GT_CreateDate", ErpData.now());
        data.table("vips").add(vip);
        return ErpData.message(1, "新增会员成功");
    }

    /** The points a sale (or, negative, a return) of the total gives: a point a whole yuan. */
    static double points(double total) {
        return Math.floor(total);
    }

    /**
     * params: aType, VIPID, LoginID. result {aVIP, aVIPBonus, aVIPCharge, aVIPchart, aVIPXS}:
     * the member (period_total the sales of the last 365 days), one points row a sale (a point a
     * whole yuan), the member's top-ups, the sales a month (TJID yyyy-MM, TJmoney) and the sales,
     * newest first.
     */
    JsonObject getVip(JsonObject params) {
        JsonObject vip = data.find("vips", "ID", ErpData.str(params, "VIPID"));
        if (vip == null) {
            return ErpData.message(-1, "会员不存在");
        }
        List<JsonObject> sales = sales(vip);
        JsonObject info = new JsonObject();
        info.addProperty("id", ErpData.str(vip, "GT_GuestNo"));
        info.addProperty("name", ErpData.str(vip, "GT_Name"));
        info.addProperty("mphone", ErpData.str(vip, "GT_Handset"));
        info.addProperty("bonus", ErpData.qty(ErpData.num(vip, "GT_Score")));
        info.addProperty("CardBalance", ErpData.money(ErpData.num(vip, "GT_Balance")));
        info.addProperty("period_total", ErpData.money(salesTotal(sales, ErpData.dayOffset(-365))));
        info.addProperty("cr_cangkuname", data.storesName(ErpData.str(vip, "GT_CreateCangku")));
        info.addProperty("cr_loginname", ErpData.str(data.user(ErpData.str(vip, "GT_CreateEmp")), "LoginName"));
        info.addProperty("vdate", ErpData.str(vip, "GT_CreateDate"));

        JsonArray bonus = new JsonArray();
        JsonArray bought = new JsonArray();
        Map<String, Double> months = new TreeMap<String, Double>();
        for (JsonObject sale : sales) {
            double total = ErpData.saleTotal(sale);
            String date = ErpData.str(sale, "XSDate");
            String store = data.storesName(ErpData.str(sale, "CKID"));
            JsonObject points = new JsonObject();
            points.addProperty("vdate", date);
            points.addProperty("bonus", ErpData.qty(points(total)));
            points.addProperty("cangkuname", store);
            points.addProperty("note", "消费" + ErpData.str(sale, "BillNo"));
            bonus.add(points);
            JsonObject row = new JsonObject();
            row.addProperty("vdate", date);
            row.addProperty("serno", ErpData.str(sale, "BillNo"));
            row.addProperty("qty", ErpData.qty(ErpData.linesQty(sale)));
            row.addProperty("money", ErpData.money(total));
            row.addProperty("cangkuname", store);
            bought.add(row);
            String month = date.length() >= 7 ? date.substring(0, 7) : date;
            months.put(month, (months.containsKey(month) ? months.get(month) : 0) + total);
        }
        JsonArray chart = new JsonArray();
        for (Map.Entry<String, Double> month : months.entrySet()) {
            JsonObject bar = new JsonObject();
            bar.addProperty("TJID", month.getKey());
            bar.addProperty("TJmoney", ErpData.money(month.getValue()));
            chart.add(bar);
        }
        JsonArray charges = new JsonArray();
        for (JsonElement e : data.table("vipCharges")) {
            JsonObject charge = e.getAsJsonObject();
            if (ErpData.str(charge, "VipID").equals(ErpData.str(vip, "ID"))) {
                JsonObject row = new JsonObject();
                row.addProperty("vdate", ErpData.str(charge, "ChargeDate"));
                row.addProperty("money", ErpData.money(ErpData.num(charge, "Money")));
                row.addProperty("cangkuname", data.storesName(ErpData.str(charge, "CKID")));
                row.addProperty("loginname", ErpData.str(data.user(ErpData.str(charge, "LoginID")), "LoginName"));
                charges.add(row);
            }
        }
        JsonObject result = new JsonObject();
        result.add("aVIP", info);
        result.add("aVIPBonus", bonus);
        result.add("aVIPCharge", charges);
        result.add("aVIPchart", chart);
        result.add("aVIPXS", bought);
        return result;
    }

    /** The member's sales, newest first. */
    private List<JsonObject> sales(JsonObject vip) {
        List<JsonObject> sales = new ArrayList<JsonObject>();
        for (JsonElement e : data.table("sales")) {
            JsonObject sale = e.getAsJsonObject();
            if (ErpData.str(sale, "VipID").equals(ErpData.str(vip, "ID"))) {
                sales.add(sale);
            }
        }
        Collections.sort(sales, new java.util.Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return ErpData.str(b, "XSDate").compareTo(ErpData.str(a, "XSDate"));
            }
        });
        return sales;
    }

    /** The sum of the sales on or after the day (yyyy-MM-dd; null: all of them). */
    private static double salesTotal(List<JsonObject> sales, String since) {
        double total = 0;
        for (JsonObject sale : sales) {
            if (since == null || ErpData.str(sale, "XSDate").compareTo(since) >= 0) {
                total += ErpData.saleTotal(sale);
            }
        }
        return total;
    }

    // ---- wholesale customers ----

    /**
     * params: LikeEqual ("0" all, "1" LikeEqualValue is looked for in the name, the code, the
     * contact and the phones), LikeEqualValue, OrdType, LoginID. ResultData: the customers as
     * stored, with F_Name the level's name, PriceId and KHCode (the ID when none was given).
     */
    JsonObject customerQuery(JsonObject params) {
        String value = ErpData.str(params, "LikeEqualValue").trim();
        boolean all = !"1".equals(ErpData.str(params, "LikeEqual")) || value.isEmpty();
        JsonArray rows = new JsonArray();
        for (JsonElement e : data.table("customers")) {
            JsonObject customer = e.getAsJsonObject();
            String code = code(customer);
            if (!all && !ErpData.str(customer, "GroupName").contains(value) && !code.contains(value)
                    && !ErpData.str(customer, "LinkMan").contains(value) && !ErpData.str(customer, "mphone").contains(value)
                    && !ErpData.str(customer, "Tel").contains(value)) {
                continue;
            }
            JsonObject row = customer.deepCopy();
            row.addProperty("KHCode", code);
            row.addProperty("PriceId", ErpData.str(customer, "PriceID"));
            row.addProperty("F_Name", ErpData.str(data.find("customerLevels", "ID", ErpData.str(customer, "LevelID")), "F_Name"));
            rows.add(row);
        }
        return ErpData.ok(rows);
    }

    /** ResultData [{ID,KHID,F_Name,Agio}]: the customer levels, KHID the customer type a level is for ("" any). */
    JsonObject customerLevelQuery() {
        JsonArray rows = new JsonArray();
        for (JsonElement e : data.table("customerLevels")) {
            JsonObject level = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("ID", ErpData.str(level, "ID"));
            row.addProperty("KHID", ErpData.str(level, "KHID"));
            row.addProperty("F_Name", ErpData.str(level, "F_Name"));
            row.addProperty("Agio", ErpData.str(level, "Agio"));
            rows.add(row);
        }
        return ErpData.ok(rows);
    }

    /**
     * params: aMember {GroupName, KHCode, TypeID, LevelID, Agio, LinkMan, mphone, Tel, Addr,
     * ReMark, PriceID, ...}, aOprUserID. A name is needed, the code must be free, a level, when
     * given, must exist and gives the discount, and the discount must be a number. The customer
     * gets the next ID and no balance.
     */
    JsonObject customerAdd(JsonObject params) {
        JsonObject member = ErpData.parsed(params, "aMember").getAsJsonObject();
        String name = ErpData.str(member, "GroupName").trim();
        String code = ErpData.str(member, "KHCode").trim();
        String levelId = ErpData.str(member, "LevelID");
        if (name.isEmpty()) {
            return ErpData.message(-1, "客户名称不能为空");
        }
        JsonObject level = data.find("customerLevels", "ID", levelId);
        if (!levelId.isEmpty() && level == null) {
            return ErpData.message(-1, "客户等级不存在");
        }
        for (JsonElement e : data.table("customers")) {
            if (!code.isEmpty() && code.equals(code(e.getAsJsonObject()))) {
                return ErpData.message(-1, "客户编码" + code + "已存在");
            }
        }
        String agio = ErpData.str(member, "Agio").trim();
        double discount;
        try {
            discount = Double.parseDouble(agio);
        } catch (NumberFormatException e) {
            return ErpData.message(-1, "折扣" + agio + "不是数字");
        }
        JsonObject customer = new JsonObject();
        String id = String.valueOf(data.nextId("customers"));
        customer.addProperty("ID", id);
        customer.addProperty("KHCode", code.isEmpty() ? id : code);
        customer.addProperty("GroupName", name);
        customer.addProperty("TypeID", ErpData.str(member, "TypeID"));
        customer.addProperty("LevelID", levelId);
        customer.addProperty("LinkMan", ErpData.str(member, "LinkMan"));
        customer.addProperty("mphone", ErpData.str(member, "mphone"));
        customer.addProperty("Tel", ErpData.str(member, "Tel"));
        customer.addProperty("Addr", ErpData.str(member, "Addr"));
        customer.addProperty("Agio", level != null ? ErpData.num(level, "Agio") : discount);
        customer.addProperty("Balance", 0);
        customer.addProperty("PriceID", ErpData.str(member, "PriceID"));
        customer.addProperty("ReMark", ErpData.str(member, "ReMark"));
        customer.addProperty("CreateEmp", ErpData.str(params, "aOprUserID"));
        customer.addProperty("CreateDate", ErpData.now());
        data.table("customers").add(customer);
        return ErpData.message(1, "添加批发商成功");
    }

    /** A customer's code: its KHCode, or its ID when it has none. */
    private static String code(JsonObject customer) {
        return customer.has("KHCode") ? ErpData.str(customer, "KHCode") : ErpData.str(customer, "ID");
    }
}
