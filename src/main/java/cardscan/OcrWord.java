package cardscan;

import android.graphics.Point;

/**
 * One recognised word and its four corners (top-left, top-right, bottom-right, bottom-left).
 */
public final class OcrWord {
    public String text;
    public Point[] points;

    public OcrWord(String text, Point[] points) {
        this.text = text;
        this.points = points;
    }

    @Override
    public String toString() {
        return text;
    }
}
