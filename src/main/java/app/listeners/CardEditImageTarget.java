/*
 * Glide target for the card editor image. When a bitmap arrives, it is shown in the
 * edit_card_image view, with a circle crop when the activity's circular flag is set. The same
 * bitmap is stored in activity.bitmap for later editing steps. When Glide clears the load, that
 * field is set back to null.
 */
package app.listeners;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.CustomTarget;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.melrofen.digicard.NewCardEditFullActivity;
import com.melrofen.digicard.R;

public final class CardEditImageTarget extends CustomTarget<Bitmap> {

    public final NewCardEditFullActivity activity;

    public CardEditImageTarget(NewCardEditFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        // Glide requires a target to drop its reference to the resource once the load is cleared,
        // so the activity's bitmap field is emptied here.
        activity.bitmap = null;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) resource;
        ImageView imageView = activity.findViewById(R.id.edit_card_image);
        // Both branches share the same disk caching and no-animation setup. Only the circular case
        // adds circleCropTransform, so the displayed image is cropped while the stored bitmap
        // keeps its full rectangle.
        if (activity.circular) {
            ((RequestBuilder) ((RequestBuilder) Glide.with(activity).load(bitmap)
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .dontAnimate())
                    .apply(RequestOptions.circleCropTransform())
                    .into(imageView);
        } else {
            ((RequestBuilder) ((RequestBuilder) Glide.with(activity).load(bitmap)
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .dontAnimate())
                    .into(imageView);
        }
        // Stored after the display request is issued, so activity.bitmap always holds the
        // uncropped source bitmap.
        activity.bitmap = bitmap;
    }
}
