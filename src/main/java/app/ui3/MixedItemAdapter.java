/*
 * Drives a RecyclerView in one of three layouts picked by mode: production entries with image and
 * name (0), production entries as image only (1), or templates with thumbnail, name and dimming
 * when unselected (any other value). mode is final, so onCreateViewHolder, onBindViewHolder and
 * getItemCount always branch on it the same way and ignore the view type. Taps go to
 * ProductionClickListener for productions and to MultiClickListener for templates.
 */
package app.ui3;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.MultiClickListener;

import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.ProductionEntity;
import com.norrotro.honji.model.TemplateBean;

import java.util.ArrayList;
import java.util.List;


public final class MixedItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * 0 and 1 expect ProductionEntity items; any other value expects TemplateBean items.
    */
   public final int mode;
   public List items;
   public Object tag;
   public final Context context;

   /**
    * The list is stored as given; callers that change it must notify the adapter.
    */
   public MixedItemAdapter(int mode, Context context, ArrayList items) {
      this.mode = mode;
      this.context = context;
      this.items = items;
   }

   /**
    * Template mode with an empty list; items is public, so callers fill or replace it later.
    */
   public MixedItemAdapter(Context context) {
      this.mode = 2;
      this.items = new ArrayList();
      this.context = context;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The holder must be the type onCreateViewHolder created for the same mode. A mismatch throws
      // ClassCastException.
      switch (mode) {
         case 0: {
            AlbumViewHolder albumHolder = (AlbumViewHolder) holder;
            // Modes 0 and 1 cast items to ArrayList, so a list put into the public field must also
            // be an ArrayList.
            ProductionEntity entity = (ProductionEntity) ((ArrayList) items).get(position);
            int imageRes = entity.getImageRes();
            ImageView imageView = albumHolder.imageView;
            imageView.setImageResource(imageRes);
            String productionName = entity.getProductionName();
            albumHolder.titleView.setText(productionName);
            // The position is fixed at bind time, so if rows move without a rebind the listener
            // keeps the old index.
            imageView.setOnClickListener(new ProductionClickListener(this, position, entity, 0));
            break;
         }
         case 1: {
            ImageViewHolder imageHolder = (ImageViewHolder) holder;
            ProductionEntity entity = (ProductionEntity) ((ArrayList) items).get(position);
            int imageRes = entity.getImageRes();
            ImageView image = imageHolder.image;
            image.setImageResource(imageRes);
            image.setOnClickListener(new ProductionClickListener(this, entity, position));
            break;
         }
         default: {
            TemplateViewHolder templateHolder = (TemplateViewHolder) holder;
            TemplateBean bean = (TemplateBean) this.items.get(position);
            // TextUtils.isEmpty treats both null and "" as empty, so a template without a
            // thumbnail URL shows an image loaded from its video path instead.
            if (TextUtils.isEmpty(bean.getThumbnailUrl())) {
               com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this.context);
               String videoPath = bean.getVideoPath();
               requestManager.load(videoPath).centerCrop().into(templateHolder.thumbnail);
            } else {
               com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this.context);
               String thumbnailUrl = bean.getThumbnailUrl();
               requestManager.load(thumbnailUrl).centerCrop().into(templateHolder.thumbnail);
            }

            templateHolder.name.setText(bean.getTitle());
            boolean selected = bean.isSelected();
            ImageView thumbnail = templateHolder.thumbnail;
            if (selected) {
               thumbnail.clearColorFilter();
            } else {
               // Unselected templates are dimmed with translucent black; selected ones clear the
               // filter, which also resets recycled views.
               thumbnail.setColorFilter(Color.parseColor("#70000000"));
            }

            thumbnail.setOnClickListener(new MultiClickListener(this, 1, bean));
         }
      }

   }

   @Override
   public int getItemCount() {
      int count;
      switch (mode) {
         case 0:
            count = ((ArrayList) items).size();
            break;
         case 1:
            count = ((ArrayList) items).size();
            break;
         default:
            // Every branch returns the list size; modes 0 and 1 go through the same ArrayList cast
            // as binding.
            count = this.items.size();
      }

      return count;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // The layout depends only on mode, because this adapter reports the default view type for
      // every row.
      switch (mode) {
         case 0: {
            View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_production, parent, false);
            AlbumViewHolder albumHolder = new AlbumViewHolder(itemView);
            albumHolder.imageView = (ImageView) itemView.findViewById(R.id.iv_product);
            albumHolder.titleView = (TextView) itemView.findViewById(R.id.tv_type_name);
            return albumHolder;
         }
         case 1: {
            View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_select_product_content, parent, false);
            ImageViewHolder imageHolder = new ImageViewHolder(itemView);
            imageHolder.image = (ImageView) itemView.findViewById(R.id.image_view);
            return imageHolder;
         }
         default: {
            View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_template, parent, false);
            TemplateViewHolder templateHolder = new TemplateViewHolder(itemView);
            templateHolder.thumbnail = (ImageView) itemView.findViewById(R.id.image_view);
            templateHolder.name = (TextView) itemView.findViewById(R.id.tv_name);
            return templateHolder;
         }
      }
   }
}
