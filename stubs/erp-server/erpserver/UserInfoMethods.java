// Stand-in for the shop's ERP server (and the other outside hosts the app calls), used by the tests and the start command.
package erpserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Base64;
import java.util.Map;

/**
 * The 我的 tab's calls: the user's own avatar and password (Update_UserInfo, read by ActivityPhone
 * and AlterPwdDialog, which take result "1" as success), and the avatar picture at
 * GET /img?aType=5&PicName=LoginID (and the 7.6 form /img?scale=0&userImg=LoginID); the same path
 * serves the product photos (spid / kuanid, see StockMethods.productPicture).
 * The avatar is kept in the user's row as "Img" (Base64, as the app sends it).
 */
class UserInfoMethods {

    private final ErpServer server;
    private final ErpData data;

    UserInfoMethods(ErpServer server) {
        this.server = server;
        this.data = server.data();
    }

    void register(HttpServer http) {
        RpcMethod update = new RpcMethod() {
            @Override
            public JsonElement call(JsonObject params) {
                return updateUserInfo(params);
            }
        };
        server.addMethod("AnService.Update_UserInfo", update);
        server.addMethod("SvrBasic.New2015_uPdate_userInfo", update);
        server.addMethod("SvrBasic.New2015_Update_UserInfo", update);
        http.createContext("/img", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    picture(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
    }

    /**
     * params: UserID, Pwd (the avatar screen sends "pwd"), Img, OldPwd. A new password needs the
     * user's present one as OldPwd; an empty one leaves the password as it is. A non-empty Img
     * becomes the avatar. Result "1" when done, "0" when refused.
     */
    JsonElement updateUserInfo(JsonObject params) {
        JsonObject user = data.user(ErpData.str(params, "UserID"));
        if (user == null) {
            return new JsonPrimitive("0");
        }
        String pwd = ErpData.str(params, "Pwd");
        if (pwd.isEmpty()) {
            pwd = ErpData.str(params, "pwd");
        }
        if (!pwd.isEmpty() && !ErpData.str(user, "password").equals(ErpData.str(params, "OldPwd"))) {
            return new JsonPrimitive("0");
        }
        String img = ErpData.str(params, "Img");
        if (!img.isEmpty()) {
            try {
                Base64.getMimeDecoder().decode(img);
            } catch (IllegalArgumentException e) {
                return new JsonPrimitive("0");
            }
            user.addProperty("Img", img);
        }
        if (!pwd.isEmpty()) {
            user.addProperty("password", pwd);
        }
        return new JsonPrimitive("1");
    }

    /** The user's avatar (or a product photo) as stored, or 404 when there is none. */
    private void picture(HttpExchange exchange) throws IOException {
        Map<String, String> query = ErpData.query(exchange.getRequestURI().getRawQuery());
        String id = query.get("PicName");
        if (id == null || !"5".equals(query.get("aType"))) {
            id = query.get("userImg");
        }
        byte[] body = null;
        synchronized (server) {
            JsonObject user = id == null ? null : data.user(id);
            if (user != null && user.has("Img")) {
                body = Base64.getMimeDecoder().decode(ErpData.str(user, "Img"));
            } else if (id == null) {
                body = StockMethods.productPicture(data, exchange.getRequestURI().getRawQuery());
            }
        }
        int code = 200;
        String type = "image/jpeg";
        if (body == null) {
            code = 404;
            type = "text/plain; charset=utf-8";
            body = "no picture".getBytes("UTF-8");
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
