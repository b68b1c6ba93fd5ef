/*
 * Holds the social sign-in profile, filled through setters after the no-argument constructor, and
 * passes it between screens as a Parcelable. writeToParcel and the parcel constructor move four
 * strings and then the sign-in type, which travels as its constant name so that a null type
 * survives the trip.
 */
package ae.symeria.entities;

import ae.symeria.enumerations.SocialAuthType;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Profile data taken from a Facebook or Google sign-in, used to look the user up and to prefill
 * registration. fbID is only set for Facebook; Google users are identified by email.
 */
public class SocialAuthModel implements Parcelable {

    private String email;
    private String fbID;
    private String firstName;
    private String lastName;
    private SocialAuthType type;

    public SocialAuthModel() {
    }

    /**
     * Reads in the order writeToParcel writes; the fifth string is the type's name or null.
     */
    protected SocialAuthModel(Parcel in) {
        email = in.readString();
        fbID = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        String typeName = in.readString();
        // valueOf turns the stored name back into the constant; null stays null, since valueOf
        // would throw on it.
        type = typeName != null ? SocialAuthType.valueOf(typeName) : null;
    }

    public static final Creator<SocialAuthModel> CREATOR = new Creator<SocialAuthModel>() {
        @Override
        public SocialAuthModel createFromParcel(Parcel in) {
            return new SocialAuthModel(in);
        }

        @Override
        public SocialAuthModel[] newArray(int size) {
            return new SocialAuthModel[size];
        }
    };

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFbID() {
        return fbID;
    }

    public void setFbID(String fbID) {
        this.fbID = fbID;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public SocialAuthType getType() {
        return type;
    }

    public void setType(SocialAuthType type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(fbID);
        dest.writeString(firstName);
        dest.writeString(lastName);
        // Writes the constant's name rather than its position, and null when no type is set.
        dest.writeString(type != null ? type.name() : null);
    }
}
