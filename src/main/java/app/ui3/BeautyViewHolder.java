/*
 * Caches a beauty row's title, image and dot views in the row's tag.
 */
package app.ui3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class BeautyViewHolder {
   public TextView title;
   public ImageView image;
   public View dot;
}
