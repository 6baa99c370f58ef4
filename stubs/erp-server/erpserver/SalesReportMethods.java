// Stand-in for the shop's ERP server (and the other outside hosts the app calls), used by the tests and the start command.
package erpserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The sales reports of the 销售统计 tab: the day's bills (AnService.GetXSCK), the business
 * statement (New2015_YJYC_Report, An_QueryBoss), the year/month analysis
 * (New2015_GetYearMonthReport), the forecast (New2015_GetXSYC), the summary by store group and
 * store (Cloud_GetGroupsSaleReport, Cloud_GetCangKusSaleReport), the statistics by goods and by
 * store (An_QueryXSTJ, which HomeReportMethods answers and hands these types to) and the best
 * sellers (Cloud_XS_BestSales). A bill's receipt (An_PrintBill2018) is SaleMethods'. Every figure
 * is computed from the stored sales ("sales": CKID, XSDate, SellerID, VipID, Lines of SPXXID, Qty,
 * UnitPrice, SalePrice, Agio), the members' top-ups ("vipCharges": CKID, ChargeDate, Money), the
 * goods (spxx, kuan: UnitPrice tag price, CostPrice), the stock and the monthly targets
 * ("salesTargets": CKID, month).
 *
 * A sale's amount is the sum of Qty*SalePrice; a sale whose amount is below zero is a refund.
 */
class SalesReportMethods {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final Pattern KUAN_FILTER = Pattern.compile("kuanid\\s*=\\s*'+([^']*)'+", Pattern.CASE_INSENSITIVE);
    private static final int BEST_SALES_PAGE = 20;

    private final ErpServer server;
    private final ErpData data;

    SalesReportMethods(ErpServer server) {
        this.server = server;
        this.data = server.data();
    }

