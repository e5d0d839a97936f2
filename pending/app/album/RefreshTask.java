package app.album;

import cd.e_2;

import com.norrotro.honji.model.EventMessage;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread; removeMissing schedules it one second after rebuilding.
 */
public final class RefreshTask extends TimerTask {
    @Override
    public final void run() {
        e_2.b().e(new EventMessage(0));
    }
}
