// Stand-in for the shop's ERP server (and the other outside hosts the app calls), used by the tests and the start command.
package erpserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * The hosts of the WeChat sign-in (WXLoginUtils, WXRegisterUtils), answered on their own paths:
 * <ul>
 * <li>the WeChat auth proxy (MyUrl.WX_SERVER_URL) POST /wechatLogin {code}: the WeChat user (table wxUsers)
 * who authorised and was given that code;</li>
 * <li>the sign-in server (MyUrl.JF_SERVER_URL) POST /UserLogin {WXUnionID | EntityID+WXUnionID, DeviceType}:
 * the accounts (wxAccounts) bound to a WeChat user, each with its company (wxEntities) and server, and a
 * token once one account is chosen (stored in wxTokens); POST /SuperUserNew: registers a company with its
 * super user bound to the WeChat user (appended to wxEntities and wxAccounts);</li>
 * <li>SvrBasic.Login2022 on the ERP (/RPC): logs in the account a token was given for.</li>
 * </ul>
 * The licence fields always refuse: a trial (trialuse_e "1") whose expiredate_e has passed, SoftType "1",
 * Func_sales "0".
 */
class WeChatHosts {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final ErpServer server;
    private final ErpData data;

    WeChatHosts(ErpServer server) {
        this.server = server;
        this.data = server.data();
    }

