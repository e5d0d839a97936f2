/*
 * Builds one of two side popups for camera effects: mode 1 inflates a filter list of thirteen
 * FilterBean rows, and any other mode inflates a beauty list of six BeautyEntity rows with a seek
 * bar. The constructor resolves each required child view, packs them into a holder kept in views,
 * fills items, attaches the matching adapter and wires listeners that call back into this dialog.
 * showPopup then shows the PopupWindow inherited from BaseDialog at the start or end edge next to
 * a button, and setRotation later rebinds the rows for a new orientation. Both methods switch on
 * mode 0 versus everything else, so views, items and adapter must hold the types built for that
 * mode.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.BeautyEntity;
import com.norrotro.honji.model.BeautyType;
import com.norrotro.honji.model.BeautyValueEntity;
import com.norrotro.honji.model.FilterBean;
import com.norrotro.honji.model.FilterType;
import com.norrotro.honji.view.CustomImageButton;

import app.binding.ConfirmDeleteBinding;
import app.camera.CameraUiListener;
import app.ui3.BeautyAdapter;
import app.ui3.FilterAdapter;
import androidx.viewbinding.ViewBindings;
import app.base.BaseDialog;
import appcompat.BeautyDialogViews;
import appcompat.ItemClickHandler;

import java.util.ArrayList;

public final class CameraEffectDialog extends BaseDialog {

    /**
     * BeautyDialogViews in beauty mode and ConfirmDeleteBinding in filter mode, so every read
     * casts to the type for the current mode.
     */
    public final Object views;
    /**
     * BeautyEntity rows in beauty mode and FilterBean rows in filter mode, kept in the order the
     * constructor adds them, which is the adapter's index order.
     */
    public final ArrayList items;
    /**
     * BeautyAdapter or FilterAdapter to match mode, and its orientation and animate flags are set
     * before each notifyDataSetChanged in setRotation and showPopup.
     */
    public final ArrayAdapter adapter;
    /**
     * Not assigned anywhere in this class.
     */
    public CameraUiListener callback;
    /**
     * The constructor builds the filter panel only for 1, while setRotation and showPopup take the
     * beauty path only for 0.
     */
    public final int mode;
    /**
     * Starts as a new BeautyValueEntity in beauty mode and as FilterType.NONE in filter mode.
     */
    public Object selected;

    public CameraEffectDialog(Context context, int mode) {
        this.mode = mode;
        if (mode != 1) {
            this.items = new ArrayList();
            this.selected = new BeautyValueEntity();
            // Inflated with no parent and not attached, so the root becomes the popup's content
            // view rather than joining another hierarchy.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_camera_beauty, null, false);
            // id always names the lookup being tried, so the exception at the end names the first
            // missing view. It starts at lv_content because nothing reassigns it before that
            // lookup.
            int id = R.id.lv_content;
            CustomImageButton btn_dismiss = (CustomImageButton) ViewBindings.findChildViewById(view, R.id.btn_dismiss);
            if (btn_dismiss != null) {
                CustomImageButton btn_dismiss_template = (CustomImageButton) ViewBindings.findChildViewById(view, R.id.btn_dismiss_template);
                if (btn_dismiss_template != null) {
                    // The inflated root is a LinearLayout and is passed twice, as the holder's
                    // root and as its layout, so the view that showPopup reorders and restyles is
                    // the same view the popup shows.
                    LinearLayout root = (LinearLayout) view;
                    ListView lv_content = (ListView) ViewBindings.findChildViewById(view, R.id.lv_content);
                    if (lv_content != null) {
                        id = R.id.seekBar;
                        SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(view, R.id.seekBar);
                        if (seekBar != null) {
                            BeautyDialogViews views = new BeautyDialogViews(root,
                                    btn_dismiss,
                                    btn_dismiss_template,
                                    root,
                                    lv_content,
                                    seekBar, 6);
                            this.views = views;
                            // Width -2 is WRAP_CONTENT and height -1 is MATCH_PARENT, and the last
                            // argument true already makes the window focusable before setFocusable
                            // repeats it.
                            PopupWindow popup = new PopupWindow((LinearLayout) views.root, -2, -1, true);
                            this.popupWindow = popup;

                            popup.setFocusable(true);
                            popup.setOutsideTouchable(true);

                            // Row order here is the adapter index: eyes 0, small face 1, buffing
                            // 2, whitening 3, auto 4, none 5.
                            BeautyEntity beauty_eyes = new BeautyEntity();
                            beauty_eyes.setImg(R.drawable.ic_c_beauty_eyes);
                            beauty_eyes.setBeautyType(BeautyType.EYES);
                            beauty_eyes.setTitleTextResId(R.string.大眼);
                            items.add(beauty_eyes);

                            BeautyEntity small_face = new BeautyEntity();
                            small_face.setImg(R.drawable.ic_c_beauty_small_face);
                            small_face.setBeautyType(BeautyType.SMALL_FACE);
                            small_face.setTitleTextResId(R.string.瘦脸);
                            items.add(small_face);

                            BeautyEntity buffing = new BeautyEntity();
                            buffing.setImg(R.drawable.ic_c_beauty_buffing);
                            buffing.setBeautyType(BeautyType.BUFFING);
                            buffing.setTitleTextResId(R.string.磨皮);
                            items.add(buffing);

                            BeautyEntity whitening = new BeautyEntity();
                            whitening.setImg(R.drawable.ic_c_beauty_whitening);
                            whitening.setBeautyType(BeautyType.WHITENING);
                            whitening.setTitleTextResId(R.string.美白);
                            items.add(whitening);

                            BeautyEntity auto = new BeautyEntity();
                            auto.setImg(R.drawable.ic_c_beauty_auto);
                            auto.setBeautyType(BeautyType.AUTO);
                            auto.setTitleTextResId(R.string.一键);
                            items.add(auto);

                            BeautyEntity none = new BeautyEntity();
                            none.setImg(R.drawable.ic_c_beauty_none);
                            none.setBeautyType(BeautyType.NONE);
                            none.setTitleTextResId(R.string.无);
                            items.add(none);

                            BeautyAdapter adapter = new BeautyAdapter(context, R.layout.item_camera_beauty, items);
                            // Orientation stays 0 until showPopup or setRotation passes the real
                            // one.
                            adapter.orientation = 0;
                            // With six rows this is index 5, the BeautyType.NONE row.
                            adapter.selectedPosition = items.size() - 1;
                            this.adapter = adapter;
                            ((ListView) views.listView).setAdapter(adapter);
                            x_2.W(false, (SeekBar) views.seekBar);

                            ((ListView) views.listView).setOnItemClickListener(new ItemClickHandler(2, this));
                            ((SeekBar) views.seekBar).setOnSeekBarChangeListener(new BeautySeekBarListener(this));
                            ((CustomImageButton) views.dismissButton).setOnClickListener(new PanelClickListener(this, 0));
                            ((CustomImageButton) views.dismissTemplateButton).setOnClickListener(new PanelClickListener(this, 1));
                            // Success exits here. Any failed lookup falls through the nested
                            // checks to the throw, with id naming the missing view.
                            return;
                        }
                    }
                } else {
                    id = R.id.btn_dismiss_template;
                }
            } else {
                id = R.id.btn_dismiss;
            }
            // Example: if lv_content is absent, id still holds its first value, so the message
            // carries that resource's full name.
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            // The filter panel has no seek bar, so the lookup chain is btn_dismiss, then
            // btn_dismiss_template, then lv_content, and each failure leaves id on that view.
            this.items = new ArrayList();
            this.selected = FilterType.NONE;

            View view = LayoutInflater.from(context).inflate(R.layout.dialog_camera_filter, null, false);
            int id = R.id.lv_content;
            CustomImageButton btn_dismiss = (CustomImageButton) ViewBindings.findChildViewById(view, R.id.btn_dismiss);
            if (btn_dismiss != null) {
                CustomImageButton btn_dismiss_template = (CustomImageButton) ViewBindings.findChildViewById(view, R.id.btn_dismiss_template);
                if (btn_dismiss_template != null) {
                    LinearLayout linearLayout = (LinearLayout) view;
                    ListView listView = (ListView) ViewBindings.findChildViewById(view, R.id.lv_content);
                    if (listView != null) {
                        // The LinearLayout root fills both the root and contentLayout slots, so
                        // restyling contentLayout in showPopup changes the view the popup shows.
                        ConfirmDeleteBinding binding = new ConfirmDeleteBinding(linearLayout, 
                                btn_dismiss, 
                                btn_dismiss_template, 
                                linearLayout, 
                                listView, 11);
                        this.views = binding;
                        // Height -1 is MATCH_PARENT, and focusable is passed here and set again
                        // just below.
                        PopupWindow popup = new PopupWindow((LinearLayout) binding.root,
                                (int) x_2.p(135.0f), -1, true);
                        this.popupWindow = popup;

                        popup.setFocusable(true);
                        popup.setOutsideTouchable(true);

                        // Thirteen filters in display order, with FilterType.NONE added last at
                        // index 12.
                        FilterBean maibu = new FilterBean();
                        maibu.setTitle(R.string.变焦);
                        maibu.setImg(R.mipmap.ic_c_filter_zoom);
                        maibu.setFilterType(FilterType.ZOOM_BLUR);
                        items.add(maibu);

                        FilterBean movies = new FilterBean();
                        movies.setTitle(R.string.电影);
                        movies.setImg(R.mipmap.ic_c_filter_movies);
                        movies.setFilterType(FilterType.VIGNETTE);
                        items.add(movies);

                        FilterBean playbill = new FilterBean();
                        playbill.setTitle(R.string.海报);
                        playbill.setImg(R.mipmap.ic_c_filter_playbill);
                        playbill.setFilterType(FilterType.POSTERIZE);
                        items.add(playbill);

                        FilterBean sketch = new FilterBean();
                        sketch.setTitle(R.string.素描);
                        sketch.setImg(R.mipmap.ic_c_filter_sketch);
                        sketch.setFilterType(FilterType.THRESHOLD_EDGE_DETECTION);
                        items.add(sketch);

                        FilterBean bw = new FilterBean();
                        bw.setTitle(R.string.黑白);
                        bw.setImg(R.mipmap.ic_c_filter_bw);
                        bw.setFilterType(FilterType.GRAYSCALE);
                        items.add(bw);

                        FilterBean invert = new FilterBean();
                        invert.setTitle(R.string.反转);
                        invert.setImg(R.mipmap.ic_c_filter_invert);
                        invert.setFilterType(FilterType.INVERT);
                        items.add(invert);

                        FilterBean summer = new FilterBean();
                        summer.setTitle(R.string.夏天);
                        summer.setImg(R.mipmap.ic_c_filter_summer);
                        summer.setFilterType(FilterType.SUMMER);
                        items.add(summer);

                        FilterBean blue = new FilterBean();
                        blue.setTitle(R.string.蓝灰);
                        blue.setImg(R.mipmap.ic_c_filter_bluegray);
                        blue.setFilterType(FilterType.BLUE_GRAY);
                        items.add(blue);

                        FilterBean strong = new FilterBean();
                        strong.setTitle(R.string.硬朗);
                        strong.setImg(R.mipmap.ic_c_filter_robust);
                        strong.setFilterType(FilterType.STRONG);
                        items.add(strong);

                        FilterBean cream = new FilterBean();
                        cream.setTitle(R.string.淡奶油);
                        cream.setImg(R.mipmap.ic_c_filter_light_cream);
                        cream.setFilterType(FilterType.LIGHT_CREAM);
                        items.add(cream);

                        FilterBean qingxi = new FilterBean();
                        qingxi.setTitle(R.string.清晰);
                        qingxi.setImg(R.mipmap.ic_c_filter_clarity);
                        qingxi.setFilterType(FilterType.CLEARNESS);
                        items.add(qingxi);

                        FilterBean original = new FilterBean();
                        original.setTitle(R.string.中性);
                        original.setImg(R.mipmap.ic_c_filter_unisex);
                        original.setFilterType(FilterType.NEUTRAL);
                        items.add(original);

                        FilterBean none = new FilterBean();
                        none.setTitle(R.string.原片);
                        none.setImg(R.mipmap.ic_c_filter_original);
                        none.setFilterType(FilterType.NONE);
                        items.add(none);

                        FilterAdapter adapter = new FilterAdapter(((LinearLayout) binding.root).getContext(), R.layout.item_camera_filter, items);
                        adapter.orientation = 0;
                        adapter.selectedPosition = 0;
                        // The value that holds is items.size() - 1, which with thirteen rows is
                        // 12, the FilterType.NONE row, matching selected starting at
                        // FilterType.NONE.
                        adapter.selectedPosition = items.size() - 1;
                        this.adapter = adapter;
                        ((ListView) binding.listView).setAdapter(adapter);

                        ((ListView) binding.listView).setOnItemClickListener(new ItemClickHandler(3, this));
                        ((CustomImageButton) binding.dismissTemplateButton).setOnClickListener(new PopupClickListener(this, 0));
                        ((CustomImageButton) binding.dismissButton).setOnClickListener(new PopupClickListener(this, 1));
                        // Reached only after all three views resolve. The two dismiss buttons got
                        // PopupClickListener kinds 0 and 1, and both kinds call dismiss.
                        return;
                    }
                } else {
                    id = R.id.btn_dismiss_template;
                }
            } else {
                id = R.id.btn_dismiss;
            }
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    /**
     * Stores the new orientation and sets animate to true before rebinding, so rows are redrawn
     * with animation on, unlike in showPopup. Mode 0 uses the BeautyAdapter and any other mode
     * uses the FilterAdapter.
     */
    @Override
    public final void setRotation(int orientation) {
        switch (this.mode) {
            case 0:
                BeautyAdapter beautyAdapter = (BeautyAdapter) this.adapter;
                beautyAdapter.orientation = orientation;
                beautyAdapter.animate = true;
                beautyAdapter.notifyDataSetChanged();
                break;
            default:
                FilterAdapter filterAdapter = (FilterAdapter) this.adapter;
                filterAdapter.orientation = orientation;
                filterAdapter.animate = true;
                filterAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Restyles the panel for the side that isTemplate picks, shows it next to imageButton, keeps
     * its content in immersive mode and rebinds the rows at the given orientation. Calling it
     * again while the seek bar is already in place moves nothing, because each reorder first
     * checks which child index holds the SeekBar.
     */
    public final void showPopup(ImageButton imageButton, int orientation, boolean isTemplate) {
        switch (this.mode) {
            case 0:
                BeautyDialogViews beautyViews;
                // Camera side: gravity 8388613 is Gravity.END with zero offsets, using the camera
                // background and animation style, with only dismissButton left visible.
                if (!isTemplate) {
                    beautyViews = (BeautyDialogViews) this.views;
                    // The bar moves only when it sits at child index 2, and it goes to index 1. If
                    // an earlier camera-side open already put it at 1, the check fails and the
                    // order stays as is.
                    if (((LinearLayout) beautyViews.layout).getChildAt(2) instanceof SeekBar) {
                        View seekBar = ((LinearLayout) beautyViews.layout).getChildAt(2);
                        ((LinearLayout) beautyViews.layout).removeViewAt(2);
                        ((LinearLayout) beautyViews.layout).addView(seekBar, 1);
                        ((LinearLayout) beautyViews.layout).requestLayout();
                    }
                    ((LinearLayout) beautyViews.layout).setBackgroundResource(R.drawable.camera_filter_dialog_bg);
                    ((PopupWindow) popupWindow).setAnimationStyle(R.style.camera_filter_dialog_style);
                    ((PopupWindow) popupWindow).showAtLocation(imageButton, 8388613, 0, 0);
                    ((CustomImageButton) beautyViews.dismissButton).setVisibility(View.VISIBLE);
                    ((CustomImageButton) beautyViews.dismissTemplateButton).setVisibility(View.GONE);
                } else {
                    // Template side mirrors the camera side: gravity 8388611 is Gravity.START,
                    // with the template background and animation, and only dismissTemplateButton
                    // is visible.
                    beautyViews = (BeautyDialogViews) this.views;
                    // Moves the seek bar from index 1 back to index 2, undoing the camera-side
                    // order, and requestLayout makes the parent measure the new order.
                    if (((LinearLayout) beautyViews.layout).getChildAt(1) instanceof SeekBar) {
                        View seekBar = ((LinearLayout) beautyViews.layout).getChildAt(1);
                        ((LinearLayout) beautyViews.layout).removeViewAt(1);
                        ((LinearLayout) beautyViews.layout).addView(seekBar, 2);
                        ((LinearLayout) beautyViews.layout).requestLayout();
                    }
                    ((LinearLayout) beautyViews.layout).setBackgroundResource(R.drawable.template_filter_dialog_bg);
                    ((PopupWindow) popupWindow).setAnimationStyle(R.style.template_filter_dialog_style);
                    ((PopupWindow) popupWindow).showAtLocation(imageButton, 8388611, 0, 0);
                    ((CustomImageButton) beautyViews.dismissButton).setVisibility(View.GONE);
                    ((CustomImageButton) beautyViews.dismissTemplateButton).setVisibility(View.VISIBLE);
                }
                // 沉浸的点开popup
                ((PopupWindow) popupWindow).getContentView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                // Opening rebinds the rows at the caller's orientation with animate off. Only
                // setRotation turns it on.
                BeautyAdapter beautyAdapter = (BeautyAdapter) this.adapter;
                beautyAdapter.orientation = orientation;
                beautyAdapter.animate = false;
                beautyAdapter.notifyDataSetChanged();
                break;
            default:
                // Filter mode has no seek bar, so only the background, animation and gravity
                // change: END for the camera side and START for the template side.
                if (!isTemplate) {
                    // Visibility here is the reverse of beauty mode, since the camera side shows
                    // dismissTemplateButton and hides dismissButton. Both buttons call dismiss
                    // through PopupClickListener, so either one closes the panel.
                    ConfirmDeleteBinding binding = (ConfirmDeleteBinding) this.views;
                    ((LinearLayout) binding.contentLayout).setBackgroundResource(R.drawable.camera_filter_dialog_bg);
                    ((PopupWindow) popupWindow).setAnimationStyle(R.style.camera_filter_dialog_style);
                    ((PopupWindow) popupWindow).showAtLocation(imageButton, 8388613, 0, 0);
                    ((CustomImageButton) binding.dismissTemplateButton).setVisibility(View.VISIBLE);
                    ((CustomImageButton) binding.dismissButton).setVisibility(View.GONE);
                } else {
                    ConfirmDeleteBinding binding = (ConfirmDeleteBinding) this.views;
                    ((LinearLayout) binding.contentLayout).setBackgroundResource(R.drawable.template_filter_dialog_bg);
                    ((PopupWindow) popupWindow).setAnimationStyle(R.style.template_filter_dialog_style);
                    ((PopupWindow) popupWindow).showAtLocation(imageButton, 8388611, 0, 0);
                    ((CustomImageButton) binding.dismissTemplateButton).setVisibility(View.GONE);
                    ((CustomImageButton) binding.dismissButton).setVisibility(View.VISIBLE);
                }
                // 沉浸的点开popup
                ((PopupWindow) popupWindow).getContentView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                // Like the beauty branch, opening rebinds the filter rows at the caller's
                // orientation with animate turned off.
                FilterAdapter filterAdapter = (FilterAdapter) this.adapter;
                filterAdapter.orientation = orientation;
                filterAdapter.animate = false;
                filterAdapter.notifyDataSetChanged();
                break;
        }
    }
}
