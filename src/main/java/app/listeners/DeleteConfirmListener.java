/*
 * Acts on a confirmed dialog button, and kind picks the action. Kind 0 deletes the album viewer's
 * current file and updates its pager, and any other kind finishes a camera activity. The target is
 * stored as AppCompatActivity and cast per kind, so kind 0 needs an AlbumShowActivity and other
 * kinds a CameraActivity, or the click fails with ClassCastException.
 */
package app.listeners;

import android.content.DialogInterface;

import app.album.AlbumCache;
import app.cast.parcel.Asserts;
import app.ui3.AlbumPagerAdapter;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.activity.AlbumShowActivity;
import com.norrotro.honji.activity.camera.CameraActivity;
import com.norrotro.honji.model.AlbumBean;
import androidx.viewpager.widget.PagerAdapter;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AppCompatActivity target;

    public DeleteConfirmListener(AppCompatActivity baseActivity, int i) {
        kind = i;
        target = baseActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = kind;
        AppCompatActivity this$0 = target;
        switch (i2) {
            case 0:
                AlbumShowActivity this$02 = (AlbumShowActivity) this$0;
                x_2.j(this$02, "this$0");
                AlbumBean albumBean = this$02.currentAlbum;
                x_2.g(albumBean);
                // File.delete returns false rather than throwing, so a failed delete takes the
                // else branch, which hands the absolute path to Asserts.deleteMedia.
                if (albumBean.getFile().delete()) {
                    AlbumPagerAdapter albumPagerAdapter = this$02.adapter;
                    x_2.g(albumPagerAdapter);
                    AlbumBean albumBean2 = this$02.currentAlbum;
                    albumPagerAdapter.albums.remove(albumBean2);
                    AlbumPagerAdapter albumPagerAdapter2 = this$02.adapter;
                    x_2.g(albumPagerAdapter2);
                    // After the last item is removed there is nothing left to page through, so the
                    // activity finishes instead of refreshing.
                    if (albumPagerAdapter2.albums.size() > 0) {
                        PagerAdapter albumPagerAdapter3 = this$02.adapter;
                        x_2.g(albumPagerAdapter3);
                        // Notifies the pager first, then the registered observers.
                        albumPagerAdapter3.notifyDataSetChanged();
                    } else {
                        this$02.finish();
                    }
                    // Set only after a successful file delete, never on the fallback path.
                    AlbumCache.ready = true;
                } else {
                    AlbumBean albumBean3 = this$02.currentAlbum;
                    x_2.g(albumBean3);
                    if (albumBean3.getFile() != null) {
                        AlbumBean albumBean4 = this$02.currentAlbum;
                        x_2.g(albumBean4);
                        Asserts.deleteMedia(this$02, albumBean4.getFile().getAbsolutePath(), null);
                    }
                }
                return;
            default:
                CameraActivity this$03 = (CameraActivity) this$0;
                x_2.j(this$03, "this$0");
                this$03.finish();
                return;
        }
    }
}
