package com.norrotro.honji.utils;

import provider.BaseFileProvider;

/**
 * Subclass with no members; behaves exactly as BaseFileProvider.
 */
public class VsFileProvider extends BaseFileProvider
{} //class VsFileProvider
