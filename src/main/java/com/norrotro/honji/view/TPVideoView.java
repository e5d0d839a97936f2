package com.norrotro.honji.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.VideoView;

import app.render.DelayedTask;

/**
 * VideoView that plays only the range startPosition..endPosition (ms) of its video, over and
 * over: while playing, DelayedTask 4 checks the position every 200 ms and seeks back to
 * loopStart. rangeStart and rangeEnd are the same two values under the names Kotlin callers use.
 */
public class TPVideoView extends VideoView {
    public int startPosition;
    public int endPosition;
    public int loopStart;
    public int loopEnd;
    public final Handler handler = new Handler(Looper.getMainLooper());
    private final DelayedTask rangeTask = new DelayedTask(4, this);

    public TPVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getRangeStart() {
        return startPosition;
    }

    public void setRangeStart(int rangeStart) {
        startPosition = rangeStart;
    }

    public int getRangeEnd() {
        return endPosition;
    }

    public void setRangeEnd(int rangeEnd) {
        endPosition = rangeEnd;
    }

    @Override
    public void start() {
        handler.removeCallbacks(rangeTask);
        // Without a range the whole video plays once, as in a plain VideoView.
        if (endPosition > startPosition) {
            loopStart = startPosition;
            loopEnd = endPosition;
            int position = getCurrentPosition();
            if (position < loopStart || position >= loopEnd) {
                seekTo(loopStart);
            }
            handler.postDelayed(rangeTask, 200);
        }
        super.start();
    }

    @Override
    public void pause() {
        handler.removeCallbacks(rangeTask);
        super.pause();
    }

    @Override
    public void stopPlayback() {
        handler.removeCallbacks(rangeTask);
        super.stopPlayback();
    }
}
