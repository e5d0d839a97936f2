/*
 * Shows remote templates as playable rows followed by one footer row. Each template row binds a
 * TSBean: thumbnail through Glide, title, duration, a stopped video preview, and buttons chosen by
 * the bean's download state. Its play, download and delete buttons each get a
 * TemplateClickListener holding this adapter, the bean and the holder. Those listeners read the
 * adapter's context and cacheDir and set busy.
 */
package app.ui3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.internal.cast.x_2;
import com.google.android.gms.internal.cast.y_2;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.remote.model.TSBean;
import com.norrotro.honji.view.CustomImageButton;

import java.util.ArrayList;
import java.util.List;

import app.listeners.CompletionListener;

public final class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw list whose elements are cast to TSBean when bound; the footer takes the position equal
     * to items.size().
     */
    public List items = (List) (new ArrayList());
    /**
     * Set to true when a download starts or a delete is confirmed.
     */
    public boolean busy = false;


    public int itemHeight = 0;
    public final String cacheDir;

    public TemplateAdapter(Context mcent){
        super();
        this.context = mcent;
        Context app = y_2.a;
        // The app's external files directory named "template", where TemplateClickListener writes
        // each story's video, music and filter files.
        this.cacheDir = app.getApplicationContext().getExternalFilesDir("template").getAbsolutePath();
        // Bound to the main looper, so anything posted through it runs on the UI thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public final Context context;
    public final Handler mainHandler;

    // One extra item for the footer
    @Override
    public int getItemCount() {
        // An empty list still counts 1, so the footer alone is shown.
        return items.size()+1;
    }


    @Override
    public int getItemViewType(int position) {
        // With three templates, positions 0 to 2 are type 0 and position 3 is the footer, type 1.
        if (this.items.size() == position) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        if (this.getItemViewType(position) == 1) {
                FooterViewHolder vh = (FooterViewHolder) viewHolder;
                vh.tipText.setText("---" + x_2.D(R.string.到底啦) + "---");
        } else {
            final TemplateViewHolder2 vh = (TemplateViewHolder2) viewHolder;
            final TSBean bean = (TSBean) this.items.get(position);
            // The play icon is reset here when the reused VideoView is not playing, and again below
            // once the video is paused.
            if (!vh.videoView.isPlaying()) {
                vh.playButton.setImageResource(R.drawable.ic_video_play);
            }
            vh.titleText.setText(y_2.o(bean.getTitle()));
            vh.durationText.setText(bean.getDurationStr()+"s");
            RequestManager requestManager = Glide.with(this.context);
            String thumbnailUrl = bean.getThumbnail();
            requestManager.load(thumbnailUrl).error(R.mipmap.ic_media_error).into(vh.thumbnail);
            // A recycled holder may still hold another template's preview. On every bind the video
            // is hidden and paused and the bean is marked as not playing.
            vh.videoView.setVisibility(View.GONE);
            vh.videoView.pause();
            vh.playButton.setImageResource(R.drawable.ic_video_play);
            bean.setPlaying(false);
            // Downloading takes precedence over downloaded. Only a bean with neither flag shows
            // the download button, and the progress text is visible only while downloading.
            if (bean.isDownloading()) {
                vh.progressText.setVisibility(View.VISIBLE);
                vh.downloadButton.setVisibility(View.GONE);
                vh.deleteButton.setVisibility(View.GONE);
            } else if (bean.isDownloaded()) {
                vh.progressText.setVisibility(View.GONE);
                vh.downloadButton.setVisibility(View.GONE);
                vh.deleteButton.setVisibility(View.VISIBLE);
            } else {
                vh.progressText.setVisibility(View.GONE);
                vh.downloadButton.setVisibility(View.VISIBLE);
                vh.deleteButton.setVisibility(View.GONE);
            }

            // Listeners are rebuilt on each bind so they hold this row's current bean, not the
            // bean the recycled holder showed before. Action 0 toggles play, the three-argument
            // constructor downloads, and action 2 asks to delete.
            vh.playButton.setOnClickListener((new TemplateClickListener(TemplateAdapter.this, bean, vh,0)));
            vh.videoView.setOnCompletionListener(new CompletionListener(1, TemplateAdapter.this));
            vh.downloadButton.setOnClickListener((new TemplateClickListener(TemplateAdapter.this, vh, bean)));
            vh.deleteButton.setOnClickListener((new TemplateClickListener(TemplateAdapter.this, bean, vh ,2)));

        }
        return;
    }

        @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context inflaterContext = this.context;
        // View type 0 builds a template row and any other type builds the footer; stage starts at
        // 0 for each new row.
        if (viewType == 0) {
                final View inflate = LayoutInflater.from(inflaterContext).inflate(R.layout.item_network_template, parent, false);
                final TemplateViewHolder2 vh = new TemplateViewHolder2(inflate);
                vh.stage = 0;
                vh.thumbnail = (ImageView) inflate.findViewById(R.id.image_iv);
                vh.titleText = (TextView) inflate.findViewById(R.id.tv_title);
                vh.playButton = (CustomImageButton) inflate.findViewById(R.id.play_btn);
                vh.videoView = (VideoView) inflate.findViewById(R.id.video_view);
                vh.downloadButton = (CustomImageButton) inflate.findViewById(R.id.download_btn);
                vh.deleteButton = (CustomImageButton) inflate.findViewById(R.id.delete_btn);
                vh.progressText = (TextView) inflate.findViewById(R.id.tv_progress);
                vh.durationText = (TextView) inflate.findViewById(R.id.tv_video_duration);
                return vh;
        } else {
                final View footer = LayoutInflater.from(inflaterContext).inflate(R.layout.footer_view, parent, false);
                FooterViewHolder vh = new FooterViewHolder(footer);

                vh.tipText = (TextView) footer.findViewById(R.id.tv_footer_tip);
                return vh;
        }
    }

}
