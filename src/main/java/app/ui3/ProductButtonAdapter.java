/*
 * Lists ProductionEntity names as buttons in a RecyclerView and highlights the one at
 * selectedPosition. Each bind sets colours and background for both states, since holders are
 * recycled, and attaches a ProductionClickListener built with the row's position and entity. The
 * listener field is public and set from outside.
 */
package app.ui3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ProductTeachingCallback;

import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.ProductType;
import com.norrotro.honji.model.ProductionEntity;

import java.util.ArrayList;


public final class ProductButtonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public final Context context;
   public ProductTeachingCallback listener;
   public final ArrayList data;
   public int selectedPosition;


   public ProductButtonAdapter(Context context, ArrayList data) {
      this.context = context;
      this.data = data;
      // -1 matches no row, so no button starts highlighted.
      this.selectedPosition = -1;
      ProductType type = ProductType.THREE_AXIS;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ButtonViewHolder buttonViewHolder = (ButtonViewHolder) holder;
      ProductionEntity productionEntity = (ProductionEntity) this.data.get(position);
      String name = productionEntity.getProductionName();
      Button button = buttonViewHolder.button;
      button.setText(name);
      // Selected: white text on the blue background; others: black text on the gray background. A
      // change to selectedPosition shows only after the affected rows are rebound.
      if (this.selectedPosition == position) {
         button.setTextColor(com.google.android.gms.internal.cast.x_2.w(R.color.white));
         button.setBackgroundResource(R.drawable.blue_button_bg);
      } else {
         button.setTextColor(com.google.android.gms.internal.cast.x_2.w(R.color.black));
         button.setBackgroundResource(R.drawable.gray_button_bg);
      }

      // Uses ProductionClickListener in mode 1, the same class MixedItemAdapter uses with mode 0.
      button.setOnClickListener(new ProductionClickListener(this, position, productionEntity, 1));
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_select_product_button, parent, false);
      ButtonViewHolder buttonViewHolder = new ButtonViewHolder(itemView);
      buttonViewHolder.button = (Button) itemView.findViewById(R.id.btn_device_name);
      return buttonViewHolder;
   }

   @Override
   public int getItemCount() {
      return this.data.size();
   }
}
