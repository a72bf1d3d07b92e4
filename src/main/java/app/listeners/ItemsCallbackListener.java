package app.listeners;

import java.util.ArrayList;

/**
 * Holds the bitmap target and item list together. The generation-callback interface it was built
 * for (generator.ItemGenerator.GenerationListener) is not in the source, and nothing creates or
 * calls this class.
 */
public final class ItemsCallbackListener {
    public final ArrayList items;
    public final BitmapTarget owner;

    public ItemsCallbackListener(BitmapTarget bitmapTarget, ArrayList arrayList) {
        this.owner = bitmapTarget;
        this.items = arrayList;
    }
}
