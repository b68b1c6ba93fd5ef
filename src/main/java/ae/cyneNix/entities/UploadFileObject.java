/*
 * Describes a local file to upload: its path and the File built from it, plus a caller-chosen key,
 * a thumbnail flag, a document flag and an optional tempPath. Every constructor builds the File
 * from the path, so a null path throws NullPointerException there.
 */
package ae.cyneNix.entities;

import java.io.File;

public class UploadFileObject {
    String path;
    File file;
    String tempPath;
    int key;
    boolean isThumbnail;

    /**
     * Boxed and set to false by default; only the four-argument constructor or setIsDocument
     * changes it, and either can set it to null.
     */
    Boolean isDocument = false;

    public UploadFileObject(String path) {
        this.path = path;
        this.file = new File(path);
    }

    public UploadFileObject(String path, int key) {
        this.path = path;
        this.file = new File(path);
        this.key = key;
    }

    public UploadFileObject(String path, boolean isThumbnail) {
        this.path = path;
        this.file = new File(path);
        this.isThumbnail = isThumbnail;
    }

    public UploadFileObject(String path, int key, Boolean isDocument) {
        this.path = path;
        this.file = new File(path);
        this.key = key;
        this.isDocument = isDocument;
    }

    public String getPath() {
        return path;
    }

    /**
     * Replaces only the string; the File built earlier is kept, so setFile is also needed if the
     * two should match.
     */
    public void setPath(String path) {
        this.path = path;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getTempPath() {
        return tempPath;
    }

    public void setTempPath(String path) {
        tempPath = path;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public boolean isThumbnail() {
        return isThumbnail;
    }

    public void setThumbnail(boolean thumbnail) {
        isThumbnail = thumbnail;
    }

    public Boolean getIsDocument() {
        return isDocument;
    }

    public void setIsDocument(Boolean document) {
        isDocument = document;
    }
}
