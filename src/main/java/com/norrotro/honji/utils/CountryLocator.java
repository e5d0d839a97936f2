/*
 * Finds which region of a bundled GeoJSON asset contains a location. findCountry parses the asset
 * once into the static countries field. For each feature it decodes the coordinates by geometry
 * type and tests the point with isPointInPolygon. It returns the first matching feature as a new
 * Country, or null when none contains the point.
 */
package com.norrotro.honji.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.location.Location;

import com.google.android.gms.internal.cast.y_2;
import com.norrotro.honji.model.Countries;
import com.norrotro.honji.model.Country;
import com.norrotro.honji.model.FeatureCollection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public abstract class CountryLocator {
	public static final Gson gson = new Gson();
	public static FeatureCollection countries;

	/**
	 * 判断点是否在多边形
	 *
	 * @param polygon 多边形
	 * @param point   给定点
	 */
	public static boolean isPointInPolygon(List<List<Double>> polygon, Location point) {
		int n = polygon.size();
		boolean inside = false;
		double x = point.getLongitude(), y = point.getLatitude();
		double[] xArr = new double[n];
		double[] yArr = new double[n];
		// 提取多边形的顶点坐标
		for (int i = 0; i < polygon.size(); i++) {
			// arr[i][0]是经度，arr[i][1]是纬度
			xArr[i] = polygon.get(i).get(0);
			yArr[i] = polygon.get(i).get(1);
		}
		// Even-odd ray casting: each edge that straddles the point's latitude and crosses east of
		// it flips the result. The straddle test also keeps yArr[j] - yArr[i] nonzero in the
		// division. For the square (0,0),(10,0),(10,10),(0,10) and point (5,5), only the edge at
		// x=10 counts, one flip, so the point is inside.
		for (int i = 0, j = n - 1; i < n; j = i++) {
			if (((yArr[i] > y) != (yArr[j] > y)) && (x < (xArr[j] - xArr[i]) * (y - yArr[i]) / (yArr[j] - yArr[i]) + xArr[i]))
				inside = !inside;
		}
		return inside;
	}

	/**
	 * 查询定位点处于哪个国家
	 *
	 * @param location 给定定位点
	 */
	public static Country findCountry(Location location) {
		// Parsed on first use and kept in the static field; later calls reuse it.
		if (countries == null) {
			// 获取国家数据的jsonString
			Context ct = y_2.a.getApplicationContext();
			StringBuilder sb = new StringBuilder();
			AssetManager am = ct.getAssets();
			try (BufferedReader bf = new BufferedReader(new InputStreamReader(am.open("hk_mo_geo.json"), StandardCharsets.UTF_8))) {
				String temp;
				while ((temp = bf.readLine()) != null) {
					sb.append(temp);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			countries = (FeatureCollection) gson.fromJson(sb.toString(), FeatureCollection.class);
		}
		for (Countries country : countries.getFeatures()) {
			//范围为Polygon类型
			if ("Polygon".equals(country.getGeometry().getType())) {
				TypeToken polygonType = new PanoramicCallback();
				// The coordinates object's toString text is parsed again with Gson into nested
				// lists of [longitude, latitude] pairs.
				List<List<List<Double>>> polygonList = (List<List<List<Double>>>) gson.fromJson(
						country.getGeometry().getCoordinates().toString(), TypeToken.get(polygonType.getType()));
				// Only ring 0, the GeoJSON outer boundary, is tested, so holes are ignored; for
				// MultiPolygon each polygon's outer ring is tried in turn and the first hit wins.
				if (CountryLocator.isPointInPolygon(polygonList.get(0), location)) {
					//在本国范围内
					Country result = new Country();
					result.setId(country.getId());
					result.setName(country.getProperties().getName());
					return result;
				}
			} else if ("MultiPolygon".equals(country.getGeometry().getType())) {
				TypeToken arrType = new MultiCoordinateListType();
				List<List<List<List<Double>>>> coordinates = (List<List<List<List<Double>>>>) gson.fromJson(
						country.getGeometry().getCoordinates().toString(), TypeToken.get(arrType.getType()));
				for (List<List<List<Double>>> polygonList : coordinates) {
					if (CountryLocator.isPointInPolygon(polygonList.get(0), location)) {
						//在本国范围内
						Country result = new Country();
						result.setId(country.getId());
						result.setName(country.getProperties().getName());
						return result;
					}
				}
			}
		}
		return null;
	}

}
