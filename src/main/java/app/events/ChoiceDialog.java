package app.events;

import android.widget.PopupWindow;

/**
 * Holder of the template-merge progress popup: the merge reports into it and closes it.
 */
public final class ChoiceDialog {
    public Boolean cancelable;
    public PopupWindow popupWindow;
}
