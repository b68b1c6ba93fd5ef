/* Stand-in for the app's REST backend, seller part: opening and editing a shop, its status, shop URL and IBAN checks,
   the seller's products and their variants, and store discounts, all kept in ApiState.
   Rules: a shop URL (UniqueNameEn) is 3 to 50 letters, digits or hyphens, and no other shop may hold it (any case);
   an IBAN is "AE" + 21 digits (spaces ignored) whose ISO 13616 mod-97 check gives 1, and its 3-digit bank code
   (digits 5-7) must be a bank in content.banks. */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static apistub.ApiState.str;
import static apistub.ApiStubServer.ok;
import static apistub.ApiStubServer.reply;

/** Seller routes; {@link #register} adds them to the server. */
class SellerRoutes {
    private static final String SHOP_URL = "[A-Za-z0-9-]{3,50}";
    private static final String[][] SHOP_STATUS = {{"Open", "مفتوح"}, {"Busy", "مشغول"}, {"On holiday", "في إجازة"}, {"Closed", "مغلق"}};
    /** Product fields kept as sent by AddProduct: request key -> state key. */
    private static final String[][] PRODUCT_FIELDS = {{"categoryID", "CategoryID"}, {"nameEn", "NameEn"}, {"nameAr", "NameAr"},
            {"descriptionEn", "DescriptionEn"}, {"descriptionAr", "DescriptionAr"}, {"price", "Price"}, {"productionTimeID", "ProductionTimeID"},
            {"weightID", "WeightID"}, {"exchangeReturnPolicyID", "ExchangeReturnPolicyID"}, {"exchangeProductTimeID", "ExchangeProductTimeID"},
            {"Fragile", "Fragile"}, {"isBuyerResponsible", "IsBuyerResponsible"}, {"ProductQuantity", "ProductQuantity"}, {"WeightText", "WeightText"},
            {"MinimumQuantity", "MinimumQuantity"}, {"ProductKeyWordEn", "ProductKeyWordEn"}, {"ProductKeyWordAr", "ProductKeyWordAr"}};

    /** The product's choice from a dropdown list (seed products without one: ready to ship, up to 1 kg, returns in 14 days). */
    static JsonObject option(ApiState st, String list, JsonObject p, String key) {
        String id = str(p, key);
        return st.dropdown(list, id != null ? id : key.equals("ExchangeProductTimeID") ? "2" : "1");
    }

