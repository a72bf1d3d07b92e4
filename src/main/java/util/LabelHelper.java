package util;

import android.content.Context;

/**
 * Builds the "<kind>/<qualifier>" label text that the app writes for phones, faxes, e-mails and
 * web addresses (e.g. "Mobile/Work").
 */
public final class LabelHelper {

    private LabelHelper() {
    }

    /**
     * Appends the text of kindRes, separator and the text of qualifierRes to builder and returns
     * the builder's text.
     */
    public static String buildLabel(Context context, int kindRes, StringBuilder builder, String separator, int qualifierRes) {
        builder.append(context.getString(kindRes));
        builder.append(separator);
        builder.append(context.getString(qualifierRes));
        return builder.toString();
    }
}