    void register(HttpServer http) {
        http.createContext("/wechatLogin", new JsonHandler() {
            @Override
            JsonObject answer(JsonObject request) {
                return wechatLogin(request);
            }
        });
        http.createContext("/UserLogin", new JsonHandler() {
            @Override
            JsonObject answer(JsonObject request) {
                return userLogin(request);
            }
        });
        http.createContext("/SuperUserNew", new JsonHandler() {
            @Override
            JsonObject answer(JsonObject request) {
                return superUserNew(request);
            }
        });
        server.addMethod("SvrBasic.Login2022", new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return login2022(params);
            }
        });
    }

    /** {code} -> the WeChat user given that code: unionid, openid, nickname, headimgurl; else WeChat's error. */
    JsonObject wechatLogin(JsonObject request) {
        JsonObject wxUser = data.find("wxUsers", "code", ErpData.str(request, "code"));
        JsonObject reply = new JsonObject();
        if (wxUser == null) {
            reply.addProperty("errcode", 40029);
            reply.addProperty("errmsg", "invalid code");
            return reply;
        }
        reply.addProperty("openid", ErpData.str(wxUser, "openid"));
        reply.addProperty("unionid", ErpData.str(wxUser, "unionid"));
        reply.addProperty("nickname", ErpData.str(wxUser, "nickname"));
        reply.addProperty("headimgurl", ErpData.str(wxUser, "headimgurl"));
        return reply;
    }

    /**
     * {WXUnionID} alone: the accounts bound to that WeChat user; with EntityID: that company's account.
     * One account: SeverityLevel "0" and a token for it. Several: SeverityLevel "1", no token, all of them
     * (the app asks which one and calls again with its EntityID).
     */
    JsonObject userLogin(JsonObject request) {
        String unionId = ErpData.str(request, "WXUnionID");
        String entityId = ErpData.str(request, "EntityID");
        List<JsonObject> accounts = new ArrayList<JsonObject>();
        for (JsonElement e : data.table("wxAccounts")) {
            JsonObject account = e.getAsJsonObject();
            if (ErpData.str(account, "WXUnionID").equals(unionId)
                    && (entityId.isEmpty() || ErpData.str(account, "EntityID").equals(entityId))) {
                accounts.add(account);
            }
        }
        if (accounts.isEmpty()) {
            return userLoginReply("0", "2", "该微信未绑定账号，请先注册", "", new JsonArray());
        }
        JsonArray contents = new JsonArray();
        for (JsonObject account : accounts) {
            contents.add(content(account));
        }
        if (accounts.size() > 1) {
            return userLoginReply("1", "1", "该微信绑定了多个账号，请选择", "", contents);
        }
        JsonObject account = accounts.get(0);
        JsonObject token = new JsonObject();
        token.addProperty("Token", UUID.randomUUID().toString().replace("-", ""));
        token.addProperty("EntityID", ErpData.str(account, "EntityID"));
        token.addProperty("EsaleID", ErpData.str(entity(account), "EsaleID"));
        token.addProperty("UserID", ErpData.str(account, "UserID"));
        token.addProperty("WXUnionID", unionId);
        token.addProperty("DeviceType", ErpData.str(request, "DeviceType"));
        token.addProperty("Time", ErpData.now());
        data.table("wxTokens").add(token);
        return userLoginReply("1", "0", "登录成功", ErpData.str(token, "Token"), contents);
    }

    /**
     * {SuperUserPhone, CompanyName, CompanyBusiness, CompanyScale, WXOpenID, WXImage, WXUnionID}: a new
     * company on trial, its super user bound to the WeChat user. Refused without a WeChat user, for a phone
     * already registered and for a WeChat user that already registered a company.
     */
    JsonObject superUserNew(JsonObject request) {
        String unionId = ErpData.str(request, "WXUnionID");
        String phone = ErpData.str(request, "SuperUserPhone");
        String companyName = ErpData.str(request, "CompanyName");
        if (unionId.isEmpty() || "none".equals(unionId)) {
            return result("0", "微信授权无效");
        }
        if (phone.isEmpty() || companyName.isEmpty()) {
            return result("0", "手机号和公司名称不能为空");
        }
        if (data.find("wxEntities", "phone_u", phone) != null) {
            return result("0", "该手机号已注册");
        }
        for (JsonElement e : data.table("wxAccounts")) {
            JsonObject account = e.getAsJsonObject();
            if (ErpData.str(account, "WXUnionID").equals(unionId) && "register".equals(ErpData.str(account, "UserSource"))) {
                return result("0", "该微信已注册过企业");
            }
        }
        int entityId = 0;
        for (JsonElement e : data.table("wxEntities")) {
            entityId = Math.max(entityId, (int) ErpData.num(e.getAsJsonObject(), "EntityID"));
        }
        entityId++;
        JsonObject entity = new JsonObject();
        entity.addProperty("EntityID", entityId);
        entity.addProperty("EntityName", companyName);
        entity.addProperty("EsaleID", String.valueOf(entityId));
        entity.addProperty("phone_u", phone);
        entity.addProperty("CompanyBusiness", ErpData.str(request, "CompanyBusiness"));
        entity.addProperty("CompanyScale", ErpData.str(request, "CompanyScale"));
        entity.addProperty("createdtime", ErpData.now());
        entity.addProperty("expiredate_e", LoginMethods.VALID_DATE);
        entity.addProperty("trialuse_e", "1");
        entity.addProperty("buyuser", "0");
        entity.addProperty("balance_e", "0");
        data.table("wxEntities").add(entity);
        JsonObject account = new JsonObject();
        account.addProperty("EntityID", entityId);
        account.addProperty("UserID", 1);
        account.addProperty("UserNo", "Superuser");
        account.addProperty("UserName", "超级管理员");
        account.addProperty("WXUnionID", unionId);
        account.addProperty("WXOpenID", ErpData.str(request, "WXOpenID"));
        account.addProperty("WXImage", ErpData.str(request, "WXImage"));
        account.addProperty("UserSource", "register");
        data.table("wxAccounts").add(account);
        return result("1", "企业ID：" + entityId + "，管理员手机：" + phone + "，请使用微信登录");
    }

    /**
     * LOGINID (the company's EsaleID), LOGINTOKEN, APPID, ECCID (the user's ID), CLIENTID, CLIENTTYPE: the
     * login the sign-in server gave the token for, read by LoginUserInfo.parseWXLoginUserInfo.
     */
    JsonObject login2022(JsonObject params) {
        String esaleId = ErpData.str(params, "LOGINID");
        String userId = ErpData.str(params, "ECCID");
        JsonObject token = data.find("wxTokens", "Token", ErpData.str(params, "LOGINTOKEN"));
        if (token == null || !ErpData.str(token, "EsaleID").equals(esaleId)
                || !ErpData.str(token, "UserID").equals(userId)) {
            return ErpData.message(-1, "登录凭证无效，请重新登录");
        }
        JsonObject accountData = data.section("account");
        if (!esaleId.equals(ErpData.str(accountData, "GouID"))) {
            return ErpData.message(-1, "账号不存在");
        }
        JsonObject user = data.user(userId);
        if (user == null) {
            return ErpData.message(-1, "用户不存在");
        }
        JsonArray loginCK = new JsonArray();
        for (JsonObject store : data.userStores(user)) {
            JsonObject ck = new JsonObject();
            ck.addProperty("ID", ErpData.str(store, "ID"));
            ck.addProperty("GroupID", ErpData.str(store, "GroupID"));
            ck.addProperty("GroupName", ErpData.str(store, "GroupName"));
            ck.addProperty("name", ErpData.str(store, "name"));
            ck.addProperty("CKtype", ErpData.str(store, "ckType"));
            loginCK.add(ck);
        }
        JsonObject def2 = new JsonObject();
        def2.addProperty("erp_autocx", 0);
        JsonObject resultData = new JsonObject();
        resultData.add("LoginCK", loginCK);
        resultData.addProperty("LoginID", ErpData.str(user, "LoginID"));
        resultData.addProperty("LoginName", ErpData.str(user, "LoginName"));
        resultData.addProperty("LoginActor", ErpData.str(user, "LoginActor"));
        resultData.addProperty("SoftID", "1");
        resultData.addProperty("SvrVer", ErpData.str(accountData, "SvrVer"));
        resultData.addProperty("LoginDatetime", ErpData.now());
        resultData.addProperty("WXCustomID", "");
        resultData.addProperty("gouid", esaleId);
        resultData.addProperty("ValidDate", LoginMethods.VALID_DATE);
        resultData.addProperty("SoftType", LoginMethods.SOFT_TYPE);
        resultData.addProperty("Func_sales", LoginMethods.FUNC_SALES);
        resultData.addProperty("DEF2", def2.toString());
        JsonObject result = ErpData.message(1, "登录成功");
        result.add("ResultData", resultData);
        return result;
    }

    /** One account as LoginParamsBean.Content reads it: the user, the company's licence and its server. */
    private JsonObject content(JsonObject account) {
        JsonObject entity = entity(account);
        int entityId = (int) ErpData.num(account, "EntityID");
        int totalUsers = 0;
        for (JsonElement e : data.table("wxAccounts")) {
            if ((int) ErpData.num(e.getAsJsonObject(), "EntityID") == entityId) {
                totalUsers++;
            }
        }
        List<String> online = new ArrayList<String>();
        for (JsonElement e : data.table("wxTokens")) {
            JsonObject token = e.getAsJsonObject();
            if (ErpData.str(token, "EntityID").equals(String.valueOf(entityId)) && !online.contains(ErpData.str(token, "UserID"))) {
                online.add(ErpData.str(token, "UserID"));
            }
        }
        JsonObject wxUser = data.find("wxUsers", "unionid", ErpData.str(account, "WXUnionID"));
        JsonObject content = new JsonObject();
        content.addProperty("EntityID", entityId);
        content.addProperty("EntityName", ErpData.str(entity, "EntityName"));
        content.addProperty("EsaleID", ErpData.str(entity, "EsaleID"));
        content.addProperty("UserID", (int) ErpData.num(account, "UserID"));
        content.addProperty("UserName", ErpData.str(account, "UserName"));
        content.addProperty("UserNo", ErpData.str(account, "UserNo"));
        content.addProperty("UserSource", ErpData.str(account, "UserSource"));
        content.addProperty("WXImage", wxUser == null ? "" : ErpData.str(wxUser, "headimgurl"));
        content.addProperty("WXNikename", wxUser == null ? "" : ErpData.str(wxUser, "nickname"));
        content.addProperty("WXOpenID", wxUser == null ? "" : ErpData.str(wxUser, "openid"));
        content.addProperty("WXUnionID", ErpData.str(account, "WXUnionID"));
        content.addProperty("activeuser", online.size());
        content.addProperty("balance_e", ErpData.str(entity, "balance_e"));
        content.addProperty("buyuser", ErpData.str(entity, "buyuser"));
        content.addProperty("createdtime", ErpData.str(entity, "createdtime"));
        content.addProperty("expiredate_e", ErpData.str(entity, "expiredate_e"));
        content.addProperty("expiredays", daysLeft(ErpData.str(entity, "expiredate_e")));
        content.addProperty("logos_e", "");
        content.addProperty("logos2_e", "");
        content.addProperty("onlineuser", online.size());
        content.addProperty("phone_u", ErpData.str(entity, "phone_u"));
        content.addProperty("serverip_s", "127.0.0.1");
        content.addProperty("serverport_s", String.valueOf(server.port()));
        content.addProperty("totaluser", totalUsers);
        content.addProperty("trialuse_e", ErpData.str(entity, "trialuse_e"));
        return content;
    }

    private JsonObject entity(JsonObject account) {
        JsonObject entity = data.find("wxEntities", "EntityID", ErpData.str(account, "EntityID"));
        return entity == null ? new JsonObject() : entity;
    }

    /** Days from today to the expiry date, 0 once it has passed. */
    private static int daysLeft(String expireDate) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            long days = (format.parse(expireDate).getTime() - format.parse(ErpData.today()).getTime()) / 86400000L;
            return (int) Math.max(0, days);
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The sign-in server's reply: Result, Token and Content (the accounts as a JSON text). */
    private static JsonObject userLoginReply(String code, String severity, String detail, String token, JsonArray contents) {
        JsonObject reply = result(code, detail);
        reply.getAsJsonObject("Result").addProperty("SeverityLevel", severity);
        reply.addProperty("Token", token);
        reply.addProperty("Content", GSON.toJson(contents));
        return reply;
    }

    private static JsonObject result(String code, String detail) {
        JsonObject result = new JsonObject();
        result.addProperty("ResultCode", code);
        result.addProperty("Detail", detail);
        JsonObject reply = new JsonObject();
        reply.add("Result", result);
        return reply;
    }

    /** A POST of one JSON object answered with one JSON object, one request at a time with the ERP's calls. */
    private abstract class JsonHandler implements HttpHandler {
        abstract JsonObject answer(JsonObject request);

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                byte[] body;
                int code = 200;
                if (!"POST".equals(exchange.getRequestMethod())) {
                    code = 405;
                    body = "POST only".getBytes(StandardCharsets.UTF_8);
                } else {
                    String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                    JsonObject reply;
                    synchronized (server) {
                        try {
                            reply = answer(JsonParser.parseString(text).getAsJsonObject());
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                            reply = result("0", "服务器处理出错: " + e);
                        }
                    }
                    body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
                }
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(code, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            } finally {
                exchange.close();
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
