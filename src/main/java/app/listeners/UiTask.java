/*
 * Runs one of eighteen actions chosen by kind, casting target to the type that action needs, so
 * each kind must be paired with a matching target or run fails with ClassCastException. Most kinds
 * are a single UI step on a screen, dialog or fragment, such as starting an activity, switching
 * views, starting a camera mode, posting an event or hiding focus indicators. Any kind outside 0
 * to 16 runs the idle-connection cleanup loop of an IdleConnectionPool, which holds the calling
 * thread until a pass finds no connections.
 */
package app.listeners;

import android.view.View;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.camera2.BaseShootingFragment;
import app.camera2.HitchcockFragment;
import app.camera2.ManyMeFragment;
import app.camera2.PanoramicFragment;
import app.dialog.ConnectLoadingDialog;
import app.dialog.FeedbackCommitDialog;
import app.dialog.GridLineAndScaleListener;
import app.events.ChoiceDialog;
import app.shape.SessionHolder;
import appcompat.BeautyDialogViews;
import appcompat.PreferenceStore;
import org.greenrobot.eventbus.EventBus;
import listeners.CountDownListener;
import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.MyApplication;
import com.norrotro.honji.activity.MainActivity;
import com.norrotro.honji.activity.PolicyActivity;
import com.norrotro.honji.activity.SplashScreenActivity;
import com.norrotro.honji.fragment.AlbumFragment;
import com.norrotro.honji.fragment.camera.CameraFragment;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.EventMessage;
import com.norrotro.honji.model.HitchcockType;
import com.norrotro.honji.model.ManyMeCountDownTime;
import com.norrotro.honji.model.ShootingType;
import com.norrotro.honji.utils.MarkerInterface;
import com.norrotro.honji.view.CameraFocusView;
import common.DownloadCompletion;
import netutil.Closeables;
import pool.IdleConnectionPool;
import pool.PooledConnection;
import toast.ToastHelper;
import ui.binding.ConnectBinding;

import java.io.File;
import java.util.ArrayDeque;
import java.util.concurrent.ThreadPoolExecutor;

public final class UiTask implements Runnable {
    public final int kind;
    public final Object target;

    public UiTask(int i, Object obj) {
        kind = i;
        target = obj;
    }

