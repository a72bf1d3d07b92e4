/*
 * Returns the language of the most confident paragraph, or "und" when the list is empty or every
 * confidence is zero or below.
 */
package app.vision;

import java.util.List;

public final class LanguageDetector {
  public static final Separator NEWLINE_SEPARATOR = new Separator("\n", 1);

  public static String detectLanguage(List<Paragraph> paragraphList) {
    float maxConfidence = 0;
    String language = "und";
    for (Paragraph paragraph : paragraphList) {
      float paragraphConfidence = paragraph.getConfidence();
      // Ties keep the earlier paragraph.
      if (!(paragraphConfidence <= maxConfidence)) {
        maxConfidence = paragraph.getConfidence();
        language = paragraph.getLanguage();
      }
    }
    return language;
  }
}
