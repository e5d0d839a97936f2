/*
 * Sets up a horizontal RecyclerView of model buttons over primaryItems and a vertical picture list
 * over shownProductions. Both lists are created empty, and nothing in onCreate fills them
 * directly. The fields hold prebuilt ProductionEntity values: button entries with image 0, and
 * picture entries with drawables named by model code plus a _2 to _4 suffix. Single-axis pictures
 * sit in productionsByName, keyed by code. One ProductTeachingCallback listens to both the buttons
 * and the type popup, and onCreate ends by choosing a first type through ClickActionListener type
 * 3 on the title view.
 */
package com.norrotro.honji.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.MyApplication;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.DeviceType;
import com.norrotro.honji.model.ProductType;
import com.norrotro.honji.model.ProductionEntity;

import java.util.ArrayList;
import java.util.HashMap;

import app.click.ClickActionListener;
import app.dialog.OptionPopup;
import app.events.ClickDispatcher;
import app.listeners.ProductTeachingCallback;
import app.player.TaggedHandler;
import app.ui3.MixedItemAdapter;
import app.ui3.ProductButtonAdapter;
import base.BaseActivity;

/**
 * Teaching videos per product. The title picks the product type (OptionPopup, then
 * ClickActionListener type 3), the button row picks the model (ProductButtonAdapter), and a tap on
 * a picture plays its video (ProductionClickListener).
 */
public class ProductTeachingActivity extends BaseActivity {
    /** Tag of the TaggedHandler that hands this activity to the picture list's clicks. */
    private static final int LIST_TAG = 30;

    /** Views of activity_product_teaching. */
    public static final class Binding {
        public final View root;
        public final View titleView;
        public final RecyclerView buttonList;
        public final RecyclerView contentList;

        /**
         * Looks the three child views up once; titleView is typed as View and cast to TextView
         * where its drawable is changed.
         */
        Binding(View root) {
            this.root = root;
            this.titleView = root.findViewById(R.id.tv_title);
            this.buttonList = root.findViewById(R.id.rv_button);
            this.contentList = root.findViewById(R.id.rv_content);
        }

        public View rootView() {
            return root;
        }
    }

    public Binding viewBinding;
    /** null until the first type is shown, so that type is always built. */
    public ProductType productType;
    /**
     * selectedProductionName, selectedPosition and secondaryItemPosition are not assigned in this
     * class and start as null, 0 and 0.
     */
    public String selectedProductionName;
    public int selectedPosition;
    public int secondaryItemPosition;
    /** The model buttons of the current type. */
    public final ArrayList<ProductionEntity> primaryItems = new ArrayList<>();
    /** The pictures of the current model. */
    public final ArrayList<ProductionEntity> shownProductions = new ArrayList<>();
    /** Single-axis models, each with one picture. */
    public final HashMap<String, ProductionEntity> productionsByName = new HashMap<>();
    public ProductButtonAdapter buttonAdapter;
    public MixedItemAdapter listAdapter;
    public OptionPopup optionPopup;

    /**
     * Button entries pass 0 as imageRes. A picture may share the code, as m01Entity1 does with
     * this one, but it is a separate object.
     */
    public final ProductionEntity threeAxisPrimary1 = production("M01", 0);
    public final ProductionEntity threeAxisPrimary2 = production("M02", 0);
    public final ProductionEntity threeAxisPrimary3 = production("M03", 0);
    /**
     * The five single-axis codes here are the five keys put into productionsByName in onCreate.
     */
    public final ProductionEntity singleAxisPrimary1 = production("L19", 0);
    public final ProductionEntity singleAxisPrimary2 = production("L18s", 0);
    public final ProductionEntity singleAxisPrimary3 = production("Q09", 0);
    public final ProductionEntity singleAxisPrimary4 = production("L09", 0);
    public final ProductionEntity singleAxisPrimary5 = production("L09pro", 0);
    public final ProductionEntity trackingPrimary = production("Q18", 0);

