/*
 * Holds the views of one template row, filled in by TemplateAdapter on creation, plus stage for
 * the download step in progress.
 */
package app.ui3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import com.norrotro.honji.view.CustomImageButton;

import androidx.recyclerview.widget.RecyclerView;

public final class TemplateViewHolder2 extends RecyclerView.ViewHolder {
    public VideoView videoView;
    public TextView titleText;
    public TextView progressText;
    public CustomImageButton downloadButton;
    public CustomImageButton deleteButton;
    public CustomImageButton playButton;
    /**
     * 0 while the video downloads, 1 for music and 2 for the config file, set by
     * TemplateClickListener and DownloadFunction.
     */
    public int stage;
    public TextView durationText;
    public ImageView thumbnail;


    public TemplateViewHolder2(@NonNull View itemView) {
        super(itemView);
    }
}
