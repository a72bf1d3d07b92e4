/*
 * Runnable that shows the account profile views once data is ready. It makes the name, title and
 * photo views visible and hides the empty view. It fills the name from the holder's account
 * activity and the title from label. It then loads the photo through Glide with a circle crop.
 * ShowHideViewsRunnable sets the opposite visibilities on the same four views.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class PhotoBindRunnable implements Runnable {

    public final ProfileLoadCallback holder;
    public final TextView nameView;
    public final TextView titleView;
    public final ImageView photoView;
    public final TextView emptyView;
    public final String label;
    public final Bitmap photo;

    public PhotoBindRunnable(ProfileLoadCallback holder, TextView nameView, TextView titleView, ImageView photoView, TextView emptyView, String label, Bitmap photo) {
        this.holder = holder;
        this.nameView = nameView;
        this.titleView = titleView;
        this.photoView = photoView;
        this.emptyView = emptyView;
        this.label = label;
        this.photo = photo;
    }

    @Override
    public final void run() {
        nameView.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        photoView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        nameView.setText(holder.accountActivity.accountName);
        titleView.setText(label);
        // The photo skips Glide's memory cache but uses its disk cache. When photo is null the
        // image view is cleared, so an earlier picture does not stay visible.
        if (photo != null) {
            //Set photo to image view
            Glide.with(holder.accountActivity)
                    .load(photo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .apply(RequestOptions.circleCropTransform())
                    .into(photoView);
        } else {
            photoView.setImageBitmap(null);
        }
    }
}
