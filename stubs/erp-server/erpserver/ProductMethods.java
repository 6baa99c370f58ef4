// Stand-in for the shop's ERP server (and the other outside hosts the app calls), used by the tests and the start command.
package erpserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Product management (ClothingClassManagerActivity, SyscodeEditActivity): the lists the product
 * form picks from, a kuan loaded for editing, the barcodes of its colours and sizes, and saving a
 * new or changed kuan. A saved kuan goes into the tables StockMethods reads ("kuan", and "spxx" a
 * row per colour and size), so the goods query lists it at once.
 */
class ProductMethods {

    /** aType of CloudNew_BasicInfo_Query: the table it lists and the column of its names. */
    private static final Map<String, String[]> LISTS = new LinkedHashMap<String, String[]>();

    static {
        LISTS.put("1", new String[]{"colors", "name"});
        LISTS.put("2", new String[]{"sizes", "name"});
        LISTS.put("3", new String[]{"compositions", "name"});
        LISTS.put("4", new String[]{"years", "name"});
        LISTS.put("5", new String[]{"seasons", "name"});
        LISTS.put("6", new String[]{"brands", "name"});
        LISTS.put("8", new String[]{"standards", "name"});
        LISTS.put("16", new String[]{"providers", "PI_PName"});
    }

    private final ErpServer server;
    private final ErpData data;
    private final StockMethods stock;

    ProductMethods(ErpServer server) {
        this.server = server;
        this.data = server.data();
        this.stock = new StockMethods(server);
    }

