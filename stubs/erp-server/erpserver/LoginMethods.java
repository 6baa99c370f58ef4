// Stand-in for the shop's ERP server (and the other outside hosts the app calls), used by the tests and the start command.
package erpserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The login gateway's ipsvr.Login, read by LoginUserInfo.parseLoginUserInfo. The licence fields
 * always refuse: ValidDate has passed, SoftType "1" (no licence), Func_sales "0".
 */
class LoginMethods {

    /** A date that has passed: the app's own expiry check then stops the login. */
    static final String VALID_DATE = "2020-01-01";
    static final String SOFT_TYPE = "1";
    static final String FUNC_SALES = "0";

    private final ErpServer server;
    private final ErpData data;

    LoginMethods(ErpServer server) {
        this.server = server;
        this.data = server.data();
    }

    void register() {
        server.addMethod("ipsvr.Login", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return login(params);
            }
        });
    }

    /** params: IPorGouID, Usrid, UsrPwd, ServiceID, limitcount. */
    JsonObject login(JsonObject params) {
        String account = ErpData.str(params, "IPorGouID").trim();
        if (!isThisAccount(account)) {
            return failed("2", "账号不存在，请检查IP或购买ID");
        }
        JsonObject user = data.userByLogin(ErpData.str(params, "Usrid").trim());
        if (user == null || !ErpData.str(user, "password").equals(ErpData.str(params, "UsrPwd"))) {
            return failed("1", "用户名或密码错误");
        }
        JsonArray loginCK = new JsonArray();
        List<JsonObject> stores = data.userStores(user);
        for (JsonObject store : stores) {
            JsonObject ck = new JsonObject();
            ck.addProperty("ID", ErpData.str(store, "ID"));
            ck.addProperty("name", ErpData.str(store, "name"));
            ck.addProperty("GroupID", ErpData.str(store, "GroupID"));
            ck.addProperty("GroupName", ErpData.str(store, "GroupName"));
            ck.addProperty("khID", ErpData.str(store, "khID"));
            ck.addProperty("khName", ErpData.str(store, "khName"));
            ck.addProperty("ckType", ErpData.str(store, "ckType"));
            loginCK.add(ck);
        }
        JsonObject accountData = data.section("account");
        JsonObject def2 = new JsonObject();
        def2.addProperty("erp_autocx", 0);

        JsonObject result = new JsonObject();
        result.addProperty("LoginOK", true);
        result.addProperty("ErrorIdx", "0");
        result.addProperty("ErrorStr", "登录成功");
        result.addProperty("GouID", ErpData.str(accountData, "GouID"));
        result.addProperty("LoginID", ErpData.str(user, "LoginID"));
        result.addProperty("LoginName", ErpData.str(user, "LoginName"));
        result.addProperty("LoginActor", ErpData.str(user, "LoginActor"));
        result.add("LoginCK", loginCK);
        result.addProperty("LoginQX", qxList(user));
        result.addProperty("Targeturl", server.url() + "/RPC");
        result.addProperty("TargetIP", "127.0.0.1");
        result.addProperty("TargetPort", String.valueOf(server.port()));
        result.addProperty("SoftID", "1");
        result.addProperty("SvrVer", ErpData.str(accountData, "SvrVer"));
        result.addProperty("LoginDatetime", ErpData.now());
        result.addProperty("RFIDCustomID", "");
        result.addProperty("SYS", "");
        result.addProperty("WXCustomID", "");
        result.addProperty("Func_pan", "0");
        result.addProperty("Func_unlimit15", "0");
        result.addProperty("ValidDate", VALID_DATE);
        result.addProperty("SoftType", SOFT_TYPE);
        result.addProperty("Func_sales", FUNC_SALES);
        result.addProperty("DEF2", def2.toString());
        return result;
    }

    /** The account is named by the buyer's ID (GouID) or by this server's own address. */
    private boolean isThisAccount(String account) {
        return account.equals(ErpData.str(data.section("account"), "GouID"))
                || account.equals("127.0.0.1") || account.equals("localhost")
                || account.equals("127.0.0.1:" + server.port());
    }

    /** The granted permission IDs, comma separated. */
    private static String qxList(JsonObject user) {
        StringBuilder sb = new StringBuilder();
        if (user.has("qx")) {
            for (String id : user.getAsJsonObject("qx").keySet()) {
                if (!"0".equals(ErpData.str(user.getAsJsonObject("qx"), id))) {
                    if (sb.length() > 0) {
                        sb.append(',');
                    }
                    sb.append(id);
                }
            }
        }
        return sb.toString();
    }

    private static JsonObject failed(String idx, String str) {
        JsonObject result = new JsonObject();
        result.addProperty("LoginOK", false);
        result.addProperty("ErrorIdx", idx);
        result.addProperty("ErrorStr", str);
        return result;
    }
}
