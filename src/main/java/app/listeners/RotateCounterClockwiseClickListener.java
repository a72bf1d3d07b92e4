/*
 * Turns the activity's current bitmap a quarter turn counter-clockwise on each click. It stores
 * the new bitmap back in the activity and reloads it into the given ImageView through Glide.
 */
package app.listeners;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.melrofen.digicard.NewCardEditFullActivity;



public final class RotateCounterClockwiseClickListener implements View.OnClickListener {

    public final NewCardEditFullActivity activity;

    public final ImageView imageView;

    public RotateCounterClockwiseClickListener(NewCardEditFullActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        Matrix matrix = new Matrix();
        // Android's Matrix rotates clockwise for positive angles, so 270 degrees is a 90-degree
        // counter-clockwise turn; a 400 by 300 bitmap becomes 300 by 400.
        matrix.postRotate(270.0F);
        this.activity.retryCount += 3;
        // createBitmap returns a new filtered bitmap covering the whole source. The activity's
        // field is replaced, so later rotations build on this result.
        this.activity.bitmap = Bitmap.createBitmap(
                this.activity.bitmap,
                0,
                0,
                this.activity.bitmap.getWidth(),
                this.activity.bitmap.getHeight(),
                matrix,
                true
        );
        // Both branches load the rotated bitmap into imageView; circular mode adds the circle crop to the
        // request.
        if (this.activity.circular) {
            ((RequestBuilder) ((RequestBuilder) Glide.with(this.activity).load(this.activity.bitmap).diskCacheStrategy(DiskCacheStrategy.ALL)).dontAnimate()).apply(RequestOptions.circleCropTransform()).into(this.imageView);
        } else {
            ((RequestBuilder) ((RequestBuilder) Glide.with(this.activity).load(this.activity.bitmap).diskCacheStrategy(DiskCacheStrategy.ALL)).dontAnimate()).into(this.imageView);
        }
    }
}
