package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import app.camera.CallbackHelper;

import com.norrotro.honji.MyApplication;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.DeviceType;
import com.norrotro.honji.model.TemplateBean;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The template picker's list when nothing is stored: the built-in templates. */
@RunWith(RobolectricTestRunner.class)
public class TemplateSelectDialogTest {
    private final DeviceType connected = MyApplication.deviceType;

    @After
    public void restoreDevice() {
        MyApplication.deviceType = connected;
    }

    @Test
    public void builtInTemplatesWithTheJumpOneOnlyOffThreeAxisGimbals() {
        CallbackHelper.defaultInstance = null;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyApplication.deviceType = DeviceType.Q18;
        TemplateSelectDialog picker = new TemplateSelectDialog(activity);
        List<TemplateBean> items = picker.adapter.items;
        assertEquals(2, items.size());
        assertEquals(activity.getString(R.string.template_跳跃盗梦), items.get(0).getTitle());
        assertTrue(items.get(0).isSelected());
        assertEquals(14000, items.get(1).getCutList()[0].getDuration());

        MyApplication.deviceType = DeviceType.M01;
        picker.initTemplateData();
        items = picker.adapter.items;
        assertEquals(1, items.size());
        assertEquals(activity.getString(R.string.template_盗梦空间), picker.binding.titleText.getText().toString());
        assertTrue(items.get(0).isSelected());
        // Its clip and music are the placeholders the app ships, and the picker plays the clip.
        assertEquals(items.get(0).getVideoPath(), shadowOf(picker.binding.videoView).getVideoPath());
        assertTrue(new File(items.get(0).getVideoPath()).length() > 0 && new File(items.get(0).getMusicPath()).length() > 0);
    }
}
