package app.listeners;

import java.util.ArrayList;

import generator.ItemGenerator;

/**
 * Holds the bitmap target and item list together for ItemGenerator generation callbacks.
 */
public final class ItemsCallbackListener implements ItemGenerator.GenerationListener {
    public final ArrayList items;
    public final BitmapTarget owner;

    public ItemsCallbackListener(BitmapTarget bitmapTarget, ArrayList arrayList) {
        this.owner = bitmapTarget;
        this.items = arrayList;
    }
}
