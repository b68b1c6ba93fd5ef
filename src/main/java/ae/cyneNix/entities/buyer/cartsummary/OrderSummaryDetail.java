/*
 * Holds one cart line of an order summary, filled by Gson from JSON keys, and lets Android pass it
 * between components as a Parcelable. writeToParcel writes every field in a fixed order, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in that same order, so
 * the two must always be edited together. Nullable Doubles and Integers carry a presence byte
 * before the value, and nullable Booleans are packed into one byte. Strings go as they are, and
 * the nested variant data travels last as a JSON string. The remaining methods are plain getters
 * and setters with no checks or conversions.
 */
package ae.cyneNix.entities.buyer.cartsummary;

import ae.cyneNix.entities.ProductVariant.VariantListData;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Boxed Double, Integer and Boolean fields stay null when the JSON omits their key, which is why
 * parceling must tell null apart from a value; minimumOrderQuantity is the one primitive field and
 * simply defaults to 0.
 */
public class OrderSummaryDetail implements Parcelable {
    /**
     * May be null when DeliveryCharges is absent; it is parceled with a presence byte ahead of the
     * double.
     */
    @Expose
    @SerializedName("DeliveryCharges")
    private Double deliveryCharges;
    @Expose
    @SerializedName("ImageName")
    private String imageName;
    @Expose
    @SerializedName("ProductNameEn")
    private String productNameEn;
    @Expose
    @SerializedName("ProductNameAr")
    private String productNameAr;
    @Expose
    @SerializedName("storeId")
    private String storeId;
    @Expose
    @SerializedName("StoreNameEn")
    private String storeNameEn;
    @Expose
    @SerializedName("StoreNameAr")
    private String storeNameAr;
    @Expose
    @SerializedName("NetPrice")
    private Double netPrice;
    @Expose
    @SerializedName("ProductId")
    private String productId;
    @Expose
    @SerializedName("ProductDisplayPrice")
    private Double productDisplayPrice;
    /**
     * Nullable count; it crosses the parcel as a presence byte plus an int, so a missing CartQty
     * comes back null rather than 0.
     */
    @Expose
    @SerializedName("CartQty")
    private Integer cartQty;

    @Expose
    @SerializedName("DeliveryType")
    private Integer deliveryType;

    @Expose
    @SerializedName("CartWhiFavID")
    private String cartWhiFavID;

    /**
     * Starts empty, but the Parcel constructor overwrites it with whatever was written, so a null
     * set through the setter comes back null, not empty; the other empty-string defaults below
     * behave the same way.
     */
    @Expose
    @SerializedName("ItemNotes")
    private String ItemNotes = "";

    @Expose
    @SerializedName("StoreProfileImage")
    private String storeProfileImage = "";

    @Expose
    @SerializedName("MainCategoryIDName")
    private String MainCategoryIDName = "";

    @Expose
    @SerializedName("MainCategoryIDNameAr")
    private String MainCategoryIDNameAr = "";

    /**
     * Three states rather than two: null when the key was absent, otherwise true or false;
     * writeToParcel encodes them as bytes 0, 1 and 2.
     */
    @Expose
    @SerializedName("ShopDelAvailable")
    private Boolean ShopDelAvailable;

    @Expose
    @SerializedName("PersonalDelAvailable")
    private Boolean PersonalDelAvailable;

    @Expose
    @SerializedName("AvailablePikup")
    private Boolean AvailablePikup;

    @Expose
    @SerializedName("ShopCategoryId")
    private String ShopCategoryId = "";

    @Expose
    @SerializedName("DefaultAddress")
    private Boolean DefaultAddress;

    @Expose
    @SerializedName("DeliveryCityAvailable")
    private Boolean DeliveryCityAvailable;

    @Expose
    @SerializedName("ErrorMessageEn")
    private String ErrorMessageEn = "";

    @Expose
    @SerializedName("ErrorMessageAr")
    private String ErrorMessageAr = "";

