/*
 * Pairs a font name with its Typeface and adds a mutable selectedIndex that starts at 0.
 */
package app.listeners;

import android.graphics.Typeface;

public final class FontItem {
    public final String name;
    public int selectedIndex;
    public final Typeface typeface;

    public FontItem(String fontName, Typeface typeface) {
        this.name = fontName;
        this.selectedIndex = 0;
        this.typeface = typeface;
    }
}
