package app.listeners;

import android.graphics.drawable.Drawable;

/**
 * One target in the share sheet's grid: the package the share is aimed at (empty for the "more"
 * entry), its icon and label, and the kind of share it takes: 1 sends the chosen files, 3 sends
 * only the first one, 4 opens the system chooser.
 */
public final class ShareTargetItem {
    public final String packageName;
    public final Drawable icon;
    public final String label;
    public final int type;

    public ShareTargetItem(String packageName, Drawable icon, String label, int type) {
        this.packageName = packageName;
        this.icon = icon;
        this.label = label;
        this.type = type;
    }
}