    @Expose
    @SerializedName("citNameAr")
    private String citNameAr = "";

    @Expose
    @SerializedName("citName")
    private String citName = "";

    @Expose
    @SerializedName("AddrAreaNameEn")
    private String AddrAreaNameEn = "";

    @Expose
    @SerializedName("AddrAreaNameAr")
    private String AddrAreaNameAr = "";

    /**
     * Starts as false, yet a parcel byte of 0 restores it as null, so callers of isScheduleProduct
     * or getScheduleProduct must still handle null.
     */
    @Expose
    @SerializedName("IsScheduleProduct")
    private Boolean isScheduleProduct = false;

    @Expose
    @SerializedName("MinScheduleDate")
    private String minScheduleDate;

    /**
     * Nested object parsed from the ObjProductVariantListEntity key; unlike every other field it
     * is serialized to JSON for the parcel and must stay the final item read and written.
     */
    @Expose
    @SerializedName("ObjProductVariantListEntity")
    private VariantListData variantListData;

    @Expose
    @SerializedName("VariantNameEn")
    private String variantNameEn;

    @Expose
    @SerializedName("VariantNameAr")
    private String variantNameAr;

    @Expose
    @SerializedName("ItemScheduleDate")
    private String itemScheduleDate;

    @Expose
    @SerializedName("isVariant")
    private Boolean isVariant;

    /**
     * Primitive, so a missing MinimumQuantity key leaves 0, and it is parceled with a bare
     * writeInt and no presence byte.
     */
    @Expose
    @SerializedName("MinimumQuantity")
    private int minimumOrderQuantity;

    @Expose
    @SerializedName("IsDiscount")
    private Boolean isDiscount;


    /**
     * Nullable like cartQty and totalNumberOfItems, each parceled with a presence byte followed by
     * an int.
     */
    @Expose
    @SerializedName("ProductQuantity")
    private Integer productQuantity;

    @Expose
    @SerializedName("totalNumberOfItems")
    private Integer totalNumberOfItems;

    @Expose
    @SerializedName("CreatedBy")
    private String createdBy;

    @Expose
    @SerializedName("Price")
    private Double price;

    /**
     * Kept as text, unlike the Double price fields, and passed through without any parsing.
     */
    @Expose
    @SerializedName("TotalPrice")
    private String totalPrice;

    @Expose
    @SerializedName("CusAddId")
    private String cusAddId;

    @Expose
    @SerializedName("VariantName")
    private String variantName;

    @Expose
    @SerializedName("ScheduleDate")
    private String scheduleDate;

    @Expose
    @SerializedName("CityId")
    private String cityId;

    @Expose
    @SerializedName("ProductStatusEn")
    private String productStatusEn;

    @Expose
    @SerializedName("ProductStatusAr")
    private String productStatusAr;


