/*
 * Inflates the layout into a one-field Binding and gives each of six views a
 * VideoHelpClickListener whose index is that view's slot in the ids array.
 */
package com.norrotro.honji.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.norrotro.honji.gimbal.R;

import app.listeners.VideoHelpClickListener;
import base.BaseActivity;

/** All highlight-moment help videos; each row opens its video, the back button closes. */
public class HighlightMomentMoreActivity extends BaseActivity {

    /** Views of activity_highlight_moment_more. */
    public static final class Binding {
        public final LinearLayout root;

        Binding(LinearLayout root) {
            this.root = root;
        }

        public LinearLayout getRoot() {
            return root;
        }
    }

    public Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new Binding((LinearLayout) getLayoutInflater().inflate(R.layout.activity_highlight_moment_more, null, false));
        setContentView(binding.getRoot());
        // Listener indices: 0 P01, 1 L18s, 2 back, 3 M01, 4 Q18, 5 L19.
        int[] ids = {R.id.tv_p01, R.id.tv_l18s, R.id.btn_back, R.id.tv_m01, R.id.tv_q18, R.id.tv_l19};
        // Array order is the index contract: moving an id changes which action its view triggers.
        // Every id must exist in the layout, since a null view would throw at setOnClickListener.
        for (int i = 0; i < ids.length; i++) {
            View view = binding.getRoot().findViewById(ids[i]);
            view.setOnClickListener(new VideoHelpClickListener(this, i));
        }
    }
}
