/*
 * getInstance packs the source path into the intent, and initializeControls loads it into the
 * VideoView. Once playback is prepared, the range bar spans the whole duration in seconds.
 * Dragging a thumb pauses playback and letting go seeks to that thumb's time, while the range
 * listener keeps startSeconds and endSeconds current. Done converts them to microseconds and runs
 * trim on a worker thread behind a progress dialog. trim copies audio and video samples from a
 * MediaExtractor into a MediaMuxer, and any failure there ends as a null path and an error toast.
 */
package ae.symeria.activities;

import ae.symeria.R;
import ae.symeria.base.BaseActivity;
import ae.symeria.widget.rangeseekbar.widget.OnRangeChangedListener;
import ae.symeria.widget.rangeseekbar.widget.RangeSeekBar;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.VideoView;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Plays a local video and lets the user keep a part of it, chosen in seconds on a range bar.
 * Done cuts that part out (without re-encoding, so the cut starts at the key frame before the
 * chosen start) into an MP4 in the cache and returns its path in "INTENT_VIDEO_FILE".
 */
public class VideoTrimmerActivity extends BaseActivity {

    private static final String TAG = "VideoTrimmerActivity";
    private static final String VIDEO_PATH = "video_path";
    public static final String INTENT_VIDEO_FILE = "INTENT_VIDEO_FILE";

    private ImageButton btnBack;
    private Button btnDone;
    private VideoView videoView;
    private RangeSeekBar sbTrim;
    private String videoPath;
    /**
     * Written by the range listener on the main thread; trimVideo turns them into microseconds
     * before starting its thread, so the worker never reads these fields.
     */
    private float startSeconds, endSeconds;

    public static Intent getInstance(Activity activity, String videoPath) {
        Intent intent = new Intent(activity, VideoTrimmerActivity.class);
        intent.putExtra(VIDEO_PATH, videoPath);
        return intent;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_video_trimmer;
    }

    @Override
    protected void initializeControls() {
        btnBack = findViewById(R.id.btnBack);
        btnDone = findViewById(R.id.btnDone);
        videoView = findViewById(R.id.videoView);
        sbTrim = findViewById(R.id.sbTrim);
        videoPath = getIntent().getStringExtra(VIDEO_PATH);
        sbTrim.setIndicatorTextDecimalFormat("0.0");
        videoView.setVideoPath(videoPath);
        if (isArabic())
            btnBack.setScaleX(-1);
    }

    @Override
    protected void attachListeners() {
        btnBack.setOnClickListener(v -> finish());
        btnDone.setOnClickListener(v -> trimVideo());
        videoView.setOnPreparedListener(mp -> {
            // Milliseconds to seconds, e.g. 12,345 ms becomes 12.345 s; both thumbs start at the
            // ends, so an untouched bar keeps the whole video.
            float duration = mp.getDuration() / 1000f;
            sbTrim.setRange(0, duration);
            sbTrim.setValue(0, duration);
            videoView.start();
        });
        sbTrim.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                startSeconds = leftValue;
                endSeconds = rightValue;
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                videoView.pause();
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Seeks to the released thumb's time in ms, e.g. 3.2 s becomes 3200 ms, so the
                // preview shows that cut point.
                videoView.seekTo((int) ((isLeft ? startSeconds : endSeconds) * 1000));
            }
        });
    }

    /**
     * Cuts on a worker thread; the result is delivered back on the main thread.
     */
    private void trimVideo() {
        videoView.pause();
        showProgressDialog();
        // E.g. 2.5 s becomes 2,500,000 µs.
        long startUs = (long) (startSeconds * 1_000_000L);
        long endUs = (long) (endSeconds * 1_000_000L);
        new Thread(() -> {
            String trimmedPath = null;
            try {
                trimmedPath = trim(startUs, endUs);
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "Trim failed", e);
            }
            // Copied into a final local so the UI lambda can capture it.
            String path = trimmedPath;
            runOnUiThread(() -> {
                hideProgressDialog();
                if (path == null) {
                    showErrorToast(getString(R.string.something_went_wrong));
                    return;
                }
                Intent result = new Intent();
                result.putExtra(INTENT_VIDEO_FILE, path);
                setResult(RESULT_OK, result);
                finish();
            });
        }).start();
    }

    private String trim(long startUs, long endUs) throws IOException {
        // Named after the current time in ms, so each cut gets its own file in the app cache.
        File out = new File(getCacheDir(), "VID_" + System.currentTimeMillis() + ".mp4");
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer;
        // If opening the source or creating the muxer fails, the extractor is released here,
        // because the later finally block has not been entered yet.
        try {
            extractor.setDataSource(videoPath);
            muxer = new MediaMuxer(out.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException | RuntimeException e) {
            extractor.release();
            throw e;
        }
        try {
            // Maps each extractor track to its muxer track. Tracks that are neither video nor
            // audio keep -1 and are not selected, so their samples are never read.
            int[] trackMap = new int[extractor.getTrackCount()];
            // Starts at 1 MiB (1,048,576 bytes) and grows to the largest declared max input size,
            // so any sample fits in the buffer.
            int bufferSize = 1 << 20;
            for (int i = 0; i < trackMap.length; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                trackMap[i] = -1;
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    trackMap[i] = muxer.addTrack(format);
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                }
            }
            // Rotation is read separately and passed on as degrees, e.g. "90" becomes 90, because
            // the orientation hint must be set before muxer.start. A non-numeric value throws a
            // RuntimeException, which trimVideo turns into the error toast.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            retriever.release();
            if (rotation != null) {
                muxer.setOrientationHint(Integer.parseInt(rotation));
            }
            muxer.start();
            // Samples copied without decoding must begin at a key frame: for a start of 2.5 s with
            // a key frame at 2.0 s, the output begins with the 2.0 s frame.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long firstSampleUs = -1;
            // The loop stops at the end of the stream (readSampleData returns -1) or at the first
            // sample past endUs, which is not written. Samples of all selected tracks arrive
            // interleaved in file order.
            while ((info.size = extractor.readSampleData(buffer, 0)) >= 0 && extractor.getSampleTime() <= endUs) {
                int track = trackMap[extractor.getSampleTrackIndex()];
                // The first sample's time becomes zero in the output, e.g. a sample at 2.04 s
                // after a first sample at 2.0 s is written at 40,000 µs; Math.max clamps samples
                // of another track that start earlier than it to 0.
                if (firstSampleUs < 0) {
                    firstSampleUs = extractor.getSampleTime();
                }
                info.offset = 0;
                info.presentationTimeUs = Math.max(0, extractor.getSampleTime() - firstSampleUs);
                info.flags = extractor.getSampleFlags();
                muxer.writeSampleData(track, buffer, info);
                extractor.advance();
            }
            // stop finishes the MP4. If it throws, the finally block still releases both objects
            // and the exception reaches trimVideo, which shows the error toast.
            muxer.stop();
        } finally {
            muxer.release();
            extractor.release();
        }
        return out.getPath();
    }
}
