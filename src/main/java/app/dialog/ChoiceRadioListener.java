/*
 * Styles a radio group as tabs and reloads templates on each change. The checked button gets
 * larger bold white text and the others smaller normal gray text. Its String tag becomes the
 * dialog's selectedType, which is parsed as an int for loadTemplates.
 */
package app.dialog;

import android.graphics.Typeface;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.gimbal.R;

public final class ChoiceRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final NetworkTemplateDialog dialog;
    
    public ChoiceRadioListener(NetworkTemplateDialog panel) {
        this.dialog = panel;
    }
    
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // 更新所有选项卡的样式
        for (int i = 0; i < group.getChildCount(); i++) {
            // Every child must be a RadioButton, or this cast throws ClassCastException.
            RadioButton radioButton = (RadioButton) group.getChildAt(i);
            // If no child matches checkedId, for example -1 when the group is cleared,
            // selectedType keeps its previous value and that type is reloaded.
            if (radioButton.getId() == checkedId) {
                // Unit 1 is sp, so the checked tab reads 17 sp against 15 sp for the rest.
                radioButton.setTextSize(1, 17);
                radioButton.setTextColor(x_2.w(R.color.white));
                radioButton.setTypeface(null, Typeface.BOLD);
                
                // 更新选中类型
                dialog.selectedType = (String) radioButton.getTag();
            } else {
                radioButton.setTextSize(1, 15);
                radioButton.setTextColor(x_2.w(R.color.gray_text));
                radioButton.setTypeface(null, Typeface.NORMAL);
            }
        }
        // 加载对应类型的模板
        dialog.loadTemplates(Integer.parseInt(dialog.selectedType));
    }
}
