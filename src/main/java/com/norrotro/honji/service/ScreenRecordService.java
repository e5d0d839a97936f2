/*
 * Foreground service that captures the screen through MediaProjection into an ImageReader and runs
 * a tracker object (mFaceTracker) alongside it, showing a floating overlay button when overlay
 * permission is granted. onCreate sets up the orientation listener and the overlay. Each
 * onStartCommand posts the foreground notification, tears down any earlier capture, then builds a
 * new projection, reader and virtual display from the intent extras. The image listener, the
 * overlay touch and click handlers and the orientation listener are each handed this service
 * instance, and onDestroy stops the tracker and releases the capture objects and the overlay.
 */
package com.norrotro.honji.service;

import bluetooth.ImageAvailableListener;
import bluetooth.ProjectionCallback;
import bluetooth.SizeComparator;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageButton;

import tracking.CameraDeviceCallback;

import com.bumptech.glide.c_2;
import com.google.android.gms.internal.cast.y_2;
import com.norrotro.detection.DetectionJNI;
import com.norrotro.honji.activity.MainActivity;
import com.norrotro.honji.gimbal.R;

import app.camera.DeviceOrientationListener;

import app.click.ClickListenerWithId;

import androidx.core.app.NotificationCompat;

public class ScreenRecordService extends Service {

	// Floating overlay button shown on top of other apps
	private void initView2() {
		mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		mFloatingButton = new ImageButton(getBaseContext());
		mFloatingButton.setImageResource(R.drawable.ic_screen_record_start);
		mFloatingButton.setBackgroundColor(Color.TRANSPARENT);

		mLayoutParams = new WindowManager.LayoutParams();
		mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		mLayoutParams.format = PixelFormat.RGBA_8888;
		mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		// FLAG_NOT_FOCUSABLE leaves key input with the app underneath, and FLAG_NOT_TOUCH_MODAL
		// lets touches outside the button reach other windows.
		mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		mLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		mLayoutParams.x = 0;
		// The button starts at the left edge, a quarter of the way down the display; on a display
		// 2400 pixels tall, y is 600.
		mLayoutParams.y = y_2.a.getApplicationContext().getResources().getDisplayMetrics().heightPixels/4;
		// addView needs overlay permission, which onCreate checks before calling this method.
		mWindowManager.addView(mFloatingButton, mLayoutParams);
		mFloatingButton.setOnTouchListener(new SizeComparator(this));
		// Both the touch handler and the click handler receive this service; the click listener is
		// tagged with id 21.
		mFloatingButton.setOnClickListener(new ClickListenerWithId(21, this));
	}
	public MediaProjection mMediaProjection = null;
	public VirtualDisplay mVirtualDisplay = null;
	public ImageReader mImageReader;
	/**
	 * A fallback of 1 is also used when the start intent carries no mScreenDensity extra.
	 */
	public int mScreenDensity = 1;
	public ImageButton mFloatingButton;

	public DeviceOrientationListener mOrientationListener;
	public int mRotation = 0;

	public Intent mResultData = null;
	public int mResultCode;
	public int mScreenWidth;
	public int mScreenHeight;
	public boolean mEnabled = true;
	/**
	 * The tracker is created on the first start command and kept across later ones; onDestroy
	 * stops it and sets the field back to null.
	 */
	public CameraDeviceCallback mFaceTracker;
	public WindowManager mWindowManager;
	public WindowManager.LayoutParams mLayoutParams;

