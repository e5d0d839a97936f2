/*
 * Handles the three buttons of a template row, chosen by action: 0 toggles preview playback, 1
 * downloads, and any other value opens a delete confirmation. A download fetches the story through
 * ApiService and, separately, chains three file downloads into the adapter's cacheDir. Progress
 * goes to a TaggedHandler, and completion goes to DownloadCompletion with all three paths.
 */
package app.ui3;

import android.app.AlertDialog;
import android.view.View;
import android.widget.VideoView;

import com.bumptech.glide.c_2;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.remote.model.TSBean;

import java.io.File;

import io.reactivex.Observable;

import api.ApiService;
import app.api.TemplateApi;
import common.DownloadCompletion;
import app.player.TaggedHandler;
import app.rx.ErrorAction;
import app.rx.ReportObserver;
import app.scheduler.IoScheduler;
import app.scheduler.Schedulers;
import app.ui2.ResultHandler;

public final class TemplateClickListener implements View.OnClickListener {
    public final TemplateAdapter adapter;
    public final TemplateViewHolder2 holder;
    public final TSBean bean;
    public final int action;

    public TemplateClickListener(final TemplateAdapter adapter, final TSBean bean, final TemplateViewHolder2 holder, final int action0) {
        super();
        this.action=action0;
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    /**
     * Takes the holder before the bean and always builds a download listener (action 1).
     */
    public TemplateClickListener(final TemplateAdapter adapter, final TemplateViewHolder2 holder, final TSBean bean) {
        this.action=1;
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }


    @Override
    public void onClick(final View v) {
        switch (this.action){
            case 1:
                c_2.l(4, "start download");
                this.adapter.busy = true;
                this.holder.progressText.setText("0%");
                this.holder.progressText.setVisibility(View.VISIBLE);
                this.holder.downloadButton.setVisibility(View.GONE);
                this.bean.setDownloading(true);
                // Files are named by story id: id 42 gives 42_video.mp4, 42_music.mp3 and
                // 42_filter.mp4.
                final String videoPath = new File(this.adapter.cacheDir, this.bean.getStoryid() + "_video.mp4").getAbsolutePath();
                final String musicPath = new File(this.adapter.cacheDir, this.bean.getStoryid() + "_music.mp3").getAbsolutePath();
                final String configPath = new File(this.adapter.cacheDir, this.bean.getStoryid() + "_filter.mp4").getAbsolutePath();
                ReportObserver observer = new ReportObserver(
                        new ResultHandler(4),
                        new ResultHandler(5)
                );

                    // Runs on the IO scheduler and delivers on the main thread. Its result goes to
                    // the ResultHandler pair, independent of the file downloads below.
                    ApiService.instance.fetchStory(bean.getStoryid()).subscribeOn(IoScheduler.instance).observeOn(Schedulers.mainThread()).subscribe(observer);
                    final TaggedHandler callback = new TaggedHandler(26, TemplateClickListener.this);
                    // Stage 0 marks the video step, and DownloadFunction moves it to 1 for music
                    // and 2 for config. The flatMap calls pass delayErrors false, so a failing
                    // step ends the whole chain with that error.
                    this.holder.stage = 0;
                    // Downloads video, then music, then the filter config in sequence
                    TemplateApi.download(bean.getVideo(), videoPath, callback).flatMap(new DownloadFunction(this, musicPath, callback,1), false, Integer.MAX_VALUE, Observable.bufferSize()).flatMap(new DownloadFunction(this, configPath, callback,0), false, Integer.MAX_VALUE, Observable.bufferSize()).subscribeOn(IoScheduler.instance).observeOn(Schedulers.mainThread()).subscribe(new ReportObserver(new DownloadCompletion(this, videoPath, musicPath, configPath,11), new ErrorAction(29, this)));

                    return;
            // Listed before case 0, but Java matches by value, so this handles every action other
            // than 0 and 1, such as the delete button's 2.
            default:
                // The dialog only asks; DeleteConfirmListener does the deletion. The negative
                // button has no listener, so it just closes the dialog.
                new AlertDialog.Builder(this.adapter.context).setMessage(R.string.确定要删除该模板视频吗).setPositiveButton(R.string.albumlibrary_yes, new DeleteConfirmListener(this, this.bean, this.holder)).setNegativeButton(R.string.取消, null).show();
                return;
            case 0:
                // A playing preview is paused rather than stopped, and its view stays visible.
                if (this.bean.isPlaying()) {
                    this.holder.playButton.setImageResource(R.drawable.ic_video_play);
                    this.holder.videoView.pause();
                    this.bean.setPlaying(false);
                    return;
                }
                this.holder.videoView.setVisibility(View.VISIBLE);
                VideoView videoView = this.holder.videoView;
                // Plays the local file once the template is downloaded; otherwise it uses the
                // remote video that the download reads from.
                String path = this.bean.isDownloaded() ? this.bean.getLocalVideo() : this.bean.getVideo();
                videoView.setVideoPath(path);
                videoView.start();
                this.bean.setPlaying(true);
                this.holder.playButton.setImageResource(R.drawable.ic_video_pause);
                return;
        }
    }
}
