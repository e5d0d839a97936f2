/*
 * Watches each completed capture for auto-exposure convergence and then passes the stored request
 * builder to CameraController.captureStill. The controller's sessionReady flag is the shared
 * state. This callback sets it to true before the call, so later frames of the same repeating
 * stream do nothing until CameraCaptureCallback clears it again.
 */
package com.norrotro.honji.utils;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

public final class AutoExposureCallback extends CameraCaptureSession.CaptureCallback
{
	public final CaptureRequest.Builder requestBuilder;
	public final CameraController camera;
	public final long startTime;

	public AutoExposureCallback(CameraController camera, CaptureRequest.Builder requestBuilder, long time)
	{
		super();
		this.camera = camera;
		this.requestBuilder = requestBuilder;
		startTime = time;
	} //constructor

	@Override
	public final void onCaptureCompleted(CameraCaptureSession session,
	                                     CaptureRequest request,
	                                     TotalCaptureResult result)
	{
		Integer state = result.get(CaptureResult.CONTROL_AE_STATE);
		long curTime = System.currentTimeMillis();

		CaptureRequest.Builder builder = requestBuilder;
		CameraController controller = camera;
		if (state != null && state == CaptureResult.CONTROL_AE_STATE_CONVERGED && !controller.sessionReady)
		{
			controller.sessionReady = true;
			CameraController.captureStill(controller, builder);
		} else if ((curTime - startTime) >= 500 && !controller.sessionReady)
		{
			controller.sessionReady = true;
			CameraController.captureStill(controller, builder);
		}
	} //method onCaptureCompleted
}
