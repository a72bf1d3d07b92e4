package cardscan;

import android.graphics.Point;

import java.util.ArrayList;

/**
 * One recognised block of text lines with its four corners (top-left, top-right, bottom-right,
 * bottom-left).
 */
public final class OcrBlock {
    public ArrayList<OcrLine> lines = new ArrayList<OcrLine>();
    public Point[] boundingBox = {new Point(0, 0), new Point(0, 0), new Point(0, 0), new Point(0, 0)};

    public void addLine(OcrLine line) {
        lines.add(line);
    }

    /** The lines joined by newlines. */
    public String getText() {
        StringBuilder sb = new StringBuilder();
        for (OcrLine line : lines) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(line.getText());
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return getText();
    }
}
