/*
 * Subclassing TypeToken keeps the four-level nested list type available to Gson at runtime.
 */
package com.norrotro.honji.utils;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * 用于解析MultiPolygon类型的坐标数据
 */
class MultiCoordinateListType
		extends TypeToken<List<List<List<List<Double>>>>> {
	public MultiCoordinateListType() {
	}
}
