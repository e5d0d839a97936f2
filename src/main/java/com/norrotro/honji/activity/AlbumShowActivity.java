/*
 * Opens a full-screen pager over the cached album items, leaving out entries whose view type is 2,
 * at the item whose absolute path matches the path that start put in the intent. onCreate filters
 * AlbumCache.allItems into albumList, then hands that list and an AlbumShowRef to an
 * AlbumPagerAdapter. It also registers a PagerChangeListener of kind 0 on the pager. The four
 * toolbar buttons share AlbumClickListener, told apart by indices 0 to 3, and the date label
 * starts with the opening item's last-modified time.
 */
package com.norrotro.honji.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.AlbumBean;

import java.io.File;
import java.util.ArrayList;

import app.album.AlbumCache;
import app.listeners.AlbumClickListener;
import app.listeners.AlbumShowRef;
import app.listeners.PagerChangeListener;
import app.ui3.AlbumPagerAdapter;
import base.BaseActivity;

/**
 * Full-screen viewer of the album's media (AlbumCache, headers left out), opened at the file
 * named by the "FILE_PATH" extra: swipe between items, tap to hide the bars, zoom photos, play
 * videos, share, show media info and delete.
 */
public class AlbumShowActivity extends BaseActivity {
    public ArrayList<AlbumBean> albumList;
    public AlbumBean currentAlbum;
    public AlbumPagerAdapter adapter;
    public TextView dateView;
    public View topBar;
    public View bottomBar;
    public View overlayView;

    /**
     * Stores the absolute path, the same form onCreate compares each item against, so a File given
     * with a relative path still finds its match.
     */
    public static void start(Context context, File file) {
        Intent intent = new Intent(context, AlbumShowActivity.class);
        intent.putExtra("FILE_PATH", file.getAbsolutePath());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_show);
        String path = getIntent().getStringExtra("FILE_PATH");
        albumList = new ArrayList<>();
        int position = 0;
        for (Object item : AlbumCache.allItems) {
            AlbumBean bean = (AlbumBean) item;
            if (bean.getViewType() != 2) {
                if (bean.getFile().getAbsolutePath().equals(path)) {
                    // The index is read before the add, so it is the matching item's place in the
                    // filtered list: with cache [type-2 header, A, B] and B's path, position is 1,
                    // not 2. No match leaves 0, opening the first item; several matches keep the
                    // last one.
                    position = albumList.size();
                }
                albumList.add(bean);
            }
        }
        // Closing here, before any view is looked up, keeps albumList.get(position) below from
        // running on an empty list, for example when the cache holds only type-2 entries.
        if (albumList.isEmpty()) {
            finish();
            return;
        }
        dateView = findViewById(R.id.date_tv);
        topBar = findViewById(R.id.top_bar);
        bottomBar = findViewById(R.id.bottom_bar);
        overlayView = findViewById(R.id.overlay_view);
        findViewById(R.id.back_btn).setOnClickListener(new AlbumClickListener(this, 0));
        findViewById(R.id.share_btn).setOnClickListener(new AlbumClickListener(this, 1));
        findViewById(R.id.info_btn).setOnClickListener(new AlbumClickListener(this, 2));
        findViewById(R.id.delete_btn).setOnClickListener(new AlbumClickListener(this, 3));

        adapter = new AlbumPagerAdapter();
        adapter.albums = albumList;
        adapter.presenter = new AlbumShowRef(this);
        ViewPager pager = findViewById(R.id.view_pager);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new PagerChangeListener(0, this));
        pager.setCurrentItem(position, false);
        currentAlbum = albumList.get(position);
        dateView.setText(formatDate(currentAlbum.getFile().lastModified()));
    }

    public CharSequence formatDate(long time) {
        return DateFormat.format("yyyy-MM-dd HH:mm:ss", time);
    }
}
