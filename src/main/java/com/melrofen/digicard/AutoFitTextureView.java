/*
 * A TextureView that, once given an aspect ratio, measures itself as the largest size with that
 * ratio that fits the space its parent offers. A ratio with a zero side keeps the full size
 * offered.
 */
package com.melrofen.digicard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

public class AutoFitTextureView extends TextureView {

    /**
     * A zero in either field means no ratio is set, so onMeasure uses the full size offered.
     */
    public int ratioWidth = 0;
    public int ratioHeight = 0;

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public final void setAspectRatio(int width, int height) {
        // Zero is allowed, so passing 0 for either side turns the ratio off again.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (0 == ratioWidth || 0 == ratioHeight) {
            setMeasuredDimension(width, height);
        } else {
            // For example, a 1080x1920 offer with ratio 3:4 gives 1920*3/4 = 1440; since 1080 <
            // 1440 the height becomes 1080*4/3 = 1440, measuring 1080x1440.
            if (width < height * ratioWidth / ratioHeight) {
                setMeasuredDimension(width, (width * ratioHeight) / ratioWidth);
            } else {
                setMeasuredDimension((height * ratioWidth) / ratioHeight, height);
            }
        }
    }
}
