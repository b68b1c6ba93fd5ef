/* Stand-in for the app's REST backend, order part: buyer orders (list, details, tracking, cancel, rating, returns,
   invoices) and seller orders (list, detail, status changes, reasons), the seller dashboard and sales, and the sales
   statement and waybill PDFs, computed from ApiState.orders. */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static apistub.ApiState.str;
import static apistub.ApiStubServer.ok;
import static apistub.ApiStubServer.reply;

/** Order routes; {@link #register} adds them to the server. */
class OrderRoutes {
    /** Allowed next statuses by current status (OrderStatus ids; 6 = rejected). */
    private static final Map<Integer, List<Integer>> NEXT = Map.of(1, List.of(2, 6), 2, List.of(3, 6), 3, List.of(4), 4, List.of(5),
            7, List.of(8, 6), 8, List.of(9), 9, List.of(10));
    private static final String[][] DELIVERY = {{"", ""}, {"Symeria delivery", "توصيل سيميريا"}, {"Customer pickup", "استلام من المتجر"}, {"Shop delivery", "توصيل المتجر"}};
    private static final String[][] PAY = {{"", ""}, {"Credit card", "بطاقة ائتمان"}, {"Cash on delivery", "الدفع عند الاستلام"}};
    /** The backend's payment type ids (the app tells card and cash on delivery apart by them), by PaymentTypeId. */
    private static final String[] PAY_IDS = {"", "3e8d690c-8dd3-41c3-a0fa-d1c90a2e5ec3", "d99104e2-97c2-4df0-8542-3d94ef1c9fa8"};
    /** Share of a delivered shop order's goods that the marketplace keeps, and the card fee, in percent. */
    private static final double COMMISSION = 10, CARD_FEE = 2.5;
    /** Days after delivery at which the seller's share is transferred to the shop's bank account. */
    private static final int PAYOUT_DAYS = 7;

    private final ApiState st;

    private OrderRoutes(ApiState st) {
        this.st = st;
    }