    @Override
    public final void run() {
        int i = kind;
        final Object obj = target;
        switch (i) {
            case 0:
                BluetoothDevice bluetoothDevice = (BluetoothDevice) obj;
                // createBond returns at once, before any pairing completes, and its Boolean result
                // is passed on with a label.
                com.bumptech.glide.c_2.m(4, "开始配对", Boolean.valueOf(bluetoothDevice.createBond()));
                return;
            case 1:
                SplashScreenActivity splashScreenActivity = (SplashScreenActivity) obj;
                // The stored flag defaults to false, so until user_confirm_policy is saved as true
                // the app opens PolicyActivity instead of MainActivity.
                splashScreenActivity.startActivity(((SharedPreferences) PreferenceStore.getInstance().preferences).getBoolean("user_confirm_policy", false)
                        ? new Intent(splashScreenActivity, MainActivity.class) : new Intent(splashScreenActivity, PolicyActivity.class));
                // Finishing the splash screen takes it off the back stack, so Back from the next
                // screen does not return to it.
                splashScreenActivity.finish();
                return;
            // Kinds 2 to 6 all make this same call, so choosing among them changes nothing.
            case 2:
                ((GridLineAndScaleListener) obj).runDelayedAction();
                return;
            case 3:
                ((GridLineAndScaleListener) obj).runDelayedAction();
                return;
            case 4:
                ((GridLineAndScaleListener) obj).runDelayedAction();
                return;
            case 5:
                ((GridLineAndScaleListener) obj).runDelayedAction();
                return;
            case 6:
                ((GridLineAndScaleListener) obj).runDelayedAction();
                return;
            case 7:
                ConnectLoadingDialog this$0 = (ConnectLoadingDialog) obj;
                ConnectBinding connectBinding = this$0.binding;
                // errorView and actionView appear and progressView hides, and statusView shows two
                // string resources joined with no separator.
                connectBinding.errorView.setVisibility(View.VISIBLE);
                connectBinding.progressView.setVisibility(View.GONE);
                connectBinding.actionView.setVisibility(View.VISIBLE);
                connectBinding.statusView.setText(x_2.D(R.string.连接失败) + x_2.D(R.string.请稍后重试));
                return;
            case 8:
                FeedbackCommitDialog this$02 = (FeedbackCommitDialog) obj;
                ConnectBinding appBaseViewHolder = this$02.binding;
                // The reverse of the failure layout: progress shows while the action, error and
                // status views hide, and the title comes from a string resource.
                appBaseViewHolder.progressView.setVisibility(View.VISIBLE);
                appBaseViewHolder.titleView.setText(R.string.正在提交);
                appBaseViewHolder.actionView.setVisibility(View.GONE);
                appBaseViewHolder.errorView.setVisibility(View.GONE);
                appBaseViewHolder.statusView.setVisibility(View.GONE);
                return;
            case 9:
                AlbumFragment this$03 = (AlbumFragment) obj;
                x_2.j(this$03, "this$0");
                File file = new File(MyApplication.mediaDirPath);
                // The popup appears only when the media directory exists and lists at least one
                // entry, subdirectories included; a null from listFiles is treated like an empty
                // directory.
                if (file.exists() && file.isDirectory()) {
                    File[] listFiles = file.listFiles();
                    if (listFiles != null && listFiles.length > 0) {
                        DownloadCompletion downloadCompletion = new DownloadCompletion(this$03.requireContext());
                        bindings.AlbumBinding beautyDialogViews = this$03.binding;
                        if (beautyDialogViews != null) {
                            // The popup is shown over the fragment's root with gravity 17, which
                            // is Gravity.CENTER, and no offset.
                            ConstraintLayout root = beautyDialogViews.getRoot();
                            x_2.i(root, "getRoot(...)");
                            ((PopupWindow) downloadCompletion.popup).showAtLocation(root, 17, 0, 0);
                            downloadCompletion.session = new SessionHolder();
                            return;
                        }
                        // A null binding ends in throw null, raising NullPointerException, so no
                        // popup is shown.
                        x_2.f0("binding");
                        throw null;
                    }
                    return;
                }
                return;
            case 10:
                MarkerInterface markerInterface = (MarkerInterface) obj;
                if (markerInterface != null) {
                    ((androidx.fragment.app.k_2) markerInterface).f();
                    return;
                }
                return;
            case 11:
                HitchcockFragment this$04 = (HitchcockFragment) obj;
                x_2.j(this$04, "this$0");
                CameraFragment cameraFragment = this$04.getCameraActivity().getCameraFragment();
                HitchcockType hitchcockType = this$04.hitchcockType;
                x_2.g(hitchcockType);
                cameraFragment.startHitchcock(hitchcockType);
                return;
            case 12:
                ManyMeFragment this$05 = (ManyMeFragment) obj;
                x_2.j(this$05, "this$0");
                ShootingType shootingType = this$05.shootingType;
                ShootingType shootingType2 = ShootingType._Photo;
                // Photo and video start the same countdown of countDownTime seconds, and any other
                // shooting type does nothing; a null countDownTime ends in throw null before any
                // countdown starts.
                if (shootingType == shootingType2) {
                    CameraFragment cameraFragment2 = this$05.getCameraActivity().getCameraFragment();
                    ManyMeCountDownTime manyMeCountDownTime = this$05.countDownTime;
                    if (manyMeCountDownTime != null) {
                        cameraFragment2.startCountdown(manyMeCountDownTime.getSeconds());
                        return;
                    } else {
                        x_2.f0("startTakePhotoTime");
                        throw null;
                    }
                } else if (shootingType == ShootingType._Video) {
                    CameraFragment cameraFragment3 = this$05.getCameraActivity().getCameraFragment();
                    ManyMeCountDownTime manyMeCountDownTime2 = this$05.countDownTime;
                    if (manyMeCountDownTime2 != null) {
                        cameraFragment3.startCountdown(manyMeCountDownTime2.getSeconds());
                        return;
                    } else {
                        x_2.f0("startTakePhotoTime");
                        throw null;
                    }
                } else {
                    return;
                }
            case 13:
                BaseShootingFragment this$06 = (PanoramicFragment) obj;
                x_2.j(this$06, "this$0");
                this$06.getCameraActivity().getCameraFragment().startPanoramic(new CountDownListener(this$06));
                return;
            case 14:
                ChoiceDialog this$07 = (ChoiceDialog) obj;
                x_2.j(this$07, "$progressDialog");
                ((PopupWindow) this$07.popupWindow).dismiss();
                ToastHelper.make(R.string.保存失败).show();
                return;
            case 15:
                // The default EventBus is shared across the process, so every registered
                // subscriber for EventMessage receives it.
                EventBus.getDefault().post((EventMessage) obj);
                return;
            case 16:
                CameraFocusView cameraFocusView = (CameraFocusView) obj;
                // INVISIBLE hides each view but keeps its layout space; a null view is skipped.
                if (cameraFocusView.focusImage != null) {
                    cameraFocusView.focusImage.setVisibility(View.INVISIBLE);
                }
                if (cameraFocusView.focusRing != null) {
                    cameraFocusView.focusRing.setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            default:
                final IdleConnectionPool pool = (IdleConnectionPool) obj;
                ThreadPoolExecutor threadPoolExecutor = IdleConnectionPool.EXECUTOR;
                pool.getClass();
                // Evicts the longest idle connection per pass, then waits until the next one may expire.
                while (true) {
                    long nanoTime = System.nanoTime();
                    long waitNanos;
                    // The labeled block yields waitNanos: each break cleanup keeps a computed
                    // wait, while leaving the block normally means a connection was evicted and
                    // the next pass starts at once with a wait of 0.
                    cleanup:
                    {
                        PooledConnection longestIdleConnection;
                        synchronized (pool) {
                            long longestIdleDurationNs = Long.MIN_VALUE;
                            longestIdleConnection = null;
                            int idleConnectionCount = 0;
                            int inUseConnectionCount = 0;
                            for (PooledConnection connection : (ArrayDeque<PooledConnection>) pool.connections) {
                                // A connection with live calls counts as in use and is never a
                                // candidate for eviction.
                                if (pool.pruneAndGetCallCount(connection, nanoTime) > 0) {
                                    inUseConnectionCount++;
                                    continue;
                                }
                                idleConnectionCount++;
                                long idleDurationNs = nanoTime - connection.idleAtNanos;
                                if (idleDurationNs > longestIdleDurationNs) {
                                    longestIdleConnection = connection;
                                    longestIdleDurationNs = idleDurationNs;
                                }
                            }
                            waitNanos = pool.keepAliveDurationNs;
                            // Nothing is evicted while the longest idle time is below the
                            // keep-alive and the idle count is within maxIdleConnections; for
                            // example, a 300 s keep-alive with one connection idle for 120 s gives
                            // a wait of 180 s.
                            if (longestIdleDurationNs < waitNanos && idleConnectionCount <= pool.maxIdleConnections) {
                                if (idleConnectionCount > 0) {
                                    waitNanos -= longestIdleDurationNs;
                                    break cleanup;
                                }
                                // With only busy connections the loop waits a full keep-alive
                                // period before checking again.
                                if (inUseConnectionCount > 0) {
                                    break cleanup;
                                }
                                // An empty pool leaves longestIdleDurationNs at Long.MIN_VALUE and
                                // both counts at 0, so it ends here; clearing cleanupRunning and
                                // returning -1 stops the loop.
                                pool.cleanupRunning = false;
                                waitNanos = -1L;
                                break cleanup;
                            }
                            // Here either the longest idle time has reached the keep-alive or
                            // there are more idle connections than maxIdleConnections, and the
                            // longest-idle connection is removed while the lock is held.
                            pool.connections.remove(longestIdleConnection);
                        }
                        // The socket is closed after the lock is released, so closing it does not
                        // hold up other threads using the pool.
                        Closeables.closeQuietly(longestIdleConnection.socket);
                        waitNanos = 0L;
                    }
                    if (waitNanos == -1L) {
                        return;
                    }
                    if (waitNanos > 0L) {
                        // Object.wait takes milliseconds plus extra nanoseconds from 0 to 999999;
                        // for example, 2,500,000 ns splits into 2 ms and 500,000 ns.
                        long waitMillis = waitNanos / 1000000L;
                        long remainderNanos = waitNanos - (1000000L * waitMillis);
                        synchronized (pool) {
                            try {
                                // wait releases the pool's monitor while it sleeps, and a notify
                                // on the pool or an interrupt ends it early; the interrupt is
                                // swallowed and the next pass recomputes the wait.
                                pool.wait(waitMillis, (int) remainderNanos);
                            } catch (InterruptedException unused) {
                            }
                        }
                    }
                }
        }
    }
}
