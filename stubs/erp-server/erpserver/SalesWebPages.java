// Stand-in for the shop's ERP server (and the other outside hosts the app calls), used by the tests and the start command.
package erpserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The H5 pages the 销售统计 tab opens in StatisticsWebActivity. On the real hosts they are one-page apps
 * routed after '#', which never reaches a server; here each route is a path, so its parameters arrive:
 * <ul>
 * <li>GET /shopDataIndex?data=&amp;noncestr=&amp;call= (SalesStatisticsFragment.SHOP_DATA_URL, 微信商城): data
 * is {"CustomID"} plus the time in ms, AES/CBC in hex with the key "AES_KEY_"+yyyyMMdd of the day and
 * noncestr as IV (GB2312); the page names the mall customer and when the address was signed;</li>
 * <li>GET /mobileHelper/VIPConsumption and /mobileHelper/VIPReport ?call&amp;getIp&amp;getPort&amp;KhID&amp;CangkuID
 * (MyUrl.h5_VipMingXi, h5_VipMingXi2): the store's member sales, or its members who bought in the last
 * 30 days, from the stored sales.</li>
 * </ul>
 */
class SalesWebPages {

    private final ErpServer server;
    private final ErpData data;

    SalesWebPages(ErpServer server) {
        this.server = server;
        this.data = server.data();
    }

    void register(HttpServer http) {
        http.createContext("/shopDataIndex", new PageHandler() {
            @Override
            String page(String path, Map<String, String> query) {
                return shopDataIndex(query);
            }
        });
        http.createContext("/mobileHelper/", new PageHandler() {
            @Override
            String page(String path, Map<String, String> query) {
                return vipPage(path.substring("/mobileHelper/".length()), query);
            }
        });
    }

    String shopDataIndex(Map<String, String> query) {
        JsonObject signed;
        String time;
        try {
            String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(("AES_KEY_" + day).getBytes("GB2312"), "AES"),
                    new IvParameterSpec(value(query, "noncestr").getBytes("GB2312")));
            String plain = new String(aes.doFinal(unhex(value(query, "data"))), "GB2312");
            int end = plain.lastIndexOf('}') + 1;
            signed = JsonParser.parseString(plain.substring(0, end)).getAsJsonObject();
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(Long.parseLong(plain.substring(end))));
        } catch (Exception e) {
            return null;
        }
        return html("微信商城", ErpData.str(data.section("account"), "name"),
                "商城客户：" + ErpData.str(signed, "CustomID"), "签名时间：" + time);
    }

    String vipPage(String route, Map<String, String> query) {
        JsonObject store = data.store(value(query, "CangkuID"));
        JsonObject user = data.user(value(query, "KhID"));
        if (store == null || user == null) {
            return null;
        }
        String storeId = ErpData.str(store, "ID");
        int bills = 0;
        double amount = 0;
        Set<String> active = new HashSet<String>();
        String since = ErpData.dayOffset(-30);
        for (JsonElement e : data.table("sales")) {
            JsonObject sale = e.getAsJsonObject();
            String vip = ErpData.str(sale, "VipID");
            if (!storeId.equals(ErpData.str(sale, "CKID")) || vip.isEmpty()) {
                continue;
            }
            bills++;
            amount += ErpData.saleTotal(sale);
            if (ErpData.str(sale, "XSDate").compareTo(since) >= 0) {
                active.add(vip);
            }
        }
        String who = ErpData.str(store, "name") + " · " + ErpData.str(user, "LoginName");
        if ("VIPConsumption".equals(route)) {
            return html("VIP消费分析", who, "会员消费：" + bills + "单", "金额：" + ErpData.money(amount));
        } else if ("VIPReport".equals(route)) {
            return html("VIP活跃度分析", who, "近30天消费会员：" + active.size() + "人", "");
        }
        return null;
    }

    private static String html(String title, String heading, String line1, String line2) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(heading) + "</h1><p>" + escape(line1) + "</p><p>" + escape(line2) + "</p></body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String value(Map<String, String> query, String key) {
        String v = query.get(key);
        return v == null ? "" : v;
    }

    private static byte[] unhex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** A GET answered with a page made from the path and the query, 404 when it names nothing. */
    private abstract class PageHandler implements HttpHandler {
        abstract String page(String path, Map<String, String> query);

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                Map<String, String> query = ErpData.query(exchange.getRequestURI().getRawQuery());
                String page;
                synchronized (server) {
                    page = page(exchange.getRequestURI().getPath(), query);
                }
                int code = page == null ? 404 : 200;
                byte[] body = (page == null ? "没有这个页面" : page).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                exchange.sendResponseHeaders(code, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            } finally {
                exchange.close();
            }
        }
    }
}
