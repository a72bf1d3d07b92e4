/*
 * Handles a tap on the Salesforce account row of AccountActivity. When a UserAccount was supplied,
 * the tap opens the sign-out dialog with an AccountSignOutListener that gets the same name, email,
 * photo and subtitle views. Otherwise it builds a ClientManager from the SDK singleton's account
 * type and login options and asks it for a REST client. An AccountProfileCallback receives the
 * result, along with views looked up again by id.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.digicard.AccountActivity;
import com.melrofen.digicard.R;
import com.salesforce.androidsdk.app.SalesforceSDKManager;
import com.salesforce.androidsdk.rest.ClientManager;

import com.salesforce.androidsdk.accounts.UserAccount;

public final class AccountInfoClickListener implements View.OnClickListener {

    public final AccountActivity account;
    public final UserAccount salesforceAccount;
    public final ImageView photoView;
    public final TextView subTitleView;
    public final TextView accountNameView;
    public final TextView emailView;

    public AccountInfoClickListener(AccountActivity accountActivity,
                             UserAccount salesforceAccountManager,
                             TextView fullName, TextView mail, ImageView picture, TextView subTitle) {
        account = accountActivity;
        salesforceAccount = salesforceAccountManager;
        accountNameView = fullName;
        emailView = mail;
        photoView = picture;
        subTitleView = subTitle;
    }

    @Override
    public final void onClick(View view) {
        // The choice rests only on whether a UserAccount was passed at construction; the field is
        // final, so later taps on the same listener always take the same branch.
        if (salesforceAccount != null) {
            account.showSignOutDialog(new AccountSignOutListener(account,
                    accountNameView, emailView, photoView, subTitleView));
        }
        else {
            final String accountName = SalesforceSDKManager.getInstance().getAccountType();
            final ClientManager.LoginOptions loginOptions = SalesforceSDKManager.getInstance().getLoginOptions();
            // These views come from the activity's layout by id, not from the fields held by this
            // listener.
            final TextView fullName = account.findViewById(R.id.salesforce_account_name);
            final TextView mail = account.findViewById(R.id.salesforce_mail);
            final ImageView picture = account.findViewById(R.id.salesforce_profile);
            final TextView subTitle = account.findViewById(R.id.salesforce_sub_title);
            // The last argument passes the SDK's setting for logging out on a revoked token to the
            // new ClientManager.
            final ClientManager clientManager = new ClientManager(account, accountName, loginOptions,
                    SalesforceSDKManager.getInstance().shouldLogoutWhenTokenRevoked());
            clientManager.getRestClient(account, new AccountProfileCallback(account,
                    fullName, mail, picture, subTitle));
        }
    }
}
