/*
 * Scan-completion listener that passes the path and the URI's path to c_2.m, but only when the
 * scan returned a URI.
 */
package com.norrotro.honji.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener
{
	@Override
	public final void onScanCompleted(String path, Uri uri)
	{
		if (uri != null)
			com.bumptech.glide.c_2.m(3, "刷新相册成功", path, uri.getPath());
	}
}
