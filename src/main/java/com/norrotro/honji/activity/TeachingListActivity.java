/*
 * Builds the beginner guide at run time from GUIDES. For each row it looks up the video URL that
 * TeachingVideoRegistry keeps for the row's drawable and wraps the name string and that URL in a
 * GuideEntity. It then inflates a card showing the picture and name and appends it to the ll_guide
 * container. Cards appear in array order, and each card's tap goes to MultiClickListener with that
 * card's own entity.
 */
package com.norrotro.honji.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.GuideEntity;

import app.listeners.MultiClickListener;
import base.BaseActivity;
import teaching.video.TeachingVideoRegistry;

/**
 * Beginner guide: one card per gimbal model; a tap plays that model's first teaching video
 * (MultiClickListener kind 0).
 */
public class TeachingListActivity extends BaseActivity {
    public static final int CLASS_INIT = 0;

    /** Card name and picture per model; the video is the one TeachingVideoRegistry keeps for the picture. */
    private static final int[][] GUIDES = {
            {R.string.product_m01, R.drawable.img_m01_teaching_basic_introduction},
            {R.string.product_m02, R.drawable.img_m02_teaching_01},
            {R.string.product_m03, R.drawable.img_m03_teaching_item01},
            {R.string.product_q18, R.drawable.img_q18_teaching_item01},
            {R.string.product_l19, R.drawable.img_teaching_video_l19},
            {R.string.product_l18s, R.drawable.img_teaching_video_l18s},
            {R.string.product_q09, R.drawable.img_teaching_video_q09},
            {R.string.product_l09, R.drawable.img_teaching_video_l09},
            {R.string.product_l09pro, R.drawable.img_teaching_video_l09pro},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teaching_list);
        findViewById(R.id.btn_back).setOnClickListener(view -> finish());
        LinearLayout list = findViewById(R.id.ll_guide);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int[] guide : GUIDES) {
            // The registry is keyed by the drawable id in guide[1]; a picture with no entry gives
            // a null URL through the cast.
            GuideEntity entity = new GuideEntity(guide[0], (String) TeachingVideoRegistry.videoUrlsByDrawableId.get(guide[1]));
            entity.setBackgroundRes(guide[1]);
            // Inflated with the list as parent so its layout params suit the LinearLayout, but not
            // attached until addView below.
            View card = inflater.inflate(R.layout.item_teaching_guide, list, false);
            ((ImageView) card.findViewById(R.id.iv_image)).setImageResource(entity.getBackgroundRes());
            ((TextView) card.findViewById(R.id.tv_name)).setText(entity.getNameRes());
            // A new listener per card holds that card's entity, so a tap knows which model was
            // chosen.
            card.setOnClickListener(new MultiClickListener(this, 0, entity));
            list.addView(card);
        }
    }
}