    static boolean flag(JsonObject o, String key, boolean otherwise) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsBoolean() : otherwise;
    }

    static void register(ApiStubServer s) {
        ApiState st = s.state;
        // Shop.
        s.on("GET", "merchant/store/VerifyShopURL", r -> {
            JsonObject other = byUniqueName(st, r.q("UniqueName")), mine = caller(st, r);
            boolean valid = String.valueOf(r.q("UniqueName")).matches(SHOP_URL), taken = other != null && other != mine;
            JsonObject reply = !valid ? reply(200, true, "A shop URL has 3 to 50 letters, digits or hyphens", "رابط المتجر من ٣ إلى ٥٠ حرفا أو رقما أو شرطة")
                    : reply(200, true, taken ? "This shop URL is already taken" : "This shop URL is available", taken ? "رابط المتجر مستخدم" : "رابط المتجر متاح");
            reply.addProperty("Data", !valid || taken);
            return reply;
        });
        s.on("POST", "merchant/MerchantBankDetails/ValidateIBAN", r -> {
            String iban = String.valueOf(str(r.body(), "merBanDetIBANNo")).replace(" ", "").toUpperCase();
            if (!iban.matches("AE\\d{21}") || new BigInteger(iban.substring(4) + "1014" + iban.substring(2, 4)).mod(BigInteger.valueOf(97)).intValue() != 1)
                return reply(200, false, "This IBAN is not valid", "رقم الآيبان غير صحيح");
            JsonObject bank = st.content.getAsJsonObject("banks").getAsJsonObject(iban.substring(4, 7));
            if (bank == null) return reply(200, false, "The bank of this IBAN is not supported", "البنك غير مدعوم");
            JsonObject data = bank.deepCopy();
            data.addProperty("Account", iban.substring(7));
            JsonObject reply = reply(200, true, "IBAN verified", "تم التحقق من الآيبان");
            reply.add("Data", data);
            return reply;
        });
        s.on("POST", "merchant/store/API-add", r -> {
            JsonObject b = r.body(), e = b.getAsJsonObject("objStoreEntity");
            JsonObject owner = st.users.get(str(e, "merID"));
            if (owner == null) owner = AccountRoutes.caller(st, r);
            if (owner == null) return reply(401, false, "Please sign in first", "يرجى تسجيل الدخول أولا");
            JsonObject shop = st.shops.get(String.valueOf(str(e, "StoreID")));
            if (shop == null) shop = st.shopOf(str(owner, "UserID"));
            if (shop != null && !str(owner, "UserID").equals(str(shop, "OwnerId"))) return reply(403, false, "This is not your shop", "هذا ليس متجرك");
            String unique = str(e, "UniqueNameEn");
            JsonObject other = byUniqueName(st, unique);
            if (unique == null || unique.isEmpty()) return reply(200, false, "Please choose a shop URL", "يرجى اختيار رابط المتجر");
            if (!unique.matches(SHOP_URL)) return reply(200, false, "A shop URL has 3 to 50 letters, digits or hyphens", "رابط المتجر من ٣ إلى ٥٠ حرفا أو رقما أو شرطة");
            if (other != null && other != shop) return reply(200, false, "This shop URL is already taken", "رابط المتجر مستخدم");
            if (str(e, "NameEn") == null || !st.categories.containsKey(str(e, "CatID"))) return reply(200, false, "Please enter the shop name and category", "يرجى إدخال اسم المتجر وفئته");
            boolean isNew = shop == null;
            if (isNew) {
                shop = new JsonObject();
                shop.addProperty("StoreID", st.newId());
                shop.addProperty("OwnerId", str(owner, "UserID"));
                shop.addProperty("StoreStatusId", 1);
                shop.addProperty("IsAcceptOrder", true);
                st.shops.put(str(shop, "StoreID"), shop);
            }
            for (String k : new String[]{"CatID", "NameEn", "NameAr", "DescEn", "DescAr", "UniqueNameEn", "LicenseNumber"}) shop.add(k, e.get(k));
            shop.addProperty("UniqueNameAr", str(e, "UniqueNameAr") != null ? str(e, "UniqueNameAr") : unique);
            if (str(e, "ShopStatus") != null && !str(e, "ShopStatus").equals(str(shop, "StoreStatusId"))) {
                shop.addProperty("StoreStatusId", Integer.parseInt(str(e, "ShopStatus")));
                for (String k : new String[]{"StoreCloseStartDate", "StoreCloseEndDate", "StoreCloseStartTime", "StoreCloseEndTime"}) shop.remove(k);
            }
            JsonObject entity = e.deepCopy();
            for (String k : new String[]{"ObjStoreAddress", "ObjStoreDays", "ObjMerchantBankDetail"}) entity.remove(k);
            shop.add("Entity", entity);
            String[][] parts = {{"ObjStoreAddress", "Address"}, {"ObjStoreDays", "Days"}, {"ObjMerchantBankDetail", "Bank"}};
            for (String[] p : parts) if (b.has(p[0]) && b.get(p[0]).isJsonObject()) shop.add(p[1], b.get(p[0]));
            if (shop.has("Address")) shop.addProperty("AreaId", str(shop.getAsJsonObject("Address"), "Area"));
            // Shop delivery charges by city go to the table the buyer side reads (ApiState.delivery).
            JsonObject charges = new JsonObject();
            JsonObject delivery = b.has("ObjStorePersonalDeliveryEntity") && b.get("ObjStorePersonalDeliveryEntity").isJsonObject() ? b.getAsJsonObject("ObjStorePersonalDeliveryEntity") : new JsonObject();
            if (shop.has("Address") && flag(shop.getAsJsonObject("Address"), "ShopDelAvailable", false) && delivery.has("objPersonalShopEntity"))
                for (JsonElement c : delivery.getAsJsonArray("objPersonalShopEntity")) charges.addProperty(str(c.getAsJsonObject(), "citID"), Double.parseDouble(str(c.getAsJsonObject(), "stoDelMapAmt")));
            if (shop.has("Address")) st.delivery.add(str(shop, "StoreID"), charges);
            owner.addProperty("UserType", 1);
            JsonObject reply = reply(200, true, isNew ? "Your shop is open" : "Your shop has been updated", isNew ? "تم فتح متجرك" : "تم تحديث متجرك");
            reply.add("Data", shopDetail(st, shop));
            return reply;
        });
        s.on("GET", "merchant/GetStoreDetailbyStoreID", r -> {
            JsonObject shop = st.shops.get(r.q("StoreId"));
            return shop == null ? reply(404, false, "Shop not found", "المتجر غير موجود") : ok(shopDetail(st, shop));
        });
        s.on("POST", "merchant/store/DeleteLicense", r -> {
            JsonObject shop = st.shops.get(r.q("StoreId"));
            if (shop == null) return reply(404, false, "Shop not found", "المتجر غير موجود");
            if (shop.has("Entity")) for (String k : new String[]{"LicenseFile", "LicenseFileType"}) shop.getAsJsonObject("Entity").remove(k);
            return reply(200, true, "The trade licence has been deleted", "تم حذف الرخصة التجارية");
        });
        s.on("GET", "merchant/store/GetStoreStatus", r -> {
            JsonObject shop = st.shops.get(r.q("StoreId"));
            return shop == null ? reply(404, false, "Shop not found", "المتجر غير موجود") : ok(statusJson(st, shop));
        });
        s.on("POST", "merchant/store/UpdateStoreStatus", r -> {
            JsonObject b = r.body(), shop = st.shops.get(str(b, "StoreId"));
            if (shop == null) return reply(404, false, "Shop not found", "المتجر غير موجود");
            int status = b.get("StoreStatusId").getAsInt();
            if (status < 1 || status > 4) return reply(400, false, "Unknown shop status", "حالة غير معروفة");
            if (status == 3 && (str(b, "StoreCloseStartDate") == null || str(b, "StoreCloseEndDate") == null))
                return reply(200, false, "Please choose the holiday dates", "يرجى اختيار تواريخ الإجازة");
            shop.addProperty("StoreStatusId", status);
            shop.addProperty("IsAcceptOrder", flag(b, "IsAcceptOrder", true));
            shop.addProperty("CheckoutDisable", flag(b, "CheckoutDisable", false));
            for (String k : new String[]{"StoreCloseStartDate", "StoreCloseEndDate", "StoreCloseStartTime", "StoreCloseEndTime"})
                if (status == 3) shop.add(k, b.get(k));
                else shop.remove(k);
            JsonObject reply = reply(200, true, "Shop status updated", "تم تحديث حالة المتجر");
            reply.add("Data", statusJson(st, shop));
            return reply;
        });

        // Products.
        s.on("GET", "merchant/GetProductDetailDropdowns", r -> {
            JsonObject data = new JsonObject();
            JsonArray main = new JsonArray(), sub = new JsonArray();
            for (JsonObject c : st.categories.values()) {
                main.add(ApiState.copy(c, "Id", "NameEn", "NameAr"));
                JsonObject sc = ApiState.copy(c, "Id", "NameEn", "NameAr");
                sc.addProperty("CityId", str(c, "Id")); // a sub-category names its main category in CityId
                sub.add(sc);
            }
            data.add("objShopCategory", main);
            data.add("objCategory", sub);
            for (String k : new String[]{"objPolicy", "objExchangeReturnTime", "objProductionTime", "objWingWeight", "objProductQuantity"}) data.add(k, st.dropdowns.get(k));
            return ok(data);
        });
        s.on("POST", "merchant/product/productlistV2", r -> {
            JsonObject q = r.body().getAsJsonObject("Search"), g = r.body().getAsJsonObject("GridActivities");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject p : st.products.values()) if (str(p, "StoreID").equals(str(q, "StoreID"))) mine.add(sellerProduct(st, p));
            int size = g == null || str(g, "PageSize") == null ? mine.size() : Integer.parseInt(str(g, "PageSize"));
            int page = g == null || str(g, "PageStart") == null ? 1 : Math.max(1, Integer.parseInt(str(g, "PageStart")));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) list.add(mine.get(i));
            JsonObject grid = OrderRoutes.grid(mine.size());
            grid.addProperty("PageStart", String.valueOf(page));
            JsonObject data = new JsonObject();
            data.add("objModel", list);
            data.add("GridActivities", grid);
            return ok(data);
        });
        // The seller's own product page: the buyer's view of it plus the seller's fields, hidden products included.
        s.on("GET", "merchant/listByProId", r -> {
            JsonObject p = st.products.get(String.valueOf(r.q("ProductId")));
            if (p == null) return reply(404, false, "Product not found", "المنتج غير موجود");
            JsonObject j = BuyerRoutes.product(st, p, null);
            sellerProduct(st, p).entrySet().forEach(e -> j.add(e.getKey(), e.getValue()));
            JsonArray list = new JsonArray();
            list.add(j);
            JsonObject data = new JsonObject();
            data.add("ViewProductDetail", list);
            return ok(data);
        });
        s.on("POST", "merchant/product/addProduct", r -> {
            JsonObject b = r.body();
            JsonObject shop = st.shops.get(str(b, "storeID"));
            if (shop == null) return reply(404, false, "Shop not found", "المتجر غير موجود");
            if (str(b, "nameEn") == null || str(b, "nameEn").isBlank() || !b.has("price") || b.get("price").getAsDouble() <= 0)
                return reply(200, false, "Please enter the product name and price", "يرجى إدخال اسم المنتج وسعره");
            JsonObject p = st.products.get(String.valueOf(str(b, "productID")));
            if (p != null && !str(p, "StoreID").equals(str(shop, "StoreID"))) return reply(403, false, "This is not your product", "هذا ليس منتجك");
            boolean isNew = p == null;
            if (isNew) {
                p = new JsonObject();
                p.addProperty("ProductID", st.newId());
                p.addProperty("StoreID", str(shop, "StoreID"));
                p.add("Ratings", new JsonArray());
                p.add("Images", new JsonArray());
                st.products.put(str(p, "ProductID"), p);
            }
            for (String[] f : PRODUCT_FIELDS) if (b.has(f[0]) && !b.get(f[0]).isJsonNull()) p.add(f[1], b.get(f[0]));
            if (!p.has("CategoryID")) p.addProperty("CategoryID", str(shop, "CatID"));
            p.addProperty("IsActive", flag(b, "isActive", true));
            JsonObject inv = b.has("objProductInventoryVariantEntity") && b.get("objProductInventoryVariantEntity").isJsonObject() ? b.getAsJsonObject("objProductInventoryVariantEntity") : null;
            if (inv != null && str(inv, "invVarQty") != null) p.addProperty("Stock", Integer.parseInt(str(inv, "invVarQty")));
            JsonArray images = p.has("Images") ? p.getAsJsonArray("Images") : new JsonArray();
            if (b.has("objProductDeletedImages") && b.get("objProductDeletedImages").isJsonArray())
                for (JsonElement d : b.getAsJsonArray("objProductDeletedImages")) images.remove(d);
            if (b.has("objProductImages") && b.get("objProductImages").isJsonArray())
                for (JsonElement i : b.getAsJsonArray("objProductImages")) {
                    JsonPrimitive path = new JsonPrimitive(str(i.getAsJsonObject(), "FilePath"));
                    if (!images.contains(path)) images.add(path);
                }
            p.add("Images", images);
            if (p.has("StoreDiscountId") && st.discounts.containsKey(str(p, "StoreDiscountId"))) applyDiscount(p, st.discounts.get(str(p, "StoreDiscountId")));
            return reply(200, true, isNew ? "Product added" : "Product updated", isNew ? "تمت إضافة المنتج" : "تم تحديث المنتج");
        });
        s.on("POST", "merchant/product/Productstatus", r -> {
            JsonObject p = st.products.get(str(r.body(), "ProductId"));
            if (p == null) return reply(404, false, "Product not found", "المنتج غير موجود");
            p.addProperty("IsActive", r.body().get("Status").getAsBoolean());
            return reply(200, true, p.get("IsActive").getAsBoolean() ? "The product is visible to buyers" : "The product is hidden from buyers",
                    p.get("IsActive").getAsBoolean() ? "المنتج ظاهر للمشترين" : "المنتج مخفي عن المشترين");
        });
        s.on("POST", "merchant/product/ProductQuantity", r -> {
            JsonObject p = st.products.get(str(r.body(), "ProductID"));
            if (p == null) return reply(404, false, "Product not found", "المنتج غير موجود");
            int qty = Integer.parseInt(str(r.body(), "invVarQty"));
            if (qty < 0) return reply(200, false, "The quantity can't be negative", "لا يمكن أن تكون الكمية سالبة");
            p.addProperty("Stock", qty);
            if (str(r.body(), "invVarPerDayQty") != null) p.addProperty("PerDayQty", Integer.parseInt(str(r.body(), "invVarPerDayQty")));
            return reply(200, true, "Quantity updated", "تم تحديث الكمية");
        });

        // Variants: option groups (ObjVariantList) and one inventory row per combination of their options.
        s.on("GET", "merchant/product/GetProductVariant", r -> {
            JsonObject p = st.products.get(r.q("ProductId"));
            return p == null ? reply(404, false, "Product not found", "المنتج غير موجود") : ok(variantData(p));
        });
        s.on("POST", "merchant/product/AddUpdateVariant", r -> {
            JsonObject b = r.body(), p = st.products.get(str(b, "productId"));
            if (p == null) return reply(404, false, "Product not found", "المنتج غير موجود");
            JsonArray groups = array(p, "Variants");
            JsonObject v = null;
            int id = b.has("Id") ? b.get("Id").getAsInt() : 0;
            for (JsonElement e : groups) if (e.getAsJsonObject().get("Id").getAsInt() == id) v = e.getAsJsonObject();
            if (v == null) {
                if (groups.size() >= st.config.get("NoOfVariant").getAsInt()) return reply(200, false, "This product already has the most variants allowed", "وصل المنتج للحد الأقصى من الخيارات");
                v = new JsonObject();
                v.addProperty("Id", Integer.parseInt(st.newId()));
                v.addProperty("ProductId", str(p, "ProductID"));
            }
            // An edit sends only the options it adds, and names the ones it drops in DeleteOptionNameEn.
            List<String> drop = List.of(join(b, "DeleteOptionNameEn").split(","));
            String[] keys = {"OptionNameEn", "OptionNameAr", "ColorCode"};
            List<List<String>> opts = new ArrayList<>();
            for (String k : keys) opts.add(new ArrayList<>(str(v, k) == null || str(v, k).isEmpty() ? List.of() : List.of(str(v, k).split(",", -1))));
            for (int i = opts.get(0).size() - 1; i >= 0; i--)
                if (drop.contains(opts.get(0).get(i))) for (List<String> o : opts) if (i < o.size()) o.remove(i);
            for (int k = 0; k < keys.length; k++) if (!join(b, keys[k]).isEmpty()) opts.get(k).addAll(List.of(join(b, keys[k]).split(",", -1)));
            if (opts.get(0).isEmpty()) return reply(200, false, "Please add some options", "يرجى إضافة بعض الخيارات");
            if (!groups.contains(v)) groups.add(v);
            v.add("VariantNameEn", b.get("VariantNameEn"));
            v.add("VariantNameAr", b.get("VariantNameAr"));
            for (int k = 0; k < keys.length; k++) v.addProperty(keys[k], String.join(",", opts.get(k)));
            v.addProperty("HasColor", b.has("HasColor") && b.get("HasColor").getAsInt() == 1);
            if (b.has("ProductImageId") && !b.get("ProductImageId").isJsonNull()) v.add("ProductImageId", b.get("ProductImageId"));
            rebuildInventory(st, p);
            return reply(200, true, "Variant saved", "تم حفظ الخيار");
        });
        s.on("POST", "merchant/product/DeleteProVariant", r -> {
            JsonObject p = st.products.get(str(r.body(), "ProductId"));
            if (p == null) return reply(404, false, "Product not found", "المنتج غير موجود");
            JsonArray groups = array(p, "Variants");
            for (int i = 0; i < groups.size(); i++)
                if (groups.get(i).getAsJsonObject().get("Id").getAsInt() == r.body().get("Id").getAsInt()) {
                    groups.remove(i);
                    rebuildInventory(st, p);
                    return reply(200, true, "Variant deleted", "تم حذف الخيار");
                }
            return reply(404, false, "Variant not found", "الخيار غير موجود");
        });
        s.on("POST", "merchant/product/UpdateVariantStatus", r -> {
            JsonObject b = r.body(), p = st.products.get(str(b, "ProductId"));
            if (p == null) return reply(404, false, "Product not found", "المنتج غير موجود");
            boolean all = b.get("AllVariant").getAsInt() == 1, on = b.get("Status").getAsInt() == 1;
            int n = 0;
            for (JsonElement e : array(p, "Inventory"))
                if (all || e.getAsJsonObject().get("Id").getAsInt() == b.get("Id").getAsInt()) {
                    e.getAsJsonObject().addProperty("StatusId", on);
                    n++;
                }
            return n == 0 ? reply(404, false, "Variant not found", "الخيار غير موجود") : reply(200, true, "Variant options updated", "تم تحديث الخيارات");
        });
        s.on("POST", "merchant/product/AddUpdateVariantInventory", r -> {
            JsonObject b = r.body(), p = st.products.get(str(b, "ProductId"));
            if (p == null) return reply(404, false, "Product not found", "المنتج غير موجود");
            for (JsonElement e : array(p, "Inventory")) {
                JsonObject row = e.getAsJsonObject();
                if (row.get("Id").getAsInt() != b.get("Id").getAsInt()) continue;
                if (b.has("Quantity") && b.get("Quantity").getAsInt() < 0 || b.has("Price") && b.get("Price").getAsDouble() <= 0)
                    return reply(200, false, "Please enter a valid price and quantity", "يرجى إدخال سعر وكمية صحيحين");
                for (String k : new String[]{"Quantity", "Price", "ProductImageId", "StatusId"}) if (b.has(k) && !b.get(k).isJsonNull()) row.add(k, b.get(k));
                return reply(200, true, "Variant inventory saved", "تم حفظ مخزون الخيار");
            }
            return reply(404, false, "Variant not found", "الخيار غير موجود");
        });

        // Discounts.
        s.on("POST", "merchant/discount/API-list", r -> {
            String storeId = str(r.body().getAsJsonObject("Search"), "StoreID");
            JsonArray list = new JsonArray();
            for (JsonObject d : st.discounts.values()) if (str(d, "stoID").equals(storeId)) list.add(discountJson(st, d));
            JsonObject data = new JsonObject();
            data.add("Discount", list);
            data.add("GridActivities", OrderRoutes.grid(list.size()));
            return ok(data);
        });
        s.on("POST", "merchant/discount/API-add", r -> {
            JsonObject b = r.body();
            if (!st.shops.containsKey(str(b, "stoID"))) return reply(404, false, "Shop not found", "المتجر غير موجود");
            double value;
            try {
                value = Double.parseDouble(str(b, "stoDisValue"));
            } catch (RuntimeException e) {
                return reply(200, false, "Please enter the discount value", "يرجى إدخال قيمة الخصم");
            }
            boolean percent = "2".equals(str(b, "stoDisType"));
            if (value <= 0 || percent && value > 100) return reply(200, false, "The discount value is not valid", "قيمة الخصم غير صحيحة");
            if (str(b, "stoDisFromDate") != null && str(b, "stoDisToDate") != null && str(b, "stoDisFromDate").compareTo(str(b, "stoDisToDate")) > 0)
                return reply(200, false, "The end date is before the start date", "تاريخ الانتهاء قبل تاريخ البدء");
            JsonObject d = st.discounts.get(String.valueOf(str(b, "stoDisID")));
            if (d != null && !percent && value > minPrice(st, d)) return reply(200, false, "The discount is more than the price of a product it applies to", "الخصم أكبر من سعر أحد المنتجات");
            boolean isNew = d == null;
            if (isNew) {
                d = new JsonObject();
                d.addProperty("stoDisID", st.newId());
                d.addProperty("stoDisCreatedOn", ApiState.now());
                d.addProperty("stoDisIsActive", true);
                d.addProperty("stoDisIsDeleted", false);
                st.discounts.put(str(d, "stoDisID"), d);
            }
            for (String k : new String[]{"stoID", "stoDisName", "stoDisType", "stoDisValue", "stoDisFromDate", "stoDisToDate", "stoDisCreatedBy"}) d.add(k, b.get(k));
            for (JsonObject p : st.products.values()) if (str(d, "stoDisID").equals(str(p, "StoreDiscountId"))) applyDiscount(p, d);
            return reply(200, true, isNew ? "Discount added" : "Discount updated", isNew ? "تمت إضافة الخصم" : "تم تحديث الخصم");
        });
        s.on("GET", "merchant/discount/API-GetDiscountById", r -> {
            JsonObject d = st.discounts.get(r.q("StoreDiscountId"));
            return d == null ? reply(404, false, "Discount not found", "الخصم غير موجود") : ok(discountJson(st, d));
        });
        s.on("GET", "merchant/discount/API-DeleteDiscount", r -> {
            JsonObject d = st.discounts.remove(r.q("StoreDiscountId"));
            if (d == null) return reply(404, false, "Discount not found", "الخصم غير موجود");
            for (JsonObject p : st.products.values()) if (str(d, "stoDisID").equals(str(p, "StoreDiscountId"))) removeDiscount(p);
            return reply(200, true, "Discount deleted", "تم حذف الخصم");
        });
        s.on("POST", "merchant/discount/API-listById", r -> {
            JsonObject q = r.body().getAsJsonObject("Search");
            String id = str(q, "StoreDiscountID") != null ? str(q, "StoreDiscountID") : str(q, "StoreDiscountId");
            JsonObject d = st.discounts.get(id);
            if (d == null) return reply(404, false, "Discount not found", "الخصم غير موجود");
            JsonArray list = new JsonArray();
            for (JsonObject p : st.products.values()) {
                if (!id.equals(str(p, "StoreDiscountId"))) continue;
                JsonObject x = ApiState.copy(p, "ProductID", "NameEn", "NameAr", "Price");
                x.addProperty("ProductImage", st.img("product-" + str(p, "ProductID")));
                x.addProperty("NetPrice", ApiState.actualPrice(p));
                x.addProperty("DiscountPrice", ApiState.actualPrice(p));
                x.add("stoDisType", d.get("stoDisType"));
                x.addProperty("stoDisValue", Double.parseDouble(str(d, "stoDisValue")));
                list.add(x);
            }
            JsonObject data = new JsonObject();
            data.add("ProductDiscount", list);
            data.add("GridActivities", OrderRoutes.grid(list.size()));
            return ok(data);
        });
        s.on("POST", "merchant/discount/productlist", r -> {
            String storeId = str(r.body().getAsJsonObject("Search"), "StoreID");
            JsonArray list = new JsonArray();
            for (JsonObject p : st.products.values()) if (str(p, "StoreID").equals(storeId)) list.add(sellerProduct(st, p));
            JsonObject data = new JsonObject();
            data.add("PrdouctList", list);
            data.add("GridActivities", OrderRoutes.grid(list.size()));
            return ok(data);
        });
        s.on("POST", "merchant/discount/AddRemoveProduct", r -> {
            JsonObject b = r.body(), d = st.discounts.get(str(b, "stoDisID"));
            if (d == null) return reply(404, false, "Discount not found", "الخصم غير موجود");
            boolean remove = b.get("IsRemove").getAsInt() == 1;
            List<JsonObject> picked = new ArrayList<>();
            for (JsonElement e : b.getAsJsonArray("ProductDetail")) {
                JsonObject p = st.products.get(str(e.getAsJsonObject(), "ProductID"));
                if (p == null || !str(p, "StoreID").equals(str(d, "stoID"))) return reply(404, false, "Product not found in your shop", "المنتج غير موجود في متجرك");
                if (!remove && "1".equals(str(d, "stoDisType")) && Double.parseDouble(str(d, "stoDisValue")) > p.get("Price").getAsDouble())
                    return reply(200, false, "The discount is more than the price of " + str(p, "NameEn"), "الخصم أكبر من سعر المنتج");
                picked.add(p);
            }
            for (JsonObject p : picked)
                if (remove) {
                    if (str(d, "stoDisID").equals(str(p, "StoreDiscountId"))) removeDiscount(p);
                } else {
                    p.addProperty("StoreDiscountId", str(d, "stoDisID"));
                    applyDiscount(p, d);
                }
            return reply(200, true, remove ? "Discount removed from the products" : "Discount applied to the products", remove ? "تمت إزالة الخصم من المنتجات" : "تم تطبيق الخصم على المنتجات");
        });
    }

    static JsonObject caller(ApiState st, ApiStubServer.Req r) {
        JsonObject u = AccountRoutes.caller(st, r);
        return u == null ? null : st.shopOf(str(u, "UserID"));
    }

    static JsonObject byUniqueName(ApiState st, String name) {
        for (JsonObject s : st.shops.values()) if (name != null && name.equalsIgnoreCase(str(s, "UniqueNameEn"))) return s;
        return null;
    }

    static JsonArray array(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    static String join(JsonObject b, String key) {
        List<String> parts = new ArrayList<>();
        if (b.has(key) && b.get(key).isJsonArray()) for (JsonElement e : b.getAsJsonArray(key)) parts.add(e.isJsonNull() ? "" : e.getAsString().trim());
        return String.join(",", parts);
    }

    /**
     * Makes one inventory row per combination of the variants' options, keeping the rows that still exist; a row is named
     * as the buyer app keys a selection: the options in variant order joined by commas ("M,Red").
     */
    static void rebuildInventory(ApiState st, JsonObject p) {
        List<String[]> combos = new ArrayList<>();
        combos.add(new String[]{"", ""});
        for (JsonElement e : array(p, "Variants")) {
            String[] en = str(e.getAsJsonObject(), "OptionNameEn").split(","), ar = str(e.getAsJsonObject(), "OptionNameAr").split(",");
            List<String[]> next = new ArrayList<>();
            for (String[] c : combos)
                for (int i = 0; i < en.length; i++)
                    next.add(new String[]{c[0].isEmpty() ? en[i] : c[0] + "," + en[i], c[1].isEmpty() ? (i < ar.length ? ar[i] : en[i]) : c[1] + "," + (i < ar.length ? ar[i] : en[i])});
            combos = next;
        }
        JsonArray old = array(p, "Inventory"), rows = new JsonArray();
        if (!array(p, "Variants").isEmpty())
            for (String[] c : combos) {
                JsonObject row = null;
                for (JsonElement e : old) if (c[0].equals(str(e.getAsJsonObject(), "VariantDetailNameEn"))) row = e.getAsJsonObject();
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("Id", Integer.parseInt(st.newId()));
                    row.addProperty("ProductId", str(p, "ProductID"));
                    row.addProperty("Quantity", 0);
                    row.addProperty("Price", p.get("Price").getAsDouble());
                    row.addProperty("IsActive", true);
                    row.addProperty("StatusId", true);
                }
                row.addProperty("VariantDetailNameEn", c[0]);
                row.addProperty("VariantDetailNameAr", c[1]);
                rows.add(row);
            }
        p.add("Inventory", rows);
    }

    static JsonObject variantData(JsonObject p) {
        JsonObject d = new JsonObject();
        d.add("objVariantList", array(p, "Variants").deepCopy());
        d.add("objVariantInventroyList", array(p, "Inventory").deepCopy());
        return d;
    }

    /** A ProductListModel with the seller's fields (stock, status, dropdown choices, images, variants). */
    static JsonObject sellerProduct(ApiState st, JsonObject p) {
        JsonObject r = st.productJson(p);
        r.addProperty("IsActive", flag(p, "IsActive", true));
        r.addProperty("IsDiscount", p.has("StoreDiscountId"));
        for (String k : new String[]{"Fragile", "IsBuyerResponsible", "WeightText", "MinimumQuantity", "ProductKeyWordEn", "ProductKeyWordAr", "ProductQuantity"})
            if (p.has(k)) r.add(k, p.get(k));
        String[][] choices = {{"ProductionTimeID", "objProductionTime"}, {"WeightID", "objWingWeight"}, {"ExchangeReturnPolicyID", "objPolicy"}, {"ExchangeProductTimeID", "objExchangeReturnTime"}};
        for (String[] c : choices) {
            JsonObject o = option(st, c[1], p, c[0]);
            r.addProperty(c[0], str(o, "Id"));
            r.addProperty(c[0] + "Name", str(o, "NameEn"));
            r.addProperty(c[0] + "NameAr", str(o, "NameAr"));
        }
        JsonObject inv = new JsonObject();
        inv.addProperty("ProductID", str(p, "ProductID"));
        inv.addProperty("StoreID", str(p, "StoreID"));
        inv.addProperty("invVarQty", p.has("Stock") ? p.get("Stock").getAsInt() : 0);
        inv.addProperty("invVarPerDayQty", p.has("PerDayQty") ? p.get("PerDayQty").getAsInt() : 0);
        r.add("objProductInventoryVariantEntity", inv);
        r.addProperty("ProductQuantity", r.has("ProductQuantity") ? str(r, "ProductQuantity") : "1");
        if (p.has("Images") && !p.getAsJsonArray("Images").isEmpty()) {
            JsonArray images = new JsonArray();
            int i = 0;
            for (JsonElement e : p.getAsJsonArray("Images")) {
                JsonObject img = new JsonObject();
                img.addProperty("Id", ++i);
                img.addProperty("ProductId", str(p, "ProductID"));
                img.addProperty("FilePath", e.getAsString());
                img.addProperty("ImageName", e.getAsString().substring(e.getAsString().lastIndexOf('/') + 1));
                img.addProperty("IsThumbNail", i == 1);
                images.add(img);
            }
            r.add("objProductImages", images);
        }
        r.addProperty("isVariant", !array(p, "Variants").isEmpty());
        r.add("ObjProductVariantListEntity", variantData(p));
        return r;
    }

    static void applyDiscount(JsonObject p, JsonObject d) {
        p.addProperty("DiscountType", Integer.parseInt(str(d, "stoDisType")));
        p.addProperty("DiscountValue", Double.parseDouble(str(d, "stoDisValue")));
    }

    static void removeDiscount(JsonObject p) {
        for (String k : new String[]{"StoreDiscountId", "DiscountType", "DiscountValue"}) p.remove(k);
    }

    static double minPrice(ApiState st, JsonObject d) {
        double min = Double.MAX_VALUE;
        for (JsonObject p : st.products.values()) if (str(d, "stoDisID").equals(str(p, "StoreDiscountId"))) min = Math.min(min, p.get("Price").getAsDouble());
        return min;
    }

    /** A Discount with its product count and lowest product price. */
    static JsonObject discountJson(ApiState st, JsonObject d) {
        JsonObject r = d.deepCopy();
        int n = 0;
        for (JsonObject p : st.products.values()) if (str(d, "stoDisID").equals(str(p, "StoreDiscountId"))) n++;
        r.addProperty("ProductCount", String.valueOf(n));
        r.addProperty("ProductMinValue", n == 0 ? 0 : minPrice(st, d));
        return r;
    }

    /** The shop's objStoreEntity (ObjStoreEntity / StoreStatusObject fields). */
    static JsonObject entity(ApiState st, JsonObject shop) {
        JsonObject e = shop.has("Entity") ? shop.getAsJsonObject("Entity").deepCopy() : new JsonObject();
        String id = str(shop, "StoreID");
        for (String k : new String[]{"StoreID", "CatID", "NameEn", "NameAr", "DescEn", "DescAr", "UniqueNameEn", "UniqueNameAr", "LicenseNumber", "StoreStatusId",
                "StoreCloseStartDate", "StoreCloseEndDate", "StoreCloseStartTime", "StoreCloseEndTime"}) if (shop.has(k)) e.add(k, shop.get(k));
        e.addProperty("merID", str(shop, "OwnerId"));
        if (!e.has("ProfileImage")) e.addProperty("ProfileImage", st.img("shop-" + id));
        // A seeded shop: its ID card images, open every day round the clock.
        if (!e.has("EmirateIdfront")) e.addProperty("EmirateIdfront", st.img("emirates-id-front-" + id));
        if (!e.has("EmirateIdBack")) e.addProperty("EmirateIdBack", st.img("emirates-id-back-" + id));
        String[][] hours = {{"DaysOfOperation", "1"}, {"HoursOfOperation", "1"}, {"StartTime", "00:00"}, {"EndTime", "24:00"}};
        for (String[] h : hours) if (!e.has(h[0])) e.addProperty(h[0], h[1]);
        e.addProperty("IsApproved", true);
        e.addProperty("IsPublished", true);
        e.addProperty("IsAcceptOrder", flag(shop, "IsAcceptOrder", true));
        e.addProperty("CheckoutDisable", flag(shop, "CheckoutDisable", false));
        String[] status = SHOP_STATUS[shop.get("StoreStatusId").getAsInt() - 1];
        e.addProperty("StoreStatusTextEn", status[0]);
        e.addProperty("StoreStatusTextAr", status[1]);
        JsonObject cat = st.categories.get(str(shop, "CatID"));
        e.addProperty("ShopCatNameEn", str(cat, "NameEn"));
        e.addProperty("ShopCatNameAr", str(cat, "NameAr"));
        e.addProperty("StoreRating", ApiState.average(st.shopRatings(id)));
        return e;
    }

    static JsonObject storeAddress(ApiState st, JsonObject shop) {
        if (shop.has("Address")) return shop.getAsJsonObject("Address").deepCopy();
        JsonObject a = new JsonObject(), area = st.dropdown("objArea", str(shop, "AreaId"));
        a.addProperty("Area", str(shop, "AreaId"));
        a.addProperty("CityID", str(area, "CityId"));
        a.addProperty("Country", "1");
        a.addProperty("StoreId", str(shop, "StoreID"));
        return a;
    }

    static JsonObject days(JsonObject shop) {
        if (shop.has("Days")) return shop.getAsJsonObject("Days").deepCopy();
        JsonObject d = new JsonObject();
        JsonArray all = new JsonArray();
        for (int i = 1; i <= 7; i++) all.add(i);
        d.add("dayId", all);
        return d;
    }

    /** An OpenShopRequest of the shop, with its active products. */
    static JsonObject shopDetail(ApiState st, JsonObject shop) {
        JsonObject r = new JsonObject();
        r.add("objStoreEntity", entity(st, shop));
        r.add("ObjStoreAddress", storeAddress(st, shop));
        r.add("ObjStoreDays", days(shop));
        if (shop.has("Bank")) r.add("ObjMerchantBankDetail", shop.get("Bank").deepCopy());
        JsonArray charges = new JsonArray();
        for (Map.Entry<String, JsonElement> c : BuyerRoutes.delivery(st, str(shop, "StoreID")).entrySet()) {
            JsonObject city = new JsonObject();
            city.addProperty("citID", c.getKey());
            city.addProperty("stoDelMapAmt", c.getValue().getAsString());
            charges.add(city);
        }
        JsonObject delivery = new JsonObject();
        delivery.add("objPersonalShopEntity", charges);
        r.add("ObjStorePersonalDeliveryEntity", delivery);
        JsonArray products = new JsonArray();
        for (JsonObject p : st.products.values()) if (str(p, "StoreID").equals(str(shop, "StoreID")) && flag(p, "IsActive", true)) products.add(st.productJson(p));
        r.add("StoreProductList", products);
        return r;
    }

    /** A StoreStatusObject. */
    static JsonObject statusJson(ApiState st, JsonObject shop) {
        JsonObject r = entity(st, shop);
        r.add("ObjStoreAddress", storeAddress(st, shop));
        r.add("ObjStoreDays", days(shop));
        if (shop.has("Bank")) r.add("ObjMerchantBankDetail", shop.get("Bank").deepCopy());
        return r;
    }
}
