// Stand-in for the shop's ERP server (and the other outside hosts the app calls), used by the tests and the start command.
package erpserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The reports opened from the home page (首页): the sales ranking (CLoud_ReportOfSale), the
 * salesman performance (An_QueryXSTJ by salesman) and one salesman's days (New2015_GetChart), the
 * store sales overview with year-on-year and month-on-month (CLoud_SalesReport_Overview) and the
 * purchase-to-sale ratio (Cloud_In_Out); and the vendor's product feed (POST /AppProduct, the
 * banner and 更多产品) with a small page for each product (GET /AppProduct/&lt;ID&gt;.html).
 *
 * Every figure is computed from the stored sales ("sales": CKID, XSDate, SellerID, Lines of SPXXID,
 * Qty, UnitPrice tag price, SalePrice), the goods (spxx, kuan with CostPrice), the received
 * allocations and the purchase receipts ("inStock": CangKuID, StockDate, Lines of SPXXID, Qty;
 * given in the file with "daysAgo" like the sales). A sale's amount is Qty * SalePrice.
 */
class HomeReportMethods {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Rows a page of the sales ranking. */
    private static final int RANKING_PAGE = 10;
    /** Rows a page of the purchase-to-sale list. */
    private static final int IN_OUT_PAGE = 20;

    private final ErpServer server;
    private final ErpData data;

    HomeReportMethods(ErpServer server) {
        this.server = server;
        this.data = server.data();
    }