    static void register(ApiStubServer s) {
        OrderRoutes o = new OrderRoutes(s.state);
        ApiState st = s.state;
        s.on("GET", "buyer/Order/list", r -> {
            int type = Integer.parseInt(r.q("StatusID"));
            JsonArray list = new JsonArray();
            for (JsonObject order : o.newestFirst()) {
                if (!order.get("UserId").getAsString().equals(r.q("UserId")) || !o.inTab(order, type)) continue;
                JsonObject item = ApiState.copy(order, "OrderNumber", "OrderDate");
                item.addProperty("OrdId", str(order, "OrdId"));
                item.addProperty("TotalPrice", o.summary(order, null).get("GrandTotal").getAsDouble());
                JsonArray shops = new JsonArray();
                for (JsonObject sh : shops(order)) if (type != 4 || sh.has("Return")) shops.add(o.buyerOrder(order, sh));
                item.add("BuyerOrders", shops);
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("BuyerOrderDetail", list);
            return ok(data);
        });
        s.on("POST", "buyer/orders/OrdersMultiShop", r -> {
            JsonObject order = st.orders.get(str(r.body(), "ordID"));
            if (order == null) return reply(404, false, "Order not found", "الطلب غير موجود");
            boolean returns = r.body().has("ReturnItem") && r.body().get("ReturnItem").getAsBoolean();
            JsonArray list = new JsonArray();
            for (JsonObject sh : shops(order)) {
                if (returns && !sh.has("Return")) continue;
                JsonObject d = new JsonObject();
                d.add("ShopDetail", o.detail(order, sh, false));
                d.add("TotalIndividualSummary", o.summary(order, sh));
                d.add("TotalSummary", o.summary(order, null));
                d.add("DeliveryAddress", o.address(order));
                list.add(d);
            }
            return ok(list);
        });
        // The buyer's tracking (BuyerTimelineResponse) and the seller's order detail (OrderDetailResponse) share this path;
        // the shop owner gets the customer's side of OrderBasicDetail.
        s.on("POST", "merchant/orders/OrdersTrackDetail", r -> {
            JsonObject order = st.orders.get(str(r.body(), "ordID"));
            JsonObject sh = order == null ? null : o.shop(order, str(r.body(), "ordDetStoID"));
            if (sh == null) return reply(404, false, "Order not found", "الطلب غير موجود");
            JsonObject caller = AccountRoutes.caller(st, r);
            boolean seller = caller != null && str(caller, "UserID").equals(str(st.shops.get(str(sh, "StoreId")), "OwnerId"));
            JsonObject d = o.detail(order, sh, seller);
            d.add("TotalIndividualSummary", o.summary(order, sh));
            return ok(d);
        });
        s.on("GET", "Buyer/orders/cancelorder", r -> {
            JsonObject order = st.orders.get(r.q("OrderId"));
            if (order == null) return reply(404, false, "Order not found", "الطلب غير موجود");
            for (JsonObject sh : shops(order))
                if (sh.get("Status").getAsInt() != 1) return reply(400, false, "This order is already being handled and can't be cancelled", "لا يمكن إلغاء الطلب بعد بدء تجهيزه");
            // The app has no status for a cancelled order: it shows as rejected, with the reason.
            for (JsonObject sh : shops(order)) {
                sh.addProperty("ReasonOptionEn", "Cancelled by the buyer");
                sh.addProperty("ReasonOptionAr", "ألغاه المشتري");
                st.setStatus(order, sh, 6);
                String n = str(order, "OrderNumber");
                st.notify(str(st.shops.get(str(sh, "StoreId")), "OwnerId"), "1", "Order " + n, "الطلب " + n, "Order " + n + ": cancelled by the buyer", "الطلب " + n + ": ألغاه المشتري");
                for (JsonElement e : sh.getAsJsonArray("Items")) { // the items go back into stock
                    JsonObject p = st.products.get(str(e.getAsJsonObject(), "ProductID"));
                    if (p != null && p.has("Stock")) p.addProperty("Stock", p.get("Stock").getAsInt() + e.getAsJsonObject().get("Quantity").getAsInt());
                }
            }
            return reply(200, true, "Your order has been cancelled", "تم إلغاء طلبك");
        });
        s.on("POST", "buyer/RatingProduct/API-Add", r -> {
            JsonObject b = r.body(), order = st.orders.get(str(b, "ordID"));
            JsonObject sh = order == null ? null : o.shop(order, str(b, "stoID"));
            JsonObject item = sh == null ? null : o.item(sh, str(b, "proID"));
            if (item == null) return reply(404, false, "This product is not in the order", "المنتج ليس في الطلب");
            if (item.has("Rated")) return reply(400, false, "You have already rated this product", "لقد قيمت هذا المنتج من قبل");
            int value = b.get("proRatValue").getAsInt();
            item.addProperty("Rated", value);
            JsonObject p = st.products.get(str(item, "ProductID"));
            if (p != null) {
                p.getAsJsonArray("Ratings").add(value);
                JsonObject review = new JsonObject();
                review.addProperty("UserId", str(order, "UserId"));
                review.addProperty("Rating", value);
                review.addProperty("Remarks", str(b, "proRatRemarks"));
                review.addProperty("Date", ApiState.now());
                if (!p.has("Reviews")) p.add("Reviews", new JsonArray());
                p.getAsJsonArray("Reviews").add(review);
            }
            return reply(200, true, "Thank you for your feedback", "شكرا لتقييمك");
        });
        s.on("GET", "Order/GetReturnReasons", r -> {
            JsonObject data = new JsonObject();
            data.add("ReturnReason", st.dropdowns.get("ReturnReason"));
            return ok(data);
        });
        s.on("POST", "buyer/orders/SaveReturnOrder", r -> {
            JsonObject b = r.body(), order = st.orders.get(str(b, "OrdId"));
            JsonObject sh = order == null ? null : o.shop(order, str(b, "OrdDetStoId"));
            JsonObject item = sh == null ? null : o.item(sh, str(b, "ProductId"));
            if (item == null) return reply(404, false, "This product is not in the order", "المنتج ليس في الطلب");
            if (o.returnDays(order, sh, item) <= 0) return reply(400, false, "This item can no longer be returned", "لا يمكن إرجاع هذا المنتج");
            int qty = b.has("ReturnQuantity") && !b.get("ReturnQuantity").isJsonNull() ? b.get("ReturnQuantity").getAsInt() : item.get("Quantity").getAsInt();
            if (qty < 1 || qty > item.get("Quantity").getAsInt()) return reply(400, false, "Invalid return quantity", "كمية الإرجاع غير صحيحة");
            JsonObject ret = new JsonObject();
            ret.addProperty("ReturnId", st.newId());
            ret.addProperty("ProductID", str(item, "ProductID"));
            ret.addProperty("Quantity", qty);
            ret.addProperty("ReasonId", str(b, "ReturnReasonId"));
            ret.addProperty("ReasonDetail", str(b, "ReturnReasonDetail"));
            JsonArray images = new JsonArray();
            if (b.has("objReturnImages") && b.get("objReturnImages").isJsonArray())
                for (JsonElement i : b.getAsJsonArray("objReturnImages")) images.add(str(i.getAsJsonObject(), "FilePath"));
            ret.add("Images", images);
            sh.add("Return", ret);
            st.setStatus(order, sh, 7);
            return reply(200, true, "Your return request has been sent to the shop", "تم إرسال طلب الإرجاع إلى المتجر");
        });
        s.on("GET", "Buyer/order/GenerateInvoiceSendEmail", r -> o.invoice(st.orders.get(r.q("OrdId")), null, r.q("UserId")));
        s.on("GET", "merchant/order/GenerateInvoiceSendEmail", r -> o.invoice(st.orders.get(r.q("OrdId")), r.q("StoId"), r.q("UserId")));

        // Seller side.
        s.on("GET", "Store/GetAllOrderDropdowns", r -> {
            JsonArray statuses = new JsonArray();
            for (int i = 1; i <= 6; i++) statuses.add(dd(String.valueOf(i), ApiState.STATUS_NAMES[i]));
            JsonObject data = new JsonObject();
            data.add("objOrderStatus", statuses);
            return ok(data);
        });
        // The list opens on a "select" entry with a negative id, which the app refuses as a reason.
        s.on("GET", "Order/GetReasonOrder", r -> {
            JsonArray reasons = new JsonArray();
            reasons.add(dd("-1", new String[]{"Select a reason", "اختر السبب"}));
            reasons.addAll(st.dropdowns.getAsJsonArray("OrderReason"));
            JsonObject data = new JsonObject();
            data.add("OrderReason", reasons);
            return ok(data);
        });
        s.on("POST", "merchant/orders/OrderList", r -> {
            JsonObject q = r.body().getAsJsonObject("Search");
            String status = str(q, "OrderStatusId"), from = day(str(q, "OrderDateFrom")), to = day(str(q, "OrderDateTo"));
            boolean returns = q.has("ReturnItem") && q.get("ReturnItem").getAsBoolean();
            JsonArray list = new JsonArray();
            for (JsonObject[] os : o.storeOrders(str(q, "StoreID"))) {
                String date = str(os[0], "OrderDate").substring(0, 10);
                if (returns && !os[1].has("Return")) continue;
                if (status != null && !status.isEmpty() && !status.equals("0") && !status.equals(str(os[1], "Status"))) continue;
                if (from != null && date.compareTo(from) < 0 || to != null && date.compareTo(to) > 0) continue;
                list.add(o.basic(os[0], os[1], true));
            }
            JsonObject data = new JsonObject();
            data.add("OrderDetail", list);
            data.add("GridActivities", grid(list.size()));
            return ok(data);
        });
        s.on("POST", "merchant/orders/OrderUpdateReason", r -> {
            JsonObject b = r.body(), order = st.orders.get(str(b, "ordID"));
            JsonObject sh = order == null ? null : o.shop(order, str(b, "ordDetStoID"));
            if (sh == null) return reply(404, false, "Order not found", "الطلب غير موجود");
            int next = Integer.parseInt(str(b, "ordDetStatus"));
            if (!NEXT.getOrDefault(sh.get("Status").getAsInt(), List.of()).contains(next))
                return reply(400, false, "The order can't move to " + ApiState.STATUS_NAMES[next][0] + " now", "لا يمكن تغيير حالة الطلب الآن");
            if (next == 6) {
                JsonObject reason = null;
                for (JsonElement e : st.dropdowns.getAsJsonArray("OrderReason")) if (e.getAsJsonObject().get("Id").getAsString().equals(str(b, "Reason"))) reason = e.getAsJsonObject();
                if (reason == null) return reply(400, false, "Please choose the reason for rejecting the order", "يرجى اختيار سبب رفض الطلب");
                sh.addProperty("ReasonOptionEn", str(reason, "NameEn"));
                sh.addProperty("ReasonOptionAr", str(reason, "NameAr"));
                sh.addProperty("ReasonDetail", str(b, "ReasonDetail"));
            }
            st.setStatus(order, sh, next);
            return reply(200, true, "Order status updated", "تم تحديث حالة الطلب");
        });
        s.on("GET", "merchant/Dashboard/Summary", r -> {
            String today = LocalDate.now().toString();
            int pending = 0, done = 0, progress = 0, cancelled = 0, todayCount = 0;
            double earnedToday = 0, share = 0, sales = 0;
            JsonArray latest = new JsonArray();
            for (JsonObject[] os : o.storeOrders(r.q("StoreId"))) {
                int status = os[1].get("Status").getAsInt();
                if (status == 1) pending++;
                else if (status == 5) done++;
                else if (status >= 2 && status <= 4) progress++;
                else if (status == 6 || status == 11) cancelled++;
                if (str(os[0], "OrderDate").startsWith(today)) todayCount++;
                if (status == 5) {
                    double[] split = o.split(os[0], os[1]);
                    sales += split[0];
                    share += split[3];
                    if (o.statusDate(os[1], 5).startsWith(today)) earnedToday += split[3];
                }
                if (latest.size() < 5) latest.add(o.basic(os[0], os[1], true));
            }
            JsonObject c = new JsonObject();
            c.addProperty("StoreID", r.q("StoreId"));
            c.addProperty("OrderPending", String.valueOf(pending));
            c.addProperty("OrderCompleted", String.valueOf(done));
            c.addProperty("OrderInProgress", String.valueOf(progress));
            c.addProperty("OrderCancelled", String.valueOf(cancelled));
            c.addProperty("TotalOrderToday", String.valueOf(todayCount));
            c.addProperty("EarningsToday", String.valueOf(round(earnedToday)));
            c.addProperty("TotalEarnings", String.valueOf(round(share)));
            c.addProperty("TotalEarning", String.valueOf(round(sales)));
            JsonObject data = new JsonObject();
            data.add("OrdersCount", c);
            data.add("OrderList", latest);
            return ok(data);
        });
        s.on("GET", "Merchant/PaymentDropdown", r -> {
            JsonArray years = new JsonArray(), types = new JsonArray();
            for (int y = LocalDate.now().getYear(); y >= 2024; y--) years.add(dd(String.valueOf(y), new String[]{String.valueOf(y), String.valueOf(y)}));
            for (int i = 1; i < PAY.length; i++) types.add(dd(String.valueOf(i), PAY[i]));
            JsonObject data = new JsonObject();
            data.add("GraphYears", years);
            data.add("PaymentTypes", types);
            return ok(data);
        });
        s.on("POST", "merchant/PaymentDetail", r -> {
            JsonObject q = r.body().getAsJsonObject("Search");
            String year = str(q, "GraphYear"), from = day(str(q, "OrderDateFrom")), to = day(str(q, "OrderDateTo"));
            int payType = q.has("PaymentType") ? q.get("PaymentType").getAsInt() : 0;
            double[] months = new double[12];
            double total = 0, paid = 0;
            JsonArray list = new JsonArray();
            for (JsonObject[] os : o.storeOrders(str(q, "StoreID"))) {
                if (os[1].get("Status").getAsInt() != 5) continue;
                String date = o.statusDate(os[1], 5).substring(0, 10);
                if (payType > 0 && payType != os[0].get("PaymentTypeId").getAsInt()) continue;
                if (from != null && date.compareTo(from) < 0 || to != null && date.compareTo(to) > 0) continue;
                boolean inYear = year == null || date.startsWith(year);
                // Without a date range the list and totals are those of the graph's year.
                if (!inYear && from == null && to == null) continue;
                double[] split = o.split(os[0], os[1]);
                if (inYear) months[Integer.parseInt(date.substring(5, 7)) - 1] += split[3];
                total += split[3];
                if (o.transferred(os[1])) paid += split[3];
                list.add(o.sale(os[0], os[1], split));
            }
            JsonArray graph = new JsonArray();
            for (double m : months) {
                JsonObject p = new JsonObject();
                p.addProperty("TotalEarning", round(m));
                graph.add(p);
            }
            JsonObject earning = new JsonObject();
            earning.addProperty("TotalEarning", round(total));
            earning.addProperty("TotalPaymentEarned", round(paid));
            earning.addProperty("TotalPaymentDue", round(total - paid));
            JsonObject payments = new JsonObject();
            payments.add("OrderDetail", list);
            payments.add("GridActivities", grid(list.size()));
            JsonObject data = new JsonObject();
            data.add("PaymentListData", payments);
            data.add("PaymentTotalEarning", earning);
            data.add("PaymentMonthlyEarningGraph", graph);
            return ok(data);
        });
        s.on("GET", "merchant/PaymentViewDetail", r -> {
            JsonObject order = st.orders.get(r.q("OrdId"));
            JsonObject sh = order == null ? null : o.shop(order, r.q("StoreId"));
            if (sh == null || sh.get("Status").getAsInt() != 5) return reply(404, false, "No payment for this order yet", "لا توجد دفعة لهذا الطلب بعد");
            double[] split = o.split(order, sh);
            int pay = order.get("PaymentTypeId").getAsInt();
            String[] status = o.payment(sh);
            JsonObject d = new JsonObject();
            d.addProperty("PaymentTypeId", pay);
            d.addProperty("payTypName", PAY[pay][0]);
            d.addProperty("payTypNameAr", PAY[pay][1]);
            d.addProperty("PayOutOptionEn", "Bank transfer");
            d.addProperty("PayOutOptionAr", "تحويل بنكي");
            d.addProperty("PaymentStatusEn", status[1]);
            d.addProperty("PaymentStatusAr", status[2]);
            if (o.transferred(sh)) {
                d.addProperty("TransferDate", o.payoutDate(sh).toString());
                d.addProperty("Comments", "Transferred to the shop's bank account");
            }
            JsonObject bank = st.shops.get(r.q("StoreId")).getAsJsonObject("Bank");
            d.add("BankDetailPayment", bank == null ? null : bank.deepCopy());
            d.add("RecipientFileDetail", new JsonArray());
            JsonObject bd = new JsonObject();
            bd.addProperty("OrderTotalPrice", split[0]);
            bd.addProperty("ProductValue", split[4]);
            bd.addProperty("AskhaakCharges", split[1]);
            bd.addProperty("PaytabsCharges", split[2]);
            bd.addProperty("CODCharges", 0);
            bd.addProperty("SymeriaDeliveryCharges", split[5]);
            bd.addProperty("TransferCharges", 0);
            bd.addProperty("SellerShare", split[3]);
            d.add("PaymentBreakDown", bd);
            return ok(d);
        });
        s.on("GET", "merchant/sales/ViewStatment", r -> {
            for (JsonObject[] os : o.storeOrders(r.q("StoId")))
                if (os[1].get("Status").getAsInt() == 5 && o.transferred(os[1])) {
                    JsonObject data = new JsonObject();
                    data.addProperty("InvoicePath", st.base + "statements/" + r.q("StoId") + "-" + LocalDate.now() + ".pdf");
                    return ok(data);
                }
            return reply(200, false, "No payments have been transferred yet", "لم يتم تحويل أي دفعات بعد");
        });
    }

    private static final java.util.regex.Pattern DOCUMENT =
            java.util.regex.Pattern.compile("statements/(.+)-(\\d{4}-\\d{2}-\\d{2})\\.pdf|waybills/(.+)\\.pdf");

    /**
     * The PDF at a path these routes hand out: statements/<store>-<date>.pdf lists the store's transferred payments,
     * waybills/<tracking number>.pdf the shop order carrying that tracking number; null for other paths and unknown ones.
     */
    static byte[] document(ApiState st, String path) {
        java.util.regex.Matcher m = DOCUMENT.matcher(path.replaceAll("^/+|/+$", ""));
        if (!m.matches()) return null;
        OrderRoutes o = new OrderRoutes(st);
        if (m.group(3) != null) {
            for (JsonObject order : st.orders.values())
                for (JsonObject sh : shops(order)) {
                    JsonObject b = o.basic(order, sh, true);
                    if (m.group(3).equals(str(b, "TrackingNumber")))
                        return ApiStubServer.pdf(List.of("Waybill " + m.group(3), "Order number: " + str(order, "OrderNumber"),
                                "Deliver to: " + str(b, "FullName") + ", " + str(b, "ContactNumber"),
                                "Address: Apt " + str(b, "AptNo") + ", " + str(b, "Building") + ", " + str(b, "AddressDetail") + ", " + str(b, "AddrAreaNameEn") + ", " + str(b, "citName")));
                }
            return null;
        }
        JsonObject store = st.shops.get(m.group(1));
        if (store == null) return null;
        List<String> lines = new ArrayList<>(List.of("Statement of " + str(store, "NameEn") + ", " + m.group(2), "Order number, transferred on, amount"));
        double total = 0;
        for (JsonObject[] os : o.storeOrders(m.group(1)))
            if (os[1].get("Status").getAsInt() == 5 && o.transferred(os[1])) {
                double share = o.split(os[0], os[1])[3];
                total += share;
                lines.add(str(os[0], "OrderNumber") + ", " + o.payoutDate(os[1]) + ", AED " + String.format(java.util.Locale.ROOT, "%.2f", share));
            }
        lines.add("Total transferred: AED " + String.format(java.util.Locale.ROOT, "%.2f", total));
        return ApiStubServer.pdf(lines);
    }

    /** A search date ("2024-6-1" as the date picker sends it, or "2024-06-01[T...]") as yyyy-MM-dd; null when empty. */
    static String day(String date) {
        if (date == null || date.isEmpty()) return null;
        String[] p = date.split("T")[0].split("-");
        return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])).toString();
    }

    static List<JsonObject> shops(JsonObject order) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : order.getAsJsonArray("Shops")) l.add(e.getAsJsonObject());
        return l;
    }

    JsonObject shop(JsonObject order, String storeId) {
        for (JsonObject sh : shops(order)) if (str(sh, "StoreId").equals(storeId)) return sh;
        return null;
    }

    JsonObject item(JsonObject sh, String productId) {
        for (JsonElement e : sh.getAsJsonArray("Items")) if (str(e.getAsJsonObject(), "ProductID").equals(productId)) return e.getAsJsonObject();
        return null;
    }

    List<JsonObject> newestFirst() {
        List<JsonObject> l = new ArrayList<>(st.orders.values());
        l.sort(Comparator.comparing((JsonObject x) -> str(x, "OrderDate")).reversed());
        return l;
    }

    /** {order, shop} pairs of a store, newest first. */
    List<JsonObject[]> storeOrders(String storeId) {
        List<JsonObject[]> l = new ArrayList<>();
        for (JsonObject order : newestFirst()) {
            JsonObject sh = shop(order, storeId);
            if (sh != null) l.add(new JsonObject[]{order, sh});
        }
        return l;
    }

    /** Buyer tabs: 1 active, 2 previous, 3 awaiting card payment, 4 returns. */
    boolean inTab(JsonObject order, int type) {
        boolean active = false, ret = false;
        for (JsonObject sh : shops(order)) {
            int s = sh.get("Status").getAsInt();
            active |= s <= 4;
            ret |= sh.has("Return");
        }
        boolean unpaid = order.has("Paid") && !order.get("Paid").getAsBoolean() && !"6".equals(str(shops(order).get(0), "Status"));
        return type == 1 ? active : type == 2 ? !active && !ret : type == 3 ? unpaid : type == 4 && ret;
    }

    String statusDate(JsonObject sh, int status) {
        String date = "";
        for (JsonElement e : sh.getAsJsonArray("Timeline")) if (e.getAsJsonObject().get("Status").getAsInt() == status) date = str(e.getAsJsonObject(), "Date");
        return date;
    }

    static double subTotal(JsonObject sh) {
        double sum = 0;
        for (JsonElement e : sh.getAsJsonArray("Items")) sum += e.getAsJsonObject().get("Price").getAsDouble() * e.getAsJsonObject().get("Quantity").getAsInt();
        return sum;
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** A TotalSummary of one shop of the order, or of the whole order (then less its promo and plus its COD charge). */
    JsonObject summary(JsonObject order, JsonObject only) {
        double sub = 0, del = 0;
        for (JsonObject sh : shops(order)) {
            if (only != null && sh != only) continue;
            sub += subTotal(sh);
            del += sh.get("DelCharges").getAsDouble();
        }
        double vat = round(sub * Double.parseDouble(st.vat) / 100);
        double promo = only == null && order.has("PromoValue") ? order.get("PromoValue").getAsDouble() : 0;
        double cod = only == null && order.has("CODValue") ? order.get("CODValue").getAsDouble() : 0;
        JsonObject r = new JsonObject();
        r.addProperty("SubTotal", round(sub));
        r.addProperty("Vat", vat);
        r.addProperty("DelCharges", round(del));
        r.addProperty("PromoValue", String.valueOf(promo));
        r.addProperty("CODValue", String.valueOf(cod));
        r.addProperty("GrandTotal", round(sub + vat + del - promo + cod));
        return r;
    }

    /** Money of a shop order: {total, commission, card fee, seller share, goods, marketplace delivery charge}. */
    double[] split(JsonObject order, JsonObject sh) {
        double goods = subTotal(sh), total = summary(order, sh).get("GrandTotal").getAsDouble();
        double commission = round(goods * COMMISSION / 100), fee = order.get("PaymentTypeId").getAsInt() == 1 ? round(total * CARD_FEE / 100) : 0;
        double delivery = sh.get("DeliveryType").getAsInt() == 1 ? sh.get("DelCharges").getAsDouble() : 0;
        return new double[]{total, commission, fee, round(total - commission - fee - delivery), goods, delivery};
    }

    /** The day a delivered shop order's share is (or will be) transferred: PAYOUT_DAYS after delivery. */
    LocalDate payoutDate(JsonObject sh) {
        return LocalDate.parse(statusDate(sh, 5).substring(0, 10)).plusDays(PAYOUT_DAYS);
    }

    /** Whether the seller's share of a delivered shop order has been transferred. */
    boolean transferred(JsonObject sh) {
        return !payoutDate(sh).isAfter(LocalDate.now());
    }

    /** Payment status of a delivered shop order as {id (1 pending, 2 transferred), English, Arabic}. */
    String[] payment(JsonObject sh) {
        return transferred(sh) ? new String[]{"2", "Transferred", "تم التحويل"} : new String[]{"1", "Pending", "قيد الانتظار"};
    }

    /** Days left to return the item: 0 unless its shop order is delivered and the product's return policy allows it. */
    long returnDays(JsonObject order, JsonObject sh, JsonObject item) {
        JsonObject p = st.products.get(str(item, "ProductID"));
        if (sh.get("Status").getAsInt() != 5 || sh.has("Return") || p == null) return 0;
        JsonObject policy = SellerRoutes.option(st, "objPolicy", p, "ExchangeReturnPolicyID");
        if (policy == null || !policy.get("Returnable").getAsBoolean()) return 0;
        long days = SellerRoutes.option(st, "objExchangeReturnTime", p, "ExchangeProductTimeID").get("Days").getAsLong();
        return Math.max(0, days - java.time.temporal.ChronoUnit.DAYS.between(LocalDate.parse(statusDate(sh, 5).substring(0, 10)), LocalDate.now()));
    }

    /** A BuyerOrder (one shop's row of a buyer's order list). */
    JsonObject buyerOrder(JsonObject order, JsonObject sh) {
        JsonObject b = basic(order, sh, false), r = ApiState.copy(b, "DeliveryTypeEn", "DeliveryTypeAr", "ordStatusName", "ordStatusNameAr",
                "payTypName", "payTypNameAr", "ProfileImage", "StoreNameEn", "StoreNameAr", "ordDetStoID", "ordDetStatus", "ReasonDetail", "ReasonOptionEn", "ReasonOptionAr");
        r.add("DeliveryType", b.get("ordDeliveryType"));
        r.addProperty("ordDetPaymentID", str(order, "OrdId"));
        r.add("TotalProductCount", b.get("ordDetProQty"));
        r.addProperty("ReturnItem", sh.has("Return") ? 1 : 0);
        return r;
    }

    /** An OrderBasicDetail in both shapes (ordernew for the buyer, sellerorder for the seller); the seller sees the customer's picture. */
    JsonObject basic(JsonObject order, JsonObject sh, boolean forSeller) {
        JsonObject store = st.shops.get(str(sh, "StoreId")), a = order.getAsJsonObject("Address"), u = st.users.get(str(order, "UserId"));
        int status = sh.get("Status").getAsInt(), del = sh.get("DeliveryType").getAsInt(), pay = order.get("PaymentTypeId").getAsInt(), qty = 0;
        if (del == 2 && !forSeller && store != null && store.has("Address")) a = pickupAddress(a, store.getAsJsonObject("Address"));
        boolean allRated = true;
        for (JsonElement e : sh.getAsJsonArray("Items")) {
            qty += e.getAsJsonObject().get("Quantity").getAsInt();
            allRated &= e.getAsJsonObject().has("Rated");
        }
        JsonObject sum = summary(order, sh);
        JsonObject r = new JsonObject();
        r.addProperty("ordID", str(order, "OrdId"));
        r.addProperty("ordNumber", str(order, "OrderNumber"));
        r.addProperty("ordDetID", str(order, "OrdId") + "-" + str(sh, "StoreId"));
        r.addProperty("ordDetStoID", str(sh, "StoreId"));
        r.addProperty("ordDatetime", str(order, "OrderDate"));
        r.addProperty("StoreNameEn", str(store, "NameEn"));
        r.addProperty("StoreNameAr", str(store, "NameAr"));
        r.addProperty("ProfileImage", forSeller ? st.img("user-" + str(order, "UserId")) : st.img("shop-" + str(sh, "StoreId")));
        r.addProperty("UserId", str(order, "UserId"));
        String name = u == null ? str(a, "FullName") : str(u, "FirstName") + " " + str(u, "LastName");
        r.addProperty("FullName", name);
        r.addProperty("CustomerName", name);
        r.addProperty("Email", str(u, "Email"));
        for (String k : new String[]{"ContactNumber", "AddressDetail", "Building", "AptNo"}) r.addProperty(k, str(a, k));
        r.addProperty("Latitude", str(a, "Latitude"));
        r.addProperty("Longitude", str(a, "Longitude"));
        JsonObject area = st.dropdown("objArea", str(a, "Area")), city = st.dropdown("objCity", str(a, "CityId")), country = st.dropdown("objCountry", str(a, "CountryId"));
        r.addProperty("AddrAreaNameEn", str(area, "NameEn"));
        r.addProperty("AddrAreaNameAr", str(area, "NameAr"));
        r.addProperty("citName", str(city, "NameEn"));
        r.addProperty("citNameAr", str(city, "NameAr"));
        r.addProperty("couName", str(country, "NameEn"));
        r.addProperty("couNameAr", str(country, "NameAr"));
        r.addProperty("payTypID", PAY_IDS[pay]);
        r.addProperty("payTypName", PAY[pay][0]);
        r.addProperty("payTypNameAr", PAY[pay][1]);
        r.addProperty("ordDeliveryType", del);
        r.addProperty("DeliveryTypeEn", DELIVERY[del][0]);
        r.addProperty("DeliveryTypeAr", DELIVERY[del][1]);
        r.addProperty("ordDetStatus", status);
        r.addProperty("ordStatusName", ApiState.STATUS_NAMES[status][0]);
        r.addProperty("ordStatusNameAr", ApiState.STATUS_NAMES[status][1]);
        r.addProperty("ordDetProQty", qty);
        r.addProperty("ordDetTotalPrice", sum.get("SubTotal").getAsDouble());
        r.addProperty("ordDetProPrice", Math.round(sum.get("SubTotal").getAsDouble()));
        r.addProperty("ordDelCharges", Math.round(sh.get("DelCharges").getAsDouble()));
        r.addProperty("ordDetGrandTotalPrice", Math.round(sum.get("GrandTotal").getAsDouble()));
        r.addProperty("TotalAmount", sum.get("GrandTotal").getAsDouble());
        r.addProperty("ordDetDelNote", str(sh, "Notes"));
        if (del == 1 && status >= 4 && status <= 5) r.addProperty("TrackingNumber", "SKY" + str(order, "OrdId") + str(sh, "StoreId"));
        JsonArray ratings = st.shopRatings(str(sh, "StoreId"));
        r.addProperty("StoreRating", ApiState.average(ratings));
        r.addProperty("TotalUserRating", ratings.size());
        r.addProperty("Rating", Math.round(ApiState.average(ratings)));
        r.addProperty("UserStoreRating", allRated);
        r.addProperty("UserProductRating", allRated);
        for (String k : new String[]{"ReasonDetail", "ReasonOptionEn", "ReasonOptionAr"}) r.addProperty(k, str(sh, k));
        r.addProperty("ReturnItem", sh.has("Return"));
        double promo = order.has("PromoValue") ? order.get("PromoValue").getAsDouble() : 0;
        r.addProperty("IsPromo", promo > 0);
        r.addProperty("PromoCode", str(order, "PromoCode"));
        r.addProperty("PromoValue", promo);
        r.addProperty("PromoId", order.has("PromoId") ? order.get("PromoId").getAsInt() : 0);
        return r;
    }

    /** A BuyerOrderDetail / OrderDetailData of one shop of the order. */
    JsonObject detail(JsonObject order, JsonObject sh, boolean forSeller) {
        JsonObject r = new JsonObject();
        r.add("OrderBasicDetail", basic(order, sh, forSeller));
        JsonArray items = new JsonArray();
        for (JsonElement e : sh.getAsJsonArray("Items")) {
            JsonObject it = e.getAsJsonObject(), p = st.products.get(str(it, "ProductID"));
            JsonObject x = new JsonObject();
            x.addProperty("ProductId", str(it, "ProductID"));
            x.addProperty("NameEn", str(p, "NameEn"));
            x.addProperty("NameAr", str(p, "NameAr"));
            x.addProperty("ImageName", st.img("product-" + str(it, "ProductID")));
            double price = it.get("Price").getAsDouble();
            x.addProperty("ordDetProPrice", forSeller ? Math.round(price) : price);
            x.addProperty("ordDetProQty", it.get("Quantity").getAsInt());
            x.addProperty("ordDetTotalPrice", round(price * it.get("Quantity").getAsInt()));
            x.addProperty("ordDelCharges", 0);
            if (p != null) x.addProperty("ordDetPriceOriginalDisPrice", p.get("Price").getAsDouble());
            x.addProperty("ordDetDelNote", str(sh, "Notes"));
            x.addProperty("UserProductRating", it.has("Rated"));
            x.addProperty("IsActive", p != null && (!p.has("IsActive") || p.get("IsActive").getAsBoolean()));
            x.addProperty("IsScheduleProduct", false);
            x.addProperty("isVariant", it.has("VariantNameEn"));
            x.addProperty("VariantNameEn", str(it, "VariantNameEn"));
            x.addProperty("VariantNameAr", str(it, "VariantNameAr"));
            if (p != null) {
                JsonObject policy = SellerRoutes.option(st, "objPolicy", p, "ExchangeReturnPolicyID");
                JsonObject time = SellerRoutes.option(st, "objExchangeReturnTime", p, "ExchangeProductTimeID");
                x.addProperty("PolicyEn", str(policy, "NameEn"));
                x.addProperty("PolicyAr", str(policy, "NameAr"));
                x.addProperty("ReturnTimeEn", str(time, "NameEn"));
                x.addProperty("ReturnTimeAr", str(time, "NameAr"));
                x.addProperty("ReturnTotalDays", returnDays(order, sh, it));
                x.addProperty("ReturnItem", returnDays(order, sh, it) > 0 ? 1 : 0);
            }
            items.add(x);
        }
        r.add("OrderProductList", items);
        JsonArray timeline = new JsonArray();
        int i = 0;
        for (JsonElement e : sh.getAsJsonArray("Timeline")) {
            JsonObject t = new JsonObject();
            t.addProperty("traOrdID", ++i);
            t.addProperty("ordID", str(order, "OrdId"));
            t.addProperty("ordDetStoID", str(sh, "StoreId"));
            t.addProperty("ordStaID", str(e.getAsJsonObject(), "Status"));
            t.addProperty("traOrdDate", str(e.getAsJsonObject(), "Date"));
            t.addProperty("CreatedOn", str(e.getAsJsonObject(), "Date"));
            t.addProperty("traOrdIsActive", "true");
            timeline.add(t);
        }
        r.add("OrderTimeline", timeline);
        if (sh.get("DeliveryType").getAsInt() == 1) {
            JsonObject c = ApiState.copy(st.config, "CourierTextEn", "CourierTextAr", "CourierURL");
            c.addProperty("CourierLogo", st.img(str(st.config, "CourierLogo")));
            r.add("CourierDetail", c);
            JsonObject basic = r.getAsJsonObject("OrderBasicDetail");
            if (basic.has("TrackingNumber")) {
                JsonObject sky = new JsonObject();
                sky.add("TrackingNumber", basic.get("TrackingNumber"));
                sky.addProperty("TrackingStatus", ApiState.STATUS_NAMES[sh.get("Status").getAsInt()][0]);
                sky.addProperty("TrackingInvoice", st.base + "waybills/" + basic.get("TrackingNumber").getAsString() + ".pdf");
                r.add("SkynetDetail", sky);
            }
        }
        if (sh.has("Return")) {
            JsonObject ret = sh.getAsJsonObject("Return"), x = new JsonObject();
            x.addProperty("ReturnId", str(ret, "ReturnId"));
            x.addProperty("ReturnQuantity", str(ret, "Quantity"));
            JsonObject reason = null;
            for (JsonElement e : st.dropdowns.getAsJsonArray("ReturnReason")) if (e.getAsJsonObject().get("Id").getAsString().equals(str(ret, "ReasonId"))) reason = e.getAsJsonObject();
            x.addProperty("ReturnReasonEn", str(reason, "NameEn"));
            x.addProperty("ReturnReasonAr", str(reason, "NameAr"));
            x.addProperty("ReturnReasonDetail", str(ret, "ReasonDetail"));
            JsonArray images = new JsonArray();
            int n = 0;
            for (JsonElement e : ret.getAsJsonArray("Images")) {
                JsonObject img = new JsonObject();
                img.addProperty("Id", String.valueOf(++n));
                img.addProperty("FilePath", e.getAsString());
                images.add(img);
            }
            x.add("ObjReturnImages", images);
            r.add("ReutrnDetail", x);
        }
        return r;
    }

    /** A pickup order is collected at the shop: the shop's address and location in the order address's shape. */
    static JsonObject pickupAddress(JsonObject a, JsonObject shop) {
        JsonObject r = ApiState.copy(a, "ContactNumber", "FullName");
        r.addProperty("AddressDetail", str(shop, "Address"));
        for (String k : new String[]{"Building", "AptNo", "Area", "Latitude", "Longitude"}) r.addProperty(k, str(shop, k));
        r.addProperty("CityId", str(shop, "CityID"));
        r.addProperty("CountryId", str(shop, "Country"));
        return r;
    }

    /** The order's delivery address as a CartSummaryAddress. */
    JsonObject address(JsonObject order) {
        JsonObject a = order.getAsJsonObject("Address");
        JsonObject r = ApiState.copy(a, "AddressType", "ContactNumber", "AptNo", "Building", "AddressDetail");
        r.addProperty("PhoneNo", str(a, "ContactNumber"));
        JsonObject area = st.dropdown("objArea", str(a, "Area")), city = st.dropdown("objCity", str(a, "CityId"));
        r.addProperty("AddrAreaNameEn", str(area, "NameEn"));
        r.addProperty("AddrAreaNameAr", str(area, "NameAr"));
        r.addProperty("citName", str(city, "NameEn"));
        r.addProperty("citNameAr", str(city, "NameAr"));
        r.addProperty("IsActive", true);
        return r;
    }

    /** A SellerSalesOrderDetail of a delivered shop order. */
    JsonObject sale(JsonObject order, JsonObject sh, double[] split) {
        JsonObject b = basic(order, sh, true), r = ApiState.copy(b, "ordDetID", "ordNumber", "payTypID", "payTypName", "payTypNameAr", "DeliveryTypeEn",
                "DeliveryTypeAr", "ordDatetime", "ordID", "ordDetStatus", "ordDeliveryType", "ordStatusName", "ordStatusNameAr", "ProfileImage",
                "StoreNameEn", "StoreNameAr", "CustomerName", "ReasonDetail", "ReasonOptionEn", "ReasonOptionAr");
        JsonObject store = st.shops.get(str(sh, "StoreId")), u = st.users.get(str(order, "UserId"));
        r.addProperty("StoreID", str(sh, "StoreId"));
        r.addProperty("merID", str(store, "OwnerId"));
        r.addProperty("UserID", str(order, "UserId"));
        r.addProperty("FirstName", str(u, "FirstName"));
        r.addProperty("BuyerPhoneNo", str(order.getAsJsonObject("Address"), "ContactNumber"));
        r.addProperty("SellerPhoneNo", str(st.users.get(str(store, "OwnerId")), "PhoneNo"));
        r.addProperty("TrackNumber", str(b, "TrackingNumber"));
        r.addProperty("LocationEn", str(b, "citName"));
        r.addProperty("LocationAr", str(b, "citNameAr"));
        r.addProperty("TotalAmount", split[0]);
        r.addProperty("SymeriaShare", split[1]);
        r.addProperty("OnlinePaymentCharges", split[2]);
        r.addProperty("SellerShare", split[3]);
        String[] status = payment(sh);
        r.addProperty("PaymentStatusId", Integer.parseInt(status[0]));
        r.addProperty("PaymentStatusEn", status[1]);
        r.addProperty("PaymentStatusAr", status[2]);
        return r;
    }

    /** "Sends" the invoice of an order (or of one shop's part) to the buyer's (or seller's) e-mail and answers its path. */
    JsonObject invoice(JsonObject order, String storeId, String userId) {
        if (order == null || storeId != null && shop(order, storeId) == null) return reply(404, false, "Order not found", "الطلب غير موجود");
        JsonObject u = st.users.get(userId != null ? userId : str(order, "UserId"));
        JsonObject data = new JsonObject();
        data.addProperty("InvoicePath", st.base + "invoices/" + str(order, "OrderNumber") + (storeId == null ? "" : "-" + storeId) + ".pdf");
        JsonObject r = reply(200, true, "The invoice has been sent to " + str(u, "Email"), "تم إرسال الفاتورة إلى " + str(u, "Email"));
        r.add("Data", data);
        return r;
    }

    static JsonObject dd(String id, String[] names) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", id);
        o.addProperty("NameEn", names[0]);
        o.addProperty("NameAr", names[1]);
        return o;
    }

    static JsonObject grid(int total) {
        JsonObject g = new JsonObject();
        g.addProperty("PageStart", "1");
        g.addProperty("PageSize", String.valueOf(total));
        g.addProperty("TotalCount", String.valueOf(total));
        return g;
    }
}
