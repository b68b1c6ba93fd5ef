/*
 * Carries product search filters that Gson maps to JSON keys and that Android can pass between
 * components as a Parcelable. A Parcel has no field names, so writeToParcel and the Parcel
 * constructor must handle the same fields in the same order. Every field is written: nullable
 * Booleans go as a three-value byte, nullable Floats go behind a presence byte, and ints and
 * Strings are written directly. The framework rebuilds instances through CREATOR, which calls the
 * protected Parcel constructor.
 */
package ae.cyneNix.entities.productlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuyerSearch implements Parcelable {

    /**
     * Parcelable requires this static CREATOR field; newArray only allocates the array and leaves
     * each slot null.
     */
    public static final Creator<BuyerSearch> CREATOR = new Creator<BuyerSearch>() {
        @Override
        public BuyerSearch createFromParcel(Parcel in) {
            return new BuyerSearch(in);
        }

        @Override
        public BuyerSearch[] newArray(int size) {
            return new BuyerSearch[size];
        }
    };
    @SerializedName("StoreID")
    @Expose
    private String storeID;
    @SerializedName("FilterName")
    @Expose
    private String filterName;
    /**
     * Defaults to false for a new object, but a value later set to null survives a parcel round
     * trip as null because of the three-value byte encoding.
     */
    @SerializedName("CategoryProducts")
    @Expose
    private Boolean categoryProducts = false;
    @SerializedName("FeatureProducts")
    @Expose
    private Boolean featureProducts;
    @SerializedName("CategoryId")
    @Expose
    private String categoryId;
    @SerializedName("StoreDiscountID")
    @Expose
    private String storeDiscountID;
    /**
     * Separate from storeDiscountID: the two JSON keys differ only in case, so both keys are
     * written, and each field travels on its own through the parcel.
     */
    @SerializedName("StoreDiscountId")
    @Expose
    private String StoreDiscountId = null;
    @SerializedName("FilterProducts")
    @Expose
    private Boolean filterProducts = false;
    /**
     * customerPickup, SymeriaDel and shopDel are primitive ints that default to 0, are written
     * with writeInt and can never be null.
     */
    @SerializedName("CustomerPickup")
    @Expose
    private int customerPickup = 0;
    @SerializedName("SymeriaDel")
    @Expose
    private int SymeriaDel = 0;
    @SerializedName("ShopDel")
    @Expose
    private int shopDel = 0;
    /**
     * The Java name is cityIds but the JSON key is "CityId"; it starts as an empty string rather
     * than null.
     */
    @SerializedName("CityId")
    @Expose
    private String cityIds = "";
    /**
     * Boxed so that a missing price limit can be null; the parcel code writes a flag byte before
     * the float for this reason.
     */
    @SerializedName("MaxProductPrice")
    @Expose
    private Float maxPrice;
    @SerializedName("MinProductPrice")
    @Expose
    private Float minPrice;
    @SerializedName("DiscountProducts")
    @Expose
    private Boolean discountProducts = false;
    /**
     * storeName and keyWord start empty rather than null, so a new search sends empty strings for
     * them.
     */
    @SerializedName("StoreName")
    @Expose
    private String storeName = "";
    @SerializedName("KeyWord")
    @Expose
    private String keyWord = "";



    public BuyerSearch() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; adding, removing or reordering one read
     * shifts every later value onto the wrong field.
     */
    protected BuyerSearch(Parcel in) {
        storeID = in.readString();
        storeDiscountID = in.readString();
        filterName = in.readString();
        byte tmpCategoryProducts = in.readByte();
        // Decodes 0 as null, 1 as true and any other byte as false; for example, a written false
        // arrives as byte 2, and 2 == 1 gives false.
        categoryProducts = tmpCategoryProducts == 0 ? null : tmpCategoryProducts == 1;
        byte tmpFeatureProducts = in.readByte();
        featureProducts = tmpFeatureProducts == 0 ? null : tmpFeatureProducts == 1;
        categoryId = in.readString();
        StoreDiscountId = in.readString();
        byte tmpFilterProducts = in.readByte();
        filterProducts = tmpFilterProducts == 0 ? null : tmpFilterProducts == 1;
        customerPickup = in.readInt();
        SymeriaDel = in.readInt();
        shopDel = in.readInt();
        cityIds = in.readString();
        // Presence byte: 0 means no float follows, so a float is read only when the byte is
        // non-zero.
        if (in.readByte() == 0) {
            maxPrice = null;
        } else {
            maxPrice = in.readFloat();
        }
        if (in.readByte() == 0) {
            minPrice = null;
        } else {
            minPrice = in.readFloat();
        }
        byte tmpDiscountProducts = in.readByte();
        discountProducts = tmpDiscountProducts == 0 ? null : tmpDiscountProducts == 1;
        // Strings that were null when written come back as null, because writeString and
        // readString carry null.
        storeName = in.readString();
        keyWord = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storeID);
        dest.writeString(storeDiscountID);
        dest.writeString(filterName);
        // Encodes null as 0, true as 1 and false as 2, matching the constructor's decoding.
        dest.writeByte((byte) (categoryProducts == null ? 0 : categoryProducts ? 1 : 2));
        dest.writeByte((byte) (featureProducts == null ? 0 : featureProducts ? 1 : 2));
        dest.writeString(categoryId);
        dest.writeString(StoreDiscountId);
        dest.writeByte((byte) (filterProducts == null ? 0 : filterProducts ? 1 : 2));
        dest.writeInt(customerPickup);
        dest.writeInt(SymeriaDel);
        dest.writeInt(shopDel);
        dest.writeString(cityIds);
        // writeFloat cannot carry null, so this writes either a lone 0 for null or a 1 followed by
        // the float.
        if (maxPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(maxPrice);
        }
        if (minPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(minPrice);
        }
        dest.writeByte((byte) (discountProducts == null ? 0 : discountProducts ? 1 : 2));
        dest.writeString(storeName);
        dest.writeString(keyWord);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getStoreID() {
        return storeID;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public String getStoreDiscountID() {
        return storeDiscountID;
    }

    public void setStoreDiscountID(String storeDiscountID) {
        this.storeDiscountID = storeDiscountID;
    }

    /**
     * isCategoryProducts and getCategoryProducts return the same field, as do the two
     * feature-products getters; any of them may return null, so unboxing the result can throw.
     */
    public Boolean isCategoryProducts() {
        return categoryProducts;
    }

    public void setCategoryProducts(Boolean categoryProducts) {
        this.categoryProducts = categoryProducts;
    }

    public Boolean isFeatureProducts() {
        return featureProducts;
    }

    public void setFeatureProducts(Boolean featureProducts) {
        this.featureProducts = featureProducts;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public String getStoreDiscountId() {
        return StoreDiscountId;
    }

    public void setStoreDiscountId(String storeDiscountId) {
        StoreDiscountId = storeDiscountId;
    }

    public Boolean getCategoryProducts() {
        return categoryProducts;
    }

    public Boolean getFeatureProducts() {
        return featureProducts;
    }

    public Boolean getFilterProducts() {
        return filterProducts;
    }

    public void setFilterProducts(Boolean filterProducts) {
        this.filterProducts = filterProducts;
    }

    public int getCustomerPickup() {
        return customerPickup;
    }

    public void setCustomerPickup(int customerPickup) {
        this.customerPickup = customerPickup;
    }

    public int getSymeriaDel() {
        return SymeriaDel;
    }

    public void setSymeriaDel(int symeriaDel) {
        this.SymeriaDel = symeriaDel;
    }

    public int getShopDel() {
        return shopDel;
    }

    public void setShopDel(int shopDel) {
        this.shopDel = shopDel;
    }

    public String getCityIds() {
        return cityIds;
    }

    public void setCityIds(String cityIds) {
        this.cityIds = cityIds;
    }

    public Float getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(Float maxPrice) {
        this.maxPrice = maxPrice;
    }

    public Float getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Float minPrice) {
        this.minPrice = minPrice;
    }

    public Boolean getDiscountProducts() {
        return discountProducts;
    }

    public void setDiscountProducts(Boolean discountProducts) {
        this.discountProducts = discountProducts;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
