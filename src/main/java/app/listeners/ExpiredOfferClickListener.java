/*
 * Buy-button handler installed once a discount countdown ends: it reaches the activity and product
 * details through the timer and decides by membership type whether to start a purchase or show a
 * toast.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.melrofen.digicard.PremiumActivity;
import com.melrofen.digicard.R;

public final class ExpiredOfferClickListener implements View.OnClickListener {

    public final PriceCountdownTimer timer;

    public ExpiredOfferClickListener(PriceCountdownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void onClick(View view) {
        PremiumActivity activity = timer.listener.activity;
        // Type 0 always buys; types 2 and 3 show a cancel message while the monthly or yearly plan
        // auto-renews, and buy otherwise. Any other type does nothing.
        switch (activity.membershipType) {
            case 0:
                activity.billingManager.launchPurchaseFlow(timer.details);
                break;
            case 2:
                if (activity.monthlyAutoRenew) {
                    int string = R.string.cancel_monthly;
                    Toast.makeText(activity, activity.getString(string), Toast.LENGTH_SHORT).show();
                } else {
                    activity.billingManager.launchPurchaseFlow(timer.details);
                }
                break;
            case 3:
                if (activity.yearlyAutoRenew) {
                    int string = R.string.cancel_yearly;
                    Toast.makeText(activity, activity.getString(string), Toast.LENGTH_SHORT).show();
                } else {
                    activity.billingManager.launchPurchaseFlow(timer.details);
                }
                break;
        }
    }

}
