/*
 * Pages through a prebuilt list of ImageViews, giving the view at each position its image from
 * imageResIds when the pager creates that page.
 */
package app.ui3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public final class ImagePagerAdapter extends PagerAdapter {
   public int[] imageResIds;
   public ArrayList views;

   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) views.get(position));
   }

   @Override
   public int getCount() {
      // The count comes from views, so imageResIds must hold at least as many entries or
      // instantiateItem throws.
      return views.size();
   }

   @Override
   public boolean isViewFromObject(View view, Object object) {
      // Identity comparison works because instantiateItem returns the view itself as the page key.
      return view == object;
   }

   @Override
   public Object instantiateItem(ViewGroup container, int position) {
      ImageView imageView = (ImageView) views.get(position);
      imageView.setImageResource(imageResIds[position]);
      container.addView(imageView);
      return imageView;
   }
}
