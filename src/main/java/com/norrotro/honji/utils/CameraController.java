/*
 * Owns the app's Camera2 state: which camera is current, the open device and session, the output
 * surfaces, and one request builder that zoom, flash and focus changes edit in place. The
 * constructor picks back, front and, when two rear cameras can be compared, wide-angle cameras. It
 * makes the back camera current, derives a JPEG size from the video resolution, and posts each
 * camera's supported recording resolutions on EventBus. Device, session and surfaces are public
 * fields assigned from outside. createCaptureRequest needs them set; startPreview then sends the
 * builder as the repeating request, and prepareRecorder feeds the recorder the same recordSurface.
 */
package com.norrotro.honji.utils;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.util.SizeF;
import android.view.Surface;

import com.bumptech.glide.c_2;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.EventMessage;
import com.norrotro.honji.model.ShootingMode;
import com.norrotro.honji.model.ShootingType;
import com.norrotro.honji.model.VideoResolution;
import com.norrotro.honji.model.ZoomValueType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import comparators.IndexComparator;
import org.greenrobot.eventbus.EventBus;
import app.dialog.FlashMode;

public final class CameraController {

	public final Context context;
	public final CameraManager cameraManager;
	/**
	 * Characteristics of the camera named by cameraId; getZoomCropRegion and chooseOutputSize read
	 * it, so it has to change together with cameraId.
	 */
	public CameraCharacteristics characteristics;
	/**
	 * Runs on the looper of the HandlerThread started in the constructor; openCamera,
	 * repeating-request and capture callbacks are delivered here.
	 */
	public final Handler cameraHandler;
	/** The same handler as cameraHandler, under the name the focus gesture uses. */
	public final Handler backgroundHandler;

	public String cameraId;
	public String backCameraId = null;
	public String frontCameraId = null;
	public CameraCharacteristics frontCharacteristics;
	public CameraCharacteristics backCharacteristics;

	// 广角相机ID和特性
	public String wideAngleCameraId = null;
	public CameraCharacteristics wideCharacteristics = null;
	/**
	 * True only after the wide candidate passes the MediaRecorder-size check in the constructor.
	 */
	public boolean hasWideAngle = false;

	public CameraCaptureSession captureSession;
	public CameraDevice cameraDevice;
	public Surface previewSurface;
	public ImageReader imageReader;
	/** The camera tracker's preview frames (CameraFragment.trackThread), a target of every request. */
	public ImageReader frameReader;
	public MediaRecorder mediaRecorder;
	/**
	 * Record-type requests add it as a target and prepareRecorder hands it to setInputSurface, so
	 * camera and encoder share the same frames.
	 */
	public Surface recordSurface;
	public boolean cameraReady = false;
	public boolean previewing = false;

	public Size previewSize;
	public Size photoSize;

	/**
	 * Rebuilt by createCaptureRequest; setZoom and the flash switch change it in place, and
	 * startPreview resends it.
	 */
	public CaptureRequest.Builder requestBuilder;
	/** The same builder as requestBuilder, under the name the focus gesture uses. */
	public CaptureRequest.Builder previewRequestBuilder;

	public float minZoom;
	public float maxZoom;
	/**
	 * Last value passed to setZoom; it is stored even when no builder exists yet.
	 */
	public float zoom = 1.0f;
	public float zoomOffset = 0;
	public FlashMode flashMode = FlashMode.NO;
	public boolean recording = false;
	public VideoResolution videoResolution = VideoResolution._1080_30;
	public File outputFile;
	public boolean sessionReady = false;

	public ShootingType shootingType = ShootingType._Video;
	public ShootingMode shootingMode;
	public boolean photoPending = false;
	/** Frames per second a time-lapse recording captures (one per chosen interval). */
	public double captureRate;

	/**
	 * 切换摄像头过程中的标志位
	 */
	public boolean switchingCamera = false;
	/** The front camera is the open one. */
	public boolean isFrontFacing = false;

	/**
	 * 默认使用主摄
	 */
	public ZoomValueType zoomValueType = ZoomValueType.MAIN_CAM;

