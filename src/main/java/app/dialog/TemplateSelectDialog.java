/*
 * Shows a full-screen popup that lists video templates and previews the chosen one. The
 * constructor inflates the layout, checks that each required view exists, connects the
 * RecyclerView to a MixedItemAdapter whose tag points back to this dialog, and then calls
 * initTemplateData. That method builds the list from stored remote templates plus built-in ones
 * and selects the first entry. The adapter reaches showTemplate through its tag as a
 * TemplateSelectListener; showTemplate records selectedTemplate and loads that template's video
 * into the preview. showPopup puts the popup on screen.
 */
package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.camera.CallbackHelper;
import app.listeners.GlobalLayoutListener;
import app.listeners.PreparedListener;
import app.ui3.MixedItemAdapter;
import app.ui3.TemplateSelectListener;
import appcompat.PreferenceStore;
import com.google.gson.Gson;
import transition2.TransitionType;
import ui.binding.TemplateDialogBinding;

import com.google.android.gms.internal.cast.x_2;
import com.google.android.gms.internal.cast.y_2;
import com.google.android.material.card.MaterialCardView;
import com.norrotro.honji.MyApplication;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.RemoteTemplateBean;
import com.norrotro.honji.model.TemplateBean;
import com.norrotro.honji.remote.model.ScriptListV2Bean;
import com.norrotro.honji.view.CustomImageButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 模板选择对话框
 */
public final class TemplateSelectDialog implements TemplateSelectListener {

    public final TemplateDialogBinding binding;
    /**
     * Sized to match the parent in both directions and created with focusable set to false.
     */
    public final PopupWindow popup;
    public final MixedItemAdapter adapter;
    public boolean autoPlay = true;
    /**
     * Last template passed to showTemplate; the constructor already sets it to the list's first
     * entry through initTemplateData.
     */
    public TemplateBean selectedTemplate;
    public DialogHost callback;