	@Override
	public final IBinder onBind(Intent intent) {
		// Returning null means the service cannot be bound and runs only when started.
		return null;
	}
	@Override
	public final void onCreate() {
		super.onCreate();
		c_2.l(4, "---onCreate-");
		if (mOrientationListener == null) {
			mOrientationListener = new DeviceOrientationListener(this, getBaseContext());
			mOrientationListener.enable();
		}
		// Without overlay permission the button is never built, so mFloatingButton stays null.
		if (Settings.canDrawOverlays(getBaseContext())) {
			initView2();
		}

	}
	@Override
	public final void onDestroy() {
		super.onDestroy();
		c_2.l(4, "--onDestroy--");

		if (mOrientationListener != null) {
			mOrientationListener.disable();
			mOrientationListener = null;
		}
		if(mImageReader!=null){
			mImageReader.close();
			mImageReader = null;
		}
		if(mFaceTracker!=null){
			mFaceTracker.running = false;
			mFaceTracker.processor.running = false;
			DetectionJNI.screenFaceRelease();
			mFaceTracker = null;
		}
		if(mVirtualDisplay!=null){
			mVirtualDisplay.release();
			mVirtualDisplay = null;
		}
		if(mMediaProjection!=null){
			mMediaProjection.stop();
			mMediaProjection = null;
		}

		// This guard matters because the button exists only when overlay permission was granted in
		// onCreate.
		if (mFloatingButton != null) {
			mWindowManager.removeView(mFloatingButton);
		}

	}
	@Override
	public final int onStartCommand(Intent intent, int flags, int startId) {
		c_2.l(4, "--onStartCommand---");

		NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "notification_id");
		builder.setContentIntent(PendingIntent
						.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE));
		builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
		builder.setSmallIcon(R.mipmap.ic_launcher);
		builder.setContentText(getString(R.string.直播人脸追踪中));
		builder.setWhen(System.currentTimeMillis());
		builder.setPriority(-1);
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationChannel channel = new NotificationChannel("notification_id", "notification_name", NotificationManager.IMPORTANCE_LOW);
		channel.setDescription("Channel description");
		notificationManager.createNotificationChannel(channel);
		Notification notification = builder.build();
		notification.defaults = 1;
		// The service enters the foreground before the projection is requested below. Recent
		// Android versions require a running foreground service before getMediaProjection is
		// called.
		startForeground(110, notification);

		// resultCode and resultData are the screen-capture permission result handed to
		// getMediaProjection. Width and height default to 0, and ImageReader.newInstance rejects
		// sizes below 1, so callers must always send them.
		mResultCode = intent.getIntExtra("resultCode", -1);
		mResultData = intent.getParcelableExtra("resultData");
		mScreenWidth = intent.getIntExtra("mScreenWidth",0);
		mScreenHeight = intent.getIntExtra("mScreenHeight",0);
		mScreenDensity = intent.getIntExtra("mScreenDensity",1);
		// A repeated start command replaces the earlier capture: the old display, reader and
		// projection are released first, so only one capture pipeline exists at a time.
		if(mVirtualDisplay!=null){
			mVirtualDisplay.release();
			mVirtualDisplay = null;
		}
		if(mImageReader!=null){
			mImageReader.close();
			mImageReader = null;
		}
		if(mMediaProjection!=null){
			mMediaProjection.stop();
			mMediaProjection = null;
		}
		mMediaProjection = ((MediaProjectionManager)getSystemService(Context.MEDIA_PROJECTION_SERVICE)).getMediaProjection(mResultCode,mResultData);
		// The reader takes RGBA_8888 frames at the screen size, and at most three images can be
		// acquired from it at once.
		mImageReader = ImageReader.newInstance(mScreenWidth,mScreenHeight, PixelFormat.RGBA_8888,3);
		mMediaProjection.registerCallback(new ProjectionCallback(),null);
		// The virtual display mirrors the screen onto the reader's surface, which is why the
		// reader must be created before this call.
		mVirtualDisplay = mMediaProjection.createVirtualDisplay("ScreenRecordService",  mScreenWidth, mScreenHeight,mScreenDensity,DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC,mImageReader.getSurface(),null,null);
		// A null handler delivers frame callbacks on the looper of the thread that registers them.
		mImageReader.setOnImageAvailableListener(new ImageAvailableListener(this),null);

		if (mFaceTracker == null) {
			mFaceTracker = new CameraDeviceCallback(getBaseContext());
			mFaceTracker.start();
		}

		// With START_NOT_STICKY, a killed service is not recreated with a null intent, so this
		// method runs only with a delivered intent whose extras are read above.
		return START_NOT_STICKY;
	}
}
