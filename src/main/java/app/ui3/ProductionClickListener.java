/*
 * Handles clicks in three ways chosen by mode. Mode 0 plays the teaching video linked to a
 * product's image resource. Mode 1 selects a product button and refills the teaching activity's
 * list. Every other mode plays the video linked to the product's model code. The owner adapter is
 * cast per mode: ProductButtonAdapter for mode 1 and MixedItemAdapter for the rest. Each branch
 * first passes the adapter and the entity to x_2.j.
 */
package app.ui3;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norrotro.honji.activity.NetworkVideoPlayActivity;
import com.norrotro.honji.activity.ProductTeachingActivity;
import com.norrotro.honji.model.ProductionEntity;

import java.util.function.Supplier;

import ui.binding.BannerBinding;

public final class ProductionClickListener implements View.OnClickListener {


    public final RecyclerView.Adapter owner;

    public final ProductionEntity production;

    public final int position;
    public final int mode;


    /**
     * This constructor fixes mode 2, so its clicks always take the default branch with a
     * MixedItemAdapter owner.
     */
    public ProductionClickListener(MixedItemAdapter adapter, ProductionEntity bean, int position) {
        this.mode = 2;
        this.owner = adapter;
        this.production = bean;
        this.position = position;
    }

    public ProductionClickListener(RecyclerView.Adapter adapter, int position, ProductionEntity bean, int mode) {
        this.mode = mode;
        this.owner = adapter;
        this.position = position;
        this.production = bean;
    }


    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        ProductionEntity production = this.production;
        RecyclerView.Adapter owner = this.owner;


        switch (mode) {
            case 0:
                MixedItemAdapter adapter = (MixedItemAdapter) owner;

                com.google.android.gms.internal.cast.x_2.j(adapter, "this$0");
                com.google.android.gms.internal.cast.x_2.j(production, "$bean");
                // In this mode the adapter's tag must be an OwnerRef; a null tag makes the click
                // do nothing.
                app.home.OwnerRef ownerRef = (app.home.OwnerRef) adapter.tag;

                if (ownerRef != null) {
                    int imageRes = production.getImageRes();

                    BannerBinding bannerBinding = ownerRef.owner.binding;

                    if (bannerBinding != null) {
                        // The URL is looked up by the product's drawable id in
                        // videoUrlsByDrawableId, so an id without an entry hands null to the
                        // player.
                        NetworkVideoPlayActivity.start(bannerBinding.root.getContext(),

                                (String) teaching.video.TeachingVideoRegistry.videoUrlsByDrawableId.get(imageRes));


                    } else {
                        // With no binding set, x_2.f0 is called with "binding" and the branch then
                        // throws, so the click does not return normally.
                        com.google.android.gms.internal.cast.x_2.f0("binding");
                        throw null;
                    }
                }
                break;

            case 1:

                ProductButtonAdapter adapter2 = (ProductButtonAdapter) owner;

                com.google.android.gms.internal.cast.x_2.j(adapter2, "this$0");

                com.google.android.gms.internal.cast.x_2.j(production, "$bean");
                int i = position;

                // The selected index is stored on the adapter before the callback check, so it
                // changes even when no callback is attached.
                adapter2.selectedPosition = i;
                app.listeners.ProductTeachingCallback productTeachingCallback = adapter2.listener;

                if (productTeachingCallback != null) {
                    String productionName = production.getProductionName();

                    com.google.android.gms.internal.cast.x_2.i(productionName, "getProductionName(...)");
                    ProductTeachingActivity productTeachingActivity = productTeachingCallback.activity;
                    // The activity records the selected name and position, then its buttonAdapter
                    // is told to rebind all rows.
                    productTeachingActivity.selectedProductionName = productionName;
                    productTeachingActivity.selectedPosition = i;

                    productTeachingActivity.buttonAdapter.notifyDataSetChanged();

                    // An empty name leaves the previous list contents unchanged.
                    if (!TextUtils.isEmpty(productionName)) {
                        productTeachingActivity.shownProductions.clear();

                        // Four model names have fixed entity sets: three entities for M01 and four
                        // for each of the others. For example, Q18 shows q18Entity1 through
                        // q18Entity4. Any other name shows the single entity stored for it in
                        // productionsByName.
                        if (productionName.equals("M01")) {
                            productTeachingActivity.shownProductions.add(productTeachingActivity.m01Entity1);
                            productTeachingActivity.shownProductions.add(productTeachingActivity.m01Entity2);
                            productTeachingActivity.shownProductions.add(productTeachingActivity.m01Entity3);
                        } else if (productionName.equals("M02")) {
                            productTeachingActivity.shownProductions.add(productTeachingActivity.m02Entity1);
                            productTeachingActivity.shownProductions.add(productTeachingActivity.m02Entity2);
                            productTeachingActivity.shownProductions.add(productTeachingActivity.m02Entity3);
                            productTeachingActivity.shownProductions.add(productTeachingActivity.m02Entity4);
                        } else if (productionName.equals("M03")) {
                            productTeachingActivity.shownProductions.add(productTeachingActivity.m03Entity1);
                            productTeachingActivity.shownProductions.add(productTeachingActivity.m03Entity2);
                            productTeachingActivity.shownProductions.add(productTeachingActivity.m03Entity3);
                            productTeachingActivity.shownProductions.add(productTeachingActivity.m03Entity4);
                        } else if (productionName.equals("Q18")) {
                            productTeachingActivity.shownProductions.add(productTeachingActivity.q18Entity1);
                            productTeachingActivity.shownProductions.add(productTeachingActivity.q18Entity2);
                            productTeachingActivity.shownProductions.add(productTeachingActivity.q18Entity3);
                            productTeachingActivity.shownProductions.add(productTeachingActivity.q18Entity4);
                        } else {
                            ProductionEntity productionEntity = (ProductionEntity) productTeachingActivity.productionsByName.get(productionName);
                            productTeachingActivity.shownProductions.add(productionEntity);
                        }
                        // The list adapter is notified only after the new items are in place.
                        productTeachingActivity.listAdapter.notifyDataSetChanged();
                    }
                }
                break;

            default:
                MixedItemAdapter adapter3 = (MixedItemAdapter) owner;

                com.google.android.gms.internal.cast.x_2.j(adapter3, "this$0");

                com.google.android.gms.internal.cast.x_2.j(production, "$entity");
                // This mode reads the same tag slot as a TaggedHandler that mode 0 reads as an
                // OwnerRef, so one adapter's tag fits only one of these two modes.
                app.player.TaggedHandler taggedHandler = (app.player.TaggedHandler) adapter3.tag;

                if (taggedHandler != null) {
                    String productionName2 = production.getProductionName();
                    com.google.android.gms.internal.cast.x_2.i(productionName2, "getProductionName(...)");
                    if (!TextUtils.isEmpty(productionName2)) {
                        Supplier videoProvider = (Supplier) teaching.video.TeachingVideoRegistry.videoUrlsByModelCode.get(productionName2);
                        // Uses the supplier registered for the model code, falling back to
                        // getQ09Video when the code has none. For example, a code missing from the
                        // registry still plays that default video.
                        String videoUrl = videoProvider != null ? (String)videoProvider.get() : teaching.video.TeachingVideoRegistry.getQ09Video();
                        // The context comes from the target activity's root view, so the handler's
                        // target must be a ProductTeachingActivity.
                        Context context = ((ProductTeachingActivity) taggedHandler.target).viewBinding.rootView().getContext();

                        NetworkVideoPlayActivity.start(context, videoUrl);
                    }
                }
                break;

        }
    }
}
