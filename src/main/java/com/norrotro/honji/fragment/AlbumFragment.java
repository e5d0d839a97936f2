/*
 * Builds the album screen from the inflated AlbumBinding. onViewCreated adds three tabs whose
 * selection swaps child page fragments, wires the selection toolbar through
 * AlbumToolbarClickListener, and prepares a delete popup whose button goes through ClickDispatcher
 * to the popup state and AlbumDeleteHandler. While started, it listens on EventBus for select-all
 * changes and runs MediaScanThread when AlbumCache.ready is set. applySelectState and
 * removeSelectedItems act on the adapter of whichever page is shown, found through currentAdapter
 * and currentItems.
 */
package com.norrotro.honji.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.AlbumBean;
import com.norrotro.honji.model.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import app.album.AlbumCache;
import app.album.MediaScanThread;
import app.album2.ImageGridFragment;
import app.album2.MediaGridFragment;
import app.album2.VideoGridFragment;
import app.dialog.ConfirmDeleteDialog;
import app.dialog.PopupState;
import app.events.ClickDispatcher;
import app.home.AlbumDeleteHandler;
import app.home.AlbumToolbarClickListener;
import app.ui3.AlbumAdapter;
import app.ui3.AlbumAdapter2;
import bindings.AlbumBinding;

/**
 * The album: tabs for all media, photos and videos (MediaGridFragment, ImageGridFragment,
 * VideoGridFragment), selection mode with select all, and the bottom delete popup. Shown as a
 * tab of MainActivity and inside BlackAlbumActivity, which sets itself as callback.
 */
public final class AlbumFragment extends Fragment {
    /**
     * Set in onCreateView; every later view access goes through it.
     */
    public AlbumBinding binding;
    /** Selection mode is on. */
    public boolean isLoaded;
    /**
     * Select-all state of the page shown, set by event 502 and written into every item by
     * applySelectState.
     */
    public boolean selectAll;
    /**
     * Delete popup with its handler, built in onViewCreated and dismissed in onDestroyView.
     */
    public PopupState popupState;
    /** The hosting BlackAlbumActivity, or null in MainActivity. */
    public Object callback;
    public ConfirmDeleteDialog listener;
    /** The page shown. */
    public Fragment currentFragment;
    /**
     * Pages by tab index 0 to 2, null until created or found again by their tags page0 to page2.
     */
    private final Fragment[] pages = new Fragment[3];

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Not attached here; the fragment manager adds the returned view to the container.
        View view = inflater.inflate(R.layout.fragment_album, container, false);
        binding = new AlbumBinding((ConstraintLayout) view,
                (TabLayout) view.findViewById(R.id.tab_layout),
                (FrameLayout) view.findViewById(R.id.album_container_fl),
                view.findViewById(R.id.manage_btn),
                (TextView) view.findViewById(R.id.select_all_btn),
                (TextView) view.findViewById(R.id.select_btn));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        TabLayout tabs = binding.tabLayout;
        // Tab positions 0, 1 and 2 are the page indices showPage takes.
        tabs.addTab(tabs.newTab().setText(R.string.全部));
        tabs.addTab(tabs.newTab().setText(R.string.照片));
        tabs.addTab(tabs.newTab().setText(R.string.视频));
        // Only a new selection switches pages; reselecting the tab already shown does nothing.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // After a recreation the child manager still holds the earlier pages; finding them by tag
        // keeps showPage from adding them a second time.
        for (int i = 0; i < pages.length; i++) {
            pages[i] = getChildFragmentManager().findFragmentByTag("page" + i);
        }
        // The first added tab is already selected before the listener exists, so no tab event
        // fires for it and page 0 is shown directly.
        showPage(0);

        binding.selectButton.setOnClickListener(new AlbumToolbarClickListener(this, 0));
        binding.selectAllButton.setOnClickListener(new AlbumToolbarClickListener(this, 1));

