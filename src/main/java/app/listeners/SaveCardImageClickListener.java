package app.listeners;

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
        // Looks for front.png or back.png in directory; if either the directory or the file is
        // missing, the click does nothing.
        String cardSide = (fragment.card.isFront) ? "front" : "back";
        if (directory.exists()) {
            File file = new File(directory, RateLimitErrorConsumer.concatStrings(cardSide, ".png"));
            if (file.exists()) {
                com.bumptech.glide.f_2 imageRequest = com.bumptech.glide.b_2.f(fragment.activity).i();
                imageRequest.X = file;
                imageRequest.Z = true;
                ((com.bumptech.glide.f_2) ((com.bumptech.glide.f_2) imageRequest.f(t2.l_2.a)).p())
                        .w(new k3.c_2<Bitmap>() {
                            @Override
                            public final void h(Drawable placeholder) {
                                // Do nothing
                            }

                            @Override
                            public final void b(Object resource) {
                                Bitmap bitmap = (Bitmap) resource;
                                // isFront is read again when the bitmap arrives rather than
                                // reusing cardSide; only the fourth argument differs, 111 for
                                // front and 126 for back.
                                if (fragment.card.isFront) {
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
