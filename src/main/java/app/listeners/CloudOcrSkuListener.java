/*
 * Billing callback that records whether cloud OCR is enabled. It checks the currency code of the
 * first returned SKU against the cloud_countries string array. The result is stored as a boolean
 * under the is_cloud_ocr preference key.
 */
package app.listeners;

import android.content.SharedPreferences;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.melrofen.digicard.MainActivity;
import com.melrofen.digicard.R;

import java.util.Arrays;
import java.util.List;

public final class CloudOcrSkuListener implements SkuDetailsResponseListener {

    public final MainActivity activity;

    public CloudOcrSkuListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // With any other response code, or no SKUs, the stored flag keeps its earlier value.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK &&
                skuDetailsList != null && skuDetailsList.size() > 0) {
            // Only the first SKU is looked at. Its currency code, not a country, is what gets
            // matched.
            String currencyCode = skuDetailsList.get(0).getPriceCurrencyCode();
            List<String> cloudCountries = Arrays.asList(activity.getResources().getStringArray(R.array.cloud_countries));
            // An exact, case-sensitive string match. Example: "EUR" matches only if the array
            // contains exactly "EUR".
            boolean contains = cloudCountries.contains(currencyCode);
            SharedPreferences.Editor editor = CardUtils.getPreferences(activity).edit();
            editor.putBoolean(activity.getString(R.string.is_cloud_ocr), contains);
            // apply() writes asynchronously, so readers in the same process see the new value at
            // once while the disk write finishes later.
            editor.apply();
        }
    }
}
