/*
 * Builds a closed outline of a rectangle whose four corners are shaped by per-corner treatments
 * and sizes, joined by straight edges. buildShapePath first has each treatment fill a reusable
 * ShapeCorner in local coordinates. It places that corner at its bounds corner with a
 * translate-and-rotate matrix, and derives a second matrix at the corner's end for the edge that
 * follows. A second pass walks the corners and appends each corner, plus the edge to the next one,
 * to the output path, optionally recording copies of each piece on the handler's
 * MaterialShapeDrawable. All scratch paths, matrices and arrays are fields reused across calls, so
 * one builder must not build two paths at once.
 */
package app.shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import app.corner.CornerTreatment;
import app.player.TaggedHandler;

import java.util.ArrayList;
import java.util.BitSet;

public final class CornerPathBuilder {
    /**
     * Corner geometry written by the treatments, indexed in buildShapePath's corner order and
     * overwritten on every call.
     */
    public final ShapeCorner[] corners;
    /**
     * Per corner, maps local corner geometry onto the bounds: a translation to the bounds corner,
     * then a rotation of ((i + 1) % 4) * 90 degrees.
     */
    public final Matrix[] edgeMatrices;
    /**
     * Per corner, maps the local edge segment so it starts at the mapped end of corner i and keeps
     * the same rotation.
     */
    public final Matrix[] cornerMatrices;
    public final PointF tempPoint;
    public final Path edgePath;
    /**
     * Holds only the bounds rectangle of the current call.
     */
    public final Path clipPath;
    /**
     * Reused to build each straight edge segment in local coordinates.
     */
    public final ShapeCorner cornerShape;
    public final float[] tempFloats;
    public final float[] tempFloatsEnd;
    /**
     * Scratch path used to test whether an edge overlaps a neighbouring corner.
     */
    public final Path cornerPath;
    public final Path boundsPath;
    /**
     * Set to true here and never changed.
     */
    public final boolean clipEnabled;

    /**
     * Allocates the four corner slots and both matrix sets once, so buildShapePath reuses them
     * instead of allocating them on each call.
     */
    public CornerPathBuilder() {
        this.corners = new ShapeCorner[4];
        this.edgeMatrices = new Matrix[4];
        this.cornerMatrices = new Matrix[4];
        this.tempPoint = new PointF();
        this.edgePath = new Path();
        this.clipPath = new Path();
        this.cornerShape = new ShapeCorner();
        this.tempFloats = new float[2];
        this.tempFloatsEnd = new float[2];
        this.cornerPath = new Path();
        this.boundsPath = new Path();
        this.clipEnabled = true;
        for (int i = 0; i < 4; ++i) {
            this.corners[i] = new ShapeCorner();
            this.edgeMatrices[i] = new Matrix();
            this.cornerMatrices[i] = new Matrix();
        }
    }

