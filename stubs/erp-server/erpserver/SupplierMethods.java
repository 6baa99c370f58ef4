// Stand-in for the shop's ERP server (and the other outside hosts the app calls), used by the tests and the start command.
package erpserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Suppliers ("providers" table): the supplier list and search (SupplierManagerActivity, and the
 * supplier choice of the purchase receipts, PurchaseInOutActivity), adding, changing and deleting
 * a supplier (SupplierModifyActivity, SupplierManagerActivity). Suppliers belong to the whole
 * shop, so no store narrows the list.
 */
class SupplierMethods {

    /** The keys of a supplier row, as SupplierItemBean and ProviderInfoResp read them. */
    static final String[] FIELDS = {"ID", "PI_NO", "PI_PName", "BSF", "PI_PYM", "PI_Type", "PI_PTType", "PT_TypeName",
            "PI_Tel", "PI_Fax", "PI_Email", "PI_Web", "PI_Address", "PI_UName", "PI_UTel", "PI_UPhone", "PI_UEmail",
            "PI_UJob", "PI_Memo", "PI_Charter", "PI_deputy", "PI_BankName", "PI_CardName", "PI_Balance", "PI_Private",
            "PI_PCk", "PI_DeliveryType", "PI_payDate", "PI_credit", "PI_Agio", "PriceId", "AccountID",
            "InitializeMoney", "InitializeTime", "IsUnifiedAgio", "IsStart", "PI_Operation", "PI_CUser", "PI_CDate",
            "PI_MUser", "PI_MDate"};

    private final ErpServer server;
    private final ErpData data;

    SupplierMethods(ErpServer server) {
        this.server = server;
        this.data = server.data();
    }

