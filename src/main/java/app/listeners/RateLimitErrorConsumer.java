/*
 * Groups some unrelated static helpers with a stateless RxJava error consumer, shared through
 * INSTANCE. The consumer logs a fixed rate limiter write-failure message and ignores the error it
 * receives.
 */
package app.listeners;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

import app.support.HeadlessUtils;

public final class RateLimitErrorConsumer implements io.reactivex.functions.Consumer {
    public static final RateLimitErrorConsumer INSTANCE = new RateLimitErrorConsumer();

    public static String concatStrings(String a, String b) {
        return a + b;
    }

    @Override
    public void accept(Object error) {
        HeadlessUtils.logError("Rate limiter client write failure");
    }

    /**
     * Tints the image with one color for every state. The Integer is unboxed, so null throws
     * NullPointerException.
     */
    public static void tintImageView(Integer integer, ImageView imageView) {
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(integer));
    }

    /**
     * Maps states 1 to 10 to their names. Any other value, including 0 or a negative, returns the
     * text "null" rather than a null reference.
     */
    public static String describeInflaterState(int state) {
        if (state == 1) return "HEADER";
        if (state == 2) return "HEADER_EXTRA_LEN";
        if (state == 3) return "HEADER_EXTRA";
        if (state == 4) return "HEADER_NAME";
        if (state == 5) return "HEADER_COMMENT";
        if (state == 6) return "HEADER_CRC";
        if (state == 7) return "INITIALIZE_INFLATER";
        if (state == 8) return "INFLATING";
        if (state == 9) return "INFLATER_NEEDS_INPUT";
        if (state == 10) return "TRAILER";
        return "null";
    }
}
