/*
 * Runs one of several deferred UI or recording actions, chosen by the type code and applied to
 * target, which must be the class that code casts to. Codes 1 and 4 repost this same task to their
 * view's handler to keep polling. Code 2 advances a dot animation by posting the view's own
 * runnable, and codes 0 and 3 run once. Any code above 4 snaps a WheelView to its selected item.
 */
package app.render;

import com.norrotro.honji.view.CustomTabView;
import com.norrotro.honji.view.LoadingTextview;
import com.norrotro.honji.view.PhotoView;
import com.norrotro.honji.view.TPVideoView;
import com.norrotro.honji.view.WheelView;

import app.encoder.Encoder;
import app.encoder.EncoderSession;

public final class DelayedTask implements Runnable {
    public final int type;
    public final Object target;
    //实例化时需要传递一个id，保存下来。
    public DelayedTask(int type,Object o){
        this.type = type;
        this.target = o;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                EncoderHolder holder = (EncoderHolder) target;
                // Acts only while recording and clears the flag before notifying, so a second run
                // does nothing. Each encoder is released and nulled on its own, so a session
                // holding only one of them still stops.
                if (holder.isRecording) {
                    EncoderSession session = holder.session;
                    Encoder encoder1 = session.primaryEncoder;
                    if (encoder1 != null) {
                        encoder1.release();
                    }

                    session.primaryEncoder = null;
                    Encoder encoder2 = session.secondaryEncoder;
                    if (encoder2 != null) {
                        encoder2.release();
                    }
                    session.secondaryEncoder = null;
                    holder.isRecording = false;
                    holder.onRecordingStopped();
                    return;
                }
                return;
            case 1:
                CustomTabView customTabView = (CustomTabView) target;
                // Waits for scrolling to settle by comparing scrollY with the value saved on the
                // previous run: 150 then 200 reposts after 100 ms, and 200 then 200 selects the
                // tab.
                if(customTabView.lastScrollY == customTabView.getScrollY()){
                    customTabView.updateSelectedTab();
                }else{
                    customTabView.handler.postDelayed(this, 100);
                    customTabView.lastScrollY = customTabView.getScrollY();
                }
                return;
            case 2:
                LoadingTextview loadingTextview = (LoadingTextview) target;
                // dotIndex 0 to 3 shows the text followed by zero to three dots; any other value
                // leaves dots as it was.
                if (loadingTextview.dotIndex == 0) {
                    loadingTextview.dots = loadingTextview.text;
                } else if (loadingTextview.dotIndex == 1) {
                    loadingTextview.dots = loadingTextview.text + ".";
                } else if (loadingTextview.dotIndex == 2) {
                    loadingTextview.dots = loadingTextview.text + "..";
                } else if (loadingTextview.dotIndex == 3) {
                    loadingTextview.dots = loadingTextview.text + "...";
                }
                loadingTextview.invalidate();
                loadingTextview.dotIndex++;
                // After the three-dot frame the index wraps to 0 and the next frame waits 400 ms
                // instead of 300, which pauses longer before the dots restart. The loop continues
                // through dotsRunnable, not this task.
                if (loadingTextview.dotIndex > 3) {
                    loadingTextview.dotIndex = 0;
                    loadingTextview.handler.postDelayed(loadingTextview.dotsRunnable, 400);
                } else {
                    loadingTextview.handler.postDelayed(loadingTextview.dotsRunnable, 300);
                }
                return;
            case 3:
                PhotoView photoView2  = (PhotoView) target;
                if (photoView2.onClickListener != null) {
                    photoView2.onClickListener.onClick(photoView2);
                }
                return;
            case 4:
                TPVideoView view = (TPVideoView) target;
                int position = view.getCurrentPosition();
                // Reaching loopEnd or endPosition jumps back to loopStart; reaching endPosition
                // also calls start again.
                if (position >= view.loopEnd || position >= view.endPosition) {
                    view.seekTo(view.loopStart);
                }
                if (position >= view.endPosition) {
                    view.start();
                }
                // Polls every 200 ms only while playing, so a pause ends the loop until the task
                // is posted again.
                if (view.isPlaying()) {
                    view.handler.postDelayed(this, 200);
                }
                return;
            default:
                WheelView wheelView2 = (WheelView) target;
                // Centers the selected item: selectedIndex 3, itemWidth 80 and offset 40 give
                // scrollX 200, and updateSelection then receives that new position.
                wheelView2.scrollTo((int) ((wheelView2.selectedIndex * wheelView2.itemWidth) - wheelView2.offset), 0);
                wheelView2.invalidate();
                wheelView2.updateSelection(wheelView2.getScrollX());
        }
    }
}
