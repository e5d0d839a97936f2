/*
 * Buffers log lines in a static StringBuffer and appends them to a text file named by its creation
 * timestamp, kept in a Logcat folder under the app's external cache directory. The static
 * initializer creates the folder and the file once, when the class loads. appendLog joins entries
 * with newlines and flushes once the buffer reaches 1000 characters. flush writes the whole buffer
 * as one block and then empties it.
 */
package com.norrotro.honji.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.internal.cast.y_2;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class FileLogger
{
	final public static StringBuffer buffer;
	final public static File logFile;

	static
	{
		buffer = new StringBuffer();
		String filename = new SimpleDateFormat("yyyy-MM-dd_HHmmss", Locale.US).format(new Date(System.currentTimeMillis())) + ".txt";
		Context context = y_2.a.getApplicationContext();
		File path = context.getExternalCacheDir();
		File dir = new File(path, "Logcat");
		if (!dir.exists()) dir.mkdir();

		logFile = new File(dir, filename);
		if (!logFile.exists())
			try{logFile.createNewFile();}
			catch (IOException e)
			{e.printStackTrace();}
	} //static block

	public static void appendLog(String msg, boolean time)
	{
		StringBuffer buf = buffer;
		if (time)
		{
			Date d = new Date(System.currentTimeMillis());
			String t = new SimpleDateFormat("HH:mm:ss", Locale.US).format(d);
			// A newline goes only between entries, never before the first entry of an empty
			// buffer.
			if (!TextUtils.isEmpty(buf.toString())) buf.append("\n");
			buf.append(t).append("   ").append(msg);
		} else
		{
			if (!TextUtils.isEmpty(buf.toString())) buf.append("\n");
			buf.append(msg);
		}

		if (buf.length() >= 1000) flush();
	} //method appendLog

	public static void flush()
	{
		if (logFile == null) return;
		StringBuffer buf = buffer;
		if (buf.length() <= 0) return;
		try
		{
			FileWriter fr = new FileWriter(logFile,true);
			PrintWriter pw = new PrintWriter(fr);
			pw.println(buf);
			pw.flush();
			fr.flush();
			pw.close();
			fr.close();
		}
		catch (IOException e)
		{e.printStackTrace();}
		// The buffer is emptied even when the write failed, so those lines are dropped rather than
		// retried.
		buf.setLength(0);
	} //method flush
} //class FileLogger
