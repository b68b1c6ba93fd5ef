/*
 * Downloads one URL to a file on a background thread while a progress dialog that cannot be
 * cancelled blocks the screen, then hands the file to a DownloadListener on the UI thread. The
 * outcome travels through the file field, not the task's result: it stays set on a complete HTTP
 * 200 download. It is deleted and set to null when the server answers with another status or the
 * transfer throws, so the listener gets null for a failed download. Cancelling the task deletes
 * any partial file.
 */
package ae.symeria.backgroundtask;

import ae.cyneNix.utils.TransparentProgressDialog;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadFileFromURL extends AsyncTask<String, String, String> {
    private Context context;
    private TransparentProgressDialog mDialog;
    private File file;
    private DownloadListener downloadListener;

    public DownloadFileFromURL(Context context, String dirPath, String fileName, DownloadListener downloadListener) {
        this.context = context;
        this.downloadListener = downloadListener;
        // The target path is fixed here, so one task instance writes to exactly one file.
        file = new File(dirPath + File.separator + fileName);
        mDialog = new TransparentProgressDialog(context);
        mDialog.setCancelable(false);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mDialog.show();
    }

    @Override
    protected String doInBackground(String... sUrl) {

        HttpURLConnection urlConnection = null;
        InputStream inputStream = null;
        FileOutputStream fileOutput = null;
        try {
            // Spaces are the only characters encoded; any other characters are left as they are.
            URL url = new URL(sUrl[0].replace(" ", "%20"));

            urlConnection = (HttpURLConnection) url.openConnection();
            // Only the connect step has a 30 second limit; reads have no timeout set here.
            urlConnection.setConnectTimeout(30000);
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(false);
            urlConnection.connect();

            if (urlConnection.getResponseCode() == 200) {

                inputStream = urlConnection.getInputStream();
                fileOutput = new FileOutputStream(file);

                int totalSize = urlConnection.getContentLength();
                int downloadedSize = 0;
                byte[] buffer = new byte[1024];
                int bufferLength;
                // Copies in 1 KB chunks and publishes a whole-number percentage after each chunk,
                // for example 512 of 2048 bytes gives 512 * 100 / 2048 = 25.
                while ((bufferLength = inputStream.read(buffer)) > 0) {
                    downloadedSize += bufferLength;
                    publishProgress(downloadedSize * 100 / totalSize + "");
                    fileOutput.write(buffer, 0, bufferLength);
                }
                fileOutput.close();
                inputStream.close();
            } else {
                // Clears the file and sets it to null so onPostExecute reports failure with a null
                // file.
                if (file != null && file.exists()) {
                    file.delete();
                }
                file = null;
            }
        } catch (Exception e) {
            Log.e("DownloadFileFromURL", "Download failed", e);
            closeQuietly(fileOutput);
            if (file != null && file.exists()) {
                file.delete();
            }
            file = null;
        } finally {
            closeQuietly(fileOutput);
            closeQuietly(inputStream);
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        // Always null; callers get the outcome from the file passed to onComplete.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Runs on the UI thread after doInBackground, so hiding the dialog and calling the
        // listener are both done on that thread.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        }
        downloadListener.onComplete(file);
    }

    /**
     * Runs instead of onPostExecute once the task is cancelled, so the listener is not called and
     * any partial file is removed.
     */
    @Override
    protected void onCancelled() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (file != null && file.exists()) {
            file.delete();
        }
        super.onCancelled();
    }

    /**
     * Closes the stream if it is not null and ignores an IOException, so cleanup in the catch and
     * finally blocks cannot throw and hide the first error.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    public interface DownloadListener {
        void onComplete(File downloadedFile);
    }
}
