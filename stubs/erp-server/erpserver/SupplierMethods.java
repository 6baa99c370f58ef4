// Stand-in for the shop's ERP server (and the other outside hosts the app calls), used by the tests and the start command.
package erpserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Suppliers ("providers" table): the supplier list and search (SupplierManagerActivity, and the
 * supplier choice of the purchase receipts, PurchaseInOutActivity). Suppliers belong to the whole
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
}
