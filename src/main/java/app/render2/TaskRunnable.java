package app.render2;

import app.emit.Emitter;
import app.event.EventBus;
import app.event.Post;
import app.filter.FilterPipeline;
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
 * One runnable class for several actions. kind selects the branch in run() and fixes the types
 * target and payload must have; any other types fail with ClassCastException.
 */
public final class TaskRunnable implements Runnable {

    // Selects the action performed by run().
    public final int kind;
    public final Object target;
    public final Object payload;

    public TaskRunnable(final Object target, final int kind, final Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * There is no case for kind 4, so it runs the default branch, which casts the payload to
     * Emitter and the target to Throwable.
     */
    public TaskRunnable(final Throwable error, final ErrorResult errorResult) {
        this.kind = 4;
        this.payload = errorResult;
        this.target = error;
    }

    public TaskRunnable(final EventBus eventBus) {
        this.kind = 3;
        this.target = eventBus;
        // The holder is created here, so each runnable of kind 3 polls its own holder.
        this.payload = new MultiTaskHolder();
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final FilterRenderer filterRenderer = (FilterRenderer) this.target;
                final FilterPipeline filter = filterRenderer.filter;
                // The new pipeline is installed before the old one is released. It is then
                // initialised and sized with the last stored view size, which is 0 by 0 until
                // onSurfaceChanged has run.
                filterRenderer.filter = (FilterPipeline) this.payload;
                if (filter != null) {
                    filter.release();
                }
                filterRenderer.filter.init();
                filterRenderer.filter.onSizeChanged(filterRenderer.viewWidth, filterRenderer.viewHeight);
                return;
            }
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
