/*
 * Exposes a Chip to accessibility services as virtual views: id 0 for the chip body and id 1 for
 * its close icon. getVisibleVirtualViews decides which ids exist, and onPopulateNodeForVirtualView
 * fills each requested node. Only the close icon gets a description, bounds, a click action and an
 * enabled state.
 */
package chip;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.data.convert.R;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;

import accessibility.NodeAction;
import accessibility.NodeInfoWrapper;
import touch.VirtualViewTouchHelper;

/**
 * {@link VirtualViewTouchHelper} for {@link Chip}.
 */
public final class ChipAccessibilityHelper extends VirtualViewTouchHelper {
    /**
     * Chip whose state feeds the nodes; the constructor's second argument goes to the base helper
     * instead.
     */
    public final Chip chip;

    /**
     * Constructor used to create the AccessibilityDelegate for this Chip.
     *
     * @param parent View into which this AccessibilityDelegate is being attached.
     */
    public ChipAccessibilityHelper(Chip anchor2, Chip parent) {
        super(parent);
        this.chip = anchor2;
    }

    @Override
    public final void getVisibleVirtualViews(ArrayList arrayList) {
        // Virtual view 0 is the chip itself, 1 is its close icon.
        arrayList.add(0);
        // Id 1 is listed only when chip.c() is true, chip.e exists with closeIconVisible set, and
        // chip.h is non-null.
        if (chip.c()) {
            CameraDeviceCallback drawable = chip.e;
            if (drawable != null && drawable.closeIconVisible && chip.h != null) {
                arrayList.add(1);
            }
        }
    }

    @Override
    public final void onPopulateNodeForVirtualView(int n, NodeInfoWrapper nodeInfoCompat) {
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfoCompat.info;
        CharSequence defaultContentDescription = "";
        if (n == 1) {
            CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
            if (closeIconContentDescription != null) {
                accessibilityNodeInfo.setContentDescription(closeIconContentDescription);
            } else {
                CharSequence text = chip.getText();
                int id = R.string.mtrl_chip_close_icon_content_description;
                // Without an explicit close-icon description, the chip text is formatted into a
                // string resource and the result is trimmed; an empty string is substituted when
                // the text is empty.
                accessibilityNodeInfo.setContentDescription(chip.getContext()
                        .getString(id, !TextUtils.isEmpty(text) ? text : defaultContentDescription).trim());
            }
            Rect rect = Chip.a(chip);
            accessibilityNodeInfo.setBoundsInParent(rect);
            nodeInfoCompat.addAction(NodeAction.CLICK);
            accessibilityNodeInfo.setEnabled(chip.isEnabled());
        } else {
            // Any id other than 1, the body included, gets an empty description, Chip.w bounds and
            // no actions.
            accessibilityNodeInfo.setContentDescription(defaultContentDescription);
            Rect rect = Chip.w;
            accessibilityNodeInfo.setBoundsInParent(rect);
        }
    }
}
