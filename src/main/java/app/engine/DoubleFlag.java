/*
 * Reads the flag fraction_free_space_after_download as a Double. parse returns the string's double
 * value; for text that is not a number it logs an error and returns null.
 */
package app.engine;

import android.util.Log;

public final class DoubleFlag extends ConfigFlag {
    public DoubleFlag(FlagFactory flags, Double defaultValue) {
        super(flags, "fraction_free_space_after_download", defaultValue);
    }

    @Override
    public final Object parse(Object obj) {
        Double parse = null;
        try {
            parse = Double.valueOf(Double.parseDouble((String) obj));
        } catch (NumberFormatException unused) {
            String key = getKey();
            String valString = (String) obj;
            // The capacity 27 covers the fixed text "Invalid double value for " (25 characters)
            // plus ": " (2).
            Log.e("PhenotypeFlag", new StringBuilder(valString.length() + 27 + String.valueOf(key).length()).append("Invalid double value for ").append(key).append(": ").append(valString).toString());
        }
        return parse;
    }
}
