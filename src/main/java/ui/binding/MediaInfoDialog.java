/*
 * Builds an AlertDialog that lists a media file's modification date, size and path, plus
 * resolution, duration and frame rate for a video or resolution alone for an image. The
 * constructor does all the work in one pass: it inflates the dialog layout, keeps the value views
 * in fields, reads the file with MediaExtractor or ExifInterface, fills in the text, and stores
 * the created dialog in the dialog field without showing it. sizeToString turns the byte count
 * into a two-decimal unit string for the size row.
 */
package ui.binding;

import android.app.AlertDialog;
import android.media.ExifInterface;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norrotro.honji.activity.AlbumShowActivity;
import com.norrotro.honji.gimbal.R;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import app.dialog.CloseButtonListener;

public final class MediaInfoDialog {
    /**
     * Typed as KeyEvent.Callback, which Dialog implements; the caller casts it back to a dialog to
     * show it. It stays null when the no-argument constructor is used.
     */
    public KeyEvent.Callback dialog;
    public TextView dateText;
    public View resolutionLayout;
    public View durationText;
    public View durationLayout;
    public View sizeText;
    public View pathText;
    public View fpsText;


    public MediaInfoDialog() {
    }

    public MediaInfoDialog(AlbumShowActivity activity, int mediaType, File file) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.albumlibrary_information);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_media_information, null);
        dateText = view.findViewById(R.id.date_tv);
        resolutionLayout = view.findViewById(R.id.resolution_layout);
        TextView resolutionText = view.findViewById(R.id.resolution_tv);
        durationLayout = view.findViewById(R.id.duration_layout);
        durationText = view.findViewById(R.id.duration_tv);
        sizeText = view.findViewById(R.id.size_tv);
        pathText = view.findViewById(R.id.path_tv);
        fpsText = view.findViewById(R.id.fps_tv);
        // 0 is a video, anything else an image
        if (mediaType == 0) {
            if (file != null && file.exists()) {
                long videoTime = 0;
                long audioTime = 0;
                int width = 0, height = 0, fps = 0;
                MediaExtractor mediaExtractor = new MediaExtractor();
                try {
                    mediaExtractor.setDataSource(file.getPath());
                    int trackCount = mediaExtractor.getTrackCount();
                    // Tracks are read in order, and a later track of the same kind overwrites
                    // earlier values, so with two video tracks the last one that carries a key
                    // wins. Durations arrive in microseconds and are cut to milliseconds here.
                    for (int i = 0; i < trackCount; i++) {
                        MediaFormat mediaFormat = mediaExtractor.getTrackFormat(i);
                        String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
                        // A track with no MIME type throws NullPointerException, which the
                        // IOException catch does not handle; it leaves the constructor after
                        // finally has released the extractor.
                        Objects.requireNonNull(mime);
                        if (mime.startsWith("video/")) {
                            if (mediaFormat.containsKey(MediaFormat.KEY_DURATION)) {
                                videoTime = mediaFormat.getLong(MediaFormat.KEY_DURATION) / 1000;
                            }
                            if (mediaFormat.containsKey(MediaFormat.KEY_WIDTH) && mediaFormat.containsKey(MediaFormat.KEY_HEIGHT)) {
                                width = mediaFormat.getInteger(MediaFormat.KEY_WIDTH);
                                height = mediaFormat.getInteger(MediaFormat.KEY_HEIGHT);
                            }
                            if (mediaFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                                fps = mediaFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
                            }
                        } else if (mime.startsWith("audio/")) {
                            if (mediaFormat.containsKey(MediaFormat.KEY_DURATION)) {
                                audioTime = mediaFormat.getLong(MediaFormat.KEY_DURATION) / 1000;
                            }
                        }
                    }
                } catch (IOException e) {
                    // A file the extractor cannot read is only logged, and the zero values are shown.
                    e.printStackTrace();
                } finally {
                    mediaExtractor.release();
                }

                String resolution = width + "x" + height;
                // The pattern is picked from the rounded length in seconds: 95,600 ms rounds to 96
                // s and shows 01:36, while 3,725,400 ms rounds to 3725 s, reaches 3600 and shows
                // 01:02:05.
                SimpleDateFormat dateFormat = new SimpleDateFormat(Math.round(Math.max(videoTime, audioTime) / 1000.0) >= 3600 ? "HH:mm:ss" : "mm:ss", Locale.getDefault());
                // A duration, not a time of day: keep the local offset out of it
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                long time = Math.max(videoTime, audioTime);
                // Rounding to whole seconds before formatting makes 59,600 ms display as 01:00
                // instead of being truncated to 00:59.
                double round = Math.round(time / 1000.0);
                ((TextView) durationText).setText(dateFormat.format(new Date((long) (round * 1000))));
                resolutionText.setText(resolution);
                ((TextView) fpsText).setText(fps + "fps");
            } else {
                ((TextView) durationText).setText("NA");
                resolutionText.setText("NA");
            }

        } else {
            if (file != null && file.exists()) {
                // Images have no duration, so that row is hidden; if reading the EXIF data throws,
                // the resolution text keeps the layout's default.
                durationLayout.setVisibility(View.GONE);
                ExifInterface exifInterface;
                String height;
                String width;
                try {
                    exifInterface = new ExifInterface(file.getAbsolutePath());
                    height = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);
                    width = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_WIDTH);
                    resolutionText.setText(width + "x" + height);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                resolutionText.setText("NA");
            }
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // For a path that does not exist, File reports 0 for both lastModified and length, so the
        // date shows the epoch in the local zone and the size reads 0B.
        String date = dateFormat.format(new Date(file.lastModified()));
        dateText.setText(date);
        ((TextView) sizeText).setText(sizeToString(file.length()));
        com.bumptech.glide.c_2.m(4, file.getAbsolutePath(), file.getPath());
        ((TextView) pathText).setText(file.getAbsolutePath());

        // create only builds the dialog; showing it is left to whoever reads the dialog field.
        CloseButtonListener closeButtonListener = new CloseButtonListener();
        builder.setNegativeButton(R.string.albumlibrary_close, closeButtonListener);
        builder.setView(view);
        dialog = builder.create();
    }

    /**
     * Divides by powers of 1024 and keeps two decimals: 1536 gives 1.50KB, 5,242,880 gives 5.00MB,
     * and values under 1024 also get decimals, as in 512.00B. Zero returns early because the #.00
     * pattern would print .00B. DecimalFormat uses the default locale, so the separator can be a
     * comma.
     */
    private String sizeToString(long length) {
        String str;
        if (length == 0L) {
            return "0B";
        }
        NumberFormat numberFormat = new DecimalFormat("#.00");
        if (length < 1024L) {
            str = numberFormat.format((double) length) + "B";
        } else if (length < 1048576L) {
            str = numberFormat.format(length / 1024.0) + "KB";
        } else if (length < 1073741824L) {
            str = numberFormat.format(length / 1048576.0) + "MB";
        } else {
            str = numberFormat.format(length / 1073741824.0) + "GB";
        }
        return str;
    }
}