    /**
     * Rewinds the caller's path first, so its earlier contents are discarded. n is passed to every
     * treatment as its interpolation value. A null handler means no shadow pieces are recorded.
     */
    public final void buildShapePath(final ShapeAppearance shapeAppearance, final float n, final RectF rectF, final TaggedHandler taggedHandler, final Path path) {
        path.rewind();
        this.edgePath.rewind();
        this.clipPath.rewind();
        this.clipPath.addRect(rectF, Path.Direction.CW);
        final PathParams pathParams = new PathParams(shapeAppearance, n, rectF, taggedHandler, path);
        // Corners in order: top-right, bottom-right, bottom-left, top-left.
        for (int i = 0; i < 4; ++i) {
            CornerSize cornerSize;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        cornerSize = pathParams.shapeAppearance.topRightCornerSize;
                    }
                    else {
                        cornerSize = pathParams.shapeAppearance.topLeftCornerSize;
                    }
                }
                else {
                    cornerSize = pathParams.shapeAppearance.bottomLeftCornerSize;
                }
            }
            else {
                cornerSize = pathParams.shapeAppearance.bottomRightCornerSize;
            }
            CornerTreatment cornerTreatment;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        cornerTreatment = pathParams.shapeAppearance.topRightCorner;
                    }
                    else {
                        cornerTreatment = pathParams.shapeAppearance.topLeftCorner;
                    }
                }
                else {
                    cornerTreatment = pathParams.shapeAppearance.bottomLeftCorner;
                }
            }
            else {
                cornerTreatment = pathParams.shapeAppearance.bottomRightCorner;
            }
            // The treatment writes into corners[i] in local coordinates, and the size is resolved
            // against the current bounds on every call.
            cornerTreatment.buildCorner(pathParams.interpolation, cornerSize.getSize(pathParams.bounds), this.corners[i]);
            final int n4 = i + 1;
            // Rotation per corner: i=0 gives 90, 1 gives 180, 2 gives 270 and 3 gives 0 degrees,
            // turning each local corner shape to face its own bounds corner.
            final float n2 = n4 % 4 * 90;
            this.edgeMatrices[i].reset();
            final PointF tempPoint = this.tempPoint;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        tempPoint.set(pathParams.bounds.right, pathParams.bounds.top);
                    }
                    else {
                        tempPoint.set(pathParams.bounds.left, pathParams.bounds.top);
                    }
                }
                else {
                    tempPoint.set(pathParams.bounds.left, pathParams.bounds.bottom);
                }
            }
            else {
                tempPoint.set(pathParams.bounds.right, pathParams.bounds.bottom);
            }
            // setTranslate followed by preRotate rotates points about the local origin first and
            // only then moves them onto the bounds corner.
            this.edgeMatrices[i].setTranslate(this.tempPoint.x, this.tempPoint.y);
            this.edgeMatrices[i].preRotate(n2);
            final float[] tempFloats = this.tempFloats;
            tempFloats[0] = this.corners[i].endX;
            tempFloats[1] = this.corners[i].endY;
            this.edgeMatrices[i].mapPoints(tempFloats);
            this.cornerMatrices[i].reset();
            // Mapping corner i's end point first lets the edge matrix start exactly where that
            // corner finishes.
            this.cornerMatrices[i].setTranslate(this.tempFloats[0], this.tempFloats[1]);
            this.cornerMatrices[i].preRotate(n2);
        }
        // Runs as a separate pass after all corners are placed, because each edge needs the next
        // corner's start, including corner 0 for the last edge.
        for (int i = 0; i < 4; ++i) {
            final float[] tempFloats2 = this.tempFloats;
            tempFloats2[0] = this.corners[i].startX;
            tempFloats2[1] = this.corners[i].startY;
            this.edgeMatrices[i].mapPoints(tempFloats2);
            // Only the first corner begins a subpath; each later corner is joined by a line from
            // the path's current point.
            if (i == 0) {
                pathParams.path.moveTo(this.tempFloats[0], this.tempFloats[1]);
            }
            else {
                pathParams.path.lineTo(this.tempFloats[0], this.tempFloats[1]);
            }
            this.corners[i].applyToPath(this.edgeMatrices[i], pathParams.path);
            if (pathParams.handler != null) {
                final ShapeCorner shapeCorner = this.corners[i];
                final Matrix matrix = this.edgeMatrices[i];
                // The handler's target is cast to MaterialShapeDrawable, so a target of any other
                // type throws ClassCastException here.
                final MaterialShapeDrawable materialShapeDrawable = (MaterialShapeDrawable)pathParams.handler.target;
                final BitSet shadowFlags = materialShapeDrawable.shadowFlags;
                shapeCorner.getClass();
                shadowFlags.set(i, false);
                shapeCorner.addConnectingSegment(shapeCorner.endAngle);
                // The operation list and the matrix are copied because corners[i] and
                // edgeMatrices[i] are overwritten by later calls.
                materialShapeDrawable.cornerPaths[i] = new TransformedPath(new ArrayList(shapeCorner.operations), new Matrix(matrix));
            }
            final int n2 = i + 1;
            final int n3 = n2 % 4;
            final float[] tempFloats3 = this.tempFloats;
            tempFloats3[0] = this.corners[i].endX;
            tempFloats3[1] = this.corners[i].endY;
            this.edgeMatrices[i].mapPoints(tempFloats3);
            final float[] tempFloatsEnd = this.tempFloatsEnd;
            tempFloatsEnd[0] = this.corners[n3].startX;
            tempFloatsEnd[1] = this.corners[n3].startY;
            this.edgeMatrices[n3].mapPoints(tempFloatsEnd);
            // The edge length is the gap from corner i's end to the next corner's start, shortened
            // by 0.001 and clamped at zero. For example, points 100 apart give 99.999, and a
            // negative result becomes 0.
            final float max = Math.max((float)Math.hypot(this.tempFloats[0] - this.tempFloatsEnd[0], this.tempFloats[1] - this.tempFloatsEnd[1]) - 0.001f, 0.0f);
            final float[] tempFloats4 = this.tempFloats;
            tempFloats4[0] = this.corners[i].endX;
            tempFloats4[1] = this.corners[i].endY;
            this.edgeMatrices[i].mapPoints(tempFloats4);
            if (i != 1 && i != 3) {
                Math.abs(pathParams.bounds.centerY() - this.tempFloats[1]);
            }
            else {
                Math.abs(pathParams.bounds.centerX() - this.tempFloats[0]);
            }
            this.cornerShape.reset(0.0f, 270.0f, 0.0f);
            (i != 1 ? i != 2 ? i != 3 ? pathParams.shapeAppearance.rightEdge : pathParams.shapeAppearance.topEdge : pathParams.shapeAppearance.leftEdge : pathParams.shapeAppearance.bottomEdge).getClass();
            // The segment lies along the local x axis, and cornerMatrices[i] turns it toward the
            // next corner.
            this.cornerShape.lineTo(max, 0.0f);
            this.cornerPath.reset();
            this.cornerShape.applyToPath(this.cornerMatrices[i], this.cornerPath);
            // isEdgeVisible intersects cornerPath in place, so the second check only sees what the
            // first intersection left. On overlap, the edge is drawn into edgePath as its own
            // subpath starting at its mapped start. Otherwise it continues the main path.
            if (this.clipEnabled && (this.isEdgeVisible(this.cornerPath, i) || this.isEdgeVisible(this.cornerPath, n3))) {
                this.cornerPath.op(this.cornerPath, this.clipPath, Path.Op.DIFFERENCE);
                final float[] tempFloats5 = this.tempFloats;
                tempFloats5[0] = this.cornerShape.startX;
                tempFloats5[1] = this.cornerShape.startY;
                this.cornerMatrices[i].mapPoints(tempFloats5);
                this.edgePath.moveTo(this.tempFloats[0], this.tempFloats[1]);
                this.cornerShape.applyToPath(this.cornerMatrices[i], this.edgePath);
            }
            else {
                this.cornerShape.applyToPath(this.cornerMatrices[i], pathParams.path);
            }
            if (pathParams.handler != null) {
                final Matrix matrix2 = this.cornerMatrices[i];
                final MaterialShapeDrawable materialShapeDrawable2 = (MaterialShapeDrawable)pathParams.handler.target;
                // Edge shadow bits sit after the four corner bits, at indices 4 to 7.
                materialShapeDrawable2.shadowFlags.set(i + 4, false);
                this.cornerShape.addConnectingSegment(this.cornerShape.endAngle);
                materialShapeDrawable2.edgePaths[i] = new TransformedPath(new ArrayList(this.cornerShape.operations), new Matrix(matrix2));
            }
        }
        // Closing joins the last edge back to the first corner's start.
        path.close();
        this.edgePath.close();
        if (!this.edgePath.isEmpty()) {
            // The union merges the separately drawn edges into the outline; it is skipped when no
            // edge was sent to edgePath.
            path.op(this.edgePath, Path.Op.UNION);
        }
    }

    // Intersects the path with the corner at the given index and reports whether anything remains.
    public final boolean isEdgeVisible(final Path path, final int n) {
        // The corner outline is rebuilt into boundsPath on each call. The path argument is
        // replaced by its intersection with that outline, so callers must not rely on its earlier
        // contents.
        final Path boundsPath = this.boundsPath;
        boundsPath.reset();
        this.corners[n].applyToPath(this.edgeMatrices[n], boundsPath);

        final RectF rect = new RectF();
        path.computeBounds(rect, true);
        boundsPath.computeBounds(rect, true);
        path.op(boundsPath, Path.Op.INTERSECT);
        path.computeBounds(rect, true);
        // Reports true whenever the intersection's bounds are non-empty; for example, a 0.5 by 3
        // overlap still counts.
        return !rect.isEmpty() || (rect.width() > 1.0f && rect.height() > 1.0f);
    }
}
