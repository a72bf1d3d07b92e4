/*
 * Converts between a list of strings and one string that joins the items with "!".
 * convertStringToList splits that string back into items.
 */
package com.melrofen.digicard.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataConverter {
    private static String LIST_SEPARATOR = "!";

    public static String convertListToString(List<String> list) {
        if(list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String item: list) {
            builder.append(item).append(LIST_SEPARATOR);
        }
        // Removes the trailing "!" appended after the last item. For example, ["a","b"] builds
        // "a!b!", start is 3, and delete(3, 5) removes just the "!" because StringBuilder clamps
        // the end to the length, giving "a!b".
        int start = builder.lastIndexOf(LIST_SEPARATOR);
        int end = start + LIST_SEPARATOR.length();
        builder.delete(start, end + 1);
        return builder.toString();
    }

    public static ArrayList<String> convertStringToList(String string) {
        if(string == null || string.isEmpty()) {
            return new ArrayList<>();
        }
        // split drops trailing empty pieces, so "a!" comes back as ["a"]. An item that itself
        // contains "!" comes back as several items.
        List<String> list =  Arrays.asList(string.split(LIST_SEPARATOR));
        ArrayList<String> arrayList = new ArrayList<>(list.size());
        arrayList.addAll(list);
        return arrayList;
    }
    
}
