/*
 * Static helpers: one appends a string resource to a list, the other maps type 1 to "HEADER", 2 to
 * "BODY" and every other value to the text "null".
 */
package app.listeners;

import android.app.Activity;

import java.util.ArrayList;

public final class ResourceListHelper {

    public static final ResourceListHelper INSTANCE = new ResourceListHelper();

    public static void addResourceString(Activity activity, int id, ArrayList<String> list) {
        String string = activity.getResources().getString(id);
        list.add(string);
    }

    public static String typeName(int type) {
        if (type == 1) {
            return "HEADER";
        } else if(type == 2) {
            return "BODY";
        }
        return "null";
    }

}
