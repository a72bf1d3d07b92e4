package app.text;

/**
 * Cleans text read from a card or typed into an address before it is stored.
 */
public final class TextSanitizer {

    private TextSanitizer() {
    }

    /**
     * Removes control characters and invisible format characters (zero-width spaces and joiners,
     * direction marks, byte-order marks), which OCR and pasted text bring along. Null stays null.
     */
    public static String sanitize(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isISOControl(c) && Character.getType(c) != Character.FORMAT) {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