	public CameraController(Context context) {
		this.context = context;
		// Initialize background thread.
		this.cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
		HandlerThread cameraThread = new HandlerThread("CameraThread");
		cameraThread.start();
		cameraHandler = new Handler(cameraThread.getLooper());
		backgroundHandler = cameraHandler;

		try {
			String[] cameraIds = cameraManager.getCameraIdList();
			// For each facing, picks the first id in list order that advertises
			// BACKWARD_COMPATIBLE; cameras without that capability are skipped.
			for (String id : cameraIds) {
				CameraCharacteristics chars = cameraManager.getCameraCharacteristics(id);
				int facing = chars.get(CameraCharacteristics.LENS_FACING);

				// 检查是否支持向后兼容能力
				boolean isBackwardCompatible = false;
				int[] capabilities = chars.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
				for (int capability : capabilities) {
					if (capability == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE) {
						isBackwardCompatible = true;
						break;
					}
				}

				// 后置摄像头选择第一个向后兼容的摄像头
				if (facing == CameraCharacteristics.LENS_FACING_BACK && backCameraId == null) {
					if (isBackwardCompatible) {
						backCameraId = id;
						backCharacteristics = chars;
					}
				}

				// 前置摄像头选择第一个向后兼容的摄像头
				if (facing == CameraCharacteristics.LENS_FACING_FRONT && frontCameraId == null) {
					if (isBackwardCompatible) {
						frontCameraId = id;
						frontCharacteristics = chars;
					}
				}

				// Scanning stops once both facings are found, so later ids are not inspected in
				// this loop.
				if (backCameraId != null && frontCameraId != null) {
					break;
				}
			}

			// 如果没有找到后置摄像头，则使用第一个可用的摄像头
			if (backCameraId == null) {
				// With no qualifying back camera, the first listed id is used whatever its facing;
				// the front fallback does the same, so both can name one camera.
				backCameraId = cameraIds[0];
				backCharacteristics = cameraManager.getCameraCharacteristics(backCameraId);
			}

			// 如果没有找到前置摄像头，则使用第一个可用的摄像头
			if (frontCameraId == null) {
				frontCameraId = cameraIds[0];
				frontCharacteristics = cameraManager.getCameraCharacteristics(frontCameraId);
			}

			// 查找广角相机ID
			wideAngleCameraId = findWideAngleCameraId();

			// 如果找到了广角相机ID，获取其特性
			if (wideAngleCameraId != null) {
				wideCharacteristics = cameraManager.getCameraCharacteristics(wideAngleCameraId);
				try {
					wideCharacteristics = cameraManager.getCameraCharacteristics(wideAngleCameraId);
					// 获取广角相机支持的录像尺寸
					StreamConfigurationMap map = wideCharacteristics
							.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
					Size[] videoSizes = null;
					if (map != null) {
						videoSizes = map.getOutputSizes(MediaRecorder.class);
					}
					if (videoSizes == null || videoSizes.length <= 0) {
						wideAngleCameraId = null;
						wideCharacteristics = null;
						hasWideAngle = false;
					} else {
						hasWideAngle = true;
					}
				} catch (CameraAccessException e) {
					wideAngleCameraId = null;
					wideCharacteristics = null;
					hasWideAngle = false;
				}
			}

			cameraId = backCameraId;
			characteristics = backCharacteristics;
			// Preview buffer and still size: the largest JPEG size of the video's aspect ratio.
			if (characteristics != null) {
				photoSize = chooseOutputSize(ImageFormat.JPEG, videoResolution.getSize().getWidth(), videoResolution.getSize().getHeight());
				previewSize = photoSize;
			}
		} catch (CameraAccessException e) {
			// A failure while listing or reading cameras leaves the remaining fields unset and
			// posts a type-401 EventMessage carrying a string resource.
			e.printStackTrace();
			c_2.n(e);
			EventMessage message = new EventMessage();
			message.type = 401;
			message.data = R.string.未找到合适的相机;
			EventBus.getDefault().post(message);
		}

		// These posts run even after the catch above; a null characteristics gives an empty list
		// rather than an exception. Back, front and wide lists go out as types 206, 205 and 207.
		ArrayList<VideoResolution> back_support = getSupportedResolutions(backCharacteristics);
		EventMessage back_message = new EventMessage();
		back_message.type = 206;
		back_message.data = back_support;
		EventBus.getDefault().post(back_message);

		ArrayList<VideoResolution> front_support = getSupportedResolutions(frontCharacteristics);
		EventMessage front_message = new EventMessage();
		front_message.type = 205;
		front_message.data = front_support;
		EventBus.getDefault().post(front_message);

		// 发送广角相机的分辨率信息
		if (wideCharacteristics != null) {
			ArrayList<VideoResolution> wide_support = getSupportedResolutions(wideCharacteristics);
			EventMessage wide_message = new EventMessage();
			wide_message.type = 207;
			wide_message.data = wide_support;
			EventBus.getDefault().post(wide_message);
		}
	}

