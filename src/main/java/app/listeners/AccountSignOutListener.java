/*
 * Signs the user out of the Salesforce SDK session when a dialog button is pressed, then returns
 * the account row to its signed-out look by hiding the name, mail and picture and showing the
 * subtitle. The activity and the four views are fixed at construction, so each instance updates
 * only the row it was built for.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.digicard.AccountActivity;
import com.salesforce.androidsdk.app.SalesforceSDKManager;

public final class AccountSignOutListener implements DialogInterface.OnClickListener {

    public final ImageView profileImage;
    public final TextView mailView;
    public final TextView nameView;
    public final TextView subTitleView;
    public final AccountActivity activity;

    public AccountSignOutListener(AccountActivity activity, TextView nameView, TextView mailView, ImageView profileImage, TextView subTitleView){
        this.activity = activity;
        this.nameView = nameView;
        this.mailView = mailView;
        this.profileImage = profileImage;
        this.subTitleView = subTitleView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The true argument goes straight to the SDK's logout; the view changes below follow the
        // call and do not check its outcome.
        SalesforceSDKManager.getInstance().logout(activity, true);
        nameView.setVisibility(View.GONE);
        mailView.setVisibility(View.GONE);
        profileImage.setVisibility(View.GONE);
        subTitleView.setVisibility(View.VISIBLE);
    }
}
