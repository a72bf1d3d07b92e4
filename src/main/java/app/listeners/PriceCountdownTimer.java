/*
 * Countdown for a discounted price offer, ticking once per second. Each tick rewrites the
 * discount-end text with the offer prefix and the remaining time in localized hour, minute and
 * second units; on finish it hides the discount views, shows the regular price and rebinds the buy
 * button to an ExpiredOfferClickListener that reads this timer's listener and product details.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.android.billingclient.api.SkuDetails;
import com.melrofen.digicard.R;

public final class PriceCountdownTimer extends CountDownTimer {
    public final TextView discountEnd, priceView;
    public final String priceText, offerText;
    public final FrameLayout oldPriceFrame;
    public final AppCompatButton buyButton;
    public final SkuDetails details;
    public final SkuDetailsListener listener;

    public PriceCountdownTimer(SkuDetailsListener listener,
                        long millisecondsFuture,
                        String offerText,
                        TextView discountEnd,
                        TextView priceView,
                        String priceText,
                        FrameLayout oldPriceFrame,
                        AppCompatButton buyButton,
                        SkuDetails details) {
        // An interval of 1000 ms gives one tick per second; the total length is the remaining
        // discount time passed in.
        super(millisecondsFuture, 1000);
        this.listener = listener;
        this.offerText = offerText;
        this.discountEnd = discountEnd;
        this.priceView = priceView;
        this.priceText = priceText;
        this.oldPriceFrame = oldPriceFrame;
        this.buyButton = buyButton;
        this.details = details;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // formatElapsedTime yields MM:SS below one hour and H:MM:SS above, e.g. 3725000 ms gives
        // 3725 s, shown as "1:02:05".
        String timeString = DateUtils.formatElapsedTime(millisUntilFinished / 1000);
        String hours = listener.activity.getString(R.string.hours);
        String minutes = listener.activity.getString(R.string.minutes);
        String seconds = listener.activity.getString(R.string.seconds);
        if (timeString != null && !timeString.isEmpty()) {
            String[] separated = timeString.split(":", 3);
            // Three parts mean the hours form was used; two parts come from the under-an-hour
            // form, so hours are left out of the text.
            if (separated.length == 3) {
                String remainingHours = separated[0];
                String remainingMinutes = separated[1];
                String remainingSeconds = separated[2];
                // For "1:02:05" the text is the offer prefix, then "1", the hours word, "02", the
                // minutes word, "05" and the seconds word, joined by spaces.
                String completeText = offerText + remainingHours + " " + hours
                        + " " + remainingMinutes + " " + minutes
                        + " " + remainingSeconds +  " " + seconds;
                discountEnd.setText(completeText);
            } else if (separated.length == 2) {
                String remainingMinutes = separated[0];
                String remainingSeconds = separated[1];
                String completeText = offerText + remainingMinutes + " " + minutes
                        + " " + remainingSeconds + " " + seconds;
                discountEnd.setText(completeText);
            }
        }
    }

    @Override
    public void onFinish() {
        discountEnd.setVisibility(View.INVISIBLE);
        priceView.setText(priceText);
        oldPriceFrame.setVisibility(View.INVISIBLE);
        // The expired handler replaces any earlier click handler on the button, so later clicks go
        // through the membership checks without the discount.
        buyButton.setOnClickListener(new ExpiredOfferClickListener(this));
    }
}
