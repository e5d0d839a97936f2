/*
 * Dispatches a click by the mode fixed at construction, casting the stored owner to the type that
 * mode expects. Modes 0 and 1 expect an AlbumPagerAdapter, which passes itself when it wires its
 * pages. Every other mode expects the w_2 type. Pairing a mode with an owner of another type fails
 * with ClassCastException on click.
 */
package app.ui3;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.norrotro.honji.activity.AlbumShowActivity;
import com.norrotro.honji.activity.VideoPlayActivity;
import com.norrotro.honji.model.AlbumBean;

import java.io.File;
import java.util.Calendar;

public final class AlbumClickListener implements View.OnClickListener {

    public final int mode;
    public final Object owner;
    public final int position;

    public AlbumClickListener(int position, int mode, androidx.viewpager.widget.PagerAdapter pagerAdapter) {
        this.mode = mode;
        this.owner = pagerAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        final int mode = this.mode;
        final int position = this.position;
        final Object owner = this.owner;

        // 0 toggles the bars, 1 plays the video, anything else picks a month
        switch (mode) {
            default:
                final com.google.android.material.datepicker.w_2 holder = (com.google.android.material.datepicker.w_2) owner;
                com.google.android.material.datepicker.n_2 day = com.google.android.material.datepicker.n_2.c(position, holder.d.V.b);
                com.google.android.material.datepicker.k_2 picker = holder.d;
                com.google.android.material.datepicker.n_2 first = picker.U.a;
                Calendar firstCalendar = first.a;


                com.google.android.material.datepicker.n_2 selectedDay;
                // Clamps the value built from the click position between picker.U.a and picker.U.b
                // by comparing their calendars. A calendar earlier than the first bound selects
                // the first bound, one later than the last bound selects the last bound, and
                // anything in between selects itself. For example, a position past U.b selects
                // U.b.
                if (day.a.compareTo(firstCalendar) < 0) {
                    selectedDay = picker.U.a;
                } else {
                    com.google.android.material.datepicker.n_2 last = picker.U.b;

                    if (day.a.compareTo(last.a) > 0) {
                        selectedDay = picker.U.b;
                    } else {
                        selectedDay = day;
                    }
                }


                picker.U(selectedDay);
                picker.V(1);
                break;

            case 1:
                app.listeners.AlbumShowRef albumShowRef = ((AlbumPagerAdapter) owner).presenter;
                // Nothing happens when the adapter has no presenter attached.
                if (albumShowRef != null) {
                    AlbumBean albumBean = (AlbumBean) ((AlbumPagerAdapter) owner).albums.get(position);
                    File file = albumBean.getFile();
                    AlbumShowActivity callback = albumShowRef.activity;
                    // The path handed to the player under the VIDEO_URL extra is the absolute path
                    // of the activity's currentAlbum file.
                    String filePath = callback.currentAlbum.getFile().getAbsolutePath();

                    int state = VideoPlayActivity.videoState;

                    Intent intent = new Intent(callback, VideoPlayActivity.class);
                    intent.putExtra("VIDEO_URL", filePath);

                    callback.startActivity(intent);
                }
                break;

            case 0:

                Animation translateAnim1;
                Animation translateAnim2;

                app.listeners.AlbumShowRef albumShowRef2 = ((AlbumPagerAdapter) owner).presenter;

                if (albumShowRef2 != null) {
                    AlbumShowActivity activity = albumShowRef2.activity;

                    // The top bar's current visibility decides the direction. When the bars are
                    // visible, the top bar slides up by its own height and the bottom bar slides
                    // down by its own height, while the overlay fades from 1 to 0. When they are
                    // hidden, both bars slide back from those offsets and the overlay fades from 0
                    // to 1.
                    boolean isVisible = activity.topBar.getVisibility() == View.VISIBLE;
                    ObjectAnimator alphaAnimator;

                    if (isVisible) {

                        translateAnim1 = new TranslateAnimation(
                                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1
                        );

                        translateAnim2 = new TranslateAnimation(
                                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1
                        );

                        alphaAnimator = ObjectAnimator.ofFloat(activity.overlayView, "alpha", 1.0f, 0.0f);

                        // Visibility is changed immediately rather than when the animations end,
                        // so a second click reads the new state even while the animations are
                        // still running.
                        activity.topBar.setVisibility(View.GONE);

                        activity.bottomBar.setVisibility(View.GONE);


                    } else  {

                        translateAnim1 = new TranslateAnimation(
                                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                                TranslateAnimation.RELATIVE_TO_SELF, -1, TranslateAnimation.RELATIVE_TO_SELF, 0
                        );

                        translateAnim2 = new TranslateAnimation(
                                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                                TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0
                        );

                        alphaAnimator = ObjectAnimator.ofFloat(activity.overlayView, "alpha", 0.0f, 1.0f);

                        activity.topBar.setVisibility(View.VISIBLE);

                        activity.bottomBar.setVisibility(View.VISIBLE);

                    }

                    // The slides last 500 ms and the fade 300 ms, so the overlay settles before
                    // the bars finish moving.
                    translateAnim1.setDuration(500);
                    translateAnim2.setDuration(500);
                    alphaAnimator.setDuration(300);


                    alphaAnimator.start();


                    activity.topBar.startAnimation(translateAnim1);


                    activity.bottomBar.startAnimation(translateAnim2);
                }
                break;
        }

    }
}
