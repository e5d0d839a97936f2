/*
 * Reacts to a finished capture in one of two ways, chosen by the mode given at construction. Mode
 * 0 cancels the autofocus trigger, sets continuous-video focus and auto exposure on the
 * controller's shared builder, and calls startPreview. Any other mode turns the flash off,
 * reissues the builder as the repeating request on cameraHandler, and clears sessionReady so
 * AutoExposureCallback can act again.
 */
package com.norrotro.honji.utils;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

public final class CameraCaptureCallback extends CameraCaptureSession.CaptureCallback
{
	public final int mode;
	public final CameraController camera;

	public CameraCaptureCallback(CameraController camera, int mode)
	{
		super();
		this.mode = mode;
		this.camera = camera;
	}

	@Override
	public final void onCaptureCompleted(CameraCaptureSession session,
	                                     CaptureRequest request,
	                                     TotalCaptureResult result)
	{
		int mode = this.mode;
		CameraController controller = this.camera;
		switch (mode)
		{
			case 0:
				super.onCaptureCompleted(session, request, result);
				com.bumptech.glide.c_2.l(4, "对焦完成");
				// Without a builder, mode 0 skips both the reset and the startPreview call.
				if (controller.requestBuilder != null)
				{
					controller.requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_CANCEL);
					controller.requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
					controller.requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
					controller.startPreview();
				}
				break;

			// Every mode value other than 0 lands here, not only 1.
			case 1:
			default:
				try
				{
					// 退出闪光模式
					controller.requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
					controller.captureSession.setRepeatingRequest(controller.requestBuilder.build(), null, controller.cameraHandler);
				}
				catch (CameraAccessException e)
				{throw new RuntimeException(e);}
				// Reached only when setRepeatingRequest did not throw. A CameraAccessException is
				// rethrown unchecked, so in that case sessionReady stays set.
				controller.sessionReady = false;
				break;
		}

	}
}
