/*
 * Saves again the card image for the side currently shown. A click looks for front.png or back.png
 * in cardDir. Only when both the folder and the file exist does it load the file through Glide as
 * a Bitmap, with full disk caching and no animation. When the bitmap arrives, it is passed through
 * CardAdapter.rotateBitmap and written by CardUtils.saveFront or saveBack under the app's files
 * directory. The adapter then refreshes its nested adapter and redraws. A failed load saves
 * nothing.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.melrofen.digicard.CardAdapter;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public final class CardImageSaveClickListener
    implements View.OnClickListener {

  public final CardAdapter fragment;
public final File cardDir;

   public CardImageSaveClickListener(final com.melrofen.digicard.CardAdapter param1, final File param2 ) {
    this.fragment = param1;
    this.cardDir = param2;

}


  @Override // android.view.View$OnClickListener
  public final void onClick(View view) {
    if (cardDir.exists()) {
      // frontSide picks the file name at click time: true gives front.png and false gives
      // back.png.
      String str = fragment.card.frontSide ? "front" : "back";
      final File file = new File(cardDir, RateLimitErrorConsumer.concatStrings(str, ".png"));
      if (file.exists()) {
          RequestBuilder requestBuilder = Glide.with(fragment.activity).asBitmap();
          requestBuilder = requestBuilder.load(file);

          RequestBuilder applied = (RequestBuilder)requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
          RequestBuilder finalRequest =
                  (RequestBuilder)applied.dontAnimate();

          // Create a target that receives the loaded image as a Bitmap
          CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
              // Glide delivers this callback on the main thread once the asynchronous load
              // finishes. frontSide is read again here, at delivery time.
              @Override
              public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                  Bitmap bitmap = (Bitmap) resource;
                  CardAdapter adapter = CardImageSaveClickListener.this.fragment;
                  if (adapter.card.frontSide) {
                      CardUtils.saveFront(CardAdapter.rotateBitmap(adapter, bitmap), CardImageSaveClickListener.this.fragment.activity.getApplicationContext().getFilesDir());
                  } else {
                      CardUtils.saveBack(CardAdapter.rotateBitmap(adapter, bitmap), CardImageSaveClickListener.this.fragment.activity.getApplicationContext().getFilesDir());
                  }
                  // Both refreshes come after the save, so rebinding happens once the new file has
                  // been written.
                  CardImageSaveClickListener.this.fragment.refreshNestedAdapter();
                  CardImageSaveClickListener.this.fragment.notifyDataSetChanged();
              }

              // There is nothing to release, because this target keeps the bitmap in no view.
              @Override
              public final void onLoadCleared(Drawable drawable) {}
          };

          finalRequest.into(target);

      }
    }
  }
}
