/*
 * Pairs an uploaded image's file path with a flag marking whether it is the thumbnail, which Gson
 * sends under the keys FilePath and IsThumbNail.
 */
package ae.cyneNix.entities.addproduct;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddProductImage {

    @Expose
    @SerializedName("FilePath")
    private String filePath;
    /**
     * Has no getter or setter and can be set only through the constructor.
     */
    @Expose
    @SerializedName("IsThumbNail")
    private boolean isThumbNail;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public AddProductImage(String filePath, boolean isThumbNail) {
        this.filePath = filePath;
        this.isThumbNail = isThumbNail;
    }
}
