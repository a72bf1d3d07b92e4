/*
 * Click handler that reopens the saved image of the card's current side in the full editor. It
 * builds the file name from "front" or "back" plus ".png" inside the given directory. It loads the
 * file as a bitmap with Glide and passes it to CardAdapter.launchFullEditor. The value passed
 * there differs by side.
 */
package app.listeners;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.CustomTarget;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.melrofen.digicard.CardAdapter;

import java.io.File;

public final class SaveCardImageClickListener implements View.OnClickListener {

    public final CardAdapter fragment;
    public final File directory;

    public SaveCardImageClickListener(CardAdapter fragment, File directory) {
        this.fragment = fragment;
        this.directory = directory;
    }

    @Override
    public final void onClick(View view) {
        // The side is read at click time, and again in the callback once the bitmap is ready.
        String cardSide = (fragment.card.frontSide) ? "front" : "back";
        // A missing directory or file makes the click do nothing.
        if (directory.exists()) {
            File file = new File(directory, RateLimitErrorConsumer.concatStrings(cardSide, ".png"));
            if (file.exists()) {
                RequestBuilder imageRequest = Glide.with(fragment.activity).asBitmap();
                imageRequest = imageRequest.load(file);
                ((RequestBuilder) ((RequestBuilder) imageRequest.diskCacheStrategy(DiskCacheStrategy.ALL)).dontAnimate()).into(new CustomTarget<Bitmap>() {
                            @Override
                            public final void onLoadCleared(Drawable placeholder) {
                                // Do nothing
                            }

                            @Override
                            public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                Bitmap bitmap = (Bitmap) resource;
                                // frontSide is read again when the load finishes, so a side switch
                                // during loading changes which value is sent to the editor.
                                if (fragment.card.frontSide) {
                                    CardAdapter.launchFullEditor(fragment, bitmap, false, 111, false, true);
                                } else {
                                    CardAdapter.launchFullEditor(fragment, bitmap, false, 126, false, true);
                                }
                            }
                        });
            }
        }
    }
}