    /**
     * Reads fields in exactly the order writeToParcel writes them; one read too many, too few or
     * of the wrong type shifts every later read onto the wrong bytes and corrupts the rest of the
     * object.
     */
    protected OrderSummaryDetail(Parcel in) {
        // Presence byte: 0 means the Double was null and no value follows; any other byte means a
        // readDouble follows.
        if (in.readByte() == 0) {
            deliveryCharges = null;
        } else {
            deliveryCharges = in.readDouble();
        }
        imageName = in.readString();
        productNameEn = in.readString();
        productNameAr = in.readString();
        storeId = in.readString();
        storeNameEn = in.readString();
        storeNameAr = in.readString();
        if (in.readByte() == 0) {
            netPrice = null;
        } else {
            netPrice = in.readDouble();
        }
        productId = in.readString();
        if (in.readByte() == 0) {
            productDisplayPrice = null;
        } else {
            productDisplayPrice = in.readDouble();
        }
        // Integers use the same scheme, with readInt after a non-zero presence byte.
        if (in.readByte() == 0) {
            cartQty = null;
        } else {
            cartQty = in.readInt();
        }
        if (in.readByte() == 0) {
            deliveryType = null;
        } else {
            deliveryType = in.readInt();
        }
        cartWhiFavID = in.readString();
        ItemNotes = in.readString();
        storeProfileImage = in.readString();
        MainCategoryIDName = in.readString();
        MainCategoryIDNameAr = in.readString();
        // Each Boolean comes from a single byte: 0 gives null, 1 gives true, and anything else,
        // which is 2 as written, gives false.
        byte tmpShopDelAvailable = in.readByte();
        // Example: a byte of 2 is not 0, so it tests 2 == 1 and yields false; a byte of 0
        // short-circuits to null.
        ShopDelAvailable = tmpShopDelAvailable == 0 ? null : tmpShopDelAvailable == 1;
        byte tmpPersonalDelAvailable = in.readByte();
        PersonalDelAvailable = tmpPersonalDelAvailable == 0 ? null : tmpPersonalDelAvailable == 1;
        byte tmpAvailablePikup = in.readByte();
        AvailablePikup = tmpAvailablePikup == 0 ? null : tmpAvailablePikup == 1;
        ShopCategoryId = in.readString();
        byte tmpDefaultAddress = in.readByte();
        DefaultAddress = tmpDefaultAddress == 0 ? null : tmpDefaultAddress == 1;
        byte tmpDeliveryCityAvailable = in.readByte();
        DeliveryCityAvailable = tmpDeliveryCityAvailable == 0 ? null : tmpDeliveryCityAvailable == 1;
        ErrorMessageEn = in.readString();
        ErrorMessageAr = in.readString();
        citNameAr = in.readString();
        citName = in.readString();
        AddrAreaNameEn = in.readString();
        AddrAreaNameAr = in.readString();
        byte tmpIsScheduleProduct = in.readByte();
        isScheduleProduct = tmpIsScheduleProduct == 0 ? null : tmpIsScheduleProduct == 1;
        minScheduleDate = in.readString();
        itemScheduleDate = in.readString();
        byte tmpIsVariant = in.readByte();
        isVariant = tmpIsVariant == 0 ? null : tmpIsVariant == 1;
        variantNameEn = in.readString();
        variantNameAr = in.readString();
        // Read with no presence byte, matching the bare writeInt in writeToParcel between
        // variantNameAr and isDiscount.
        minimumOrderQuantity = in.readInt();
        byte tmpIsDiscount = in.readByte();
        isDiscount = tmpIsDiscount == 0 ? null : tmpIsDiscount == 1;
        if (in.readByte() == 0) {
            productQuantity = null;
        } else {
            productQuantity = in.readInt();
        }
        if (in.readByte() == 0) {
            totalNumberOfItems = null;
        } else {
            totalNumberOfItems = in.readInt();
        }
        createdBy = in.readString();
        if (in.readByte() == 0) {
            price = null;
        } else {
            price = in.readDouble();
        }
        totalPrice = in.readString();
        cusAddId = in.readString();
        variantName = in.readString();
        scheduleDate = in.readString();
        cityId = in.readString();
        productStatusEn = in.readString();
        productStatusAr = in.readString();
        // Uses a fresh Gson each time; Gson writes the text null for a missing object and parses
        // that text back to null, so an absent variant list round-trips as null.
        variantListData = new Gson().fromJson(in.readString(), VariantListData.class);
    }

