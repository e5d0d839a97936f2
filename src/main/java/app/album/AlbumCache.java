/*
 * Keeps shared static lists of album items for the UI. allItems holds every photo and video,
 * sorted, with a date header item of view type 2 before each new day. videoItems and photoItems
 * are derived from allItems and keep only the headers that have a matching item. insertDateHeaders
 * must run before the two build methods, because those methods find headers by position in
 * allItems. removeMissing rebuilds all three lists and then schedules a RefreshTask one second
 * later. The ready flag starts true, and MediaScanThread clears it after a scan.
 */
package app.album;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.model.AlbumBean;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

import w.g_2;


public abstract class AlbumCache {
    public static final ArrayList allItems;
    public static final ArrayList photoItems;
    public static boolean ready;
    public static boolean refreshing;
    public static final ArrayList videoItems;
    private static final Timer refreshTimer = new Timer(true);

    static {
        allItems = new ArrayList();
        videoItems = new ArrayList();
        photoItems = new ArrayList();
        ready = true;
    }

    // Sorts all items and puts a header item (view type 2) before each new date.
    public static void insertDateHeaders() {
        if (AlbumCache.allItems.size() > 1) {
            final g_2 g = new g_2(8);
            if (AlbumCache.allItems.size() > 1) {
                Collections.sort(AlbumCache.allItems, g);
            }
        }

        // previousDateString starts empty, so the first item always gets a header. After that, a
        // new header appears only when the FULL-style date text in the default locale changes. For
        // example, three items from two days give header, item, item, header, item.
        String previousDateString = "";
        final ArrayList list = new ArrayList();
        for (final AlbumBean albumBean : (ArrayList<AlbumBean>) AlbumCache.allItems) {
            final String dateString = DateFormat.getDateInstance(0, Locale.getDefault()).format(new Date(albumBean.getCreateDate()));
            if (!x_2.a(previousDateString, dateString)) {
                final AlbumBean albumBean2 = new AlbumBean();
                albumBean2.setViewType(2);
                albumBean2.setName(dateString);
                list.add(albumBean2);
                x_2.g(dateString);
                previousDateString = dateString;
            }
            list.add(albumBean);
        }
        // The list is swapped in place, not reassigned, because allItems is final and shared with
        // the derived lists' readers.
        AlbumCache.allItems.clear();
        AlbumCache.allItems.addAll(list);
    }

    /**
     * Removes from allItems every item whose name matches a name in the given list, then rebuilds
     * headers and the derived lists. For example, [H, A, B] with list [A] becomes [B] before
     * headers are added back.
     */
    public static void removeMissing(final ArrayList list) {
        int n = 0;
        outer:
        while (true) {
            final ArrayList allItems = AlbumCache.allItems;
            if (n >= allItems.size()) {
                break;
            }
            final AlbumBean albumBean = (AlbumBean) allItems.get(n);
            // Old headers are dropped so that insertDateHeaders does not add a second header for
            // the same date.
            if (albumBean.getViewType() == 2) {
                allItems.remove(albumBean);
            } else {
                final int size = list.size();
                for (int n2 = 0; n2 < size; ++n2) {
                    if (albumBean.getName().equals(((AlbumBean) list.get(n2)).getName())) {
                        allItems.remove(albumBean);
                        // n is not advanced after a removal, because the next item has shifted
                        // down into index n.
                        continue outer;
                    }
                }
                ++n;
            }
        }
        insertDateHeaders();
        buildVideoList();
        buildPhotoList();
        AlbumCache.refreshing = true;
        refreshTimer.schedule(new RefreshTask(), 1000L);
    }

    public static void buildPhotoList() {
        final ArrayList photoItems = AlbumCache.photoItems;
        photoItems.clear();
        AlbumBean lastHeader = null;
        for (final AlbumBean albumBean : (ArrayList<AlbumBean>) AlbumCache.allItems) {
            if (albumBean.getViewType() == 2) {
                lastHeader = albumBean;
            } else if (albumBean.getMediaType() == AlbumBean.MediaType.PHOTO) {
                // A header is added once, before the first photo under it. Days with only videos
                // get no header in this list.
                if (lastHeader != null && !photoItems.contains(lastHeader)) {
                    photoItems.add(lastHeader);
                }
                photoItems.add(albumBean);
            }
        }
    }

    public static void buildVideoList() {
        final ArrayList videoItems = AlbumCache.videoItems;
        videoItems.clear();
        AlbumBean lastHeader = null;
        for (final AlbumBean albumBean : (ArrayList<AlbumBean>) AlbumCache.allItems) {
            if (albumBean.getViewType() == 2) {
                lastHeader = albumBean;
            } else if (albumBean.getMediaType() == AlbumBean.MediaType.VIDEO) {
                // Same rule as the photo list: a day with no videos contributes no header.
                if (lastHeader != null && !videoItems.contains(lastHeader)) {
                    videoItems.add(lastHeader);
                }
                videoItems.add(albumBean);
            }
        }
    }
}
