package app.listeners;

import java.util.Comparator;

public final class PriceSumComparator implements Comparator {

    /**
     * Sorts ascending by first plus second. Both arguments must be WeightedEntry, and
     * Double.compare puts NaN sums last.
     */
    @Override
    public int compare(Object o1, Object o2) {
        model.WeightedEntry pair1 = (model.WeightedEntry) o1;
        model.WeightedEntry pair2 = (model.WeightedEntry) o2;
        double sum1 = pair1.second + pair1.first;
        double sum2 = pair2.second + pair2.first;
        return Double.compare(sum1, sum2);
    }

}