    public TemplateSelectDialog(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_template_select_type, null, false);
        // Holds the id of the lookup in progress, so after a break the exception can name the view
        // that was missing.
        int id;
        // 逐个查找布局中的控件，缺少任何一个都抛出异常
        missingId:
        {
            id = R.id.btn_album;
            TextView btnAlbum = ViewBindings.findChildViewById(root, id);
            if (btnAlbum == null) {
                break missingId;
            }
            id = R.id.btn_close;
            CustomImageButton btnClose = ViewBindings.findChildViewById(root, id);
            if (btnClose == null) {
                break missingId;
            }
            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(root, id);
            if (btnConfirm == null) {
                break missingId;
            }
            id = R.id.btn_network_template;
            TextView btnNetworkTemplate = ViewBindings.findChildViewById(root, id);
            if (btnNetworkTemplate == null) {
                break missingId;
            }
            id = R.id.btn_voice;
            TextView btnVoice = ViewBindings.findChildViewById(root, id);
            if (btnVoice == null) {
                break missingId;
            }
            id = R.id.content_rv;
            RecyclerView contentRv = ViewBindings.findChildViewById(root, id);
            if (contentRv == null) {
                break missingId;
            }
            // This view and videoBgView must be present in the layout, though neither is handed to
            // the binding.
            id = R.id.cv_video_view;
            MaterialCardView cvVideoView = ViewBindings.findChildViewById(root, id);
            if (cvVideoView == null) {
                break missingId;
            }
            id = R.id.template_library_tip_arrow_iv;
            ImageView templateLibraryTipArrowIv = ViewBindings.findChildViewById(root, id);
            if (templateLibraryTipArrowIv == null) {
                break missingId;
            }
            id = R.id.tv_template_library_tip;
            TextView tvTemplateLibraryTip = ViewBindings.findChildViewById(root, id);
            if (tvTemplateLibraryTip == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(root, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.video_bg_view;
            View videoBgView = ViewBindings.findChildViewById(root, id);
            if (videoBgView == null) {
                break missingId;
            }
            id = R.id.video_view;
            VideoView videoView = ViewBindings.findChildViewById(root, id);
            if (videoView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so the layout's root element must be one or a
            // ClassCastException follows.
            ConstraintLayout inflate = (ConstraintLayout) root;
            binding = new TemplateDialogBinding(inflate, btnAlbum, btnClose, btnConfirm, btnNetworkTemplate,
                    btnVoice, contentRv, templateLibraryTipArrowIv, tvTemplateLibraryTip, tvTitle, videoView);
            popup = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
            contentRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            adapter = new MixedItemAdapter(context);
            // The tag must be set before initTemplateData runs, because that method casts tag to
            // TemplateSelectListener and calls showTemplate on it.
            adapter.tag = this;
            contentRv.setAdapter(adapter);
            // 模板库提示开关首次使用时从配置中读取
            PreferenceStore store = PreferenceStore.getInstance();
            // The flag is cached as a Boolean in PreferenceStore and read from SharedPreferences
            // only while still null, defaulting to true, so a fresh install shows the tip arrow
            // and text.
            if ((Boolean) store.templateLibraryTip == null) {
                store.templateLibraryTip = ((SharedPreferences) store.preferences)
                        .getBoolean("template_library_tip", true);
            }
            if ((Boolean) store.templateLibraryTip) {
                templateLibraryTipArrowIv.setVisibility(View.VISIBLE);
                tvTemplateLibraryTip.setVisibility(View.VISIBLE);
            } else {
                templateLibraryTipArrowIv.setVisibility(View.GONE);
                tvTemplateLibraryTip.setVisibility(View.GONE);
            }
            // 加载模板
            initTemplateData();
            // 监听事件
            btnConfirm.setOnClickListener(new TemplateClickListener(this, 0));
            videoView.setOnCompletionListener(new PlaybackCompletionListener(0));
            btnClose.setOnClickListener(new TemplateClickListener(this, 1));
            btnNetworkTemplate.setOnClickListener(new ControlClickListener(this, 0));
            btnVoice.setOnClickListener(new ControlClickListener(this, 1));
            btnAlbum.setOnClickListener(new ControlClickListener(this, 2));
            btnNetworkTemplate.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(4, this));
            return;
        }
        // Reached only through a break above; the message carries the full resource name of the id
        // that was not found.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    /**
     * Rebuilds the adapter's list in a fixed order: remote templates in reverse of query order,
     * then the jump template unless the device is three-axis, then the inception template. For
     * example, with stored rows A then B on a device that is not three-axis, the list becomes B,
     * A, jump, inception. The inception entry is always added, so the list is never empty and the
     * first-item selection at the end always finds an item.
     */
    public final void initTemplateData() {
        List<TemplateBean> items = new ArrayList<>();
        // 远程模板倒序加入列表
        {
            CallbackHelper.getInstance();
            // All RemoteTemplateBean rows are read, and Collections.reverse flips the returned
            // list in place before conversion.
            List<RemoteTemplateBean> list = CallbackHelper.liteOrm.query(RemoteTemplateBean.class);
            Collections.reverse(list);
            Gson parser = new Gson();
            for (RemoteTemplateBean next : list) {
                TemplateBean template = new TemplateBean();
                // Only remote templates set filter merge and carry a thumbnail URL and filter
                // config path; the built-in ones below set none of these.
                template.setFilterMerge(true);
                template.setTitle(y_2.o(next.getTitle()));
                template.setVideoPath(next.getVideoPath());
                template.setMusicPath(next.getMusicPath());
                template.setFilterPath(next.getConfigPath());
                template.setThumbnailUrl(next.getThumbnail());
                // The scriptsV2 JSON holds the shot, transition and filter lists; each output
                // array is sized to its source list and filled index by index.
                ScriptListV2Bean clips = parser.fromJson(next.getScriptsV2(),
                        ScriptListV2Bean.class);
                TemplateBean.CutBean[] cutBeans = new TemplateBean.CutBean[clips.getShots().size()];
                for (int i = 0; i < clips.getShots().size(); i++) {
                    ScriptListV2Bean.Shot mMedia = clips.getShots().get(i);
                    // Each shot becomes a CutBean built from its duration, plus the gimbal
                    // position before shooting and the gimbal move.
                    TemplateBean.CutBean cutBean = new TemplateBean.CutBean(mMedia.getDuration());
                    cutBean.setGimbalBeforeShootPos(mMedia.getGimbalBeforePos());
                    cutBean.setGimbalMove(mMedia.getGimbalMove());
                    cutBeans[i] = cutBean;
                }
                template.setCutList(cutBeans);
                TemplateBean.TransitionBean[] transitionBeans = new TemplateBean.TransitionBean[clips.getTransitions().size()];
                for (int i = 0; i < clips.getTransitions().size(); i++) {
                    ScriptListV2Bean.Transition mMedia = clips.getTransitions().get(i);
                    TemplateBean.TransitionBean transitionBean = new TemplateBean.TransitionBean();
                    transitionBean.setDuration(mMedia.getDuration());
                    // The stored type code is matched by linear search against each
                    // TransitionType's code; a code that no constant carries leaves the type as
                    // TransitionType.NULL.
                    int index = mMedia.getType();
                    TransitionType type = TransitionType.NULL;
                    TransitionType[] types = TransitionType.values();
                    for (TransitionType value : types) {
                        if (value.code == index) {
                            type = value;
                            break;
                        }
                    }
                    transitionBean.setType(type);
                    transitionBeans[i] = transitionBean;
                }
                template.setTransitionList(transitionBeans);
                TemplateBean.FilterBean[] filterBeans = new TemplateBean.FilterBean[clips.getFilters().size()];
                for (int i = 0; i < clips.getFilters().size(); i++) {
                    ScriptListV2Bean.Filter mMedia = clips.getFilters().get(i);
                    TemplateBean.FilterBean filterBean = new TemplateBean.FilterBean();
                    filterBean.setType(mMedia.getType());
                    filterBean.setDuration(mMedia.getDuration());
                    filterBean.setStartTime(mMedia.getStartTime());
                    filterBeans[i] = filterBean;
                }
                template.setFilterList(filterBeans);
                items.add(template);
            }
        }
        // 三轴云台不显示跳跃模板
        if (!MyApplication.deviceType.isThreePTZ()) {
            // 内置模板：跳跃盗梦
            TemplateBean jumpTemplate = new TemplateBean();
            jumpTemplate.setTitle(x_2.D(R.string.template_跳跃盗梦));
            // Each built-in template has a single cut of 14000, and both use the same
            // inception.mp3 from the app's external template folder.
            jumpTemplate.setCutList(new TemplateBean.CutBean[]{
                    new TemplateBean.CutBean(14000)
            });
            jumpTemplate.setMusicPath(new File(y_2.a.getApplicationContext().getExternalFilesDir("template"), "inception.mp3").getAbsolutePath());
            jumpTemplate.setVideoPath(new File(y_2.a.getApplicationContext().getExternalFilesDir("template"), "jump.mp4").getAbsolutePath());
            items.add(jumpTemplate);
        }
        // 内置模板：盗梦空间
        {
            TemplateBean inceptionTemplate = new TemplateBean();
            inceptionTemplate.setTitle(x_2.D(R.string.template_盗梦空间));
            inceptionTemplate.setCutList(new TemplateBean.CutBean[]{
                    new TemplateBean.CutBean(14000)
            });
            inceptionTemplate.setMusicPath(new File(y_2.a.getApplicationContext().getExternalFilesDir("template"), "inception.mp3").getAbsolutePath());
            inceptionTemplate.setVideoPath(new File(y_2.a.getApplicationContext().getExternalFilesDir("template"), "inception.mp4").getAbsolutePath());
            items.add(inceptionTemplate);
        }
        // The new list replaces the adapter's items; the first entry is marked selected and shown
        // through the tag before notifyDataSetChanged redraws the rows.
        adapter.items = items;
        items.get(0).setSelected(true);
        ((TemplateSelectListener) adapter.tag).showTemplate(items.get(0));
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void showTemplate(TemplateBean template) {
        this.selectedTemplate = template;
        TemplateDialogBinding binding = this.binding;
        binding.titleText.setText(template.getTitle());
        binding.videoView.pause();
        binding.videoView.setVideoPath(template.getVideoPath());
        binding.videoView.setOnPreparedListener(new PreparedListener(1, this));
    }

    /**
     * Places the popup at the centre of the window that holds the given layout, with no offset.
     */
    public final void showPopup(ConstraintLayout layout) {
        popup.showAtLocation(layout, Gravity.CENTER, 0, 0);
    }
}
