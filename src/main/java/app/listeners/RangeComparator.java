package app.listeners;

import java.util.Comparator;

public final class RangeComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        intervals.WeightedEntry first = (intervals.WeightedEntry) obj;
        intervals.WeightedEntry second = (intervals.WeightedEntry) obj2;
        // The shortest span (end minus start) sorts first, and equal spans compare as 0.
        return Double.compare(first.end - first.start, second.end - second.start);
    }
}