        // Inflated without a parent, since PopupWindow hosts the view.
        View popupView = LayoutInflater.from(requireContext()).inflate(R.layout.popup_album_delete, null, false);
        popupState = new PopupState();
        // Full width and content height.
        popupState.popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupState.controller = new AlbumDeleteHandler(this, 0);
        popupView.findViewById(R.id.delete_btn).setOnClickListener(new ClickDispatcher(8, popupState));
    }

    /** Shows page 0 (all), 1 (photos) or 2 (videos), creating it on first use. */
    private void showPage(int index) {
        // One transaction adds the page if it is new, hides every other page and shows the chosen
        // one.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (pages[index] == null) {
            // Example: showPage(2) on first use creates a VideoGridFragment and adds it with the
            // tag page2.
            pages[index] = index == 0 ? new MediaGridFragment() : index == 1 ? new ImageGridFragment() : new VideoGridFragment();
            transaction.add(R.id.album_container_fl, pages[index], "page" + index);
        }
        for (Fragment page : pages) {
            if (page != null && page != pages[index]) {
                transaction.hide(page);
            }
        }
        transaction.show(pages[index]);
        // commitAllowingStateLoss lets a tab switch go through even after the state was saved;
        // that change can then be missing on restore.
        transaction.commitAllowingStateLoss();
        currentFragment = pages[index];
    }

    /** AlbumCache.ready says the media changed since the last scan (it starts true): scan again. */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // Registered before the scan thread starts, so messages posted from then on find this
        // subscriber.
        if (AlbumCache.ready) {
            new MediaScanThread().start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Messages posted while the fragment is stopped are not delivered here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed with the view, so the popup does not stay on screen after its view is gone.
        if (popupState != null) {
            popupState.popupWindow.dismiss();
        }
    }

    /** Event 502 carries whether every item of the page is selected; the select-all label follows it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventMessage message) {
        if (message.type == EventMessage.TYPE_ALBUM_SELECT_ALL) {
            // Stored so that applySelectState later applies the same value the label shows.
            selectAll = (Boolean) message.data;
            binding.selectAllButton.setText(selectAll ? R.string.取消全选 : R.string.全选);
        }
    }

    /** Tabs stay visible but ignore taps while selection mode is on. */
    public void setTabsClickable(boolean clickable) {
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            // getTabAt returns a tab for every index below getTabCount.
            binding.tabLayout.getTabAt(i).view.setClickable(clickable);
        }
    }

    /** Selects or clears every item (headers included) of the page shown, as selectAll says. */
    public void applySelectState() {
        // With no page shown, or a page of another type, nothing changes.
        RecyclerView.Adapter<?> adapter = currentAdapter();
        if (adapter == null) {
            return;
        }
        // Each item is marked first, then the adapter flag is set and the whole list is redrawn.
        for (Object item : currentItems()) {
            ((AlbumBean) item).setSelect(selectAll);
        }
        // The flag is set on whichever of the two adapter types the page uses.
        if (adapter instanceof AlbumAdapter) {
            ((AlbumAdapter) adapter).allSelected = selectAll;
        } else {
            ((AlbumAdapter2) adapter).allSelected = selectAll;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * After the system granted the delete request (MainActivity, request 1001), the items still
     * selected on the page shown are gone: they leave AlbumCache, which then reloads the pages.
     */
    public void removeSelectedItems() {
        ArrayList<AlbumBean> removed = new ArrayList<>();
        for (Object item : currentItems()) {
            AlbumBean bean = (AlbumBean) item;
            // Selected items of view type 2 are left out; for example four selected items, one of
            // them of type 2, give a list of three.
            if (bean.getViewType() != 2 && bean.isSelect()) {
                removed.add(bean);
            }
        }
        AlbumCache.removeMissing(removed);
    }

    private RecyclerView.Adapter<?> currentAdapter() {
        if (currentFragment instanceof MediaGridFragment) {
            return ((MediaGridFragment) currentFragment).adapter;
        }
        if (currentFragment instanceof ImageGridFragment) {
            return ((ImageGridFragment) currentFragment).adapter;
        }
        if (currentFragment instanceof VideoGridFragment) {
            return ((VideoGridFragment) currentFragment).adapter;
        }
        return null;
    }

    /**
     * Returns the items list of whichever adapter type the page uses; with no adapter it returns a
     * new empty list, so callers' loops do nothing.
     */
    private ArrayList currentItems() {
        RecyclerView.Adapter<?> adapter = currentAdapter();
        if (adapter instanceof AlbumAdapter) {
            return ((AlbumAdapter) adapter).items;
        }
        if (adapter instanceof AlbumAdapter2) {
            return ((AlbumAdapter2) adapter).items;
        }
        return new ArrayList();
    }
}
