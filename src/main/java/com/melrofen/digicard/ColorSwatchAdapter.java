package com.melrofen.digicard;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.RateLimitErrorConsumer;

import java.util.ArrayList;

/**
 * CLASS: ColorSwatchAdapter
 * <p/>
 * BASE CLASS: RecyclerView.e_2
 * <p/>
 * PURPOSE: Allow user to select premade colors
 * <p/>
 */

public final class ColorSwatchAdapter extends RecyclerView.e_2 {
    /**
     * A null list counts as zero items.
     */
    public ArrayList<Integer> colors;
    public ColorPickerListener colorListener;

    public final class ColorViewHolder extends RecyclerView.a0_2 {
        public ImageView swatch;

        public ColorViewHolder(View view) {
            super(view);

            swatch = (ImageView) view.findViewById(R.id.color_image_view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position indexes colors directly, so colors must not change
                    // between binding and the click.
                    int pos = g();
                    int color = colors.get(pos).intValue();
                    // Copy the chosen color into the picker's channels and sliders
                    SwatchSelectionHandler handler = (SwatchSelectionHandler) colorListener;
                    // Channels are stored before the seek bars are moved, so both hold the same
                    // 0-255 values. For example, 0xFFFF3366 gives 255, 51, 102.
                    handler.red[0] = Color.red(color);
                    handler.green[0] = Color.green(color);
                    handler.blue[0] = Color.blue(color);
                    handler.redSeekBar.setProgress(handler.red[0]);
                    handler.greenSeekBar.setProgress(handler.green[0]);
                    handler.blueSeekBar.setProgress(handler.blue[0]);
                    CardAdapter.applyColor(handler.colorTarget, handler.red[0], handler.green[0], handler.blue[0], false, handler.colorPreview);
                }
            });
        }
    }

    @Override
    public RecyclerView.a0_2 i(ViewGroup parent, int viewType) {
        // Inflate a single color circle
        View view = android.support.v4.media.b_2.b(parent, R.layout.color_circle, parent, false);
        return new ColorViewHolder(view);
    }

    @Override
    public void g(RecyclerView recyclerView) {
    }

    @Override
    public void h(RecyclerView.a0_2 holder, int position) {
        // Tints the swatch with the color at this position.
        RateLimitErrorConsumer.tintImageView(colors.get(position), ((ColorViewHolder) holder).swatch);
    }


    @Override
    public int c() {
        return colors == null ? 0 : colors.size();
    }

    public interface ColorPickerListener {

    }
}
