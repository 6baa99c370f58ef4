// Stand-in for the shop's ERP server (and the other outside hosts the app calls), used by the tests and the start command.
package erpserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The home page's calls (FirstPagerMImp, FragmentHome): the figures of a store or a set of stores,
 * computed from the stored sales, stock, members and allocations, and the function settings.
 */
class HomeMethods {

    private static final String[] WEEKDAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private final ErpServer server;
    private final ErpData data;

    HomeMethods(ErpServer server) {
        this.server = server;
        this.data = server.data();
    }

    void register() {
        server.addMethod("SVR_Cloud.CLoud_Report_HomepageInfo", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return homepageInfo(params);
            }
        });
        server.addMethod("SVR_Cloud.DG_Function", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return dgFunction(params);
            }
        });
    }

    /**
     * params: CKID, LoginID, GouID. money1/qty1 today, money2/qty2 yesterday, money3/qty3 this
     * month; SalesOfToday / SalesOfThisMonth the number of sales bills; BestSalesToday /
     * BestSalesThisMonth the seller with the most sales; RankNum / BestCkName the store with the
     * most sales today / this month among the user's stores; kcqty / kctotal the stock and its
     * value at tag price; ztqty what is on the way in; dbrk / dbck today's allocations in / out.
     */
    JsonObject homepageInfo(JsonObject params) {
        String ckid = ErpData.str(params, "CKID");
        JsonObject user = data.user(ErpData.str(params, "LoginID"));
        if (user == null) {
            return ErpData.message(-1, "用户不存在");
        }
        List<JsonObject> stores = data.storesFor(ckid, user);
        if (stores == null) {
            return ErpData.message(-1, "仓库不存在");
        }
        String today = ErpData.today();
        String yesterday = ErpData.dayOffset(-1);
        String month = today.substring(0, 7);

        double[] todaySum = new double[3];
        double[] yesterdaySum = new double[3];
        double[] monthSum = new double[3];
        Map<String, Double> sellerToday = new LinkedHashMap<String, Double>();
        Map<String, Double> sellerMonth = new LinkedHashMap<String, Double>();
        for (JsonElement e : data.table("sales")) {
            JsonObject sale = e.getAsJsonObject();
            if (!ErpData.contains(stores, ErpData.str(sale, "CKID"))) {
                continue;
            }
            String day = ErpData.str(sale, "XSDate");
            day = day.length() >= 10 ? day.substring(0, 10) : day;
            if (day.equals(today)) {
                add(todaySum, sale);
                addTo(sellerToday, ErpData.str(sale, "SellerID"), ErpData.saleTotal(sale));
            }
            if (day.equals(yesterday)) {
                add(yesterdaySum, sale);
            }
            if (day.startsWith(month)) {
                add(monthSum, sale);
                addTo(sellerMonth, ErpData.str(sale, "SellerID"), ErpData.saleTotal(sale));
            }
        }

        Map<String, Double> storeToday = new LinkedHashMap<String, Double>();
        Map<String, Double> storeMonth = new LinkedHashMap<String, Double>();
        List<JsonObject> userStores = data.userStores(user);
        for (JsonElement e : data.table("sales")) {
            JsonObject sale = e.getAsJsonObject();
            String saleCk = ErpData.str(sale, "CKID");
            if (!ErpData.contains(userStores, saleCk)) {
                continue;
            }
            String day = ErpData.str(sale, "XSDate");
            if (day.startsWith(today)) {
                addTo(storeToday, saleCk, ErpData.saleTotal(sale));
            }
            if (day.startsWith(month)) {
                addTo(storeMonth, saleCk, ErpData.saleTotal(sale));
            }
        }

        int vipTotal = 0;
        int vipToday = 0;
        for (JsonElement e : data.table("vips")) {
            JsonObject vip = e.getAsJsonObject();
            if (ErpData.contains(stores, ErpData.str(vip, "GT_CreateCangku"))) {
                vipTotal++;
                if (ErpData.str(vip, "GT_CreateDate").startsWith(today)) {
                    vipToday++;
                }
            }
        }

        double stockQty = 0;
        double stockValue = 0;
        for (JsonElement e : data.table("stock")) {
            JsonObject row = e.getAsJsonObject();
            if (ErpData.contains(stores, ErpData.str(row, "CKID"))) {
                double qty = ErpData.num(row, "QTY");
                stockQty += qty;
                stockValue += qty * tagPrice(ErpData.str(row, "SPXXID"));
            }
        }

        double onTheWay = 0;
        double inToday = 0;
        double outToday = 0;
        for (JsonElement e : data.table("allocations")) {
            JsonObject bill = e.getAsJsonObject();
            String state = ErpData.str(bill, "StateID");
            boolean in = ErpData.contains(stores, ErpData.str(bill, "InCangKuID"));
            boolean out = ErpData.contains(stores, ErpData.str(bill, "OutCangKuID"));
            double qty = ErpData.linesQty(bill);
            if (in && "1".equals(state)) {
                onTheWay += qty;
            }
            if (!"0".equals(state) && ErpData.str(bill, "BillDate").startsWith(today)) {
                if (in) {
                    inToday += qty;
                }
                if (out) {
                    outToday += qty;
                }
            }
        }

        JsonObject rd = new JsonObject();
        rd.addProperty("ckname", data.storesName(ckid));
        rd.addProperty("UserName", ErpData.str(user, "LoginName"));
        rd.addProperty("money1", ErpData.money(todaySum[0]));
        rd.addProperty("qty1", ErpData.qty(todaySum[1]));
        rd.addProperty("money2", ErpData.money(yesterdaySum[0]));
        rd.addProperty("qty2", ErpData.qty(yesterdaySum[1]));
        rd.addProperty("money3", ErpData.money(monthSum[0]));
        rd.addProperty("qty3", ErpData.qty(monthSum[1]));
        rd.addProperty("SalesOfToday", ErpData.qty(todaySum[2]));
        rd.addProperty("SalesOfThisMonth", ErpData.qty(monthSum[2]));
        rd.addProperty("BestSalesToday", userName(best(sellerToday)));
        rd.addProperty("BestSalesThisMonth", userName(best(sellerMonth)));
        rd.addProperty("RankNum", storeName(best(storeToday)));
        rd.addProperty("BestCkName", storeName(best(storeMonth)));
        rd.addProperty("VipTotal", String.valueOf(vipTotal));
        rd.addProperty("VipIncreasedToday", String.valueOf(vipToday));
        rd.addProperty("kcqty", ErpData.qty(stockQty));
        rd.addProperty("kctotal", ErpData.money(stockValue));
        rd.addProperty("ztqty", ErpData.qty(onTheWay));
        rd.addProperty("dbrk", ErpData.qty(inToday));
        rd.addProperty("dbck", ErpData.qty(outToday));
        rd.addProperty("weekdays", WEEKDAYS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]);
        return ErpData.ok(rd);
    }

    /**
     * params: atype ("GetSubFunction"), inparam (JSON text of [{code}]). The result is the bare
     * array [{code,value}] of the settings asked for, as ConfigureRespBean reads it.
     */
    JsonElement dgFunction(JsonObject params) {
        if (!"GetSubFunction".equals(ErpData.str(params, "atype"))) {
            return ErpData.message(-1, "不支持的功能类型 " + ErpData.str(params, "atype"));
        }
        JsonObject config = data.section("config");
        JsonArray result = new JsonArray();
        JsonElement asked = ErpData.parsed(params, "inparam");
        if (asked != null && asked.isJsonArray()) {
            for (JsonElement e : asked.getAsJsonArray()) {
                String code = ErpData.str(e.getAsJsonObject(), "code");
                JsonObject row = new JsonObject();
                row.addProperty("code", code);
                row.addProperty("value", ErpData.str(config, code));
                result.add(row);
            }
        }
        return result;
    }

    /** sum[0] amount, sum[1] quantity, sum[2] number of bills. */
    private static void add(double[] sum, JsonObject sale) {
        sum[0] += ErpData.saleTotal(sale);
        sum[1] += ErpData.linesQty(sale);
        sum[2] += 1;
    }

    private static void addTo(Map<String, Double> sums, String key, double value) {
        Double old = sums.get(key);
        sums.put(key, old == null ? value : old + value);
    }

    /** The key with the largest sum (the first one on a tie), or null. */
    private static String best(Map<String, Double> sums) {
        String bestKey = null;
        double bestValue = 0;
        for (Map.Entry<String, Double> entry : sums.entrySet()) {
            if (bestKey == null || entry.getValue() > bestValue) {
                bestKey = entry.getKey();
                bestValue = entry.getValue();
            }
        }
        return bestKey;
    }

    private String userName(String loginId) {
        JsonObject user = loginId == null ? null : data.user(loginId);
        return user == null ? "无" : ErpData.str(user, "LoginName");
    }

    private String storeName(String ckid) {
        JsonObject store = ckid == null ? null : data.store(ckid);
        return store == null ? "无" : ErpData.str(store, "name");
    }

    private double tagPrice(String spxxId) {
        JsonObject spxx = data.find("spxx", "ID", spxxId);
        JsonObject kuan = spxx == null ? null : data.find("kuan", "ID", ErpData.str(spxx, "KuanID"));
        return ErpData.num(kuan, "UnitPrice");
    }
}
