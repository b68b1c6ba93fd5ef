/*
 * Holds one buyer order record that Gson decodes from JSON and that can be passed between Android
 * components as a Parcelable. Gson maps each JSON key to a field through SerializedName.
 * writeToParcel and the protected constructor copy every declared field in one shared order,
 * starting directly with the first field because no superclass is involved. Nullable Integer
 * fields carry a presence byte before their value, while Strings rely on writeString and
 * readString to handle null.
 */
package ae.cyneNix.entities.buyer.orders;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuyerOrder implements Parcelable
{

    /**
     * Android finds this field by the name CREATOR when unparcelling; createFromParcel hands the
     * parcel to the protected constructor.
     */
    public static final Creator<BuyerOrder> CREATOR = new Creator<BuyerOrder>()
    {
        @Override
        public BuyerOrder createFromParcel(Parcel in)
        {
            return new BuyerOrder(in);
        }

        // Gives an array of the requested size filled with null, used when reading parcelled
        // arrays.
        @Override
        public BuyerOrder[] newArray(int size)
        {
            return new BuyerOrder[size];
        }
    };
    @SerializedName("DeliveryTypeEn")
    @Expose
    private String deliveryTypeEn;
    @SerializedName("DeliveryTypeAr")
    @Expose
    private String deliveryTypeAr;
    @SerializedName("DeliveryType")
    @Expose
    private Integer deliveryType;
    @SerializedName("ordStatusNameAr")
    @Expose
    private String ordStatusNameAr;
    @SerializedName("ordStatusName")
    @Expose
    private String ordStatusName;
    @SerializedName("payTypNameAr")
    @Expose
    private String payTypNameAr;
    @SerializedName("payTypName")
    @Expose
    private String payTypName;
    @SerializedName("ProfileImage")
    @Expose
    private String profileImage;
    @SerializedName("StoreNameEn")
    @Expose
    private String storeNameEn;
    @SerializedName("StoreNameAr")
    @Expose
    private String storeNameAr;
    @SerializedName("ordDetPaymentID")
    @Expose
    private String ordDetPaymentID;
    @SerializedName("ordDetStoID")
    @Expose
    private String ordDetStoID;
    /**
     * The JSON key TotalProductCount is stored in the field productCount. Gson matches on the key
     * string alone, so the accessor names differ from the key.
     */
    @SerializedName("TotalProductCount")
    @Expose
    private Integer productCount;
    @SerializedName("ordDetStatus")
    @Expose
    private Integer ordDetStatus;
    @SerializedName("ReasonDetail")
    @Expose
    private String ReasonDetail;
    @SerializedName("ReasonOptionEn")
    @Expose
    private String ReasonOptionEn;
    @SerializedName("ReasonOptionAr")
    @Expose
    private String ReasonOptionAr;

    @SerializedName("PolicyEn")
    @Expose
    private String PolicyEn;
    @SerializedName("PolicyAr")
    @Expose
    private String PolicyAr;

    @SerializedName("ReturnTimeEn")
    @Expose
    private String ReturnTimeEn;
    @SerializedName("ReturnTimeAr")
    @Expose
    private String ReturnTimeAr;

    /**
     * Boxed so that an absent JSON value stays null rather than 0.
     */
    @SerializedName("ReturnTotalDays")
    @Expose
    private Integer ReturnTotalDays;


    @SerializedName("ReturnItem")
    @Expose
    private Integer ReturnItem;


    /**
     * Reads values in exactly the order writeToParcel wrote them. A parcel stores no names, so
     * swapping two reads of the same type silently exchanges their values, and a type mismatch
     * corrupts every read after it.
     */
    protected BuyerOrder(Parcel in)
    {
        deliveryTypeEn = in.readString();
        deliveryTypeAr = in.readString();
        // Flag byte 0 means deliveryType was null and no int follows; any other flag means the
        // next int is the value. Skipping the flag would shift the string reads that follow.
        if(in.readByte() == 0)
        {
            deliveryType = null;
        }
        else
        {
            deliveryType = in.readInt();
        }
        ordStatusNameAr = in.readString();
        ordStatusName = in.readString();
        payTypNameAr = in.readString();
        payTypName = in.readString();
        profileImage = in.readString();
        storeNameEn = in.readString();
        storeNameAr = in.readString();
        ordDetPaymentID = in.readString();
        ordDetStoID = in.readString();
        if(in.readByte() == 0)
        {
            productCount = null;
        }
        else
        {
            productCount = in.readInt();
        }
        // productCount and ordDetStatus each have their own flag. For a productCount of 3 and a
        // null ordDetStatus, the stream holds byte 1, int 3, byte 0.
        if(in.readByte() == 0)
        {
            ordDetStatus = null;
        }
        else
        {
            ordDetStatus = in.readInt();
        }

        // The reason, policy and return-time strings follow the two counters in the same order as
        // they are written.
        ReasonDetail = in.readString();
        ReasonOptionEn = in.readString();
        ReasonOptionAr = in.readString();

        PolicyEn = in.readString();
        PolicyAr = in.readString();

        ReturnTimeEn = in.readString();
        ReturnTimeAr = in.readString();

        // The last two values are nullable ints with their own flags, and they are read last
        // because they were written last.
        if(in.readByte() == 0)
        {
            ReturnTotalDays = null;
        }
        else
        {
            ReturnTotalDays = in.readInt();
        }

        if(in.readByte() == 0)
        {
            ReturnItem = null;
        }
        else
        {
            ReturnItem = in.readInt();
        }
    }

    /**
     * Writes every field in the layout that the constructor reads back; a new field needs a
     * matching write and read at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(deliveryTypeEn);
        dest.writeString(deliveryTypeAr);
        // writeInt cannot take null, and unboxing null would throw NullPointerException, so null
        // is encoded as a lone 0 byte and a value as byte 1 followed by the int.
        if(deliveryType == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(deliveryType);
        }
        dest.writeString(ordStatusNameAr);
        dest.writeString(ordStatusName);
        dest.writeString(payTypNameAr);
        dest.writeString(payTypName);
        dest.writeString(profileImage);
        dest.writeString(storeNameEn);
        dest.writeString(storeNameAr);
        dest.writeString(ordDetPaymentID);
        dest.writeString(ordDetStoID);
        if(productCount == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(productCount);
        }
        if(ordDetStatus == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(ordDetStatus);
        }


        dest.writeString(ReasonDetail);
        dest.writeString(ReasonOptionEn);
        dest.writeString(ReasonOptionAr);

        dest.writeString(PolicyEn);
        dest.writeString(PolicyAr);

        dest.writeString(ReturnTimeEn);
        dest.writeString(ReturnTimeAr);

        if(ReturnTotalDays == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(ReturnTotalDays);
        }

        // ReturnItem is the final value in the parcel, so the constructor's last read must stay
        // this flag and int.
        if(ReturnItem == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(ReturnItem);
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getDeliveryTypeEn()
    {
        return deliveryTypeEn;
    }

    public void setDeliveryTypeEn(String deliveryTypeEn)
    {
        this.deliveryTypeEn = deliveryTypeEn;
    }

    public String getDeliveryTypeAr()
    {
        return deliveryTypeAr;
    }

    public void setDeliveryTypeAr(String deliveryTypeAr)
    {
        this.deliveryTypeAr = deliveryTypeAr;
    }

    public Integer getDeliveryType()
    {
        return deliveryType;
    }

    public void setDeliveryType(Integer deliveryType)
    {
        this.deliveryType = deliveryType;
    }

    public String getOrdStatusNameAr()
    {
        return ordStatusNameAr;
    }

    public void setOrdStatusNameAr(String ordStatusNameAr)
    {
        this.ordStatusNameAr = ordStatusNameAr;
    }

    public String getOrdStatusName()
    {
        return ordStatusName;
    }

    public void setOrdStatusName(String ordStatusName)
    {
        this.ordStatusName = ordStatusName;
    }

    public String getPayTypNameAr()
    {
        return payTypNameAr;
    }

    public void setPayTypNameAr(String payTypNameAr)
    {
        this.payTypNameAr = payTypNameAr;
    }

    public String getPayTypName()
    {
        return payTypName;
    }

    public void setPayTypName(String payTypName)
    {
        this.payTypName = payTypName;
    }

    public String getProfileImage()
    {
        return profileImage;
    }

    public void setProfileImage(String profileImage)
    {
        this.profileImage = profileImage;
    }

    public String getStoreNameEn()
    {
        return storeNameEn;
    }

    public void setStoreNameEn(String storeNameEn)
    {
        this.storeNameEn = storeNameEn;
    }

    public String getStoreNameAr()
    {
        return storeNameAr;
    }

    public void setStoreNameAr(String storeNameAr)
    {
        this.storeNameAr = storeNameAr;
    }

    public String getOrdDetPaymentID()
    {
        return ordDetPaymentID;
    }

    public void setOrdDetPaymentID(String ordDetPaymentID)
    {
        this.ordDetPaymentID = ordDetPaymentID;
    }

    public String getOrdDetStoID()
    {
        return ordDetStoID;
    }

    public void setOrdDetStoID(String ordDetStoID)
    {
        this.ordDetStoID = ordDetStoID;
    }

    /**
     * May return null when TotalProductCount was absent, so check it before unboxing.
     */
    public Integer getProductCount()
    {
        return productCount;
    }

    public void setProductCount(Integer productCount)
    {
        this.productCount = productCount;
    }

    public Integer getOrdDetStatus()
    {
        return ordDetStatus;
    }

    public void setOrdDetStatus(Integer ordDetStatus)
    {
        this.ordDetStatus = ordDetStatus;
    }


    public String getReasonDetail()
    {
        return ReasonDetail;
    }

    /**
     * Assigns without this because the field name is capitalised and the parameter name is not, so
     * the two names do not clash.
     */
    public void setReasonDetail(String reasonDetail)
    {
        ReasonDetail = reasonDetail;
    }

    public String getReasonOptionEn()
    {
        return ReasonOptionEn;
    }

    public void setReasonOptionEn(String reasonOptionEn)
    {
        ReasonOptionEn = reasonOptionEn;
    }

    public String getReasonOptionAr()
    {
        return ReasonOptionAr;
    }

    public void setReasonOptionAr(String reasonOptionAr)
    {
        ReasonOptionAr = reasonOptionAr;
    }

    public String getPolicyEn()
    {
        return PolicyEn;
    }

    public void setPolicyEn(String policyEn)
    {
        PolicyEn = policyEn;
    }

    public String getPolicyAr()
    {
        return PolicyAr;
    }

    public void setPolicyAr(String policyAr)
    {
        PolicyAr = policyAr;
    }

    public String getReturnTimeEn()
    {
        return ReturnTimeEn;
    }

    public void setReturnTimeEn(String returnTimeEn)
    {
        ReturnTimeEn = returnTimeEn;
    }

    public String getReturnTimeAr()
    {
        return ReturnTimeAr;
    }

    public void setReturnTimeAr(String returnTimeAr)
    {
        ReturnTimeAr = returnTimeAr;
    }

    /**
     * Null when ReturnTotalDays was absent from the JSON or flagged 0 in the parcel; unboxing it
     * without a check would throw.
     */
    public Integer getReturnTotalDays()
    {
        return ReturnTotalDays;
    }

    public void setReturnTotalDays(Integer returnTotalDays)
    {
        ReturnTotalDays = returnTotalDays;
    }

    /**
     * Can be null in the same cases as ReturnTotalDays, since ReturnItem uses the same boxed type
     * and flag byte.
     */
    public Integer getReturnItem()
    {
        return ReturnItem;
    }

    public void setReturnItem(Integer returnItem)
    {
        ReturnItem = returnItem;
    }
}
