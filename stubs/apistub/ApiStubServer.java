/* Stand-in for the app's REST backend (the ApiServiceShareComponent endpoints): a small JDK HTTP server on
   127.0.0.1 that answers from the in-memory ApiState, plus plain placeholder PNGs under /img/, the marketplace, shop
   and product web pages (BuyerRoutes.webPage) and the sales statement and waybill PDFs (OrderRoutes.document). */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Start with {@code ApiStubServer.start()} (port 18080, idempotent) and stop with {@code ApiStubServer.stop()};
 * a new start reseeds the state. Routes are "METHOD path" (case-insensitive, no slashes at the ends) to handlers.
 */
public class ApiStubServer {
    public static final int DEFAULT_PORT = 18080;
    private static ApiStubServer running;

    /** One request: method, path, query parameters, JSON (or form) body, headers. */
    public record Req(String method, String path, Map<String, String> query, JsonObject body, Map<String, List<String>> headers) {
        public String q(String name) {
            for (Map.Entry<String, String> e : query.entrySet()) if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
            return null;
        }
    }

    public final ApiState state;
    private final HttpServer server;
    private final Map<String, Function<Req, JsonObject>> routes = new HashMap<>();

    private ApiStubServer(int port) throws IOException {
        state = new ApiState("http://127.0.0.1:" + port + "/");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "apistub");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        routes();
    }

    public static synchronized ApiStubServer start() {
        return start(DEFAULT_PORT);
    }

    public static synchronized ApiStubServer start(int port) {
        if (running == null) {
            try {
                running = new ApiStubServer(port);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            running.server.start();
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) running.server.stop(0);
        running = null;
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("apistub listening on " + running.state.base);
    }

    public void on(String method, String path, Function<Req, JsonObject> handler) {
        routes.put(key(method, path), handler);
    }

    private static String key(String method, String path) {
        return method.toUpperCase(Locale.ROOT) + " " + path.replaceAll("^/+|/+$", "").toLowerCase(Locale.ROOT);
    }

    /** The envelope every BaseResponseObject reads, with the payload under "Data". */
    public static JsonObject ok(JsonElement data) {
        JsonObject r = reply(200, true, "Success", "تم بنجاح");
        if (data != null) r.add("Data", data);
        return r;
    }

    public static JsonObject reply(int code, boolean success, String message, String messageAr) {
        JsonObject r = new JsonObject();
        r.addProperty("StatusCode", code);
        r.addProperty("IsSuccess", success);
        r.addProperty("Message", message);
        r.addProperty("MessageAr", messageAr);
        return r;
    }

    private void routes() {
        on("GET", "Store/GetAllStoreDropdowns", r -> ok(state.dropdowns));
        on("GET", "merchant/store/GetVat", r -> {
            JsonObject vat = new JsonObject();
            vat.addProperty("Title", "VAT");
            vat.addProperty("Value", state.vat);
            return ok(vat);
        });
        on("GET", "Symeria/GetAppConfiguration", r -> {
            JsonObject c = state.config.deepCopy();
            double min = Double.MAX_VALUE, max = 0;
            for (JsonObject p : state.products.values()) {
                min = Math.min(min, ApiState.actualPrice(p));
                max = Math.max(max, p.get("Price").getAsDouble());
            }
            c.addProperty("MinFilterPrice", state.products.isEmpty() ? 0 : min);
            c.addProperty("MaxFilterPrice", max);
            return ok(c);
        });
        on("POST", "user/ValidateSocialAuth", r -> {
            String id = null;
            for (String k : new String[]{"SocialId", "Email", "AccessToken", "Token"}) if (id == null) id = ApiState.str(r.body(), k);
            JsonObject u = id == null ? null : state.user(id);
            return u == null ? reply(217, false, "No account for this login, please sign up", "لا يوجد حساب، يرجى التسجيل") : ok(state.userJson(u));
        });
        on("GET", "buyer/cart/TotalItems", r -> {
            String userId = r.q("UserId");
            if (userId == null || userId.isEmpty()) return reply(400, false, "UserId is required", "رقم المستخدم مطلوب");
            int count = 0;
            for (JsonElement line : state.carts.getOrDefault(userId, new JsonArray())) count += line.getAsJsonObject().get("Quantity").getAsInt();
            return ok(new JsonPrimitive(count));
        });
        on("GET", "home/SymeriaSections", r -> {
            // HomeSectionsEnum id -> whether the state has content for it.
            Map<Integer, Boolean> active = new LinkedHashMap<>();
            active.put(1, !banners("Top").isEmpty());
            active.put(2, !state.categories.isEmpty());
            active.put(6, !banners("Center").isEmpty());
            active.put(9, !banners("Ads").isEmpty());
            active.put(14, !banners("Bottom").isEmpty());
            active.put(15, !state.shops.isEmpty());
            int[][] productSections = {{3, 0}, {5, 1}, {7, 2}, {8, 3}, {12, 6}, {13, 7}, {10, 10}};
            for (int[] s : productSections) active.put(s[0], state.sections.containsKey(s[1]) && !state.sectionProducts(state.sections.get(s[1])).isEmpty());
            JsonArray list = new JsonArray();
            active.forEach((id, on) -> {
                JsonObject item = new JsonObject();
                item.addProperty("SectionId", id);
                item.addProperty("IsActive", on);
                list.add(item);
            });
            JsonObject data = new JsonObject();
            data.add("Sections", list);
            return ok(data);
        });
        on("GET", "symeria/homev1", r -> {
            JsonObject data = new JsonObject();
            data.add("TopBannerList", banners("Top"));
            data.add("CenterBannerList", banners("Center"));
            data.add("AdsBannerList", banners("Ads"));
            data.add("BottomBannerList", banners("Bottom"));
            JsonArray cats = new JsonArray();
            for (JsonObject c : state.categories.values()) {
                JsonObject cat = ApiState.copy(c, "Id", "NameEn", "NameAr");
                cat.addProperty("ShopCatIcon", state.img("category-" + ApiState.str(c, "Id")));
                cat.addProperty("ImageFile", state.img("category-" + ApiState.str(c, "Id")));
                int n = 0;
                for (JsonObject p : state.products.values()) if (ApiState.str(c, "Id").equals(ApiState.str(p, "CategoryID"))) n++;
                cat.addProperty("ProductCount", n);
                cats.add(cat);
            }
            data.add("DashboardCategories", cats);
            return ok(data);
        });
        on("GET", "home/SymeriaCollections", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject b : state.banners) if (b.has("SectionId")) list.add(state.bannerJson(b));
            return ok(list);
        });
        on("GET", "home/popularshops", r -> {
            JsonArray list = new JsonArray();
            state.shops.values().stream()
                    .sorted(Comparator.comparingDouble((JsonObject s) -> ApiState.average(state.shopRatings(ApiState.str(s, "StoreID")))).reversed())
                    .forEach(s -> list.add(state.shopJson(s)));
            JsonObject data = new JsonObject();
            data.add("PopularShops", list);
            data.add("MetaData", state.popularShops);
            return ok(data);
        });
        on("GET", "home/topProductSection", r -> productSection(r.q("ProductSection"), "ProductSection"));
        on("GET", "home/ProductsforCommunity", r -> productSection("10", "ProductsforCommunity"));
        BuyerRoutes.register(this);
        AccountRoutes.register(this);
        SellerRoutes.register(this);
        OrderRoutes.register(this);
    }

    private JsonObject productSection(String id, String listKey) {
        JsonObject section = id == null ? null : state.sections.get(Integer.valueOf(id));
        if (section == null) return reply(404, false, "No such product section", "القسم غير موجود");
        JsonObject meta = ApiState.copy(section, "HeadingEn", "HeadingAr");
        meta.addProperty("TitleEn", ApiState.str(section, "HeadingEn"));
        meta.addProperty("TitleAr", ApiState.str(section, "HeadingAr"));
        meta.addProperty("CategoryId", section.has("CategoryId") ? ApiState.str(section, "CategoryId") : "");
        JsonObject data = new JsonObject();
        data.add("MetaData", meta);
        data.add(listKey, state.sectionProducts(section));
        return ok(data);
    }

    /** Banners placed at Top, Center, Ads or Bottom of the home page. */
    private JsonArray banners(String place) {
        JsonArray list = new JsonArray();
        for (JsonObject b : state.banners) if (place.equals(ApiState.str(b, "Place"))) list.add(state.bannerJson(b));
        return list;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path.substring(5).hashCode()));
                return;
            }
            String page = null;
            byte[] doc = null;
            if (ex.getRequestMethod().equals("GET")) {
                synchronized (state) {
                    page = BuyerRoutes.webPage(state, path);
                    doc = page == null ? OrderRoutes.document(state, path) : null;
                }
            }
            if (page != null) {
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (doc != null) {
                send(ex, 200, "application/pdf", doc);
                return;
            }
            Function<Req, JsonObject> handler = routes.get(key(ex.getRequestMethod(), path));
            if (handler == null) {
                send(ex, 404, "application/json", reply(404, false, "No route " + ex.getRequestMethod() + " " + path, "").toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            Req req = new Req(ex.getRequestMethod(), path, params(ex.getRequestURI().getRawQuery()),
                    text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject()
                            : String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("multipart/") ? upload(text) : form(text), ex.getRequestHeaders());
            JsonObject body;
            synchronized (state) {
                body = handler.apply(req);
            }
            send(ex, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    /** A multipart upload as {"FileName": the first part's file name}; the bytes are not kept. */
    private static JsonObject upload(String text) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(text);
        JsonObject o = new JsonObject();
        o.addProperty("FileName", m.find() ? m.group(1) : "file");
        return o;
    }

    private static JsonObject form(String text) {
        JsonObject o = new JsonObject();
        params(text).forEach(o::addProperty);
        return o;
    }

    /** A 32x32 solid-colour RGB PNG; the colour comes from the seed (the image name's hash). */
    static byte[] png(int seed) throws IOException {
        int n = 32, rgb = 0x808080 | (seed & 0x7f7f7f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < n; y++) {
                z.write(0);
                for (int x = 0; x < n; x++) z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(d, "IHDR", new byte[]{0, 0, 0, (byte) n, 0, 0, 0, (byte) n, 8, 2, 0, 0, 0});
        chunk(d, "IDAT", raw.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    /** A one-page PDF 1.4 showing the lines top down in Helvetica; characters outside printable ASCII become '?'. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 800 Td 16 TL");
        for (String l : lines) text.append(" (").append(l.replaceAll("[^\\x20-\\x7e]", "?").replaceAll("[\\\\()]", "\\\\$0")).append(") '");
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>", "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", b.length()));
            b.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = b.length();
        b.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