    void register(HttpServer http) {
        server.addMethod("SVR_Cloud.CLoud_ReportOfSale", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return reportOfSale(params);
            }
        });
        server.addMethod("AnService.An_QueryXSTJ", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return queryXstj(params);
            }
        });
        server.addMethod("AnService.New2015_GetChart", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return getChart(params);
            }
        });
        server.addMethod("SVR_Cloud.CLoud_SalesReport_Overview", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return salesOverview(params);
            }
        });
        server.addMethod("SVR_Cloud.Cloud_In_Out", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return inOut(params);
            }
        });
        http.createContext("/AppProduct", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    appProduct(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
    }

    // ---- SVR_Cloud.CLoud_ReportOfSale ----

    /**
     * params: BSaleDate, ESaleDate (yyyyMMdd), CangkuID (a store, "-3"/"-1"/"-2" or a group),
     * ReportType (0 store, 1 salesman, 2 category, 3 kuan and colour, 4 season, 5 brand, 6 series,
     * 7 and 8 first and second level category: the data has one level, so both are the category),
     * OrderType (tens 2 quantity, 3 name, 4 amount; units 0 ascending, 1 descending), LoginID,
     * PageIndex (pages of 10). ResultData: the page's rows {rn, qty, sales, and the type's id and
     * name keys}, then one last element {totalSellOfThisMonth}: the amount of the whole range.
     */
    JsonObject reportOfSale(JsonObject params) {
        JsonObject user = data.user(ErpData.str(params, "LoginID"));
        if (user == null) {
            return ErpData.message(-1, "用户不存在");
        }
        List<JsonObject> stores = data.storesFor(ErpData.str(params, "CangkuID"), user);
        if (stores == null) {
            return ErpData.message(-1, "仓库不存在");
        }
        String type = ErpData.str(params, "ReportType");
        if (!type.matches("[0-8]")) {
            return ErpData.message(-1, "不支持的统计类型 " + type);
        }
        String from = day(ErpData.str(params, "BSaleDate"));
        String to = day(ErpData.str(params, "ESaleDate"));
        Map<String, Figures> groups = new LinkedHashMap<String, Figures>();
        double total = 0;
        for (JsonObject sale : sales(stores, from, to)) {
            for (JsonElement e : sale.getAsJsonArray("Lines")) {
                JsonObject line = e.getAsJsonObject();
                String[] key = rankingKey(type, sale, goods(ErpData.str(line, "SPXXID")));
                Figures f = groups.get(key[0]);
                if (f == null) {
                    f = new Figures(key);
                    groups.put(key[0], f);
                }
                f.add(sale, line);
                total += ErpData.num(line, "Qty") * ErpData.num(line, "SalePrice");
            }
        }
        List<Figures> rows = new ArrayList<Figures>(groups.values());
        sort(rows, ErpData.str(params, "OrderType"));
        JsonArray result = new JsonArray();
        int page = Math.max(1, (int) ErpData.num(params, "PageIndex"));
        for (int i = (page - 1) * RANKING_PAGE; i < rows.size() && i < page * RANKING_PAGE; i++) {
            Figures f = rows.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("rn", String.valueOf(i + 1));
            row.addProperty("qty", ErpData.qty(f.qty));
            row.addProperty("sales", ErpData.money(f.amount));
            if ("0".equals(type)) {
                row.addProperty("cangkuID", f.key[0]);
                row.addProperty("Name", f.key[1]);
            } else if ("1".equals(type)) {
                row.addProperty("Usr_ID", f.key[0]);
                row.addProperty("Name", f.key[1]);
            } else if ("3".equals(type)) {
                row.addProperty("kuanid", f.key[2]);
                row.addProperty("Name", f.key[1]);
                row.addProperty("Ys", f.key[3]);
                row.addProperty("spys", f.key[4]);
            } else if ("4".equals(type)) {
                row.addProperty("JJID", f.key[0]);
                row.addProperty("SPJJ", f.key[1]);
            } else if ("5".equals(type)) {
                row.addProperty("PPID", f.key[0]);
                row.addProperty("SPPP", f.key[1]);
            } else if ("6".equals(type)) {
                row.addProperty("SeriesID", f.key[0]);
                row.addProperty("name", f.key[1]);
            } else {
                row.addProperty("id", f.key[0]);
                row.addProperty("Name", f.key[1]);
            }
            result.add(row);
        }
        JsonObject last = new JsonObject();
        last.addProperty("totalSellOfThisMonth", ErpData.money(total));
        result.add(last);
        return ErpData.ok(result);
    }

    /** {group key, name, kuan ID, colour ID, colour name} of a sale line for a ReportType 0..8. */
    private String[] rankingKey(String type, JsonObject sale, Goods g) {
        if ("0".equals(type)) {
            String ckid = ErpData.str(sale, "CKID");
            return new String[]{ckid, data.storesName(ckid)};
        } else if ("1".equals(type)) {
            String seller = ErpData.str(sale, "SellerID");
            return new String[]{seller, ErpData.str(data.user(seller), "LoginName")};
        } else if ("2".equals(type) || "7".equals(type) || "8".equals(type)) {
            return new String[]{g.categoryId, g.category};
        } else if ("3".equals(type)) {
            return new String[]{g.kuanId + "/" + g.colourId, g.kuanName, g.kuanId, g.colourId, g.colour};
        } else if ("4".equals(type)) {
            return new String[]{g.seasonId, g.season};
        } else if ("5".equals(type)) {
            return new String[]{g.brandId, g.brand};
        }
        return new String[]{g.series, g.series};
    }

    /** Sorts by OrderType: 20/21 quantity, 30/31 name, 40/41 amount; the units digit 1 is descending. */
    private static void sort(List<Figures> rows, final String orderType) {
        final boolean descending = orderType.endsWith("1");
        Collections.sort(rows, new Comparator<Figures>() {
            @Override
            public int compare(Figures a, Figures b) {
                int c;
                if (orderType.startsWith("3")) {
                    c = a.key[1].compareTo(b.key[1]);
                } else if (orderType.startsWith("4")) {
                    c = Double.compare(a.amount, b.amount);
                } else {
                    c = Double.compare(a.qty, b.qty);
                }
                return descending ? -c : c;
            }
        });
    }

    // ---- AnService.An_QueryXSTJ (by salesman) and AnService.New2015_GetChart ----

    /**
     * params: NewParam (JSON text) with TJtype "3" (by salesman; SalesReportMethods answers the
     * other types), DateType (0 today, 1 yesterday, 2 this month, 3 last month, 4 the last three
     * months, 5 this year, 6 the last seven days), CKID, LoginID. The result is the bare array of the salesmen who sold, largest amount first:
     * TJID the user's LoginID, TJName, TJCode the user number, TJNo the rank, TJQty, TJmoney, TJDan
     * the bills, TJDanPrice the amount a bill, TJcost, TJprofit, TJprofitRate, TJxsdiscount (amount
     * over tag price), TJbrandPricetotal (tag price amount), XSZB (share of all the amount),
     * AddVIPQty (members the salesman added in the range), SaleCard "0".
     */
    JsonElement queryXstj(JsonObject params) {
        JsonElement parsed = ErpData.parsed(params, "NewParam");
        JsonObject p = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        JsonObject user = data.user(ErpData.str(p, "LoginID"));
        if (user == null) {
            return ErpData.message(-1, "用户不存在");
        }
        if (!"3".equals(ErpData.str(p, "TJtype"))) {
            return new SalesReportMethods(server).queryXstj(params);
        }
        List<JsonObject> stores = data.storesFor(ErpData.str(p, "CKID"), user);
        String[] range = xstjRange(ErpData.str(p, "DateType"));
        if (stores == null || range == null) {
            return ErpData.message(-1, "参数错误");
        }
        Map<String, Figures> sellers = new LinkedHashMap<String, Figures>();
        double total = 0;
        for (JsonObject sale : sales(stores, range[0], range[1])) {
            String seller = ErpData.str(sale, "SellerID");
            Figures f = sellers.get(seller);
            if (f == null) {
                f = new Figures(new String[]{seller});
                sellers.put(seller, f);
            }
            for (JsonElement e : sale.getAsJsonArray("Lines")) {
                f.add(sale, e.getAsJsonObject());
            }
            total += ErpData.saleTotal(sale);
        }
        List<Figures> rows = new ArrayList<Figures>(sellers.values());
        sort(rows, "41");
        JsonArray result = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            Figures f = rows.get(i);
            JsonObject seller = data.user(f.key[0]);
            JsonObject row = tjRow(f);
            row.addProperty("TJID", f.key[0]);
            row.addProperty("TJName", ErpData.str(seller, "LoginName"));
            row.addProperty("TJCode", ErpData.str(seller, "UserNO"));
            row.addProperty("TJNo", String.valueOf(i + 1));
            row.addProperty("XSZB", percent(f.amount, total));
            row.addProperty("AddVIPQty", String.valueOf(addedVips(f.key[0], stores, range)));
            result.add(row);
        }
        return result;
    }

    /**
     * params: LoginID, TJID (a salesman's LoginID), TJmode "2": the salesman's sales on each day of
     * this month up to today, in the user's stores, as TJ rows with TJID the day (yyyy-MM-dd).
     */
    JsonElement getChart(JsonObject params) {
        JsonObject user = data.user(ErpData.str(params, "LoginID"));
        if (user == null) {
            return ErpData.message(-1, "用户不存在");
        }
        if (!"2".equals(ErpData.str(params, "TJmode"))) {
            return ErpData.message(-1, "不支持的统计方式 " + ErpData.str(params, "TJmode"));
        }
        String seller = ErpData.str(params, "TJID");
        List<JsonObject> stores = data.userStores(user);
        String today = ErpData.today();
        JsonArray result = new JsonArray();
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, 1);
        for (String d = format(day); d.compareTo(today) <= 0; day.add(Calendar.DAY_OF_MONTH, 1), d = format(day)) {
            Figures f = new Figures(new String[]{d});
            for (JsonObject sale : sales(stores, d, d)) {
                if (seller.equals(ErpData.str(sale, "SellerID"))) {
                    for (JsonElement e : sale.getAsJsonArray("Lines")) {
                        f.add(sale, e.getAsJsonObject());
                    }
                }
            }
            JsonObject row = tjRow(f);
            row.addProperty("TJID", d);
            row.addProperty("TJName", ErpData.str(data.user(seller), "LoginName"));
            row.addProperty("TJCode", ErpData.str(data.user(seller), "UserNO"));
            row.addProperty("TJNo", String.valueOf(result.size() + 1));
            result.add(row);
        }
        return result;
    }

    /** The TJ figures of a row; the caller adds TJID, TJName, TJCode and TJNo. */
    private static JsonObject tjRow(Figures f) {
        JsonObject row = new JsonObject();
        row.addProperty("TJQty", ErpData.qty(f.qty));
        row.addProperty("TJmoney", ErpData.money(f.amount));
        row.addProperty("TJDan", String.valueOf(f.bills.size()));
        row.addProperty("TJDanPrice", ErpData.money(f.bills.isEmpty() ? 0 : f.amount / f.bills.size()));
        row.addProperty("TJcost", ErpData.money(f.cost));
        row.addProperty("TJprofit", ErpData.money(f.amount - f.cost));
        row.addProperty("TJprofitRate", percent(f.amount - f.cost, f.amount));
        row.addProperty("TJxsdiscount", f.tag == 0 ? "-" : String.format(Locale.US, "%.2f", f.amount / f.tag));
        row.addProperty("TJbrandPricetotal", ErpData.money(f.tag));
        row.addProperty("TJmemo1", "");
        row.addProperty("TJmemo2", ErpData.money(f.amount));
        row.addProperty("KCQty", "");
        row.addProperty("IMG", "");
        row.addProperty("SPPicID", "");
        row.addProperty("SaleCard", "0");
        row.addProperty("XSZB", "");
        row.addProperty("AddVIPQty", "0");
        return row;
    }

    /** {first day, last day} (yyyy-MM-dd) of an An_QueryXSTJ DateType, or null. */
    static String[] xstjRange(String dateType) {
        Calendar c = Calendar.getInstance();
        String today = format(c);
        if ("0".equals(dateType)) {
            return new String[]{today, today};
        } else if ("1".equals(dateType)) {
            String yesterday = ErpData.dayOffset(-1);
            return new String[]{yesterday, yesterday};
        } else if ("6".equals(dateType)) {
            return new String[]{ErpData.dayOffset(-6), today};
        } else if ("2".equals(dateType)) {
            return new String[]{today.substring(0, 8) + "01", today};
        } else if ("3".equals(dateType)) {
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.add(Calendar.MONTH, -1);
            String first = format(c);
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            return new String[]{first, format(c)};
        } else if ("4".equals(dateType)) {
            c.add(Calendar.MONTH, -3);
            return new String[]{format(c), today};
        } else if ("5".equals(dateType)) {
            return new String[]{today.substring(0, 5) + "01-01", today};
        }
        return null;
    }

    private int addedVips(String employee, List<JsonObject> stores, String[] range) {
        int count = 0;
        for (JsonElement e : data.table("vips")) {
            JsonObject vip = e.getAsJsonObject();
            String created = day10(ErpData.str(vip, "GT_CreateDate"));
            if (employee.equals(ErpData.str(vip, "GT_CreateEmp"))
                    && ErpData.contains(stores, ErpData.str(vip, "GT_CreateCangku"))
                    && created.compareTo(range[0]) >= 0 && created.compareTo(range[1]) <= 0) {
                count++;
            }
        }
        return count;
    }

    // ---- SVR_Cloud.CLoud_SalesReport_Overview ----

    /**
     * params: DateType (0 a day, 1 a week from Sunday, 2 a month, 3 a year), Offset (0 the current
     * period, -n n periods back), CangkuID, KhID. ResultData is three objects: the period's
     * figures {XSD_SellTotal, GrossProfit, GrossProfitRate, TotalBills, TotalSalesQuantity,
     * DateNum the period, GrossProfit1 the same period a year before, GrossProfit2 the period
     * before}; {YoY, MoM}: the change of the amount against the same period a year before and
     * against the period before ("-" when that had no sales); and the amount in each part of the
     * period, keyed "1".."n" (the hours of a day, the days of a week or a month, the months of a
     * year).
     */
    JsonObject salesOverview(JsonObject params) {
        JsonObject user = data.user(ErpData.str(params, "KhID"));
        if (user == null) {
            return ErpData.message(-1, "用户不存在");
        }
        List<JsonObject> stores = data.storesFor(ErpData.str(params, "CangkuID"), user);
        String type = ErpData.str(params, "DateType");
        if (stores == null || !type.matches("[0-3]")) {
            return ErpData.message(-1, "参数错误");
        }
        int offset = (int) ErpData.num(params, "Offset");
        Calendar start = periodStart(type, offset);
        Calendar lastYear = (Calendar) start.clone();
        lastYear.add(Calendar.YEAR, -1);
        Figures now = periodFigures(stores, type, start);
        Figures yearBefore = periodFigures(stores, type, lastYear);
        Figures before = periodFigures(stores, type, periodStart(type, offset - 1));

        JsonObject overview = new JsonObject();
        overview.addProperty("XSD_SellTotal", ErpData.money(now.amount));
        overview.addProperty("GrossProfit", ErpData.money(now.amount - now.cost));
        overview.addProperty("GrossProfit1", ErpData.money(yearBefore.amount - yearBefore.cost));
        overview.addProperty("GrossProfit2", ErpData.money(before.amount - before.cost));
        overview.addProperty("GrossProfitRate", percent(now.amount - now.cost, now.amount));
        overview.addProperty("TotalBills", String.valueOf(now.bills.size()));
        overview.addProperty("TotalSalesQuantity", ErpData.qty(now.qty));
        overview.addProperty("DateNum", periodName(type, start));
        JsonObject compare = new JsonObject();
        compare.addProperty("YoY", change(now.amount, yearBefore.amount));
        compare.addProperty("MoM", change(now.amount, before.amount));
        JsonObject parts = new JsonObject();
        int count = partCount(type, start);
        double[] amounts = new double[count];
        for (JsonObject sale : sales(stores, format(start), format(periodEnd(type, start)))) {
            amounts[part(type, sale) - 1] += ErpData.saleTotal(sale);
        }
        for (int i = 0; i < count; i++) {
            parts.addProperty(String.valueOf(i + 1), ErpData.money(amounts[i]));
        }
        JsonArray result = new JsonArray();
        result.add(overview);
        result.add(compare);
        result.add(parts);
        return ErpData.ok(result);
    }

    private static Calendar periodStart(String type, int offset) {
        Calendar c = Calendar.getInstance();
        if ("0".equals(type)) {
            c.add(Calendar.DAY_OF_MONTH, offset);
        } else if ("1".equals(type)) {
            c.add(Calendar.DAY_OF_MONTH, 1 - c.get(Calendar.DAY_OF_WEEK));
            c.add(Calendar.WEEK_OF_YEAR, offset);
        } else if ("2".equals(type)) {
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.add(Calendar.MONTH, offset);
        } else {
            c.set(Calendar.DAY_OF_YEAR, 1);
            c.add(Calendar.YEAR, offset);
        }
        return c;
    }

    private static Calendar periodEnd(String type, Calendar start) {
        Calendar c = (Calendar) start.clone();
        if ("1".equals(type)) {
            c.add(Calendar.DAY_OF_MONTH, 6);
        } else if ("2".equals(type)) {
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        } else if ("3".equals(type)) {
            c.set(Calendar.DAY_OF_YEAR, c.getActualMaximum(Calendar.DAY_OF_YEAR));
        }
        return c;
    }

    private Figures periodFigures(List<JsonObject> stores, String type, Calendar start) {
        Figures f = new Figures(new String[]{""});
        for (JsonObject sale : sales(stores, format(start), format(periodEnd(type, start)))) {
            for (JsonElement e : sale.getAsJsonArray("Lines")) {
                f.add(sale, e.getAsJsonObject());
            }
        }
        return f;
    }

    private static String periodName(String type, Calendar start) {
        if ("1".equals(type)) {
            return format(start) + "~" + format(periodEnd(type, start));
        } else if ("2".equals(type)) {
            return format(start).substring(0, 7);
        } else if ("3".equals(type)) {
            return format(start).substring(0, 4);
        }
        return format(start);
    }

    private static int partCount(String type, Calendar start) {
        if ("0".equals(type)) {
            return 24;
        } else if ("1".equals(type)) {
            return 7;
        } else if ("2".equals(type)) {
            return start.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        return 12;
    }

    /** The part (from 1) of its period a sale falls in: its hour, weekday, day of the month or month. */
    private static int part(String type, JsonObject sale) {
        String time = ErpData.str(sale, "XSDate");
        if ("0".equals(type)) {
            return Integer.parseInt(time.substring(11, 13)) + 1;
        } else if ("2".equals(type)) {
            return Integer.parseInt(time.substring(8, 10));
        } else if ("3".equals(type)) {
            return Integer.parseInt(time.substring(5, 7));
        }
        Calendar c = Calendar.getInstance();
        c.set(Integer.parseInt(time.substring(0, 4)), Integer.parseInt(time.substring(5, 7)) - 1,
                Integer.parseInt(time.substring(8, 10)));
        return c.get(Calendar.DAY_OF_WEEK);
    }

    private static String change(double now, double base) {
        return base == 0 ? "-" : percent(now - base, base);
    }

    // ---- SVR_Cloud.Cloud_In_Out ----

    /**
     * params: CangkuID, DateType (0 the last 7 days, 1 the last 30 days, 2 the last 90 days, 3 this
     * year; BeginDate and EndDate are not read), OrderType (10/11 by the quantity in, 20/21 by the
     * quantity sold; 0 ascending, 1 descending), PageIndex (pages of 20), LoginID. ResultData: one
     * row for each kuan and colour that came in or sold: rn / rl the row number, name, Kuanid (the
     * kuan number), YSname, LBname, TotalQtyIn (audited purchase receipts and received allocations),
     * QtyFromDB (the received allocations), SellTotalQty, in_out_rate (sold over in), avg_agio
     * (amount over tag price), TotalPay (amount).
     */
    JsonObject inOut(JsonObject params) {
        JsonObject user = data.user(ErpData.str(params, "LoginID"));
        if (user == null) {
            return ErpData.message(-1, "用户不存在");
        }
        List<JsonObject> stores = data.storesFor(ErpData.str(params, "CangkuID"), user);
        String type = ErpData.str(params, "DateType");
        if (stores == null || !type.matches("[0-3]")) {
            return ErpData.message(-1, "参数错误");
        }
        String to = ErpData.today();
        String from = "0".equals(type) ? ErpData.dayOffset(-6) : "1".equals(type) ? ErpData.dayOffset(-29)
                : "2".equals(type) ? ErpData.dayOffset(-89) : to.substring(0, 5) + "01-01";
        Map<String, InOut> rows = new LinkedHashMap<String, InOut>();
        for (JsonElement e : data.table("inStock")) {
            JsonObject bill = e.getAsJsonObject();
            String d = ErpData.str(bill, "StockDate");
            if (ErpData.contains(stores, ErpData.str(bill, "CangKuID")) && d.compareTo(from) >= 0 && d.compareTo(to) <= 0
                    && !"0".equals(ErpData.str(bill, "IsAudit"))) {
                for (JsonElement l : bill.getAsJsonArray("Lines")) {
                    inOutRow(rows, l.getAsJsonObject()).in += ErpData.num(l.getAsJsonObject(), "Qty");
                }
            }
        }
        for (JsonElement e : data.table("allocations")) {
            JsonObject bill = e.getAsJsonObject();
            String d = ErpData.str(bill, "BillDate");
            if ("2".equals(ErpData.str(bill, "StateID")) && ErpData.contains(stores, ErpData.str(bill, "InCangKuID"))
                    && d.compareTo(from) >= 0 && d.compareTo(to) <= 0) {
                for (JsonElement l : bill.getAsJsonArray("Lines")) {
                    InOut row = inOutRow(rows, l.getAsJsonObject());
                    row.in += ErpData.num(l.getAsJsonObject(), "Qty");
                    row.fromDb += ErpData.num(l.getAsJsonObject(), "Qty");
                }
            }
        }
        for (JsonObject sale : sales(stores, from, to)) {
            for (JsonElement l : sale.getAsJsonArray("Lines")) {
                inOutRow(rows, l.getAsJsonObject()).sold.add(sale, l.getAsJsonObject());
            }
        }
        List<InOut> list = new ArrayList<InOut>(rows.values());
        final String order = ErpData.str(params, "OrderType");
        Collections.sort(list, new Comparator<InOut>() {
            @Override
            public int compare(InOut a, InOut b) {
                int c = order.startsWith("2") ? Double.compare(a.sold.qty, b.sold.qty) : Double.compare(a.in, b.in);
                return order.endsWith("1") ? -c : c;
            }
        });
        JsonArray result = new JsonArray();
        int page = Math.max(1, (int) ErpData.num(params, "PageIndex"));
        for (int i = (page - 1) * IN_OUT_PAGE; i < list.size() && i < page * IN_OUT_PAGE; i++) {
            InOut r = list.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("rn", String.valueOf(i + 1));
            row.addProperty("rl", String.valueOf(i + 1));
            row.addProperty("name", r.goods.name);
            row.addProperty("Kuanid", r.goods.kuanName);
            row.addProperty("YSname", r.goods.colour);
            row.addProperty("LBname", r.goods.category);
            row.addProperty("TotalQtyIn", ErpData.qty(r.in));
            row.addProperty("QtyFromDB", ErpData.qty(r.fromDb));
            row.addProperty("SellTotalQty", ErpData.qty(r.sold.qty));
            row.addProperty("in_out_rate", r.in == 0 ? "-" : percent(r.sold.qty, r.in));
            row.addProperty("avg_agio", r.sold.tag == 0 ? "-" : String.format(Locale.US, "%.2f", r.sold.amount / r.sold.tag));
            row.addProperty("TotalPay", ErpData.money(r.sold.amount));
            result.add(row);
        }
        return ErpData.ok(result);
    }

    private InOut inOutRow(Map<String, InOut> rows, JsonObject line) {
        Goods g = goods(ErpData.str(line, "SPXXID"));
        String key = g.kuanId + "/" + g.colourId;
        InOut row = rows.get(key);
        if (row == null) {
            row = new InOut(g);
            rows.put(key, row);
        }
        return row;
    }

    // ---- POST /AppProduct: the vendor's product feed ----

    /**
     * POST /AppProduct: {code "1", Msg {Sellwell: the products of the banner, SpList: [{typeName,
     * ProductList}]}}, each product {SpImg, SpName, Describe, Url}, from the file's "appProducts"
     * (Sellwell: product IDs; SpList: [{typeName, products: IDs}]; products: [{ID, SpName,
     * Describe}]). A product's Url is its page here, GET /AppProduct/&lt;ID&gt;.html.
     */
    private void appProduct(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        synchronized (server) {
            JsonObject feed = data.section("appProducts");
            if ("POST".equals(exchange.getRequestMethod()) && "/AppProduct".equals(path)) {
                JsonObject msg = new JsonObject();
                msg.add("Sellwell", products(feed.getAsJsonArray("Sellwell")));
                JsonArray lists = new JsonArray();
                for (JsonElement e : feed.getAsJsonArray("SpList")) {
                    JsonObject list = new JsonObject();
                    list.addProperty("typeName", ErpData.str(e.getAsJsonObject(), "typeName"));
                    list.add("ProductList", products(e.getAsJsonObject().getAsJsonArray("products")));
                    lists.add(list);
                }
                msg.add("SpList", lists);
                JsonObject reply = new JsonObject();
                reply.addProperty("code", "1");
                reply.add("Msg", msg);
                body = GSON.toJson(reply);
            } else {
                JsonObject product = path.endsWith(".html")
                        ? product(path.substring("/AppProduct/".length(), path.length() - 5)) : null;
                type = "text/html; charset=utf-8";
                if (product == null) {
                    status = 404;
                    body = "no such product " + path;
                } else {
                    body = "<html><head><title>" + ErpData.str(product, "SpName") + "</title></head><body><h1>"
                            + ErpData.str(product, "SpName") + "</h1><p>" + ErpData.str(product, "Describe")
                            + "</p></body></html>";
                }
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private JsonArray products(JsonArray ids) {
        JsonArray result = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject product = product(id.getAsString());
            if (product != null) {
                JsonObject item = new JsonObject();
                item.addProperty("SpImg", "");
                item.addProperty("SpName", ErpData.str(product, "SpName"));
                item.addProperty("Describe", ErpData.str(product, "Describe"));
                item.addProperty("Url", server.url() + "/AppProduct/" + ErpData.str(product, "ID") + ".html");
                result.add(item);
            }
        }
        return result;
    }

    private JsonObject product(String id) {
        for (JsonElement e : data.section("appProducts").getAsJsonArray("products")) {
            if (id.equals(ErpData.str(e.getAsJsonObject(), "ID"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- shared ----

    /** The sales of the stores whose day (yyyy-MM-dd) lies from..to. */
    private List<JsonObject> sales(List<JsonObject> stores, String from, String to) {
        List<JsonObject> result = new ArrayList<JsonObject>();
        for (JsonElement e : data.table("sales")) {
            JsonObject sale = e.getAsJsonObject();
            String d = day10(ErpData.str(sale, "XSDate"));
            if (ErpData.contains(stores, ErpData.str(sale, "CKID")) && d.compareTo(from) >= 0 && d.compareTo(to) <= 0) {
                result.add(sale);
            }
        }
        return result;
    }

    private Goods goods(String spxxId) {
        return new Goods(data, spxxId);
    }

    /** yyyyMMdd (or yyyy-MM-dd) as yyyy-MM-dd. */
    private static String day(String date) {
        String d = date.replace("-", "");
        return d.length() < 8 ? date : d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6, 8);
    }

    private static String day10(String time) {
        return time.length() >= 10 ? time.substring(0, 10) : time;
    }

    private static String format(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /** part / whole as "12.50%", "-" when whole is 0. */
    private static String percent(double part, double whole) {
        return whole == 0 ? "-" : String.format(Locale.US, "%.2f%%", part * 100 / whole);
    }

    /** Sums of sale lines: quantity, amount, tag price amount, cost, and the bills they came from. */
    private class Figures {
        final String[] key;
        final List<String> bills = new ArrayList<String>();
        double qty;
        double amount;
        double tag;
        double cost;

        Figures(String[] key) {
            this.key = key;
        }

        void add(JsonObject sale, JsonObject line) {
            double q = ErpData.num(line, "Qty");
            qty += q;
            amount += q * ErpData.num(line, "SalePrice");
            tag += q * ErpData.num(line, "UnitPrice");
            cost += q * ErpData.num(goods(ErpData.str(line, "SPXXID")).kuan, "CostPrice");
            String bill = ErpData.str(sale, "BillNo");
            if (!bills.contains(bill)) {
                bills.add(bill);
            }
        }
    }

    private class InOut {
        final Goods goods;
        final Figures sold = new Figures(new String[]{""});
        double in;
        double fromDb;

        InOut(Goods goods) {
            this.goods = goods;
        }
    }

    /** A goods item (spxx) with its kuan and the names of its colour, category, season and brand. */
    private static class Goods {
        final JsonObject kuan;
        final String kuanId;
        final String kuanName;
        final String name;
        final String colourId;
        final String colour;
        final String categoryId;
        final String category;
        final String seasonId;
        final String season;
        final String brandId;
        final String brand;
        final String series;

        Goods(ErpData data, String spxxId) {
            JsonObject spxx = data.find("spxx", "ID", spxxId);
            kuanId = ErpData.str(spxx, "KuanID");
            kuan = data.find("kuan", "ID", kuanId);
            kuanName = ErpData.str(kuan, "KuanName");
            name = ErpData.str(kuan, "SPname");
            colourId = ErpData.str(spxx, "YSID");
            colour = ErpData.str(data.find("colors", "ID", colourId), "name");
            categoryId = ErpData.str(kuan, "LBID");
            category = ErpData.str(data.find("categories", "ID", categoryId), "name");
            seasonId = ErpData.str(kuan, "JJID");
            season = ErpData.str(data.find("seasons", "ID", seasonId), "name");
            brandId = ErpData.str(kuan, "PPID");
            brand = ErpData.str(data.find("brands", "ID", brandId), "name");
            series = ErpData.str(kuan, "SPSeries");
        }
    }
}
