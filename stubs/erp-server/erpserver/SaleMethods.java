// Stand-in for the shop's ERP server (and the other outside hosts the app calls), used by the tests and the start command.
package erpserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The calls of the cart (FragmentShopCart1, JsonUtils, PromotionInfosHD) for retail sales, returns
 * and wholesale orders (the goods of a scanned code: StockMethods' goods query): the salesmen, member and customer prices,
 * promotions, bill numbers, saving a sale or an order (the stock goes down, and a retail sale
 * joins "sales"), the receipt, and the WiFi print box, which prints a stored bill (its text is
 * kept in "wifiPrints").
 */
class SaleMethods {

    private final ErpServer server;
    private final ErpData data;

    SaleMethods(ErpServer server) {
        this.server = server;
        this.data = server.data();
    }

    void register() {
        server.addMethod("SVR_Cloud.Cloud_User_Query", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return salesmen(params);
            }
        });
        server.addMethod("AnService.New2016_GetSaledPrice", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return memberPrices(params);
            }
        });
        server.addMethod("AnService.New2016_GetSaledPricePF", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return customerPrices(params);
            }
        });
        server.addMethod("AnService.An_GetCxInfo", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return promotions(params, true);
            }
        });
        server.addMethod("AnService.An_CxCancel", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return promotions(params, false);
            }
        });
        server.addMethod("AnService.New2016_GetSerNO", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return serialNo(params);
            }
        });
        server.addMethod("AnService.New2016_XSCK_SaleInsert", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return saleInsert(params);
            }
        });
        server.addMethod("AnService.An_DHIndentInsert", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return orderInsert(params);
            }
        });
        server.addMethod("AnService.An_PrintBill2018", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return printBill(params);
            }
        });
        server.addMethod("SVR_Cloud.CLoud_Bill_PrintWifi", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return printWifi(params);
            }
        });
    }

    private JsonObject goodsRow(JsonObject spxx, String ckid) {
        String spxxId = ErpData.str(spxx, "ID");
        JsonObject kuan = data.find("kuan", "ID", ErpData.str(spxx, "KuanID"));
        JsonObject color = data.find("colors", "ID", ErpData.str(spxx, "YSID"));
        JsonObject size = data.find("sizes", "ID", ErpData.str(spxx, "CMID"));
        JsonObject store = data.store(ckid);
        JsonObject row = new JsonObject();
        row.addProperty("SpxxID", spxxId);
        row.addProperty("SysCode", ErpData.str(spxx, "SysCode"));
        row.addProperty("SPname", ErpData.str(kuan, "SPname"));
        row.addProperty("KuanName", ErpData.str(kuan, "KuanName"));
        row.addProperty("CKName", ErpData.str(store, "name"));
        row.addProperty("CKID", ckid);
        row.addProperty("SPYS", ErpData.str(color, "name"));
        row.addProperty("YSID", ErpData.str(spxx, "YSID"));
        row.addProperty("SPCM", ErpData.str(size, "name"));
        row.addProperty("CMID", ErpData.str(spxx, "CMID"));
        row.addProperty("UnitPrice", ErpData.money(ErpData.num(kuan, "UnitPrice")));
        row.addProperty("SalePrice", ErpData.money(ErpData.num(kuan, "SalePrice")));
        row.addProperty("GuestPrice", ErpData.money(ErpData.num(kuan, "GuestPrice")));
        row.addProperty("CostPrice", ErpData.money(ErpData.num(kuan, "CostPrice")));
        JsonObject stock = stockRow(ckid, spxxId, false);
        row.addProperty("QTY", ErpData.qty(stock == null ? 0 : ErpData.num(stock, "QTY")));
        row.addProperty("XSQty", ErpData.qty(soldQty(ckid, spxxId)));
        row.addProperty("RecentlgXSQty", ErpData.qty(soldQty(ckid, spxxId)));
        row.addProperty("SPPP", ErpData.str(data.find("brands", "ID", ErpData.str(kuan, "PPID")), "name"));
        row.addProperty("PPID", ErpData.str(kuan, "PPID"));
        row.addProperty("SPLB", ErpData.str(data.find("categories", "ID", ErpData.str(kuan, "LBID")), "name"));
        row.addProperty("LBID", ErpData.str(kuan, "LBID"));
        row.addProperty("SPJJ", ErpData.str(data.find("seasons", "ID", ErpData.str(kuan, "JJID")), "name"));
        row.addProperty("JJID", ErpData.str(kuan, "JJID"));
        row.addProperty("SPCF", ErpData.str(kuan, "SPCF"));
        row.addProperty("CFID", "");
        row.addProperty("SPNote", ErpData.str(kuan, "SPNote"));
        row.addProperty("SPPicID", spxxId);
        row.addProperty("SPUnit", ErpData.str(kuan, "SPUnit"));
        row.addProperty("Img", "");
        return row;
    }

    /** What the stored sales of the store sold of the goods. */
    private double soldQty(String ckid, String spxxId) {
        double qty = 0;
        for (JsonElement e : data.table("sales")) {
            JsonObject sale = e.getAsJsonObject();
            if (ErpData.str(sale, "CKID").equals(ckid)) {
                for (JsonElement l : sale.getAsJsonArray("Lines")) {
                    if (ErpData.str(l.getAsJsonObject(), "SPXXID").equals(spxxId)) {
                        qty += ErpData.num(l.getAsJsonObject(), "Qty");
                    }
                }
            }
        }
        return qty;
    }

    /** params: CKID (URole, LikeEqual...). ResultData [{ID,Name,CKID,CKName,Usr_Role,Tel,UserNO}]: the users of the store. */
    JsonObject salesmen(JsonObject params) {
        String ckid = ErpData.str(params, "CKID");
        JsonObject store = data.store(ckid);
        if (store == null) {
            return ErpData.message(-1, "仓库不存在");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : data.table("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.has("stores") && user.getAsJsonArray("stores").contains(new JsonPrimitive(ckid))) {
                JsonObject row = new JsonObject();
                row.addProperty("ID", ErpData.str(user, "LoginID"));
                row.addProperty("Name", ErpData.str(user, "LoginName"));
                row.addProperty("CKID", ckid);
                row.addProperty("CKName", ErpData.str(store, "name"));
                row.addProperty("Usr_Role", ErpData.str(user, "LoginActor"));
                row.addProperty("Tel", ErpData.str(user, "Tel"));
                row.addProperty("UserNO", ErpData.str(user, "UserNO"));
                rows.add(row);
            }
        }
        return ErpData.ok(rows);
    }

    /**
     * params: SpidArray (JSON text of [{SPXXID}]), CangkuID, VIPID. ResultData [{SPXXID,SalePrice}]:
     * the retail price, times the member level's Agio when VIPID is a member.
     */
    JsonObject memberPrices(JsonObject params) {
        JsonObject vip = data.find("vips", "ID", ErpData.str(params, "VIPID"));
        double agio = 1;
        if (vip != null) {
            JsonObject level = data.find("vipLevels", "ID", ErpData.str(vip, "GT_Level"));
            if (level != null) {
                agio = ErpData.num(level, "Agio");
            }
        }
        JsonArray rows = new JsonArray();
        for (JsonObject kuanRow : askedGoods(params)) {
            JsonObject row = new JsonObject();
            row.addProperty("SPXXID", ErpData.str(kuanRow, "spxxid"));
            row.addProperty("SalePrice", ErpData.money(ErpData.num(kuanRow, "SalePrice") * agio));
            rows.add(row);
        }
        return ErpData.ok(rows);
    }

    /**
     * params: SpidArray, CangkuID, VIPID (the wholesale customer's ID). ResultData
     * [{SPXXID,GoodID,Agio,SalePrice,Price}]: the tag price times the customer's Agio, or the
     * wholesale price (GuestPrice) for no known customer.
     */
    JsonObject customerPrices(JsonObject params) {
        JsonObject customer = data.find("customers", "ID", ErpData.str(params, "VIPID"));
        JsonArray rows = new JsonArray();
        for (JsonObject kuanRow : askedGoods(params)) {
            double price = customer != null
                    ? ErpData.num(kuanRow, "UnitPrice") * ErpData.num(customer, "Agio")
                    : ErpData.num(kuanRow, "GuestPrice");
            JsonObject row = new JsonObject();
            row.addProperty("SPXXID", ErpData.str(kuanRow, "spxxid"));
            row.addProperty("GoodID", ErpData.str(kuanRow, "spxxid"));
            row.addProperty("Agio", ErpData.money(customer != null ? ErpData.num(customer, "Agio") : 1));
            row.addProperty("SalePrice", ErpData.money(price));
            row.addProperty("Price", ErpData.money(price));
            rows.add(row);
        }
        return ErpData.ok(rows);
    }

    /** The kuan rows (with "spxxid" added) of the goods in SpidArray that exist. */
    private List<JsonObject> askedGoods(JsonObject params) {
        List<JsonObject> goods = new ArrayList<JsonObject>();
        JsonElement asked = ErpData.parsed(params, "SpidArray");
        if (asked == null || !asked.isJsonArray()) {
            return goods;
        }
        for (JsonElement e : asked.getAsJsonArray()) {
            String spxxId = ErpData.str(e.getAsJsonObject(), "SPXXID");
            JsonObject spxx = data.find("spxx", "ID", spxxId);
            JsonObject kuan = spxx == null ? null : data.find("kuan", "ID", ErpData.str(spxx, "KuanID"));
            if (kuan != null) {
                JsonObject row = kuan.deepCopy();
                row.addProperty("spxxid", spxxId);
                goods.add(row);
            }
        }
        return goods;
    }

    /**
     * params: ackid, auserid, avipid, aspinfo (JSON text of [{spxxid,qty,price,remark}]).
     * ResultData: the goods again, as cart rows; with apply, goods whose style has a running
     * promotion of the store ("promotions") get its price (price times Agio) and its title;
     * otherwise (An_CxCancel) every row keeps its own price.
     */
    JsonObject promotions(JsonObject params, boolean apply) {
        String ckid = ErpData.str(params, "ackid");
        JsonElement asked = ErpData.parsed(params, "aspinfo");
        JsonArray rows = new JsonArray();
        if (asked != null && asked.isJsonArray()) {
            for (JsonElement e : asked.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                String spxxId = ErpData.str(item, "spxxid");
                double price = ErpData.num(item, "price");
                JsonObject row = new JsonObject();
                row.addProperty("spxxid", spxxId);
                row.addProperty("qty", ErpData.str(item, "qty"));
                row.addProperty("price", ErpData.money(price));
                row.addProperty("remark", ErpData.str(item, "remark"));
                row.addProperty("offer_price", ErpData.money(price));
                row.addProperty("f_typeid", -1);
                row.addProperty("f_title", "");
                row.addProperty("f_guestscore", "0");
                row.addProperty("pstate", 0);
                JsonObject spxx = data.find("spxx", "ID", spxxId);
                if (spxx == null) {
                    // goods without a code ("-100") go back as they came
                    row.addProperty("list_price", ErpData.money(price));
                    row.addProperty("spname", "<无码销售>");
                    rows.add(row);
                    continue;
                }
                JsonObject goods = goodsRow(spxx, ckid);
                row.addProperty("kuanid", ErpData.str(spxx, "KuanID"));
                row.addProperty("kuan", ErpData.str(goods, "KuanName"));
                row.addProperty("syscode", ErpData.str(goods, "SysCode"));
                row.addProperty("spname", ErpData.str(goods, "SPname"));
                row.addProperty("spys", ErpData.str(goods, "SPYS"));
                row.addProperty("spcm", ErpData.str(goods, "SPCM"));
                row.addProperty("list_price", ErpData.str(goods, "UnitPrice"));
                row.addProperty("stockqty", ErpData.str(goods, "QTY"));
                row.addProperty("picname", ErpData.str(goods, "SPPicID"));
                row.addProperty("lbid", ErpData.str(goods, "LBID"));
                row.addProperty("splb", ErpData.str(goods, "SPLB"));
                row.addProperty("sppp", ErpData.str(goods, "SPPP"));
                row.addProperty("spjj", ErpData.str(goods, "SPJJ"));
                JsonObject promotion = apply ? promotionOf(ckid, ErpData.str(spxx, "KuanID")) : null;
                if (promotion != null) {
                    row.addProperty("offer_price", ErpData.money(price * ErpData.num(promotion, "Agio")));
                    row.addProperty("f_typeid", (int) ErpData.num(promotion, "ID"));
                    row.addProperty("f_title", ErpData.str(promotion, "title"));
                }
                rows.add(row);
            }
        }
        return ErpData.ok(rows);
    }

    /** The promotion of the store (or of every store, CKID "") that runs today for the style. */
    private JsonObject promotionOf(String ckid, String kuanId) {
        String today = ErpData.today();
        for (JsonElement e : data.table("promotions")) {
            JsonObject promotion = e.getAsJsonObject();
            String store = ErpData.str(promotion, "CKID");
            if (ErpData.str(promotion, "KuanID").equals(kuanId) && (store.isEmpty() || store.equals(ckid))
                    && ErpData.str(promotion, "from").compareTo(today) <= 0
                    && ErpData.str(promotion, "to").compareTo(today) >= 0) {
                return promotion;
            }
        }
        return null;
    }

    /** NewParam {LoginID, CKID, aType}: the next free bill number, LS… for a sale (aType 1), TH… else. */
    JsonElement serialNo(JsonObject params) {
        JsonObject np = ErpData.parsed(params, "NewParam").getAsJsonObject();
        return new JsonPrimitive(nextBillNo("1".equals(ErpData.str(np, "aType")) ? "LS" : "TH"));
    }

    private String nextBillNo(String prefix) {
        int n = 1;
        while (billExists(prefix + String.format(Locale.US, "%04d", n))) {
            n++;
        }
        return prefix + String.format(Locale.US, "%04d", n);
    }

    private boolean billExists(String billNo) {
        return data.find("sales", "BillNo", billNo) != null || data.find("wholesales", "BillNo", billNo) != null;
    }

    /**
     * NewParam {LoginID, VipID, Myuser (salesman), CKID, ReceiveType, SerNo, Cash, Bank, ...},
     * LsArray [{GoodID (SPXXID), syscode, Qty, SalePrice, Agio, Memo}]. Stores the sale in "sales"
     * (a return has negative quantities) and takes its quantities from the store's stock.
     * result "1/<billno>", or "0/<why>".
     */
    JsonElement saleInsert(JsonObject params) {
        JsonObject np = ErpData.parsed(params, "NewParam").getAsJsonObject();
        JsonElement ls = ErpData.parsed(params, "LsArray");
        String ckid = ErpData.str(np, "CKID");
        String billNo = ErpData.str(np, "SerNo");
        if (data.store(ckid) == null) {
            return new JsonPrimitive("0/仓库不存在");
        }
        if (data.user(ErpData.str(np, "Myuser")) == null) {
            return new JsonPrimitive("0/营业员不存在");
        }
        if (ls == null || !ls.isJsonArray() || ls.getAsJsonArray().size() == 0) {
            return new JsonPrimitive("0/没有商品");
        }
        if (billNo.isEmpty() || billExists(billNo)) {
            billNo = nextBillNo("LS");
        }
        JsonArray lines = new JsonArray();
        for (JsonElement e : ls.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            String spxxId = ErpData.str(item, "GoodID");
            JsonObject spxx = data.find("spxx", "ID", spxxId);
            JsonObject kuan = spxx == null ? null : data.find("kuan", "ID", ErpData.str(spxx, "KuanID"));
            double salePrice = ErpData.num(item, "SalePrice");
            JsonObject line = new JsonObject();
            line.addProperty("SPXXID", spxxId);
            line.addProperty("Qty", ErpData.num(item, "Qty"));
            line.addProperty("UnitPrice", kuan != null ? ErpData.num(kuan, "UnitPrice") : salePrice);
            line.addProperty("SalePrice", salePrice);
            line.addProperty("Agio", ErpData.num(item, "Agio"));
            line.addProperty("Memo", ErpData.str(item, "Memo"));
            if (spxx == null) {
                line.addProperty("GoodName", ErpData.str(item, "GoodName"));
            }
            lines.add(line);
        }
        String vipId = ErpData.str(np, "VipID");
        JsonObject vip = data.find("vips", "ID", vipId);
        JsonObject sale = new JsonObject();
        sale.addProperty("BillNo", billNo);
        sale.addProperty("CKID", ckid);
        sale.addProperty("XSDate", ErpData.now());
        sale.addProperty("XSType", "1");
        sale.addProperty("SellerID", ErpData.str(np, "Myuser"));
        sale.addProperty("VipID", vip != null ? vipId : "");
        sale.addProperty("LoginID", ErpData.str(np, "LoginID"));
        sale.addProperty("ReceiveType", ErpData.str(np, "ReceiveType"));
        sale.addProperty("Cash", ErpData.num(np, "Cash"));
        sale.addProperty("Bank", ErpData.num(np, "Bank"));
        sale.add("Lines", lines);
        // ReceiveType 2 pays from the member's balance; the member's score follows every sale and return
        double total = ErpData.saleTotal(sale);
        boolean fromBalance = ErpData.str(np, "ReceiveType").equals("2");
        if (fromBalance && (vip == null ? 0 : ErpData.num(vip, "GT_Balance")) < total - 0.005) {
            return new JsonPrimitive("0/会员余额不足");
        }
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            takeStock(ckid, ErpData.str(line, "SPXXID"), ErpData.num(line, "Qty"));
        }
        if (vip != null) {
            vip.addProperty("GT_Score", ErpData.num(vip, "GT_Score") + MemberMethods.points(total));
            if (fromBalance) {
                vip.addProperty("GT_Balance", ErpData.num(vip, "GT_Balance") - total);
            }
        }
        data.table("sales").add(sale);
        return new JsonPrimitive("1/" + billNo);
    }

    /** Takes qty (a return's negative qty puts it back) of the goods from the store's stock. */
    private void takeStock(String ckid, String spxxId, double qty) {
        if (data.find("spxx", "ID", spxxId) == null) {
            return;
        }
        JsonObject stock = stockRow(ckid, spxxId, true);
        stock.addProperty("QTY", ErpData.num(stock, "QTY") - qty);
    }

    private JsonObject stockRow(String ckid, String spxxId, boolean create) {
        for (JsonElement e : data.table("stock")) {
            JsonObject row = e.getAsJsonObject();
            if (ErpData.str(row, "CKID").equals(ckid) && ErpData.str(row, "SPXXID").equals(spxxId)) {
                return row;
            }
        }
        if (!create) {
            return null;
        }
        JsonObject row = new JsonObject();
        row.addProperty("CKID", ckid);
        row.addProperty("SPXXID", spxxId);
        row.addProperty("QTY", 0);
        data.table("stock").add(row);
        return row;
    }

    /**
     * Main {payType, F_Customer (salesman), Loginid, F_ToCKID (customer code), F_KDName, F_SellCKID,
     * TotalPay, F_Qty, ...}, Detail [{SPID (barcode), Qty, SellPrice, UnitPrice, Agio, DMemo}].
     * Stores the wholesale order in "wholesales" and takes it from the selling store's stock.
     * result {MessageID 1, MessageStr <billno>} or {MessageID -1, MessageStr <why>}.
     */
    JsonObject orderInsert(JsonObject params) {
        JsonObject main = ErpData.parsed(params, "Main").getAsJsonObject();
        JsonElement detail = ErpData.parsed(params, "Detail");
        String ckid = ErpData.str(main, "F_SellCKID");
        if (data.store(ckid) == null) {
            return ErpData.message(-1, "仓库不存在");
        }
        String code = ErpData.str(main, "F_ToCKID");
        JsonObject customer = data.find("customers", "KHCode", code);
        if (customer == null) {
            // a customer without its own code goes by its ID
            customer = data.find("customers", "ID", code);
        }
        if (customer == null) {
            return ErpData.message(-1, "批发客户不存在");
        }
        if (detail == null || !detail.isJsonArray() || detail.getAsJsonArray().size() == 0) {
            return ErpData.message(-1, "没有商品");
        }
        JsonArray lines = new JsonArray();
        for (JsonElement e : detail.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            JsonObject spxx = data.find("spxx", "SysCode", ErpData.str(item, "SPID"));
            JsonObject line = new JsonObject();
            line.addProperty("SPXXID", spxx != null ? ErpData.str(spxx, "ID") : "-100");
            line.addProperty("Qty", ErpData.num(item, "Qty"));
            line.addProperty("UnitPrice", ErpData.num(item, "UnitPrice"));
            line.addProperty("SalePrice", ErpData.num(item, "SellPrice"));
            line.addProperty("Agio", ErpData.num(item, "Agio"));
            line.addProperty("Memo", ErpData.str(item, "DMemo"));
            lines.add(line);
        }
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            takeStock(ckid, ErpData.str(line, "SPXXID"), ErpData.num(line, "Qty"));
        }
        String billNo = nextBillNo("PF");
        JsonObject order = new JsonObject();
        order.addProperty("BillNo", billNo);
        order.addProperty("CKID", ckid);
        order.addProperty("XSDate", ErpData.now());
        order.addProperty("CustomerID", ErpData.str(customer, "ID"));
        order.addProperty("SellerID", ErpData.str(main, "F_Customer"));
        order.addProperty("LoginID", ErpData.str(main, "Loginid"));
        order.addProperty("payType", ErpData.str(main, "payType"));
        order.add("Lines", lines);
        data.table("wholesales").add(order);
        return ErpData.message(1, billNo);
    }

    /**
     * NewParam {SerNo, PrintModel, ...}. result {BillM [{billno, billdate, billcashier, billtotal,
     * billtotalqty, billtype, shopname, brandname, ..., customerno, customername, bonusinfo}],
     * BillD [{Text}]}: the stored sale or wholesale order as a receipt.
     */
    JsonObject printBill(JsonObject params) {
        JsonObject np = ErpData.parsed(params, "NewParam").getAsJsonObject();
        JsonObject bill = storedBill(ErpData.str(np, "SerNo"));
        if (bill == null) {
            return ErpData.message(-1, "单据不存在");
        }
        JsonObject receipt = data.section("receipt");
        double total = ErpData.saleTotal(bill);
        double qty = ErpData.linesQty(bill);
        JsonObject m = new JsonObject();
        m.addProperty("billno", ErpData.str(bill, "BillNo"));
        m.addProperty("billdate", ErpData.str(bill, "XSDate"));
        JsonObject cashier = data.user(ErpData.str(bill, "LoginID"));
        m.addProperty("billcashier", ErpData.str(cashier != null ? cashier : data.user(ErpData.str(bill, "SellerID")), "LoginName"));
        m.addProperty("billtotal", ErpData.money(total));
        m.addProperty("billtotalqty", ErpData.qty(qty));
        m.addProperty("billtype", bill.has("CustomerID") ? "批发单" : qty < 0 ? "退货单" : "销售单");
        m.addProperty("shopname", ErpData.str(data.store(ErpData.str(bill, "CKID")), "name"));
        m.addProperty("brandname", ErpData.str(data.section("account"), "name"));
        m.addProperty("brandphone", ErpData.str(receipt, "phone"));
        m.addProperty("brandaddress", ErpData.str(receipt, "address"));
        m.addProperty("greetings", ErpData.str(receipt, "greetings"));
        m.addProperty("paytypediscr", payType(bill));
        m.addProperty("memo1", "");
        m.addProperty("memo2", "");
        m.addProperty("memo3", "");
        JsonObject vip = data.find("vips", "ID", ErpData.str(bill, "VipID"));
        if (vip != null) {
            m.addProperty("customerno", ErpData.str(vip, "GT_GuestNo"));
            m.addProperty("bonusinfo", ErpData.qty(ErpData.num(vip, "GT_Score")));
            m.addProperty("cardBalance", ErpData.money(ErpData.num(vip, "GT_Balance")));
            m.addProperty("customertel", ErpData.str(vip, "GT_Handset"));
            m.addProperty("customername", ErpData.str(vip, "GT_Name"));
        }
        JsonArray d = new JsonArray();
        for (String text : billLines(bill)) {
            JsonObject line = new JsonObject();
            line.addProperty("Text", text);
            d.add(line);
        }
        JsonArray bills = new JsonArray();
        bills.add(m);
        JsonObject result = ErpData.message(1, "查询成功");
        result.add("BillM", bills);
        result.add("BillD", d);
        return result;
    }

    /** params: BillNO. Prints the stored bill on the print box (its text goes to "wifiPrints"); result "1", else "0". */
    JsonElement printWifi(JsonObject params) {
        JsonObject bill = storedBill(ErpData.str(params, "BillNO"));
        if (bill == null) {
            return new JsonPrimitive("0");
        }
        StringBuilder text = new StringBuilder();
        text.append(ErpData.str(data.store(ErpData.str(bill, "CKID")), "name")).append('\n');
        text.append("单号：").append(ErpData.str(bill, "BillNo")).append('\n');
        text.append("日期：").append(ErpData.str(bill, "XSDate")).append('\n');
        for (String line : billLines(bill)) {
            text.append(line).append('\n');
        }
        text.append("合计数量：").append(ErpData.qty(ErpData.linesQty(bill))).append('\n');
        text.append("合计金额：").append(ErpData.money(ErpData.saleTotal(bill))).append('\n');
        text.append(ErpData.str(data.section("receipt"), "greetings")).append('\n');
        JsonObject print = new JsonObject();
        print.addProperty("BillNO", ErpData.str(bill, "BillNo"));
        print.addProperty("PrintTime", ErpData.now());
        print.addProperty("Text", text.toString());
        data.table("wifiPrints").add(print);
        return new JsonPrimitive("1");
    }

    private JsonObject storedBill(String billNo) {
        JsonObject bill = data.find("sales", "BillNo", billNo);
        return bill != null ? bill : data.find("wholesales", "BillNo", billNo);
    }

    /** Five lines a goods line: barcode, name, quantity, price, amount. */
    private List<String> billLines(JsonObject bill) {
        List<String> texts = new ArrayList<String>();
        for (JsonElement e : bill.getAsJsonArray("Lines")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject spxx = data.find("spxx", "ID", ErpData.str(line, "SPXXID"));
            JsonObject kuan = spxx == null ? null : data.find("kuan", "ID", ErpData.str(spxx, "KuanID"));
            double qty = ErpData.num(line, "Qty");
            double price = ErpData.num(line, "SalePrice");
            texts.add("品号：    " + (spxx != null ? ErpData.str(spxx, "SysCode") : "N"));
            texts.add("品名：    " + (kuan != null ? ErpData.str(kuan, "SPname") : "<无码销售>"));
            texts.add("数量：    " + ErpData.qty(qty));
            texts.add("售价：    " + ErpData.money(price));
            texts.add("金额：    " + ErpData.money(qty * price));
        }
        return texts;
    }

    /** ReceiveType of the app: 0 cash, 1 bank card, 2 balance, 4 WeChat, 5 Alipay. */
    private static String payType(JsonObject bill) {
        if (bill.has("payType")) {
            return "批发结算";
        }
        String type = ErpData.str(bill, "ReceiveType");
        if ("1".equals(type)) {
            return "银行卡";
        } else if ("2".equals(type)) {
            return "余额支付";
        } else if ("4".equals(type)) {
            return "微信";
        } else if ("5".equals(type)) {
            return "支付宝";
        }
        return "现金";
    }
}
