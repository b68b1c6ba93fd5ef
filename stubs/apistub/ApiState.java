/* Stand-in for the app's REST backend: its in-memory state, seeded from stubs/apistub/seed.json, and the
   JSON shapes of the entities the app reads (ae.cyneNix.entities...), built from that state. */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Users, shops, products, categories, banners, home sections, carts, configuration, VAT and dropdowns. */
public class ApiState {
    public final String base;
    public final JsonObject config;
    /** Store/GetAllStoreDropdowns lists; as the app reads them, objShopArea holds the shop categories and the delivery kinds each allows. */
    public final JsonObject dropdowns;
    public final JsonObject popularShops;
    public String vat;
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    public final Map<String, JsonObject> shops = new LinkedHashMap<>();
    public final Map<String, JsonObject> products = new LinkedHashMap<>();
    public final Map<String, JsonObject> categories = new LinkedHashMap<>();
    public final List<JsonObject> banners = new ArrayList<>();
    public final Map<Integer, JsonObject> sections = new LinkedHashMap<>();
    /** Cart lines ({ProductID, Quantity}) by user id or guest device id. */
    public final Map<String, JsonArray> carts = new HashMap<>();
    /** User id by issued token. */
    public final Map<String, String> tokens = new HashMap<>();
    /**
     * Orders by OrdId, one per checkout: {OrdId, OrderNumber, UserId, OrderDate, PaymentTypeId (1 card, 2 cash on delivery), Paid,
     * PromoId, PromoCode, PromoValue, CODValue, Address (a copy of the delivery address), Shops: [{StoreId, Status (OrderStatus 1-10; a buyer's
     * cancellation is 6 with its reason), DeliveryType (1 Symeria delivery, 2 pickup, 3 shop delivery), DelCharges, Notes, ReasonOptionEn/Ar,
     * ReasonDetail, Timeline: [{Status, Date}], Items: [{ProductID, Quantity, Price, VariantNameEn, VariantNameAr,
     * Rated}], Return: {ReturnId, ProductID, Quantity, ReasonId, ReasonDetail, Images: [url]}}]}. Change a shop's status only
     * through setStatus, which keeps the timeline and notifies the buyer (and the seller).
     */
    public final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** Delivery addresses by CusAddId, in the AddAddressModel shape plus UserId. */
    public final Map<String, JsonObject> addresses = new LinkedHashMap<>();
    /** Favourite product ids by user id. */
    public final Map<String, JsonArray> favourites = new HashMap<>();
    /** Notifications {UserId, UserTypId ("1" seller, "2" buyer), TitleEn, TitleAr, NotificationEn, NotificationAr, CreatedDateTime}. */
    public final List<JsonObject> notifications = new ArrayList<>();
    /** Store discounts by stoDisID, in the Discount shape; the products they apply to carry StoreDiscountId. */
    public final Map<String, JsonObject> discounts = new LinkedHashMap<>();
    /** OTP codes issued, by phone number and by e-mail. */
    public final Map<String, String> otps = new HashMap<>();
    /** Fixed texts and tables: faq and terms by id ("1", "2"), banks by IBAN bank code; reports collects chat reports and support e-mails. */
    public final JsonObject content;
    /** Promo codes by PromoId: {PromoId, VoucherName, Type (1 fixed amount, 2 percent), Value, MinimumOrder, ExpiryDate}. */
    public final Map<String, JsonObject> promoCodes = new LinkedHashMap<>();
    /** Delivery charge by StoreID, then city id (objCity); a shop delivers only to the cities listed. */
    public final JsonObject delivery;
    /** The address (CusAddId) a buyer picked at checkout, by user id. */
    public final Map<String, String> checkoutAddress = new HashMap<>();
    /** How often each keyword was searched (trending searches). */
    public final Map<String, Integer> searches = new HashMap<>();
    private int nextId = 1000;

