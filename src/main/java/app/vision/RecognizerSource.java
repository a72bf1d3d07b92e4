package app.vision;

/**
 * Where a RecognizerFactory gets its recognizers from.
 */
public interface RecognizerSource {
}
