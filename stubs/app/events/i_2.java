package app.events;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/* Stand-in for AppCompat's AlertController (its buttons b, j/n/r with messages l/p/t and handler J), which ClickDispatcher kind 0 and ItemClickHandler kind 0 uses; called members only. */
public class i_2 {
    public DialogInterface b;
    public View j;
    public Message l;
    public View n;
    public Message p;
    public View r;
    public Message t;
    public Handler J;
}
