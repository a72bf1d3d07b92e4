/*
 * Handles the Microsoft Graph request for the signed-in user's profile on behalf of
 * AccountActivity. Failure clears the activity's accountName and posts ShowHideViewsRunnable to
 * the UI thread. Success stores the display name, picks an email and makes a second, blocking
 * Graph request for the profile photo. It then posts PhotoBindRunnable with the results to the UI
 * thread.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.digicard.AccountActivity;
import com.microsoft.graph.concurrency.ICallback;
import com.microsoft.graph.core.ClientException;
import com.microsoft.graph.models.extensions.User;

import java.io.IOException;
import java.io.InputStream;

public final class ProfileLoadCallback implements ICallback
{

    private final ImageView photoView;
    public final AccountActivity accountActivity;
    private final TextView nameView;
    private final TextView mailView;
    
    private final TextView titleView;

    public ProfileLoadCallback(AccountActivity accountActivity, TextView tvAccountDetailsEmail, TextView tvAccountDetailsName, ImageView imageView, TextView textView) {
        this.accountActivity = accountActivity;
        nameView = tvAccountDetailsEmail;
        mailView = tvAccountDetailsName;
        photoView = imageView;
        titleView = textView;
    }

    @Override
    public final void failure(final ClientException error)
    {
        // Cleared so that no name from an earlier success remains.
        accountActivity.accountName = null;

        accountActivity.runOnUiThread(new ShowHideViewsRunnable(nameView, mailView, photoView, titleView));
    }

    @Override
    public final void success(final Object user)
    {
        final User graphUser = (User) user;
        Log.d("AUTH", new StringBuilder("User: ").append(graphUser.displayName).toString());

        accountActivity.accountName = graphUser.displayName;

        // Falls back to the user principal name when mail is null.
        final String email = graphUser.mail == null ? graphUser.userPrincipalName : graphUser.mail;
        Bitmap photoBitmap = null;
        final GraphAuthProvider provider = GraphAuthProvider.getInstance();

        // Blocking call on the callback's thread; try-with-resources closes the stream even if
        // decoding fails.
        try (final InputStream photo = 
            provider.graphClient
            .me()
            .photo()
            .content()
            .buildRequest()
            .get())
        {
            if (photo != null)
            {
                photoBitmap = BitmapFactory.decodeStream(photo);
            }
        }
        catch (final ClientException | IOException e)
        {
            // A failed photo fetch is only logged; photoBitmap stays null and the views are still
            // bound.
            e.printStackTrace();
        }

        // View updates go through runOnUiThread because Android views may only be changed on the
        // main thread.
        accountActivity.runOnUiThread(new PhotoBindRunnable(this, nameView, mailView, photoView, titleView, email, photoBitmap));
    }
}
