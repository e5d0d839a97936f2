/*
 * Scans the files directly inside MyApplication.dcimPath and rebuilds AlbumCache from them. Files
 * ending in .mp4 or .jpg, after trimming and lowercasing the name, become AlbumBean items, and
 * zero-length ones are deleted. Videos also get a mm:ss duration read through
 * MediaMetadataRetriever. When the scan finds files, it adds date headers and builds the video and
 * photo lists in that order. It then clears AlbumCache.ready and posts EventMessage(0) on the
 * default EventBus.
 */
package app.album;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.MyApplication;
import com.norrotro.honji.model.AlbumBean;
import com.norrotro.honji.model.EventMessage;

import java.io.File;
import java.util.Locale;

public final class MediaScanThread extends Thread {
    @Override
    public final void run() {
        super.run();
        long startTime = System.currentTimeMillis();

        // The lists are cleared before scanning, so other threads reading AlbumCache see empty
        // lists until the rebuild finishes.
        AlbumCache.allItems.clear();
        AlbumCache.videoItems.clear();
        AlbumCache.photoItems.clear();

        File directory = new File(MyApplication.dcimPath);
        File[] files = directory.listFiles();
        // If the directory cannot be listed or is empty, the three lists stay empty.
        if (files != null && files.length != 0) {
            for (File file : files) {
                // Subdirectories are skipped, so the scan is not recursive.
                if (!file.isDirectory()) {
                    String name = file.getName();
                    x_2.i(name, "getName(...)");
                    // strip leading and trailing characters up to ' '
                    int start = 0;
                    int end = name.length() - 1;
                    boolean found = false;
                    // For example, "  Clip.MP4 " keeps "Clip.MP4", which the next steps lowercase
                    // to "clip.mp4". A name made only of such characters becomes empty.
                    while (start <= end) {
                        char ch = name.charAt(found ? end : start);
                        boolean infinite = ch < ' ' || ch == ' ';
                        if (!found) {
                            if (!infinite) {
                                found = true;
                            } else {
                                start++;
                            }
                        } else if (!infinite) {
                            break;
                        } else {
                            end--;
                        }
                    }
                    CharSequence trimmedChars = name.subSequence(start, end + 1);
                    String originName = trimmedChars.toString();
                    Locale locale = Locale.getDefault();
                    x_2.i(locale, "getDefault(...)");
                    String fileName = originName.toLowerCase(locale);
                    x_2.i(fileName, "toLowerCase(...)");
                    // Matching on the trimmed, lowercased name lets ".JPG" and names with trailing
                    // spaces pass the check.
                    if (fileName.endsWith(".mp4") || fileName.endsWith(".jpg")) {
                        if (file.length() > 0L) {
                            AlbumBean albumBean = new AlbumBean(file);
                            albumBean.setCreateDate(file.lastModified());
                            albumBean.setViewType(0);
                            if (fileName.endsWith(".mp4")) {
                                albumBean.setMediaType(AlbumBean.MediaType.VIDEO);
                                String duration;
                                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                try {
                                    retriever.setDataSource(file.getAbsolutePath());
                                    duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                    x_2.g(duration);
                                } catch (Exception ex) {
                                    // When the retriever fails, the duration falls back to "1"
                                    // millisecond, so the item is still listed.
                                    duration = "1";
                                } finally {
                                    try {
                                        retriever.release();
                                    } catch (Exception ignored) {
                                    }
                                }
                                // A null or empty metadata value also falls back to "1".
                                if (TextUtils.isEmpty(duration)) {
                                    duration = "1";
                                }
                                boolean iso6709 = AlbumCache.ready;
                                Number number = Long.parseLong(duration);
                                x_2.i(number, "valueOf(...)");
                                // The milliseconds are rounded to the nearest whole second. For
                                // example, 90500 ms gives 90.5, which rounds to 91 and shows as
                                // "01:31". A duration of 1 ms rounds to 0 and shows as "00:00".
                                double v = number.longValue() / 1000.0;
                                if (Double.isNaN(v)) {
                                    throw new IllegalArgumentException("Cannot round NaN value.");
                                }
                                long value = Math.round(v) * 1000;
                                long seconds = value / 1000;
                                // Minutes are not capped at 59, so 3725 seconds shows as "62:05".
                                // A fixed locale keeps the digit format from depending on the
                                // device locale.
                                String mmss = String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
                                albumBean.setVideoDuration(mmss);
                            } else {
                                albumBean.setMediaType(AlbumBean.MediaType.PHOTO);
                            }
                            AlbumCache.allItems.add(albumBean);
                        } else {
                            // Zero-length media files are deleted from disk, not listed.
                            file.delete();
                        }
                    }
                }
            }
            AlbumCache.insertDateHeaders();
            AlbumCache.buildVideoList();
            AlbumCache.buildPhotoList();
        }

        com.bumptech.glide.c_2.m(4, "加载本地媒体耗时", System.currentTimeMillis() - startTime);
        // ready is cleared after the scan, even when the directory was empty or could not be read.
        AlbumCache.ready = false;
        EventBus.getDefault().post(new EventMessage(0));
    }
}
