/*
 * Parses the upload reply. The common status fields come from BaseResponseObject, while "Data"
 * becomes a nested VideoData holding two strings, each null when its key is missing.
 */
package ae.cyneNix.entities.openshop;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the chat video upload: the stored video and its thumbnail image.
 */
public class VideoUploadResponse extends BaseResponseObject {
    @SerializedName("Data")
    @Expose
    private VideoData data;

    public VideoData getData() {
        return data;
    }

    /**
     * Static nested class, so Gson can create it without an outer VideoUploadResponse instance.
     */
    public static class VideoData {
        @SerializedName("VideoPath")
        @Expose
        private String videoPath;
        @SerializedName("ImageThumbnail")
        @Expose
        private String imageThumbnail;

        public String getVideoPath() {
            return videoPath;
        }

        public String getImageThumbnail() {
            return imageThumbnail;
        }
    }
}
