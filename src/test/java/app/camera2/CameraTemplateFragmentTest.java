/*
 * Drives template shooting end to end in a landscape CameraActivity. Before each test a template
 * of three cuts is saved to the local database, two cameras are registered and the activity opens
 * in template mode, which shows the picker; the tests then click through the bindings and advance
 * the paused main looper to let countdowns, recording and video loops run. The template library
 * and downloads use the local HTTP server started once for the class.
 */
package app.camera2;

import static com.norrotro.honji.activity.camera.CameraActivityTest.addCamera;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import api.StandInServer;

import app.camera.CallbackHelper;
import app.dialog.NetworkTemplateDialog;
import app.dialog.NetworkTemplateDialogTest;
import app.dialog.TemplateSelectDialog;
import app.ui.widget.CountdownView;
import bluetooth.GimbalLinkTest;
import appcompat.PreferenceStore;

import com.norrotro.honji.MyApplication;
import com.norrotro.honji.activity.camera.CameraActivity;
import com.norrotro.honji.activity.camera.CameraActivityTest;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.RemoteTemplateBean;
import com.norrotro.honji.model.ShootingMode;
import com.norrotro.honji.model.TemplateBean;
import com.norrotro.honji.remote.model.TSBean;
import com.norrotro.honji.view.CustomTabView;
import com.norrotro.honji.view.TPVideoView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** Shooting by template: picking a stored template, applying it, and the cut controls. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = CameraActivityTest.LANDSCAPE)
public class CameraTemplateFragmentTest {
    /**
     * Fresh for each test, set in openTemplateMode.
     */
    private CameraActivity activity;
    private CameraTemplateFragment fragment;
    /**
     * The picker the fragment shows on entering template mode.
     */
    private TemplateSelectDialog picker;

    @BeforeClass
    public static void startServer() throws Exception {
        // The library dialog and downloads reach the server through ApiService, so it must run
        // before any test opens them.
        StandInServer.start();
    }

