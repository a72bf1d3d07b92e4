/*
 * Handles the billing library's SKU details response for the premium dialog in three steps. It
 * first shows or hides the lifetime-purchase frame from the cloud-OCR preference, then keeps the
 * stored discount start time up to date. It then writes each known SKU's price into the dialog's
 * views and, for "premium_star" during a discount, starts a one-second countdown to the discount's
 * end. onDone runs at the end whatever the response code.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.melrofen.digicard.PremiumBottomDialog;
import com.melrofen.digicard.R;

import java.util.List;

public final class SkuDetailsListener2 implements SkuDetailsResponseListener {
    public final PremiumBottomDialog fragment;
    /**
     * May be null, in which case nothing runs after the prices are handled.
     */
    public final Runnable onDone;

    @Override
    public final void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
        // getView() is null when the dialog has no view, and findViewById on it would throw, so
        // the frame step is skipped.
        if (this.fragment.getView() != null) {
            FrameLayout lifeTimeFrame = this.fragment.getView().findViewById(R.id.premium_life_time);
            PremiumBottomDialog premiumBottomDialog = this.fragment;
            PremiumBottomDialog.PremiumDialogListener upgradeListener = PremiumBottomDialog.upgradeListener;
            boolean cloudOcr = false;
            if (premiumBottomDialog.getActivity() != null) {
                // Defaults to false when the preference is missing or the dialog has no activity,
                // which leaves the lifetime frame visible.
                cloudOcr = CardUtils.getPreferences(premiumBottomDialog.getActivity()).getBoolean(premiumBottomDialog.getString(R.string.is_cloud_ocr), false);
            }
            if (cloudOcr) {
                lifeTimeFrame.setVisibility(View.GONE);
            } else {
                lifeTimeFrame.setVisibility(View.VISIBLE);
            }
        }
        PremiumBottomDialog premiumBottomDialog2 = this.fragment;
        PremiumBottomDialog.PremiumDialogListener upgradeListener2 = PremiumBottomDialog.upgradeListener;
        if (premiumBottomDialog2.getActivity() != null) {
            SharedPreferences preferences = CardUtils.getPreferences(premiumBottomDialog2.getActivity());
            SharedPreferences.Editor edit = preferences.edit();
            if (premiumBottomDialog2.discountEnabled) {
                // Example: discountDays 3 and normalPriceDays 4 give a 7-day cycle, so a start
                // stored 8 days ago is reset to now and the discount begins again. The long casts
                // matter because 25 × 86,400,000 already exceeds the int range.
                long discountStart = preferences.getLong(premiumBottomDialog2.getString(R.string.discount_remaining), 0);
                long currentTimeMillis = System.currentTimeMillis();
                // start a new offer when none is stored or both the discount and the normal-price periods are over
                if (discountStart == 0 || ((((long) premiumBottomDialog2.discountDays) * 86400000) + discountStart) + (((long) premiumBottomDialog2.normalPriceDays) * 86400000) < currentTimeMillis) {
                    edit.putLong(premiumBottomDialog2.getString(R.string.discount_remaining), currentTimeMillis);
                }
            } else {
                // With the discount disabled, the stored start is cleared to 0.
                edit.putLong(premiumBottomDialog2.getString(R.string.discount_remaining), 0);
            }
            // apply writes to disk later but updates the in-memory preferences at once, so the
            // premium_star branch below already reads the new start.
            edit.apply();
        }
        // Prices are written only for a successful response (code 0) with a non-empty list and a
        // live view; otherwise only the visibility and discount steps have run.
        if (result.getResponseCode() == 0 && list != null && list.size() > 0 && this.fragment.getView() != null) {
            for (SkuDetails skuDetails : list) {
                String sku = skuDetails.getSku();
                String optString = skuDetails.getPrice();
                // Unknown SKUs fall to default and are ignored.
                switch (sku) {
                    case "premium_star": {
                        TextView priceView = (TextView) this.fragment.getView().findViewById(R.id.price);
                        TextView discountEndView = (TextView) this.fragment.getView().findViewById(R.id.discount_end);
                        TextView oldPriceView = (TextView) this.fragment.getView().findViewById(R.id.price_old);
                        FrameLayout oldPriceFrame = (FrameLayout) this.fragment.getView().findViewById(R.id.old_price_frame);
                        // During a discount, premium_star's price goes into the old-price view
                        // while the "premium" case fills the main price view. premium_star's price
                        // reaches the main view only when the timer finishes.
                        if (PremiumBottomDialog.isDiscountActive(this.fragment)) {
                            discountEndView.setVisibility(View.VISIBLE);
                            oldPriceFrame.setVisibility(View.VISIBLE);
                            oldPriceView.setText(optString);
                            PremiumBottomDialog premiumBottomDialog3 = this.fragment;
                            // Only one timer per dialog: if countDownTimer is already set, a
                            // repeated response leaves the running countdown alone.
                            if (premiumBottomDialog3.countDownTimer == null && premiumBottomDialog3.getActivity() != null) {
                                long discountStart = CardUtils.getPreferences(this.fragment.getActivity()).getLong(this.fragment.getString(R.string.discount_remaining), 0);
                                long currentTimeMillis2 = System.currentTimeMillis();
                                // time left until the discount period ends
                                long remaining = ((((long) this.fragment.discountDays) * 86400000) + discountStart) - currentTimeMillis2;
                                // Example: discountDays 3 and a start two days ago leave
                                // 86,400,000 ms, one day. A discount already past its end clamps
                                // to 0, and a 0 ms CountDownTimer finishes at once and switches to
                                // the normal price.
                                if (remaining < 0) {
                                    remaining = 0;
                                }
                                String prefix = this.fragment.getString(R.string.offer_end) + " ";
                                // Ticks every 1000 ms and captures the views, price string and
                                // prefix from this response.
                                premiumBottomDialog3.countDownTimer = new CountDownTimer(remaining, 1000) {
                                    @Override
                                    public final void onTick(long millisUntilFinished) {
                                        // formatElapsedTime gives "H:MM:SS" when an hour or more
                                        // remains and "MM:SS" otherwise; e.g. 3,725,000 ms is 3725
                                        // s, which gives "1:02:05", and 125 s gives "02:05".
                                        String elapsed = DateUtils.formatElapsedTime(millisUntilFinished / 1000);
                                        String hours = SkuDetailsListener2.this.fragment.getString(R.string.hours);
                                        String minutes = SkuDetailsListener2.this.fragment.getString(R.string.minutes);
                                        String seconds = SkuDetailsListener2.this.fragment.getString(R.string.seconds);
                                        if (elapsed != null && !elapsed.isEmpty()) {
                                            // "1:02:05" splits into three parts and becomes the
                                            // prefix, then 1, the hours string, 02, the minutes
                                            // string, 05 and the seconds string, all
                                            // space-separated. Two parts drop the hours, and any
                                            // other shape leaves the text unchanged.
                                            String[] split = elapsed.split(":", 3);
                                            if (split.length == 3) {
                                                String hourPart = split[0];
                                                String minutePart = split[1];
                                                String secondPart = split[2];
                                                StringBuilder sb = new StringBuilder();
                                                sb.append(prefix).append(hourPart).append(" ").append(hours);
                                                sb.append(" ").append(minutePart).append(" ").append(minutes);
                                                String text = sb.append(" ").append(secondPart).append(" ").append(seconds).toString();
                                                discountEndView.setText(text);
                                            } else if (split.length == 2) {
                                                String minutePart = split[0];
                                                String secondPart = split[1];
                                                StringBuilder sb2 = new StringBuilder();
                                                sb2.append(prefix).append(minutePart).append(" ").append(minutes);
                                                String text = sb2.append(" ").append(secondPart).append(" ").append(seconds).toString();
                                                discountEndView.setText(text);
                                            }
                                        }
                                    }

                                    @Override
                                    public final void onFinish() {
                                        // INVISIBLE rather than GONE keeps the hidden views'
                                        // space, so the layout does not shift when the discount
                                        // ends.
                                        discountEndView.setVisibility(View.INVISIBLE);
                                        priceView.setText(optString);
                                        oldPriceFrame.setVisibility(View.INVISIBLE);
                                    }
                                }.start();
                            }
                        } else {
                            // No discount: the price goes straight into the main view, and the
                            // discount views are hidden.
                            priceView.setText(optString);
                            discountEndView.setVisibility(View.INVISIBLE);
                            oldPriceFrame.setVisibility(View.INVISIBLE);
                        }
                        break;
                    }
                    case "premium":
                        // The "premium" price is used only during a discount, when it fills the
                        // main price view in place of premium_star's.
                        if (PremiumBottomDialog.isDiscountActive(this.fragment)) {
                            ((TextView) this.fragment.getView().findViewById(R.id.price)).setText(optString);
                        }
                        break;
                    case "premium_monthly":
                        ((TextView) this.fragment.getView().findViewById(R.id.price_monthly)).setText(optString);
                        break;
                    case "premium_yearly":
                        ((TextView) this.fragment.getView().findViewById(R.id.price_yearly)).setText(optString);
                        break;
                    default:
                        break;
                }
            }
        }
        // Runs last, after the views and preferences have been updated.
        Runnable runnable = this.onDone;
        if (runnable != null) {
            runnable.run();
        }
    }

    public SkuDetailsListener2(PremiumBottomDialog premiumBottomDialog, Runnable runnable) {
        this.fragment = premiumBottomDialog;
        this.onDone = runnable;
    }
}
