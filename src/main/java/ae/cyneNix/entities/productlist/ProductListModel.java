/*
 * Holds one product record as Gson maps it from the JSON keys named in each @SerializedName,
 * together with the selling store's details and English and Arabic versions of names, dates and
 * descriptions. The same object can be flattened into an Android Parcel by writeToParcel and
 * rebuilt by the protected Parcel constructor, which CREATOR calls. Those two methods share one
 * fixed sequence of values that does not follow the field declaration order, so a change to one
 * must be mirrored in the other at the same position. Nullable numbers and Booleans carry a
 * leading marker byte in the parcel, and the variant data travels as a JSON string at the very
 * end. All other members are plain accessors that store and return fields with no checks or
 * conversions.
 */
package ae.cyneNix.entities.productlist;

import ae.cyneNix.entities.ProductVariant.VariantListData;
import ae.cyneNix.entities.addproduct.ProductDropdownValues;
import ae.cyneNix.entities.addproduct.ProductKeyWord;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductListModel implements Parcelable {

    /**
     * IDs are kept as Strings exactly as the JSON supplies them; nothing in this class parses or
     * compares them.
     */
    @SerializedName("ProductID")
    @Expose
    private String productID;
    @SerializedName("StoreID")
    @Expose
    private String storeID;
    @SerializedName("CategoryID")
    @Expose
    private String categoryID;
    @SerializedName("ProductionTimeID")
    @Expose
    private String productionTimeID;
    @SerializedName("WeightID")
    @Expose
    private String weightID;
    @SerializedName("ExchangeReturnPolicyID")
    @Expose
    private String exchangeReturnPolicyID;
    @SerializedName("ExchangeProductTimeID")
    @Expose
    private String exchangeProductTimeID;
    @SerializedName("NameEn")
    @Expose
    private String nameEn;
    @SerializedName("DescriptionEn")
    @Expose
    private String descriptionEn;
    @SerializedName("NameAr")
    @Expose
    private String nameAr;
    @SerializedName("DescriptionAr")
    @Expose
    private String descriptionAr;
    /**
     * Both prices are boxed Doubles and may be null. In the parcel each is preceded by a presence
     * byte, and the double follows only when the price is present.
     */
    @SerializedName("Price")
    @Expose
    private Double price;
    @SerializedName("NetPrice")
    @Expose
    private Double netPrice;
    @SerializedName("ThumbNail")
    @Expose
    private String thumbNail;
    @SerializedName("ProductImage1")
    @Expose
    private String productImage1;
    @SerializedName("ProductImage2")
    @Expose
    private String productImage2;
    /**
     * These keyword values are single Strings, separate from the ProductKeyWord lists below. Both
     * forms are parcelled, and nothing in this class converts one into the other.
     */
    @SerializedName("objProductKeywordEN")
    @Expose
    private String objProductKeywordEN;
    @SerializedName("objProductKeywordAR")
    @Expose
    private String objProductKeywordAR;

    /**
     * Starts as null, not as an empty list, and stays null unless the JSON carries the key, a
     * setter supplies a list, or a parcel holds one. Code iterating it must handle null.
     */
    @SerializedName("ProductKeyWordEn")
    @Expose
    private List<ProductKeyWord> productKeyWordEn = null;

    @SerializedName("ProductKeyWordAr")
    @Expose
    private List<ProductKeyWord> productKeyWordAr = null;

    /**
     * Travels through the parcel with writeParcelable, so ProductInventoryVariantEntity must
     * itself be Parcelable; the reader passes that class's loader to restore it.
     */
    @SerializedName("objProductInventoryVariantEntity")
    @Expose
    private ProductInventoryVariantEntity objProductInventoryVariantEntity;
    @SerializedName("objProductDeletedImages")
    @Expose
    private String objProductDeletedImages;
    /**
     * Boolean flags like this one are three-valued: true, false, or null when the key was absent.
     * In the parcel each becomes a single byte: 0 for null, 1 for true and 2 for false.
     */
    @SerializedName("IsBuyerResponsible")
    @Expose
    private Boolean isBuyerResponsible;
    @SerializedName("IsDiscount")
    @Expose
    private Boolean isDiscount;
    @SerializedName("IsActive")
    @Expose
    private Boolean isActive;
    @SerializedName("IsDeleted")
    @Expose
    private Boolean isDeleted;
    /**
     * Audit names and dates are kept as raw Strings; no date parsing or formatting happens in this
     * class.
     */
    @SerializedName("CreatedBy")
    @Expose
    private String createdBy;
    @SerializedName("CreateDate")
    @Expose
    private String createDate;
    @SerializedName("ModifiedBy")
    @Expose
    private String modifiedBy;
    @SerializedName("ModifyDate")
    @Expose
    private String modifyDate;
    @SerializedName("Fragile")
    @Expose
    private Boolean fragile;
    @SerializedName("StoreCatID")
    @Expose
    private String storeCatID;
    @SerializedName("StoreNameEn")
    @Expose
    private String storeNameEn;
    @SerializedName("StoreNameAr")
    @Expose
    private String storeNameAr;
    @SerializedName("StoreDescEn")
    @Expose
    private String storeDescEn;
    @SerializedName("StoreDescAr")
    @Expose
    private String storeDescAr;
    @SerializedName("StoreSeoName")
    @Expose
    private String storeSeoName;
    @SerializedName("StoreLink")
    @Expose
    private String storeLink;
    @SerializedName("StorePolicies")
    @Expose
    private String storePolicies;
    /**
     * These store status values are Strings, unlike the Boolean storeIsAcceptOrder below. They
     * pass through the parcel as text with no interpretation.
     */
    @SerializedName("StoreShopStatus")
    @Expose
    private String storeShopStatus;
    @SerializedName("StoreIsApproved")
    @Expose
    private String storeIsApproved;
    @SerializedName("StoreIsPublished")
    @Expose
    private String storeIsPublished;
    @SerializedName("StoreIsAcceptOrder")
    @Expose
    private Boolean storeIsAcceptOrder;
    @SerializedName("StoreCheckoutDisable")
    @Expose
    private String storeCheckoutDisable;
    @SerializedName("StoreRowStatusId")
    @Expose
    private String storeRowStatusId;
    @SerializedName("StoreLangId")
    @Expose
    private String storeLangId;
    @SerializedName("StoreProfileImage")
    @Expose
    private String storeProfileImage;
    /**
     * Operating days, hours and start and end times are plain Strings, written to the parcel in
     * this declared order.
     */
    @SerializedName("StoreDaysOfOperation")
    @Expose
    private String storeDaysOfOperation;
    @SerializedName("StoreHoursOfOperation")
    @Expose
    private String storeHoursOfOperation;
    @SerializedName("StoreStartTime")
    @Expose
    private String storeStartTime;
    @SerializedName("StoreEndTime")
    @Expose
    private String storeEndTime;
    @SerializedName("StoreCreatedBy")
    @Expose
    private String storeCreatedBy;
    @SerializedName("StoreModifiedBy")
    @Expose
    private String storeModifiedBy;
    @SerializedName("StoreCreatedDate")
    @Expose
    private String storeCreatedDate;
    @SerializedName("StoreModifiedDate")
    @Expose
    private String storeModifiedDate;
    @SerializedName("StoreLicenseNumber")
    @Expose
    private String storeLicenseNumber;
    @SerializedName("StoreIsEtrader")
    @Expose
    private Boolean storeIsEtrader;
    @SerializedName("StorePartnerId")
    @Expose
    private String storePartnerId;
    @SerializedName("StoreStatusId")
    @Expose
    private String storeStatusId;
    /**
     * The store closing dates and times are four separate Strings. They are parcelled together
     * straight after storePartnerId and storeStatusId.
     */
    @SerializedName("StoreCloseStartDate")
    @Expose
    private String storeCloseStartDate;
    @SerializedName("StoreCloseEndDate")
    @Expose
    private String storeCloseEndDate;
    @SerializedName("StoreCloseStartTime")
    @Expose
    private String storeCloseStartTime;
    @SerializedName("StoreCloseEndTime")
    @Expose
    private String storeCloseEndTime;
    @SerializedName("AvailablePikup")
    @Expose
    private Boolean availablePikup;
    @SerializedName("PersonalDelAvailable")
    @Expose
    private Boolean personalDelAvailable;
    @SerializedName("ShopDelAvailable")
    @Expose
    private Boolean shopDelAvailable;
    @SerializedName("StoreAddress")
    @Expose
    private String storeAddress;
    @SerializedName("CountryNameEn")
    @Expose
    private String countryNameEn;
    @SerializedName("CountryNameAr")
    @Expose
    private String countryNameAr;
    @SerializedName("citName")
    @Expose
    private String citName;
    @SerializedName("citNameAr")
    @Expose
    private String citNameAr;
    @SerializedName("AddrAreaNameEn")
    @Expose
    private String addrAreaNameEn;
    @SerializedName("AddrAreaNameAr")
    @Expose
    private String addrAreaNameAr;
    /**
     * The resolved display names for the IDs above come in an English group and an Arabic group.
     * Each group of five is written to the parcel in the same order as declared here.
     */
    @SerializedName("MainCategoryIDName")
    @Expose
    private String mainCategoryIDName;
    @SerializedName("ProductionTimeIDName")
    @Expose
    private String productionTimeIDName;
    @SerializedName("WeightIDName")
    @Expose
    private String weightIDName;
    @SerializedName("ExchangeReturnPolicyIDName")
    @Expose
    private String exchangeReturnPolicyIDName;
    @SerializedName("ExchangeProductTimeIDName")
    @Expose
    private String exchangeProductTimeIDName;

    @SerializedName("MainCategoryIDNameAr")
    @Expose
    private String mainCategoryIDNameAr;
    @SerializedName("ProductionTimeIDNameAr")
    @Expose
    private String productionTimeIDNameAr;
    @SerializedName("WeightIDNameAr")
    @Expose
    private String weightIDNameAr;
    @SerializedName("ExchangeReturnPolicyIDNameAr")
    @Expose
    private String exchangeReturnPolicyIDNameAr;
    @SerializedName("ExchangeProductTimeIDNameAr")
    @Expose
    private String exchangeProductTimeIDNameAr;

    /**
     * filePath is written just before imageThumb in the parcel.
     */
    @SerializedName("FilePath")
    @Expose
    private String filePath;
    /**
     * An Integer code read as-is from the JSON; this class gives its values no meaning. Like the
     * other capitalised fields below, its setter assigns without this because the parameter name
     * differs only in case.
     */
    @SerializedName("DiscountType")
    @Expose
    private Integer DiscountType;
    @SerializedName("DiscountValue")
    @Expose
    private Double DiscountValue;
    @SerializedName("ActualPrice")
    @Expose
    private Double ActualPrice;
    /**
     * Initialised to the four-letter text "null", not to a null reference. An object made by the
     * no-arg constructor without this key therefore returns that text from getImageThumb, and a
     * null check alone does not detect it. Reading a parcel replaces it with whatever String was
     * written, which can be a real null.
     */
    @SerializedName("ImageThumb")
    @Expose
    private String imageThumb = "null";

    /**
     * Null until set. It is written with writeTypedList right after modifyDate rather than at its
     * declaration position, and is rebuilt with ObjProductImage.CREATOR.
     */
    @SerializedName("objProductImages")
    @Expose
    private List<ObjProductImage> objProductImages = null;

    /**
     * The quantity is carried as a String, not a number; any arithmetic needs a conversion done by
     * the caller.
     */
    @SerializedName("ProductQuantity")
    @Expose
    private String ProductQuantity;
    @SerializedName("CartWhiFavID")
    @Expose
    private String CartWhiFavID;
    /**
     * Read through isFavourite and written through setFav rather than through accessor names
     * matching the field.
     */
    @SerializedName("IsFav")
    @Expose
    private Boolean isFav;
    /**
     * Holds a Double and is parcelled with a presence byte, in the same way as the other nullable
     * numbers.
     */
    @SerializedName("WeightText")
    @Expose
    private Double WeightText;
    /**
     * The counts are Integers written with writeInt, and the ratings are Doubles written with
     * writeDouble. Each is preceded by its own presence byte.
     */
    @SerializedName("ReviewCount")
    @Expose
    private Integer ReviewCount;
    @SerializedName("StoreCount")
    @Expose
    private Integer StoreCount;
    @SerializedName("StoreRating")
    @Expose
    private Double StoreRating;
    @SerializedName("ProductRating")
    @Expose
    private Double ProductRating;
    @SerializedName("UniqueNameEn")
    @Expose
    private String uniqueNameEn;

    /**
     * The accessors for the two store status texts sit above their field declarations, which Java
     * allows. Those texts are the last two Strings written before the dropdown values in the
     * parcel.
     */
    public String getStoreStatusTextEn() {
        return storeStatusTextEn;
    }

    public void setStoreStatusTextEn(String storeStatusTextEn) {
        this.storeStatusTextEn = storeStatusTextEn;
    }

    public String getStoreStatusTextAr() {
        return storeStatusTextAr;
    }

    public void setStoreStatusTextAr(String storeStatusTextAr) {
        this.storeStatusTextAr = storeStatusTextAr;
    }

    @SerializedName("StoreStatusTextEn")
    @Expose
    private String storeStatusTextEn;
    @SerializedName("StoreStatusTextAr")
    @Expose
    private String storeStatusTextAr;

    /**
     * uniqueNameEn and uniqueNameAr are written one after the other, straight after the last
     * rating value.
     */
    public String getUniqueNameEn() {
        return uniqueNameEn;
    }

    public void setUniqueNameEn(String uniqueNameEn) {
        this.uniqueNameEn = uniqueNameEn;
    }

    public String getUniqueNameAr() {
        return uniqueNameAr;
    }

    public void setUniqueNameAr(String uniqueNameAr) {
        this.uniqueNameAr = uniqueNameAr;
    }

    @SerializedName("UniqueNameAr")
    @Expose
    private String uniqueNameAr;

    /**
     * The four social links and PartnerLogo are plain Strings, written to the parcel as a block in
     * this order: Facebook, YouTube, Twitter, Instagram, then the logo.
     */
    @SerializedName("FacebookURL")
    @Expose
    private String facebookURL;

    @SerializedName("YoutubeURL")
    @Expose
    private String youtubeURL;

    @SerializedName("TwitterURL")
    @Expose
    private String twitterURL;

    @SerializedName("InstagramURL")
    @Expose
    private String instagramURL;

    @SerializedName("PartnerLogo")
    @Expose
    private String PartnerLogo;

    /**
     * The JSON key here is lowercase isVariant, unlike most keys in this class, and it must match
     * the payload exactly.
     */
    @SerializedName("isVariant")
    @Expose
    private Boolean isVariant;

    /**
     * Starts as false for objects made by the no-arg constructor. Reading a parcel can still set
     * it to null when null was written, so readers must handle null.
     */
    @SerializedName("IsScheduleProduct")
    @Expose
    private Boolean isScheduleProduct = false;

    /**
     * The schedule dates stay unparsed Strings. minScheduleDate and itemScheduleDate are written
     * next to each other, after the two schedule-related flags.
     */
    @SerializedName("MinScheduleDate")
    @Expose
    private String minScheduleDate;

    /**
     * VariantListData is not stored with Parcel methods. It is serialised to a JSON string and
     * written last in the parcel.
     */
    @SerializedName("ObjProductVariantListEntity")
    @Expose
    private VariantListData variantListData;

    @SerializedName("ItemScheduleDate")
    @Expose
    private String itemScheduleDate;

    /**
     * The product-level published flag, read through getPublished. It is a Boolean and is separate
     * from the String storeIsPublished field.
     */
    @SerializedName("IsPublished")
    @Expose
    private Boolean isPublished ;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * shareUrl is written straight after the isPublished byte and before minimumOrderQuantity.
     */
    @SerializedName("ShareUrl")
    @Expose
    private String shareUrl ;

    /**
     * Returns a primitive int, so this value can never be null.
     */
    public int getMinimumOrderQuantity() {
        return minimumOrderQuantity;
    }

    public void setMinimumOrderQuantity(int minimumOrderQuantity) {
        this.minimumOrderQuantity = minimumOrderQuantity;
    }

    /**
     * A primitive int, so a missing JSON key leaves it at 0. In the parcel it is written with no
     * presence byte.
     */
    @SerializedName("MinimumQuantity")
    @Expose
    private int minimumOrderQuantity ;

    public String getEstimatedStartDate() {
        return estimatedStartDate;
    }

    public void setEstimatedStartDate(String estimatedStartDate) {
        this.estimatedStartDate = estimatedStartDate;
    }

    public String getEstimatedEndDate() {
        return estimatedEndDate;
    }

    public void setEstimatedEndDate(String estimatedEndDate) {
        this.estimatedEndDate = estimatedEndDate;
    }

    public String getEstimatedStartDateAr() {
        return estimatedStartDateAr;
    }

    public void setEstimatedStartDateAr(String estimatedStartDateAr) {
        this.estimatedStartDateAr = estimatedStartDateAr;
    }

    public String getEstimatedEndDateAr() {
        return estimatedEndDateAr;
    }

    public void setEstimatedEndDateAr(String estimatedEndDateAr) {
        this.estimatedEndDateAr = estimatedEndDateAr;
    }

    /**
     * The four estimated dates are Strings in English and Arabic forms. They are parcelled in this
     * order: start, end, Arabic start, Arabic end.
     */
    @SerializedName("EstimatedStartDate")
    @Expose
    private String estimatedStartDate ;

    @SerializedName("EstimatedEndDate")
    @Expose
    private String estimatedEndDate ;

    @SerializedName("EstimatedStartDateAr")
    @Expose
    private String estimatedStartDateAr ;

    @SerializedName("EstimatedEndDateAr")
    @Expose
    private String estimatedEndDateAr ;

    /**
     * Defaults to false, like isScheduleProduct, and follows the same three-valued byte rule in
     * the parcel.
     */
    @SerializedName("StoreFreeDelivery")
    @Expose
    private Boolean storeFreeDelivery = false;

    /**
     * Per-store delivery entries. The field is null until the JSON or a parcel supplies a list,
     * and it is rebuilt with StoreDeliveryDetail.CREATOR.
     */
    @SerializedName("StoreDeliveryCharges")
    @Expose
    private List<StoreDeliveryDetail> StoreDeliveryCharges = null;

    private ProductDropdownValues productDropdownNames;

    public String getTwitterURL() {
        return twitterURL;
    }

    public void setTwitterURL(String twitterURL) {
        this.twitterURL = twitterURL;
    }

    public String getFacebookURL() {
        return facebookURL;
    }

    public void setFacebookURL(String facebookURL) {
        this.facebookURL = facebookURL;
    }

    public String getYoutubeURL() {
        return youtubeURL;
    }

    public void setYoutubeURL(String youtubeURL) {
        this.youtubeURL = youtubeURL;
    }

    public String getInstagramURL() {
        return instagramURL;
    }

    public void setInstagramURL(String instagramURL) {
        this.instagramURL = instagramURL;
    }

    public String getPartnerLogo() {
        return PartnerLogo;
    }

    public void setPartnerLogo(String partnerLogo) {
        PartnerLogo = partnerLogo;
    }

    public String getExchangeReturnPolicyIDNameAr() {
        return exchangeReturnPolicyIDNameAr;
    }

    public void setExchangeReturnPolicyIDNameAr(String exchangeReturnPolicyIDNameAr) {
        this.exchangeReturnPolicyIDNameAr = exchangeReturnPolicyIDNameAr;
    }

    public String getWeightIDNameAr() {
        return weightIDNameAr;
    }

    public void setWeightIDNameAr(String weightIDNameAr) {
        this.weightIDNameAr = weightIDNameAr;
    }

    public String getProductionTimeIDNameAr() {
        return productionTimeIDNameAr;
    }

    public void setProductionTimeIDNameAr(String productionTimeIDNameAr) {
        this.productionTimeIDNameAr = productionTimeIDNameAr;
    }

    public String getMainCategoryIDNameAr() {
        return mainCategoryIDNameAr;
    }

    public void setMainCategoryIDNameAr(String mainCategoryIDNameAr) {
        this.mainCategoryIDNameAr = mainCategoryIDNameAr;
    }

    public Double getWeightText() {
        return WeightText;
    }

    public void setWeightText(Double weightText) {
        WeightText = weightText;
    }

    public Integer getReviewCount() {
        return ReviewCount;
    }

    public void setReviewCount(Integer reviewCount) {
        ReviewCount = reviewCount;
    }

    public Integer getStoreCount() {
        return StoreCount;
    }

    public void setStoreCount(Integer storeCount) {
        StoreCount = storeCount;
    }

    public Double getStoreRating() {
        return StoreRating;
    }

    public void setStoreRating(Double storeRating) {
        StoreRating = storeRating;
    }

    public Double getProductRating() {
        return ProductRating;
    }

    public void setProductRating(Double productRating) {
        ProductRating = productRating;
    }

    public String getCartWhiFavID() {
        return CartWhiFavID;
    }

    public void setCartWhiFavID(String cartWhiFavID) {
        CartWhiFavID = cartWhiFavID;
    }

    /**
     * Returns the boxed flag as stored. A null result used directly in a condition throws
     * NullPointerException when unboxed.
     */
    public Boolean isFavourite() {
        return isFav;
    }

    public void setFav(Boolean fav) {
        isFav = fav;
    }

    public String getProductQuantity() {
        return ProductQuantity;
    }

    public void setProductQuantity(String productQuantity) {
        ProductQuantity = productQuantity;
    }

    public List<StoreDeliveryDetail> getStoreDeliveryCharges() {
        return StoreDeliveryCharges;
    }

    public void setStoreDeliveryCharges(List<StoreDeliveryDetail> storeDeliveryCharges) {
        StoreDeliveryCharges = storeDeliveryCharges;
    }

    public List<ObjProductImage> getObjProductImages() {
        return objProductImages;
    }

    public void setObjProductImages(List<ObjProductImage> objProductImages) {
        this.objProductImages = objProductImages;
    }

    public String getImageThumb() {
        return imageThumb;
    }

    public void setImageThumb(String imageThumb) {
        this.imageThumb = imageThumb;
    }

    /**
     * May return null. Callers assigning it to an int must check first, or unboxing throws.
     */
    public Integer getDiscountType() {
        return DiscountType;
    }

    public void setDiscountType(Integer discountType) {
        DiscountType = discountType;
    }

    public Boolean isAvailablePikup() {
        return availablePikup;
    }

    public void setAvailablePikup(Boolean availablePikup) {
        this.availablePikup = availablePikup;
    }

    public Boolean isPersonalDelAvailable() {
        return personalDelAvailable;
    }

    public void setPersonalDelAvailable(Boolean personalDelAvailable) {
        this.personalDelAvailable = personalDelAvailable;
    }

    public Boolean isShopDelAvailable() {
        return shopDelAvailable;
    }

    public void setShopDelAvailable(Boolean shopDelAvailable) {
        this.shopDelAvailable = shopDelAvailable;
    }

    /**
     * Used by code that fills fields through setters. Gson also calls a no-arg constructor when
     * one exists, so initialisers such as imageThumb, isScheduleProduct and storeFreeDelivery
     * apply to objects it builds.
     */
    public ProductListModel() {
    }

    /**
     * Returns 0, so no special contents such as file descriptors are flagged for this object.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each declared field in one fixed sequence, which the Parcel constructor reads back in
     * the same order. A parcel has no keys, so adding, removing or reordering a write without the
     * matching read shifts every value after it into the wrong field. Nullable Doubles and
     * Integers use a presence byte followed by the value only when present. Booleans use one byte
     * (0, 1 or 2). Strings and typed lists rely on Parcel's own null handling.
     */
    public void writeToParcel(Parcel dest, int flags) {
        // Presence byte for DiscountType: 0 means null and nothing follows, and 1 means an int
        // follows. For example, a value of 3 writes marker 1 then the int 3, while null writes
        // only marker 0.
        if (this.DiscountType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.DiscountType);
        }
        if (this.DiscountValue == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.DiscountValue);
        }
        if (this.ActualPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.ActualPrice);
        }
        // Plain Strings need no marker, because writeString records null itself and readString
        // returns it as null.
        dest.writeString(this.productID);
        dest.writeString(this.storeID);
        dest.writeString(this.categoryID);
        dest.writeString(this.productionTimeID);
        dest.writeString(this.weightID);
        dest.writeString(this.exchangeReturnPolicyID);
        dest.writeString(this.exchangeProductTimeID);
        dest.writeString(this.nameEn);
        dest.writeString(this.descriptionEn);
        dest.writeString(this.nameAr);
        dest.writeString(this.descriptionAr);
        if (this.price == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.price);
        }
        if (this.netPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.netPrice);
        }
        dest.writeString(this.thumbNail);
        dest.writeString(this.productImage1);
        dest.writeString(this.productImage2);
        dest.writeString(this.objProductKeywordEN);
        dest.writeString(this.objProductKeywordAR);
        // writeTypedList records a null list differently from an empty one, so
        // createTypedArrayList returns null or an empty list to match. Each element is written by
        // its own writeToParcel, so ProductKeyWord must keep its own write and read in step.
        dest.writeTypedList(this.productKeyWordEn);
        dest.writeTypedList(this.productKeyWordAr);
        // Passes the same flags on, so the nested object is written in the same context as this
        // one.
        dest.writeParcelable(this.objProductInventoryVariantEntity, flags);
        dest.writeString(this.objProductDeletedImages);
        // Three-valued encoding: null gives 0, true gives 1 and false gives 2. For example,
        // isBuyerResponsible false writes 2; on reading, 2 is neither 0 nor 1, so the field
        // becomes false.
        dest.writeByte((byte) (this.isBuyerResponsible == null ? 0 : this.isBuyerResponsible ? 1 : 2));
        dest.writeByte((byte) (this.isDiscount == null ? 0 : this.isDiscount ? 1 : 2));
        dest.writeByte((byte) (this.isActive == null ? 0 : this.isActive ? 1 : 2));
        dest.writeByte((byte) (this.isDeleted == null ? 0 : this.isDeleted ? 1 : 2));
        dest.writeString(this.createdBy);
        dest.writeString(this.createDate);
        dest.writeString(this.modifiedBy);
        dest.writeString(this.modifyDate);
        // objProductImages is written here, after modifyDate, even though it is declared much
        // further down; the reader expects it at this spot.
        dest.writeTypedList(this.objProductImages);
        dest.writeByte((byte) (this.fragile == null ? 0 : this.fragile ? 1 : 2));
        dest.writeString(this.storeCatID);
        dest.writeString(this.storeNameEn);
        dest.writeString(this.storeNameAr);
        dest.writeString(this.storeDescEn);
        dest.writeString(this.storeDescAr);
        dest.writeString(this.storeSeoName);
        dest.writeString(this.storeLink);
        dest.writeString(this.storePolicies);
        dest.writeString(this.storeShopStatus);
        dest.writeString(this.storeIsApproved);
        dest.writeString(this.storeIsPublished);
        dest.writeByte((byte) (this.storeIsAcceptOrder == null ? 0 : this.storeIsAcceptOrder ? 1 : 2));
        dest.writeString(this.storeCheckoutDisable);
        dest.writeString(this.storeRowStatusId);
        dest.writeString(this.storeLangId);
        dest.writeString(this.storeProfileImage);
        dest.writeString(this.storeDaysOfOperation);
        dest.writeString(this.storeHoursOfOperation);
        dest.writeString(this.storeStartTime);
        dest.writeString(this.storeEndTime);
        dest.writeString(this.storeCreatedBy);
        dest.writeString(this.storeModifiedBy);
        dest.writeString(this.storeCreatedDate);
        dest.writeString(this.storeModifiedDate);
        dest.writeString(this.storeLicenseNumber);
        dest.writeByte((byte) (this.storeIsEtrader == null ? 0 : this.storeIsEtrader ? 1 : 2));
        dest.writeString(this.storePartnerId);
        dest.writeString(this.storeStatusId);
        dest.writeString(this.storeCloseStartDate);
        dest.writeString(this.storeCloseEndDate);
        dest.writeString(this.storeCloseStartTime);
        dest.writeString(this.storeCloseEndTime);
        dest.writeByte((byte) (this.availablePikup == null ? 0 : this.availablePikup ? 1 : 2));
        dest.writeByte((byte) (this.personalDelAvailable == null ? 0 : this.personalDelAvailable ? 1 : 2));
        dest.writeByte((byte) (this.shopDelAvailable == null ? 0 : this.shopDelAvailable ? 1 : 2));
        // The address and location names run from storeAddress to addrAreaNameAr as seven
        // consecutive Strings.
        dest.writeString(this.storeAddress);
        dest.writeString(this.countryNameEn);
        dest.writeString(this.countryNameAr);
        dest.writeString(this.citName);
        dest.writeString(this.citNameAr);
        dest.writeString(this.addrAreaNameEn);
        dest.writeString(this.addrAreaNameAr);
        dest.writeString(this.mainCategoryIDName);
        dest.writeString(this.productionTimeIDName);
        dest.writeString(this.weightIDName);
        dest.writeString(this.exchangeReturnPolicyIDName);
        dest.writeString(this.exchangeProductTimeIDName);

        // The Arabic display names follow the English ones directly, in the same order.
        dest.writeString(this.mainCategoryIDNameAr);
        dest.writeString(this.productionTimeIDNameAr);
        dest.writeString(this.weightIDNameAr);
        dest.writeString(this.exchangeReturnPolicyIDNameAr);
        dest.writeString(this.exchangeProductTimeIDNameAr);

        dest.writeString(this.filePath);
        dest.writeString(this.imageThumb);
        // The delivery charge list sits between imageThumb and ProductQuantity in the stream.
        dest.writeTypedList(this.StoreDeliveryCharges);
        dest.writeString(this.ProductQuantity);
        dest.writeString(this.CartWhiFavID);
        // isFav uses the same 0, 1 or 2 byte as the other flags.
        dest.writeByte((byte) (this.isFav == null ? 0 : this.isFav ? 1 : 2));
        // The next five values share the presence-byte scheme. WeightText, StoreRating and
        // ProductRating use writeDouble, while ReviewCount and StoreCount use writeInt, and the
        // reader must call the matching read for each.
        if (this.WeightText == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.WeightText);
        }
        if (this.ReviewCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.ReviewCount);
        }
        if (this.StoreCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.StoreCount);
        }
        if (this.StoreRating == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.StoreRating);
        }
        if (this.ProductRating == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.ProductRating);
        }
        // Plain Strings resume after the numeric block: first the two unique names, then the
        // social links.
        dest.writeString(this.uniqueNameEn);
        dest.writeString(this.uniqueNameAr);

        dest.writeString(this.facebookURL);
        dest.writeString(this.youtubeURL);
        dest.writeString(this.twitterURL);
        dest.writeString(this.instagramURL);
        dest.writeString(this.PartnerLogo);
        // isVariant and isScheduleProduct are written as consecutive bytes, and the two schedule
        // date Strings follow.
        dest.writeByte((byte) (this.isVariant == null ? 0 : this.isVariant ? 1 : 2));
        dest.writeByte((byte) (this.isScheduleProduct == null ? 0 : this.isScheduleProduct ? 1 : 2));
        dest.writeString(this.minScheduleDate);
        dest.writeString(this.itemScheduleDate);
        dest.writeByte((byte) (this.isPublished == null ? 0 : this.isPublished ? 1 : 2));
        dest.writeString(this.shareUrl);
        // Written with no marker because the field is a primitive int; the reader calls readInt
        // directly.
        dest.writeInt(this.minimumOrderQuantity);
        dest.writeString(this.estimatedStartDate);
        dest.writeString(this.estimatedEndDate);
        dest.writeString(this.estimatedStartDateAr);
        dest.writeString(this.estimatedEndDateAr);
        // Because storeFreeDelivery starts as false, marker 0 is written only if a caller
        // explicitly set it to null.
        dest.writeByte((byte) (this.storeFreeDelivery == null ? 0 : this.storeFreeDelivery ? 1 : 2));

        // The two store status texts are the last plain Strings before the nested dropdown object.
        dest.writeString(this.storeStatusTextEn);
        dest.writeString(this.storeStatusTextAr);

        // writeParcelable stores the class name along with the object, so readParcelable can find
        // its CREATOR. A null value is also accepted here.
        dest.writeParcelable(this.productDropdownNames, flags);
        // The variant lists are not Parcelable; they travel as their JSON, the last value in the
        // parcel. A new field can go after it, as long as the constructor reads it last too.
        dest.writeString(new Gson().toJson(this.variantListData));
    }


    /**
     * Restores an object by reading values in exactly the order writeToParcel wrote them. The
     * parcel must be positioned at the start of data written by this class's writeToParcel. A
     * mismatch raises no error here; values are silently assigned to the wrong fields. Being
     * protected, it is normally reached through CREATOR.
     */
    protected ProductListModel(Parcel in) {
        // A presence byte of 0 yields null and skips the value; any other byte means an int
        // follows.
        if (in.readByte() == 0) {
            this.DiscountType = null;
        } else {
            this.DiscountType = in.readInt();
        }
        if (in.readByte() == 0) {
            this.DiscountValue = null;
        } else {
            this.DiscountValue = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.ActualPrice = null;
        } else {
            this.ActualPrice = in.readDouble();
        }
        this.productID = in.readString();
        this.storeID = in.readString();
        this.categoryID = in.readString();
        this.productionTimeID = in.readString();
        this.weightID = in.readString();
        this.exchangeReturnPolicyID = in.readString();
        this.exchangeProductTimeID = in.readString();
        this.nameEn = in.readString();
        this.descriptionEn = in.readString();
        this.nameAr = in.readString();
        this.descriptionAr = in.readString();
        if (in.readByte() == 0) {
            this.price = null;
        } else {
            this.price = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.netPrice = null;
        } else {
            this.netPrice = in.readDouble();
        }
        this.thumbNail = in.readString();
        this.productImage1 = in.readString();
        this.productImage2 = in.readString();
        this.objProductKeywordEN = in.readString();
        this.objProductKeywordAR = in.readString();
        // ProductKeyWord.CREATOR turns each element back into an object, and a list written as
        // null comes back as null.
        this.productKeyWordEn = in.createTypedArrayList(ProductKeyWord.CREATOR);
        this.productKeyWordAr = in.createTypedArrayList(ProductKeyWord.CREATOR);
        // The loader of ProductInventoryVariantEntity resolves the class name that writeParcelable
        // stored.
        this.objProductInventoryVariantEntity = in.readParcelable(ProductInventoryVariantEntity.class.getClassLoader());
        this.objProductDeletedImages = in.readString();
        // A byte of 0 restores null; otherwise the flag is true only for 1, so 2 or any other
        // value gives false.
        byte tmpIsBuyerResponsible = in.readByte();
        this.isBuyerResponsible = tmpIsBuyerResponsible == 0 ? null : tmpIsBuyerResponsible == 1;
        byte tmpIsDiscount = in.readByte();
        this.isDiscount = tmpIsDiscount == 0 ? null : tmpIsDiscount == 1;
        byte tmpIsActive = in.readByte();
        this.isActive = tmpIsActive == 0 ? null : tmpIsActive == 1;
        byte tmpIsDeleted = in.readByte();
        this.isDeleted = tmpIsDeleted == 0 ? null : tmpIsDeleted == 1;
        this.createdBy = in.readString();
        this.createDate = in.readString();
        this.modifiedBy = in.readString();
        this.modifyDate = in.readString();
        // Read right after modifyDate, matching the write order rather than the declaration order.
        this.objProductImages = in.createTypedArrayList(ObjProductImage.CREATOR);
        byte tmpFragile = in.readByte();
        this.fragile = tmpFragile == 0 ? null : tmpFragile == 1;
        this.storeCatID = in.readString();
        this.storeNameEn = in.readString();
        this.storeNameAr = in.readString();
        this.storeDescEn = in.readString();
        this.storeDescAr = in.readString();
        this.storeSeoName = in.readString();
        this.storeLink = in.readString();
        this.storePolicies = in.readString();
        this.storeShopStatus = in.readString();
        this.storeIsApproved = in.readString();
        this.storeIsPublished = in.readString();
        byte tmpStoreIsAcceptOrder = in.readByte();
        this.storeIsAcceptOrder = tmpStoreIsAcceptOrder == 0 ? null : tmpStoreIsAcceptOrder == 1;
        this.storeCheckoutDisable = in.readString();
        this.storeRowStatusId = in.readString();
        this.storeLangId = in.readString();
        this.storeProfileImage = in.readString();
        this.storeDaysOfOperation = in.readString();
        this.storeHoursOfOperation = in.readString();
        this.storeStartTime = in.readString();
        this.storeEndTime = in.readString();
        this.storeCreatedBy = in.readString();
        this.storeModifiedBy = in.readString();
        this.storeCreatedDate = in.readString();
        this.storeModifiedDate = in.readString();
        this.storeLicenseNumber = in.readString();
        byte tmpStoreIsEtrader = in.readByte();
        this.storeIsEtrader = tmpStoreIsEtrader == 0 ? null : tmpStoreIsEtrader == 1;
        this.storePartnerId = in.readString();
        this.storeStatusId = in.readString();
        this.storeCloseStartDate = in.readString();
        this.storeCloseEndDate = in.readString();
        this.storeCloseStartTime = in.readString();
        this.storeCloseEndTime = in.readString();
        byte tmpAvailablePikup = in.readByte();
        this.availablePikup = tmpAvailablePikup == 0 ? null : tmpAvailablePikup == 1;
        byte tmpPersonalDelAvailable = in.readByte();
        this.personalDelAvailable = tmpPersonalDelAvailable == 0 ? null : tmpPersonalDelAvailable == 1;
        byte tmpShopDelAvailable = in.readByte();
        this.shopDelAvailable = tmpShopDelAvailable == 0 ? null : tmpShopDelAvailable == 1;
        this.storeAddress = in.readString();
        this.countryNameEn = in.readString();
        this.countryNameAr = in.readString();
        this.citName = in.readString();
        this.citNameAr = in.readString();
        this.addrAreaNameEn = in.readString();
        this.addrAreaNameAr = in.readString();
        this.mainCategoryIDName = in.readString();
        this.productionTimeIDName = in.readString();
        this.weightIDName = in.readString();
        this.exchangeReturnPolicyIDName = in.readString();
        this.exchangeProductTimeIDName = in.readString();
        this.mainCategoryIDNameAr = in.readString();
        this.productionTimeIDNameAr = in.readString();
        this.weightIDNameAr = in.readString();
        this.exchangeReturnPolicyIDNameAr = in.readString();
        this.exchangeProductTimeIDNameAr = in.readString();
        this.filePath = in.readString();
        // Whatever String was written replaces the "null" text default, including a real null.
        this.imageThumb = in.readString();
        this.StoreDeliveryCharges = in.createTypedArrayList(StoreDeliveryDetail.CREATOR);
        this.ProductQuantity = in.readString();
        this.CartWhiFavID = in.readString();
        byte tmpIsFav = in.readByte();
        this.isFav = tmpIsFav == 0 ? null : tmpIsFav == 1;

        if (in.readByte() == 0) {
            this.WeightText = null;
        } else {
            this.WeightText = in.readDouble();
        }

        // The Integer counts must be read with readInt here, because writeInt was used for them.
        // Reading a double instead would shift all later fields.
        if (in.readByte() == 0) {
            this.ReviewCount = null;
        } else {
            this.ReviewCount = in.readInt();
        }

        if (in.readByte() == 0) {
            this.StoreCount = null;
        } else {
            this.StoreCount = in.readInt();
        }

        if (in.readByte() == 0) {
            this.StoreRating = null;
        } else {
            this.StoreRating = in.readDouble();
        }

        if (in.readByte() == 0) {
            this.ProductRating = null;
        } else {
            this.ProductRating = in.readDouble();
        }

        this.uniqueNameEn = in.readString();
        this.uniqueNameAr = in.readString();

        this.facebookURL = in.readString();
        this.youtubeURL = in.readString();
        this.twitterURL = in.readString();
        this.instagramURL = in.readString();
        this.PartnerLogo = in.readString();

        // The flags from here on are decoded the same way: 0 gives null, 1 true, and any other
        // byte false.
        byte tmpIsVariant = in.readByte();
        this.isVariant = tmpIsVariant == 0 ? null : tmpIsVariant == 1;
        byte tmpIsScheduleProduct = in.readByte();
        // Overwrites the false default, so a 0 byte leaves isScheduleProduct null.
        this.isScheduleProduct = tmpIsScheduleProduct == 0 ? null : tmpIsScheduleProduct == 1;
        this.minScheduleDate = in.readString();
        this.itemScheduleDate = in.readString();

        byte tmpIsPublished = in.readByte();
        this.isPublished = tmpIsPublished == 0 ? null : tmpIsPublished == 1;
        this.shareUrl = in.readString();
        // No presence byte is read, because this readInt pairs with the plain writeInt.
        this.minimumOrderQuantity = in.readInt();
        this.estimatedStartDate = in.readString();
        this.estimatedEndDate = in.readString();
        this.estimatedStartDateAr = in.readString();
        this.estimatedEndDateAr = in.readString();
        byte tmpStoreFreeDelivery = in.readByte();
        // Same rule as the other flags: 0 gives null, 1 true and anything else false, even though
        // the default was false.
        this.storeFreeDelivery = (tmpStoreFreeDelivery == 0 ? null : (tmpStoreFreeDelivery == 1 ? true : false));

        // The last two plain Strings, read just before the nested dropdown object and the variant
        // JSON.
        this.storeStatusTextEn = in.readString();
        this.storeStatusTextAr = in.readString();

        // Reads the value written before the variant lists. The class loader resolves the
        // ProductDropdownValues class name.
        this.productDropdownNames = in.readParcelable(ProductDropdownValues.class.getClassLoader());
        // Gson parses the JSON string written last by writeToParcel. A null variantListData was
        // written as the text null and comes back as null. The object is rebuilt by reflection, so
        // VariantListData's fields must still match the JSON that Gson produced.
        this.variantListData = new Gson().fromJson(in.readString(), VariantListData.class);

    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getStoreID() {
        return storeID;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public String getProductionTimeID() {
        return productionTimeID;
    }

    public void setProductionTimeID(String productionTimeID) {
        this.productionTimeID = productionTimeID;
    }

    public String getWeightID() {
        return weightID;
    }

    public void setWeightID(String weightID) {
        this.weightID = weightID;
    }

    public String getExchangeReturnPolicyID() {
        return exchangeReturnPolicyID;
    }

    public void setExchangeReturnPolicyID(String exchangeReturnPolicyID) {
        this.exchangeReturnPolicyID = exchangeReturnPolicyID;
    }

    public String getExchangeProductTimeID() {
        return exchangeProductTimeID;
    }

    public void setExchangeProductTimeID(String exchangeProductTimeID) {
        this.exchangeProductTimeID = exchangeProductTimeID;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    public String getNameAr() {
        return nameAr;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public String getDescriptionAr() {
        return descriptionAr;
    }

    public void setDescriptionAr(String descriptionAr) {
        this.descriptionAr = descriptionAr;
    }

    /**
     * May return null when the JSON had no Price; arithmetic on it must check first.
     */
    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(Double netPrice) {
        this.netPrice = netPrice;
    }

    public String getThumbNail() {
        return thumbNail;
    }

    public void setThumbNail(String thumbNail) {
        this.thumbNail = thumbNail;
    }

    public String getProductImage1() {
        return productImage1;
    }

    public void setProductImage1(String productImage1) {
        this.productImage1 = productImage1;
    }

    public String getProductImage2() {
        return productImage2;
    }

    public void setProductImage2(String productImage2) {
        this.productImage2 = productImage2;
    }

    public String getObjProductKeywordEN() {
        return objProductKeywordEN;
    }

    public void setObjProductKeywordEN(String objProductKeywordEN) {
        this.objProductKeywordEN = objProductKeywordEN;
    }

    public String getObjProductKeywordAR() {
        return objProductKeywordAR;
    }

    public void setObjProductKeywordAR(String objProductKeywordAR) {
        this.objProductKeywordAR = objProductKeywordAR;
    }

    public List<ProductKeyWord> getProductKeyWordEn() {
        return productKeyWordEn;
    }

    public void setProductKeyWordEn(List<ProductKeyWord> productKeyWordEn) {
        this.productKeyWordEn = productKeyWordEn;
    }

    public List<ProductKeyWord> getProductKeyWordAr() {
        return productKeyWordAr;
    }

    public void setProductKeyWordAr(List<ProductKeyWord> productKeyWordAr) {
        this.productKeyWordAr = productKeyWordAr;
    }

    /**
     * Returns the nested entity exactly as stored, which may be null if neither the JSON nor a
     * parcel supplied one.
     */
    public ProductInventoryVariantEntity getObjProductInventoryVariantEntity() {
        return objProductInventoryVariantEntity;
    }

    public void setObjProductInventoryVariantEntity(ProductInventoryVariantEntity objProductInventoryVariantEntity) {
        this.objProductInventoryVariantEntity = objProductInventoryVariantEntity;
    }

    public String getObjProductDeletedImages() {
        return objProductDeletedImages;
    }

    public void setObjProductDeletedImages(String objProductDeletedImages) {
        this.objProductDeletedImages = objProductDeletedImages;
    }

    /**
     * Like the other Boolean getters in this class, returns the boxed value as stored. It may be
     * null, and using it directly in a condition then throws NullPointerException on unboxing.
     */
    public Boolean getBuyerResponsible() {
        return isBuyerResponsible;
    }

    public void setBuyerResponsible(Boolean buyerResponsible) {
        isBuyerResponsible = buyerResponsible;
    }

    public Boolean getActive() {
        return isActive;
    }

    public void setActive(Boolean active) {
        isActive = active;
    }

    public Boolean getDeleted() {
        return isDeleted;
    }

    public void setDeleted(Boolean deleted) {
        isDeleted = deleted;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public Boolean getFragile() {
        return fragile;
    }

    public void setFragile(Boolean fragile) {
        this.fragile = fragile;
    }

    /**
     * Set only through this class's setter or the parcel, unless Gson is configured to read it
     * under its field name.
     */
    public ProductDropdownValues getProductDropdownNames() {
        return productDropdownNames;
    }

    public void setProductDropdownNames(ProductDropdownValues productDropdownNames) {
        this.productDropdownNames = productDropdownNames;
    }

    /**
     * Returns the boxed value, which is null whenever the JSON lacked DiscountValue.
     */
    public Double getDiscountValue() {
        return this.DiscountValue;
    }

    public void setDiscountValue(Double DiscountValue) {
        this.DiscountValue = DiscountValue;
    }

    public Double getActualPrice() {
        return this.ActualPrice;
    }

    public void setActualPrice(Double ActualPrice) {
        this.ActualPrice = ActualPrice;
    }

    /**
     * isDiscount and getDiscount both return the same field, so either name sees the same value.
     */
    public Boolean isDiscount() {
        return this.isDiscount;
    }

    public Boolean getDiscount() {
        return this.isDiscount;
    }

    public void setDiscount(Boolean isDiscount) {
        this.isDiscount = isDiscount;
    }

    public String getStoreCatID() {
        return storeCatID;
    }

    public void setStoreCatID(String storeCatID) {
        this.storeCatID = storeCatID;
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

    public String getStoreDescEn() {
        return storeDescEn;
    }

    public void setStoreDescEn(String storeDescEn) {
        this.storeDescEn = storeDescEn;
    }

    public String getStoreDescAr() {
        return storeDescAr;
    }

    public void setStoreDescAr(String storeDescAr) {
        this.storeDescAr = storeDescAr;
    }

    public String getStoreSeoName() {
        return storeSeoName;
    }

    public void setStoreSeoName(String storeSeoName) {
        this.storeSeoName = storeSeoName;
    }

    public String getStoreLink() {
        return storeLink;
    }

    public void setStoreLink(String storeLink) {
        this.storeLink = storeLink;
    }

    public String getStorePolicies() {
        return storePolicies;
    }

    public void setStorePolicies(String storePolicies) {
        this.storePolicies = storePolicies;
    }

    public String getStoreShopStatus() {
        return storeShopStatus;
    }

    public void setStoreShopStatus(String storeShopStatus) {
        this.storeShopStatus = storeShopStatus;
    }

    public String getStoreIsApproved() {
        return storeIsApproved;
    }

    public void setStoreIsApproved(String storeIsApproved) {
        this.storeIsApproved = storeIsApproved;
    }

    public String getStoreIsPublished() {
        return storeIsPublished;
    }

    public void setStoreIsPublished(String storeIsPublished) {
        this.storeIsPublished = storeIsPublished;
    }

    public Boolean isStoreIsAcceptOrder() {
        return storeIsAcceptOrder;
    }

    public void setStoreIsAcceptOrder(Boolean storeIsAcceptOrder) {
        this.storeIsAcceptOrder = storeIsAcceptOrder;
    }

    public String getStoreCheckoutDisable() {
        return storeCheckoutDisable;
    }

    public void setStoreCheckoutDisable(String storeCheckoutDisable) {
        this.storeCheckoutDisable = storeCheckoutDisable;
    }

    public String getStoreRowStatusId() {
        return storeRowStatusId;
    }

    public void setStoreRowStatusId(String storeRowStatusId) {
        this.storeRowStatusId = storeRowStatusId;
    }

    public String getStoreLangId() {
        return storeLangId;
    }

    public void setStoreLangId(String storeLangId) {
        this.storeLangId = storeLangId;
    }

    public String getStoreProfileImage() {
        return storeProfileImage;
    }

    public void setStoreProfileImage(String storeProfileImage) {
        this.storeProfileImage = storeProfileImage;
    }

    public String getStoreDaysOfOperation() {
        return storeDaysOfOperation;
    }

    public void setStoreDaysOfOperation(String storeDaysOfOperation) {
        this.storeDaysOfOperation = storeDaysOfOperation;
    }

    public String getStoreHoursOfOperation() {
        return storeHoursOfOperation;
    }

    public void setStoreHoursOfOperation(String storeHoursOfOperation) {
        this.storeHoursOfOperation = storeHoursOfOperation;
    }

    public String getStoreStartTime() {
        return storeStartTime;
    }

    public void setStoreStartTime(String storeStartTime) {
        this.storeStartTime = storeStartTime;
    }

    public String getStoreEndTime() {
        return storeEndTime;
    }

    public void setStoreEndTime(String storeEndTime) {
        this.storeEndTime = storeEndTime;
    }

    public String getStoreCreatedBy() {
        return storeCreatedBy;
    }

    public void setStoreCreatedBy(String storeCreatedBy) {
        this.storeCreatedBy = storeCreatedBy;
    }

    public String getStoreModifiedBy() {
        return storeModifiedBy;
    }

    public void setStoreModifiedBy(String storeModifiedBy) {
        this.storeModifiedBy = storeModifiedBy;
    }

    public String getStoreCreatedDate() {
        return storeCreatedDate;
    }

    public void setStoreCreatedDate(String storeCreatedDate) {
        this.storeCreatedDate = storeCreatedDate;
    }

    public String getStoreModifiedDate() {
        return storeModifiedDate;
    }

    public void setStoreModifiedDate(String storeModifiedDate) {
        this.storeModifiedDate = storeModifiedDate;
    }

    public String getStoreLicenseNumber() {
        return storeLicenseNumber;
    }

    public void setStoreLicenseNumber(String storeLicenseNumber) {
        this.storeLicenseNumber = storeLicenseNumber;
    }

    public Boolean isStoreIsEtrader() {
        return storeIsEtrader;
    }

    public void setStoreIsEtrader(Boolean storeIsEtrader) {
        this.storeIsEtrader = storeIsEtrader;
    }

    public String getStorePartnerId() {
        return storePartnerId;
    }

    public void setStorePartnerId(String storePartnerId) {
        this.storePartnerId = storePartnerId;
    }

    public String getStoreStatusId() {
        return storeStatusId;
    }

    public void setStoreStatusId(String storeStatusId) {
        this.storeStatusId = storeStatusId;
    }

    public String getStoreCloseStartDate() {
        return storeCloseStartDate;
    }

    public void setStoreCloseStartDate(String storeCloseStartDate) {
        this.storeCloseStartDate = storeCloseStartDate;
    }

    public String getStoreCloseEndDate() {
        return storeCloseEndDate;
    }

    public void setStoreCloseEndDate(String storeCloseEndDate) {
        this.storeCloseEndDate = storeCloseEndDate;
    }

    public String getStoreCloseStartTime() {
        return storeCloseStartTime;
    }

    public void setStoreCloseStartTime(String storeCloseStartTime) {
        this.storeCloseStartTime = storeCloseStartTime;
    }

    public String getStoreCloseEndTime() {
        return storeCloseEndTime;
    }

    public void setStoreCloseEndTime(String storeCloseEndTime) {
        this.storeCloseEndTime = storeCloseEndTime;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getCountryNameEn() {
        return countryNameEn;
    }

    public void setCountryNameEn(String countryNameEn) {
        this.countryNameEn = countryNameEn;
    }

    public String getCountryNameAr() {
        return countryNameAr;
    }

    public void setCountryNameAr(String countryNameAr) {
        this.countryNameAr = countryNameAr;
    }

    public String getCitName() {
        return citName;
    }

    public void setCitName(String citName) {
        this.citName = citName;
    }

    public String getCitNameAr() {
        return citNameAr;
    }

    public void setCitNameAr(String citNameAr) {
        this.citNameAr = citNameAr;
    }

    public String getAddrAreaNameEn() {
        return addrAreaNameEn;
    }

    public void setAddrAreaNameEn(String addrAreaNameEn) {
        this.addrAreaNameEn = addrAreaNameEn;
    }

    public String getAddrAreaNameAr() {
        return addrAreaNameAr;
    }

    public void setAddrAreaNameAr(String addrAreaNameAr) {
        this.addrAreaNameAr = addrAreaNameAr;
    }

    public String getMainCategoryIDName() {
        return mainCategoryIDName;
    }

    public void setMainCategoryIDName(String mainCategoryIDName) {
        this.mainCategoryIDName = mainCategoryIDName;
    }

    public String getProductionTimeIDName() {
        return productionTimeIDName;
    }

    public void setProductionTimeIDName(String productionTimeIDName) {
        this.productionTimeIDName = productionTimeIDName;
    }

    public String getWeightIDName() {
        return weightIDName;
    }

    public void setWeightIDName(String weightIDName) {
        this.weightIDName = weightIDName;
    }

    public String getExchangeReturnPolicyIDName() {
        return exchangeReturnPolicyIDName;
    }

    public void setExchangeReturnPolicyIDName(String exchangeReturnPolicyIDName) {
        this.exchangeReturnPolicyIDName = exchangeReturnPolicyIDName;
    }

    public String getExchangeProductTimeIDName() {
        return exchangeProductTimeIDName;
    }

    public void setExchangeProductTimeIDName(String exchangeProductTimeIDName) {
        this.exchangeProductTimeIDName = exchangeProductTimeIDName;
    }

    /**
     * Returns the Arabic exchange time name that the parcel restores just before filePath.
     */
    public String getExchangeProductTimeIDNameAr() {
        return exchangeProductTimeIDNameAr;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Returns null when the JSON had no isVariant key and nothing else set it.
     */
    public Boolean isVariant() {
        return isVariant;
    }

    public void setVariant(Boolean variant) {
        isVariant = variant;
    }

    /**
     * Can return null after a parcel round trip, even though the field starts as false.
     */
    public Boolean isScheduleProduct() {
        return isScheduleProduct;
    }

    public void setScheduleProduct(Boolean scheduleProduct) {
        isScheduleProduct = scheduleProduct;
    }

    public String getMinScheduleDate() {
        return minScheduleDate;
    }

    public void setMinScheduleDate(String minScheduleDate) {
        this.minScheduleDate = minScheduleDate;
    }

    /**
     * Returns null when the JSON lacked ObjProductVariantListEntity or a null was round-tripped
     * through the parcel.
     */
    public VariantListData getVariantListData() {
        return variantListData;
    }

    public void setVariantListData(VariantListData variantListData) {
        this.variantListData = variantListData;
    }

    /**
     * Parcelable requires this field under the name CREATOR. Android and typed-list readers such
     * as createTypedArrayList use it to rebuild ProductListModel objects from a parcel.
     */
    public static final Creator<ProductListModel> CREATOR = new Creator<ProductListModel>() {
        @Override
        public ProductListModel createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which reads values in writeToParcel order.
            return new ProductListModel(in);
        }

        @Override
        public ProductListModel[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the platform to
            // fill.
            return new ProductListModel[size];
        }
    };

    /**
     * Returns the raw item schedule date String, which is parcelled right after minScheduleDate.
     */
    public String getItemScheduleDate() {
        return itemScheduleDate;
    }

    public void setItemScheduleDate(String itemScheduleDate) {
        this.itemScheduleDate = itemScheduleDate;
    }

    /**
     * Returns the product-level IsPublished flag, not the String storeIsPublished value.
     */
    public Boolean getPublished() {
        return isPublished;
    }

    public void setPublished(Boolean published) {
        isPublished = published;
    }

    /**
     * Starts as false, but may be null if a caller set it to null or the parcel carried a 0 byte
     * for it.
     */
    public Boolean getStoreFreeDelivery() {
        return storeFreeDelivery;
    }

    public void setStoreFreeDelivery(Boolean storeFreeDelivery) {
        this.storeFreeDelivery = storeFreeDelivery;
    }
}