    public ApiState(String base) {
        this.base = base;
        JsonObject seed = readSeed();
        config = seed.getAsJsonObject("config");
        dropdowns = seed.getAsJsonObject("dropdowns");
        popularShops = seed.getAsJsonObject("popularShops");
        vat = seed.get("vat").getAsString();
        index(seed, "users", "UserID", users);
        index(seed, "shops", "StoreID", shops);
        index(seed, "products", "ProductID", products);
        index(seed, "categories", "Id", categories);
        for (JsonElement e : seed.getAsJsonArray("banners")) banners.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("sections")) sections.put(e.getAsJsonObject().get("Id").getAsInt(), e.getAsJsonObject());
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("carts").entrySet()) carts.put(e.getKey(), e.getValue().getAsJsonArray());
        index(seed, "orders", "OrdId", orders);
        index(seed, "addresses", "CusAddId", addresses);
        index(seed, "discounts", "stoDisID", discounts);
        content = seed.getAsJsonObject("content");
        index(seed, "promoCodes", "PromoId", promoCodes);
        delivery = seed.getAsJsonObject("delivery");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("favourites").entrySet()) favourites.put(e.getKey(), e.getValue().getAsJsonArray());
    }

    /** Reads stubs/apistub/seed.json from the working directory, else the classpath resource /apistub/seed.json. */
    static JsonObject readSeed() {
        Path file = Path.of("stubs/apistub/seed.json");
        try (InputStream in = Files.exists(file) ? Files.newInputStream(file) : ApiState.class.getResourceAsStream("/apistub/seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json not found");
            Reader r = new InputStreamReader(in, StandardCharsets.UTF_8);
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void index(JsonObject seed, String key, String id, Map<String, JsonObject> into) {
        for (JsonElement e : seed.getAsJsonArray(key)) into.put(e.getAsJsonObject().get(id).getAsString(), e.getAsJsonObject());
    }

    /** A new id, unique across all kinds of records. */
    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    public static String now() {
        return java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
    }

    /** Sets an order shop's status, adds it to the timeline and tells the buyer (and, for new orders and returns, the seller). */
    public void setStatus(JsonObject order, JsonObject shop, int status) {
        shop.addProperty("Status", status);
        JsonObject step = new JsonObject();
        step.addProperty("Status", status);
        step.addProperty("Date", now());
        shop.getAsJsonArray("Timeline").add(step);
        String number = str(order, "OrderNumber"), store = str(shops.get(str(shop, "StoreId")), "NameEn");
        String[] name = STATUS_NAMES[status];
        notify(str(order, "UserId"), "2", "Order " + number, "الطلب " + number,
                "Your order from " + store + " is now: " + name[0], "طلبك من " + store + " الآن: " + name[1]);
        if (status == 1 || status == 7 || status == 11)
            notify(str(shops.get(str(shop, "StoreId")), "OwnerId"), "1", "Order " + number, "الطلب " + number,
                    "Order " + number + ": " + name[0], "الطلب " + number + ": " + name[1]);
    }

    /** Order status names by id (OrderStatus 1-10, 11 = cancelled by the buyer). */
    public static final String[][] STATUS_NAMES = {{"All", "الكل"}, {"Received", "تم الاستلام"}, {"Accepted", "مقبول"},
            {"In process", "قيد التجهيز"}, {"Out for delivery", "خرج للتوصيل"}, {"Delivered", "تم التوصيل"}, {"Rejected", "مرفوض"},
            {"Return requested", "طلب إرجاع"}, {"Return accepted", "تم قبول الإرجاع"}, {"Return in process", "الإرجاع قيد التنفيذ"},
            {"Returned", "تم الإرجاع"}, {"Cancelled", "ملغي"}};

    public void notify(String userId, String userTypId, String titleEn, String titleAr, String textEn, String textAr) {
        if (userId == null) return;
        JsonObject n = new JsonObject();
        n.addProperty("UserId", userId);
        n.addProperty("UserTypId", userTypId);
        n.addProperty("TitleEn", titleEn);
        n.addProperty("TitleAr", titleAr);
        n.addProperty("NotificationEn", textEn);
        n.addProperty("NotificationAr", textAr);
        n.addProperty("CreatedDateTime", now());
        notifications.add(n);
    }

    public String img(String name) {
        return base + "img/" + name + ".png";
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static JsonObject copy(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) if (o.has(k)) r.add(k, o.get(k));
        return r;
    }

    /** Price after the product's discount: type 1 takes off a fixed amount, any other type a percentage. */
    public static double actualPrice(JsonObject p) {
        double price = p.get("Price").getAsDouble();
        if (!p.has("DiscountType")) return price;
        double v = p.get("DiscountValue").getAsDouble();
        return p.get("DiscountType").getAsInt() == 1 ? Math.max(0, price - v) : Math.round(price * (100 - v)) / 100.0;
    }

    static double average(JsonArray ratings) {
        double sum = 0;
        for (JsonElement r : ratings) sum += r.getAsDouble();
        return ratings.size() == 0 ? 0 : Math.round(sum * 10 / ratings.size()) / 10.0;
    }

    /** Every rating given to the shop's products. */
    public JsonArray shopRatings(String storeId) {
        JsonArray all = new JsonArray();
        for (JsonObject p : products.values()) if (storeId.equals(str(p, "StoreID"))) all.addAll(p.getAsJsonArray("Ratings"));
        return all;
    }

    public JsonObject shopOf(String userId) {
        for (JsonObject s : shops.values()) if (userId.equals(str(s, "OwnerId"))) return s;
        return null;
    }

    JsonObject dropdown(String list, String id) {
        for (JsonElement e : dropdowns.getAsJsonArray(list)) if (e.getAsJsonObject().get("Id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** A ProductListModel. */
    public JsonObject productJson(JsonObject p) {
        JsonObject r = copy(p, "ProductID", "StoreID", "CategoryID", "NameEn", "NameAr", "DescriptionEn", "DescriptionAr", "Price", "DiscountType", "DiscountValue");
        String id = str(p, "ProductID");
        double actual = actualPrice(p);
        r.addProperty("IsDiscount", p.has("DiscountType"));
        r.addProperty("ActualPrice", actual);
        r.addProperty("NetPrice", actual);
        r.addProperty("ImageThumb", img("product-" + id));
        JsonObject image = new JsonObject();
        image.addProperty("Id", Integer.parseInt(id));
        image.addProperty("ProductId", id);
        image.addProperty("ImageName", "product-" + id + ".png");
        image.addProperty("FilePath", img("product-" + id));
        image.addProperty("FileExtension", ".png");
        image.addProperty("IsThumbNail", true);
        JsonArray images = new JsonArray();
        images.add(image);
        r.add("objProductImages", images);
        JsonArray ratings = p.getAsJsonArray("Ratings");
        r.addProperty("ProductRating", average(ratings));
        r.addProperty("ReviewCount", ratings.size());
        r.addProperty("IsActive", true);
        r.addProperty("IsPublished", true);
        r.addProperty("IsFav", false);
        r.addProperty("MinimumQuantity", 1);
        JsonObject cat = categories.get(str(p, "CategoryID"));
        r.addProperty("MainCategoryIDName", str(cat, "NameEn"));
        r.addProperty("MainCategoryIDNameAr", str(cat, "NameAr"));
        JsonObject s = shops.get(str(p, "StoreID"));
        r.addProperty("StoreNameEn", str(s, "NameEn"));
        r.addProperty("StoreNameAr", str(s, "NameAr"));
        r.addProperty("StoreCatID", str(s, "CatID"));
        r.addProperty("StoreStatusId", str(s, "StoreStatusId"));
        r.addProperty("StoreIsAcceptOrder", s.get("StoreStatusId").getAsInt() == 1);
        r.addProperty("StoreProfileImage", img("shop-" + str(s, "StoreID")));
        r.addProperty("StoreRating", average(shopRatings(str(s, "StoreID"))));
        r.addProperty("UniqueNameEn", str(s, "UniqueNameEn"));
        r.addProperty("UniqueNameAr", str(s, "UniqueNameAr"));
        return r;
    }

    /** A PopularShopModel. */
    public JsonObject shopJson(JsonObject s) {
        JsonObject r = copy(s, "StoreID", "CatID", "NameEn", "NameAr", "DescEn", "DescAr", "UniqueNameEn", "UniqueNameAr", "StoreStatusId", "LicenseNumber");
        String id = str(s, "StoreID");
        JsonArray ratings = shopRatings(id);
        r.addProperty("merID", str(s, "OwnerId"));
        r.addProperty("StoreRating", average(ratings));
        r.addProperty("TotalUserRating", ratings.size());
        r.addProperty("ProfileImage", img("shop-" + id));
        JsonObject cat = categories.get(str(s, "CatID"));
        r.addProperty("CategoryNameEn", str(cat, "NameEn"));
        r.addProperty("CategoryNameAr", str(cat, "NameAr"));
        JsonObject area = dropdown("objArea", str(s, "AreaId"));
        r.addProperty("AreaNameEn", str(area, "NameEn"));
        r.addProperty("AreaNameAr", str(area, "NameAr"));
        int status = s.get("StoreStatusId").getAsInt() - 1;
        r.addProperty("StoreStatusTextEn", new String[]{"Open", "Busy", "On holiday", "Closed"}[status]);
        r.addProperty("StoreStatusTextAr", new String[]{"مفتوح", "مشغول", "في إجازة", "مغلق"}[status]);
        return r;
    }

    /** A UserData, with a newly issued token. */
    public JsonObject userJson(JsonObject u) {
        JsonObject r = copy(u, "UserID", "FirstName", "LastName", "Email", "PhoneNo", "Gender", "DOB", "NationalityId", "UserType", "PreferedLanguage");
        String id = str(u, "UserID");
        String token = UUID.randomUUID().toString();
        tokens.put(token, id);
        r.addProperty("Token", token);
        r.addProperty("IsVerifiedOTP", !u.has("IsVerifiedOTP") || u.get("IsVerifiedOTP").getAsBoolean());
        r.addProperty("ProfileImage", u.has("ProfileImage") ? str(u, "ProfileImage") : img("user-" + id));
        r.addProperty("CreateDate", u.has("CreateDate") ? str(u, "CreateDate") : "2024-01-01T00:00:00");
        JsonObject nat = dropdown("objNationality", str(u, "NationalityId"));
        r.addProperty("NationalityEn", str(nat, "NameEn"));
        r.addProperty("NationalityAr", str(nat, "NameAr"));
        JsonObject s = shopOf(id);
        r.addProperty("IsStoreExist", s != null);
        if (s != null) {
            JsonObject cat = categories.get(str(s, "CatID"));
            r.addProperty("MerchantID", id);
            r.addProperty("StoreID", str(s, "StoreID"));
            r.addProperty("CatID", str(s, "CatID"));
            r.addProperty("shoCatName", str(cat, "NameEn"));
            r.addProperty("shoCatNameAr", str(cat, "NameAr"));
            r.addProperty("StoreNameEn", str(s, "NameEn"));
            r.addProperty("StoreNameAr", str(s, "NameAr"));
            r.addProperty("StoreProfileImageName", img("shop-" + str(s, "StoreID")));
            r.addProperty("hidemylocation", s.has("HideLocation") && s.get("HideLocation").getAsBoolean());
        }
        return r;
    }

    /** A MainBanner; the category it opens travels as BannerUniqueId, a page it opens as BannerURL with TypeId (2 in-app, 1 browser). */
    public JsonObject bannerJson(JsonObject b) {
        JsonObject r = copy(b, "Id", "NameEn", "NameAr", "DescriptionEn", "DescriptionAr", "SectionId", "TypeId", "BannerURL");
        String image = img("banner-" + b.get("Id").getAsString());
        for (String k : new String[]{"ImageSrc", "ImageSrcAr", "MobileImgSrcEn", "MobileImgSrcAr"}) r.addProperty(k, image);
        r.addProperty("FileType", 1);
        r.addProperty("IsActive", true);
        r.addProperty("IsButton", false);
        r.addProperty("BannerUniqueId", str(b, "CategoryId"));
        return r;
    }

    /** Products a home section lists: its ProductIds, else every product of its CategoryId. */
    public JsonArray sectionProducts(JsonObject section) {
        JsonArray r = new JsonArray();
        if (section.has("ProductIds")) {
            for (JsonElement id : section.getAsJsonArray("ProductIds")) if (products.containsKey(id.getAsString())) r.add(productJson(products.get(id.getAsString())));
        } else {
            for (JsonObject p : products.values()) if (str(p, "CategoryID").equals(str(section, "CategoryId"))) r.add(productJson(p));
        }
        return r;
    }

    public JsonObject user(String login) {
        for (JsonObject u : users.values())
            if (login.equalsIgnoreCase(str(u, "Email")) || login.equals(str(u, "FacebookUserId")) || login.equals(str(u, "GoogleUserId"))) return u;
        return null;
    }
}
