/*
 * Shows preset colors as tinted circles and, on a tap, pushes the chosen color into the color
 * picker: its red, green and blue values, their seek bars, and the card through
 * CardAdapter.applyColor. The colors list gives both the item count and each swatch tint, and a
 * null list shows nothing. colorListener must hold a ColorSeekListener before any tap, because the
 * click handler casts it to that type.
 */
package com.melrofen.digicard;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.RateLimitErrorConsumer;

import java.util.ArrayList;

/**
 * CLASS: ColorSwatchAdapter
 * <p/>
 * BASE CLASS: RecyclerView.Adapter
 * <p/>
 * PURPOSE: Allow user to select premade colors
 * <p/>
 */

public final class ColorSwatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<Integer> colors;
    public ColorPickerListener colorListener;

    public final class ColorViewHolder extends RecyclerView.ViewHolder {
        public ImageView swatch;

        public ColorViewHolder(View view) {
            super(view);

            swatch = (ImageView) view.findViewById(R.id.color_image_view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder's current position indexes colors, so the tapped circle maps to
                    // the color it was bound with.
                    int pos = getAdapterPosition();
                    int color = colors.get(pos).intValue();
                    // Copy the chosen color into the picker's channels and sliders
                    ColorSeekListener handler = (ColorSeekListener) colorListener;
                    // Each channel comes out of the packed color int as 0 to 255; for example
                    // 0xFF3366CC gives red 51, green 102 and blue 204.
                    handler.redValues[0] = Color.red(color);
                    handler.greenValues[0] = Color.green(color);
                    handler.blueValues[0] = Color.blue(color);
                    handler.redSeekBar.setProgress(handler.redValues[0]);
                    handler.greenSeekBar.setProgress(handler.greenValues[0]);
                    handler.blueSeekBar.setProgress(handler.blueValues[0]);
                    // Slot 0 of each channel array is written first, so the seek bars and
                    // applyColor all read the same three values.
                    CardAdapter.applyColor(handler.editor, handler.redValues[0], handler.greenValues[0], handler.blueValues[0], false, handler.index);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate a single color circle
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_circle, parent, false);
        return new ColorViewHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RateLimitErrorConsumer.tintImageView(colors.get(position), ((ColorViewHolder) holder).swatch);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so no swatches are shown before colors is set.
        return colors == null ? 0 : colors.size();
    }

    /**
     * Has no methods; the click handler expects the instance to be a ColorSeekListener.
     */
    public interface ColorPickerListener {

    }
}
