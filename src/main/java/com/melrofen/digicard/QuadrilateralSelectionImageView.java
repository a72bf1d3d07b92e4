/*
 * Shows an image with a draggable crop frame drawn over it: four corner points, four edge-midpoint
 * handles and, in circle mode, a center grab point, all held as PointF fields in view pixels.
 * onSizeChanged builds the first frame through resetPoints once the view has a size. onTouchEvent
 * picks a handle on ACTION_DOWN and moves it on ACTION_MOVE only when isQuadInBounds accepts the
 * resulting shape, and onDraw repaints from the same fields after every event. The static
 * touchListener, when set, receives the finger position in image coordinates for its magnifying
 * views and is told to hide them on release. getPoints and setPoints convert the corners between
 * view and image coordinates through the image matrix.
 */
package com.melrofen.digicard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.core.content.ContextCompat;
import app.listeners.ActionCallback;
import app.listeners.CardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom ImageView that allows drawing a cropping quadrilateral on top of the image where each corner can
 * be independently adjusted.
 */
public class QuadrilateralSelectionImageView extends AppCompatImageView {

    /**
     * Stroke paint for the corner circles and edge rectangles; the constructor gives it the same
     * color and width as borderPaint, and setAccentColor keeps the two in step.
     */
    public Paint handlePaint;
    /**
     * Stroke paint for the crop outline, and in circle mode also for the square frame drawn around
     * the circle.
     */
    public Paint borderPaint;
    /**
     * Paint for the dimmed area outside the selection; it keeps Paint's default fill style, so
     * overlayPath is painted solid with the color set in the constructor.
     */
    public Paint overlayPaint;
    /**
     * Rebuilt from the corners on every onDraw; kept as a field so each frame reuses one Path
     * instead of allocating a new one.
     */
    public Path cropPath;
    /**
     * Holds the whole view rectangle plus the selection, with even-odd fill, so the selection
     * becomes a hole in the dimming.
     */
    public Path overlayPath;

    /**
     * All in view pixels. The four corners are the selection; the four midpoints are drag handles
     * derived from them and must be recomputed whenever a corner moves; center is only the
     * finger's reference point for whole-frame drags in circle mode. onTouchEvent tells handles
     * apart by object identity, so these objects are changed in place during a drag and are
     * replaced only by resetPoints and setPoints.
     */
    public PointF topLeft, topRight, bottomRight, bottomLeft, leftMid, rightMid, topMid, bottomMid, center;

    /**
     * Static, so one listener is shared by every instance; onTouchEvent casts it to
     * CropFullscreenActivity, so any non-null value must be of that type.
     */
    public static ActionCallback touchListener;
    /**
     * When set, corner drags pull the adjacent corners onto the dragged corner's row and column,
     * and edge drags straighten the dragged edge, keeping the frame rectangular.
     */
    public boolean keepAspect = false;
    /**
     * Switches to a circular crop: the circle is inscribed from the corner frame, corner drags
     * also move other corners, edge handles translate the whole frame, and a touch inside the
     * frame starts a whole-frame drag.
     */
    public boolean circleMode = false;

    /**
     * Paints the image first through super.onDraw, then the dimming, the outline and the handles
     * on top of it, all from the current corner fields; handle positions come straight from the
     * corners rather than from the midpoint fields.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Sizes are given in dp and converted to pixels so handles keep the same physical size on
        // any screen density; HANDLE_RADIUS is the corner circle radius and the long half-side of
        // each edge rectangle, RECT_RADIUS the short half-side.
        float HANDLE_RADIUS = CardUtils.dpToPixels(8, getResources());
        float RECT_RADIUS = CardUtils.dpToPixels(4, getResources());

        // Build the crop outline
        cropPath.reset();
        cropPath.setFillType(Path.FillType.EVEN_ODD);

        if(circleMode) { // Draw circle instead of quadrilateral
            // The circle is centered halfway along the top edge horizontally and halfway between
            // top and bottom vertically, with a radius of half the left edge's height. Example:
            // corners (100, 100) to (980, 980) give center (540, 540) and radius 440, touching all
            // four sides of the frame.
            cropPath.addCircle(
                    (topLeft.x / 2) + (topRight.x / 2),
                    (topLeft.y / 2) + (bottomRight.y / 2),
                    (bottomLeft.y / 2) - (topLeft.y / 2),
                    Path.Direction.CW
            );
        }

        else {
            // Corners are joined in the same order isQuadInBounds receives them during drags, so
            // its diagonal test covers exactly the shape drawn here.
            cropPath.moveTo(topLeft.x, topLeft.y);
            cropPath.lineTo(topRight.x, topRight.y);
            cropPath.lineTo(bottomRight.x, bottomRight.y);
            cropPath.lineTo(bottomLeft.x, bottomLeft.y);
            cropPath.close();
        }


        // Reset every frame so geometry from the previous draw is dropped; with even-odd fill,
        // points inside the selection are enclosed twice (view rectangle and selection) and stay
        // undimmed.
        overlayPath.reset();
        overlayPath.setFillType(Path.FillType.EVEN_ODD);
        overlayPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        // Added before the circle-mode square is appended below, so the hole is only the circle.
        // Were the square included, points inside the circle would be enclosed three times and
        // dimmed again, while the corners between circle and square would become the hole.
        overlayPath.addPath(cropPath);

        // This appends to cropPath after overlayPath has taken its copy, so the square appears
        // only in the stroked outline.
        if(circleMode) { // Also outline the bounding quadrilateral around the circle
            cropPath.moveTo(topLeft.x, topLeft.y);
            cropPath.lineTo(topRight.x, topRight.y);
            cropPath.lineTo(bottomRight.x, bottomRight.y);
            cropPath.lineTo(bottomLeft.x, bottomLeft.y);
            cropPath.close();
        }

        // Overlay first, so the outline and handles stay visible on top of the dimming.
        canvas.drawPath(overlayPath, overlayPaint);
        canvas.drawPath(cropPath, borderPaint);

        // Left and right edge handles are upright rectangles 2 × RECT_RADIUS wide and 2 ×
        // HANDLE_RADIUS tall, centered on each edge's midpoint as computed from its two corners.
        canvas.drawRect((topLeft.x + bottomLeft.x) / 2 - RECT_RADIUS, (topLeft.y + bottomLeft.y) / 2 - HANDLE_RADIUS, (topLeft.x + bottomLeft.x) / 2 + RECT_RADIUS, (topLeft.y + bottomLeft.y) / 2 + HANDLE_RADIUS, handlePaint);
        canvas.drawRect((topRight.x + bottomRight.x) / 2 - RECT_RADIUS, (topRight.y + bottomRight.y) / 2 - HANDLE_RADIUS, (topRight.x + bottomRight.x) / 2 + RECT_RADIUS, (topRight.y + bottomRight.y) / 2 + HANDLE_RADIUS, handlePaint);
        // Top and bottom edge handles swap the two half-sizes, so they lie along their horizontal
        // edges.
        canvas.drawRect((topRight.x + topLeft.x) / 2 - HANDLE_RADIUS, (topRight.y + topLeft.y) / 2 - RECT_RADIUS, (topRight.x + topLeft.x) / 2 + HANDLE_RADIUS, (topRight.y + topLeft.y) / 2 + RECT_RADIUS, handlePaint);
        canvas.drawRect((bottomRight.x + bottomLeft.x) / 2 - HANDLE_RADIUS, (bottomRight.y + bottomLeft.y) / 2 - RECT_RADIUS, (bottomRight.x + bottomLeft.x) / 2 + HANDLE_RADIUS, (bottomRight.y + bottomLeft.y) / 2 + RECT_RADIUS, handlePaint);
        // Corner handles are outlined circles, since handlePaint uses the STROKE style.
        canvas.drawCircle(topLeft.x, topLeft.y, HANDLE_RADIUS, handlePaint);
        canvas.drawCircle(topRight.x, topRight.y, HANDLE_RADIUS, handlePaint);
        canvas.drawCircle(bottomRight.x, bottomRight.y, HANDLE_RADIUS, handlePaint);
        canvas.drawCircle(bottomLeft.x, bottomLeft.y, HANDLE_RADIUS, handlePaint);
    }

    /**
     * Matrix.mapPoints works on a float array in place, so the point is copied into a two-element
     * array first and a new PointF is returned, leaving the argument unchanged.
     */
    public final PointF mapPointByMatrix(PointF point, Matrix matrix) {
        float[] matrixValues = new float[] {point.x, point.y};
        matrix.mapPoints(matrixValues);
        return new PointF(matrixValues[0], matrixValues[1]);
    }