    void register() {
        server.addMethod("SVR_Cloud.Cloud_Provider_Info_Query", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return query(params);
            }
        });
        server.addMethod("SVR_Cloud.Cloud_Provider_Info_ADD", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return add(params);
            }
        });
        server.addMethod("SVR_Cloud.Cloud_Provider_Info_UPdate", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return update(params);
            }
        });
        server.addMethod("SVR_Cloud.Cloud_Provider_Info_Del", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return delete(params);
            }
        });
    }

    /**
     * params: LikeEqual ("-1" all; else LikeEqualValue, when not empty, is looked for in the
     * supplier's number, name, identifier (BSF) and short spelling, any letter case), LikeEqualValue,
     * OrdType ("0": the table's order), aOprUserID. No paging is sent: every match in one reply.
     * ResultData: the suppliers with every key of FIELDS ("" where a row has none).
     */
    JsonObject query(JsonObject params) {
        String value = ErpData.str(params, "LikeEqualValue").trim().toLowerCase();
        boolean all = "-1".equals(ErpData.str(params, "LikeEqual")) || value.isEmpty();
        JsonArray rows = new JsonArray();
        for (JsonElement e : data.table("providers")) {
            JsonObject provider = e.getAsJsonObject();
            if (all || matches(provider, value)) {
                JsonObject row = new JsonObject();
                for (String key : FIELDS) {
                    row.addProperty(key, ErpData.str(provider, key));
                }
                rows.add(row);
            }
        }
        return ErpData.ok(rows);
    }

    private static boolean matches(JsonObject provider, String value) {
        return ErpData.str(provider, "PI_NO").toLowerCase().contains(value)
                || ErpData.str(provider, "PI_PName").toLowerCase().contains(value)
                || ErpData.str(provider, "BSF").toLowerCase().contains(value)
                || ErpData.str(provider, "PI_PYM").toLowerCase().contains(value);
    }

    /**
     * params: aMember {PI_NO, PI_PName, BSF, PI_UName, PI_UPhone, PI_Address, PI_Memo, PI_PTType,
     * ... as the FIELDS, and PI_CardNO}, aOprUserID. A name is needed, and a number must not be
     * another supplier's. The supplier gets the next ID, is created by aOprUserID now, and
     * PT_TypeName is the name another supplier of its PI_PTType has.
     */
    JsonObject add(JsonObject params) {
        JsonObject member = ErpData.parsed(params, "aMember").getAsJsonObject();
        String refused = refused(member, null);
        if (refused != null) {
            return ErpData.message(-1, refused);
        }
        JsonObject provider = new JsonObject();
        provider.addProperty("ID", String.valueOf(data.nextId("providers")));
        copy(member, provider);
        provider.addProperty("PI_CUser", ErpData.str(params, "aOprUserID"));
        provider.addProperty("PI_CDate", ErpData.now());
        provider.addProperty("PI_MUser", "");
        provider.addProperty("PI_MDate", "");
        provider.addProperty("PI_Operation", "1");
        data.table("providers").add(provider);
        return ErpData.message(1, "新增供应商成功");
    }

    /**
     * params: aMember {ID, and the fields as for add}, aOprUserID. The supplier must exist; the
     * same checks as for add. Its fields take the sent values, but its ID, creator, creation date
     * and balance (kept by the bills) stay; PI_MUser/PI_MDate record the change.
     */
    JsonObject update(JsonObject params) {
        JsonObject member = ErpData.parsed(params, "aMember").getAsJsonObject();
        JsonObject provider = data.find("providers", "ID", ErpData.str(member, "ID"));
        if (provider == null) {
            return ErpData.message(-1, "供应商不存在");
        }
        String refused = refused(member, provider);
        if (refused != null) {
            return ErpData.message(-1, refused);
        }
        String user = ErpData.str(provider, "PI_CUser");
        String date = ErpData.str(provider, "PI_CDate");
        String balance = ErpData.str(provider, "PI_Balance");
        copy(member, provider);
        provider.addProperty("PI_CUser", user);
        provider.addProperty("PI_CDate", date);
        provider.addProperty("PI_Balance", balance);
        provider.addProperty("PI_MUser", ErpData.str(params, "aOprUserID"));
        provider.addProperty("PI_MDate", ErpData.now());
        provider.addProperty("PI_Operation", "0");
        return ErpData.message(1, "修改供应商成功");
    }

    /**
     * params: ID, aOprUserID. The supplier must exist, and no purchase receipt (inStock ProviderID)
     * may name it.
     */
    JsonObject delete(JsonObject params) {
        String id = ErpData.str(params, "ID");
        JsonObject provider = data.find("providers", "ID", id);
        if (provider == null) {
            return ErpData.message(-1, "供应商不存在");
        }
        if (data.find("inStock", "ProviderID", id) != null) {
            return ErpData.message(-1, "供应商" + ErpData.str(provider, "PI_PName") + "已有采购单据，不能删除");
        }
        data.table("providers").remove(provider);
        return ErpData.message(1, "删除供应商成功");
    }

    /** Why a supplier record cannot be stored (no name, a number another supplier has), or null. */
    private String refused(JsonObject member, JsonObject self) {
        if (ErpData.str(member, "PI_PName").trim().isEmpty()) {
            return "供应商名称不能为空";
        }
        String no = ErpData.str(member, "PI_NO").trim();
        JsonObject used = no.isEmpty() ? null : data.find("providers", "PI_NO", no);
        if (used != null && used != self) {
            return "供应商编号" + no + "已被" + ErpData.str(used, "PI_PName") + "使用";
        }
        return null;
    }

    /** The sent fields (all FIELDS but ID, and PI_CardNO) into the row, PT_TypeName from PI_PTType. */
    private void copy(JsonObject member, JsonObject provider) {
        for (String key : FIELDS) {
            if (!"ID".equals(key) && !"PT_TypeName".equals(key) && member.has(key)) {
                provider.addProperty(key, ErpData.str(member, key).trim());
            }
        }
        if (member.has("PI_CardNO")) {
            provider.addProperty("PI_CardNO", ErpData.str(member, "PI_CardNO"));
        }
        String typeName = "";
        for (JsonElement e : data.table("providers")) {
            JsonObject other = e.getAsJsonObject();
            if (other != provider && ErpData.str(other, "PI_PTType").equals(ErpData.str(provider, "PI_PTType"))) {
                typeName = ErpData.str(other, "PT_TypeName");
            }
        }
        provider.addProperty("PT_TypeName", typeName);
    }
}
