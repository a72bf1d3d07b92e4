package app.listeners;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melrofen.digicard.CardAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The logo target of CardAdapter.initColorsAndLogo: the colours that the saved logo shows most
 * (up to three, opaque, distinct from the swatches already there) are put in front of the colour
 * swatches, so the card can be coloured like its logo.
 */
public final class BitmapTarget extends CustomTarget<Bitmap> {
    public static final int LOGO_COLORS = 3;
    public final CardAdapter adapter;

    public BitmapTarget(CardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        ArrayList<Integer> colors = adapter.colorList;
        if (colors == null) {
            return;
        }
        // Pixels are counted on a 24x24 copy, each channel rounded to 16 levels.
        Bitmap small = Bitmap.createScaledBitmap(resource, 24, 24, true);
        HashMap<Integer, Integer> counts = new HashMap<>();
        for (int x = 0; x < small.getWidth(); x++) {
            for (int y = 0; y < small.getHeight(); y++) {
                int pixel = small.getPixel(x, y);
                if (Color.alpha(pixel) < 128) {
                    continue;
                }
                int color = Color.rgb(Color.red(pixel) & 0xF0, Color.green(pixel) & 0xF0, Color.blue(pixel) & 0xF0);
                Integer count = counts.get(color);
                counts.put(color, count == null ? 1 : count + 1);
            }
        }
        ArrayList<Map.Entry<Integer, Integer>> entries = new ArrayList<>(counts.entrySet());
        entries.sort((a, b) -> b.getValue() - a.getValue());
        ArrayList<Integer> logoColors = new ArrayList<>();
        for (Map.Entry<Integer, Integer> entry : entries) {
            if (logoColors.size() == LOGO_COLORS) {
                break;
            }
            if (!colors.contains(entry.getKey())) {
                logoColors.add(entry.getKey());
            }
        }
        colors.addAll(0, logoColors);
        adapter.callbacks.notifyDataSetChanged();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