    /**
     * Maps a point from drawable pixels to view pixels through the matrix the ImageView draws its
     * image with; setPoints uses this to place stored corners on screen.
     */
    public final PointF toViewCoords(PointF point) {
        return mapPointByMatrix(point, getImageMatrix());
    }

    /**
     * Applies the inverse of the image matrix to go from view pixels back to drawable pixels, for
     * getPoints and for the positions sent to the glass views. If the matrix cannot be inverted,
     * invert leaves the fresh identity matrix as it is and the point comes back unchanged.
     */
    public final PointF toImageCoords(PointF point) {
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        return mapPointByMatrix(point, inverse);
    }

    /**
     * Z component of the 2D cross product; its sign tells on which side of one vector the other
     * lies, and zero means the two are parallel.
     */
    public final float crossProduct(PointF point1, PointF point2) {
        return point1.x * point2.y - point1.y * point2.x;
    }

    /**
     * Vector from point2 to point1, used by isQuadInBounds to build edge and diagonal vectors for
     * crossProduct.
     */
    public final PointF subtractPoints(PointF point1, PointF point2) {
        return new PointF(point1.x - point2.x, point1.y - point2.y);
    }

    // True when all corners lie inside the view and the quadrilateral's diagonals cross
    public final boolean isQuadInBounds(PointF p1, PointF p2, PointF p3, PointF p4) {
        // The diagonals run p3 to p1 and p4 to p2; solving p3 + t(p1 - p3) = p4 + u(p2 - p4) gives
        // u as the first quotient below and t as the second, both over this denominator. Both
        // within [0, 1] means the diagonals meet inside each segment, which holds for a convex
        // quadrilateral and fails for a concave or self-crossing one. Example: (0,0), (10,0),
        // (10,10), (0,10) give denominator -200 and both quotients -100 / -200 = 0.5. Parallel
        // diagonals make a quotient infinite and fail the test; 0 / 0 gives NaN, every comparison
        // on it is false, and that part passes.
        double denominator = crossProduct(subtractPoints(p2, p4), subtractPoints(p1, p3));

        // Check all lines draw don't exceed bounds of view
        return  (p1.x >= 0 && p1.x <= getWidth() &&
                p1.y >= 0 && p1.y <= getHeight() &&
                p2.x >= 0 && p2.x <= getWidth() &&
                p2.y >= 0 && p2.y <= getHeight() &&
                p3.x >= 0 && p3.x <= getWidth() &&
                p3.y >= 0 && p3.y <= getHeight() &&
                p4.x >= 0 && p4.x <= getWidth() &&
                p4.y >= 0 && p4.y <= getHeight()) &&


                // Check the diagonals intersect within both segments
                !((crossProduct(subtractPoints(p3, p4), subtractPoints(p1, p3)) / denominator) < 0 ||
                        (crossProduct(subtractPoints(p3, p4), subtractPoints(p1, p3)) / denominator) > 1 ||
                        (crossProduct(subtractPoints(p3, p4), subtractPoints(p2, p4)) / denominator) < 0 ||
                        (crossProduct(subtractPoints(p3, p4), subtractPoints(p2, p4)) / denominator) > 1);

    }

    /**
     * Sets up the paints and paths used to draw the selection.
     */
    public QuadrilateralSelectionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Clears the static listener shared with every other instance, so a listener has to be
        // registered through setTouchInterFace after the view is constructed.
        touchListener = null;

