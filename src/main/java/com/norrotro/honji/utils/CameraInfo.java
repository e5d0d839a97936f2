/*
 * Plain holder for one camera's id, facing, sensor size and horizontal and vertical field of view,
 * with a toString that prints all five fields.
 */
package com.norrotro.honji.utils;

import android.util.SizeF;

public final class CameraInfo
{
	public String cameraId;
	public boolean frontFacing;
	public SizeF sensorSize;
	public float horizontalFov;
	public float verticalFov;

	@Override
	public final String toString()
	{
		return "CameraInformation{" +
		       "cameraId='" + cameraId + '\'' +
		       ", isFrontFacing=" + frontFacing +
		       ", sensorSize=" + sensorSize +
		       ", fovHorizontal=" + horizontalFov +
		       ", fovVertical=" + verticalFov +
		       '}';
	} //method toString
} //class CameraInfo
