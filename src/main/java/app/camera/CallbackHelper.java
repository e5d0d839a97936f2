/*
 * Bundles several small callbacks in one class, with kind choosing what accept, apply, onError and
 * toString do; run does nothing for every kind. For any kind but 29, the one-argument constructor
 * also opens a cascade LiteOrm database and stores it in the static liteOrm, replacing any earlier
 * one. Static helpers check list indexes and either launch the camera or ask for permissions.
 */
package app.camera;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.cast.x_2;
import com.google.android.gms.internal.cast.y_2;
import com.hjq.permissions.XXPermissions;
import com.litesuits.orm.LiteOrm;
import com.norrotro.honji.activity.camera.CameraActivity;
import com.norrotro.honji.model.PermissionDefine;
import com.norrotro.honji.model.ShootingMode;

import app.dialog.PermissionDialog;
import callbacks.PermissionDialogActionHandler;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.reactivestreams.Subscription;

public final class CallbackHelper implements Action, Consumer<Object>, Function<Object, Object> {
    public static LiteOrm liteOrm;
    public static CallbackHelper defaultInstance;
    public static CallbackHelper singleton;
    public final int kind;

    /**
     * The target is not stored, and liteOrm is left untouched.
     */
    public CallbackHelper(int kind, Object target) {
        this.kind = kind;
    }

    public CallbackHelper(int kind) {
        this.kind = kind;
        if (kind != 29) {
            liteOrm = LiteOrm.newCascadeInstance(y_2.a.getApplicationContext(), "template.dp");
            return;
        }
    }

    /**
     * Builds a kind 1 instance on the first call, which also opens the database, and returns that
     * same instance afterward.
     */
    public static CallbackHelper getInstance() {
        CallbackHelper instance = CallbackHelper.defaultInstance;
        if (instance == null) {
            CallbackHelper created = new CallbackHelper(1);

            CallbackHelper.defaultInstance = created;
            instance = CallbackHelper.defaultInstance;
        }
        return instance;
    }

    @Override
    public final void accept(Object value) {
        // Kind 15 requests unbounded demand from a Subscription, and kind 10 ignores the value.
        // Every other kind casts the value to Throwable and hands it to onError.
        switch (this.kind) {
            default: {
                this.onError((Throwable)value);
                return;
            }
            case 12: {
                this.onError((Throwable)value);
                return;
            }
            case 15: {
                ((Subscription)value).request(Long.MAX_VALUE);
                return;
            }
            case 10:
        }
    }

    @Override
    public final Object apply(Object object) {
        // Kind 14 returns its input unchanged; other kinds read the system property named by the
        // input, which is null when unset.
        switch (this.kind) {
            case 14: {
                return object;
            }
        }
        return System.getProperty((String)object);
    }

    public final void onError(Throwable cause) {
        // Kind 12 forwards the cause as is. Other kinds wrap it in OnErrorNotImplementedException,
        // substituting a NullPointerException for a null cause.
        switch (this.kind) {
            case 12: {
                x_2.O(cause);
                return;
            }
        }
        x_2.O(new OnErrorNotImplementedException("The exception was not handled due to missing onError handler in the subscribe() method call. Further reading: https://github.com/ReactiveX/RxJava/wiki/Error-Handling | " + cause,
                cause == null ? new NullPointerException() : cause));
    }

    @Override
    public final void run() {}

    @Override
    public final String toString() {
        switch (this.kind) {
            case 9: {
                return "EmptyAction";
            }
            case 10: {
                return "EmptyConsumer";
            }
            case 14: {
                return "IdentityFunction";
            }
        }
        return super.toString();
    }

    public static void checkElementIndex(int index, int size) {
        // Element indexes run from 0 to size - 1, so index 3 with size 3 throws.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    public static void checkPositionIndex(int index, int size) {
        // A position may equal size, so index 3 with size 3 passes.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    public static void startCameraOrRequestPermissions(Context context, ShootingMode shootingMode) {
        // CameraActivity starts with the shooting mode only when all three permission groups from
        // PermissionDefine are granted. Otherwise a PermissionDialog is shown, and its listener
        // holds the context and shooting mode.
        if (XXPermissions.isGranted(context, new String[][]{PermissionDefine.getCamera()})
                && XXPermissions.isGranted(context, new String[][]{PermissionDefine.getRecordAudio()})
                && XXPermissions.isGranted(context, new String[][]{PermissionDefine.getStorage()})) {
            Intent intent = new Intent(context, CameraActivity.class);
            intent.putExtra("SHOOTING_MODE", shootingMode);
            context.startActivity(intent);
            return;
        }
        boolean singleFileRequest = true;
        PermissionDialog permissionDialog = new PermissionDialog(context, singleFileRequest);
        permissionDialog.listener = new PermissionDialogActionHandler(context, 17, shootingMode);
        permissionDialog.show();
    }
}
