// Stand-in for the maker's server: the account and order service HttpUtilXYPro calls
// (xypro/api/user/regist, user/searchone, user/edit, order/pay) and the app-info service
// YYHttpSDK calls (yyhttp/api/app/info), on 127.0.0.1. Users are kept in memory by dev_id; the
// app-info record is read from a data file (stubs/appinfo.json by default). Nobody becomes a
// member here: orders stay unpaid, and no route sets is_vip.
package com.pelletro.caller.server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AppServer {
    public static final int DEFAULT_PORT = 18080;
    // The keys the client (AesUtilHttp) encrypts and signs its requests with.
    private static final String DES_KEY = "YOUR_3DES_KEY";
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    private final File appInfoFile;
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private HttpServer server;

    public AppServer() {
        this(new File("stubs/appinfo.json"));
    }

    public AppServer(File appInfoFile) {
        this.appInfoFile = appInfoFile;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        AppServer appServer = args.length > 1 ? new AppServer(new File(args[1])) : new AppServer();
        appServer.start(port);
        System.out.println("AppServer on " + appServer.getBaseUrl());
    }

    /** Starts on 127.0.0.1; port 0 takes a free port (see getPort). */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/xypro/api/user/regist", new XyproHandler() {
            @Override
            JsonObject answer(JsonObject data) {
                return regist(data);
            }
        });
        server.createContext("/xypro/api/user/searchone", new XyproHandler() {
            @Override
            JsonObject answer(JsonObject data) {
                return searchOne(data);
            }
        });
        server.createContext("/xypro/api/user/edit", new XyproHandler() {
            @Override
            JsonObject answer(JsonObject data) {
                return edit(data);
            }
        });
        server.createContext("/xypro/api/order/pay", new XyproHandler() {
            @Override
            JsonObject answer(JsonObject data) {
                return pay(data);
            }
        });
        server.createContext("/yyhttp/api/app/info", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String query = exchange.getRequestURI().getRawQuery();
                String packName = "";
                if (query != null) {
                    for (String pair : query.split("&")) {
                        if (pair.startsWith("pack_name=")) {
                            packName = URLDecoder.decode(pair.substring("pack_name=".length()), "UTF-8");
                        }
                    }
                }
                send(exchange, appInfo(packName));
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The address to give HttpUtilXYPro.URL and YYHttpSDK.BASE_URL. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The stored user with this dev_id, or null. */
    public JsonObject getUser(String devId) {
        return users.get(devId);
    }

    /** The orders placed so far (none of them paid). */
    public List<JsonObject> getOrders() {
        synchronized (orders) {
            return new ArrayList<>(orders);
        }
    }

    private JsonObject regist(JsonObject data) {
        String devId = string(data, "dev_id");
        if (devId.isEmpty()) {
            return result(0, "设备ID为空", null);
        }
        JsonObject user = users.get(devId);
        if (user == null) {
            user = data.deepCopy();
            user.addProperty("last_dev", "");
            user.addProperty("is_vip", 0);
            user.addProperty("vip_end_time", "");
            users.put(devId, user);
        }
        return result(1, "注册成功", user);
    }

    private JsonObject searchOne(JsonObject data) {
        String flagName = string(data, "flagName");
        String flagValue = string(data, "flagValue");
        for (JsonObject user : users.values()) {
            if (!flagName.isEmpty() && string(user, flagName).equals(flagValue)) {
                return result(1, "", user);
            }
        }
        return result(0, "用户不存在", null);
    }

    private JsonObject edit(JsonObject data) {
        JsonObject user = users.get(string(data, "dev_id"));
        if (user == null) {
            return result(0, "用户不存在", null);
        }
        String flagName = string(data, "flagName");
        if (flagName.isEmpty() || flagName.equals("dev_id") || flagName.equals("is_vip") || flagName.equals("vip_end_time")) {
            return result(0, "该字段不可修改", null);
        }
        user.addProperty(flagName, string(data, "flagValue"));
        return result(1, "修改成功", user);
    }

    private JsonObject pay(JsonObject data) {
        if (!users.containsKey(string(data, "dev_id"))) {
            return result(0, "用户不存在", null);
        }
        JsonObject order = data.deepCopy();
        order.addProperty("is_pay", 0);
        synchronized (orders) {
            orders.add(order);
        }
        String orderId = string(data, "order_id");
        if (string(data, "pay_type").equals("wx")) {
            JsonObject wx = new JsonObject();
            String nonceStr = UUID.randomUUID().toString().replace("-", "");
            String timeStamp = "" + System.currentTimeMillis() / 1000;
            wx.addProperty("order_id", orderId);
            wx.addProperty("app_id", string(data, "app_id"));
            wx.addProperty("parent_id", "stub_partner_id");
            wx.addProperty("prepay_id", "stub_prepay_" + orderId);
            wx.addProperty("nonce_str", nonceStr);
            wx.addProperty("time_stamp", timeStamp);
            wx.addProperty("sign", md5(orderId + nonceStr + timeStamp + SIGN_KEY));
            return result(1, "下单成功", wx);
        }
        String orderInfo = "app_id=" + string(data, "app_id") + "&out_trade_no=" + orderId
                + "&total_amount=" + string(data, "order_total") + "&subject=" + string(data, "vip_name");
        JsonObject res = result(1, "下单成功", null);
        res.addProperty("data", orderInfo + "&sign=" + md5(orderInfo + SIGN_KEY));
        return res;
    }

    private JsonObject appInfo(String packName) {
        try {
            JsonObject info = JsonParser.parseString(new String(Files.readAllBytes(appInfoFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            if (!string(info, "pack_name").equals(packName)) {
                return result(0, "应用不存在", null);
            }
            return result(1, "", info);
        } catch (Exception e) {
            return result(0, "应用信息读取失败", null);
        }
    }

    /** Reads a request as HttpUtilXYPro writes it: Base64 of DESede-encrypted JSON {head, body}. */
    private abstract class XyproHandler implements HttpHandler {
        abstract JsonObject answer(JsonObject data);

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            JsonObject res;
            try {
                JsonObject post = JsonParser.parseString(decrypt(readAll(exchange.getRequestBody()))).getAsJsonObject();
                JsonObject head = post.getAsJsonObject("head");
                String sign = md5(md5(string(head, "cmd") + string(head, "noncestr") + string(head, "timestamp")) + SIGN_KEY);
                if (!sign.equals(string(head, "sign"))) {
                    res = result(0, "签名错误", null);
                } else {
                    res = answer(post.getAsJsonObject("body").getAsJsonObject("data"));
                }
            } catch (Exception e) {
                res = result(0, "请求数据错误", null);
            }
            send(exchange, res);
        }
    }

    private static JsonObject result(int errcode, String errmsg, JsonElement data) {
        JsonObject res = new JsonObject();
        res.addProperty("errcode", errcode);
        res.addProperty("errmsg", errmsg);
        res.add("data", data);
        return res;
    }

    private static String string(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    private static void send(HttpExchange exchange, JsonObject res) throws IOException {
        byte[] bytes = new GsonBuilder().disableHtmlEscaping().create().toJson(res).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static String decrypt(String body) throws Exception {
        byte[] key = new byte[24];
        byte[] keyBytes = DES_KEY.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(keyBytes, 0, key, 0, Math.min(keyBytes.length, key.length));
        Cipher cipher = Cipher.getInstance("DESede");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DESede"));
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(body.trim())), StandardCharsets.UTF_8);
    }

    private static String md5(String value) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
