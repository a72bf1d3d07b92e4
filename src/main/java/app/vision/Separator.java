package app.vision;

/**
 * Text put between joined parts; length is how many characters it adds.
 */
public final class Separator {
    public final String text;
    public final int length;

    public Separator(String text, int length) {
        this.text = text;
        this.length = length;
    }
}