	/**
	 * 停止预览并提交一次拍摄请求
	 */
	public static void captureStill(CameraController controller, CaptureRequest.Builder builder) {
		try {
			// Stops the repeating preview before queuing the single capture; its result goes to a
			// CameraCaptureCallback on the camera handler. A CameraAccessException is only logged.
			controller.captureSession.stopRepeating();
			controller.captureSession.capture(builder.build(), new CameraCaptureCallback(controller, 1),
					controller.cameraHandler);
		} catch (CameraAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 找到广角相机ID
	 */
	public String findWideAngleCameraId() {
		// Returns null when there is no manager, the listing fails, or fewer than two non-front
		// cameras report sensor size and focal lengths, since one camera leaves nothing to
		// compare.
		if (cameraManager == null) {
			return null;
		}

		String[] cameraIds;
		try {
			cameraIds = cameraManager.getCameraIdList();
		} catch (CameraAccessException e) {
			e.printStackTrace();
			return null;
		}

		// 存储所有非前置相机及其FOV
		List<CameraInfo> backCameras = new ArrayList<>();

		for (String id : cameraIds) {
			try {
				CameraCharacteristics chars = cameraManager.getCameraCharacteristics(id);

				// 跳过前置相机
				Integer facing = chars.get(CameraCharacteristics.LENS_FACING);
				// Only front cameras and those without a facing are skipped, so external cameras
				// count as candidates.
				if (facing == null || facing == CameraCharacteristics.LENS_FACING_FRONT) {
					continue;
				}

				// 获取传感器物理尺寸和焦距
				SizeF physicalSize = chars.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
				float[] focalLengths = chars.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);

				if (physicalSize == null || focalLengths == null || focalLengths.length == 0) {
					continue;
				}

				// 计算水平和垂直FOV (使用第一个焦距值)
				float sensorWidth = physicalSize.getWidth();
				float sensorHeight = physicalSize.getHeight();
				float focalLength = focalLengths[0];

				// Field of view in radians is 2·atan(size / 2f), using the first listed focal
				// length. For example, a 6.4 mm wide sensor at 4.0 mm gives 2·atan(0.8) ≈ 1.349
				// rad, about 77°.
				float fovHorizontal = (float) (2 * Math.atan(sensorWidth / (2 * focalLength)));
				float fovVertical = (float) (2 * Math.atan(sensorHeight / (2 * focalLength)));

				CameraInfo cameraInfo = new CameraInfo();
				cameraInfo.cameraId = id;
				cameraInfo.frontFacing = false;
				cameraInfo.sensorSize = physicalSize;
				cameraInfo.horizontalFov = fovHorizontal; // 水平FOV
				cameraInfo.verticalFov = fovVertical;     // 垂直FOV

				backCameras.add(cameraInfo);
			} catch (Exception e) {
				// A camera whose characteristics cannot be read is logged and left out of the
				// comparison.
				e.printStackTrace();
			}
		}

		// 如果没有相机或只有一个相机，无法区分
		if (backCameras.isEmpty() || backCameras.size() == 1) {
			return null;
		}
		// The result is whichever camera IndexComparator(29) puts first; the constructor still
		// requires it to support MediaRecorder output.
		backCameras.sort(new IndexComparator(29));

		// 返回排序后的第一个相机ID
		return backCameras.get(0).cameraId;
	}

	/**
	 * 获取相机支持的录像帧率和分辨率
	 *
	 * @param characteristics 相机的特性
	 * @return 相机支持的分辨率列表
	 */
	public static ArrayList<VideoResolution> getSupportedResolutions(CameraCharacteristics characteristics) {
		// The enum order sets the list order. For each resolution, the first stream size with the
		// same width and height whose top rate reaches the resolution's fps adds it once and ends
		// the inner loop.
		ArrayList<VideoResolution> data = new ArrayList<>();
		if (characteristics != null) {
			StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
			Size[] videoSizes = map.getOutputSizes(MediaRecorder.class);
			for (VideoResolution resolution : VideoResolution.values()) {
				for (Size size : videoSizes) {
					int max_fps;
					// The minimum frame duration is in nanoseconds. For example, 33,333,333 ns is
					// 0.0333 s, and 1/0.0333 truncates to 30 fps. A zero, meaning unknown,
					// duration is taken as 30 fps.
					double maxFrameDuration = map.getOutputMinFrameDuration(MediaRecorder.class, size);
					if (maxFrameDuration > 0.0) {
						maxFrameDuration = maxFrameDuration / 1000000000.0;
						max_fps = (int) (1 / maxFrameDuration);
					} else {
						max_fps = 30;
					}
					if (resolution.getSize().getWidth() == size.getWidth() && resolution.getSize().getHeight() == size.getHeight()) {
						if (resolution.getFps() <= max_fps) {
							data.add(resolution);
							break;
						}
					}
				}
			}
		}
		return data;
	}

	public MediaRecorder prepareRecorder(File videoFile, int rotation) {
		// The recorder is reused across recordings; reset returns it to the initial state so the
		// setters below can run again.
		if (mediaRecorder == null) {
			mediaRecorder = new MediaRecorder();
		} else {
			mediaRecorder.reset();
		}
		// The setters run in the order MediaRecorder requires: sources, then output format, then
		// encoders and sizes, then prepare. Template shooting records video only, so every audio
		// setter is skipped together.
		if (shootingMode != ShootingMode.TEMPLATE_SHOOTING) {
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		}
		mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
		if (shootingMode == ShootingMode.TIME_LAPSE_PHOTOGRAPHY) {
			// Frames are captured at captureRate and play back at the frame rate set below. For
			// example, one frame every 2 s (0.5) played at 30 fps speeds time up 60 times.
			mediaRecorder.setCaptureRate(captureRate);
		}
		mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		mediaRecorder.setOutputFile(videoFile.getAbsolutePath());

		// Calculate bit rate
		int bitRate = (int) (videoResolution.getSize().getWidth() * videoResolution.getSize().getHeight() * videoResolution.getFps() * 0.25);

		mediaRecorder.setVideoEncodingBitRate(bitRate);
		mediaRecorder.setVideoFrameRate(videoResolution.getFps());

		mediaRecorder.setVideoSize(videoResolution.getSize().getWidth(), videoResolution.getSize().getHeight());
		mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
		if (shootingMode != ShootingMode.TEMPLATE_SHOOTING) {
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			mediaRecorder.setAudioChannels(2);
			// 16 bits x 44,100 Hz = 705,600 bit/s for the stereo AAC track.
			mediaRecorder.setAudioEncodingBitRate(16 * 44100);
			mediaRecorder.setAudioSamplingRate(44100);
		}
		// setInputSurface takes a persistent input surface; record-type capture requests target
		// this same recordSurface.
		mediaRecorder.setInputSurface(recordSurface);
		// Stored as a rotation hint in the MP4; the frames themselves are not rotated.
		mediaRecorder.setOrientationHint(rotation);

		// A failed prepare is only logged: the recording's start then fails, and CameraFragment
		// resets its UI.
		try {
			mediaRecorder.prepare();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return mediaRecorder;
	}

	/**
	 * Synchronized with startPreview and closeCamera, so the builder is not swapped while another
	 * thread builds from it or tears the camera down.
	 */
	public synchronized void createCaptureRequest() {
		try {
			switch (shootingType) {
				// Photo and preview use the preview template on the preview surface alone; every
				// other type uses the record template and adds recordSurface.
				case _Photo:
				case _Preview:
					requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
					requestBuilder.addTarget(previewSurface);
					break;
				default:
					requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
					requestBuilder.addTarget(previewSurface);
					requestBuilder.addTarget(recordSurface);
			}
			// The tracker's reader, when present, receives the same frames as the preview.
			if (frameReader != null)
				requestBuilder.addTarget(frameReader.getSurface());
			// Both names refer to one builder, so focus edits made through previewRequestBuilder
			// also reach setZoom and startPreview.
			previewRequestBuilder = requestBuilder;
			// 按闪光灯模式的序号设置曝光与闪光
			switch (flashMode.ordinal()) {
				case 0:
				case 1:
					requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
					requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
					break;
				case 2:
					requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
					requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
					break;
			}
		} catch (CameraAccessException | NullPointerException e) {
			e.printStackTrace();
			c_2.n(e);
			EventMessage message = new EventMessage();
			message.type = 401;
			message.data = R.string.创建相机请求失败;
			EventBus.getDefault().post(message);
		}
	}

	public void openWideAngleCamera() {
		try {
			c_2.l(4, "--openWideAngleCamera--");
			// The session is stopped and closed before the device, and both fields are cleared so
			// later calls see no stale objects.
			if (captureSession != null) {
				captureSession.stopRepeating();
				captureSession.close();
				captureSession = null;
			}
		} catch (CameraAccessException e) {
			throw new RuntimeException(e);
		}
		if (cameraDevice != null) {
			cameraDevice.close();
			cameraDevice = null;
		}
		synchronized (this) {
			// Set before openCamera, so the flag is already up when CameraDeviceCallback runs on
			// cameraHandler.
			switchingCamera = true;
		}
		try {
			// Opens whatever cameraId holds; wideAngleCameraId is not read here, so the id and
			// characteristics must be switched beforehand. Access failures here and above are
			// rethrown unchecked.
			cameraManager.openCamera(cameraId, new CameraDeviceCallback(this), cameraHandler);
		} catch (CameraAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 关闭相机
	 */
	public synchronized void closeCamera() {
		try {
			// Each resource is nulled after release so a second call skips it; a throw at any step
			// is caught and logged, and the steps after it do not run.
			if (null != imageReader) {
				imageReader.close();
				imageReader = null;
			}
			if (null != mediaRecorder) {
				mediaRecorder.release();
				mediaRecorder = null;
			}
			if (cameraDevice != null) {
				cameraDevice.close();
				cameraDevice = null;
			}
			if (captureSession != null) {
				captureSession.close();
				captureSession = null;
			}
			c_2.l(4, "-----closed");
		} catch (Throwable e) {
			c_2.n("camera close:" + e.getMessage());
		}
	}

	/**
	 * 开始预览
	 */
	/** Hitchcock (dolly zoom) records while the zoom runs; leaving it goes back to video. */
	public void setHitchcockMode(boolean on) {
		// Turning the mode off only reverts HITCHCOCK to VIDEO; any other current mode is left as
		// it is.
		if (on) {
			shootingMode = ShootingMode.HITCHCOCK;
		} else if (shootingMode == ShootingMode.HITCHCOCK) {
			shootingMode = ShootingMode.VIDEO;
		}
	}

	public synchronized void startPreview() {
		try {
			// A missing session or builder makes this a silent no-op; failures from a closed
			// session are logged and swallowed. No capture callback is attached.
			if (captureSession != null && requestBuilder != null) {
				captureSession.setRepeatingRequest(requestBuilder.build(), null, cameraHandler);
			}
		} catch (CameraAccessException | IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/** Pushes the preview request again after the focus gesture changed it. */
	public void updatePreview() {
		startPreview();
	}

	public void setZoom(float zoom) {
		this.zoom = zoom;
		// The zoom is stored before this check, so a call made before any builder exists only
		// updates the field.
		if (requestBuilder == null) {
			return;
		}
		Rect cropRegion = getZoomCropRegion(this.zoom);
		// Applied to the shared builder and pushed at once through startPreview.
		requestBuilder.set(CaptureRequest.SCALER_CROP_REGION, cropRegion);
		startPreview();
	}

	public Rect getZoomCropRegion(float zoom) {
		// For a 4000x3000 active array at zoom 2, the window is 2000x1500 with left 1000 and top
		// 750, giving Rect(1000, 750, 3000, 2250). Zoom 1 returns the whole array. Offsets use
		// only the array's width and height, not its left and top.
		Rect rect = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
		float zoomedWidth = rect.width() / zoom;
		float zoomedHeight = rect.height() / zoom;
		int left = (int) ((rect.width() - zoomedWidth) / 2);
		int top = (int) ((rect.height() - zoomedHeight) / 2);
		return new Rect(left, top, (int) (rect.width() - left), (int) (rect.height() - top));
	}

	// 专门用于选择较小的候选Size
	public Size chooseOutputSize(int imageFormat, int maxWidth, int maxHeight) {
		// 获取支持的尺寸
		Size[] sizes = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
				.getOutputSizes(imageFormat);

		// 对尺寸进行排序
		Arrays.sort(sizes, new OrderComparator(0));

		// 计算屏幕比例
		float screenRatio = (float) maxWidth / maxHeight;

		// 遍历 sizes 数组, 找到宽高比例与屏幕比例相同且不超过最大宽高的分辨率
		Size result;

		// Returns the first size, in OrderComparator(0) order, whose float ratio equals
		// maxWidth/maxHeight exactly and fits both bounds. For 1920x1080 (1.7777778), 3840x2160
		// matches the ratio but is too large, 1920x1080 qualifies, and 1440x1080 fails at 1.3333.
		for (Size size : sizes) {
			float sizeRatio = (float) size.getWidth() / size.getHeight();

			// 检查比例是否相等
			if (sizeRatio == screenRatio) {
				// 检查尺寸是否小于等于最大宽度和最大高度
				if (size.getHeight() <= maxHeight && size.getWidth() <= maxWidth) {
					result = size;
					return result;
				}
			}
		}

		// 如果找不到合适的尺寸, 则使用 1280x720
		result = new Size(1280, 720);
		return result;
	}

}
