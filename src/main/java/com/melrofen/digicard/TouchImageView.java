/*
 * Scales and pans a drawable by combining two matrices. fitMatrix is rebuilt by resetZoom from the
 * drawable's intrinsic size and the view's size minus padding. zoomMatrix accumulates the user's
 * scale and translation. applyMatrix multiplies the two, fit first, and installs the product as
 * the image matrix. onTouchEvent passes every event to the pinch and gesture detectors, then
 * handles one-finger drags itself, and each change to zoomMatrix goes through keepInView before
 * applyMatrix. currentZoom tracks the total scale held in zoomMatrix, so the two must always
 * change together.
 */
package com.melrofen.digicard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The zoomable image of the detail screen (R.id.zoom_image). The image is fitted into the view;
 * a pinch zooms it (1x to 4x), a drag moves the zoomed image, a double tap switches between 1x and
 * 2.5x, and a single tap is a click, so the screen's click listener (ImageZoomOutClickListener)
 * still closes the zoom. A new image always starts unzoomed.
 */
public class TouchImageView extends AppCompatImageView {
    /**
     * MAX_ZOOM is the upper clamp in zoomBy. A double tap is applied only at currentZoom 1, so 1 ×
     * 2.5 always lands on 2.5, well under the clamp.
     */
    public static final float MAX_ZOOM = 4f;
    public static final float DOUBLE_TAP_ZOOM = 2.5f;

    /** Fits the drawable into the view (like FIT_CENTER). */
    private final Matrix fitMatrix = new Matrix();
    /** The user's zoom and pan, applied after the fit. */
    private final Matrix zoomMatrix = new Matrix();
    /**
     * Kept in the range 1 to MAX_ZOOM by zoomBy. It is never 0, which matters because zoomBy
     * divides by it.
     */
    private float currentZoom = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    /**
     * Origin for drag deltas. It is refreshed on every DOWN, MOVE and POINTER_UP, so each MOVE
     * pans only by the distance since the previous event.
     */
    private float lastTouchX;
    private float lastTouchY;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // ImageView applies the image matrix only in MATRIX scale type; with any other type the
        // setImageMatrix calls in applyMatrix would have no visible effect.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // getScaleFactor is the ratio since the previous scale event, not since the pinch
                // began, so zoomBy multiplies it onto currentZoom step by step.
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The confirmed callback fires only once no second tap follows, so the first tap
                // of a double tap never triggers the click that closes the zoom.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1 returns to the fitted view; otherwise the image zooms to 2.5x
                // around the tapped point.
                if (currentZoom > 1f) {
                    resetZoom();
                } else {
                    zoomBy(DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                }
                return true;
            }
        });
        // Repeats the fit that resetZoom skipped while the super constructor ran. Before layout
        // the view size is 0, so this only clears the state, and onSizeChanged later computes the
        // real fit.
        resetZoom();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Each new image drops the previous zoom and pan and is fitted afresh.
        resetZoom();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size, so a resize or the first layout rebuilds it and drops
        // any zoom.
        resetZoom();
    }

    /** The zoom factor on top of the fitted image: 1 when not zoomed. */
    public float getCurrentZoom() {
        return currentZoom;
    }

    /** Back to the fitted, unzoomed image. */
    public void resetZoom() {
        // Called from the super constructor (through setImageDrawable) before the fields exist.
        if (zoomMatrix == null) {
            return;
        }
        currentZoom = 1f;
        zoomMatrix.reset();
        fitMatrix.reset();
        Drawable drawable = getDrawable();
        // Padding is excluded so the fitted image fills only the content area.
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Without an intrinsic size (a drawable reporting -1) or before layout, fitMatrix stays
        // identity. Example fit: a 1000×500 image in a 400×800 area scales by min(0.4, 1.6) = 0.4
        // to 400×200 and is centred 300 px down.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && viewWidth > 0 && viewHeight > 0) {
            RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF target = new RectF(0, 0, viewWidth, viewHeight);
            fitMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // Example: at zoom 3 a pinch factor of 2 gives 6, clamped to 4. Any product at or below 1
        // resets instead, so zooming out past the fitted size snaps back and clears the pan.
        float newZoom = Math.max(1f, Math.min(MAX_ZOOM, currentZoom * factor));
        if (newZoom == 1f) {
            resetZoom();
            return;
        }
        // zoomMatrix already holds currentZoom, so only the ratio is applied. From 3 to 4 that is
        // 1.333. Scaling about the focus point keeps the spot under the fingers fixed.
        float applied = newZoom / currentZoom;
        currentZoom = newZoom;
        zoomMatrix.postScale(applied, applied, focusX, focusY);
        keepInView();
        applyMatrix();
    }

    /** Keeps a zoomed image covering the view: no empty band opens at an edge while panning. */
    private void keepInView() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // The displayed bounds come from mapping the drawable's intrinsic rectangle through fit
        // then zoom, the same product that applyMatrix installs.
        Matrix full = new Matrix(fitMatrix);
        full.postConcat(zoomMatrix);
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        full.mapRect(rect);
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float dx = 0;
        float dy = 0;
        // A narrower image is centred: view 400, image 300 wide at left 20 gives dx = 100/2 − 20 =
        // 30. A wider image with a gap at the left (left 50) gets dx = −50, and a gap at the right
        // closes the same way.
        if (rect.width() <= viewWidth) {
            dx = (viewWidth - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
        }
        // Vertical clamping follows the same three cases as the horizontal one.
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }
        // The correction is posted after the zoom, so it moves the image in view pixels.
        zoomMatrix.postTranslate(dx, dy);
    }

    private void applyMatrix() {
        // postConcat applies zoomMatrix after fitMatrix, so zoom focus points and drag deltas are
        // in view coordinates, not image coordinates.
        Matrix matrix = new Matrix(fitMatrix);
        matrix.postConcat(zoomMatrix);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event. The drag code below relies on isInProgress from the
        // scale detector, which must already have processed this event.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning happens only when zoomed, outside a pinch and with one finger, so a
                // pinch never also drags the image.
                if (currentZoom > 1f && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    zoomMatrix.postTranslate(event.getX() - lastTouchX, event.getY() - lastTouchY);
                    keepInView();
                    applyMatrix();
                }
                // The last position is updated even when no pan happened, so the first MOVE after
                // a pinch does not jump by the distance the fingers moved during the pinch.
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The remaining finger becomes the drag origin.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                // When the finger at index 0 lifts, the one at index 1 takes over; otherwise index
                // 0 does.
                lastTouchX = event.getX(remaining);
                lastTouchY = event.getY(remaining);
                break;
            default:
                break;
        }
        // Returning true consumes the whole gesture, so the view keeps receiving its MOVE and UP
        // events. The click comes only from onSingleTapConfirmed.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
