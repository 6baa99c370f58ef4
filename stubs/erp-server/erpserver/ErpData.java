// Stand-in for the shop's ERP server (and the other outside hosts the app calls), used by the tests and the start command.
package erpserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The ERP's data, copied into memory from erp-data.json at start. Each top-level array of the
 * file is a table (cangku, users, kuan, spxx, stock, vips, sales, ...). Calls that store things
 * change only this copy.
 *
 * Sales, allocations and purchase receipts (inStock) in the file give their day as "daysAgo" (and a sale its "time"); at load
 * they get a real date, sales in "XSDate" (yyyy-MM-dd HH:mm:ss), allocations in "BillDate"
 * (yyyy-MM-dd), so that today's and this month's figures are computed from the data.
 * Allocation StateID: "0" not sent yet, "1" sent out (on the way), "2" received.
 */
public class ErpData {

    public static final String DEFAULT_FILE = "stubs/erp-server/erp-data.json";

    private final JsonObject root;

    private ErpData(JsonObject root) {
        this.root = root;
        for (JsonElement e : table("sales")) {
            JsonObject sale = e.getAsJsonObject();
            if (sale.has("daysAgo")) {
                String time = sale.has("time") ? str(sale, "time") : "12:00:00";
                sale.addProperty("XSDate", dayOffset(-sale.get("daysAgo").getAsInt()) + " " + time);
                sale.remove("daysAgo");
                sale.remove("time");
            }
        }
        for (JsonElement e : table("allocations")) {
            JsonObject bill = e.getAsJsonObject();
            if (bill.has("daysAgo")) {
                bill.addProperty("BillDate", dayOffset(-bill.get("daysAgo").getAsInt()));
                bill.remove("daysAgo");
            }
        }
        for (JsonElement e : table("inStock")) {
            JsonObject bill = e.getAsJsonObject();
            if (bill.has("daysAgo")) {
                bill.addProperty("StockDate", dayOffset(-bill.get("daysAgo").getAsInt()));
                bill.remove("daysAgo");
            }
        }
    }

    /** Reads the file named by the system property erp.data, else stubs/erp-server/erp-data.json. */
    public static ErpData load() throws IOException {
        File file = new File(System.getProperty("erp.data", DEFAULT_FILE));
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        return new ErpData(JsonParser.parseString(text).getAsJsonObject());
    }

    /** Puts the data back as the file has it, dropping what calls stored since. */
    public void reset() throws IOException {
        JsonObject fresh = load().root;
        for (String key : new java.util.ArrayList<String>(root.keySet())) {
            root.remove(key);
        }
        for (java.util.Map.Entry<String, JsonElement> e : fresh.entrySet()) {
            root.add(e.getKey(), e.getValue());
        }
    }

