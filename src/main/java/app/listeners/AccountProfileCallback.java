/*
 * Reacts to an authenticated REST client by showing either the cached current user's profile or a
 * placeholder subtitle. The four views passed to the constructor are toggled as one group. When a
 * cached user exists, the name, mail and image views become visible and the subtitle is hidden.
 * When there is none, the reverse happens. The client argument is not read; the user comes from
 * the SDK's account manager instead.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.digicard.AccountActivity;
import com.salesforce.androidsdk.accounts.UserAccount;
import com.salesforce.androidsdk.accounts.UserAccountManager;
import com.salesforce.androidsdk.app.SalesforceSDKManager;
import com.salesforce.androidsdk.rest.ClientManager;
import com.salesforce.androidsdk.rest.RestClient;

import java.util.Objects;

/**
 * Every reference is fixed at construction, so one instance always updates the same set of views.
 */
public final class AccountProfileCallback implements ClientManager.RestClientCallback {
    public final AccountActivity activity;
    public final TextView nameView;
    public final TextView mailView;
    public final ImageView imageView;
    public final TextView subTitleView;

    @Override
    public final void authenticatedRestClient(RestClient client) {
        AccountActivity activity = this.activity;
        TextView nameView = this.nameView;
        TextView mailView = this.mailView;
        ImageView imageView = this.imageView;
        TextView subTitleView = this.subTitleView;

        int DEFAULT_VALUE = AccountActivity.defaultValue;
        Objects.requireNonNull(activity);
        Objects.requireNonNull(SalesforceSDKManager.getInstance());
        // A null cached user means no signed-in account, which selects the placeholder branch
        // below.
        UserAccount salesforceAccount = UserAccountManager.getInstance().getCachedCurrentUser();

        if (salesforceAccount != null) {
            nameView.setVisibility(View.VISIBLE);
            mailView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            subTitleView.setVisibility(View.GONE);

            String name = salesforceAccount.getDisplayName();
            String mail = salesforceAccount.getEmail();
            // A null or empty name leaves the view's existing text in place rather than clearing
            // it, and the mail check below works the same way.
            if (name != null && !name.isEmpty()) {
                nameView.setText(name);
            }

            if (mail != null && !mail.isEmpty()) {
                mailView.setText(mail);
            }

        } else {
            nameView.setVisibility(View.GONE);
            mailView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            // Only the subtitle remains visible, so a signed-out state never shows stale profile
            // text.
            subTitleView.setVisibility(View.VISIBLE);
        }
    }

    public AccountProfileCallback(AccountActivity activity, TextView nameView, TextView mailView, ImageView imageView, TextView subTitleView) {
        this.activity = activity;
        this.nameView = nameView;
        this.mailView = mailView;
        this.imageView = imageView;
        this.subTitleView = subTitleView;
    }
}
