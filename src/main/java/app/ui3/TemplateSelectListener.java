package app.ui3;

import com.norrotro.honji.model.TemplateBean;

/**
 * Told which template row was picked; MixedItemAdapter keeps it in its tag.
 */
public interface TemplateSelectListener {
    void showTemplate(TemplateBean template);
}
