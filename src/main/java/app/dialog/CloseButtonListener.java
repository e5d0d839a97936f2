package app.dialog;

import android.content.DialogInterface;

/**
 * Close button of an AlertDialog: dismisses the dialog it belongs to.
 */
public final class CloseButtonListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
