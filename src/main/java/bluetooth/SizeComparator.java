package bluetooth;

import android.view.MotionEvent;
import android.view.View;

import com.norrotro.honji.service.ScreenRecordService;

/**
 * Drags the screen-record service's floating button. A press that moves less than the touch slop
 * is left to the click listener.
 */
public final class SizeComparator implements View.OnTouchListener {
    public final ScreenRecordService service;
    public float downRawX;
    public float downRawY;
    public int startX;
    public int startY;
    public boolean dragging;

    public SizeComparator(ScreenRecordService service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = service.mLayoutParams.x;
                startY = service.mLayoutParams.y;
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                int slop = android.view.ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                if (!dragging && Math.abs(dx) < slop && Math.abs(dy) < slop) {
                    return false;
                }
                dragging = true;
                service.mLayoutParams.x = startX + (int) dx;
                service.mLayoutParams.y = startY + (int) dy;
                service.mWindowManager.updateViewLayout(view, service.mLayoutParams);
                return true;
            default:
                // The click listener runs on ACTION_UP only when the button was not dragged.
                return dragging;
        }
    }
}
