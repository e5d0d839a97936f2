/*
 * When the session is configured, stores it on the controller, picks a starting zoom from
 * zoomValueType and cameraReady, writes the matching crop region into the builder and calls
 * startPreview. zoomValueType is then reset to MAIN_CAM, so a wide-angle or long-focus choice
 * lasts for one session only. A failed configuration posts a type 401 EventMessage.
 */
package com.norrotro.honji.utils;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.EventMessage;
import com.norrotro.honji.model.ZoomValueType;

import org.greenrobot.eventbus.EventBus;

public final class SessionStateCallback extends CameraCaptureSession.StateCallback
{
	public final CameraController camera;

	public SessionStateCallback(CameraController camera)
	{
		super();
		this.camera = camera;
	}

	@Override
	public final void onConfigureFailed(CameraCaptureSession session)
	{
		com.bumptech.glide.c_2.l(4, "onConfigureFailed");

		EventMessage msg = new EventMessage();
		msg.type = 401;
		msg.data = R.string.创建相机会话失败;
		EventBus.getDefault().post(msg);
	} //method onConfigureFailed

	@Override
	public final void onConfigured(CameraCaptureSession session)
	{
		CameraController controller = this.camera;
		controller.captureSession = session;

		com.bumptech.glide.c_2.l(4, "onConfigured");
		// The checks run in order. Ready with WIDE_ANGLE gives 1.0, LONG_FOCUS gives 3.0 whether
		// or not the camera is ready, any other ready case gives 1.7, and not ready gives 1.0. For
		// example, a ready camera on MAIN_CAM starts at 1.7.
		if (controller.cameraReady && controller.zoomValueType == ZoomValueType.WIDE_ANGLE)
		{
			controller.zoom = 1.0F;
			controller.requestBuilder.set(CaptureRequest.SCALER_CROP_REGION, controller.getZoomCropRegion(1.0F));

		} else if (controller.zoomValueType == ZoomValueType.LONG_FOCUS)
		{
			controller.zoom = 3.0F;
			controller.requestBuilder.set(CaptureRequest.SCALER_CROP_REGION,controller.getZoomCropRegion(3.0F));

		} else if (controller.cameraReady)
		{
			controller.zoom = 1.7F;
			controller.requestBuilder.set(CaptureRequest.SCALER_CROP_REGION,controller.getZoomCropRegion(1.7F));

		} else
		{
			controller.zoom = 1.0F;
			controller.requestBuilder.set(CaptureRequest.SCALER_CROP_REGION,controller.getZoomCropRegion(1.0F));
		}

		controller.zoomValueType = ZoomValueType.MAIN_CAM;

		controller.startPreview();
	}
}