    /** The live table (created empty when the file has none). */
    public JsonArray table(String name) {
        if (!root.has(name) || !root.get(name).isJsonArray()) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    /** A top-level object of the file (account, config, update), created empty when missing. */
    public JsonObject section(String name) {
        if (!root.has(name) || !root.get(name).isJsonObject()) {
            root.add(name, new JsonObject());
        }
        return root.getAsJsonObject(name);
    }

    /** The first row of a table whose key has the given value, or null. */
    public JsonObject find(String table, String key, String value) {
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (str(row, key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** One more than the largest numeric ID of the table. */
    public int nextId(String table) {
        int max = 0;
        for (JsonElement e : table(table)) {
            max = Math.max(max, (int) num(e.getAsJsonObject(), "ID"));
        }
        return max + 1;
    }

    public JsonObject user(String loginId) {
        return find("users", "LoginID", loginId);
    }

    /** The user for a typed login name: the user number (any letter case) or the LoginID. */
    public JsonObject userByLogin(String usrid) {
        for (JsonElement e : table("users")) {
            JsonObject user = e.getAsJsonObject();
            if (str(user, "UserNO").equalsIgnoreCase(usrid) || str(user, "LoginID").equals(usrid)) {
                return user;
            }
        }
        return null;
    }

    public JsonObject store(String ckid) {
        return find("cangku", "ID", ckid);
    }

    /** The stores a user may use, in the order of the cangku table. */
    public List<JsonObject> userStores(JsonObject user) {
        List<JsonObject> stores = new ArrayList<JsonObject>();
        if (user == null || !user.has("stores")) {
            return stores;
        }
        JsonArray ids = user.getAsJsonArray("stores");
        for (JsonElement e : table("cangku")) {
            JsonObject store = e.getAsJsonObject();
            if (ids.contains(new JsonPrimitive(str(store, "ID")))) {
                stores.add(store);
            }
        }
        return stores;
    }

    /**
     * The stores a CKID stands for, within the user's stores: "-3" all of them, "-1" the direct
     * ones (khName 直营), "-2" the franchise ones, a group/area ID the stores of that group, else
     * the one store. Null when the CKID names nothing.
     */
    public List<JsonObject> storesFor(String ckid, JsonObject user) {
        List<JsonObject> mine = userStores(user);
        List<JsonObject> result = new ArrayList<JsonObject>();
        if ("-3".equals(ckid) || "-1".equals(ckid) || "-2".equals(ckid)) {
            for (JsonObject store : mine) {
                boolean direct = "直营".equals(str(store, "khName"));
                if ("-3".equals(ckid) || ("-1".equals(ckid) && direct) || ("-2".equals(ckid) && !direct)) {
                    result.add(store);
                }
            }
            return result;
        }
        JsonObject store = store(ckid);
        if (store != null) {
            result.add(store);
            return result;
        }
        if (find("groups", "ID", ckid) != null) {
            for (JsonObject s : mine) {
                if (str(s, "GroupID").equals(ckid)) {
                    result.add(s);
                }
            }
            return result;
        }
        return null;
    }

    /** The name shown for a CKID: the store's or group's name, or the name of the pseudo entry. */
    public String storesName(String ckid) {
        if ("-3".equals(ckid)) {
            return "所有仓库";
        } else if ("-2".equals(ckid)) {
            return "所有加盟仓库";
        } else if ("-1".equals(ckid)) {
            return "所有直营仓库";
        }
        JsonObject store = store(ckid);
        if (store != null) {
            return str(store, "name");
        }
        JsonObject group = find("groups", "ID", ckid);
        return group != null ? str(group, "name") : "";
    }

    public static boolean contains(List<JsonObject> stores, String ckid) {
        for (JsonObject store : stores) {
            if (str(store, "ID").equals(ckid)) {
                return true;
            }
        }
        return false;
    }

    /** Sum of Qty*SalePrice over a sale's lines. */
    public static double saleTotal(JsonObject sale) {
        double total = 0;
        for (JsonElement e : sale.getAsJsonArray("Lines")) {
            JsonObject line = e.getAsJsonObject();
            total += num(line, "Qty") * num(line, "SalePrice");
        }
        return total;
    }

    /** Sum of Qty over the lines of a sale or a bill. */
    public static double linesQty(JsonObject bill) {
        double qty = 0;
        for (JsonElement e : bill.getAsJsonArray("Lines")) {
            qty += num(e.getAsJsonObject(), "Qty");
        }
        return qty;
    }

    // ---- small helpers for all method classes ----

    /** A value as text: "" when missing or null, the JSON text for objects and arrays. */
    public static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A value as a number: 0 when missing or not a number. */
    public static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A param that the app sends as a JSON string (NewParam, inparam, aMember ...), parsed. */
    public static JsonElement parsed(JsonObject params, String key) {
        JsonElement e = params.get(key);
        if (e != null && e.isJsonPrimitive()) {
            return JsonParser.parseString(e.getAsString());
        }
        return e;
    }

    public static JsonObject message(int id, String str) {
        JsonObject result = new JsonObject();
        result.addProperty("MessageID", id);
        result.addProperty("MessageStr", str);
        return result;
    }

    public static JsonObject ok(JsonElement resultData) {
        JsonObject result = message(1, "查询成功");
        result.add("ResultData", resultData);
        return result;
    }

    public static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** A quantity as text, without ".0" for whole numbers. */
    public static String qty(double value) {
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }

    public static String today() {
        return dayOffset(0);
    }

    /** yyyy-MM-dd of today plus the given number of days. */
    public static String dayOffset(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    /** The parameters of a URL's raw query, decoded. */
    public static Map<String, String> query(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new LinkedHashMap<String, String>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
