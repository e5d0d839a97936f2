/*
 * Opens the template picker with an empty store and checks the built-in list for two connected
 * device types. With Q18 there are two templates, the jump one first and preselected; with M01
 * there is only one. The device type is a static read when the list is built, so the test sets it,
 * calls initTemplateData again and restores the original type afterwards. clipMillis reads an
 * unpacked clip's length, so each clip can be checked to last at least as long as its first cut.
 */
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
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The template picker's list when nothing is stored: the built-in templates. */
@RunWith(RobolectricTestRunner.class)
public class TemplateSelectDialogTest {
    /**
     * Captured when the test instance is built, before the test changes it, so the after method
     * can put it back.
     */
    private final DeviceType connected = MyApplication.deviceType;

    @After
    public void restoreDevice() {
        MyApplication.deviceType = connected;
    }

    @Test
    public void builtInTemplatesWithTheJumpOneOnlyOffThreeAxisGimbals() throws Exception {
        // Reset so the picker finds nothing stored and falls back to the built-in templates.
        CallbackHelper.defaultInstance = null;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyApplication.deviceType = DeviceType.Q18;
        TemplateSelectDialog picker = new TemplateSelectDialog(activity);
        List<TemplateBean> items = picker.adapter.items;
        assertEquals(2, items.size());
        assertEquals(activity.getString(R.string.template_跳跃盗梦), items.get(0).getTitle());
        assertTrue(items.get(0).isSelected());
        assertEquals(14000, items.get(1).getCutList()[0].getDuration());
        // The jump template's placeholder clip is unpacked too, as long as its one cut.
        assertTrue(clipMillis(items.get(0).getVideoPath()) >= items.get(0).getCutList()[0].getDuration());

        MyApplication.deviceType = DeviceType.M01;
        // Rebuilds the list on the same picker for the new device type, which replaces the
        // adapter's items.
        picker.initTemplateData();
        items = picker.adapter.items;
        assertEquals(1, items.size());
        assertEquals(activity.getString(R.string.template_盗梦空间), picker.binding.titleText.getText().toString());
        assertTrue(items.get(0).isSelected());
        // Its clip and music are the placeholders the app ships, and the picker plays the clip.
        assertEquals(items.get(0).getVideoPath(), shadowOf(picker.binding.videoView).getVideoPath());
        assertTrue(new File(items.get(0).getVideoPath()).length() > 0 && new File(items.get(0).getMusicPath()).length() > 0);
        assertTrue(clipMillis(items.get(0).getVideoPath()) >= items.get(0).getCutList()[0].getDuration());
    }

    /** A clip's length: the movie header's duration over its timescale. */
    private static long clipMillis(String path) throws Exception {
        ByteBuffer clip = ByteBuffer.wrap(Files.readAllBytes(new File(path).toPath()));
        // The text search finds the movie header's type name. In a version 0 header, 16 bytes past
        // it skip the version and flags and the creation and modification times, which lands on
        // the timescale; the duration takes the next four bytes.
        int header = new String(clip.array(), StandardCharsets.ISO_8859_1).indexOf("mvhd") + 16;
        // Duration times 1000 over timescale, multiplied first in long so whole milliseconds
        // survive the integer division: a timescale of 600 and a duration of 8400 give 14000 ms.
        return 1000L * clip.getInt(header + 4) / clip.getInt(header);
    }
}
