/*
 * Mutable record pairing a label with rectangle bounds and an optional integer.
 */
package app.geometry;

import android.graphics.RectF;

/**
 * 矩形框信息
 */
public final class RectInfo {
    public String label;

    /**
     * 坐标
     */
    public RectF bounds;

    /**
     * 可选的一个值
     */
    public Integer value;
}
