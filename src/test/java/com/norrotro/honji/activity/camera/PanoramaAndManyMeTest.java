package com.norrotro.honji.activity.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.Surface;
import android.widget.PopupWindow;

import androidx.exifinterface.media.ExifInterface;

import app.camera.CameraUiListener;
import app.camera2.ManyMeFragment;
import app.camera2.PanoramicFragment;
import app.camera2.PhotoSaveCallback;
import bluetooth.GimbalLinkTest;

import com.norrotro.honji.MyApplication;
import com.norrotro.honji.model.DeviceType;
import com.norrotro.honji.model.PanoramicType;
import com.norrotro.honji.model.ShootingMode;
import com.norrotro.honji.model.ShootingType;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowSurface;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.annotation.GraphicsMode;

import k1.TaskThread;

/** Panorama and many-me runs with the gimbal stand-in connected: positions, photos, the joined picture. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = CameraActivityTest.LANDSCAPE)
public class PanoramaAndManyMeTest {
    @Before
    public void connectGimbal() {
        CameraActivityTest.connectGimbal();
        GimbalLinkTest.await(() -> MyApplication.bluetoothConnected && MyApplication.deviceType == DeviceType.M01);
    }

    @After
    public void disconnect() {
        MyApplication.handleDisconnect(MyApplication.instance);
    }

    /** The JPEG the camera would have saved to the file takePhoto chose. */
    private static File savedPhoto(CameraActivity activity, int colour) throws Exception {
        File file = activity.getCameraFragment().saveFile;
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The camera screen in the mode, the type picked in its popup, and the shutter pressed. */
    private static CameraActivity startRun(ShootingMode mode, Consumer<CameraUiListener> pick) {
        CameraActivity activity = CameraActivityTest.start(mode);
        pick.accept(new CameraUiListener(activity));
        activity.binding.itemThreeView.performClick();
        return activity;
    }

    /** Waits for the gimbal stand-in to report the yaw it was sent. */
    private static void turnsTo(CameraActivity activity, int yaw) {
        GimbalLinkTest.await(() -> activity.gimbalAngle.yaw == yaw);
    }

    /** The one picture a run left in the folder, or null. */
    private static File joined(File folder, String prefix) {
        File[] files = folder.listFiles((dir, name) -> name.startsWith(prefix));
        return files != null && files.length == 1 ? files[0] : null;
    }

    @Test
    public void aFivePositionPanoramaTakesFivePhotosAndLeavesOneStitchedImage() throws Exception {
        CameraActivity activity = startRun(ShootingMode.PANORAMIC, picker -> picker.onPanoramicTypeChanged(PanoramicType._120));
        PanoramicFragment fragment = (PanoramicFragment) activity.currentFragment;
        int shot = 0;
        for (int yaw : new int[]{40, 20, 0, -20, -40}) {
            turnsTo(activity, yaw);
            assertEquals(++shot + "/5", activity.binding.captionText.getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PanoramicFragment.SETTLE_MILLIS));
            activity.getCameraFragment().panoramicListener.onSelected(savedPhoto(activity, 0xff000000 | shot * 0x303030));
        }
        assertTrue(((PopupWindow) fragment.tipPopup.target).isShowing());
        GimbalLinkTest.await(() -> joined(new File(MyApplication.dcimPath), "panorama_") != null && fragment.tipPopup == null);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(joined(new File(MyApplication.dcimPath), "panorama_").getPath(), size);
        assertEquals(200, size.outWidth);
        assertTrue(fragment.shotAngles.isEmpty() && !fragment.shooting);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void manyMeWithThreePhotosTakesThreeAndLeavesTheCombinedPicture() throws Exception {
        // Held upright, the back camera's JPEG stands a quarter turn from its pixels (EXIF 6); then a
        // second run whose first shot stands as stored (1) before the phone turns.
        CameraActivity activity = CameraActivityTest.start(ShootingMode.MANY_ME);
        new CameraUiListener(activity).onShootingTypeChanged(ShootingType._Photo);
        ManyMeFragment fragment = (ManyMeFragment) activity.currentFragment;
        for (int[] orientations : new int[][]{{6, 6, 6}, {1, 6, 6}}) {
            activity.binding.itemThreeView.performClick();
            for (int yaw : new int[]{-30, 0, 30}) {
                turnsTo(activity, yaw);
                File previous = activity.getCameraFragment().saveFile;
                // The countdown before each shot, then the photo.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(fragment.countDownTime.getSeconds() + 1));
                assertTrue(previous != activity.getCameraFragment().saveFile);
                File shot = savedPhoto(activity, 0xff000000 | (yaw + 30) * 0x30303);
                ExifInterface exif = new ExifInterface(shot);
                exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientations[(yaw + 30) / 30]));
                exif.saveAttributes();
                new PhotoSaveCallback(fragment).onFileSaved(shot);
            }
            GimbalLinkTest.await(() -> joined(activity.getCameraFragment().saveFile.getParentFile(), "many_me_") != null && !fragment.isRecording);
            assertEquals(3, fragment.capturedList.size());
            // The picture keeps the first shot's turn; turned upright, shot 1 stands at its left, shot 3 at its right.
            File picture = joined(activity.getCameraFragment().saveFile.getParentFile(), "many_me_");
            ExifInterface exif = new ExifInterface(picture);
            assertEquals(orientations[0], exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));
            Bitmap stored = BitmapFactory.decodeFile(picture.getPath());
            Matrix upright = new Matrix();
            upright.postRotate(exif.getRotationDegrees());
            Bitmap bitmap = Bitmap.createBitmap(stored, 0, 0, stored.getWidth(), stored.getHeight(), upright, false);
            assertEquals(0x00, bitmap.getPixel(2, bitmap.getHeight() / 2) & 0xff, 8);
            assertEquals(0xb4, bitmap.getPixel(bitmap.getWidth() - 3, bitmap.getHeight() / 2) & 0xff, 8);
            picture.delete();
        }
    }

    /** A clip whose decoder gives its last frame with the end-of-stream flag ends the join there: the video is saved. */
    @Test
    public void aManyMeVideoJoinEndsAtAClipsLastFrame() {
        // The stand-in decoder gives one frame for each buffer, drawn on the clip's surface.
        List<Surface> surfaces = new ArrayList<>();
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(16, 16, new ShadowMediaCodec.CodecConfig.Codec() {
            @Override
            public void process(ByteBuffer in, ByteBuffer out) {
                out.put((byte) 1);
                SurfaceTexture texture = ((ShadowSurface) Shadow.extract(surfaces.remove(0))).getSurfaceTexture();
                ReflectionHelpers.callStaticMethod(SurfaceTexture.class, "postEventFromNative",
                        ReflectionHelpers.ClassParameter.from(WeakReference.class, new WeakReference<>(texture)));
            }

            @Override
            public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
                surfaces.add(surface);
            }
        }));
        MediaFormat clip = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 32, 18);
        clip.setLong(MediaFormat.KEY_DURATION, 1000000L);
        CameraActivity activity = startRun(ShootingMode.MANY_ME, picker -> picker.onShootingTypeChanged(ShootingType._Video));
        ManyMeFragment fragment = (ManyMeFragment) activity.currentFragment;
        for (int yaw : new int[]{-25, 0, 25}) {
            turnsTo(activity, yaw);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(fragment.countDownTime.getSeconds() + 1));
            // The recorded clip: its only frame is the one at the end of the stream.
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(activity.getCameraFragment().saveFile.getPath()), clip, new byte[0]);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(fragment.shotCount + 1));
        }
        GimbalLinkTest.await(() -> joined(new File(MyApplication.dcimPath), "VID_") != null && !fragment.isRecording);
    }

    @Test
    public void aManyMeVideoFrameTakesStripIFromClipI() {
        // Three 6 x 3 RGBA frames, clip i's bytes all i + 1.
        byte[][] frames = new byte[3][6 * 3 * 4];
        for (int i = 0; i < 3; i++) {
            Arrays.fill(frames[i], (byte) (i + 1));
        }
        byte[] joined = new byte[6 * 3 * 4];
        TaskThread.joinStrips(frames, joined, 6, 3, 0);
        for (int b = 0; b < joined.length; b++) {
            assertEquals("column " + b / 4 % 6, b / 4 % 6 / 2 + 1, joined[b]);
        }
        // Turned a quarter to play, the strips are rows, clip 1 at the bottom: the left once upright.
        TaskThread.joinStrips(frames, joined, 6, 3, 90);
        for (int b = 0; b < joined.length; b++) {
            assertEquals("row " + b / 4 / 6, 3 - b / 4 / 6, joined[b]);
        }
    }
}
