/*
 * Runs the steps that follow a camera device opening. It records device limits on the controller,
 * builds the output surfaces for the current shooting type, and starts a capture session whose
 * outcome goes to SessionStateCallback. Disconnect, error and session-creation failures each post
 * a type 401 EventMessage carrying a string resource id to the default EventBus. Controller fields
 * are written inside blocks synchronized on the controller, and the open ends by clearing
 * switchingCamera and posting a type 208 message through a UiTask 200 ms later.
 */
package com.norrotro.honji.utils;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.media.MediaCodec;
import android.os.Build;
import android.os.Handler;
import android.util.Range;
import android.view.Surface;

import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.EventMessage;
import com.norrotro.honji.model.ShootingMode;

import app.listeners.UiTask;
import org.greenrobot.eventbus.EventBus;
import androidx.core.os.ExecutorCompat;
import settings.RecordSettings;

import java.util.ArrayList;

public final class CameraDeviceCallback extends CameraDevice.StateCallback
{
	final public static int DEFAULT_STATE = 0;

	public final CameraController camera;

	public CameraDeviceCallback(CameraController camera)
	{
		super();
		this.camera = camera;
	} //constructor

	@Override
	public final void onDisconnected(CameraDevice camera)
	{
		com.bumptech.glide.c_2.m(4, "onDisconnected", camera.getId());

		EventMessage msg = new EventMessage();
		msg.type = 401;
		msg.data = R.string.相机正在占用中_请稍后重试;
		EventBus.getDefault().post(msg);
	} //method onDisconnected

	@Override
	public final void onError(CameraDevice camera, int error)
	{
		com.bumptech.glide.c_2.m(4, "onError", camera.getId());

		EventMessage msg = new EventMessage();
		msg.type = 401;
		msg.data = R.string.打开相机失败;
		EventBus.getDefault().post(msg);
	} //method onError

	@Override
	public final void onOpened(CameraDevice camera)
	{
		com.bumptech.glide.c_2.m(4,"onOpened", camera.getId());
		CameraController controller = this.camera;
		// The device is stored before any locking, so the session steps below reach it through
		// controller.cameraDevice.
		controller.cameraDevice = camera;
		synchronized (controller)
		{
			// Missing YUV_420_888 or a limited or legacy hardware level is only logged and does not
			// stop the open.
			StreamConfigurationMap map = controller.characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
			int[] formats = map.getOutputFormats();
			boolean supportYUV = false;
			for (int f : formats)
			{
				if (f == ImageFormat.YUV_420_888)
				{
					supportYUV = true;
					break;
				}
			}
			int level = controller.characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
			com.bumptech.glide.c_2.m(4, formats.length, supportYUV, level);
			if (!supportYUV || level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED
			    || level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) com.bumptech.glide.c_2.n("--相机性能不好--");
			controller.maxZoom = controller.characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
			Float f = controller.characteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
			// A missing minimum focus distance becomes -1, and that value is written to both
			// minZoom and zoomOffset.
			if (f == null) f = -1.0F;
			controller.minZoom = f;
			controller.zoomOffset = f;
		} //synchronized - method onOpened
		controller = this.camera;
		synchronized (controller)
		{
			try
			{
				if (controller.captureSession != null)
					controller.captureSession.close();

				// The preview surface goes in first, and the frame reader's surface is added only
				// when that reader exists.
				ArrayList<Surface> surfaces = new ArrayList<>();
				surfaces.add(controller.previewSurface);
				if (controller.frameReader != null)
					surfaces.add(controller.frameReader.getSurface());
				// Photo adds a JPEG ImageReader sized to the preview that holds at most 3 images,
				// and Preview adds nothing. Every other type gets a persistent MediaCodec input
				// surface, which is prepared with the current record settings before it is added.
				switch (controller.shootingType)
				{
					case _Photo:
						controller.imageReader = ImageReader.newInstance(controller.previewSize.getWidth(),
						                                                  controller.previewSize.getHeight(),
						                                                  ImageFormat.JPEG, 3);
						surfaces.add(controller.imageReader.getSurface());
						break;

					case _Preview:
						break;

					default:
						controller.recordSurface = MediaCodec.createPersistentInputSurface();
						controller.prepareRecorder(RecordSettings.current(),0);
						surfaces.add(controller.recordSurface);
						break;
				} //switch shootingType

				controller.createCaptureRequest();
				if (controller.shootingMode == ShootingMode.VIDEO)
				{
					// Video at any rate above 30 fps, for example 48 or 60, pins the auto-exposure
					// target range to exactly 60–60. Rates of 30 and below leave the builder's
					// range as it is.
					if (controller.videoResolution.getFps() > 30)
					{
						Range<Integer> range = new Range<>(60, 60);
						controller.requestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, range);
					} //if fps bigger than 30
				} //if shootingMode is recording

				CameraCaptureSession.StateCallback cb = new SessionStateCallback(controller);
				// On API 29 and later, null surfaces are dropped and callbacks run on an executor
				// wrapping cameraHandler. The current request is also passed as session
				// parameters, so the device knows those settings when it creates the session.
				// Earlier versions hand over the list and the handler directly.
				if (Build.VERSION.SDK_INT >= 29)
				{
					ArrayList<OutputConfiguration> configurations = new ArrayList<>();
					for (Surface surface : surfaces)
						if (surface != null)
							configurations.add(new OutputConfiguration(surface));
					SessionConfiguration config = new SessionConfiguration(SessionConfiguration.SESSION_REGULAR,
					                                                        configurations,
					                                                        ExecutorCompat.create(controller.cameraHandler),
					                                                        cb);
					config.setSessionParameters(controller.requestBuilder.build());
					controller.cameraDevice.createCaptureSession(config);
				} else
					controller.cameraDevice.createCaptureSession(surfaces, cb, controller.cameraHandler);
			}
			catch (CameraAccessException | NullPointerException e)
			{
				// A NullPointerException, for example from a missing preview size or builder, is
				// handled the same way as an access failure.
				e.printStackTrace();
				com.bumptech.glide.c_2.n(e);

				EventMessage msg = new EventMessage();
				msg.type = 401;
				msg.data = R.string.创建相机会话失败;
				EventBus.getDefault().post(msg);
			} //try/catch
		} //synchronized - onOpened
		controller = this.camera;
		EventMessage msg = new EventMessage();
		msg.type = 208;
		synchronized (controller)
		{
			// Cleared even when session creation failed above.
			controller.switchingCamera = false;
		} //synchronized

		// A Handler built without a looper binds to the calling thread's looper, so the delayed
		// UiTask runs on the thread that delivered onOpened.
		Handler handler = new Handler();
		handler.postDelayed(new UiTask(15, msg), 200);
	} //method onOpened
//class CameraDeviceCallback
}
