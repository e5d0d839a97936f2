/*
 * Holds a kind, a value and an extra and serves as three library callbacks. onEvent sends a remote
 * call through the client's proxy: kind 0 writes a bundle callback and the string array in extra,
 * and every other kind first registers a pending completion source on a connected session and then
 * sends the string in extra. applyWindowInsets pads and sets margins on a bottom-sheet view from
 * insets of type 7 and 32 according to the behavior's flags, and onComplete removes value's source
 * from the pending set in extra.
 */
package cast;

import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import api.StatusException;
import app.events.ChoiceDialog;
import app.task.CompletionListener;
import app.task.CompletionSource;
import app.task.CompletionTask;
import app.ui.EventListener;
import castsdk.CastSessionClient;
import com.google.android.gms.common.api.Status;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import datasource.PendingRequests;
import graphics.InsetValues;
import layout.PaddingSet;
import viewcompat.InsetsImpl;
import viewcompat.InsetsListener;
import viewcompat.WindowInsetsWrapper;
import viewutil.ViewHelper;
import util.ViewFinder;

/**
 * The roles of the first commit's MultiTaskHolder that only serve library internals (Play
 * services Cast remote calls in onEvent, the Tasks completion listener, material's bottom-sheet
 * edge-to-edge insets), moved here unchanged so that MultiTaskHolder builds; no app job reaches
 * them. It waits here until the classes it names exist.
 */
public final class MultiTaskHolderLibraryRoles implements EventListener, CompletionListener, InsetsListener {
    /**
     * Read only by onEvent, where 0 takes the array branch and every other value takes the session
     * branch; applyWindowInsets and onComplete never read it.
     */
    public final int kind;
    public Object extra;
    public Object value;

    public MultiTaskHolderLibraryRoles(int kind, Object value, Object extra) {
        this.kind = kind;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final void onEvent(com.google.android.gms.common.internal.a_2 client, Object obj) {
        boolean z = true;
        switch (this.kind) {
            case 0:
                String[] strArr = (String[]) this.extra;
                CompletionSource source = (CompletionSource) obj;
                CastServiceClient castServiceClient = (CastServiceClient) client;
                BundleCallback bundleCallback = new BundleCallback(source, 0);
                DialogController dialogController = (DialogController) castServiceClient.m();
                Parcel parcel = dialogController.obtainData();
                // The bundle callback is written before the string array, and both go out under
                // code 5 through the controller's send.
                com.google.android.gms.internal.cast.u_2.d(parcel, bundleCallback);
                parcel.writeStringArray(strArr);
                dialogController.send(parcel, 5);
                return;
            default:
                CastSessionClient sessionClient = (CastSessionClient) this.value;
                String str = (String) this.extra;
                DeviceControllerClient controllerClient = (DeviceControllerClient) client;
                CompletionSource source2 = (CompletionSource) obj;
                // z stays true only for connection state 2, and it goes with the message to
                // checkState before any parcel is built.
                if (sessionClient.connectionState != 2) {
                    z = false;
                }
                ViewFinder.checkState("Not connected to device", z);
                DeviceControllerProxy controllerProxy = (DeviceControllerProxy) controllerClient.m();
                Parcel parcel2 = controllerProxy.obtainData();
                parcel2.writeString(str);
                // The source is registered before the string is sent. Only one source may be
                // pending: a second one fails with status 2001, the first stays in place and
                // nothing is sent.
                synchronized (sessionClient.lock) {
                    if (sessionClient.pendingSource != null) {
                        source2.setException(new StatusException(new Status(2001, null)));
                        return;
                    } else {
                        sessionClient.pendingSource = source2;
                    }
                }
                controllerProxy.send(parcel2, 5);
                return;
        }
    }

    @Override
    public final WindowInsetsWrapper applyWindowInsets(View view, WindowInsetsWrapper insets) {
        ChoiceDialog choiceDialog = (ChoiceDialog) this.value;
        PaddingSet initialPadding = (PaddingSet) this.extra;
        PaddingSet padding = new PaddingSet();
        // A copy of the initial padding is made on each call, so repeated inset passes add the
        // insets to the original values rather than to padding that has already grown.
        padding.start = initialPadding.start;
        padding.top = initialPadding.top;
        padding.end = initialPadding.end;
        padding.bottom = initialPadding.bottom;
        choiceDialog.getClass();
        InsetsImpl impl = insets.impl;
        InsetValues f = impl.getInsets(7);
        InsetValues f2 = impl.getInsets(32);
        ((BottomSheetBehavior) choiceDialog.behavior).w = f.top;
        boolean A = ViewHelper.isLayoutRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) choiceDialog.behavior;
        if (bottomSheetBehavior.o) {
            // When o is set the bottom inset is stored in v and added to the initial bottom
            // padding, so 16 plus a 48 inset gives 64; otherwise the view keeps its current bottom
            // padding.
            bottomSheetBehavior.v = insets.getBottomInset();
            paddingBottom = padding.bottom + ((BottomSheetBehavior) choiceDialog.behavior).v;
        }
        BottomSheetBehavior bottomSheetBehavior2 = (BottomSheetBehavior) choiceDialog.behavior;
        if (bottomSheetBehavior2.p) {
            // In right-to-left layouts start and end swap sides, so the left padding builds on end
            // and the right on start, and the left and right insets are added on top.
            paddingLeft = (A ? padding.end : padding.start) + f.left;
        }
        boolean z2 = bottomSheetBehavior2.q;
        int i2 = f.right;
        if (z2) {
            paddingRight = i2 + (A ? padding.start : padding.end);
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        BottomSheetBehavior bottomSheetBehavior3 = (BottomSheetBehavior) choiceDialog.behavior;
        boolean z3 = bottomSheetBehavior3.s;
        int i3 = f.left;
        // i4 and then i record whether a left or right margin changed, so setLayoutParams runs
        // only when some margin differs; a changed top margin triggers it directly.
        int i4 = 1;
        if (z3 && marginLayoutParams.leftMargin != i3) {
            marginLayoutParams.leftMargin = i3;
        } else {
            i4 = 0;
        }
        int i = 1;
        boolean z4 = bottomSheetBehavior3.t;
        if (z4 && marginLayoutParams.rightMargin != i2) {
            marginLayoutParams.rightMargin = i2;
        } else {
            i = i4;
        }
        if (bottomSheetBehavior3.u) {
            int i5 = marginLayoutParams.topMargin;
            int i6 = f.top;
            if (i5 != i6) {
                marginLayoutParams.topMargin = i6;
                view.setLayoutParams(marginLayoutParams);
            } else if (i != 0) {
                view.setLayoutParams(marginLayoutParams);
            }
        } else if (i != 0) {
            view.setLayoutParams(marginLayoutParams);
        }
        // Top padding is kept as the view has it; only left, right and bottom come from the
        // computation above.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        boolean handleGestureInsets = choiceDialog.handleGestureInsets;
        // The gesture bottom inset is stored in m only when handleGestureInsets is set, and O()
        // runs when either o or that flag is on.
        if (handleGestureInsets) {
            ((BottomSheetBehavior) choiceDialog.behavior).m = f2.bottom;
        }
        BottomSheetBehavior bottomSheetBehavior4 = (BottomSheetBehavior) choiceDialog.behavior;
        if (bottomSheetBehavior4.o || handleGestureInsets) {
            bottomSheetBehavior4.O();
        }
        return insets;
    }


    @Override
    public final void onComplete(CompletionTask completionTask) {
        ((PendingRequests) this.extra).sources.remove((CompletionSource) this.value);
    }
}
