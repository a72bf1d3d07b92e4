package app.vision;

/**
 * A recognised paragraph with the language found for it and the confidence of that finding.
 */
public interface Paragraph {
    float getConfidence();

    String getLanguage();
}
