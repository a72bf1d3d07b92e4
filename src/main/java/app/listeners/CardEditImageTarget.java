package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.melrofen.digicard.NewCardEditFullActivity;
import com.melrofen.digicard.R;

public final class CardEditImageTarget extends k3.c_2<Bitmap> {

    public final NewCardEditFullActivity activity;

    public CardEditImageTarget(NewCardEditFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void h(Drawable placeholder) {
        // After this call activity.bitmap is null until b delivers a new image.
        activity.bitmap = null;
    }

    @Override
    public final void b(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        ImageView imageView = activity.findViewById(R.id.edit_card_image);
        // The circular branch adds one option to the chain; otherwise both loads into
        // edit_card_image match.
        if (activity.circular) {
            ((com.bumptech.glide.f_2) ((com.bumptech.glide.f_2) com.bumptech.glide.b_2.c(activity).d(activity).n(bitmap)
                    .f(t2.l_2.a))
                    .p())
                    .a(j3.g_2.u())
                    .y(imageView);
        } else {
            ((com.bumptech.glide.f_2) ((com.bumptech.glide.f_2) com.bumptech.glide.b_2.c(activity).d(activity).n(bitmap)
                    .f(t2.l_2.a))
                    .p())
                    .y(imageView);
        }
        // Stored after the load into the view is requested, whichever branch ran.
        activity.bitmap = bitmap;
    }
}
