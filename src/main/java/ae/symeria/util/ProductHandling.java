/*
 * Derives display and ordering state for a product list item from its store status, stock fields,
 * images and names. The store status id is matched case-insensitively against ShopStatus values.
 * In isShopClose, HOLIDAY depends on whether today falls inside the store's close window, while
 * OVERLOADED and CLOSED count as closed outright. showErrorMessage turns these statuses into a
 * message on a TextView. The stock checks read the inventory variant quantity, and the image and
 * name helpers fall back through alternatives, returning "" rather than null. All methods are
 * static and keep no state.
 */
package ae.symeria.util;

import ae.symeria.R;
import ae.symeria.fragments.shop.ShopStatus;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.productlist.ObjProductImage;
import ae.cyneNix.entities.productlist.ProductListModel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ProductHandling {

    /**
     * Any other or empty status id gives false, so an unknown status counts as open.
     */
    public static boolean isShopClose(ProductListModel objProduct) {
        if (!TextUtils.isEmpty(objProduct.getStoreStatusId())) {
            if (objProduct.getStoreStatusId().equalsIgnoreCase(ShopStatus.HOLIDAY.getStringValue())) {
                return isShopClose(objProduct.getStoreCloseStartDate(), objProduct.getStoreCloseEndDate());
            } else if (objProduct.getStoreStatusId().equalsIgnoreCase(ShopStatus.OVERLOADED.getStringValue()) ||
                    objProduct.getStoreStatusId().equalsIgnoreCase(ShopStatus.CLOSED.getStringValue())) {
                return true;
            }

        }
        return false;
    }

    /**
     * A holiday with neither date set counts as closed. Otherwise today's date is formatted in
     * DATE_SEND_FORMAT and passed with both bounds to AppUtils.inInDateRange. Any exception is
     * logged and the result is false.
     */
    public static boolean isShopClose(String startDate, String endDate) {
        if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
            return true;
        } else {
            try {
                if (!TextUtils.isEmpty(startDate) || !TextUtils.isEmpty(endDate)) {
                    // The English locale keeps the formatted digits and month names the same
                    // whatever the device language, so they can match the stored date strings.
                    if (AppUtils.inInDateRange(new SimpleDateFormat(AppConstants.DATE_SEND_FORMAT, new Locale("en")).format(new Date()), startDate, endDate, AppConstants.DATE_SEND_FORMAT)) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static boolean isAcceptableOrder(ProductListModel objProduct) {
        // A null flag from the model counts as not accepting orders.
        return objProduct.isStoreIsAcceptOrder() == null ? false : objProduct.isStoreIsAcceptOrder();
    }

    public static boolean isDiscount(ProductListModel objProduct) {
        return objProduct.isDiscount() != null && objProduct.isDiscount();
    }

    /**
     * Applies only when getProductQuantity is the string "1"; a missing variant or variant
     * quantity counts as in stock. Example: quantity "1" with variant stock 0 gives true.
     */
    public static boolean isOutOfStock(ProductListModel objProduct) {
        return !TextUtils.isEmpty(objProduct.getProductQuantity()) && objProduct.getProductQuantity().equalsIgnoreCase("1") && objProduct.getObjProductInventoryVariantEntity() != null
                && objProduct.getObjProductInventoryVariantEntity().getInvVarQty() != null && objProduct.getObjProductInventoryVariantEntity().getInvVarQty() <= 0;
    }

    /**
     * Also reports out of stock when stock is below the minimum order quantity. Example: a minimum
     * of 5 with stock 3 gives true, and stock 5 gives false.
     */
    public static boolean isOutOfStockWithMinQtyCheck(ProductListModel objProduct) {
        int minOrderQtyNeeded;
        try {
            // A minimum of zero or less becomes 1. If reading the minimum throws, the catch also
            // sets it to 1.
            minOrderQtyNeeded = objProduct.getMinimumOrderQuantity() > 0 ? objProduct.getMinimumOrderQuantity() : 1;
        } catch (Exception e) {
            minOrderQtyNeeded = 1;
        }
        return !TextUtils.isEmpty(objProduct.getProductQuantity()) && objProduct.getProductQuantity().equalsIgnoreCase("1") && objProduct.getObjProductInventoryVariantEntity() != null
                && objProduct.getObjProductInventoryVariantEntity().getInvVarQty() != null &&
                (objProduct.getObjProductInventoryVariantEntity().getInvVarQty() <= 0 || (objProduct.getObjProductInventoryVariantEntity().getInvVarQty() < minOrderQtyNeeded));
    }

    /**
     * Returns the store's own status text in the current language for holiday, closed or
     * overloaded statuses, and "" for any other status.
     */
    public static String getShopStatusText(ProductListModel objProduct, Context context) {
        if (!TextUtils.isEmpty(objProduct.getStoreStatusId())) {
            if (objProduct.getStoreStatusId().equalsIgnoreCase(ShopStatus.HOLIDAY.getStringValue()) ||
                    objProduct.getStoreStatusId().equalsIgnoreCase(ShopStatus.CLOSED.getStringValue())) {
                return AppUtils.getRespectiveLanguageValueIfNotNull(context, objProduct.getStoreStatusTextEn(), objProduct.getStoreStatusTextAr());
            } else if (objProduct.getStoreStatusId().equalsIgnoreCase(ShopStatus.OVERLOADED.getStringValue())) {
                return AppUtils.getRespectiveLanguageValueIfNotNull(context, objProduct.getStoreStatusTextEn(), objProduct.getStoreStatusTextAr());
            }
        }
        return "";
    }

    /**
     * The visibility argument is what the view gets whenever no message applies. Here a CLOSED
     * status also goes through the date window, so its message shows only when today is inside the
     * window or no dates are set. The text depends on whether the store still accepts orders.
     */
    public static void showErrorMessage(TextView view, ProductListModel objProduct, Context context, int visibility) {
        try {
            if (!TextUtils.isEmpty(objProduct.getStoreStatusId())) {
                if (objProduct.getStoreStatusId().equalsIgnoreCase(ShopStatus.HOLIDAY.getStringValue()) ||
                        objProduct.getStoreStatusId().equalsIgnoreCase(ShopStatus.CLOSED.getStringValue())) {
                    if (ProductHandling.isShopClose(objProduct.getStoreCloseStartDate(), objProduct.getStoreCloseEndDate())) {
                        view.setText(isAcceptableOrder(objProduct) ? context.getString(R.string.shop_is_close_expect_some_delays_in_delivery) : context.getString(R.string.shop_close_not_accept));
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(visibility);
                    }
                } else if (objProduct.getStoreStatusId().equalsIgnoreCase(ShopStatus.OVERLOADED.getStringValue())) {
                    view.setText(isAcceptableOrder(objProduct) ? context.getString(R.string.shop_is_overloaded_expect_some_delays_in_delivery) : context.getString(R.string.shop_over_not_accept));
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(visibility);
                }
            } else {
                view.setVisibility(visibility);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A usable getImageThumb is returned as is, and the literal "null" counts as missing.
     * Otherwise the image list is scanned. The last image flagged as thumbnail sets thumbNailPath,
     * and the last other image with a path sets mainPath. Example: [main a, thumb b] gives b,
     * [main a] gives a, and an empty list gives "".
     */
    public static String getImagePath(ProductListModel objProduct) {
        try {
            if (objProduct.getImageThumb() != null && !objProduct.getImageThumb().equalsIgnoreCase("null") && objProduct.getImageThumb().length() >= 1) {
                return objProduct.getImageThumb();
            }
        } catch (Exception e) {
        }
        String mainPath = null, thumbNailPath = null;
        if (objProduct.getObjProductImages() != null && objProduct.getObjProductImages().size() > 0) {
            for (ObjProductImage objProductImage : objProduct.getObjProductImages()) {
                if (objProductImage.getThumbNail() != null && objProductImage.getThumbNail()) {
                    thumbNailPath = objProductImage.getFilePath();
                } else if (!TextUtils.isEmpty(objProductImage.getFilePath())) {
                    mainPath = objProductImage.getFilePath();
                }
            }
        }
        return !TextUtils.isEmpty(thumbNailPath) ? thumbNailPath : !TextUtils.isEmpty(mainPath) ? mainPath : "";
    }

    /**
     * Prefers the name in the current language and falls back to the other one. The result is
     * trimmed, and "" is returned when both names are empty.
     */
    public static String getProductName(ProductListModel objProduct, Context context) {
        if (AppUtils.isArabic(context)) {
            if (!TextUtils.isEmpty(objProduct.getNameAr())) {
                return objProduct.getNameAr().trim();
            } else if (!TextUtils.isEmpty(objProduct.getNameEn())) {
                return objProduct.getNameEn().trim();
            } else {
                return "";
            }
        } else {
            if (!TextUtils.isEmpty(objProduct.getNameEn())) {
                return objProduct.getNameEn().trim();
            } else if (!TextUtils.isEmpty(objProduct.getNameAr())) {
                return objProduct.getNameAr().trim();
            } else {
                return "";
            }
        }
    }
}
