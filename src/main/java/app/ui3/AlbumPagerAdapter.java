/*
 * ViewPager adapter that shows one page per album entry. Each page loads the entry's file with
 * Glide, shows the play button only for videos, and wires both views to AlbumClickListener. That
 * listener reads this adapter's albums and presenter back when clicked. A null album list gives
 * zero pages.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.AlbumBean;
import com.norrotro.honji.view.CustomImageButton;
import com.norrotro.honji.view.PhotoView;

import java.io.File;
import java.util.ArrayList;

public final class AlbumPagerAdapter extends PagerAdapter {
    
    public ArrayList albums;
    public app.listeners.AlbumShowRef presenter;

    @Override
    public final int getCount() {
        ArrayList albums = this.albums;

        if (albums != null) {
            return albums.size();
        }
        return 0;
    }


    @Override
    public final Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // The page is inflated with no parent and then added to the container by hand, and
        // destroyItem removes it the same way. The returned view doubles as the page key compared
        // in isViewFromObject.
        View view = inflater.inflate(R.layout.item_album_show, null);
        


        PhotoView imageView = (PhotoView) view.findViewById(R.id.image_iv);
        View button = (CustomImageButton) view.findViewById(R.id.video_play_btn);
        AlbumBean album =(AlbumBean) this.albums.get(position) ;

        RequestManager requestManager = Glide.with(container.getContext());

        File file = album.getFile();

        // Requests a 1280 by 1280 pixel target size from Glide instead of sizing from the view.
        requestManager.load(file).override(1280, 1280).into(imageView);

         if (album.getMediaType() == AlbumBean.MediaType.VIDEO) {

            button.setVisibility(View.VISIBLE);
            // Videos get the play button with zoom off, and photos get the reverse.
            imageView.zoomEnabled = false;

        } else {

            button.setVisibility(View.GONE);
            imageView.zoomEnabled = true;
        }

        imageView.setOnClickListener(new AlbumClickListener(position, 0, this));

        button.setOnClickListener(new AlbumClickListener(position, 1, this));

        container.addView(view);

        return view;
        
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so every page is recreated after notifyDataSetChanged.
        return -2;
    }
}
