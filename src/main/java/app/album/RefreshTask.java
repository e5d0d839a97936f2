/*
 * Posts EventMessage(0) to the default EventBus when the timer fires; AlbumCache.removeMissing
 * schedules it.
 */
package app.album;

import org.greenrobot.eventbus.EventBus;

import com.norrotro.honji.model.EventMessage;

import java.util.TimerTask;

public final class RefreshTask extends TimerTask {
    @Override
    public final void run() {
        EventBus.getDefault().post(new EventMessage(0));
    }
}