    // Picture names are the model codes TeachingVideoRegistry plays them by.
    public final ProductionEntity m01Entity1 = production("M01", R.drawable.img_m01_teaching_basic_introduction);
    public final ProductionEntity m01Entity2 = production("M01_2", R.drawable.img_m01_teaching_use);
    public final ProductionEntity m01Entity3 = production("M01_3", R.drawable.img_m01_teaching_fill_light);
    public final ProductionEntity m02Entity1 = production("M02", R.drawable.img_m02_teaching_01);
    public final ProductionEntity m02Entity2 = production("M02_2", R.drawable.img_m02_teaching_02);
    public final ProductionEntity m02Entity3 = production("M02_3", R.drawable.img_m02_teaching_03);
    public final ProductionEntity m02Entity4 = production("M02_4", R.drawable.img_m02_teaching_04);
    public final ProductionEntity m03Entity1 = production("M03", R.drawable.img_m03_teaching_item01);
    public final ProductionEntity m03Entity2 = production("M03_2", R.drawable.img_m03_teaching_item02);
    public final ProductionEntity m03Entity3 = production("M03_3", R.drawable.img_m03_teaching_item03);
    public final ProductionEntity m03Entity4 = production("M03_4", R.drawable.img_m03_teaching_item04);
    public final ProductionEntity q18Entity1 = production("Q18", R.drawable.img_q18_teaching_item01);
    public final ProductionEntity q18Entity2 = production("Q18_2", R.drawable.img_q18_teaching_item02);
    public final ProductionEntity q18Entity3 = production("Q18_3", R.drawable.img_q18_teaching_item03);
    public final ProductionEntity q18Entity4 = production("Q18_4", R.drawable.img_q18_teaching_item04);
    /**
     * This very object is stored under L19 in onCreate, so the field and that map entry are one
     * instance; the other four map values are built there.
     */
    public final ProductionEntity singleAxisSecondary = production("L19", R.drawable.img_teaching_video_l19);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = new Binding(getLayoutInflater().inflate(R.layout.activity_product_teaching, null, false));
        setContentView(viewBinding.rootView());
        // Filled before the first type is chosen at the end of onCreate, so all five entries exist
        // by the time that choice runs.
        productionsByName.put("L19", singleAxisSecondary);
        productionsByName.put("L18s", production("L18s", R.drawable.img_teaching_video_l18s));
        productionsByName.put("Q09", production("Q09", R.drawable.img_teaching_video_q09));
        productionsByName.put("L09", production("L09", R.drawable.img_teaching_video_l09));
        productionsByName.put("L09pro", production("L09pro", R.drawable.img_teaching_video_l09pro));

        // One callback instance serves both the button adapter and the popup, so a type pick and a
        // model pick reach the same object.
        ProductTeachingCallback callback = new ProductTeachingCallback(this);
        buttonAdapter = new ProductButtonAdapter(this, primaryItems);
        buttonAdapter.listener = callback;
        // HORIZONTAL with reverseLayout false lays the buttons out left to right.
        viewBinding.buttonList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        viewBinding.buttonList.setAdapter(buttonAdapter);
        listAdapter = new MixedItemAdapter(1, this, shownProductions);
        listAdapter.tag = new TaggedHandler(LIST_TAG, this);
        viewBinding.contentList.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.contentList.setAdapter(listAdapter);

        findViewById(R.id.btn_back).setOnClickListener(new ClickDispatcher(5, this));
        // The popup is anchored to the title, and its three options keep this order; the width
        // comes from x_2.p(160.0f), truncated to int.
        optionPopup = new OptionPopup(this, viewBinding.titleView, (int) x_2.p(160.0f),
                new int[]{R.string.三轴稳定器, R.string.单轴稳定器, R.string.跟拍稳定器});
        optionPopup.listener = callback;
        // Each tap first sets the title's right-side drawable to ic_retract, clearing the other
        // three sides with zeros, then opens the popup below the title.
        viewBinding.titleView.setOnClickListener(view -> {
            ((TextView) viewBinding.titleView).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_retract, 0);
            optionPopup.popup.showAsDropDown(viewBinding.titleView);
        });

        // The connected gimbal's type is shown first; three-axis when none is connected.
        int firstType = R.string.三轴稳定器;
        // deviceType is read only while connected: Q18 starts on the popup's third option,
        // GIMBAL_AI on its second, and any other connected type on the first.
        if (MyApplication.bluetoothConnected) {
            if (MyApplication.deviceType == DeviceType.Q18) {
                firstType = R.string.跟拍稳定器;
            } else if (MyApplication.deviceType == DeviceType.GIMBAL_AI) {
                firstType = R.string.单轴稳定器;
            }
        }
        // Calling onClick directly runs the same pick path a later choice would take. It comes
        // last because it is handed optionPopup, which is built above.
        new ClickActionListener(firstType, 3, optionPopup).onClick(viewBinding.titleView);
    }

    /**
     * Static and free of activity state, so the field initializers above can call it while the
     * object is still being constructed, before onCreate runs.
     */
    private static ProductionEntity production(String name, int imageRes) {
        ProductionEntity entity = new ProductionEntity();
        entity.setProductionName(name);
        entity.setImageRes(imageRes);
        return entity;
    }
}
