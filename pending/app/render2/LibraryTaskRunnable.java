package app.render2;

import app.emit.Emitter;
import app.event.EventBus;
import app.event.Post;
import app.motion.MotionUtils;
import app.network.ErrorResult;
import app.observe.Holder;
import app.observe.Observer;
import app.request.Request;
import app.request.Response;

import cast.MultiTaskHolder;

import com.bumptech.glide.d_2;

import db.DataStore;
import db.TableHolder;

/**
 * The library roles of TaskRunnable (kinds 1 to 4: a data-store dispatch, a request/response
 * check, an event-bus pending post and an emitter error), moved here with their lines unchanged.
 * No app job reaches them; they wait for the library classes they name.
 */
public final class LibraryTaskRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * There is no case for kind 4, so it runs the default branch, which casts the payload to
     * Emitter and the target to Throwable.
     */
    public LibraryTaskRunnable(final Throwable error, final ErrorResult errorResult) {
        this.kind = 4;
        this.payload = errorResult;
        this.target = error;
    }

    public LibraryTaskRunnable(final EventBus eventBus) {
        this.kind = 3;
        this.target = eventBus;
        // The holder is created here, so each runnable of kind 3 polls its own holder.
        this.payload = new MultiTaskHolder();
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                final TableHolder store = ((Holder) this.target).store;
                final Observer observer = (Observer) this.payload;
                ((DataStore) store).dispatch(observer);
                return;
            }
            case 2: {
                ((Response) this.payload).getClass();
                ((Request) this.target).getClass();
                throw null;
            }
            case 3: {
                final Post poll = ((MultiTaskHolder) this.payload).poll();
                // An empty holder is treated as an error, not skipped.
                if (poll == null) {
                    throw new IllegalStateException("No pending post available");
                }
                ((EventBus) this.target).deliver(poll);
                return;
            }
            default: {
                MotionUtils.intercept((Emitter) this.payload).complete(d_2.t((Throwable) this.target));
                return;
            }
        }
    }
}
