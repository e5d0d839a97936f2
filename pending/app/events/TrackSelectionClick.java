/*
 * Updates the per-group override map g of a TrackSelectionView when one of its rows is clicked,
 * then calls the view's a() on every path so the view reflects the new map. Two views, matched by
 * identity, empty the whole map and set the flag l to true or to false. Any other view must carry
 * a t3.t0_2 tag whose group keys the map and whose index names the clicked track. Whether a group
 * may hold several tracks depends on the view's flags h and i and the group's own flag c.
 */
package app.events;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.media3.ui.TrackSelectionView;

import b1.g1_2;
import b1.h1_2;
import b1.m1_2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Kind 2 of ClickDispatcher, moved here unchanged: the click handling of media3's track selection
 * view. It reads members that the published TrackSelectionView keeps private (its own listener does
 * this work), so it waits in pending/.
 */
public final class TrackSelectionClick implements View.OnClickListener {
    public final Object registration;

    public TrackSelectionClick(TrackSelectionView registration) {
        this.registration = registration;
    }

    @Override
    public final void onClick(View view) {
            TrackSelectionView selectionView = (TrackSelectionView) this.registration;
            HashMap overrides = selectionView.g;
            // Compared by reference, not equals: only the view's own c and d instances act as
            // resets, and both empty the map before refreshing.
            if (view == selectionView.c) {
                selectionView.l = true;
                overrides.clear();
            } else if (view == selectionView.d) {
                selectionView.l = false;
                overrides.clear();
            } else {
                selectionView.l = false;
                Object tag = view.getTag();
                // getClass forces a NullPointerException at once if a row has no tag, before the
                // cast.
                tag.getClass();
                t3.t0_2 trackTag = (t3.t0_2) tag;
                m1_2 groupInfo = trackTag.a;
                g1_2 group = groupInfo.b;
                h1_2 override = (h1_2) overrides.get(group);
                int trackIndex = trackTag.b;
                if (override == null) {
                    // With i false only one group may hold an override, so choosing a track in a
                    // group without one drops every other group first, then stores a one-track
                    // override.
                    if (!selectionView.i && overrides.size() > 0) {
                        overrides.clear();
                    }

                    overrides.put(group, new h1_2(group, y8.n0_2.t(trackIndex)));
                } else {
                    ArrayList trackIndexList = new ArrayList(override.b);
                    boolean isSelected = ((CheckedTextView) view).isChecked();
                    boolean adaptiveAllowed;
                    // adaptiveAllowed needs both the view's h and the group's c; multipleAllowed
                    // also holds when i is set and f has more than one entry.
                    if (selectionView.h && groupInfo.c) {
                        adaptiveAllowed = true;
                    } else {
                        adaptiveAllowed = false;
                    }

                    boolean multipleAllowed;
                    if (adaptiveAllowed || selectionView.i && selectionView.f.size() > 1) {
                        multipleAllowed = true;
                    } else {
                        multipleAllowed = false;
                    }

                    // A checked row is unselected only when several tracks are allowed: [0, 2]
                    // minus 2 leaves [0], and an empty list removes the group from the map. A
                    // checked row in single mode leaves the map unchanged.
                    if (isSelected && multipleAllowed) {
                        trackIndexList.remove(Integer.valueOf(trackIndex));
                        if (trackIndexList.isEmpty()) {
                            overrides.remove(group);
                        } else {
                            overrides.put(group, new h1_2(group, trackIndexList));
                        }
                    } else if (!isSelected) {
                        // An unchecked row joins the existing list when adaptive; otherwise it
                        // replaces the list with just the clicked index.
                        if (adaptiveAllowed) {
                            trackIndexList.add(Integer.valueOf(trackIndex));
                            overrides.put(group, new h1_2(group, trackIndexList));
                        } else {
                            overrides.put(group, new h1_2(group, y8.n0_2.t(trackIndex)));
                        }
                    }
                }
            }

            selectionView.a();
    }
}
