package cardscan;

import android.graphics.Point;

import java.util.ArrayList;

/**
 * One recognised text line. ContactCardExtractor marks it while parsing: matched (used for an
 * e-mail, web address, number or address), isAddress and countryCode (from the geocoder), and the
 * numbers found on it.
 */
public final class OcrLine {
    public ArrayList<OcrWord> words = new ArrayList<OcrWord>();
    public boolean matched;
    public boolean isAddress;
    public String countryCode;
    public ArrayList<String> phones = new ArrayList<String>();
    public ArrayList<String> faxes = new ArrayList<String>();
    public ArrayList<String> mobiles = new ArrayList<String>();
    /** Bounding box of the words: top-left, top-right, bottom-right, bottom-left; set by finish(). */
    public Point[] box = {new Point(0, 0), new Point(0, 0), new Point(0, 0), new Point(0, 0)};

    /** The words joined by single spaces. */
    public String getText() {
        StringBuilder sb = new StringBuilder();
        for (OcrWord word : words) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(word.text);
        }
        return sb.toString();
    }

    /** Width of the line in pixels. */
    public int getSpan() {
        return box[1].x - box[0].x;
    }

    /** Height of the line in pixels (the size of its lettering). */
    public int getOffset() {
        return box[3].y - box[0].y;
    }

    /** Computes the box from the corners of the words; a line without words keeps a zero box. */
    public void finish() {
        if (words.isEmpty()) {
            return;
        }
        int left = Integer.MAX_VALUE;
        int top = Integer.MAX_VALUE;
        int right = Integer.MIN_VALUE;
        int bottom = Integer.MIN_VALUE;
        for (OcrWord word : words) {
            if (word.points == null) {
                continue;
            }
            for (Point p : word.points) {
                if (p == null) {
                    continue;
                }
                left = Math.min(left, p.x);
                top = Math.min(top, p.y);
                right = Math.max(right, p.x);
                bottom = Math.max(bottom, p.y);
            }
        }
        if (left == Integer.MAX_VALUE) {
            return;
        }
        box = new Point[] {new Point(left, top), new Point(right, top), new Point(right, bottom), new Point(left, bottom)};
    }

    @Override
    public String toString() {
        return getText();
    }
}
