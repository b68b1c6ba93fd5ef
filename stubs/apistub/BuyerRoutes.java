/* Stand-in for the app's REST backend, buyer side: sign-in, passwords, guest-checkout OTP, product list, search and
   detail, popular shops, banner clicks, marketplace, shop and product web pages, reviews, cart, checkout addresses, promo codes,
   orders and payment status, all computed from ApiState. */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import static apistub.ApiState.str;
import static apistub.ApiStubServer.ok;
import static apistub.ApiStubServer.reply;

/** Buyer endpoints; {@link #register} adds them to a server. Users are known by UserId parameters or, where a call has none, by token. */
final class BuyerRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private BuyerRoutes() {
    }

    static void register(ApiStubServer s) {
        ApiState st = s.state;

        // Account
        s.on("POST", "merchant/API-Login", r -> {
            JsonObject u = byEmail(st, str(r.body(), "Email"));
            if (u == null || !passwordOk(u, str(r.body(), "Password")))
                return reply(400, false, "Wrong e-mail or password", "البريد الإلكتروني أو كلمة المرور غير صحيحة");
            return msg(ok(st.userJson(u)), "Signed in", "تم تسجيل الدخول");
        });
        // Mails a temporary password (kept on the user as TempPassword); the old password stays valid too.
        s.on("GET", "merchant/API-ForgotPassword", r -> {
            JsonObject u = byEmail(st, r.q("EmailID"));
            if (u == null) return reply(404, false, "No account uses this e-mail", "لا يوجد حساب بهذا البريد الإلكتروني");
            u.addProperty("TempPassword", "Tmp" + (100000 + RANDOM.nextInt(900000)));
            return msg(ok(null), "A temporary password was sent to your e-mail", "تم إرسال كلمة مرور مؤقتة إلى بريدك الإلكتروني");
        });
        s.on("POST", "user/ChangePassword", r -> {
            JsonObject u = st.users.get(Objects.toString(str(r.body(), "UserID"), ""));
            if (u == null || !str(u, "UserID").equals(userOf(st, r))) return reply(401, false, "Please sign in again", "يرجى تسجيل الدخول مرة أخرى");
            if (!passwordOk(u, str(r.body(), "OldPassword"))) return reply(400, false, "The old password is not correct", "كلمة المرور القديمة غير صحيحة");
            String pw = Objects.toString(str(r.body(), "Password"), "");
            if (pw.length() < 6) return reply(400, false, "The new password needs 6 or more characters", "كلمة المرور الجديدة يجب أن تكون 6 أحرف أو أكثر");
            u.addProperty("Password", pw);
            u.remove("TempPassword");
            return msg(ok(null), "Password changed", "تم تغيير كلمة المرور");
        });

        // Guest checkout OTP, kept in otps under the phone (see AccountRoutes.issueOtp).
        s.on("GET", "guest/RequestOTP", r -> AccountRoutes.issueOtp(st, r.q("MobileNo"), r.q("email")));
        // A wrong code still answers StatusCode 200: the OTP dialog shows the server message only for 200.
        s.on("POST", "guest/VerifyGuestOTP", r -> {
            if (!AccountRoutes.checkOtp(st, str(r.body(), "MobileNo"), str(r.body(), "OTPUser")))
                return withData(reply(200, false, "The verification code is not correct", "رمز التحقق غير صحيح"), new JsonPrimitive(false));
            return msg(ok(new JsonPrimitive(true)), "Phone number verified", "تم التحقق من رقم الهاتف");
        });

        // Products and search
        s.on("GET", "Product/GetFiltersDataV1", r -> {
            JsonObject d = new JsonObject();
            d.add("Cities", options(st.dropdowns.getAsJsonArray("objCity")));
            d.add("DeliveryTypes", options(opts("1", "Delivery", "توصيل", "2", "Customer pickup", "استلام من المتجر", "3", "Shop delivery", "توصيل المتجر")));
            double min = st.products.values().stream().mapToDouble(ApiState::actualPrice).min().orElse(0);
            double max = st.products.values().stream().mapToDouble(p -> p.get("Price").getAsDouble()).max().orElse(0);
            d.add("PriceTypes", put(new JsonObject(), "MinPrice", min, "MaxPrice", max));
            JsonArray ranges = new JsonArray();
            ranges.add(put(new JsonObject(), "MinFilterPrice", min, "MaxFilterPrice", max));
            d.add("PriceRange", ranges);
            JsonArray cats = new JsonArray();
            st.categories.values().forEach(cats::add);
            d.add("CategoryList", options(cats));
            d.add("ProductSortValues", options(opts("1", "Newest", "الأحدث", "2", "Price: low to high", "السعر: من الأقل للأعلى",
                    "3", "Price: high to low", "السعر: من الأعلى للأقل", "4", "Top rated", "الأعلى تقييما")));
            for (String k : new String[]{"Fullfilment", "CommunitySupport", "ProductRating", "SubCategoryList"}) d.add(k, new JsonArray());
            return ok(d);
        });
        // Search: CatId (or the dialog's FilterCatId), KeyWord/FilterName text, price range, delivery cities and types.
        s.on("POST", "merchant/product/AdvanceFilterV2", r -> {
            JsonObject q = obj(r.body(), "Search"), grid = obj(r.body(), "GridActivities");
            String cats = Objects.toString(str(q, "FilterCatId"), "").isEmpty() ? str(q, "CatId") : str(q, "FilterCatId");
            Set<String> catIds = split(cats), cityIds = split(str(q, "CityId"));
            double min = num(q, "MinPrice", 0), max = num(q, "MaxPrice", 0);
            boolean symeria = num(q, "SymeriaDel", 0) == 1, pickup = num(q, "CustomerPickup", 0) == 1, shopDel = num(q, "ShopDel", 0) == 1;
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : st.products.values()) {
                JsonObject area = area(st, p), del = delivery(st, str(p, "StoreID"));
                double price = ApiState.actualPrice(p);
                if (hidden(p) || !catIds.isEmpty() && !catIds.contains(str(p, "CategoryID")) || !matches(st, p, str(q, "KeyWord")) || !matches(st, p, str(q, "FilterName"))
                        || price < min || max > 0 && price > max || !cityIds.isEmpty() && cityIds.stream().noneMatch(del::has)
                        || (symeria || pickup || shopDel) && !(symeria && flag(area, "SymeriaDelivery") || pickup && flag(area, "CustomerPickup") || shopDel && flag(area, "ShopDel")))
                    continue;
                found.add(p);
            }
            String sort = Objects.toString(str(grid, "SortColumn"), "");
            Comparator<JsonObject> by = sort.equals("1") ? Comparator.comparingInt((JsonObject p) -> p.get("ProductID").getAsInt()).reversed()
                    : sort.equals("2") ? Comparator.comparingDouble(ApiState::actualPrice)
                    : sort.equals("3") ? Comparator.comparingDouble(ApiState::actualPrice).reversed()
                    : sort.equals("4") ? Comparator.comparingDouble((JsonObject p) -> ApiState.average(p.getAsJsonArray("Ratings"))).reversed() : null;
            if (by != null) found.sort(by);
            String word = Objects.toString(str(q, "KeyWord"), "").trim();
            if (!word.isEmpty() && !found.isEmpty() && num(grid, "PageStart", 1) <= 1) st.searches.merge(word.toLowerCase(Locale.ROOT), 1, Integer::sum);
            JsonArray all = new JsonArray(), list = new JsonArray();
            String user = userOf(st, r);
            found.forEach(p -> all.add(product(st, p, user)));
            JsonObject d = put(new JsonObject(), "GridActivities", page(all, grid, list), "objModel", list);
            return all.size() == 0 ? msg(ok(d), "No products found", "لا توجد منتجات") : ok(d);
        });
        // Suggestions: product, category and shop names containing the keyword.
        s.on("GET", "Customer/Filter/SearchKeyWord", r -> {
            String k = Objects.toString(r.q("KeyWord"), "").trim().toLowerCase(Locale.ROOT);
            Set<String> names = new LinkedHashSet<>();
            List<JsonObject> all = new ArrayList<>(st.products.values());
            all.removeIf(BuyerRoutes::hidden);
            all.addAll(st.categories.values());
            all.addAll(st.shops.values());
            for (JsonObject o : all)
                for (String lang : new String[]{"NameEn", "NameAr"})
                    if (!k.isEmpty() && str(o, lang) != null && str(o, lang).toLowerCase(Locale.ROOT).contains(k)) names.add(str(o, lang));
            JsonArray list = new JsonArray();
            names.forEach(n -> list.add(put(new JsonObject(), "FilterNames", n)));
            return ok(list);
        });
        // The most searched keywords (from product searches).
        s.on("GET", "Buyer/GetTrendingSearch", r -> {
            JsonArray list = new JsonArray();
            st.searches.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).limit(10).forEach(e -> {
                list.add(put(new JsonObject(), "Id", String.valueOf(list.size() + 1), "NameEn", e.getKey(), "TotalCount", e.getValue()));
            });
            return ok(list);
        });
        // A banner click, counted on the banner as Clicks.
        s.on("POST", "symeria/BannerCount", r -> {
            for (JsonObject b : st.banners)
                if (str(b, "Id").equals(str(r.body(), "Id"))) {
                    b.addProperty("Clicks", (int) num(b, "Clicks", 0) + 1);
                    return ok(null);
                }
            return reply(404, false, "Banner not found", "الإعلان غير موجود");
        });
        s.on("POST", "buyer/PopularShops", r -> {
            String name = Objects.toString(str(obj(r.body(), "Search"), "StoreName"), "").toLowerCase(Locale.ROOT);
            JsonArray all = new JsonArray(), list = new JsonArray();
            st.shops.values().stream()
                    .filter(sh -> (str(sh, "NameEn") + " " + str(sh, "NameAr")).toLowerCase(Locale.ROOT).contains(name))
                    .sorted(Comparator.comparingDouble((JsonObject sh) -> ApiState.average(st.shopRatings(str(sh, "StoreID")))).reversed())
                    .forEach(sh -> all.add(st.shopJson(sh)));
            return ok(put(new JsonObject(), "GridActivities", page(all, obj(r.body(), "GridActivities"), list), "PopularShops", list));
        });
        s.on("GET", "Buyer/listByProId", r -> {
            JsonObject p = st.products.get(Objects.toString(r.q("ProductId"), ""));
            if (p == null || hidden(p)) return reply(404, false, "Product not found", "المنتج غير موجود");
            JsonArray list = new JsonArray();
            list.add(product(st, p, userOf(st, r)));
            return related("ViewProductDetail", list);
        });
        s.on("GET", "Buyer/MoreFromShop", r -> {
            JsonObject p = st.products.get(Objects.toString(r.q("ProductId"), ""));
            JsonArray list = new JsonArray();
            if (p != null) for (JsonObject o : st.products.values())
                if (o != p && !hidden(o) && str(o, "StoreID").equals(str(p, "StoreID"))) list.add(product(st, o, userOf(st, r)));
            return related("MoreFromShop", list);
        });
        // Other products, same category first, then best rated; at most six.
        s.on("GET", "Buyer/ProductsYouMayLike", r -> {
            JsonObject p = st.products.get(Objects.toString(r.q("ProductId"), ""));
            JsonArray list = new JsonArray();
            st.products.values().stream().filter(o -> o != p && !hidden(o))
                    .sorted(Comparator.comparing((JsonObject o) -> p == null || !str(o, "CategoryID").equals(str(p, "CategoryID")))
                            .thenComparing(o -> -ApiState.average(o.getAsJsonArray("Ratings"))))
                    .limit(6).forEach(o -> list.add(product(st, o, userOf(st, r))));
            return related("YouMayLike", list);
        });
        s.on("GET", "Buyer/orders/GetProductRatingReviews", r -> {
            JsonObject p = st.products.get(Objects.toString(r.q("ProductId"), ""));
            if (p == null) return reply(404, false, "Product not found", "المنتج غير موجود");
            JsonArray ratings = p.getAsJsonArray("Ratings"), users = new JsonArray();
            JsonObject rating = new JsonObject();
            int n = ratings.size();
            String[] keys = {"TotalOneStar", "TotalTwoStar", "TotalThreeStar", "TotalFourStar", "TotalFiveStar"};
            for (int star = 1; star <= 5; star++) {
                int c = 0;
                for (JsonElement e : ratings) if (Math.round(e.getAsDouble()) == star) c++;
                rating.addProperty(keys[star - 1], n == 0 ? 0 : Math.round(c * 1000.0 / n) / 10.0);
            }
            // Written reviews (see OrderRoutes, buyer/RatingProduct/API-Add) newest first, then the ratings given without one.
            JsonArray reviews = p.has("Reviews") ? p.getAsJsonArray("Reviews") : new JsonArray();
            for (int i = reviews.size() - 1; i >= 0; i--) {
                JsonObject v = reviews.get(i).getAsJsonObject(), u = st.users.get(Objects.toString(str(v, "UserId"), ""));
                users.add(put(new JsonObject(), "FullName", u == null ? "Verified buyer" : str(u, "FirstName") + " " + str(u, "LastName"),
                        "ProfileImage", u == null ? null : st.img("user-" + str(u, "UserID")), "RatingDate", str(v, "Date"),
                        "proRatValue", v.get("Rating").getAsDouble(), "proRatRemarks", str(v, "Remarks")));
            }
            for (int i = 0; i < n - reviews.size(); i++) users.add(put(new JsonObject(), "FullName", "Verified buyer", "proRatValue", ratings.get(i).getAsDouble()));
            put(rating, "TotalStar", ApiState.average(ratings), "TotalReviews", n, "ProdID", str(p, "ProductID"), "UserRatingDetail", users);
            return ok(put(new JsonObject(), "ProductRating", rating));
        });

        // Cart (keyed by user id, or a guest's device id)
        s.on("GET", "buyer/cart/CartDeliveryCity", r -> {
            String city = cartCity(st, Objects.toString(r.q("Id"), ""), false);
            JsonObject c = city == null ? null : st.dropdown("objCity", city);
            return c == null ? msg(ok(null), "No delivery city yet", "لم تحدد مدينة التوصيل بعد") : ok(ApiState.copy(c, "NameEn", "NameAr"));
        });
        s.on("POST", "buyer/cart/API-addCartV1", r -> addToCart(st, r));
        s.on("POST", "buyer/cart/API-addCart", r -> addToCart(st, r));
        s.on("POST", "buyer/cart/API-Delete", r -> {
            Set<String> ids = new LinkedHashSet<>();
            for (JsonElement e : r.body().has("RemoveCart") ? r.body().getAsJsonArray("RemoveCart") : new JsonArray()) ids.add(str(e.getAsJsonObject(), "CartWhiFavID"));
            int removed = 0;
            for (JsonArray lines : st.carts.values())
                for (int i = lines.size() - 1; i >= 0; i--)
                    if (ids.contains(str(lines.get(i).getAsJsonObject(), "CartWhiFavID"))) {
                        lines.remove(i);
                        removed++;
                    }
            return removed == 0 ? reply(404, false, "Item not found in the cart", "المنتج غير موجود في السلة") : msg(ok(null), "Removed from cart", "تمت الإزالة من السلة");
        });
        // Notes and schedule date for one shop's items in the cart.
        s.on("POST", "cart/UpdateCart", r -> {
            String store = str(r.body(), "StoreId");
            int n = 0;
            for (JsonElement e : lines(st, Objects.toString(str(r.body(), "UserId"), "")))
                if (str(e.getAsJsonObject(), "StoreId").equals(store)) {
                    put(e.getAsJsonObject(), "ItemNotes", Objects.toString(str(r.body(), "ItemNotes"), ""), "ItemScheduleDate", Objects.toString(str(r.body(), "MinScheduleDate"), ""));
                    n++;
                }
            return n == 0 ? reply(404, false, "No items of this shop in the cart", "لا توجد منتجات من هذا المتجر في السلة") : msg(ok(null), "Cart updated", "تم تحديث السلة");
        });
        s.on("GET", "buyer/cart/CustomerAddressVerifyV1", r -> {
            String user = Objects.toString(r.q("UserId"), "");
            return ok(cart(st, user, cartCity(st, user, true)));
        });
        // Checkout summary, delivered to the address chosen at checkout (else the default one).
        s.on("GET", "buyer/cart/Summary", r -> {
            String user = Objects.toString(r.q("UserId"), "");
            JsonObject a = checkoutAddress(st, user);
            if (a == null) return reply(400, false, "Please add a delivery address", "يرجى إضافة عنوان التوصيل");
            JsonObject d = cart(st, user, str(a, "CityId")), city = st.dropdown("objCity", str(a, "CityId")), area = st.dropdown("objArea", str(a, "Area"));
            JsonObject addr = put(ApiState.copy(a, "AddressType", "ContactNumber", "AptNo", "Building", "AddressDetail", "IsActive"), "PhoneNo", str(a, "ContactNumber"),
                    "citName", str(city, "NameEn"), "citNameAr", str(city, "NameAr"), "AddrAreaNameEn", str(area, "NameEn"), "AddrAreaNameAr", str(area, "NameAr"));
            JsonArray pickup = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("CartDetail")) {
                JsonObject store = e.getAsJsonObject().getAsJsonObject("CartStoreDetail");
                if (flag(st.dropdown("objArea", str(st.shops.get(str(store, "storeId")), "AreaId")), "CustomerPickup")) pickup.add(store);
            }
            d.remove("UnAvailableCart");
            put(d, "CODCharges", str(st.config, "SymeriaCOD"), "PickupStoreDetail", pickup, "DeliveryAddress", addr);
            return ok(d);
        });
        // Picks the checkout address: it must belong to the user and every shop in the cart must deliver to its city.
        s.on("GET", "buyer/cart/VerifyAddressV1", r -> {
            String user = Objects.toString(r.q("UserId"), "");
            JsonObject a = st.addresses.get(Objects.toString(r.q("CusAddID"), ""));
            if (a == null || !user.equals(str(a, "UserId"))) return reply(404, false, "Address not found", "العنوان غير موجود");
            String cityId = str(a, "CityId");
            JsonObject city = st.dropdown("objCity", cityId), area = st.dropdown("objArea", str(a, "Area"));
            List<String> missing = new ArrayList<>();
            for (JsonElement e : lines(st, user)) {
                JsonObject shop = st.shops.get(str(e.getAsJsonObject(), "StoreId"));
                if (shop != null && !delivery(st, str(shop, "StoreID")).has(cityId) && !missing.contains(str(shop, "NameEn"))) missing.add(str(shop, "NameEn"));
            }
            if (missing.isEmpty()) st.checkoutAddress.put(user, str(a, "CusAddId"));
            JsonObject v = put(new JsonObject(), "DefaultAddress", flag(a, "IsActive"), "CityAvailable", missing.isEmpty(), "DeliveryCityAvailable", missing.isEmpty(),
                    "citName", str(city, "NameEn"), "citNameAr", str(city, "NameAr"), "AddrAreaNameEn", str(area, "NameEn"), "AddrAreaNameAr", str(area, "NameAr"));
            JsonObject d = put(new JsonObject(), "AdddressVerification", v);
            return missing.isEmpty() ? ok(d) : msg(ok(d), String.join(", ", missing) + (missing.size() > 1 ? " do" : " does") + " not deliver to " + str(city, "NameEn"),
                    String.join("، ", missing) + " لا يوصل إلى " + str(city, "NameAr"));
        });

        // Addresses (list, add, default, delete are AccountRoutes')
        s.on("GET", "buyer/Address/API-ListV1", r -> {
            JsonArray home = new JsonArray(), work = new JsonArray();
            for (JsonObject a : addresses(st, Objects.toString(r.q("UserId"), ""))) ("2".equals(str(a, "AddressTypeId")) ? work : home).add(AccountRoutes.addressJson(st, a));
            return ok(put(new JsonObject(), "Home", home, "Work", work));
        });
        s.on("GET", "buyer/Address/CustomerAddress", r -> {
            JsonObject a = defaultAddress(st, Objects.toString(r.q("UserId"), ""));
            return a == null ? msg(ok(null), "No default address", "لا يوجد عنوان افتراضي") : ok(AccountRoutes.addressJson(st, a));
        });

        // Promo codes, checkout, payment
        s.on("POST", "Promo/Voucher/ApplyVoucher", r -> {
            JsonObject b = r.body(), promo = promoByName(st, str(b, "VoucherName"));
            double total = num(b, "TotalPrice", 0);
            String[] error = promoError(st, promo, str(b, "UserId"), total);
            double value = error == null ? promoValue(promo, total) : 0;
            JsonObject d = put(new JsonObject(), "VoucherFound", error == null, "VoucherName", str(b, "VoucherName"), "UserId", str(b, "UserId"),
                    "PromoId", promo == null || error != null ? 0 : promo.get("PromoId").getAsInt(), "TotalPrice", total, "VoucherPrice", value,
                    "RemainingAmount", round(total - value), "PromoMessageEn", error == null ? "Promo code applied: " + value + " AED off" : error[0],
                    "PromoMessageAr", error == null ? "تم تطبيق الرمز: خصم " + value + " درهم" : error[1]);
            return error == null ? ok(d) : withData(reply(200, false, error[0], error[1]), d);
        });
        s.on("POST", "Buyer/orders/PlaceOrderV1", r -> placeOrder(st, r));
        // No payment gateway stands behind this server, so a card payment is never confirmed here: only an order with
        // nothing to pay online (cash on delivery), one a test marked Paid, or a Telr payment the Telr stand-in reports
        // paid (PaymentService.paidForTests, which only a test sets) answers success.
        s.on("POST", "Buyer/orders/PaymentStatus", r -> {
            JsonObject o = null;
            for (JsonObject x : st.orders.values()) if (x.get("OrderNumber").getAsString().equals(str(r.body(), "orderNumber"))) o = x;
            if (o == null || !str(o, "UserId").equals(str(r.body(), "UserId"))) return reply(404, false, "Order not found", "الطلب غير موجود");
            if (num(r.body(), "PaymentMode", 0) == 2 && str(r.body(), "TransactionId") != null && com.telr.mobile.sdk.service.PaymentService.paidForTests)
                put(o, "Paid", true, "TransactionId", str(r.body(), "TransactionId"));
            if (!flag(o, "Paid")) return reply(402, false, "The payment could not be confirmed, the order is unpaid", "تعذر تأكيد الدفع، الطلب غير مدفوع");
            return msg(ok(new JsonPrimitive(str(o, "OrderNumber"))), "Payment received", "تم استلام الدفع");
        });
    }

    /** Adds a product to a cart, or (with an existing CartWhiFavID) changes that cart line. */
    private static JsonObject addToCart(ApiState st, ApiStubServer.Req r) {
        JsonObject b = r.body(), p = st.products.get(Objects.toString(str(b, "ProductId"), ""));
        String user = Objects.toString(str(b, "UserId"), "").trim(), line = Objects.toString(str(b, "CartWhiFavID"), "0");
        if (user.isEmpty()) return reply(400, false, "UserId is required", "رقم المستخدم مطلوب");
        if (p == null || hidden(p)) return reply(404, false, "Product not found", "المنتج غير موجود");
        JsonObject shop = st.shops.get(str(p, "StoreID"));
        if (user.equals(str(shop, "OwnerId"))) return reply(400, false, "You cannot add your own product to the cart", "لا يمكنك إضافة منتجك إلى السلة");
        if (shop.get("StoreStatusId").getAsInt() != 1) return reply(400, false, str(shop, "NameEn") + " is not taking orders now", str(shop, "NameAr") + " لا يستقبل الطلبات حاليا");
        String city = str(b, "DelCityId");
        if (city != null && !city.isEmpty() && !delivery(st, str(shop, "StoreID")).has(city))
            return reply(400, false, str(shop, "NameEn") + " does not deliver to " + str(st.dropdown("objCity", city), "NameEn"), str(shop, "NameAr") + " لا يوصل إلى " + str(st.dropdown("objCity", city), "NameAr"));
        JsonObject l = null;
        String variant = Objects.toString(str(b, "VariantNameEn"), "");
        for (JsonElement e : lines(st, user)) {
            JsonObject x = e.getAsJsonObject();
            if (line.equals(str(x, "CartWhiFavID")) || line.equals("0") && str(x, "ProductID").equals(str(p, "ProductID")) && variant.equals(Objects.toString(str(x, "VariantNameEn"), ""))) l = x;
        }
        if (!line.equals("0") && l == null) return reply(404, false, "Item not found in the cart", "المنتج غير موجود في السلة");
        int qty = (int) num(b, "CartQty", 0) + (l != null && line.equals("0") ? l.get("Quantity").getAsInt() : 0), stock = stock(p);
        if (qty < 1) return reply(400, false, "Please enter a quantity", "يرجى إدخال الكمية");
        if (qty < minimum(p)) return reply(400, false, "The minimum order quantity is " + minimum(p), "الحد الأدنى لكمية الطلب " + minimum(p));
        if (p.has("Variants") && !p.getAsJsonArray("Variants").isEmpty()) {
            JsonObject row = null;
            for (JsonElement e : p.has("Inventory") ? p.getAsJsonArray("Inventory") : new JsonArray())
                if (variant.trim().equalsIgnoreCase(str(e.getAsJsonObject(), "VariantDetailNameEn"))) row = e.getAsJsonObject();
            if (row == null) return reply(400, false, "Please choose the product's options", "يرجى اختيار خيارات المنتج");
            stock = row.get("Quantity").getAsInt();
        }
        if (qty > stock && !"2".equals(str(p, "ProductQuantity"))) return reply(400, false, "Only " + stock + " left in stock", "المتبقي في المخزون " + stock + " فقط");
        if (l == null) {
            l = put(new JsonObject(), "CartWhiFavID", st.newId());
            st.carts.computeIfAbsent(user, k -> new JsonArray()).add(l);
        }
        put(l, "ProductID", str(p, "ProductID"), "StoreId", str(p, "StoreID"), "Quantity", qty, "VariantNameEn", variant,
                "VariantNameAr", Objects.toString(str(b, "VariantNameAr"), ""));
        if (city != null && !city.isEmpty()) l.addProperty("DelCityId", city);
        JsonObject d = put(new JsonObject(), "CartWhiFavID", str(l, "CartWhiFavID"), "UserId", user, "ProductId", str(p, "ProductID"), "StoreId", str(p, "StoreID"),
                "CartQty", qty, "ProductDisplayPrice", ApiState.actualPrice(p), "QuantityAvailable", stock(p), "DeliveryAvailable", true, "CartCityAvailable", true);
        return line.equals("0") ? msg(ok(d), "Added to cart", "تمت الإضافة إلى السلة") : msg(ok(d), "Cart updated", "تم تحديث السلة");
    }

    /**
     * Turns the available cart lines into an order (see ApiState.orders): items at their price, delivery per shop (none
     * when picked up), the cash-on-delivery charge (CODValue) and the promo discount (off the total); VAT is on the items. Those lines
     * leave the cart and the stock. Card orders start unpaid.
     */
    private static JsonObject placeOrder(ApiState st, ApiStubServer.Req r) {
        JsonObject place = obj(r.body(), "OrderPlace");
        String user = Objects.toString(str(place, "UserId"), "");
        JsonObject a = checkoutAddress(st, user);
        if (!st.users.containsKey(user) || a == null) return reply(400, false, "Please choose a delivery address", "يرجى اختيار عنوان التوصيل");
        JsonObject cart = cart(st, user, str(a, "CityId"));
        JsonArray stores = cart.getAsJsonArray("CartDetail");
        if (stores.size() == 0) return reply(400, false, "Your cart is empty", "سلة التسوق فارغة");
        Map<String, JsonObject> updates = new LinkedHashMap<>();
        for (JsonElement e : r.body().has("UpdatedCart") ? r.body().getAsJsonArray("UpdatedCart") : new JsonArray()) updates.put(str(e.getAsJsonObject(), "StoreId"), e.getAsJsonObject());
        int type = (int) num(place, "PaymentTypeId", 1);
        boolean cod = type == 2;
        double sub = 0;
        JsonArray shops = new JsonArray();
        for (JsonElement e : stores) {
            JsonObject d = e.getAsJsonObject().getAsJsonObject("CartStoreDetail"), u = updates.getOrDefault(str(d, "storeId"), new JsonObject());
            JsonObject shop = st.shops.get(str(d, "storeId"));
            if (!flag(d, "ShopAvailable")) return reply(400, false, str(d, "ShopAvialbleMessageEn"), str(d, "ShopAvialbleMessageAr"));
            boolean pickup = flag(u, "IsCustomerPickup");
            if (pickup && !flag(st.dropdown("objArea", str(shop, "AreaId")), "CustomerPickup"))
                return reply(400, false, str(d, "StoreNameEn") + " does not offer pickup", str(d, "StoreNameAr") + " لا يوفر الاستلام من المتجر");
            JsonArray items = new JsonArray();
            for (JsonElement x : e.getAsJsonObject().getAsJsonArray("OrderSummaryDetail")) {
                JsonObject l = x.getAsJsonObject();
                items.add(put(new JsonObject(), "ProductID", str(l, "ProductId"), "Quantity", l.get("CartQty").getAsInt(), "Price", l.get("Price").getAsDouble(),
                        "VariantNameEn", str(l, "VariantNameEn"), "VariantNameAr", str(l, "VariantNameAr")));
                sub += l.get("Price").getAsDouble() * l.get("CartQty").getAsInt();
            }
            shops.add(put(new JsonObject(), "StoreId", str(d, "storeId"), "DeliveryType", pickup ? 2 : 1, "DelCharges", pickup ? 0 : Double.parseDouble(str(d, "DeliveryCharges")),
                    "Notes", Objects.toString(str(u.has("ItemNotes") ? u : d, "ItemNotes"), ""), "ScheduleDate", Objects.toString(str(u.has("ItemScheduleDate") ? u : d, "ItemScheduleDate"), ""),
                    "Timeline", new JsonArray(), "Items", items));
        }
        sub = round(sub);
        double codCharge = cod ? num(st.config, "SymeriaCOD", 0) : 0, total = sub + round(sub * Double.parseDouble(st.vat) / 100) + codCharge;
        for (JsonElement e : shops) total += e.getAsJsonObject().get("DelCharges").getAsDouble();
        // The promo goes off the order's total, the TotalPrice the app sends to ApplyVoucher.
        JsonObject promo = null;
        int promoId = (int) num(place, "PromoId", 0);
        if (promoId > 0) {
            promo = st.promoCodes.get(String.valueOf(promoId));
            String[] error = promoError(st, promo, user, round(total));
            if (error != null) return reply(400, false, error[0], error[1]);
        }
        double discount = promo == null ? 0 : promoValue(promo, round(total));
        JsonObject u = st.users.get(user), address = put(a.deepCopy(), "FullName", str(u, "FirstName") + " " + Objects.toString(str(u, "LastName"), ""));
        JsonObject order = put(new JsonObject(), "OrdId", st.newId(), "OrderNumber", "SY-" + (1001 + st.orders.size()), "UserId", user, "OrderDate", ApiState.now(),
                "PaymentTypeId", type, "PaymentMode", (int) num(place, "PaymentMode", 0), "Paid", cod, "PromoId", promo == null ? 0 : promoId,
                "PromoCode", promo == null ? "" : str(promo, "VoucherName"), "PromoValue", discount, "CODValue", codCharge, "Address", address, "Shops", shops);
        st.orders.put(str(order, "OrdId"), order);
        for (JsonElement e : shops) st.setStatus(order, e.getAsJsonObject(), 1);
        Set<String> ordered = new LinkedHashSet<>();
        for (JsonElement e : stores)
            for (JsonElement x : e.getAsJsonObject().getAsJsonArray("OrderSummaryDetail")) {
                JsonObject l = x.getAsJsonObject(), p = st.products.get(str(l, "ProductId"));
                p.addProperty("Stock", stock(p) - l.get("CartQty").getAsInt());
                ordered.add(str(l, "CartWhiFavID"));
            }
        JsonArray lines = lines(st, user);
        for (int i = lines.size() - 1; i >= 0; i--) if (ordered.contains(str(lines.get(i).getAsJsonObject(), "CartWhiFavID"))) lines.remove(i);
        st.checkoutAddress.remove(user);
        return msg(ok(new JsonPrimitive(str(order, "OrderNumber"))), "Your order has been placed", "تم تقديم طلبك");
    }

    /**
     * The cart for delivery to a city: {CartDetail: [{CartStoreDetail, OrderSummaryDetail}], UnAvailableCart, TotalSummary}.
     * Lines over the stock or from shops that do not deliver to the city are unavailable and not counted.
     */
    static JsonObject cart(ApiState st, String user, String cityId) {
        JsonObject city = st.dropdown("objCity", cityId);
        Map<String, JsonObject> stores = new LinkedHashMap<>();
        JsonArray unavailable = new JsonArray(), detail = new JsonArray();
        double sub = 0, del = 0;
        for (JsonElement e : lines(st, user)) {
            JsonObject l = e.getAsJsonObject(), p = st.products.get(str(l, "ProductID"));
            if (p == null) continue;
            JsonObject shop = st.shops.get(str(p, "StoreID")), sj = st.shopJson(shop), charges = delivery(st, str(shop, "StoreID"));
            int qty = l.get("Quantity").getAsInt();
            double price = ApiState.actualPrice(p), charge = charges.has(cityId) ? charges.get(cityId).getAsDouble() : 0;
            String store = str(shop, "StoreID"), notes = Objects.toString(str(l, "ItemNotes"), ""), date = Objects.toString(str(l, "ItemScheduleDate"), "");
            JsonObject cat = st.categories.get(str(p, "CategoryID"));
            JsonObject x = put(new JsonObject(), "CartWhiFavID", str(l, "CartWhiFavID"), "ProductId", str(p, "ProductID"), "ProductNameEn", str(p, "NameEn"),
                    "ProductNameAr", str(p, "NameAr"), "ImageName", st.img("product-" + str(p, "ProductID")), "storeId", store, "StoreNameEn", str(shop, "NameEn"),
                    "StoreNameAr", str(shop, "NameAr"), "StoreProfileImage", st.img("shop-" + store), "MainCategoryIDName", str(cat, "NameEn"),
                    "MainCategoryIDNameAr", str(cat, "NameAr"), "Price", price, "NetPrice", price, "ProductDisplayPrice", price, "IsDiscount", p.has("DiscountType"),
                    "CartQty", qty, "TotalPrice", String.valueOf(round(price * qty)), "ProductQuantity", stock(p), "MinimumQuantity", 1, "isVariant", false,
                    "IsScheduleProduct", false, "VariantNameEn", Objects.toString(str(l, "VariantNameEn"), ""), "VariantNameAr", Objects.toString(str(l, "VariantNameAr"), ""),
                    "ItemNotes", notes, "ItemScheduleDate", date, "DeliveryType", 1, "DeliveryCharges", charge, "CityId", cityId, "citName", str(city, "NameEn"),
                    "citNameAr", str(city, "NameAr"), "DeliveryCityAvailable", charges.has(cityId));
            if (!charges.has(cityId) || qty > stock(p)) {
                boolean noStock = qty > stock(p);
                put(x, "ErrorMessageEn", noStock ? "Only " + stock(p) + " left in stock" : str(shop, "NameEn") + " does not deliver to " + str(city, "NameEn"),
                        "ErrorMessageAr", noStock ? "المتبقي في المخزون " + stock(p) + " فقط" : str(shop, "NameAr") + " لا يوصل إلى " + str(city, "NameAr"));
                unavailable.add(put(x, "ProductStatusEn", str(x, "ErrorMessageEn"), "ProductStatusAr", str(x, "ErrorMessageAr")));
                continue;
            }
            JsonObject group = stores.get(str(shop, "StoreID"));
            if (group == null) {
                boolean open = shop.get("StoreStatusId").getAsInt() == 1;
                JsonObject d = put(new JsonObject(), "storeId", store, "StoreNameEn", str(shop, "NameEn"), "StoreNameAr", str(shop, "NameAr"),
                        "StoreProfileImage", st.img("shop-" + store), "citynameEn", str(city, "NameEn"), "citynameAr", str(city, "NameAr"),
                        "AddrAreaNameEn", str(sj, "AreaNameEn"), "AddrAreaNameAr", str(sj, "AreaNameAr"), "StoreStatusId", str(shop, "StoreStatusId"),
                        "StoreStatusTextEn", str(sj, "StoreStatusTextEn"), "StoreStatusTextAr", str(sj, "StoreStatusTextAr"), "IsAcceptOrder", open, "ShopAvailable", open,
                        "ShopAvialbleMessageEn", open ? "" : str(shop, "NameEn") + " is not taking orders now",
                        "ShopAvialbleMessageAr", open ? "" : str(shop, "NameAr") + " لا يستقبل الطلبات حاليا",
                        "IsScheduleProduct", false, "DeliveryCharges", String.valueOf(charge), "ItemNotes", notes, "ItemScheduleDate", date);
                group = put(new JsonObject(), "CartStoreDetail", d, "OrderSummaryDetail", new JsonArray());
                stores.put(str(shop, "StoreID"), group);
                detail.add(group);
                del += charge;
            }
            group.getAsJsonArray("OrderSummaryDetail").add(x);
            sub += price * qty;
        }
        double vat = round(sub * Double.parseDouble(st.vat) / 100);
        JsonObject total = put(new JsonObject(), "SubTotal", round(sub), "Vat", vat, "DelCharges", del, "GrandTotal", round(sub + vat + del),
                "PromoValue", "0", "CODValue", str(st.config, "SymeriaCOD"));
        return put(new JsonObject(), "CartDetail", detail, "UnAvailableCart", unavailable, "TotalSummary", total);
    }

    /** The cart's lines; lines without a CartWhiFavID (seeded ones) get one. */
    static JsonArray lines(ApiState st, String user) {
        JsonArray lines = st.carts.getOrDefault(user, new JsonArray());
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            if (!l.has("CartWhiFavID")) l.addProperty("CartWhiFavID", st.newId());
            if (!l.has("StoreId")) l.addProperty("StoreId", str(st.products.get(str(l, "ProductID")), "StoreID"));
        }
        return lines;
    }

    /** The city the cart delivers to: the last one chosen when adding, else the default address's (else Dubai when orDubai). */
    static String cartCity(ApiState st, String user, boolean orDubai) {
        String city = null;
        for (JsonElement e : lines(st, user)) if (e.getAsJsonObject().has("DelCityId")) city = str(e.getAsJsonObject(), "DelCityId");
        JsonObject a = defaultAddress(st, user);
        return city != null ? city : a != null ? str(a, "CityId") : orDubai ? "1" : null;
    }

    /**
     * A ProductListModel with what the detail page reads: stock (ProductQuantity "2": made to order), minimum quantity,
     * variants with their inventory, production time and exchange policy, delivery cities and charges, delivery types, favourite.
     */
    static JsonObject product(ApiState st, JsonObject p, String user) {
        JsonObject area = area(st, p);
        String id = str(p, "ProductID"), store = str(p, "StoreID");
        JsonObject r = put(st.productJson(p), "objProductInventoryVariantEntity", put(new JsonObject(), "ProductID", id, "StoreID", store, "invVarQty", stock(p)),
                "ProductQuantity", Objects.toString(str(p, "ProductQuantity"), "1"), "MinimumQuantity", minimum(p),
                "isVariant", p.has("Variants") && !p.getAsJsonArray("Variants").isEmpty(),
                "ShareUrl", "https://marketplace.example/consumer/product/add/" + id,
                "IsFav", user != null && st.favourites.getOrDefault(user, new JsonArray()).contains(new JsonPrimitive(id)),
                "PersonalDelAvailable", flag(area, "SymeriaDelivery"), "ShopDelAvailable", flag(area, "ShopDel"), "AvailablePikup", flag(area, "CustomerPickup"));
        // The shop's own images and variants as the seller keeps them; each inventory row also names its image's address.
        JsonObject seller = SellerRoutes.sellerProduct(st, p.deepCopy());
        for (String k : new String[]{"objProductImages", "ObjProductVariantListEntity", "ProductionTimeIDName", "ProductionTimeIDNameAr",
                "ExchangeReturnPolicyIDName", "ExchangeReturnPolicyIDNameAr", "ExchangeProductTimeIDName", "ExchangeProductTimeIDNameAr"}) r.add(k, seller.get(k));
        JsonArray images = r.getAsJsonArray("objProductImages");
        for (JsonElement e : r.getAsJsonObject("ObjProductVariantListEntity").getAsJsonArray("objVariantInventroyList")) {
            JsonObject row = e.getAsJsonObject();
            int image = row.has("ProductImageId") && !row.get("ProductImageId").isJsonNull() ? row.get("ProductImageId").getAsInt() : 0;
            row.addProperty("ImageUrl", image >= 1 && image <= images.size() ? str(images.get(image - 1).getAsJsonObject(), "FilePath") : "");
        }
        JsonArray cities = new JsonArray();
        delivery(st, store).entrySet().forEach(e -> {
            JsonObject city = st.dropdown("objCity", e.getKey());
            cities.add(put(new JsonObject(), "DeliveryMapID", store + "-" + e.getKey(), "stoID", store, "citID", e.getKey(), "citName", str(city, "NameEn"),
                    "citNameAr", str(city, "NameAr"), "stoDelMapAmt", e.getValue().getAsDouble(), "StatusId", true));
        });
        r.add("StoreDeliveryCharges", cities);
        return r;
    }

    /**
     * The public web pages the app shows in its web view: a product's page (consumer/product/add/{id}) and a shop's page
     * (its unique name, or its id) listing links to its products; null for any other path.
     */
    static String webPage(ApiState st, String path) {
        String p = path.replaceAll("^/+|/+$", ""), product = "consumer/product/add/";
        // The marketplace page (SymeriaMarketUrl): its links are the ones the app's web view hands to its own screens.
        if (p.equalsIgnoreCase(java.net.URI.create(str(st.config, "SymeriaMarketUrl")).getPath().replaceAll("^/+|/+$", "")))
            return html("Sell on the marketplace", "<p><a href=\"" + st.base + "auth/register\">Start selling</a></p><p><a href=\"mailto:"
                    + str(st.config, "HelpEmail") + "\">" + str(st.config, "HelpEmail") + "</a></p><p><a href=\"tel:" + str(st.config, "Landline") + "\">"
                    + str(st.config, "Landline") + "</a></p>");
        if (p.toLowerCase(Locale.ROOT).startsWith(product)) {
            JsonObject o = st.products.get(p.substring(product.length()));
            return o == null || hidden(o) ? null : html(str(o, "NameEn"), "<p>" + str(o, "DescriptionEn") + "</p>");
        }
        for (JsonObject shop : st.shops.values())
            if (p.equals(str(shop, "StoreID")) || p.equalsIgnoreCase(str(shop, "UniqueNameEn")) || p.equals(str(shop, "UniqueNameAr"))) {
                StringBuilder b = new StringBuilder("<p>" + str(shop, "DescEn") + "</p><ul>");
                for (JsonObject o : st.products.values())
                    if (str(o, "StoreID").equals(str(shop, "StoreID")) && !hidden(o))
                        b.append("<li><a href=\"").append(st.base).append(product).append(str(o, "ProductID")).append("\">").append(str(o, "NameEn")).append("</a></li>");
                return html(str(shop, "NameEn"), b + "</ul>");
            }
        return null;
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }

    static List<JsonObject> addresses(ApiState st, String user) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject a : st.addresses.values()) if (str(a, "UserId").equals(user)) r.add(a);
        return r;
    }

    static JsonObject defaultAddress(ApiState st, String user) {
        for (JsonObject a : addresses(st, user)) if (flag(a, "IsActive")) return a;
        return null;
    }

    /** The address picked at checkout, else the default one. */
    static JsonObject checkoutAddress(ApiState st, String user) {
        JsonObject a = st.addresses.get(Objects.toString(st.checkoutAddress.get(user), ""));
        return a != null ? a : defaultAddress(st, user);
    }

    private static JsonObject promoByName(ApiState st, String name) {
        for (JsonObject p : st.promoCodes.values()) if (str(p, "VoucherName").equalsIgnoreCase(Objects.toString(name, "").trim())) return p;
        return null;
    }

    /** Why a promo code does not apply to the user's order of that total (English, Arabic), or null when it does. */
    private static String[] promoError(ApiState st, JsonObject promo, String user, double total) {
        if (promo == null) return new String[]{"This promo code is not valid", "رمز الخصم غير صالح"};
        if (LocalDate.parse(str(promo, "ExpiryDate")).isBefore(LocalDate.now())) return new String[]{"This promo code has expired", "انتهت صلاحية رمز الخصم"};
        if (total < num(promo, "MinimumOrder", 0))
            return new String[]{"The minimum order for this promo code is " + str(promo, "MinimumOrder") + " AED", "الحد الأدنى للطلب لهذا الرمز " + str(promo, "MinimumOrder") + " درهم"};
        for (JsonObject o : st.orders.values())
            if (str(o, "UserId").equals(user) && str(promo, "PromoId").equals(str(o, "PromoId"))) return new String[]{"You have already used this promo code", "لقد استخدمت رمز الخصم هذا من قبل"};
        return null;
    }

    /** Type 1 takes off a fixed amount, any other type a percentage; never more than the total. */
    private static double promoValue(JsonObject promo, double total) {
        double v = promo.get("Value").getAsDouble();
        return round(Math.min(total, num(promo, "Type", 2) == 1 ? v : total * v / 100));
    }

    private static boolean passwordOk(JsonObject u, String pw) {
        return pw != null && (pw.equals(str(u, "Password")) || pw.equals(str(u, "TempPassword")));
    }

    private static JsonObject byEmail(ApiState st, String email) {
        for (JsonObject u : st.users.values()) if (email != null && email.trim().equalsIgnoreCase(str(u, "Email"))) return u;
        return null;
    }

    /** The calling user's id (see AccountRoutes.caller), null for guests. */
    static String userOf(ApiState st, ApiStubServer.Req r) {
        return str(AccountRoutes.caller(st, r), "UserID");
    }

    /** Rows PageStart..PageSize (1-based) of the list go to page; the reply's PageStart is the next row. */
    private static JsonObject page(JsonArray all, JsonObject grid, JsonArray page) {
        int start = Math.max(1, (int) num(grid, "PageStart", 1)), end = (int) num(grid, "PageSize", 10);
        if (end < start) end = start + end - 1;
        for (int i = start; i <= Math.min(end, all.size()); i++) page.add(all.get(i - 1));
        return put(new JsonObject(), "PageSize", String.valueOf(end), "PageStart", String.valueOf(end + 1), "TotalCount", String.valueOf(all.size()),
                "SortColumn", Objects.toString(str(grid, "SortColumn"), ""));
    }

    private static JsonObject related(String key, JsonArray list) {
        return ok(put(new JsonObject(), key, list));
    }

    private static boolean matches(ApiState st, JsonObject p, String text) {
        String t = Objects.toString(text, "").trim().toLowerCase(Locale.ROOT);
        JsonObject shop = st.shops.get(str(p, "StoreID")), cat = st.categories.get(str(p, "CategoryID"));
        String all = String.join(" ", str(p, "NameEn"), str(p, "NameAr"), str(p, "DescriptionEn"), str(p, "DescriptionAr"),
                str(shop, "NameEn"), str(shop, "NameAr"), str(cat, "NameEn"), str(cat, "NameAr")).toLowerCase(Locale.ROOT);
        return all.contains(t);
    }

    /** A product its shop hid (IsActive false). */
    private static boolean hidden(JsonObject p) {
        return p.has("IsActive") && !p.get("IsActive").getAsBoolean();
    }

    /** The least quantity a buyer may order (1 unless the shop set MinimumQuantity). */
    static int minimum(JsonObject p) {
        return p.has("MinimumQuantity") ? Math.max(1, p.get("MinimumQuantity").getAsInt()) : 1;
    }

    /** Stock left (none recorded counts as 0, as in SellerRoutes). */
    static int stock(JsonObject p) {
        return p.has("Stock") ? p.get("Stock").getAsInt() : 0;
    }

    /** Delivery charge by city id for a shop; the shop delivers only to these cities. */
    static JsonObject delivery(ApiState st, String storeId) {
        return st.delivery.has(storeId) ? st.delivery.getAsJsonObject(storeId) : new JsonObject();
    }

    /** The objArea entry (delivery types offered) of the product's shop. */
    private static JsonObject area(ApiState st, JsonObject p) {
        return st.dropdown("objArea", str(st.shops.get(str(p, "StoreID")), "AreaId"));
    }

    private static JsonArray options(JsonArray items) {
        JsonArray r = new JsonArray();
        for (JsonElement e : items) r.add(ApiState.copy(e.getAsJsonObject(), "Id", "NameEn", "NameAr"));
        return r;
    }

    private static JsonArray opts(String... idEnAr) {
        JsonArray r = new JsonArray();
        for (int i = 0; i < idEnAr.length; i += 3) {
            r.add(put(new JsonObject(), "Id", idEnAr[i], "NameEn", idEnAr[i + 1], "NameAr", idEnAr[i + 2]));
        }
        return r;
    }

    /** Adds key/value pairs (values: JsonElement, Number, Boolean, String or null) to o. */
    private static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement j ? j : v instanceof Number n ? new JsonPrimitive(n) : v instanceof Boolean b ? new JsonPrimitive(b)
                    : v == null ? JsonNull.INSTANCE : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private static JsonObject msg(JsonObject reply, String en, String ar) {
        return put(reply, "Message", en, "MessageAr", ar);
    }

    private static JsonObject withData(JsonObject reply, JsonElement data) {
        reply.add("Data", data);
        return reply;
    }

    private static JsonObject obj(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    private static boolean flag(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    private static double num(JsonObject o, String key, double def) {
        try {
            return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static Set<String> split(String csv) {
        Set<String> r = new LinkedHashSet<>();
        for (String x : Objects.toString(csv, "").split(",")) if (!x.isBlank()) r.add(x.trim());
        return r;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
