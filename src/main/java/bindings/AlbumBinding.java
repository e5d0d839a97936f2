/*
 * Holds the views of the album tab as final fields that the constructor sets once; getRoot returns
 * the root layout.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;

/**
 * Views of fragment_album, the album tab: the page tabs, the page container and the toolbar
 * buttons (manage, select all, select).
 */
public final class AlbumBinding {
    public final ConstraintLayout root;
    public final TabLayout tabLayout;
    public final FrameLayout container;
    public final View manageButton;
    public final TextView selectAllButton;
    public final TextView selectButton;

    /**
     * Arguments are stored as given. selectAllButton and selectButton are both TextViews, so
     * swapping them still compiles but mixes up the two toolbar actions.
     */
    public AlbumBinding(ConstraintLayout root, TabLayout tabLayout, FrameLayout container, View manageButton,
            TextView selectAllButton, TextView selectButton) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.container = container;
        this.manageButton = manageButton;
        this.selectAllButton = selectAllButton;
        this.selectButton = selectButton;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
