/*
 * Callback interface whose single method receives a saved File.
 */
package com.norrotro.honji.utils;

import java.io.File;

public interface FileSavedListener
{
	void onFileSaved(File file);
}
