package app.contact;

import android.content.Context;

import java.util.ArrayList;

/**
 * Turns a built-in label code's string resource into label text for the card lists.
 */
public final class LabelResolver {

    private LabelResolver() {
    }

    /**
     * Adds the text of string resource labelRes to labels.
     */
    public static void addLabel(Context context, int labelRes, ArrayList<String> labels) {
        labels.add(context.getString(labelRes));
    }
}
