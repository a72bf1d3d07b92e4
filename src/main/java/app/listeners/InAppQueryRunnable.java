/*
 * Runnable that queries the billing client for "inapp" product details of the SKU list, handing
 * results to a SkuDetailsListener2; it does nothing while the dialog has no billing manager.
 */
package app.listeners;

import com.melrofen.digicard.BillingManager;
import com.melrofen.digicard.PremiumBottomDialog;

import java.util.List;

public final class InAppQueryRunnable implements Runnable {
    public final PremiumBottomDialog owner;
    public InAppQueryRunnable(PremiumBottomDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        List<String> skuList = BillingManager.getSkuList("inapp");
        BillingManager billing = owner.billing;
        if(billing != null) {
            billing.querySkuDetails("inapp", skuList, new SkuDetailsListener2(owner, null));
        }
    }
}
