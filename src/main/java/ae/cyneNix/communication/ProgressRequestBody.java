/*
 * Streams a file into an OkHttp request in 4096-byte chunks, adds up the bytes written, and posts
 * a whole percentage through a main-looper Handler each time that percentage changes. Each change
 * calls both onProgressUpdate overloads. A read or write failure posts onError and rethrows;
 * otherwise onFinish is posted once the stream is closed.
 */
package ae.cyneNix.communication;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * File request body that reports upload progress, in percent, to UploadCallbacks on the main
 * thread. index tells the listener which list row the upload belongs to.
 */
public class ProgressRequestBody extends RequestBody {

    private static final int BUFFER_SIZE = 4096;

    private final File file;
    private final MediaType mediaType;
    private final int index;
    private final UploadCallbacks listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onProgressUpdate(int percentage, int index);

        void onError();

        void onFinish();
    }

    public ProgressRequestBody(File file, String contentType, int index, UploadCallbacks listener) {
        this.file = file;
        this.mediaType = MediaType.parse(contentType);
        this.index = index;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = file.length();
        long uploaded = 0;
        // Starts below any real value, so the first chunk always posts, even when it rounds down
        // to 0%.
        int lastPercentage = -1;
        byte[] buffer = new byte[BUFFER_SIZE];
        try (FileInputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                uploaded += read;
                // Long arithmetic, then the cast: 4096 of 10000 bytes gives 409600 / 10000 = 40.
                // For an empty file the first read returns -1 and ends the loop, so total is never
                // zero here.
                int percentage = (int) (100 * uploaded / total);
                if (percentage != lastPercentage) {
                    lastPercentage = percentage;
                    handler.post(() -> {
                        listener.onProgressUpdate(percentage);
                        listener.onProgressUpdate(percentage, index);
                    });
                }
            }
        } catch (IOException e) {
            handler.post(listener::onError);
            // Rethrown so OkHttp fails the call, and onFinish is then never posted.
            throw e;
        }
        handler.post(listener::onFinish);
    }
}
