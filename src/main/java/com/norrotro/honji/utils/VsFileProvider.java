package com.norrotro.honji.utils;

import androidx.core.content.FileProvider;

/**
 * Subclass with no members; behaves exactly as FileProvider.
 */
public class VsFileProvider extends FileProvider
{} //class VsFileProvider
