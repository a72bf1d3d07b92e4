/*
 * Runnable that draws the first child of a layout, which must be a CardView, into a bitmap. It
 * then sends that image, the contact and a second bitmap to the owning share fragment's handler.
 * It is meant to run after layout so that measured sizes are set.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.melrofen.digicard.data.Contacts;

public final class CardSnapshotTask implements Runnable {
    public final ShareDialogFragment2 owner;
    public final LinearLayout layout;
    public final Contacts contacts;
    public final Bitmap bitmap;

    @Override
    public final void run() {
        // The cast requires child 0 to be a CardView, otherwise ClassCastException is thrown.
        CardView cardView = (CardView) layout.getChildAt(0);
        Bitmap image = null;
        // A zero measured size means the card is not laid out yet. createBitmap rejects zero
        // dimensions, so drawing is skipped and a null image is sent instead.
        if (cardView.getMeasuredHeight() > 0 && cardView.getMeasuredWidth() > 0) {
            // Clearing focus and pressed state keeps highlight effects out of the snapshot.
            cardView.clearFocus();
            cardView.setPressed(false);

            image = Bitmap.createBitmap(cardView.getMeasuredWidth(), cardView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(image);
            Drawable background = cardView.getBackground();

            // The background is painted first so transparent areas get the card's background, or
            // white when it has none.
            if (background != null) {
                background.draw(canvas);
            } else {
                canvas.drawColor(Color.WHITE);
            }

            cardView.draw(canvas);
        }

        Handler handler = owner.shareHandler;
        // Without a handler nothing is sent and the snapshot is discarded.
        if (handler != null) {
            Message message = handler.obtainMessage();
            // The constant 1 is passed through for the handler to interpret, and the extra bitmap
            // rides along as backBitmap.
            ShareDialogFragment2.ShareRequest request = new ShareDialogFragment2.ShareRequest(contacts, image, 1);
            request.backBitmap = bitmap;
            message.obj = request;

            owner.shareHandler.sendMessage(message);
        }
    }

    public CardSnapshotTask(ShareDialogFragment2 owner, LinearLayout layout, Contacts contacts, Bitmap bitmap) {
        this.owner = owner;
        this.layout = layout;
        this.contacts = contacts;
        this.bitmap = bitmap;
    }
}
