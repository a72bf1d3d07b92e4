/*
 * Billing callback that fills the premium screen from queried product details. It first shows or
 * hides the lifetime option by the cloud OCR preference and keeps the saved discount start time
 * current, then for each returned SKU sets its price text and binds a buy button whose click
 * depends on membership type and auto-renew flags. The "premium_star" product either shows its
 * plain price or, during a discount, the old price and a PriceCountdownTimer kept on the activity.
 * The optional Runnable runs at the end whether or not the query succeeded.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.melrofen.digicard.PremiumActivity;
import com.melrofen.digicard.R;

import java.util.List;

public final class SkuDetailsListener implements SkuDetailsResponseListener {

    /**
     * Optional follow-up run after every response; null means none.
     */
    public final Runnable listener;
    public final PremiumActivity activity;

    public SkuDetailsListener(PremiumActivity activity, Runnable listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        FrameLayout lifeTimeView = activity.findViewById(R.id.premium_life_time);
        // When the is_cloud_ocr preference is true the lifetime option is hidden; an absent
        // preference counts as false, so the option shows.
        boolean isCloudOcr = CardUtils.getPreferences(activity).getBoolean(
                activity.getString(R.string.is_cloud_ocr), false);
        if (isCloudOcr) {
            lifeTimeView.setVisibility(View.GONE);
        } else lifeTimeView.setVisibility(View.VISIBLE);

        SharedPreferences preferences = CardUtils.getPreferences(activity);
        // The discount start written through this editor is read back through preferences in the
        // premium_star branch, after apply below.
        SharedPreferences discountPreferences = CardUtils.getPreferences(activity);
        SharedPreferences.Editor editor = discountPreferences.edit();
        // The stored value is the start of the current discount cycle in epoch milliseconds; a
        // cycle lasts discountDays plus normalPriceDays.
        if (activity.discountEnabled) {
            long discountRemaining = discountPreferences.getLong(
                    activity.getString(R.string.discount_remaining), 0);
            long currentTime = System.currentTimeMillis();
            // Example: discountDays 3 and normalPriceDays 4 put the cycle end 7 days after the
            // stored start; once the current time passes that, a new cycle starts now.
            long discountEndTime = discountRemaining + (activity.discountDays * DateUtils.DAY_IN_MILLIS) +
                    (activity.normalPriceDays * DateUtils.DAY_IN_MILLIS);
            // A start of 0 means none was saved yet; either case restarts the cycle at the current
            // time.
            if (discountRemaining == 0 || discountEndTime < currentTime) {
                editor.putLong(activity.getString(R.string.discount_remaining), currentTime);
            }
        } else editor.putLong(activity.getString(R.string.discount_remaining), 0);
        // Applied before the SKU loop below reads discount_remaining.
        editor.apply();

        // Response code 0 is the billing library's OK code; on any failure or an empty list no
        // price views change, but the follow-up still runs.
        if (billingResult.getResponseCode() == 0 && skuDetailsList != null && skuDetailsList.size() > 0) {
            for (SkuDetails details : skuDetailsList) {
                String sku = details.getSku();
                // getPrice returns the formatted price text with its currency, which is shown as
                // is.
                String price = details.getPrice();
                // SKUs other than the four handled here are ignored.
                switch (sku) {
                    case "premium": {
                        // The "premium" price and its buy handler are used only while the discount
                        // is active, so during a discount it is the offered price; otherwise the
                        // premium_star branch fills the same price view and buy button.
                        if (PremiumActivity.isDiscountActive(activity)) {
                            TextView priceView = activity.findViewById(R.id.price);
                            priceView.setText(price);
                            AppCompatButton buyButton = activity.findViewById(R.id.buy_button);
                            buyButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Membership 0 buys; 2 or 3 refuse with a cancel message while
                                    // the monthly or yearly plan auto-renews and buy otherwise;
                                    // other values do nothing.
                                    switch (activity.membershipType) {
                                        case 0:
                                            activity.billingManager.launchPurchaseFlow(details);
                                            break;
                                        case 2:
                                            if (activity.monthlyAutoRenew) {
                                                int string = R.string.cancel_monthly;
                                                Toast.makeText(activity, activity.getString(string), Toast.LENGTH_SHORT).show();
                                            } else {
                                                activity.billingManager.launchPurchaseFlow(details);
                                            }
                                            break;
                                        case 3:
                                            if (activity.yearlyAutoRenew) {
                                                int string = R.string.cancel_yearly;
                                                Toast.makeText(activity, activity.getString(string), Toast.LENGTH_SHORT).show();
                                            } else {
                                                activity.billingManager.launchPurchaseFlow(details);
                                            }
                                            break;
                                    }
                                }
                            });
                        }
                        break;
                    }
                    case "premium_monthly": {
                        // Monthly and yearly prices are always shown, whatever the discount state.
                        TextView priceView = activity.findViewById(R.id.price_monthly);
                        priceView.setText(price);
                        AppCompatButton buyButton = activity.findViewById(R.id.buy_button_monthly);
                        buyButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Type 0 buys monthly; type 2 opens the monthly subscription link;
                                // type 3 shows a cancel-yearly or continue-yearly message by the
                                // yearly auto-renew flag and never buys.
                                switch (activity.membershipType) {
                                    case 0:
                                        activity.billingManager.launchPurchaseFlow(details);
                                        break;
                                    case 2:
                                        PremiumActivity.openLink(activity, activity.getString(R.string.subscription_deep_link_monthly));
                                        break;
                                    case 3:
                                        if (activity.yearlyAutoRenew) {
                                            int string = R.string.cancel_yearly;
                                            Toast.makeText(activity, activity.getString(string), Toast.LENGTH_SHORT).show();
                                        } else {
                                            int string = R.string.cont_yearly;
                                            Toast.makeText(activity, activity.getString(string), Toast.LENGTH_SHORT).show();
                                        }
                                        break;
                                }
                            }
                        });
                        break;
                    }
                    case "premium_yearly": {
                        TextView priceView = activity.findViewById(R.id.price_yearly);
                        priceView.setText(price);
                        AppCompatButton buyButton = activity.findViewById(R.id.buy_button_yearly);
                        buyButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Mirror of the monthly handler: type 3 opens the yearly link and
                                // type 2 only shows a monthly message.
                                switch (activity.membershipType) {
                                    case 0:
                                        activity.billingManager.launchPurchaseFlow(details);
                                        break;
                                    case 2:
                                        if (activity.monthlyAutoRenew) {
                                            int string = R.string.cancel_monthly;
                                            Toast.makeText(activity, activity.getString(string), Toast.LENGTH_SHORT).show();
                                        } else {
                                            int string = R.string.cont_monthly;
                                            Toast.makeText(activity, activity.getString(string), Toast.LENGTH_SHORT).show();
                                        }
                                        break;
                                    case 3:
                                        PremiumActivity.openLink(activity, activity.getString(R.string.subscription_deep_link_yearly));
                                        break;
                                }
                            }
                        });

                        break;
                    }
                    case "premium_star": {
                        TextView priceView = activity.findViewById(R.id.price);
                        TextView discountEnd = activity.findViewById(R.id.discount_end);
                        TextView oldPriceText = activity.findViewById(R.id.price_old);
                        FrameLayout oldPriceFrame = activity.findViewById(R.id.old_price_frame);
                        AppCompatButton buyButton = activity.findViewById(R.id.buy_button);
                        // Without a discount this is the regular offer, so the countdown views are
                        // hidden and the button gets the same membership rules as the premium
                        // handler.
                        if (!PremiumActivity.isDiscountActive(activity)) {
                            priceView.setText(price);
                            discountEnd.setVisibility(View.INVISIBLE);
                            oldPriceFrame.setVisibility(View.INVISIBLE);
                            buyButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    switch (activity.membershipType) {
                                        case 0:
                                            activity.billingManager.launchPurchaseFlow(details);
                                            break;
                                        case 2:
                                            if (activity.monthlyAutoRenew) {
                                                int string = R.string.cancel_monthly;
                                                Toast.makeText(activity, activity.getString(string), Toast.LENGTH_SHORT).show();
                                            } else {
                                                activity.billingManager.launchPurchaseFlow(details);
                                            }
                                            break;
                                        case 3:
                                            if (activity.yearlyAutoRenew) {
                                                int string = R.string.cancel_yearly;
                                                Toast.makeText(activity, activity.getString(string), Toast.LENGTH_SHORT).show();
                                            } else {
                                                activity.billingManager.launchPurchaseFlow(details);
                                            }
                                            break;
                                    }
                                }
                            });
                        } else {
                            // During a discount this product's price goes into the old-price view,
                            // while the premium SKU's price fills the main price view.
                            discountEnd.setVisibility(View.VISIBLE);
                            oldPriceFrame.setVisibility(View.VISIBLE);
                            oldPriceText.setText(price);
                            // Only one timer is started per activity; later responses while
                            // activity.discountTimer is set leave the running countdown as it is.
                            if (activity.discountTimer == null) {
                                long discountRemaining = preferences.getLong(
                                        activity.getString(R.string.discount_remaining), 0);
                                long currentTime = System.currentTimeMillis();
                                // The discount ends discountDays after the cycle start, e.g. a
                                // start at day 10 with 3 discount days ends at day 13;
                                // normal-price days are not counted here.
                                long discountEndTime = discountRemaining + (activity.discountDays * DateUtils.DAY_IN_MILLIS);
                                long remaining = discountEndTime - currentTime;
                                // A past end is clamped to 0, so CountDownTimer.start calls
                                // onFinish at once and the regular price is shown.
                                if (remaining < 0) remaining = 0;
                                // A space is appended so the countdown follows the prefix with a
                                // gap.
                                String offerText = activity.getString(R.string.offer_end) + " ";
                                // The timer gets this listener so its ticks reach the activity's
                                // strings and its expired handler reaches the billing manager.
                                PriceCountdownTimer priceCountdownTimer = new PriceCountdownTimer(
                                        this,
                                        remaining,
                                        offerText,
                                        discountEnd,
                                        priceView,
                                        price,
                                        oldPriceFrame,
                                        buyButton,
                                        details);
                                // start returns the timer itself, which is kept on the activity so
                                // the null check above skips starting another.
                                activity.discountTimer = priceCountdownTimer.start();
                            }
                        }
                        break;
                    }
                }
            }
        }

        // Runs after all view updates, also when the response failed or held no products.
        if (listener != null) {
            listener.run();
        }
    }
}
