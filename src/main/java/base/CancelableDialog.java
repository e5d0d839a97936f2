package base;

import android.app.Dialog;
import android.content.Context;

import com.norrotro.honji.gimbal.R;

/**
 * Dialog whose window has no frame of its own, so the layout set as content draws its own card.
 */
public class CancelableDialog extends Dialog {

    public CancelableDialog(Context context) {
        super(context, R.style.transparent_background_dialog_for_app_upgrade);
    }
}