    void register() {
        server.addMethod("AnService.GetXSCK", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return getXsck(params);
            }
        });
        server.addMethod("AnService.New2015_YJYC_Report", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return yjycReport(params);
            }
        });
        server.addMethod("AnService.An_QueryBoss", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return queryBoss(params);
            }
        });
        server.addMethod("AnService.New2015_GetYearMonthReport", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return yearMonthReport(params);
            }
        });
        server.addMethod("AnService.New2015_GetXSYC", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return forecast(params);
            }
        });
        server.addMethod("SVR_Cloud.Cloud_GetGroupsSaleReport", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return groupsSaleReport(params);
            }
        });
        server.addMethod("SVR_Cloud.Cloud_GetCangKusSaleReport", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return storesSaleReport(params);
            }
        });
        server.addMethod("SVR_Cloud.Cloud_XS_BestSales", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return bestSales(params);
            }
        });
    }

    // ---- the day's bills ----

    /**
     * params: aXSCKDate (yyyy-MM-dd), aCangKuID, aUserID. For one store the rows are its bills of the
     * day, newest first, each with its lines in "Bill". For several stores ("-3", "-1", "-2", a group)
     * Parameter1 is "-1" and the rows are one summary per store that sold that day. ResultData also
     * holds the day's totals: xsCount pieces, xsTotalCX amount, and the income: goods (XS_Income),
     * members' top-ups (Recharge) and both (Gross_Income).
     */
    JsonObject getXsck(JsonObject params) {
        JsonObject user = data.user(ErpData.str(params, "aUserID"));
        if (user == null) {
            return ErpData.message(-1, "用户不存在");
        }
        String ckid = ErpData.str(params, "aCangKuID");
        List<JsonObject> stores = data.storesFor(ckid, user);
        if (stores == null) {
            return ErpData.message(-1, "仓库不存在");
        }
        String day = ErpData.str(params, "aXSCKDate");
        day = day.length() > 10 ? day.substring(0, 10) : day;
        List<JsonObject> sales = sales(stores, day, day);
        boolean summary = data.store(ckid) == null;
        Figures all = figures(sales);

        JsonArray rows = new JsonArray();
        if (summary) {
            for (JsonObject store : stores) {
                List<JsonObject> own = sales(single(store), day, day);
                if (own.isEmpty()) {
                    continue;
                }
                Figures f = figures(own);
                JsonObject row = new JsonObject();
                row.addProperty("CKNAME", ErpData.str(store, "name"));
                row.addProperty("CANGKUID", ErpData.str(store, "ID"));
                row.addProperty("XSD_SellTotal", ErpData.money(f.money));
                row.addProperty("SPNAME", String.valueOf(f.bills));
                row.addProperty("XSM_SERNO", ErpData.money(f.perBill()));
                row.addProperty("PPNAME", ErpData.money(f.piecesPerBill()));
                row.addProperty("SP_UnitPrice", ErpData.money(f.tag));
                row.addProperty("SYSCODE", ErpData.money(f.cost));
                row.addProperty("YSNAME", ErpData.money(f.profit()));
                row.addProperty("KUAN", percent(f.money, all.money));
                row.addProperty("SPUNIT", ErpData.money(f.discount()));
                row.addProperty("CMNAME", percent(f.profit(), f.money));
                rows.add(row);
            }
        } else {
            List<JsonObject> newestFirst = new ArrayList<JsonObject>(sales);
            Collections.reverse(newestFirst);
            for (JsonObject sale : newestFirst) {
                rows.add(billRow(sale));
            }
        }
        JsonObject rd = new JsonObject();
        rd.add("billOfMain", rows);
        rd.addProperty("CangkuName", data.storesName(ckid));
        rd.addProperty("xsCount", ErpData.qty(all.qty));
        rd.addProperty("xsTotalCX", ErpData.money(all.money));
        double recharge = recharge(stores, day, day);
        rd.addProperty("Gross_Income", ErpData.money(all.money + recharge));
        rd.addProperty("XS_Income", ErpData.money(all.money));
        rd.addProperty("Recharge", ErpData.money(recharge));
        JsonObject result = ErpData.ok(rd);
        result.addProperty("Parameter1", summary ? "-1" : "0");
        return result;
    }

    private JsonObject billRow(JsonObject sale) {
        JsonObject row = new JsonObject();
        String billNo = ErpData.str(sale, "BillNo");
        row.addProperty("XSM_ID", billNo);
        row.addProperty("XSM_SERNO", billNo);
        row.addProperty("XSM_TotalCX", ErpData.money(ErpData.saleTotal(sale)));
        row.addProperty("XSM_XSDate", ErpData.str(sale, "XSDate"));
        row.addProperty("XSM_seller", userName(ErpData.str(sale, "SellerID")));
        row.addProperty("XSM_Type", saleType(sale));
        row.addProperty("XSM_VipID", ErpData.str(sale, "VipID"));
        JsonArray bill = new JsonArray();
        int n = 0;
        for (JsonElement e : sale.getAsJsonArray("Lines")) {
            JsonObject line = e.getAsJsonObject();
            Goods goods = goods(ErpData.str(line, "SPXXID"));
            JsonObject item = new JsonObject();
            item.addProperty("XSD_ID", String.valueOf(++n));
            item.addProperty("SPXXID", ErpData.str(line, "SPXXID"));
            item.addProperty("kuanid", goods.kuanName);
            item.addProperty("spname", goods.spxx != null ? goods.name : ErpData.str(line, "GoodName"));
            item.addProperty("spys", goods.colour);
            item.addProperty("spcm", goods.size);
            item.addProperty("spimg", "");
            item.addProperty("agio", ErpData.str(line, "Agio"));
            item.addProperty("XSD_UnitPrice", ErpData.money(ErpData.num(line, "UnitPrice")));
            item.addProperty("xsd_sellprice", ErpData.money(ErpData.num(line, "SalePrice")));
            item.addProperty("qty", ErpData.qty(ErpData.num(line, "Qty")));
            item.addProperty("total", ErpData.money(ErpData.num(line, "Qty") * ErpData.num(line, "SalePrice")));
            bill.add(item);
        }
        row.add("Bill", bill);
        return row;
    }

    // ---- business statement ----

    /**
     * params: CangKuId, loginID. For this month: DAYAVG the average day so far, monthYJ and JE the
     * month forecast from it, YearYJ the year forecast from the year so far, NO the rank of the
     * stores' month among the user's stores (for a set of stores, its best store's rank).
     */
    JsonObject yjycReport(JsonObject params) {
        JsonObject user = data.user(ErpData.str(params, "loginID"));
        String ckid = ErpData.str(params, "CangKuId");
        List<JsonObject> stores = user == null ? null : data.storesFor(ckid, user);
        if (stores == null) {
            return ErpData.message(-1, "仓库不存在");
        }
        Calendar now = Calendar.getInstance();
        double month = figures(sales(stores, monthStart(0), ErpData.today())).money;
        double year = figures(sales(stores, now.get(Calendar.YEAR) + "-01-01", ErpData.today())).money;
        int day = now.get(Calendar.DAY_OF_MONTH);
        double dayAvg = month / day;
        double monthForecast = dayAvg * now.getActualMaximum(Calendar.DAY_OF_MONTH);
        double yearForecast = year / now.get(Calendar.DAY_OF_YEAR) * now.getActualMaximum(Calendar.DAY_OF_YEAR);

        List<JsonObject> ranked = rankByMoney(data.userStores(user), monthStart(0), ErpData.today());
        String rank = "";
        for (int i = 0; i < ranked.size() && rank.isEmpty(); i++) {
            if (ErpData.contains(stores, ErpData.str(ranked.get(i), "ID"))) {
                rank = String.valueOf(i + 1);
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("CangKuID", ckid);
        r.addProperty("DAYAVG", ErpData.money(dayAvg));
        r.addProperty("JE", ErpData.money(monthForecast));
        r.addProperty("monthYJ", ErpData.money(monthForecast));
        r.addProperty("NO", rank);
        r.addProperty("YearYJ", ErpData.money(yearForecast));
        return r;
    }

    /**
     * params: CKID, KHID, LoginID. BY_ this month, SY_ last month, SSY_ the month before: HJMoney the
     * amount (HJMoney1 with the members' top-ups), PJMoney per bill, PJQTY pieces per bill; JN_Money
     * this year, QN_Money last year.
     */
    JsonObject queryBoss(JsonObject params) {
        JsonObject user = data.user(ErpData.str(params, "LoginID"));
        List<JsonObject> stores = user == null ? null : data.storesFor(ErpData.str(params, "CKID"), user);
        if (stores == null) {
            return ErpData.message(-1, "仓库不存在");
        }
        JsonObject r = new JsonObject();
        String[] prefixes = {"BY_", "SY_", "SSY_"};
        for (int i = 0; i < prefixes.length; i++) {
            Figures f = figures(sales(stores, monthStart(-i), monthEnd(-i)));
            r.addProperty(prefixes[i] + "HJMoney", ErpData.money(f.money));
            r.addProperty(prefixes[i] + "HJMoney1", ErpData.money(f.money + recharge(stores, monthStart(-i), monthEnd(-i))));
            r.addProperty(prefixes[i] + "PJMoney", ErpData.money(f.perBill()));
            r.addProperty(prefixes[i] + "PJQTY", ErpData.money(f.piecesPerBill()));
        }
        int year = Calendar.getInstance().get(Calendar.YEAR);
        r.addProperty("JN_Money", ErpData.money(figures(sales(stores, year + "-01-01", year + "-12-31")).money));
        r.addProperty("QN_Money", ErpData.money(figures(sales(stores, (year - 1) + "-01-01", (year - 1) + "-12-31")).money));
        return r;
    }

    /**
     * params: CKID, loginID, QueryMonthOrYear ("yyyy" or "yyyy-MM"). One row for each month of the
     * year, or each day of the month, that has sales, oldest first; TJID1 the weekday of a day.
     */
    JsonElement yearMonthReport(JsonObject params) {
        JsonObject user = data.user(ErpData.str(params, "loginID"));
        List<JsonObject> stores = user == null ? null : data.storesFor(ErpData.str(params, "CKID"), user);
        if (stores == null) {
            return ErpData.message(-1, "仓库不存在");
        }
        String period = ErpData.str(params, "QueryMonthOrYear");
        boolean year = period.length() == 4;
        Map<String, List<JsonObject>> byPeriod = new LinkedHashMap<String, List<JsonObject>>();
        for (JsonObject sale : sales(stores, period + (year ? "-01-01" : "-01"), period + (year ? "-12-31" : "-31"))) {
            String key = day(sale).substring(0, year ? 7 : 10);
            if (!byPeriod.containsKey(key)) {
                byPeriod.put(key, new ArrayList<JsonObject>());
            }
            byPeriod.get(key).add(sale);
        }
        double total = 0;
        for (List<JsonObject> list : byPeriod.values()) {
            total += figures(list).money;
        }
        double recharge = recharge(stores, period + (year ? "-01-01" : "-01"), period + (year ? "-12-31" : "-31"));
        JsonArray rows = new JsonArray();
        int n = 0;
        for (Map.Entry<String, List<JsonObject>> entry : byPeriod.entrySet()) {
            JsonObject row = tjRow(figures(entry.getValue()));
            row.addProperty("TJID", entry.getKey());
            row.addProperty("TJID1", year ? "" : weekday(entry.getKey()));
            row.addProperty("TJCode", entry.getKey());
            row.addProperty("TJName", entry.getKey());
            row.addProperty("TJNo", String.valueOf(++n));
            row.addProperty("TJmemo1", "");
            row.addProperty("TJmemo2", "");
            row.addProperty("PayInfo", "");
            row.addProperty("TJAllAchievement", ErpData.money(total));
            row.addProperty("TJAllAchievementAndRecharge", ErpData.money(total + recharge));
            rows.add(row);
        }
        return rows;
    }

    /**
     * params: CKID, loginID. One row for each store of the CKID: this month so far (TJ), the month
     * forecast from its average day (YC), last month (TJ...2), the ranks of this and last month among
     * these stores (TJno, TJno2) and the places gained (NOlift).
     */
    JsonElement forecast(JsonObject params) {
        JsonObject user = data.user(ErpData.str(params, "loginID"));
        List<JsonObject> stores = user == null ? null : data.storesFor(ErpData.str(params, "CKID"), user);
        if (stores == null) {
            return ErpData.message(-1, "仓库不存在");
        }
        Calendar now = Calendar.getInstance();
        double scale = (double) now.getActualMaximum(Calendar.DAY_OF_MONTH) / now.get(Calendar.DAY_OF_MONTH);
        List<JsonObject> thisMonth = rankByMoney(stores, monthStart(0), ErpData.today());
        List<JsonObject> lastMonth = rankByMoney(stores, monthStart(-1), monthEnd(-1));
        JsonArray rows = new JsonArray();
        for (JsonObject store : stores) {
            Figures f = figures(sales(single(store), monthStart(0), ErpData.today()));
            Figures f2 = figures(sales(single(store), monthStart(-1), monthEnd(-1)));
            int no = thisMonth.indexOf(store) + 1;
            int no2 = lastMonth.indexOf(store) + 1;
            JsonObject row = new JsonObject();
            row.addProperty("CKID", ErpData.str(store, "ID"));
            row.addProperty("CKname", ErpData.str(store, "name"));
            row.addProperty("CKGroupName", ErpData.str(store, "GroupName"));
            row.addProperty("CKtype", ErpData.str(store, "ckType"));
            row.addProperty("TJno", String.valueOf(no));
            row.addProperty("TJno2", String.valueOf(no2));
            row.addProperty("NOlift", String.valueOf(no2 - no));
            row.addProperty("TJQty", ErpData.qty(f.qty));
            row.addProperty("TJMoney", ErpData.money(f.money));
            row.addProperty("TJCost", ErpData.money(f.cost));
            row.addProperty("YCQty", ErpData.qty(Math.round(f.qty * scale)));
            row.addProperty("YCMoney", ErpData.money(f.money * scale));
            row.addProperty("YCCost", ErpData.money(f.cost * scale));
            row.addProperty("TJQty2", ErpData.qty(f2.qty));
            row.addProperty("TJMoney2", ErpData.money(f2.money));
            row.addProperty("TJCost2", ErpData.money(f2.cost));
            rows.add(row);
        }
        return rows;
    }

    // ---- sales summary ----

    /**
     * params: Datestr (yyyy-MM-dd a day, yyyy-MM a month), LoginID. ResultData (JSON text): one row
     * for each store group holding the user's stores, with the target of the period (the day's share
     * of the monthly target for a day) and its completion.
     */
    JsonObject groupsSaleReport(JsonObject params) {
        JsonObject user = data.user(ErpData.str(params, "LoginID"));
        if (user == null) {
            return ErpData.message(-1, "用户不存在");
        }
        String period = ErpData.str(params, "Datestr");
        JsonArray rows = new JsonArray();
        for (JsonElement e : data.table("groups")) {
            JsonObject group = e.getAsJsonObject();
            List<JsonObject> stores = groupStores(ErpData.str(group, "ID"), user);
            if (stores.isEmpty()) {
                continue;
            }
            JsonObject row = summaryRow(stores, period, rows.size() + 1);
            row.addProperty("khid", ErpData.str(group, "ID"));
            row.addProperty("khname", ErpData.str(group, "name"));
            row.addProperty("cangkucount", String.valueOf(stores.size()));
            double count = stores.size();
            row.addProperty("dppjtotal", ErpData.money(ErpData.num(row, "selltotal") / count));
            row.addProperty("dppjqty", ErpData.money(ErpData.num(row, "qty") / count));
            rows.add(row);
        }
        JsonObject result = ErpData.message(1, "查询成功");
        result.addProperty("ResultData", rows.toString());
        return result;
    }

    /** params: Datestr, LoginID, GroupID. ResultData (JSON text): one row for each of the user's stores in the group. */
    JsonObject storesSaleReport(JsonObject params) {
        JsonObject user = data.user(ErpData.str(params, "LoginID"));
        if (user == null) {
            return ErpData.message(-1, "用户不存在");
        }
        String period = ErpData.str(params, "Datestr");
        JsonArray rows = new JsonArray();
        for (JsonObject store : groupStores(ErpData.str(params, "GroupID"), user)) {
            JsonObject row = summaryRow(single(store), period, rows.size() + 1);
            row.addProperty("ckid", ErpData.str(store, "ID"));
            row.addProperty("ckname", ErpData.str(store, "name"));
            rows.add(row);
        }
        JsonObject result = ErpData.message(1, "查询成功");
        result.addProperty("ResultData", rows.toString());
        return result;
    }

    private JsonObject summaryRow(List<JsonObject> stores, String period, int index) {
        boolean day = period.length() > 7;
        Figures f = figures(sales(stores, day ? period : period + "-01", day ? period : period + "-31"));
        double target = 0;
        for (JsonObject store : stores) {
            JsonObject t = data.find("salesTargets", "CKID", ErpData.str(store, "ID"));
            target += ErpData.num(t, "month");
        }
        if (day && period.length() >= 10) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(Integer.parseInt(period.substring(0, 4)), Integer.parseInt(period.substring(5, 7)) - 1, 1);
            target = target / c.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        JsonObject row = new JsonObject();
        row.addProperty("rowindex", String.valueOf(index));
        row.addProperty("mubiao", ErpData.money(target));
        row.addProperty("selltotal", ErpData.money(f.money));
        row.addProperty("qty", ErpData.qty(f.qty));
        row.addProperty("pjprice", ErpData.money(f.qty == 0 ? 0 : f.money / f.qty));
        row.addProperty("costtotal", ErpData.money(f.cost));
        row.addProperty("lirun", ErpData.money(f.profit()));
        row.addProperty("lirunlv", percent(f.profit(), f.money));
        row.addProperty("wanchenglv", percent(f.money, target));
        row.addProperty("ldlv", ErpData.money(f.piecesPerBill()));
        return row;
    }

    // ---- statistics by goods, store or seller, and best sellers ----

    /**
     * An_QueryXSTJ for the types other than 3 (by seller, HomeReportMethods' own). params: NewParam
     * (JSON text) with TJtype (0 goods item, 1 kuan, 2 store, 6 kuan and colour), DateType (0 today, 1 yesterday, 2 this month, 3 last month, 4 the last three months,
     * 5 this year, 6 the last seven days), CKID, LoginID and the filters PPID brand, JJID season, LBID
     * category and aSQL ("and kuanid='…'", the kuan's ID). The result is the bare array of rows,
     * largest amount first, TJNo the rank.
     */
    JsonElement queryXstj(JsonObject params) {
        JsonElement parsed = ErpData.parsed(params, "NewParam");
        JsonObject p = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        JsonObject user = data.user(ErpData.str(p, "LoginID"));
        List<JsonObject> stores = user == null ? null : data.storesFor(ErpData.str(p, "CKID"), user);
        if (stores == null) {
            return ErpData.message(-1, "仓库不存在");
        }
        String type = ErpData.str(p, "TJtype");
        String[] range = xstjRange(ErpData.str(p, "DateType"));
        Matcher kuan = KUAN_FILTER.matcher(ErpData.str(p, "aSQL"));
        String kuanId = kuan.find() ? kuan.group(1) : "";

        Map<String, Figures> groups = new LinkedHashMap<String, Figures>();
        Map<String, String[]> names = new LinkedHashMap<String, String[]>();
        double total = 0;
        for (JsonObject sale : sales(stores, range[0], range[1])) {
            for (JsonElement e : sale.getAsJsonArray("Lines")) {
                JsonObject line = e.getAsJsonObject();
                Goods g = goods(ErpData.str(line, "SPXXID"));
                if (!matches(g.kuan, "PPID", ErpData.str(p, "PPID")) || !matches(g.kuan, "JJID", ErpData.str(p, "JJID"))
                        || !matches(g.kuan, "LBID", ErpData.str(p, "LBID"))
                        || (!kuanId.isEmpty() && !kuanId.equals(ErpData.str(g.kuan, "ID")))) {
                    continue;
                }
                String[] key = xstjKey(type, sale, g);
                if (key == null) {
                    return ErpData.message(-1, "不支持的统计类型 " + type);
                }
                if (!groups.containsKey(key[0])) {
                    groups.put(key[0], new Figures());
                    names.put(key[0], key);
                }
                groups.get(key[0]).add(sale, line, g);
                total += ErpData.num(line, "Qty") * ErpData.num(line, "SalePrice");
            }
        }
        List<String> keys = byMoney(groups);
        int days = daysBetween(range[0], range[1]);
        JsonArray rows = new JsonArray();
        for (String key : keys) {
            Figures f = groups.get(key);
            String[] name = names.get(key);
            JsonObject row = tjRow(f);
            row.addProperty("TJID", name[0]);
            row.addProperty("TJID1", name[4]);
            row.addProperty("TJCode", name[1]);
            row.addProperty("TJName", name[2]);
            row.addProperty("TJmemo1", name[2]);
            row.addProperty("TJmemo2", name[3]);
            row.addProperty("TJNo", String.valueOf(rows.size() + 1));
            row.addProperty("TJmoney1", ErpData.money(f.money));
            row.addProperty("TJAllAchievement", ErpData.money(total));
            row.addProperty("TJAllAchievementAndRecharge", ErpData.money(total + recharge(stores, range[0], range[1])));
            row.addProperty("VIPTJDan", String.valueOf(f.vipBills.size()));
            row.addProperty("VIPMoneyLv", ErpData.money(f.money == 0 ? 0 : f.vipMoney * 100 / f.money));
            double stock = stock(stores, f.spxx);
            row.addProperty("KCQty", ErpData.qty(stock));
            row.addProperty("SPPicID", f.spxx.isEmpty() ? "" : f.spxx.iterator().next());
            JsonObject img = new JsonObject();
            img.addProperty("Sell_Through_Rate", percent(f.qty, f.qty + stock));
            img.addProperty("dayQTY", f.qty <= 0 ? "-" : ErpData.qty(Math.round(stock / (f.qty / days))));
            img.addProperty("LJallMoney", ErpData.money(figures(allSales(stores, f.spxx)).money));
            img.addProperty("TJratio", percent(f.money, total));
            img.addProperty("SalePrice", ErpData.money(f.kuanSalePrice));
            img.addProperty("kxScale", f.qty <= 0 ? "-" : ErpData.money(stock / f.qty));
            row.addProperty("IMG", img.toString());
            rows.add(row);
        }
        return rows;
    }

    /** {group key, code, name, memo2, second id} of a sale line for a TJtype, or null for an unknown type. */
    private String[] xstjKey(String type, JsonObject sale, Goods g) {
        if ("0".equals(type)) {
            return new String[]{g.spxxId, g.sysCode, g.name + " " + g.colour + " " + g.size, g.kuanName, ""};
        } else if ("1".equals(type)) {
            return new String[]{ErpData.str(g.kuan, "ID"), g.kuanName, g.name, "", ""};
        } else if ("6".equals(type)) {
            return new String[]{g.kuanName + g.colourCode, g.kuanName + g.colourCode, g.name + " " + g.colour,
                    g.kuanName, ErpData.str(g.spxx, "YSID")};
        } else if ("2".equals(type)) {
            JsonObject store = data.store(ErpData.str(sale, "CKID"));
            return new String[]{ErpData.str(store, "ID"), ErpData.str(store, "ID"), ErpData.str(store, "name"),
                    ErpData.str(store, "GroupName"), ErpData.str(store, "GroupID")};
        }
        return null;
    }

    /**
     * params: CangkuID, DateType (0 the last seven days, 1 this month, 2 last month, 3 the last three
     * months, 4 this year, 5 last year, 6 today), GroupByType (5 kuan, 1 category, 2 season, 3 brand,
     * 4 seller), OrderType (10 amount, largest first; 11 smallest first; 30 and 31 the same by
     * quantity), PageIndexOfMain (pages of 20), LoginID. ResultData.Overview holds the rows.
     */
    JsonObject bestSales(JsonObject params) {
        JsonObject user = data.user(ErpData.str(params, "LoginID"));
        List<JsonObject> stores = user == null ? null : data.storesFor(ErpData.str(params, "CangkuID"), user);
        if (stores == null) {
            return ErpData.message(-1, "仓库不存在");
        }
        String group = ErpData.str(params, "GroupByType");
        String[] range = bestSalesRange(ErpData.str(params, "DateType"));
        Map<String, Figures> groups = new LinkedHashMap<String, Figures>();
        Map<String, String> names = new LinkedHashMap<String, String>();
        for (JsonObject sale : sales(stores, range[0], range[1])) {
            for (JsonElement e : sale.getAsJsonArray("Lines")) {
                JsonObject line = e.getAsJsonObject();
                Goods g = goods(ErpData.str(line, "SPXXID"));
                String id;
                String name;
                if ("1".equals(group)) {
                    id = ErpData.str(g.kuan, "LBID");
                    name = ErpData.str(data.find("categories", "ID", id), "name");
                } else if ("2".equals(group)) {
                    id = ErpData.str(g.kuan, "JJID");
                    name = ErpData.str(data.find("seasons", "ID", id), "name");
                } else if ("3".equals(group)) {
                    id = ErpData.str(g.kuan, "PPID");
                    name = ErpData.str(data.find("brands", "ID", id), "name");
                } else if ("4".equals(group)) {
                    id = ErpData.str(sale, "SellerID");
                    name = userName(id);
                } else {
                    id = ErpData.str(g.kuan, "ID");
                    name = g.kuanName + " " + g.name;
                }
                if (!groups.containsKey(id)) {
                    groups.put(id, new Figures());
                    names.put(id, name);
                }
                groups.get(id).add(sale, line, g);
            }
        }
        final String order = ErpData.str(params, "OrderType");
        final Map<String, Figures> sums = groups;
        List<String> keys = new ArrayList<String>(groups.keySet());
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                boolean byQty = order.startsWith("3");
                double va = byQty ? sums.get(a).qty : sums.get(a).money;
                double vb = byQty ? sums.get(b).qty : sums.get(b).money;
                return order.endsWith("1") ? Double.compare(va, vb) : Double.compare(vb, va);
            }
        });
        int page = Math.max(1, (int) ErpData.num(params, "PageIndexOfMain"));
        JsonArray overview = new JsonArray();
        for (int i = (page - 1) * BEST_SALES_PAGE; i < keys.size() && i < page * BEST_SALES_PAGE; i++) {
            Figures f = groups.get(keys.get(i));
            JsonObject row = new JsonObject();
            row.addProperty("RowNumber", String.valueOf(i + 1));
            row.addProperty("id", keys.get(i));
            row.addProperty("name", names.get(keys.get(i)));
            row.addProperty("TotalSales", ErpData.money(f.money));
            row.addProperty("TotalQty", ErpData.qty(f.qty));
            row.addProperty("bills", String.valueOf(f.bills));
            row.addProperty("AvgPay", ErpData.money(f.perBill()));
            overview.add(row);
        }
        JsonObject rd = new JsonObject();
        rd.add("Overview", overview);
        return ErpData.ok(rd);
    }

    // ---- helpers ----

    /** The figures every TJ row carries. */
    private static JsonObject tjRow(Figures f) {
        JsonObject row = new JsonObject();
        row.addProperty("TJQty", ErpData.qty(f.qty));
        row.addProperty("TJmoney", ErpData.money(f.money));
        row.addProperty("TJDan", String.valueOf(f.bills));
        row.addProperty("TJDanPrice", ErpData.money(f.perBill()));
        row.addProperty("TJbrandPricetotal", ErpData.money(f.tag));
        row.addProperty("TJcost", ErpData.money(f.cost));
        row.addProperty("TJprofit", ErpData.money(f.profit()));
        row.addProperty("TJprofitRate", String.format(Locale.US, "%.4f", f.money == 0 ? 0 : f.profit() / f.money));
        row.addProperty("TJxsdiscount", ErpData.money(f.discount()));
        return row;
    }

    /** Sales of the stores whose day lies in [from, to] (yyyy-MM-dd, inclusive), in time order. */
    private List<JsonObject> sales(List<JsonObject> stores, String from, String to) {
        List<JsonObject> result = new ArrayList<JsonObject>();
        for (JsonElement e : data.table("sales")) {
            JsonObject sale = e.getAsJsonObject();
            String day = day(sale);
            if (ErpData.contains(stores, ErpData.str(sale, "CKID")) && day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                result.add(sale);
            }
        }
        Collections.sort(result, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return ErpData.str(a, "XSDate").compareTo(ErpData.str(b, "XSDate"));
            }
        });
        return result;
    }

    /** The members' top-ups at the stores from the first to the last day. */
    private double recharge(List<JsonObject> stores, String from, String to) {
        double money = 0;
        for (JsonElement e : data.table("vipCharges")) {
            JsonObject charge = e.getAsJsonObject();
            String date = ErpData.str(charge, "ChargeDate");
            date = date.length() >= 10 ? date.substring(0, 10) : date;
            if (ErpData.contains(stores, ErpData.str(charge, "CKID")) && date.compareTo(from) >= 0 && date.compareTo(to) <= 0) {
                money += ErpData.num(charge, "Money");
            }
        }
        return money;
    }

    /** Every sale of the stores with a line of one of the goods items, only those lines counted. */
    private List<JsonObject> allSales(List<JsonObject> stores, Set<String> spxx) {
        List<JsonObject> result = new ArrayList<JsonObject>();
        for (JsonObject sale : sales(stores, "0000-00-00", "9999-99-99")) {
            JsonObject part = sale.deepCopy();
            JsonArray lines = new JsonArray();
            for (JsonElement e : sale.getAsJsonArray("Lines")) {
                if (spxx.contains(ErpData.str(e.getAsJsonObject(), "SPXXID"))) {
                    lines.add(e);
                }
            }
            if (lines.size() > 0) {
                part.add("Lines", lines);
                result.add(part);
            }
        }
        return result;
    }

    private double stock(List<JsonObject> stores, Set<String> spxx) {
        double qty = 0;
        for (JsonElement e : data.table("stock")) {
            JsonObject row = e.getAsJsonObject();
            if (ErpData.contains(stores, ErpData.str(row, "CKID")) && spxx.contains(ErpData.str(row, "SPXXID"))) {
                qty += ErpData.num(row, "QTY");
            }
        }
        return qty;
    }

    /** The stores ordered by their amount in [from, to], largest first (the table order on a tie). */
    private List<JsonObject> rankByMoney(List<JsonObject> stores, String from, String to) {
        final Map<JsonObject, Double> money = new LinkedHashMap<JsonObject, Double>();
        for (JsonObject store : stores) {
            money.put(store, figures(sales(single(store), from, to)).money);
        }
        List<JsonObject> ranked = new ArrayList<JsonObject>(stores);
        Collections.sort(ranked, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(money.get(b), money.get(a));
            }
        });
        return ranked;
    }

    private static List<String> byMoney(final Map<String, Figures> groups) {
        List<String> keys = new ArrayList<String>(groups.keySet());
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Double.compare(groups.get(b).money, groups.get(a).money);
            }
        });
        return keys;
    }

    /** The user's stores in a store group (a group's ID may also be a store's). */
    private List<JsonObject> groupStores(String groupId, JsonObject user) {
        List<JsonObject> stores = new ArrayList<JsonObject>();
        for (JsonObject store : data.userStores(user)) {
            if (ErpData.str(store, "GroupID").equals(groupId)) {
                stores.add(store);
            }
        }
        return stores;
    }

    private static boolean matches(JsonObject kuan, String key, String wanted) {
        return wanted.isEmpty() || wanted.equals(ErpData.str(kuan, key));
    }

    private static List<JsonObject> single(JsonObject store) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        list.add(store);
        return list;
    }

    private static String day(JsonObject sale) {
        String date = ErpData.str(sale, "XSDate");
        return date.length() >= 10 ? date.substring(0, 10) : date;
    }

    /** 0 sale, 1 refund (the XSM_Type codes of the daily list). */
    private static int saleType(JsonObject sale) {
        return ErpData.saleTotal(sale) < 0 ? 1 : 0;
    }

    private String userName(String loginId) {
        JsonObject user = data.user(loginId);
        return user == null ? "" : ErpData.str(user, "LoginName");
    }

    /** "12.34%" of part in whole; "0.00%" when whole is 0. */
    private static String percent(double part, double whole) {
        return ErpData.money(whole == 0 ? 0 : part * 100 / whole) + "%";
    }

    private static String weekday(String day) {
        Calendar c = parse(day);
        return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    private static Calendar parse(String day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(day.substring(0, 4)), Integer.parseInt(day.substring(5, 7)) - 1,
                Integer.parseInt(day.substring(8, 10)));
        return c;
    }

    private static int daysBetween(String from, String to) {
        long ms = parse(to).getTimeInMillis() - parse(from).getTimeInMillis();
        return (int) Math.max(1, Math.round(ms / 86400000.0) + 1);
    }

    private static String format(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /** The first day of the month offset months from this one. */
    private static String monthStart(int offset) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, offset);
        return format(c);
    }

    private static String monthEnd(int offset) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, offset);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(c);
    }

    private static String[] xstjRange(String dateType) {
        String today = ErpData.today();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        if ("0".equals(dateType)) {
            return new String[]{today, today};
        } else if ("1".equals(dateType)) {
            return new String[]{ErpData.dayOffset(-1), ErpData.dayOffset(-1)};
        } else if ("3".equals(dateType)) {
            return new String[]{monthStart(-1), monthEnd(-1)};
        } else if ("4".equals(dateType)) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MONTH, -3);
            return new String[]{format(c), today};
        } else if ("5".equals(dateType)) {
            return new String[]{year + "-01-01", today};
        } else if ("6".equals(dateType)) {
            return new String[]{ErpData.dayOffset(-6), today};
        }
        return new String[]{monthStart(0), today};
    }

    private static String[] bestSalesRange(String dateType) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        if ("0".equals(dateType)) {
            return xstjRange("6");
        } else if ("2".equals(dateType)) {
            return xstjRange("3");
        } else if ("3".equals(dateType)) {
            return xstjRange("4");
        } else if ("4".equals(dateType)) {
            return xstjRange("5");
        } else if ("5".equals(dateType)) {
            return new String[]{(year - 1) + "-01-01", (year - 1) + "-12-31"};
        } else if ("6".equals(dateType)) {
            return xstjRange("0");
        }
        return xstjRange("2");
    }

    private Figures figures(List<JsonObject> sales) {
        Figures f = new Figures();
        for (JsonObject sale : sales) {
            for (JsonElement e : sale.getAsJsonArray("Lines")) {
                JsonObject line = e.getAsJsonObject();
                f.add(sale, line, goods(ErpData.str(line, "SPXXID")));
            }
        }
        return f;
    }

    private Goods goods(String spxxId) {
        Goods g = new Goods();
        g.spxxId = spxxId;
        g.spxx = data.find("spxx", "ID", spxxId);
        g.kuan = g.spxx == null ? null : data.find("kuan", "ID", ErpData.str(g.spxx, "KuanID"));
        JsonObject colour = g.spxx == null ? null : data.find("colors", "ID", ErpData.str(g.spxx, "YSID"));
        JsonObject size = g.spxx == null ? null : data.find("sizes", "ID", ErpData.str(g.spxx, "CMID"));
        g.sysCode = ErpData.str(g.spxx, "SysCode");
        g.kuanName = ErpData.str(g.kuan, "KuanName");
        g.name = ErpData.str(g.kuan, "SPname");
        g.colour = ErpData.str(colour, "name");
        g.colourCode = ErpData.str(colour, "code");
        g.size = ErpData.str(size, "name");
        return g;
    }

    /** One goods item (spxx) with its kuan, colour and size. */
    private static final class Goods {
        String spxxId;
        JsonObject spxx;
        JsonObject kuan;
        String sysCode;
        String kuanName;
        String name;
        String colour;
        String colourCode;
        String size;
    }

    /** Sums over sale lines: amount, pieces, bills, tag value, cost, member bills. */
    private static final class Figures {
        double money;
        double qty;
        double tag;
        double cost;
        double vipMoney;
        double kuanSalePrice;
        int bills;
        final Set<String> billNos = new LinkedHashSet<String>();
        final Set<String> vipBills = new LinkedHashSet<String>();
        final Set<String> spxx = new LinkedHashSet<String>();

        void add(JsonObject sale, JsonObject line, Goods g) {
            double q = ErpData.num(line, "Qty");
            double amount = q * ErpData.num(line, "SalePrice");
            money += amount;
            qty += q;
            tag += q * ErpData.num(line, "UnitPrice");
            cost += q * ErpData.num(g.kuan, "CostPrice");
            kuanSalePrice = ErpData.num(g.kuan, "SalePrice");
            spxx.add(g.spxxId);
            String billNo = ErpData.str(sale, "BillNo");
            if (billNos.add(billNo)) {
                bills++;
            }
            if (!ErpData.str(sale, "VipID").isEmpty()) {
                vipBills.add(billNo);
                vipMoney += amount;
            }
        }

        double perBill() {
            return bills == 0 ? 0 : money / bills;
        }

        double piecesPerBill() {
            return bills == 0 ? 0 : qty / bills;
        }

        double profit() {
            return money - cost;
        }

        double discount() {
            return tag == 0 ? 0 : money / tag;
        }
    }
}
