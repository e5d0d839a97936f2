/*
 * One click listener shared by four unrelated screens; kind picks the branch and fixes how target
 * and extra are cast. Kind 0 opens NetworkVideoPlayActivity with a guide's video URL. Kind 1 makes
 * one template the selected item in an adapter, shows it in the template dialog and refreshes the
 * list. Kind 2 opens SearchActivity and dismisses a popup window. Any other kind applies a chosen
 * count or time option to ManyMeFragment: it sets shotCount and the attention label when the text
 * matches one of the fragment's options, then stores shotCount on the fragment's option popup and
 * closes the spinner popup.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.camera2.ManyMeFragment;
import app.camera2.PhotoSaveCallback;
import app.dialog.SpinnerPopup;
import app.dialog.TemplateSelectDialog;
import app.player.TaggedHandler;
import app.ui3.MixedItemAdapter;
import app.ui3.TemplateSelectListener;

import appcompat.CameraBinding;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.activity.NetworkVideoPlayActivity;
import com.norrotro.honji.activity.SearchActivity;
import com.norrotro.honji.activity.TeachingListActivity;
import com.norrotro.honji.model.GuideEntity;
import com.norrotro.honji.model.ShootingType;
import com.norrotro.honji.model.TemplateBean;

import java.util.List;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Cast by kind: a TeachingListActivity, MixedItemAdapter, TaggedHandler or SpinnerPopup; a
     * wrong pairing of kind and object fails with ClassCastException.
     */
    public final Object target;
    /**
     * Paired with target: a GuideEntity, TemplateBean, Context or option String, in kind order.
     */
    public final Object extra;

    public MultiClickListener(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TeachingListActivity teachingListActivity = (TeachingListActivity) this.target;
                GuideEntity guideEntity = (GuideEntity) this.extra;
                int i = TeachingListActivity.CLASS_INIT;
                x_2.j(teachingListActivity, "this$0");
                x_2.j(guideEntity, "$entity");
                NetworkVideoPlayActivity.start(teachingListActivity, guideEntity.getVideoUrl());
                return;
            case 1:
                MixedItemAdapter mixedItemAdapter = (MixedItemAdapter) this.target;
                TemplateBean templateBean = (TemplateBean) this.extra;
                // Every item is cleared before templateBean is set, so after the click it is the
                // only selected item, provided it belongs to the list.
                for (TemplateBean templateBean2 : (List<TemplateBean>) mixedItemAdapter.items) {
                    templateBean2.setSelected(false);
                }
                templateBean.setSelected(true);
                ((TemplateSelectDialog) (TemplateSelectListener) mixedItemAdapter.tag).showTemplate(templateBean);
                // A full refresh is needed because any row's selected state may have changed, not
                // only the clicked one.
                mixedItemAdapter.notifyDataSetChanged();
                return;
            case 2:
                TaggedHandler taggedHandler = (TaggedHandler) this.target;
                Context context = (Context) this.extra;
                taggedHandler.getClass();
                // extra must be a Context able to start an activity, and the handler's target must
                // be a PopupWindow; the popup is closed only after the search screen is launched.
                context.startActivity(new Intent(context, SearchActivity.class));
                ((PopupWindow) taggedHandler.target).dismiss();
                return;
            default:
                SpinnerPopup spinnerPopup = (SpinnerPopup) this.target;
                String str = (String) this.extra;
                // The popup's listener leads back to the ManyMeFragment that owns the options; all
                // the state changes below land on that fragment.
                PhotoSaveCallback photoCb = spinnerPopup.listener;
                photoCb.getClass();
                int i2 = ManyMeFragment.INITIAL_STATE;
                ManyMeFragment manyMe = photoCb.owner;
                x_2.j(manyMe, "this$0");
                // Photo mode matches the string against countOptions and labels a count. Every
                // other shooting type matches against timeOptions and labels a time with an " s"
                // suffix.
                if (manyMe.shootingType == ShootingType._Photo) {
                    String[] photoOptions = manyMe.countOptions;
                    // The loop only gates the switch. str must equal one of the options; the first
                    // match runs the switch once and the outer break ends the loop. A string found
                    // in no option leaves shotCount unchanged.
                    for (String op : photoOptions) {
                        if (x_2.a(op, str)) {
                            x_2.g(str);
                            // Only "3", "4" and "5" change shotCount; any other option string
                            // falls to default and leaves count and label as they were. For
                            // example, "4" sets shotCount to 4 and the label to labelText, two
                            // spaces, then 4.
                            switch (str) {
                                case "3":
                                    manyMe.shotCount = 3;
                                    CameraBinding binding = manyMe.binding;
                                    if (binding != null) {
                                        TextView textView = (TextView) binding.attentionText;
                                        StringBuilder sb = new StringBuilder();
                                        String str2 = manyMe.labelText;
                                        // shotCount has already changed when binding or labelText
                                        // is found null; the click then ends in a throw before the
                                        // option popup is updated.
                                        if (str2 != null) {
                                            textView.setText(sb.append(str2).append("  ").append(str).toString());
                                            break;
                                        }
                                        x_2.f0("titleText");
                                        throw null;
                                    }
                                    x_2.f0("binding");
                                    throw null;
                                case "4":
                                    manyMe.shotCount = 4;
                                    CameraBinding binding2 = manyMe.binding;
                                    if (binding2 != null) {
                                        TextView textView2 = (TextView) binding2.attentionText;
                                        StringBuilder sb2 = new StringBuilder();
                                        String str3 = manyMe.labelText;
                                        if (str3 != null) {
                                            textView2.setText(sb2.append(str3).append("  ").append(str).toString());
                                            break;
                                        }
                                        x_2.f0("titleText");
                                        throw null;
                                    }
                                    x_2.f0("binding");
                                    throw null;
                                case "5":
                                    manyMe.shotCount = 5;
                                    CameraBinding binding3 = manyMe.binding;
                                    if (binding3 != null) {
                                        TextView textView3 = (TextView) binding3.attentionText;
                                        StringBuilder sb3 = new StringBuilder();
                                        String str4 = manyMe.labelText;
                                        if (str4 != null) {
                                            textView3.setText(sb3.append(str4).append("  ").append(str).toString());
                                            break;
                                        }
                                        x_2.f0("titleText");
                                        throw null;
                                    }
                                    x_2.f0("binding");
                                    throw null;
                                default:
                                    break;
                            }
                            break;
                        }
                    }
                } else {
                    String[] videoOptions = manyMe.timeOptions;
                    for (String op2 : videoOptions) {
                        if (x_2.a(op2, str)) {
                            x_2.g(str);
                            // The hashCode cases are those of "10" (49*31+48 = 1567), "15" (1572)
                            // and "5" (53). Each case rechecks with equals, because different
                            // strings can share a hash.
                            switch (str.hashCode()) {
                                case 1567:
                                    if (str.equals("10")) {
                                        manyMe.shotCount = 10;
                                        CameraBinding binding4 = manyMe.binding;
                                        if (binding4 != null) {
                                            TextView textView4 = (TextView) binding4.attentionText;
                                            StringBuilder sb4 = new StringBuilder();
                                            String str5 = manyMe.labelText;
                                            if (str5 != null) {
                                                // Time label format is labelText, one space, the
                                                // number, then " s"; with labelText "T" and "15"
                                                // chosen it reads "T 15 s".
                                                textView4.setText(sb4.append(str5).append(' ').append(str).append(" s").toString());
                                                break;
                                            } else {
                                                x_2.f0("titleText");
                                                throw null;
                                            }
                                        } else {
                                            x_2.f0("binding");
                                            throw null;
                                        }
                                    } else {
                                        // An equals mismatch breaks out without changing anything,
                                        // and a hash outside the three cases skips the switch the
                                        // same way.
                                        break;
                                    }
                                case 1572:
                                    if (str.equals("15")) {
                                        manyMe.shotCount = 15;
                                        CameraBinding binding5 = manyMe.binding;
                                        if (binding5 != null) {
                                            TextView textView5 = (TextView) binding5.attentionText;
                                            StringBuilder sb5 = new StringBuilder();
                                            String str6 = manyMe.labelText;
                                            if (str6 != null) {
                                                textView5.setText(sb5.append(str6).append(' ').append(str).append(" s").toString());
                                                break;
                                            } else {
                                                x_2.f0("titleText");
                                                throw null;
                                            }
                                        } else {
                                            x_2.f0("binding");
                                            throw null;
                                        }
                                    } else {
                                        break;
                                    }
                                // "5" is handled in both switches: each sets shotCount to 5, but
                                // the photo branch labels it with two spaces and no suffix.
                                case 53:
                                    if (str.equals("5")) {
                                        manyMe.shotCount = 5;
                                        CameraBinding binding6 = manyMe.binding;
                                        if (binding6 != null) {
                                            TextView textView6 = (TextView) binding6.attentionText;
                                            StringBuilder sb6 = new StringBuilder();
                                            String str7 = manyMe.labelText;
                                            if (str7 != null) {
                                                textView6.setText(sb6.append(str7).append(' ').append(str).append(" s").toString());
                                                break;
                                            } else {
                                                x_2.f0("titleText");
                                                throw null;
                                            }
                                        } else {
                                            x_2.f0("binding");
                                            throw null;
                                        }
                                    } else {
                                        break;
                                    }
                            }
                            break;
                        }
                    }
                }
                // Reached whether or not an option matched, so the option popup stores the current
                // shotCount, old or new.
                SpinnerPopup optionPopup = manyMe.alertDialog;
                x_2.g(optionPopup);
                optionPopup.selected = manyMe.shotCount;
                // The spinner popup is dismissed only after the count has been stored.
                spinnerPopup.popup.dismiss();
                return;
        }
    }
}
