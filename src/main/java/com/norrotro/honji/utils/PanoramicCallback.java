/*
 * Subclassing TypeToken keeps the three-level nested list type available to Gson at runtime.
 */
package com.norrotro.honji.utils;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * 用于解析Polygon类型的坐标数据
 */
class PanoramicCallback extends TypeToken<List<List<List<Double>>>> {
	public PanoramicCallback() {
	}
}
