/*
 * Writes each JPEG delivered by an ImageReader to the file given at construction. It then posts a
 * SwitchRunnable carrying the listener, code 27 and the file to the main looper of the
 * controller's context. For a front-facing camera with flipEnabled, the saved file is decoded,
 * mirrored, optionally rotated, and re-encoded at quality 100 over the same path.
 */
package com.norrotro.honji.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;

import app.camera2.ShutterCallback;
import app.events.SwitchRunnable;
import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class PhotoSaver implements ImageReader.OnImageAvailableListener
{
	public final boolean flipEnabled;
	public final int rotation;

	public final File file;
	public final FileSavedListener callback;
	public final CameraController camera;

	public PhotoSaver(CameraController camera, File f, boolean flipEnabled,int rotation, ShutterCallback callback)
	{
		super();
		this.camera = camera;
		file = f;
		this.flipEnabled = flipEnabled;
		this.rotation = rotation;
		this.callback = callback;
	} //constructor

	@Override
	public final void onImageAvailable(ImageReader reader)
	{
		CameraController controller = this.camera;
		File file = this.file;
		final String TAG = "photoImageReader";
		com.bumptech.glide.c_2.l(4,TAG + " -- save");
		// acquireLatestImage discards older queued images, so each callback saves only the newest
		// one.
		Image image = reader.acquireLatestImage();
		ByteBuffer buffer = image.getPlanes()[0].getBuffer();
		byte[] bytes = new byte[buffer.remaining()];
		buffer.get(bytes);
		// The bytes are already copied, so the Image is released before the slower file writes.
		image.close();
		try
		{
			FileOutputStream fos = new FileOutputStream(file);
			try
			{
				fos.write(bytes);
				fos.flush();
			}
			finally
			{
				fos.close();
			}

			// Mirroring only happens for the front camera with flipEnabled; otherwise the raw JPEG
			// stays as written.
			if (controller.isFrontFacing && flipEnabled)
			{
				ExifInterface exif = new ExifInterface(file.getAbsoluteFile());
				int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

				Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
				Matrix matrix = new Matrix();
				// EXIF orientations 6 and 8 store the pixels sideways, so the vertical axis is
				// flipped instead of the horizontal one.
				if (orientation == 8 || orientation == 6) matrix.postScale(1, -1);
				else matrix.postScale(-1, 1);

				// Orientation 0 (undefined) and 1 (normal) skip the extra rotation by the
				// constructor's angle.
				if (orientation != 0 && orientation != 1)
					matrix.postRotate(rotation);

				Bitmap bt2 = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),bmp.getHeight(), matrix, true);
				// createBitmap may return the source itself, and only a distinct copy lets the
				// original be recycled.
				if (bmp != bt2)
				{
					bmp.recycle();
					bmp = bt2;
				}
				fos = new FileOutputStream(file);
				try
				{
					bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					bmp.recycle();
					fos.flush();
				}
				finally
				{
					fos.close();
				}
			} //mirror block

			Handler handler = new Handler(controller.context.getMainLooper());
			FileSavedListener listener = callback;
			handler.post(new SwitchRunnable(listener, 27, file));
		} //try
		catch (IOException e)
		{e.printStackTrace();}
	} //method onImageAvailable
//class PhotoSaver
}
