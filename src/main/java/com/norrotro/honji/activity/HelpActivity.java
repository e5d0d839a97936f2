/*
 * Fills a vertical RecyclerView with three fixed help entries, each built by entity from drawable
 * and string resource ids and shown through LogItemAdapter. The back button and the title share
 * HelpClickListener, told apart by indices 0 and 1. lastClickTime and clickCount are public and
 * start at 0, as nothing in this class assigns them.
 */
package com.norrotro.honji.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.HelpEntity;

import java.util.ArrayList;

import app.listeners.HelpClickListener;
import base.BaseActivity;
import log.LogItemAdapter;

/**
 * Help for connecting a gimbal, opened from the search screen. Five quick taps on the title open
 * the log list (HelpClickListener 1).
 */
public class HelpActivity extends BaseActivity {
    public long lastClickTime;
    public int clickCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        findViewById(R.id.btn_back).setOnClickListener(new HelpClickListener(this, 0));
        findViewById(R.id.tv_title).setOnClickListener(new HelpClickListener(this, 1));
        ArrayList<HelpEntity> entities = new ArrayList<>();
        entities.add(entity(R.drawable.ic_gimbal_connected, R.string.help_connect_title, R.string.help_connect_message, 0));
        // Only this entry carries a warning; the other two pass 0 for none.
        entities.add(entity(R.drawable.ic_gimbal_disconnect, R.string.help_not_found_title, R.string.help_not_found_message, R.string.help_not_found_warn));
        entities.add(entity(R.drawable.dlg_error, R.string.help_failed_title, R.string.help_failed_message, 0));
        RecyclerView list = findViewById(R.id.rv_help);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new LogItemAdapter(this, entities));
    }

    private HelpEntity entity(int img, int title, int message, int warn) {
        HelpEntity entity = new HelpEntity();
        entity.setImg(img);
        entity.setTitle(getString(title));
        entity.setMessage(getString(message));
        // 0 is never a valid resource id and getString(0) would throw Resources.NotFoundException,
        // so 0 stands for no warning and leaves the field null.
        entity.setWarn(warn == 0 ? null : getString(warn));
        return entity;
    }
}
