/*
 * Holds two lookup tables filled once when the class loads. CameraState slots 0–2 get 1–3 by fixed
 * index. ShootingType slots are set by ordinal, with _Photo getting 1 and _Preview getting 2.
 * Every other slot stays 0.
 */
package com.norrotro.honji.utils;

import com.norrotro.honji.model.ShootingType;

import state.CameraState;

public abstract class SwitchMapHolder
{
	public static final int[] $SwitchMap$state$CameraState = new int[CameraState.values().length];
	public static final int[] $SwitchMap$com$xky$honji$model$ShootingType;

	static
	{
		try
		{$SwitchMap$state$CameraState[0] = 1;}
		catch (NoSuchFieldError e) {}
		try
		{$SwitchMap$state$CameraState[1] = 2;}
		catch (NoSuchFieldError e) {}
		try
		{$SwitchMap$state$CameraState[2] = 3;}
		catch (NoSuchFieldError e) {}
		$SwitchMap$com$xky$honji$model$ShootingType = new int[ShootingType.values().length];
		try
		{$SwitchMap$com$xky$honji$model$ShootingType[ShootingType._Photo.ordinal()] = 1;}
		catch (NoSuchFieldError e) {}
		try
		{$SwitchMap$com$xky$honji$model$ShootingType[ShootingType._Preview.ordinal()] = 2;}
		catch (NoSuchFieldError e) {}
	}
}
