package e1;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

/* Stand-in for media3's NetworkTypeObserver telephony callback (5G override types report 10), which MultiActionReceiver kind 1 uses; called members only. */
public class r_2 extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final s_2 observer;

    public r_2(s_2 observer) {
        this.observer = observer;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        int type = info.getOverrideNetworkType();
        s_2.a(observer, type == 3 || type == 4 || type == 5 ? 10 : 5);
    }
}