    void register() {
        // the categories (aType 7) are StockMethods' table
        server.addMethod("SVR_Cloud.CloudNew_BasicInfo_Query", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return "7".equals(ErpData.str(params, "aType")) ? stock.basicInfo(params) : basicInfo(params);
            }
        });
        server.addMethod("SVR_Cloud.Cloud_KuanUpdateGet", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return kuanForEdit(params);
            }
        });
        server.addMethod("SVR_Cloud.Cloud_Syscode", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return barcodes(params);
            }
        });
        server.addMethod("SVR_Cloud.CloudNew_Function_TY", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return saveKuan(params);
            }
        });
    }

    // ---- the lists of the form ----

    /**
     * params: aType, aWhere, userid. aType 1 colours, 2 sizes, 3 compositions, 4 years, 5 seasons,
     * 6 brands, 8 standards, 16 suppliers: ResultData [{id, name, bsf, parent_id}]; 18 colours and
     * 19 sizes by group: [{zid, zname, TextInfo (the group's [{id, name, bsf}] as a JSON string)}].
     */
    JsonObject basicInfo(JsonObject params) {
        String type = ErpData.str(params, "aType");
        JsonArray rows = new JsonArray();
        if ("18".equals(type) || "19".equals(type)) {
            boolean colours = "18".equals(type);
            for (JsonElement e : data.table(colours ? "colorGroups" : "sizeGroups")) {
                JsonObject group = e.getAsJsonObject();
                JsonArray members = new JsonArray();
                for (JsonElement id : group.getAsJsonArray(colours ? "colors" : "sizes")) {
                    members.add(listRow(data.find(colours ? "colors" : "sizes", "ID", id.getAsString()), "name"));
                }
                JsonObject row = new JsonObject();
                row.addProperty("zid", ErpData.str(group, "ID"));
                row.addProperty("zname", ErpData.str(group, "name"));
                row.addProperty("TextInfo", members.toString());
                rows.add(row);
            }
            return ErpData.ok(rows);
        }
        String[] list = LISTS.get(type);
        if (list == null) {
            return ErpData.message(-1, "不支持的资料类型 " + type);
        }
        for (JsonElement e : data.table(list[0])) {
            rows.add(listRow(e.getAsJsonObject(), list[1]));
        }
        return ErpData.ok(rows);
    }

    private static JsonObject listRow(JsonObject item, String nameKey) {
        JsonObject row = new JsonObject();
        row.addProperty("id", ErpData.str(item, "ID"));
        row.addProperty("name", ErpData.str(item, nameKey));
        String code = ErpData.str(item, "code");
        row.addProperty("bsf", code.length() > 0 ? code : ErpData.str(item, "ID"));
        row.addProperty("parent_id", "0");
        return row;
    }

    // ---- one kuan for editing ----

    /**
     * params: NewParam = "{kuanid}". ResultData {kuaninfo [the kuan], yscmarray [its items {ID,
     * Syscode, IsAuto, ZBID, KUANID, YSID, SPYS, CMID, SPCM, YSZID, CMZID}], spys [its colours {id,
     * name}], spcm [its sizes {id, name}]}.
     */
    JsonObject kuanForEdit(JsonObject params) {
        JsonElement param = ErpData.parsed(params, "NewParam");
        String kuanId = param != null && param.isJsonObject() ? ErpData.str(param.getAsJsonObject(), "kuanid") : "";
        JsonObject kuan = data.find("kuan", "ID", kuanId);
        if (kuan == null) {
            return ErpData.message(-1, "商品不存在");
        }
        double unit = ErpData.num(kuan, "UnitPrice");
        String yearId = idOf("years", ErpData.str(kuan, "SPYear"), ErpData.str(kuan, "YearID"));
        String cfId = idOf("compositions", ErpData.str(kuan, "SPCF"), ErpData.str(kuan, "CFID"));
        JsonObject info = new JsonObject();
        info.addProperty("kuanid", kuanId);
        info.addProperty("id", kuanId);
        info.addProperty("kuan", ErpData.str(kuan, "KuanName"));
        info.addProperty("spname", ErpData.str(kuan, "SPname"));
        info.addProperty("lbid", ErpData.str(kuan, "LBID"));
        info.addProperty("splb", name("categories", ErpData.str(kuan, "LBID")));
        info.addProperty("ppid", ErpData.str(kuan, "PPID"));
        info.addProperty("sppp", name("brands", ErpData.str(kuan, "PPID")));
        info.addProperty("jjid", ErpData.str(kuan, "JJID"));
        info.addProperty("spjj", name("seasons", ErpData.str(kuan, "JJID")));
        info.addProperty("cfid", cfId);
        info.addProperty("spcf", ErpData.str(kuan, "SPCF"));
        info.addProperty("yearid", yearId);
        info.addProperty("spyear", ErpData.str(kuan, "SPYear"));
        info.addProperty("providerid", ErpData.str(kuan, "ProviderID"));
        info.addProperty("spprovider", ErpData.str(data.find("providers", "ID", ErpData.str(kuan, "ProviderID")), "PI_PName"));
        info.addProperty("zxstandardid", ErpData.str(kuan, "ZXStandardID"));
        info.addProperty("spzxstandard", name("standards", ErpData.str(kuan, "ZXStandardID")));
        info.addProperty("attribute", ErpData.str(kuan, "Attribute"));
        info.addProperty("spunit", ErpData.str(kuan, "SPUnit"));
        info.addProperty("spnote", ErpData.str(kuan, "SPNote"));
        info.addProperty("sp_unitprice", ErpData.money(unit));
        info.addProperty("sp_saleprice", ErpData.money(ErpData.num(kuan, "SalePrice")));
        info.addProperty("sp_pfprice", ErpData.money(ErpData.num(kuan, "GuestPrice")));
        info.addProperty("sp_costprice2", ErpData.money(ErpData.num(kuan, "CostPrice")));
        info.addProperty("saleagio", ErpData.money(unit == 0 ? 0 : ErpData.num(kuan, "SalePrice") / unit));
        info.addProperty("pfagio", ErpData.money(unit == 0 ? 0 : ErpData.num(kuan, "GuestPrice") / unit));
        info.addProperty("cost_agio", ErpData.money(unit == 0 ? 0 : ErpData.num(kuan, "CostPrice") / unit));
        info.addProperty("imgurl", data.find("photos", "spid", kuanId) != null ? "/img?aType=-1&scale=0&kuanid=" + kuanId : "");
        info.addProperty("createdate", ErpData.str(kuan, "CreateDate"));
        info.addProperty("ph", "");
        info.addProperty("kcnote", "");

        JsonArray items = new JsonArray();
        Map<String, String> colours = new LinkedHashMap<String, String>();
        Map<String, String> sizes = new LinkedHashMap<String, String>();
        for (JsonElement e : data.table("spxx")) {
            JsonObject spxx = e.getAsJsonObject();
            if (!kuanId.equals(ErpData.str(spxx, "KuanID"))) {
                continue;
            }
            JsonObject item = item(ErpData.str(spxx, "SysCode"), "0", kuanId, ErpData.str(spxx, "YSID"), ErpData.str(spxx, "CMID"));
            item.addProperty("ID", ErpData.str(spxx, "ID"));
            items.add(item);
            colours.put(item.get("YSID").getAsString(), item.get("SPYS").getAsString());
            sizes.put(item.get("CMID").getAsString(), item.get("SPCM").getAsString());
        }
        if (items.size() > 0) {
            JsonObject first = items.get(0).getAsJsonObject();
            info.addProperty("yszid", ErpData.str(first, "YSZID"));
            info.addProperty("cmzid", ErpData.str(first, "CMZID"));
        } else {
            info.addProperty("yszid", "");
            info.addProperty("cmzid", "");
        }
        JsonArray kuaninfo = new JsonArray();
        kuaninfo.add(info);
        JsonObject result = new JsonObject();
        result.add("kuaninfo", kuaninfo);
        result.add("yscmarray", items);
        result.add("spys", idNames(colours));
        result.add("spcm", idNames(sizes));
        return ErpData.ok(result);
    }

    // ---- barcodes ----

    /**
     * params: Kuan (the kuan number), PP (brand), aMemYS / aMemCM (JSON strings [{ID}] of the
     * colours and sizes). ResultData: an item per colour and size {Syscode, IsAuto, ZBID, KUANID,
     * YSID, SPYS, CMID, SPCM}: the barcode the kuan's item already has ("0"), else the kuan number,
     * the colour's code and the size ("1", made here).
     */
    JsonObject barcodes(JsonObject params) {
        String kuanName = ErpData.str(params, "Kuan").trim();
        if (kuanName.length() == 0) {
            return ErpData.message(-1, "款号不能为空");
        }
        JsonObject kuan = data.find("kuan", "KuanName", kuanName);
        String kuanId = ErpData.str(kuan, "ID");
        JsonArray rows = new JsonArray();
        for (String ysid : ids(ErpData.parsed(params, "aMemYS"))) {
            for (String cmid : ids(ErpData.parsed(params, "aMemCM"))) {
                if (data.find("colors", "ID", ysid) == null || data.find("sizes", "ID", cmid) == null) {
                    return ErpData.message(-1, "颜色或尺码不存在");
                }
                JsonObject spxx = kuan == null ? null : itemOf(kuanId, ysid, cmid);
                rows.add(spxx != null ? item(ErpData.str(spxx, "SysCode"), "0", kuanId, ysid, cmid)
                        : item(code(kuanName, ysid, cmid), "1", kuanId, ysid, cmid));
            }
        }
        return ErpData.ok(rows);
    }

    // ---- saving ----

    /**
     * params: aMethodID ("8" a new kuan, "9" a change of kuan aParam.id), aOprUserID, LoginID,
     * aParam (a JSON string {id, kuan, spname, lbid, ppid, jjid, cfid, yearid, providerid,
     * zxstandardid, attribute, spunit, sp_unitprice, sp_saleprice, sp_pfprice, sp_costprice, spnote,
     * kuanimg (Base64), YSZID, CMZID, ysarray [{id}], cmarray [{id}], yscmarray [{ID, Syscode, YSID,
     * CMID, ...}]}). Stores the kuan and an item for each of its colours and sizes (the barcodes of
     * yscmarray, made as Cloud_Syscode makes them where it has none), and a picture in "photos".
     * The kuan number and the barcodes must not belong to another kuan. ResultData {ID} of the
     * kuan.
     */
    JsonObject saveKuan(JsonObject params) {
        if (data.user(ErpData.str(params, "aOprUserID")) == null) {
            return ErpData.message(-1, "用户不存在");
        }
        String method = ErpData.str(params, "aMethodID");
        if (!"8".equals(method) && !"9".equals(method)) {
            return ErpData.message(-1, "不支持的操作 " + method);
        }
        JsonObject p = ErpData.parsed(params, "aParam").getAsJsonObject();
        String kuanName = ErpData.str(p, "kuan").trim();
        if (kuanName.length() == 0 || ErpData.str(p, "spname").trim().length() == 0) {
            return ErpData.message(-1, "款号和商品名称不能为空");
        }
        if (data.find("categories", "ID", ErpData.str(p, "lbid")) == null
                || data.find("brands", "ID", ErpData.str(p, "ppid")) == null
                || data.find("seasons", "ID", ErpData.str(p, "jjid")) == null) {
            return ErpData.message(-1, "类别、品牌或季节不存在");
        }
        JsonObject kuan;
        if ("8".equals(method)) {
            kuan = new JsonObject();
            kuan.addProperty("ID", String.valueOf(data.nextId("kuan")));
            kuan.addProperty("CreateDate", ErpData.today());
        } else {
            kuan = data.find("kuan", "ID", ErpData.str(p, "id"));
            if (kuan == null) {
                return ErpData.message(-1, "商品不存在");
            }
        }
        String kuanId = ErpData.str(kuan, "ID");
        JsonObject same = data.find("kuan", "KuanName", kuanName);
        if (same != null && !kuanId.equals(ErpData.str(same, "ID"))) {
            return ErpData.message(-1, "款号" + kuanName + "已存在");
        }

        // the kuan's items: the barcodes chosen in the barcode screen, by colour and size
        Map<String, JsonObject> chosen = new LinkedHashMap<String, JsonObject>();
        JsonArray yscm = p.has("yscmarray") ? p.getAsJsonArray("yscmarray") : new JsonArray();
        for (JsonElement e : yscm) {
            JsonObject item = e.getAsJsonObject();
            chosen.put(ErpData.str(item, "YSID") + "/" + ErpData.str(item, "CMID"), item);
        }
        List<String[]> items = new ArrayList<String[]>();
        List<String> codes = new ArrayList<String>();
        for (String ysid : ids(p.get("ysarray"))) {
            for (String cmid : ids(p.get("cmarray"))) {
                if (data.find("colors", "ID", ysid) == null || data.find("sizes", "ID", cmid) == null) {
                    return ErpData.message(-1, "颜色或尺码不存在");
                }
                JsonObject item = chosen.get(ysid + "/" + cmid);
                JsonObject spxx = itemOf(kuanId, ysid, cmid);
                String code = item != null && ErpData.str(item, "Syscode").trim().length() > 0
                        ? ErpData.str(item, "Syscode").trim()
                        : spxx != null ? ErpData.str(spxx, "SysCode") : code(kuanName, ysid, cmid);
                JsonObject other = data.find("spxx", "SysCode", code);
                if ((other != null && !kuanId.equals(ErpData.str(other, "KuanID"))) || codes.contains(code)) {
                    return ErpData.message(-1, "条码" + code + "已被使用");
                }
                codes.add(code);
                items.add(new String[]{ysid, cmid, code});
            }
        }
        if (items.isEmpty()) {
            return ErpData.message(-1, "请选择颜色和尺码");
        }
        byte[] picture;
        try {
            picture = Base64.getMimeDecoder().decode(ErpData.str(p, "kuanimg"));
        } catch (IllegalArgumentException e) {
            return ErpData.message(-1, "图片格式不对");
        }

        double unit = ErpData.num(p, "sp_unitprice");
        kuan.addProperty("KuanName", kuanName);
        kuan.addProperty("SPname", ErpData.str(p, "spname").trim());
        kuan.addProperty("LBID", ErpData.str(p, "lbid"));
        kuan.addProperty("PPID", ErpData.str(p, "ppid"));
        kuan.addProperty("JJID", ErpData.str(p, "jjid"));
        kuan.addProperty("YearID", ErpData.str(p, "yearid"));
        kuan.addProperty("SPYear", name("years", ErpData.str(p, "yearid")));
        // login version 1 sends the composition's ID, version 0 its text
        JsonObject composition = data.find("compositions", "ID", ErpData.str(p, "cfid"));
        kuan.addProperty("CFID", composition != null ? ErpData.str(p, "cfid") : "");
        if (composition != null || ErpData.str(p, "cfid").length() > 0) {
            kuan.addProperty("SPCF", composition != null ? ErpData.str(composition, "name") : ErpData.str(p, "cfid"));
        }
        kuan.addProperty("ProviderID", ErpData.str(p, "providerid"));
        kuan.addProperty("ZXStandardID", ErpData.str(p, "zxstandardid"));
        kuan.addProperty("Attribute", ErpData.str(p, "attribute"));
        kuan.addProperty("SPUnit", ErpData.str(p, "spunit"));
        kuan.addProperty("SPNote", ErpData.str(p, "spnote"));
        kuan.addProperty("UnitPrice", unit);
        kuan.addProperty("SalePrice", p.has("sp_saleprice") ? ErpData.num(p, "sp_saleprice") : unit * agio(p, "myagio"));
        kuan.addProperty("GuestPrice", ErpData.num(p, "sp_pfprice"));
        kuan.addProperty("CostPrice", ErpData.num(p, "sp_costprice"));
        if ("8".equals(method)) {
            data.table("kuan").add(kuan);
        }
        for (String[] item : items) {
            JsonObject spxx = itemOf(kuanId, item[0], item[1]);
            if (spxx == null) {
                spxx = new JsonObject();
                spxx.addProperty("ID", String.valueOf(data.nextId("spxx")));
                spxx.addProperty("KuanID", kuanId);
                spxx.addProperty("YSID", item[0]);
                spxx.addProperty("CMID", item[1]);
                data.table("spxx").add(spxx);
            }
            spxx.addProperty("SysCode", item[2]);
        }
        if (picture.length > 0) {
            JsonObject photo = data.find("photos", "spid", kuanId);
            if (photo == null) {
                photo = new JsonObject();
                photo.addProperty("spid", kuanId);
                data.table("photos").add(photo);
            }
            photo.addProperty("photo", Base64.getEncoder().encodeToString(picture));
            photo.addProperty("time", ErpData.now());
        }
        JsonObject id = new JsonObject();
        id.addProperty("ID", kuanId);
        JsonObject result = ErpData.message(1, "8".equals(method) ? "新增商品成功" : "修改商品成功");
        result.add("ResultData", id);
        return result;
    }

    // ---- helpers ----

    /** An item of the barcode lists: {Syscode, IsAuto, ZBID, KUANID, YSID, SPYS, CMID, SPCM, YSZID, CMZID}. */
    private JsonObject item(String code, String isAuto, String kuanId, String ysid, String cmid) {
        JsonObject row = new JsonObject();
        row.addProperty("Syscode", code);
        row.addProperty("IsAuto", isAuto);
        row.addProperty("ZBID", "0");
        row.addProperty("KUANID", kuanId);
        row.addProperty("YSID", ysid);
        row.addProperty("SPYS", name("colors", ysid));
        row.addProperty("CMID", cmid);
        row.addProperty("SPCM", name("sizes", cmid));
        row.addProperty("YSZID", groupOf("colorGroups", "colors", ysid));
        row.addProperty("CMZID", groupOf("sizeGroups", "sizes", cmid));
        return row;
    }

    /** A new barcode: the kuan number, the colour's code and the size, e.g. T2401 + 01 + M. */
    private String code(String kuanName, String ysid, String cmid) {
        return kuanName + ErpData.str(data.find("colors", "ID", ysid), "code") + name("sizes", cmid);
    }

    private JsonObject itemOf(String kuanId, String ysid, String cmid) {
        for (JsonElement e : data.table("spxx")) {
            JsonObject spxx = e.getAsJsonObject();
            if (kuanId.equals(ErpData.str(spxx, "KuanID")) && ysid.equals(ErpData.str(spxx, "YSID"))
                    && cmid.equals(ErpData.str(spxx, "CMID"))) {
                return spxx;
            }
        }
        return null;
    }

    /** The IDs of a list [{ID}] or [{id}] (also given as a JSON string). */
    private static List<String> ids(JsonElement list) {
        List<String> ids = new ArrayList<String>();
        if (list != null && list.isJsonPrimitive()) {
            list = com.google.gson.JsonParser.parseString(list.getAsString());
        }
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                ids.add(o.has("ID") ? ErpData.str(o, "ID") : ErpData.str(o, "id"));
            }
        }
        return ids;
    }

    private String groupOf(String groups, String members, String id) {
        for (JsonElement e : data.table(groups)) {
            if (e.getAsJsonObject().getAsJsonArray(members).contains(new JsonPrimitive(id))) {
                return ErpData.str(e.getAsJsonObject(), "ID");
            }
        }
        return "";
    }

    /** The stored ID, else the ID of the row of this name (the data file's kuans keep only names). */
    private String idOf(String table, String name, String stored) {
        return stored.length() > 0 ? stored : ErpData.str(data.find(table, "name", name), "ID");
    }

    private static double agio(JsonObject p, String key) {
        double agio = ErpData.num(p, key);
        return agio == 0 ? 1 : agio;
    }

    private static JsonArray idNames(Map<String, String> rows) {
        JsonArray array = new JsonArray();
        for (Map.Entry<String, String> e : rows.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("id", e.getKey());
            row.addProperty("name", e.getValue());
            array.add(row);
        }
        return array;
    }

    private String name(String table, String id) {
        return ErpData.str(data.find(table, "ID", id), "name");
    }
}
