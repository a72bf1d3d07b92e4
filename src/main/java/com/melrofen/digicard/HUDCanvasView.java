package com.melrofen.digicard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/** A HUD canvas view provides the "Head-Up Display" canvas.

 It uses a simple graphical view to draw shapes on top of the screen.
 */
public class HUDCanvasView extends View {

  /** A shape drawn with a main paint and an optional outline paint. */
  public static final class ShapeItem {
    public final Shape shape;
    public final Paint paint;
    public final Paint outlinePaint;

    public ShapeItem(Shape shape, Paint mainPaint, Paint outlinePaint) {
      this.shape = shape;
      this.paint = mainPaint;
      this.outlinePaint = outlinePaint;
      if (this.outlinePaint != null) {
        this.outlinePaint.setStyle(Paint.Style.STROKE);
      }
    }
  }

  public ArrayList<ShapeItem> items;

  public HUDCanvasView(Context context, AttributeSet attrs) {
    super(context, attrs);
    items = new ArrayList<>();

  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int l = getPaddingLeft();
    int t = getPaddingTop();
    int r = getPaddingRight();
    int b = getPaddingBottom();
    int width = getWidth() - l - r;
    int height = getHeight() - t - b;

    for (ShapeItem item: items) {
      item.shape.resize(width, height);
      item.shape.draw(canvas, item.paint);
      if (item.outlinePaint != null) {
        item.shape.draw(canvas, item.outlinePaint);
      }
    }
  }

  public final void clearItems() {
    items.clear();
  }

}
