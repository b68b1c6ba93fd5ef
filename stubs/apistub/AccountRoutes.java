/* Stand-in for the app's REST backend, account part: profile edit, OTPs (phone change, seller sign-up), becoming a
   seller, addresses, wishlist, notifications, settings, FAQ, support e-mail, terms, chat reports and file uploads. */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import static apistub.ApiState.str;
import static apistub.ApiStubServer.ok;
import static apistub.ApiStubServer.reply;

/** Account routes; {@link #register} adds them to the server. */
class AccountRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The calling user: the UserID header, else the bearer token's user; null for guests. */
    static JsonObject caller(ApiState st, ApiStubServer.Req r) {
        List<String> id = r.headers().get("UserID"), auth = r.headers().get("Authorization");
        if (id != null && st.users.containsKey(id.get(0))) return st.users.get(id.get(0));
        if (auth != null && auth.get(0).startsWith("Bearer ")) return st.users.get(st.tokens.get(auth.get(0).substring(7)));
        return null;
    }

    static JsonObject body(ApiStubServer.Req r, String key) {
        return r.body().has(key) && r.body().get(key).isJsonObject() ? r.body().getAsJsonObject(key) : new JsonObject();
    }

    /** A SignUp/Login response carrying the user's UserData. */
    static JsonObject userReply(ApiState st, JsonObject u, String message, String messageAr) {
        JsonObject r = reply(200, true, message, messageAr);
        r.add("Data", st.userJson(u));
        return r;
    }

    /** Issues a new 6-digit OTP (the OTP dialogs take no shorter code) for the phone and the e-mail. */
    static JsonObject issueOtp(ApiState st, String phone, String email) {
        if ((phone == null || phone.isEmpty()) && (email == null || email.isEmpty())) return reply(400, false, "Phone number is required", "رقم الهاتف مطلوب");
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        if (phone != null && !phone.isEmpty()) st.otps.put(phone, code);
        if (email != null && !email.isEmpty()) st.otps.put(email.toLowerCase(), code);
        return reply(200, true, "A verification code has been sent to " + (phone != null ? phone : email), "تم إرسال رمز التحقق");
    }

    /** Checks and uses up the OTP issued for the key (phone or e-mail). */
    static boolean checkOtp(ApiState st, String key, String code) {
        if (key == null || code == null || !code.equals(st.otps.get(key))) return false;
        st.otps.remove(key);
        return true;
    }

    static void register(ApiStubServer s) {
        ApiState st = s.state;
        // Sign-up (no UserID, or an unknown one) and profile edit (EditProfileObject of an existing user) share this path.
        s.on("POST", "user/API-registrationV1", r -> {
            JsonObject e = body(r, "objUserEntity");
            JsonObject u = st.users.get(str(e, "UserID"));
            if (u == null) return signUp(st, e, 2);
            String email = str(e, "Email");
            JsonObject other = email == null ? null : st.user(email);
            if (other != null && other != u) return reply(200, false, "This e-mail is used by another account", "البريد الإلكتروني مستخدم لحساب آخر");
            for (String k : new String[]{"FirstName", "LastName", "Email", "DOB", "Gender", "NationalityId", "PreferedLanguage", "ProfileImage"})
                if (e.has(k) && !e.get(k).isJsonNull()) u.add(k, e.get(k));
            return userReply(st, u, "Your profile has been updated", "تم تحديث ملفك الشخصي");
        });
        // Seller sign-up of a new user: the account waits for the OTP (merchant/VerifyUser).
        s.on("POST", "user/API-registration", r -> signUp(st, body(r, "objUserEntity"), 1));
        // Seller sign-up of a logged-in user (UserID header): records the phone, then the OTP follows.
        s.on("POST", "Seller/API-reg", r -> {
            JsonObject u = caller(st, r);
            if (u == null) return reply(401, false, "Please sign in first", "يرجى تسجيل الدخول أولا");
            String phone = str(body(r, "objUserEntity"), "PhoneNo");
            if (phone != null && !phone.isEmpty()) u.addProperty("PhoneNo", phone);
            u.addProperty("PendingSeller", true);
            JsonObject reply = userReply(st, u, "Please verify your phone number", "يرجى تأكيد رقم هاتفك");
            reply.addProperty("IsUserExist", true);
            return reply;
        });
        s.on("GET", "merchant/VerificationOTPCode", r -> issueOtp(st, r.q("MobileNo"), r.q("EmailID")));
        s.on("GET", "merchant/VerificationOTPCodeV1", r -> issueOtp(st, r.q("MobileNo"), r.q("EmailID")));
        s.on("GET", "merchant/VerifyUser", r -> {
            String email = r.q("EmailID");
            JsonObject u = email == null ? null : st.user(email);
            if (u == null) return reply(200, false, "No account for this e-mail", "لا يوجد حساب لهذا البريد");
            if (!checkOtp(st, email.toLowerCase(), r.q("OTPUser"))) return reply(200, false, "The code is wrong or has expired", "الرمز غير صحيح أو منتهي");
            u.addProperty("IsVerifiedOTP", true);
            if (u.has("PendingSeller")) {
                u.remove("PendingSeller");
                u.addProperty("UserType", 1);
            }
            return userReply(st, u, "Your phone number is verified", "تم تأكيد رقم هاتفك");
        });
        s.on("POST", "merchant/VeirfyProfileOTPV1", r -> {
            String phone = str(r.body(), "MobileNo");
            JsonObject u = caller(st, r);
            if (u == null) return reply(401, false, "Please sign in first", "يرجى تسجيل الدخول أولا");
            if (!checkOtp(st, phone, str(r.body(), "OTPUser"))) return reply(200, false, "The code is wrong or has expired", "الرمز غير صحيح أو منتهي");
            u.addProperty("PhoneNo", phone);
            return userReply(st, u, "Your phone number has been updated", "تم تحديث رقم هاتفك");
        });
        s.on("GET", "user/API-AddMerchant", r -> {
            JsonObject u = st.users.get(r.q("UserId"));
            if (u == null) return reply(404, false, "User not found", "المستخدم غير موجود");
            u.addProperty("UserType", 1);
            return userReply(st, u, "You can now sell on the marketplace", "يمكنك الآن البيع في السوق");
        });

        // Addresses.
        s.on("GET", "buyer/Address/API-List", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : st.addresses.values()) if (str(a, "UserId").equals(r.q("UserId"))) list.add(addressJson(st, a));
            return ok(list);
        });
        s.on("POST", "buyer/Address/API-Add", r -> {
            JsonObject b = r.body();
            String userId = str(b, "UserId");
            if (!st.users.containsKey(userId)) return reply(401, false, "Please sign in first", "يرجى تسجيل الدخول أولا");
            JsonObject a = st.addresses.get(str(b, "CusAddId"));
            boolean isNew = a == null || !userId.equals(str(a, "UserId"));
            if (isNew) {
                a = new JsonObject();
                a.addProperty("CusAddId", st.newId());
            }
            for (Map.Entry<String, JsonElement> e : b.entrySet()) if (!e.getKey().equals("CusAddId")) a.add(e.getKey(), e.getValue());
            boolean first = true;
            for (JsonObject o : st.addresses.values()) if (o != a && userId.equals(str(o, "UserId"))) first = false;
            if (first) a.addProperty("IsActive", true);
            st.addresses.put(str(a, "CusAddId"), a);
            if (a.get("IsActive").getAsBoolean()) makeDefault(st, a);
            return reply(200, true, isNew ? "Address added" : "Address updated", isNew ? "تمت إضافة العنوان" : "تم تحديث العنوان");
        });
        s.on("POST", "buyer/Address/API-DefaultAddress", r -> {
            JsonObject a = st.addresses.get(str(r.body(), "cusAddId"));
            if (a == null) return reply(404, false, "Address not found", "العنوان غير موجود");
            makeDefault(st, a);
            return reply(200, true, "Default address updated", "تم تعيين العنوان الافتراضي");
        });
        s.on("GET", "buyer/Address/API-Delete", r -> {
            JsonObject a = st.addresses.remove(r.q("cusAddId"));
            if (a == null) return reply(404, false, "Address not found", "العنوان غير موجود");
            if (a.get("IsActive").getAsBoolean())
                for (JsonObject o : st.addresses.values()) if (str(o, "UserId").equals(str(a, "UserId"))) {
                    makeDefault(st, o);
                    break;
                }
            return reply(200, true, "Address deleted", "تم حذف العنوان");
        });
        // Numbers compare by their digits: the app sends "+971-501234567", the seed holds "971501234567".
        s.on("GET", "buyer/VerifyPhone", r -> {
            String phone = digits(r.q("Number"));
            JsonObject u = st.users.get(r.q("UserId"));
            boolean known = u != null && !phone.isEmpty() && phone.equals(digits(str(u, "PhoneNo")));
            for (JsonObject a : st.addresses.values()) known |= str(a, "UserId").equals(r.q("UserId")) && !phone.isEmpty() && phone.equals(digits(str(a, "ContactNumber")));
            JsonObject reply = reply(200, true, known ? "Number already verified" : "Please verify this number", known ? "الرقم مؤكد" : "يرجى تأكيد الرقم");
            reply.addProperty("Data", known);
            return reply;
        });

        // Wishlist.
        s.on("POST", "buyer/cartfav/API-add", r -> {
            JsonObject b = r.body();
            String userId = str(b, "UserId"), productId = str(b, "ProductId");
            if (!st.users.containsKey(userId)) return reply(401, false, "Please sign in first", "يرجى تسجيل الدخول أولا");
            if (!st.products.containsKey(productId)) return reply(404, false, "Product not found", "المنتج غير موجود");
            JsonArray fav = st.favourites.computeIfAbsent(userId, k -> new JsonArray());
            fav.remove(new JsonPrimitive(productId));
            boolean add = !b.has("MakeFav") || b.get("MakeFav").getAsBoolean();
            if (add) fav.add(productId);
            JsonObject data = new JsonObject();
            data.addProperty("UserId", userId);
            data.addProperty("ProductId", productId);
            data.addProperty("StoreId", str(st.products.get(productId), "StoreID"));
            data.addProperty("CartType", 2);
            JsonObject reply = reply(200, true, add ? "Added to your wishlist" : "Removed from your wishlist", add ? "تمت الإضافة إلى المفضلة" : "تمت الإزالة من المفضلة");
            reply.add("Data", data);
            return reply;
        });
        s.on("GET", "Buyer/CartFav/list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement id : st.favourites.getOrDefault(r.q("UserId"), new JsonArray())) {
                JsonObject p = st.products.get(id.getAsString());
                if (p == null) continue;
                JsonObject j = st.productJson(p);
                j.addProperty("IsFav", true);
                list.add(j);
            }
            JsonObject data = new JsonObject();
            data.add("FavPrdouctList", list);
            return ok(data);
        });

        // Notifications, settings, help.
        s.on("GET", "Notification/NotificationList", r -> {
            JsonObject u = caller(st, r);
            JsonArray latest = new JsonArray(), earlier = new JsonArray();
            String today = LocalDate.now().toString();
            for (int i = st.notifications.size() - 1; i >= 0; i--) {
                JsonObject n = st.notifications.get(i);
                if (u == null || !str(n, "UserId").equals(str(u, "UserID")) || !str(n, "UserTypId").equals(r.q("UserTypId"))) continue;
                (str(n, "CreatedDateTime").startsWith(today) ? latest : earlier).add(ApiState.copy(n, "TitleEn", "TitleAr", "NotificationEn", "NotificationAr", "CreatedDateTime"));
            }
            JsonObject data = new JsonObject();
            data.add("LatestNotifications", latest);
            data.add("EarlierNotifications", earlier);
            return ok(data);
        });
        s.on("POST", "user/Hidemylocation", r -> {
            JsonObject shop = st.shops.get(str(r.body(), "StoreId"));
            if (shop == null) return reply(404, false, "Shop not found", "المتجر غير موجود");
            shop.addProperty("HideLocation", r.body().get("hidemylocation").getAsBoolean());
            return userReply(st, st.users.get(str(shop, "OwnerId")), "Settings saved", "تم حفظ الإعدادات");
        });
        s.on("GET", "Common/GetFAQ", r -> {
            JsonElement faq = st.content.getAsJsonObject("faq").get(r.q("Id"));
            return faq == null ? reply(404, false, "No questions yet", "لا توجد أسئلة") : ok(faq);
        });
        s.on("GET", "Order/GetTermsConditions", r -> {
            JsonElement t = st.content.getAsJsonObject("terms").get(r.q("Id"));
            if (t == null) return reply(404, false, "No terms found", "لا توجد شروط");
            JsonArray list = new JsonArray();
            list.add(t);
            JsonObject data = new JsonObject();
            data.add("TermsAndConditions", list);
            return ok(data);
        });
        s.on("POST", "User/SendSupportEmail", r -> {
            String from = str(r.body(), "FromEmail"), subject = str(r.body(), "Subject");
            if (from == null || !from.contains("@") || subject == null || subject.isBlank()) return reply(400, false, "Please enter your e-mail and a subject", "يرجى إدخال البريد والموضوع");
            JsonObject mail = r.body().deepCopy();
            mail.addProperty("Date", ApiState.now());
            st.content.getAsJsonArray("reports").add(mail);
            return reply(200, true, "Your message has been sent to " + str(st.config, "HelpEmail"), "تم إرسال رسالتك");
        });
        s.on("POST", "user/ReportChat", r -> {
            if (str(r.body(), "chatID") == null) return reply(400, false, "No conversation given", "لم تحدد المحادثة");
            JsonObject report = r.body().deepCopy();
            report.addProperty("Date", ApiState.now());
            st.content.getAsJsonArray("reports").add(report);
            return reply(200, true, "Thank you, the conversation has been reported", "شكرا، تم الإبلاغ عن المحادثة");
        });

        // Uploads: the file is answered with a URL on this server (a placeholder image).
        s.on("POST", "merchant/SaveAKAttachmentTemp", r -> ok(new JsonPrimitive(uploadUrl(st, r))));
        s.on("POST", "merchant/SaveChatAttachment", r -> ok(new JsonPrimitive(uploadUrl(st, r))));
        s.on("POST", "merchant/SaveChatAttachmentVideos", r -> {
            String id = st.newId();
            JsonObject data = new JsonObject();
            data.addProperty("VideoPath", st.base + "img/video-" + id + ".mp4");
            data.addProperty("ImageThumbnail", st.img("video-" + id));
            return ok(data);
        });
    }

    static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("[^0-9]", "");
    }

    static String uploadUrl(ApiState st, ApiStubServer.Req r) {
        String name = String.valueOf(str(r.body(), "FileName")).replaceAll("[^A-Za-z0-9]", "-");
        return st.img("upload-" + st.newId() + "-" + name);
    }

    /** Creates an account (user type 2 buyer, 1 seller-to-be awaiting its OTP). */
    static JsonObject signUp(ApiState st, JsonObject e, int type) {
        String email = str(e, "Email");
        if (email == null || !email.contains("@")) return reply(200, false, "Please enter a valid e-mail", "يرجى إدخال بريد صحيح");
        if (st.user(email) != null) {
            JsonObject r = reply(200, false, "An account with this e-mail already exists", "يوجد حساب بهذا البريد");
            r.addProperty("IsUserExist", true);
            return r;
        }
        JsonObject u = e.deepCopy();
        u.addProperty("UserID", st.newId());
        u.addProperty("UserType", 2);
        u.addProperty("IsVerifiedOTP", type == 2);
        if (type == 1) u.addProperty("PendingSeller", true);
        u.addProperty("CreateDate", ApiState.now());
        st.users.put(str(u, "UserID"), u);
        return userReply(st, u, type == 1 ? "Please verify your phone number" : "Your account has been created", type == 1 ? "يرجى تأكيد رقم هاتفك" : "تم إنشاء حسابك");
    }

    static void makeDefault(ApiState st, JsonObject a) {
        for (JsonObject o : st.addresses.values()) if (str(o, "UserId").equals(str(a, "UserId"))) o.addProperty("IsActive", o == a);
    }

    /** An AddressListData. */
    static JsonObject addressJson(ApiState st, JsonObject a) {
        JsonObject r = ApiState.copy(a, "CusAddId", "AddressTypeId", "AddressType", "ContactNumber", "CountryId", "CityId", "Area", "AptNo",
                "StreetNumber", "Building", "AddressDetail", "LocationName", "IsActive");
        r.addProperty("Latitude", str(a, "Latitude"));
        r.addProperty("Longitude", str(a, "Longitude"));
        String[][] names = {{"objCountry", "CountryId", "CountryName"}, {"objCity", "CityId", "CityName"}, {"objArea", "Area", "AreaName"}};
        for (String[] n : names) {
            JsonObject d = st.dropdown(n[0], str(a, n[1]));
            r.addProperty(n[2] + "En", str(d, "NameEn"));
            r.addProperty(n[2] + "Ar", str(d, "NameAr"));
        }
        return r;
    }
}
