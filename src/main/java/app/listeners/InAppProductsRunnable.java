/*
 * Runnable that asks the premium screen's billing manager for details of the in-app product list.
 * The results go to a SkuDetailsListener built with the activity and null.
 */
package app.listeners;

import com.melrofen.digicard.BillingManager;
import com.melrofen.digicard.PremiumActivity;

import java.util.List;

public final class InAppProductsRunnable implements Runnable {
    public final PremiumActivity activity;

    public InAppProductsRunnable(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<String> skuList = BillingManager.getSkuList("inapp");
        activity.billingManager.querySkuDetails("inapp", skuList, new SkuDetailsListener(activity, null));
    }
}
