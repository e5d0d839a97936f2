/*
 * Handles clicks on the album viewer's controls, and kind picks the action. Kind 0 goes back, 1
 * shares the current file, 2 shows its media info, and any other kind asks for confirmation before
 * deleting it. Each action reads the activity's currentAlbum at click time, not when the listener
 * is built, so one listener follows whichever item is current.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.activity.AlbumShowActivity;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.AlbumBean;

import java.io.File;

import ui.binding.MediaInfoDialog;

public final class AlbumClickListener implements View.OnClickListener {
    public final int kind;
    public final AlbumShowActivity activity;

    public AlbumClickListener(AlbumShowActivity albumShowActivity, int i) {
        kind = i;
        activity = albumShowActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = kind;
        AlbumShowActivity this$0 = activity;
        switch (i) {
            case 0:
                x_2.j(this$0, "this$0");
                // Kind 0 behaves like the system Back key, so any back handling the activity
                // defines still applies.
                this$0.onBackPressed();
                return;
            case 1:
                x_2.j(this$0, "this$0");
                AlbumBean albumBean = this$0.currentAlbum;
                x_2.g(albumBean);
                // Sharing sends the file (a VsFileProvider content: URI) as a stream extra with a video or image MIME type,
                // through a chooser on every click.
                if (albumBean.getMediaType() == AlbumBean.MediaType.VIDEO) {
                    AlbumBean albumBean2 = this$0.currentAlbum;
                    x_2.g(albumBean2);
                    // getUriForFile needs an authority that matches a FileProvider declared for
                    // this package and a file under one of its configured paths, otherwise it
                    // throws IllegalArgumentException.
                    Uri fromFile = FileProvider.getUriForFile(this$0, this$0.getPackageName() + ".fileprovider", albumBean2.getFile());
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.STREAM", fromFile);
                    intent.setType("video/*");
                    this$0.startActivity(Intent.createChooser(intent, "share"));
                    return;
                }
                // Every media type other than VIDEO is shared with an image MIME type.
                AlbumBean albumBean3 = this$0.currentAlbum;
                x_2.g(albumBean3);
                Uri fromFile2 = FileProvider.getUriForFile(this$0, this$0.getPackageName() + ".fileprovider", albumBean3.getFile());
                Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.SEND");
                intent2.putExtra("android.intent.extra.STREAM", fromFile2);
                intent2.setType("image/*");
                this$0.startActivity(Intent.createChooser(intent2, "share"));
                return;
            case 2:
                x_2.j(this$0, "this$0");
                AlbumBean albumBean4 = this$0.currentAlbum;
                x_2.g(albumBean4);
                if (albumBean4.getMediaType() == AlbumBean.MediaType.VIDEO) {
                    AlbumBean albumBean5 = this$0.currentAlbum;
                    x_2.g(albumBean5);
                    File file = albumBean5.getFile();
                    // The second argument is 0 for a video and 1 for any other media type; the
                    // file is passed as is.
                    Dialog mediaInfoDialog = (Dialog) new MediaInfoDialog(this$0, 0, file).dialog;
                    if (!mediaInfoDialog.isShowing()) {
                        mediaInfoDialog.show();
                        return;
                    }
                    return;
                }
                AlbumBean albumBean6 = this$0.currentAlbum;
                x_2.g(albumBean6);
                File file2 = albumBean6.getFile();
                Dialog mediaInfoDialog2 = (Dialog) new MediaInfoDialog(this$0, 1, file2).dialog;
                if (!mediaInfoDialog2.isShowing()) {
                    mediaInfoDialog2.show();
                    return;
                }
                return;
            default:
                x_2.j(this$0, "this$0");
                AlertDialog.Builder builder = new AlertDialog.Builder(this$0);
                AlbumBean albumBean7 = this$0.currentAlbum;
                x_2.g(albumBean7);
                // Only the message depends on the media type; both buttons are the same for photos
                // and videos.
                if (albumBean7.getMediaType() == AlbumBean.MediaType.VIDEO) {
                    builder.setMessage(R.string.albumlibrary_delete_video);
                } else {
                    builder.setMessage(R.string.albumlibrary_delete_photo);
                }
                // The positive button runs DeleteConfirmListener kind 0, which needs this
                // AlbumShowActivity as its target; the negative button only dismisses the dialog.
                builder.setPositiveButton(R.string.albumlibrary_yes, new DeleteConfirmListener(this$0, 0));
                builder.setNegativeButton(R.string.取消, new DismissListener(0));
                builder.show();
                return;
        }
    }
}