    /**
     * Android calls createFromParcel to rebuild an instance from a Parcel and newArray to allocate
     * a typed array when it unparcels several at once.
     */
    public static final Creator<OrderSummaryDetail> CREATOR = new Creator<OrderSummaryDetail>() {
        @Override
        public OrderSummaryDetail createFromParcel(Parcel in) {
            return new OrderSummaryDetail(in);
        }

        @Override
        public OrderSummaryDetail[] newArray(int size) {
            return new OrderSummaryDetail[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes here is the parcel format itself; adding a field means adding its write
     * and its read at matching positions in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: deliveryCharges 12.5 writes byte 1 then 12.5; null writes only byte 0, which
        // the constructor reads as null without consuming a double.
        if (deliveryCharges == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(deliveryCharges);
        }
        // writeString accepts null and readString returns it, so String fields need no presence
        // byte.
        dest.writeString(imageName);
        dest.writeString(productNameEn);
        dest.writeString(productNameAr);
        dest.writeString(storeId);
        dest.writeString(storeNameEn);
        dest.writeString(storeNameAr);
        if (netPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(netPrice);
        }
        dest.writeString(productId);
        if (productDisplayPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(productDisplayPrice);
        }
        if (cartQty == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(cartQty);
        }
        if (deliveryType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(deliveryType);
        }
        dest.writeString(cartWhiFavID);
        dest.writeString(ItemNotes);
        dest.writeString(storeProfileImage);
        dest.writeString(MainCategoryIDName);
        dest.writeString(MainCategoryIDNameAr);
        // Example: true writes 1, false writes 2, null writes 0; the ternary nests as null ? 0 :
        // (value ? 1 : 2), so 0 is never used for false.
        dest.writeByte((byte) (ShopDelAvailable == null ? 0 : ShopDelAvailable ? 1 : 2));
        dest.writeByte((byte) (PersonalDelAvailable == null ? 0 : PersonalDelAvailable ? 1 : 2));
        dest.writeByte((byte) (AvailablePikup == null ? 0 : AvailablePikup ? 1 : 2));
        dest.writeString(ShopCategoryId);
        dest.writeByte((byte) (DefaultAddress == null ? 0 : DefaultAddress ? 1 : 2));
        dest.writeByte((byte) (DeliveryCityAvailable == null ? 0 : DeliveryCityAvailable ? 1 : 2));
        dest.writeString(ErrorMessageEn);
        dest.writeString(ErrorMessageAr);
        dest.writeString(citNameAr);
        dest.writeString(citName);
        dest.writeString(AddrAreaNameEn);
        dest.writeString(AddrAreaNameAr);
        dest.writeByte((byte) (isScheduleProduct == null ? 0 : isScheduleProduct ? 1 : 2));
        dest.writeString(minScheduleDate);
        dest.writeString(itemScheduleDate);
        dest.writeByte((byte) (isVariant == null ? 0 : isVariant ? 1 : 2));
        dest.writeString(variantNameEn);
        dest.writeString(variantNameAr);
        // Written bare because an int cannot be null; keep it between variantNameAr and isDiscount
        // so the reader stays aligned.
        dest.writeInt(minimumOrderQuantity);
        dest.writeByte((byte) (isDiscount == null ? 0 : isDiscount ? 1 : 2));
        if (productQuantity == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(productQuantity);
        }
        if (totalNumberOfItems == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(totalNumberOfItems);
        }
        dest.writeString(createdBy);
        if (price == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(price);
        }
        dest.writeString(totalPrice);
        dest.writeString(cusAddId);
        dest.writeString(variantName);
        dest.writeString(scheduleDate);
        dest.writeString(cityId);
        dest.writeString(productStatusEn);
        // Last String field; the variant JSON written after it must remain the final item, since
        // the constructor reads it last.
        dest.writeString(productStatusAr);
        // The variant lists are not Parcelable; they travel as their JSON.
        dest.writeString(new Gson().toJson(variantListData));
    }

    /**
     * Returns the stored value unchanged, so it may be null when DeliveryCharges was absent.
     */
    public Double getDeliveryCharges() {
        return deliveryCharges;
    }


    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getProductNameEn() {
        return productNameEn;
    }

    public void setProductNameEn(String productNameEn) {
        this.productNameEn = productNameEn;
    }

    public String getProductNameAr() {
        return productNameAr;
    }

    public void setProductNameAr(String productNameAr) {
        this.productNameAr = productNameAr;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreNameEn() {
        return storeNameEn;
    }

    public void setStoreNameEn(String storeNameEn) {
        this.storeNameEn = storeNameEn;
    }

    public String getStoreNameAr() {
        return storeNameAr;
    }

    public void setStoreNameAr(String storeNameAr) {
        this.storeNameAr = storeNameAr;
    }

    public Double getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(Double netPrice) {
        this.netPrice = netPrice;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public Double getProductDisplayPrice() {
        return productDisplayPrice;
    }

    public void setProductDisplayPrice(Double productDisplayPrice) {
        this.productDisplayPrice = productDisplayPrice;
    }

    public Integer getCartQty() {
        return cartQty;
    }

    public void setCartQty(Integer cartQty) {
        this.cartQty = cartQty;
    }

    public Integer getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(Integer deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getCartWhiFavID() {
        return cartWhiFavID;
    }

    public void setCartWhiFavID(String cartWhiFavID) {
        this.cartWhiFavID = cartWhiFavID;
    }

    public void setDeliveryCharges(Double deliveryCharges) {
        this.deliveryCharges = deliveryCharges;
    }

    public String getItemNotes() {
        return ItemNotes;
    }

    /**
     * Accepts null; a null note is then parceled as null rather than as the empty default.
     */
    public void setItemNotes(String itemNotes) {
        ItemNotes = itemNotes;
    }

    public String getStoreProfileImage() {
        return storeProfileImage;
    }

    public void setStoreProfileImage(String storeProfileImage) {
        this.storeProfileImage = storeProfileImage;
    }

    public String getMainCategoryIDName() {
        return MainCategoryIDName;
    }

    public void setMainCategoryIDName(String mainCategoryIDName) {
        MainCategoryIDName = mainCategoryIDName;
    }

    public String getMainCategoryIDNameAr() {
        return MainCategoryIDNameAr;
    }

    public void setMainCategoryIDNameAr(String mainCategoryIDNameAr) {
        MainCategoryIDNameAr = mainCategoryIDNameAr;
    }

    public Boolean getShopDelAvailable() {
        return ShopDelAvailable;
    }

    public void setShopDelAvailable(Boolean shopDelAvailable) {
        ShopDelAvailable = shopDelAvailable;
    }

    public Boolean getPersonalDelAvailable() {
        return PersonalDelAvailable;
    }

    public void setPersonalDelAvailable(Boolean personalDelAvailable) {
        PersonalDelAvailable = personalDelAvailable;
    }

    public Boolean getAvailablePikup() {
        return AvailablePikup;
    }

    public void setAvailablePikup(Boolean availablePikup) {
        AvailablePikup = availablePikup;
    }

    public String getShopCategoryId() {
        return ShopCategoryId;
    }

    public void setShopCategoryId(String shopCategoryId) {
        ShopCategoryId = shopCategoryId;
    }

    public Boolean getDefaultAddress() {
        return DefaultAddress;
    }

    public void setDefaultAddress(Boolean defaultAddress) {
        DefaultAddress = defaultAddress;
    }

    public Boolean getDeliveryCityAvailable() {
        return DeliveryCityAvailable;
    }

    public void setDeliveryCityAvailable(Boolean deliveryCityAvailable) {
        DeliveryCityAvailable = deliveryCityAvailable;
    }

    public String getErrorMessageEn() {
        return ErrorMessageEn;
    }

    public void setErrorMessageEn(String errorMessageEn) {
        ErrorMessageEn = errorMessageEn;
    }

    public String getErrorMessageAr() {
        return ErrorMessageAr;
    }

    public void setErrorMessageAr(String errorMessageAr) {
        ErrorMessageAr = errorMessageAr;
    }

    public String getCitNameAr() {
        return citNameAr;
    }

    public void setCitNameAr(String citNameAr) {
        this.citNameAr = citNameAr;
    }

    public String getCitName() {
        return citName;
    }

    public void setCitName(String citName) {
        this.citName = citName;
    }

    public String getAddrAreaNameEn() {
        return AddrAreaNameEn;
    }

    public void setAddrAreaNameEn(String addrAreaNameEn) {
        AddrAreaNameEn = addrAreaNameEn;
    }

    public String getAddrAreaNameAr() {
        return AddrAreaNameAr;
    }

    public void setAddrAreaNameAr(String addrAreaNameAr) {
        AddrAreaNameAr = addrAreaNameAr;
    }

    /**
     * Reads the same field as getScheduleProduct and may return null after a parcel round trip.
     */
    public Boolean isScheduleProduct() {
        return isScheduleProduct;
    }

    public void setScheduleProduct(Boolean isScheduleProduct) {
        this.isScheduleProduct = isScheduleProduct;
    }

    public String getMinScheduleDate() {
        return minScheduleDate;
    }

    public void setMinScheduleDate(String minScheduleDate) {
        this.minScheduleDate = minScheduleDate;
    }

    /**
     * Null when the key was absent or when a null value went through the parcel.
     */
    public VariantListData getVariantListData() {
        return variantListData;
    }

    public void setVariantListData(VariantListData variantListData) {
        this.variantListData = variantListData;
    }

    public String getVariantNameEn() {
        return variantNameEn;
    }

    public void setVariantNameEn(String variantNameEn) {
        this.variantNameEn = variantNameEn;
    }

    public String getVariantNameAr() {
        return variantNameAr;
    }

    public void setVariantNameAr(String variantNameAr) {
        this.variantNameAr = variantNameAr;
    }

    public String getItemScheduleDate() {
        return itemScheduleDate;
    }

    public void setItemScheduleDate(String itemScheduleDate) {
        this.itemScheduleDate = itemScheduleDate;
    }

    /**
     * Reads the same field as getVariant; null when isVariant was absent from the JSON.
     */
    public Boolean isVariant() {
        return isVariant;
    }

    public void setVariant(Boolean variant) {
        isVariant = variant;
    }

    /**
     * Returns 0 when the server omitted MinimumQuantity, since the field is a primitive.
     */
    public int getMinimumOrderQuantity() {
        return minimumOrderQuantity;
    }

    public void setMinimumOrderQuantity(int minimumOrderQuantity) {
        this.minimumOrderQuantity = minimumOrderQuantity;
    }

    public Boolean getScheduleProduct() {
        return isScheduleProduct;
    }

    public Boolean getVariant() {
        return isVariant;
    }

    public Boolean getDiscount() {
        return isDiscount;
    }

    public void setDiscount(Boolean discount) {
        isDiscount = discount;
    }

    public Integer getProductQuantity() {
        return productQuantity;
    }

    public void setProductQuantity(Integer productQuantity) {
        this.productQuantity = productQuantity;
    }

    public Integer getTotalNumberOfItems() {
        return totalNumberOfItems;
    }

    public void setTotalNumberOfItems(Integer totalNumberOfItems) {
        this.totalNumberOfItems = totalNumberOfItems;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getCusAddId() {
        return cusAddId;
    }

    public void setCusAddId(String cusAddId) {
        this.cusAddId = cusAddId;
    }

    public String getVariantName() {
        return variantName;
    }

    public void setVariantName(String variantName) {
        this.variantName = variantName;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * Returns the raw server text; no conversion to a number happens here.
     */
    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getProductStatusEn() {
        return productStatusEn;
    }

    public void setProductStatusEn(String productStatusEn) {
        this.productStatusEn = productStatusEn;
    }

    public String getProductStatusAr() {
        return productStatusAr;
    }

    public void setProductStatusAr(String productStatusAr) {
        this.productStatusAr = productStatusAr;
    }
}
