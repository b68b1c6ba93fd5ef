/*
 * Holds one image path for a returned item under the JSON key "FilePath"; SaveReturnItem carries a
 * list of these, one per image.
 */
package ae.cyneNix.entities.returnitem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReturnImages {

    public ReturnImages(String filePath) {
        FilePath = filePath;
    }

    @Expose
    @SerializedName("FilePath")
    String FilePath;

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }
}
