// Stand-in for the shop's ERP server (and the other outside hosts the app calls), used by the tests and the start command.
package erpserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The calls of the store selection screen (ActivityWarehouseSelection): the shop areas and the
 * user's permissions.
 */
class StoreMethods {

    private final ErpServer server;
    private final ErpData data;

    StoreMethods(ErpServer server) {
        this.server = server;
        this.data = server.data();
    }

    void register() {
        server.addMethod("SVR_Cloud.GetShopArea", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return getShopArea(params);
            }
        });
        server.addMethod("SVR_Cloud.CLoud_Check_Qx", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return checkQx(params);
            }
        });
    }

    /** params: loginid. ResultData [{id,name}]: the groups (areas) that hold the user's stores. */
    JsonObject getShopArea(JsonObject params) {
        JsonObject user = data.user(ErpData.str(params, "loginid"));
        if (user == null) {
            return ErpData.message(-1, "用户不存在");
        }
        List<String> seen = new ArrayList<String>();
        JsonArray areas = new JsonArray();
        for (JsonObject store : data.userStores(user)) {
            String groupId = ErpData.str(store, "GroupID");
            JsonObject group = data.find("groups", "ID", groupId);
            if (group != null && !seen.contains(groupId)) {
                seen.add(groupId);
                JsonObject area = new JsonObject();
                area.addProperty("id", groupId);
                area.addProperty("name", ErpData.str(group, "name"));
                areas.add(area);
            }
        }
        return ErpData.ok(areas);
    }

    /** params: UserID. ResultData [{qxid,qxname,qxvalue}]: every permission, "1" granted, "0" not. */
    JsonObject checkQx(JsonObject params) {
        JsonObject user = data.user(ErpData.str(params, "UserID"));
        if (user == null) {
            return ErpData.message(-1, "用户不存在");
        }
        JsonObject granted = user.has("qx") ? user.getAsJsonObject("qx") : new JsonObject();
        JsonArray rows = new JsonArray();
        for (JsonElement e : data.table("permissions")) {
            JsonObject permission = e.getAsJsonObject();
            String id = ErpData.str(permission, "qxid");
            JsonObject row = new JsonObject();
            row.addProperty("qxid", id);
            row.addProperty("qxname", ErpData.str(permission, "qxname"));
            row.addProperty("qxvalue", granted.has(id) ? ErpData.str(granted, id) : "0");
            rows.add(row);
        }
        return ErpData.ok(rows);
    }
}