    /** A downloaded template of three cuts (story 12 of the stand-in server), then the template tab. */
    @Before
    public void openTemplateMode() throws Exception {
        // Drops the cached helper so getInstance builds a new one, with its liteOrm database, for
        // this test.
        CallbackHelper.defaultInstance = null;
        CallbackHelper.getInstance();
        RemoteTemplateBean stored = new RemoteTemplateBean();
        stored.setStoryId(12);
        stored.setTitle("City lights");
        stored.setVideoPath("/sdcard/12_video.mp4");
        // Line three of templates.tsv is story 12; the greedy pattern removes everything up to the
        // last tab, leaving only the script JSON.
        stored.setScriptsV2(Files.readAllLines(Paths.get("stubs/appserver/templates.tsv")).get(2).replaceFirst(".*\t", ""));
        CallbackHelper.liteOrm.save(stored);
        // A back and a front camera are registered before the activity starts, since the camera
        // opens during setup.
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK, 6.4f, 4.0f);
        addCamera("1", CameraCharacteristics.LENS_FACING_FRONT, 4.0f, 3.0f);
        // The SHOOTING_MODE extra makes the activity start in template mode.
        activity = Robolectric.buildActivity(CameraActivity.class, new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("SHOOTING_MODE", ShootingMode.TEMPLATE_SHOOTING)).setup().get();
        // Lets posted work run so the fragment is attached and its picker is showing.
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (CameraTemplateFragment) activity.currentFragment;
        picker = fragment.getTemplatePopup();
    }

    @Test
    public void enteringTemplateModeShowsThePickerAndSoDoesComingBackToTheTab() {
        assertTrue(picker.popup.isShowing());
        // The mode tabs sit in extraViewFive; leaving template mode hides the picker and coming
        // back shows it again.
        CustomTabView tabs = (CustomTabView) activity.binding.extraViewFive;
        tabs.setSelectedMode(ShootingMode.VIDEO);
        assertFalse(picker.popup.isShowing());
        tabs.setSelectedMode(ShootingMode.TEMPLATE_SHOOTING);
        assertTrue(picker.popup.isShowing());
    }

    @Test
    public void backClosesTheLibraryThenLeavesAnAppliedTemplateForThePickerWithoutShooting() {
        // Opens the library; the first back press closes only the library and brings the picker
        // back.
        picker.binding.networkButton.performClick();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.dialog != null && fragment.dialog.popup.isShowing());
        assertTrue(picker.popup.isShowing());

        // With a template applied, back returns to the picker; five seconds are then run to show
        // that no recording was started.
        picker.binding.confirmButton.performClick();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(picker.popup.isShowing());
        assertFalse(activity.recordingVideo);
        assertEquals(View.GONE, fragment.binding.templateVideoLayout.getVisibility());
    }

    @Test
    public void aCutRecordsForItsDurationAndKeepsTheRecordedFileForItsPreview() {
        picker.binding.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Starts the three-second countdown before the first cut records.
        fragment.binding.btnShooting.performClick();
        // Three seconds of countdown, then the first cut's 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertTrue(activity.recordingVideo);
        // One more second reaches 4500 ms, past the cut's end, so recording has stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(activity.recordingVideo);
        // The recorded file is handed to the first cut, which the preview then plays.
        assertEquals(activity.getCameraFragment().saveFile, fragment.template.getCutList()[0].getFile());
        assertEquals(View.VISIBLE, fragment.binding.templatePreviewGroupVisibility.getVisibility());
        assertEquals(View.GONE, fragment.binding.templatePreviewGroupGone.getVisibility());
    }

    @Test
    public void aCutSendsItsScriptedGimbalMoveOnceItsCountdownEnds() {
        // A gimbal must be connected for the cut's scripted move to be sent.
        CameraActivityTest.connectGimbal();
        picker.binding.confirmButton.performClick();
        fragment.binding.btnShooting.performClick();
        // 3100 ms is just past the countdown, when the move is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        // The first cut of story 12 turns the gimbal to yaw 10.
        GimbalLinkTest.await(() -> activity.gimbalAngle.yaw == 10);
        // Disconnects so the gimbal state does not carry into later tests.
        MyApplication.handleDisconnect(MyApplication.instance);
    }

    /**
     * Child i of the cut layout is the countdown view of cut i.
     */
    private CountdownView cut(int i) {
        return (CountdownView) fragment.binding.layoutTemplateCut.getChildAt(i);
    }

    @Test
    public void pickingTheStoredTemplateGivesOneCutViewPerCutWithTheFirstSelected() {
        assertTrue(picker.popup.isShowing());
        TemplateBean first = (TemplateBean) picker.adapter.items.get(0);
        assertEquals("City lights", first.getTitle());
        assertTrue(first.isSelected());
        assertEquals("City lights", picker.binding.titleText.getText().toString());

        picker.binding.confirmButton.performClick();

        assertFalse(picker.popup.isShowing());
        LinearLayout cuts = fragment.binding.layoutTemplateCut;
        assertEquals(3, cuts.getChildCount());
        // The selected cut is drawn with a fully opaque border, 255, and the others at 100.
        assertEquals(255, cut(0).borderPaint.getAlpha());
        assertEquals(100, cut(1).borderPaint.getAlpha());
        assertEquals(View.VISIBLE, fragment.binding.templateVideoLayout.getVisibility());
        // The reference video stops at 1000 ms, the end of the first cut.
        assertEquals(1000, fragment.binding.videoTemplate.endPosition);
    }

    @Test
    public void aTemplateDownloadedFromTheLibraryIsPickedFirstOnceTheLibraryCloses() {
        picker.binding.networkButton.performClick();
        NetworkTemplateDialog library = fragment.dialog;
        assertTrue(library.popup.isShowing());
        assertFalse(picker.popup.isShowing());
        // The tip that points at the library is gone for good.
        assertEquals(View.GONE, picker.binding.tipLayout.getVisibility());
        // The stored preference records that the tip has been seen, so it stays hidden.
        assertFalse(PreferenceStore.getInstance().preferences.getBoolean("template_library_tip", true));
        // Waits until the library has fetched its template list from the server.
        NetworkTemplateDialogTest.waitFor(() -> library.adapter.items.size() > 0);
        TSBean sunset = (TSBean) library.adapter.items.get(0);
        // The library's list is held in explainTextTwo and needs a cast.
        RecyclerView list = (RecyclerView) library.binding.explainTextTwo;
        // Measuring and laying the list out by hand makes it create its item views, so the first
        // row's download button can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.getChildAt(0).findViewById(R.id.download_btn).performClick();
        NetworkTemplateDialogTest.waitFor(sunset::isDownloaded);

        // Closing the library clears the fragment's dialog field and shows the picker again.
        library.binding.getRootLayout().findViewById(R.id.btn_close).performClick();

        assertNull(fragment.dialog);
        assertTrue(picker.popup.isShowing());
        // The newly downloaded template is listed and selected ahead of the stored one.
        assertEquals("Sunset walk", ((TemplateBean) picker.adapter.items.get(0)).getTitle());
        assertEquals("City lights", ((TemplateBean) picker.adapter.items.get(1)).getTitle());
        assertEquals("Sunset walk", picker.binding.titleText.getText().toString());
    }

    @Test
    public void nextGoesToTheFirstEmptyCutAndRemakeEmptiesTheCurrentOne() throws Exception {
        picker.binding.confirmButton.performClick();
        TemplateBean template = fragment.template;
        // Giving cut 0 a file marks it as recorded, so next skips to cut 1.
        File shot = File.createTempFile("cut", ".mp4");
        template.getCutList()[0].setFile(shot);

        fragment.binding.btnNext.performClick();
        assertEquals(1, fragment.cutIndex);
        assertEquals(100, cut(0).borderPaint.getAlpha());
        assertEquals(255, cut(1).borderPaint.getAlpha());
        // The reference video repeats the second cut, 1000 to 2000 ms.
        TPVideoView reference = fragment.binding.videoTemplate;
        assertEquals(1000, reference.getCurrentPosition());
        // Seeking past the cut's end at 2000 ms makes the video loop back to 1000 within 200 ms.
        reference.seekTo(2050);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1000, reference.getCurrentPosition());
        assertTrue(reference.isPlaying());

        File second = File.createTempFile("cut", ".mp4");
        template.getCutList()[1].setFile(second);
        // Remake clears and deletes only the current cut's file; the first cut's file stays.
        fragment.binding.btnRemake.performClick();
        assertNull(template.getCutList()[1].getFile());
        assertFalse(second.exists());
        assertTrue(shot.exists());

        // Shrink hides the reference video; showing it again plays the current cut.
        fragment.binding.btnShrink.performClick();
        assertEquals(View.GONE, fragment.binding.templateVideoLayout.getVisibility());
        // Moved off the cut so the check below shows that showing the video seeks back to the
        // cut's start.
        reference.seekTo(0);
        fragment.binding.btnShrink.performClick();
        assertEquals(View.VISIBLE, fragment.binding.templateVideoLayout.getVisibility());
        assertEquals(1000, reference.getCurrentPosition());

        // Back to the picker: the reference video goes and the recorded cuts are forgotten.
        fragment.binding.templateBackBtn.performClick();
        assertTrue(picker.popup.isShowing());
        assertEquals(View.GONE, fragment.binding.templateVideoLayout.getVisibility());
        assertNull(template.getCutList()[0].getFile());
    }

    @Test
    public void closingThePickerSwitchesToVideo() {
        // Closing the picker leaves template mode for video.
        picker.binding.closeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picker.popup.isShowing());
        assertEquals(ShootingMode.VIDEO, activity.shootingMode);
    }
}
