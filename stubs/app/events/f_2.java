package app.events;

import android.content.DialogInterface;

/* Stand-in for AppCompat's AlertController.AlertParams (item listener l, multi-choice flag n), which ItemClickHandler kind 0 uses; called members only. */
public class f_2 {
    public DialogInterface.OnClickListener l;
    public boolean n;
}