        // 2 dp in pixels, used as the stroke width of both the outline and the handles.
        float BORDER_WIDTH = CardUtils.dpToPixels(2, getResources());

        overlayPaint = new Paint();
        overlayPaint.setColor(0x80000000);

        borderPaint = new Paint();
        // Outline and handles start in the app's accent color; setAccentColor can replace it
        // later.
        borderPaint.setColor(ContextCompat.getColor(getContext(), R.color.accent));
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(BORDER_WIDTH);

        handlePaint = new Paint();
        handlePaint.setColor(ContextCompat.getColor(getContext(), R.color.accent));
        handlePaint.setAntiAlias(true);
        handlePaint.setStyle(Paint.Style.STROKE);
        handlePaint.setStrokeWidth(BORDER_WIDTH);

        // The paths are created once here and reset in every onDraw; no points exist yet, because
        // width and height are unknown until onSizeChanged.
        cropPath = new Path();
        overlayPath = new Path();
    }

    /**
     * Takes a color resource id, not a color value, resolves it through ContextCompat, and
     * recolors the outline and handles together before requesting a redraw.
     */
    public final void setAccentColor(int resource) {
        borderPaint.setColor(ContextCompat.getColor(getContext(), resource));
        handlePaint.setColor(ContextCompat.getColor(getContext(), resource));
        this.invalidate();
    }

    // Completely reset points
    public final void resetPoints() {
        // Every point is created as a new PointF, so a handle reference held in activePoint stops
        // matching by identity; the 100 px inset is in raw pixels, not dp.
        RectF border = new RectF();

        // Circle mode uses the shorter side for both sides, so the starting frame is a square
        // inset by 100 px that fits the view. Example: a 1080 px wide portrait view gives corners
        // from (100, 100) to (980, 980).
        if(circleMode) {
            border.right = Math.min(getWidth(), getHeight()) - 100;
            border.bottom = Math.min(getWidth(), getHeight()) - 100;
            border.top = 100;
            border.left = 100;
        }

        else {
            // Otherwise the frame is the whole view inset by 100 px on each side. Example: a 1080
            // × 1920 view gives corners (100, 100) to (980, 1820).
            border.right = getWidth() - 100;
            border.bottom = getHeight() - 100;
            border.top = 100;
            border.left = 100;
        }

        // Listed clockwise from the top left, in the order the four corner fields are filled
        // below.
        float[] boundaryCorners = {
                border.left, border.top,         //top left
                border.right, border.top,         //top right
                border.right, border.bottom,               //bottom right
                border.left, border.bottom,
        };

        topLeft = new PointF(boundaryCorners[0], boundaryCorners[1]);
        topRight = new PointF(boundaryCorners[2], boundaryCorners[3]);
        bottomRight = new PointF(boundaryCorners[4], boundaryCorners[5]);
        bottomLeft = new PointF(boundaryCorners[6], boundaryCorners[7]);

        // Each midpoint averages its edge's two corners as half plus half; in the 1080 × 1920
        // example leftMid is (100, 960) and topMid is (540, 100).
        leftMid = new PointF(
                (topLeft.x / 2) + (bottomLeft.x / 2),
                (topLeft.y / 2) + (bottomLeft.y / 2)
        );

        rightMid = new PointF(
                (topRight.x / 2) + (bottomRight.x / 2),
                (topRight.y / 2) + (bottomRight.y / 2)
        );

        topMid = new PointF(
                (topRight.x / 2) + (topLeft.x / 2),
                (topRight.y / 2) + (topLeft.y / 2)
        );

        bottomMid = new PointF(
                (bottomRight.x / 2) + (bottomLeft.x / 2),
                (bottomRight.y / 2) + (bottomLeft.y / 2)
        );

        // center starts in the middle of the frame, taken from topMid.x and leftMid.y, which is
        // (540, 960) in the example; ACTION_DOWN moves it to the finger before any whole-frame
        // drag.
        center = new PointF(
                topMid.x, leftMid.y
        );
    }

    // Recompute the edge midpoints from the corners
    public final void updateMidpoints() {
        // Updates the existing midpoint objects in place, so a midpoint held in activePoint stays
        // recognisable; center is left alone because it follows the finger, not the corners. Each
        // corner branch of onTouchEvent calls this after moving corners.
        leftMid.x = (topLeft.x / 2) + (bottomLeft.x / 2);
        leftMid.y = (topLeft.y / 2) + (bottomLeft.y / 2);
        topMid.x = (topLeft.x / 2) + (topRight.x / 2);
        topMid.y = (topLeft.y / 2) + (topRight.y / 2);
        rightMid.x = (topRight.x / 2) + (bottomRight.x / 2);
        rightMid.y = (topRight.y / 2) + (bottomRight.y / 2);
        bottomMid.x = (bottomRight.x / 2) + (bottomLeft.x / 2);
        bottomMid.y = (bottomRight.y / 2) + (bottomLeft.y / 2);
    }


    /**
     * Before the first layout, width and height are zero, so the frame is built here on the first
     * real size. Later size changes keep the current points because the fields are then non-null,
     * and a setPoints call made before layout also keeps this reset from running.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

        if(topLeft == null || topRight == null || bottomRight == null || bottomLeft == null ||
                leftMid == null || rightMid == null || topMid == null || bottomMid == null)
            resetPoints();
    }


    /**
     * The handle being dragged, or null when ACTION_DOWN hit none. It is compared with ==, so it
     * must be the very object stored in one of the point fields; moving it with set moves that
     * field too.
     */
    public PointF activePoint;

    /**
     * Always returns true, so the view keeps receiving the MOVE and UP events of a gesture after
     * its DOWN, and requests a redraw after every event whether or not anything moved; the result
     * of super.onTouchEvent is ignored.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        // Events other than DOWN, UP and MOVE, such as secondary pointers or ACTION_CANCEL, match
        // no case and only cause the redraw.
        switch (event.getActionMasked()) {
            // Hit boxes are squares of ±50 raw pixels around each handle with strict comparisons,
            // tested corners first, then the left, right, top and bottom midpoints; the first
            // match wins, so where a corner box and a midpoint box overlap on a small frame, the
            // corner is picked.
            case MotionEvent.ACTION_DOWN: {
                // Pick the handle within reach of the touch, corners first
                float touchRadius = 50;

                if (event.getX() < topLeft.x + touchRadius && event.getX() > topLeft.x - touchRadius
                        && event.getY() < topLeft.y + touchRadius && event.getY() > topLeft.y - touchRadius) {
                    activePoint = topLeft;
                }

                else if (event.getX() < topRight.x + touchRadius && event.getX() > topRight.x - touchRadius
                        && event.getY() < topRight.y + touchRadius && event.getY() > topRight.y - touchRadius) {
                    activePoint = topRight;
                }

                else if (event.getX() < bottomRight.x + touchRadius && event.getX() > bottomRight.x - touchRadius
                        && event.getY() < bottomRight.y + touchRadius && event.getY() > bottomRight.y - touchRadius) {
                    activePoint = bottomRight;
                }

                else if (event.getX() < bottomLeft.x + touchRadius && event.getX() > bottomLeft.x - touchRadius
                        && event.getY() < bottomLeft.y + touchRadius && event.getY() > bottomLeft.y - touchRadius) {
                    activePoint = bottomLeft;
                }

                else if (event.getX() < leftMid.x + touchRadius && event.getX() > leftMid.x - touchRadius
                        && event.getY() < leftMid.y + touchRadius && event.getY() > leftMid.y - touchRadius) {
                    activePoint = leftMid;
                }

                else if (event.getX() < rightMid.x + touchRadius && event.getX() > rightMid.x - touchRadius
                        && event.getY() < rightMid.y + touchRadius && event.getY() > rightMid.y - touchRadius) {
                    activePoint = rightMid;
                }

                else if (event.getX() < topMid.x + touchRadius && event.getX() > topMid.x - touchRadius
                        && event.getY() < topMid.y + touchRadius && event.getY() > topMid.y - touchRadius) {
                    activePoint = topMid;
                }

                else if (event.getX() < bottomMid.x + touchRadius && event.getX() > bottomMid.x - touchRadius
                        && event.getY() < bottomMid.y + touchRadius && event.getY() > bottomMid.y - touchRadius) {
                    activePoint = bottomMid;
                }

                // Touching inside the circle frame drags the whole selection
                else if (circleMode && event.getX() > topLeft.x + touchRadius && event.getY() > topLeft.y + touchRadius
                        && event.getX() < bottomRight.x - touchRadius && event.getY() < bottomRight.y - touchRadius) {
                    // center jumps to the finger so that later MOVE deltas measure how far the
                    // finger has travelled since this touch.
                    center.set(event.getX(), event.getY());
                    activePoint = center;
                }

                else {
                    // No handle: later MOVE events still feed the glass views, with index 2, but
                    // move nothing.
                    activePoint = null;
                }
                break;
            }

            // Release hides the glass views and then, with keepAspect, snaps the two neighbours of
            // a released corner onto its row and column. Example: releasing topLeft at (120, 130)
            // sets topRight.y to 130 and bottomLeft.x to 120. This completes the alignment that
            // the MOVE branches apply one event behind.
            case MotionEvent.ACTION_UP:
                if (touchListener != null)
                    ((CropFullscreenActivity) touchListener).hideGlassViews();

                // Align the neighbouring corners with the released corner
                if (activePoint == topLeft) {
                    if (keepAspect) {
                        topRight.y = topLeft.y;
                        bottomLeft.x = topLeft.x;
                    }
                }

                else if (activePoint == topRight) {
                    if (keepAspect) {
                        topLeft.y = topRight.y;
                        bottomRight.x = topRight.x;
                    }
                }

                else if (activePoint == bottomRight) {
                    if (keepAspect) {
                        bottomLeft.y = bottomRight.y;
                        topRight.x = bottomRight.x;
                    }
                }

                else if (activePoint == bottomLeft && keepAspect) {
                    bottomRight.y = bottomLeft.y;
                    topLeft.x = bottomLeft.x;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Finger position in view pixels; the corner branches test it as the candidate
                // corner before copying it in.
                PointF nextPoint = new PointF(event.getX(), event.getY());

                // Keep magnifying glass top view over active point
                if (activePoint == topRight || activePoint == bottomRight) {
                    // The glass views get the finger in image coordinates, with index 0 for the
                    // two right-hand corners, 2 when no handle is held, and 1 for every other
                    // handle.
                    if (touchListener != null)
                        ((CropFullscreenActivity) touchListener).updateGlassViews(toImageCoords(nextPoint), 0);
                }

                else if (activePoint == null) {
                    if (touchListener != null)
                        ((CropFullscreenActivity) touchListener).updateGlassViews(toImageCoords(nextPoint), 2);
                }

                else {
                    if (touchListener != null)
                        ((CropFullscreenActivity) touchListener).updateGlassViews(toImageCoords(nextPoint), 1);
                }

                // Corner branches: with keepAspect the neighbours are first aligned to the
                // corner's position from the previous event and only then does the corner move, so
                // the edges stay straight with at most one event of lag.
                if (activePoint == topLeft) {
                    if (keepAspect) {
                        topRight.y = topLeft.y;
                        bottomLeft.x = topLeft.x;
                        updateMidpoints();
                    }

                    // Circle mode: a finger move of (dx, dy) from the corner's current position
                    // shifts topRight and bottomRight by (-dy, -dx), then bottomLeft.y copies the
                    // new bottomRight.y while bottomLeft.x stays. The candidate shape is tested
                    // before anything changes.
                    if (circleMode) {
                        PointF temp1 = new PointF(
                                topRight.x + activePoint.y - event.getY(),
                                topRight.y + activePoint.x - event.getX()
                        );

                        PointF temp2 = new PointF(
                                bottomRight.x + activePoint.y - event.getY(),
                                bottomRight.y + activePoint.x - event.getX()
                        );

                        PointF temp3 = new PointF(
                                bottomLeft.x,
                                bottomRight.y
                        );

                        if(isQuadInBounds(nextPoint, temp1, temp2, temp3)) {
                            // These offsets read activePoint before it is set to the finger below;
                            // setting it first would make every offset zero.
                            bottomRight.x = bottomRight.x + activePoint.y - event.getY();
                            bottomRight.y = bottomRight.y + activePoint.x - event.getX();
                            topRight.x = topRight.x + activePoint.y - event.getY();
                            topRight.y = topRight.y + activePoint.x - event.getX();
                            bottomLeft.y = bottomRight.y;
                            activePoint.set(event.getX(), event.getY());
                            updateMidpoints();
                        }
                    }

                    else {
                        // Free form: only this corner moves, and a move that would leave the view
                        // or make the shape non-convex is dropped, leaving the corner where it
                        // was.
                        if(isQuadInBounds(nextPoint, topRight, bottomRight, bottomLeft)) {
                            activePoint.set(event.getX(), event.getY());
                            updateMidpoints();
                        }
                    }
                }

                else if (activePoint == topRight) {
                    // keepAspect aligns topLeft.y and bottomRight.x to this corner before it
                    // moves, as in the top-left case.
                    if (keepAspect) {
                        topLeft.y = topRight.y;
                        bottomRight.x = topRight.x;
                        updateMidpoints();
                    }

                    // Circle mode places the left corners from the finger with the axes swapped:
                    // bottomLeft becomes (finger.y + bottomLeft.x - corner.y, finger.x +
                    // bottomLeft.y - corner.x), topLeft likewise, and bottomRight.y then copies
                    // bottomLeft.y.
                    if (circleMode) {
                        PointF temp1 = new PointF(
                                event.getY() + (topLeft.x - activePoint.y),
                                event.getX() + (topLeft.y - activePoint.x)
                        );

                        PointF temp2 = new PointF(
                                bottomRight.x,
                                bottomLeft.y
                        );

                        PointF temp3 = new PointF(
                                event.getY() + (bottomLeft.x - activePoint.y),
                                event.getX() + (bottomLeft.y - activePoint.x)
                        );

                        if(isQuadInBounds(temp1, nextPoint, temp2, temp3)) {
                            bottomLeft.x = event.getY() + (bottomLeft.x - activePoint.y);
                            bottomLeft.y = event.getX() + (bottomLeft.y - activePoint.x);
                            topLeft.x = event.getY() + (topLeft.x - activePoint.y);
                            topLeft.y = event.getX() + (topLeft.y - activePoint.x);
                            bottomRight.y = bottomLeft.y;
                            // Set last, because the lines above read activePoint's previous
                            // coordinates.
                            activePoint.set(event.getX(), event.getY());
                            updateMidpoints();
                        }
                    }

                    else {
                        // Only this corner changes; a rejected move leaves it in place.
                        if(isQuadInBounds(topLeft, nextPoint , bottomRight, bottomLeft)) {
                            activePoint.set(event.getX(), event.getY());
                            updateMidpoints();
                        }
                    }
                }

                else if (activePoint == bottomRight) {
                    // Mirror of the top-left case: keepAspect aligns bottomLeft.y and topRight.x
                    // first; circle mode shifts topLeft and bottomLeft by (-dy, -dx) and then
                    // copies topLeft.y into topRight.y.
                    if (keepAspect) {
                        bottomLeft.y = bottomRight.y;
                        topRight.x = bottomRight.x;
                        updateMidpoints();
                    }

                    if (circleMode) {
                        PointF temp1 = new PointF(
                                topLeft.x + activePoint.y - event.getY(),
                                topLeft.y + activePoint.x - event.getX()
                        );

                        PointF temp2 = new PointF(
                                topRight.x,
                                topLeft.y
                        );

                        PointF temp3 = new PointF(
                                bottomLeft.x + activePoint.y - event.getY(),
                                bottomLeft.y + activePoint.x - event.getX()
                        );

                        if(isQuadInBounds(temp1, temp2, nextPoint, temp3)) {
                            topLeft.x = topLeft.x + activePoint.y - event.getY();
                            topLeft.y = topLeft.y + activePoint.x - event.getX();
                            bottomLeft.x = bottomLeft.x + activePoint.y - event.getY();
                            bottomLeft.y = bottomLeft.y + activePoint.x - event.getX();
                            topRight.y = topLeft.y;
                            activePoint.set(event.getX(), event.getY());
                            updateMidpoints();
                        }
                    }

                    else {
                        if(isQuadInBounds(topLeft, topRight, nextPoint, bottomLeft)) {
                            activePoint.set(event.getX(), event.getY());
                            updateMidpoints();
                        }
                    }
                }

                else if (activePoint == bottomLeft) {
                    // keepAspect aligns bottomRight.y and topLeft.x; circle mode places the right
                    // corners from the finger with swapped axes, as in the top-right case, and
                    // copies topRight.y into topLeft.y.
                    if (keepAspect) {
                        bottomRight.y = bottomLeft.y;
                        topLeft.x = bottomLeft.x;
                        updateMidpoints();
                    }

                    if (circleMode) {
                        PointF temp1 = new PointF(
                                topLeft.x,
                                topRight.y
                        );

                        PointF temp2 = new PointF(
                                event.getY() + (topRight.x - activePoint.y),
                                event.getX() + (topRight.y - activePoint.x)
                        );

                        PointF temp3 = new PointF(
                                event.getY() + (bottomRight.x - activePoint.y),
                                event.getX() + (bottomRight.y - activePoint.x)
                        );

                        if(isQuadInBounds(temp1, temp2, temp3, nextPoint)) {
                            topRight.x = event.getY() + (topRight.x - activePoint.y);
                            topRight.y = event.getX() + (topRight.y - activePoint.x);
                            bottomRight.x = event.getY() + (bottomRight.x - activePoint.y);
                            bottomRight.y = event.getX() + (bottomRight.y - activePoint.x);
                            topLeft.y = topRight.y;
                            activePoint.set(event.getX(), event.getY());
                            updateMidpoints();
                        }
                    }

                    else {
                        if(isQuadInBounds(topLeft, topRight, bottomRight, nextPoint)) {
                            activePoint.set(event.getX(), event.getY());
                            updateMidpoints();
                        }
                    }
                }


                else if (activePoint == leftMid) {
                    // Edge handle: the flag records whether the move was accepted; only then is
                    // the handle moved and the other midpoints rebuilt.
                    boolean transXt;

                    // Circle mode moves the left corners to the finger's x and the right corners
                    // by the finger's offset from this handle. When both left corners share an x,
                    // this is a pure horizontal shift: a left edge at 100 with the handle at x 100
                    // and the finger at 130 moves all four corners by 30, keeping the width.
                    if (circleMode) {
                        PointF temp1 = new PointF(
                                event.getX(),
                                topLeft.y
                        );

                        PointF temp2 = new PointF(
                                event.getX() + topRight.x - activePoint.x,
                                topRight.y
                        );

                        PointF temp3 = new PointF(
                                event.getX() + bottomRight.x - activePoint.x,
                                bottomRight.y
                        );

                        PointF temp4 = new PointF(
                                event.getX(),
                                bottomLeft.y
                        );

                        transXt = isQuadInBounds(temp1, temp2, temp3, temp4);

                        if(transXt) {
                            topLeft.x = event.getX();
                            bottomLeft.x = event.getX();
                            bottomRight.x = event.getX() + bottomRight.x - activePoint.x;
                            topRight.x = event.getX() + topRight.x - activePoint.x;
                        }
                    }

                    else if(keepAspect) {
                        // keepAspect puts both left corners on the finger's x, so a tilted left
                        // edge becomes vertical on the first accepted move.
                        PointF temp1 = new PointF(
                                event.getX(),
                                topLeft.y
                        );

                        PointF temp2 = new PointF(
                                event.getX(),
                                bottomLeft.y
                        );

                        transXt = isQuadInBounds(temp1, topRight, bottomRight, temp2);

                        if(transXt) {
                            bottomLeft.x = event.getX();
                            topLeft.x = event.getX();
                        }
                    }

                     // Ensure drawn quadrilateral remains in view space
                    else {
                        // Free form shifts both left corners by the finger's offset from the
                        // handle, keeping the edge's tilt while the right corners stay fixed.
                        PointF temp1 = new PointF(
                                event.getX() + topLeft.x - activePoint.x,
                                topLeft.y
                        );

                        PointF temp2 = new PointF(
                                event.getX() + bottomLeft.x - activePoint.x,
                                bottomLeft.y
                        );

                        transXt = isQuadInBounds(temp1, topRight, bottomRight, temp2);

                        if(transXt) {
                            bottomLeft.x = event.getX() + bottomLeft.x - activePoint.x;
                            topLeft.x = event.getX() + topLeft.x - activePoint.x;
                        }
                    }

                    // leftMid is set to the finger rather than recomputed, so the next delta is
                    // measured from where the finger is now; the three other midpoints are rebuilt
                    // from the moved corners.
                    if(transXt) {
                        activePoint.set(event.getX(), event.getY());
                        bottomMid.x = (bottomRight.x / 2) + (bottomLeft.x / 2);
                        bottomMid.y = (bottomRight.y / 2) + (bottomLeft.y / 2);
                        topMid.x = (topRight.x / 2) + (topLeft.x / 2);
                        topMid.y = (topRight.y / 2) + (topLeft.y / 2);
                        rightMid.x = (topRight.x / 2) + (bottomRight.x / 2);
                        rightMid.y = (topRight.y / 2) + (bottomRight.y / 2);
                    }
                }

                else if (activePoint == rightMid) {
                    // Mirror of the left edge: circle mode sets the right corners to the finger's
                    // x and shifts the left corners by the same offset, keepAspect straightens the
                    // right edge at the finger's x, and free form shifts both right corners while
                    // the left ones stay.
                    boolean transXt;

                    if (circleMode) { // Maintains window bounds and does not let lines cross
                        PointF temp1 = new PointF(
                                event.getX() + topLeft.x - activePoint.x,
                                topLeft.y
                        );

                        PointF temp2 = new PointF(
                                event.getX() + topRight.x - activePoint.x,
                                topRight.y
                        );

                        PointF temp3 = new PointF(
                                event.getX() + bottomRight.x - activePoint.x,
                                bottomRight.y
                        );

                        PointF temp4 = new PointF(
                                event.getX() + bottomLeft.x - activePoint.x,
                                bottomLeft.y
                        );

                        transXt = isQuadInBounds(temp1, temp2, temp3, temp4);

                        if(transXt) {
                            topRight.x = event.getX();
                            bottomRight.x = event.getX();
                            bottomLeft.x = event.getX() + bottomLeft.x - activePoint.x;
                            topLeft.x = event.getX() + topLeft.x - activePoint.x;
                        }
                    }

                    // Ensure drawn quadrilateral remains in view space
                    else if(keepAspect) {
                        PointF temp = new PointF(
                                event.getX(),
                                topRight.y
                        );

                        PointF temp2 = new PointF(
                                event.getX(),
                                bottomRight.y
                        );

                        transXt = isQuadInBounds(topLeft, temp, temp2, bottomLeft);

                        if(transXt) {
                            topRight.x = event.getX();
                            bottomRight.x = event.getX();
                        }
                    }

                    else {
                        PointF temp = new PointF(
                                event.getX() + topRight.x - activePoint.x,
                                topRight.y
                        );

                        PointF temp2 = new PointF(
                                event.getX() + bottomRight.x - activePoint.x,
                                bottomRight.y
                        );

                        transXt = isQuadInBounds(topLeft, temp, temp2, bottomLeft);

                        if(transXt) {
                            bottomRight.x = event.getX() + bottomRight.x - activePoint.x;
                            topRight.x = event.getX() + topRight.x - activePoint.x;
                        }
                    }

                    // Same bookkeeping as the left edge: rightMid follows the finger and the other
                    // three midpoints are rebuilt.
                    if(transXt) {
                        activePoint.set(event.getX(), event.getY());
                        bottomMid.x = (bottomRight.x / 2) + (bottomLeft.x / 2);
                        bottomMid.y = (bottomRight.y / 2) + (bottomLeft.y / 2);
                        topMid.x = (topRight.x / 2) + (topLeft.x / 2);
                        topMid.y = (topRight.y / 2) + (topLeft.y / 2);
                        leftMid.x = (topLeft.x / 2) + (bottomLeft.x / 2);
                        leftMid.y = (topLeft.y / 2) + (bottomLeft.y / 2);
                    }
                }

                else if (activePoint == topMid) {
                    // Vertical counterpart: circle mode sets the top corners to the finger's y and
                    // shifts the bottom corners by the finger's offset from this handle, moving
                    // the frame up or down; keepAspect levels the top edge at the finger's y; free
                    // form shifts both top corners and keeps the edge's slope.
                    boolean transYt;

                    if (circleMode) {
                        PointF temp1 = new PointF(
                                topLeft.x,
                                event.getY()
                        );

                        PointF temp2 = new PointF(
                                topRight.x,
                                event.getY()
                        );

                        PointF temp3 = new PointF(
                                bottomRight.x,
                                event.getY() + bottomRight.y - activePoint.y
                        );

                        PointF temp4 = new PointF(
                                bottomLeft.x,
                                event.getY() + bottomLeft.y - activePoint.y
                        );

                        transYt = isQuadInBounds(temp1, temp2, temp3, temp4);

                        if(transYt) {
                            topRight.y = event.getY();
                            topLeft.y = event.getY();
                            bottomLeft.y = event.getY() + bottomLeft.y - activePoint.y;
                            bottomRight.y = event.getY() + bottomRight.y - activePoint.y;
                        }
                    }

                    else if(keepAspect) {
                        PointF temp1 = new PointF(
                                topLeft.x,
                                event.getY()
                        );

                        PointF temp2 = new PointF(
                                topRight.x,
                                event.getY()
                        );

                        transYt = isQuadInBounds(temp1, temp2, bottomRight, bottomLeft);

                        if(transYt) {
                            topRight.y = event.getY();
                            topLeft.y = event.getY();
                        }
                    }

                    // Ensure drawn quadrilateral remains in view space
                    else {
                        PointF temp1 = new PointF(
                                topLeft.x,
                                event.getY() + topLeft.y - activePoint.y
                        );

                        PointF temp2 = new PointF(
                                topRight.x,
                                event.getY() + topRight.y - activePoint.y
                        );

                        transYt = isQuadInBounds(temp1, temp2, bottomRight, bottomLeft);

                        if(transYt) {
                            topLeft.y = event.getY() + topLeft.y - activePoint.y;
                            topRight.y = event.getY() + topRight.y - activePoint.y;
                        }
                    }

                    // topMid takes the finger position; the left, right and bottom midpoints are
                    // recalculated from the corners.
                    if(transYt) {
                        activePoint.set(event.getX(), event.getY());
                        leftMid.x = (topLeft.x / 2) + (bottomLeft.x / 2);
                        leftMid.y = (topLeft.y / 2) + (bottomLeft.y / 2);
                        rightMid.x = (topRight.x / 2) + (bottomRight.x / 2);
                        rightMid.y = (topRight.y / 2) + (bottomRight.y / 2);
                        bottomMid.x = (bottomRight.x / 2) + (bottomLeft.x / 2);
                        bottomMid.y = (bottomRight.y / 2) + (bottomLeft.y / 2);
                    }
                }

                else if (activePoint == bottomMid) {
                    // Bottom edge handle, mirroring the top: circle mode moves the bottom corners
                    // to the finger's y and shifts the top corners by the offset, keepAspect
                    // levels the bottom edge, and free form shifts both bottom corners.
                    boolean transYt;

                    if (circleMode) {
                        PointF temp1 = new PointF(
                                topLeft.x,
                                event.getY() + topLeft.y - activePoint.y
                        );

                        PointF temp2 = new PointF(
                                topRight.x,
                                event.getY() + topRight.y - activePoint.y
                        );

                        PointF temp3 = new PointF(
                                bottomRight.x,
                                event.getY()
                        );

                        PointF temp4 = new PointF(
                                bottomLeft.x,
                                event.getY()
                        );

                        transYt = isQuadInBounds(temp1, temp2, temp3, temp4);

                        if(transYt) {
                            bottomLeft.y = event.getY();
                            bottomRight.y = event.getY();
                            topRight.y = event.getY() + topRight.y - activePoint.y;
                            topLeft.y = event.getY() + topLeft.y - activePoint.y;
                        }
                    }

                    else if(keepAspect) {
                        PointF temp1 = new PointF(
                                bottomRight.x,
                                event.getY()
                        );

                        PointF temp2 = new PointF(
                                bottomLeft.x,
                                event.getY()
                        );

                        transYt = isQuadInBounds(topLeft, topRight, temp1, temp2);

                        if(transYt) {
                            bottomLeft.y = event.getY();
                            bottomRight.y = event.getY();
                        }
                    }

                    // Ensure drawn quadrilateral remains in view space
                    else {
                        PointF temp1 = new PointF(
                                bottomRight.x,
                                event.getY() + bottomRight.y - activePoint.y
                        );

                        PointF temp2 = new PointF(
                                bottomLeft.x,
                                event.getY() + bottomLeft.y - activePoint.y
                        );

                        transYt = isQuadInBounds(topLeft, topRight, temp1, temp2);

                        if(transYt) {
                            bottomLeft.y = event.getY() + bottomLeft.y - activePoint.y;
                            bottomRight.y = event.getY() + bottomRight.y - activePoint.y;
                        }
                    }

                    // bottomMid follows the finger; the other three midpoints are rebuilt.
                    if(transYt) {
                        activePoint.set(event.getX(), event.getY());
                        leftMid.x = (topLeft.x / 2) + (bottomLeft.x / 2);
                        leftMid.y = (topLeft.y / 2) + (bottomLeft.y / 2);
                        rightMid.x = (topRight.x / 2) + (bottomRight.x / 2);
                        rightMid.y = (topRight.y / 2) + (bottomRight.y / 2);
                        topMid.x = (topRight.x / 2) + (topLeft.x / 2);
                        topMid.y = (topRight.y / 2) + (topLeft.y / 2);
                    }
                }

                // Drag the whole selection, each axis only while it stays in view
                else if (activePoint == center) {
                    // Offsets since the last applied position of center, which ACTION_DOWN set to
                    // the first touch.
                    float deltaX = event.getX() - activePoint.x;
                    float deltaY = event.getY() - activePoint.y;

                    // Each axis is tested on its own, so a frame pinned against one side can still
                    // slide along the other. Example: with the left edge at x 0, a move of (-10,
                    // 20) fails the x test and passes the y test, so the frame only moves down by
                    // 20.
                    boolean canMoveX = isQuadInBounds(
                            new PointF(topLeft.x + deltaX, topLeft.y),
                            new PointF(topRight.x + deltaX, topRight.y),
                            new PointF(bottomRight.x + deltaX, bottomRight.y),
                            new PointF(bottomLeft.x + deltaX, bottomLeft.y)
                    );

                    boolean canMoveY = isQuadInBounds(
                            new PointF(topLeft.x, topLeft.y + deltaY),
                            new PointF(topRight.x, topRight.y + deltaY),
                            new PointF(bottomRight.x, bottomRight.y + deltaY),
                            new PointF(bottomLeft.x, bottomLeft.y + deltaY)
                    );

                    if(canMoveX) {
                        topLeft.x += deltaX;
                        bottomLeft.x += deltaX;
                        topRight.x += deltaX;
                        bottomRight.x += deltaX;
                        // Only the applied axis of center advances; on a blocked axis it keeps its
                        // old value, so the frame follows again only once the finger's full offset
                        // from there fits in the view.
                        activePoint.set(event.getX(), activePoint.y);
                    }

                    if(canMoveY) {
                        topLeft.y += deltaY;
                        bottomLeft.y += deltaY;
                        topRight.y += deltaY;
                        bottomRight.y += deltaY;
                        activePoint.set(activePoint.x, event.getY());
                    }

                    // All four midpoints are rebuilt even when neither axis moved.
                    leftMid.x = (topLeft.x / 2) + (bottomLeft.x / 2);
                    leftMid.y = (topLeft.y / 2) + (bottomLeft.y / 2);
                    rightMid.x = (topRight.x / 2) + (bottomRight.x / 2);
                    rightMid.y = (topRight.y / 2) + (bottomRight.y / 2);
                    bottomMid.x = (bottomRight.x / 2) + (bottomLeft.x / 2);
                    bottomMid.y = (bottomRight.y / 2) + (bottomLeft.y / 2);
                    topMid.x = (topRight.x / 2) + (topLeft.x / 2);
                    topMid.y = (topRight.y / 2) + (topLeft.y / 2);
                }


                break;
        }
        invalidate();
        return true;
    }

    /**
     * Returns a new list of the corners in image coordinates, ordered top-left, top-right,
     * bottom-right, bottom-left, the order setPoints reads back; midpoints and center are not
     * included.
     */
    public List<PointF> getPoints() {
        ArrayList<PointF> points = new ArrayList<>();
        points.add(toImageCoords(topLeft));
        points.add(toImageCoords(topRight));
        points.add(toImageCoords(bottomRight));
        points.add(toImageCoords(bottomLeft));
        return points;
    }

    /**
     * Expects at least four points in image coordinates in getPoints' order; they are mapped to
     * view pixels through the image matrix in effect at the time of the call.
     */
    public void setPoints(List<PointF> points) {
        if (points != null) {
            // New objects replace the old ones, so a drag in progress no longer matches
            // activePoint.
            topLeft = toViewCoords(points.get(0));
            topRight = toViewCoords(points.get(1));
            bottomRight = toViewCoords(points.get(2));
            bottomLeft = toViewCoords(points.get(3));
            // Midpoints and center are derived the same way as in resetPoints.
            leftMid = new PointF(
                    (topLeft.x / 2) + (bottomLeft.x / 2),
                    (topLeft.y / 2) + (bottomLeft.y / 2)
            );

            rightMid = new PointF(
                    (topRight.x / 2) + (bottomRight.x / 2),
                    (topRight.y / 2) + (bottomRight.y / 2)
            );

            topMid = new PointF(
                    (topRight.x / 2) + (topLeft.x / 2),
                    (topRight.y / 2) + (topLeft.y / 2)
            );

            bottomMid = new PointF(
                    (bottomRight.x / 2) + (bottomLeft.x / 2),
                    (bottomRight.y / 2) + (bottomLeft.y / 2)
            );

            center = new PointF(
                    topMid.x, leftMid.y
            );
        } else {
            // null falls back to the default frame, which depends on the view's current size and
            // on circleMode.
            resetPoints();
        }
        invalidate();
    }

    // When true, the selection is drawn as a circle
    public void setCircleFrame(boolean circle) {
        // Only stores the flag; it neither reshapes the frame nor redraws, so a later resetPoints
        // picks the square start frame and the next onDraw shows the circle.
        circleMode = circle;
    }

    /**
     * Static setter for the listener shared by all instances; since the constructor clears it,
     * register after the view is inflated.
     */
    public static void setTouchInterFace(ActionCallback touch) {
        touchListener = touch;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the shared listener only when it is this view's own Context, so detaching a view
        // leaves in place a listener that some other object registered.
        if (touchListener == getContext())
            touchListener = null;
    }


}
