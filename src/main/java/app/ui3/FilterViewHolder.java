/*
 * Caches a filter row's title and image views in the row's tag.
 */
package app.ui3;

import android.widget.ImageView;
import android.widget.TextView;

public final class FilterViewHolder {
   public TextView title;
   public ImageView image;
}
