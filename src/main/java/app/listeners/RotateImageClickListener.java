/*
 * Rotates the image being edited by 90 degrees on each click, replacing the activity's bitmap with
 * the rotated copy and counting the click in retryCount. It then redraws the image view through
 * Glide, with a circle crop when the activity is in circular mode.
 */
package app.listeners;

import com.bumptech.glide.Glide;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;

import com.melrofen.digicard.NewCardEditFullActivity;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class RotateImageClickListener implements View.OnClickListener
{
	private final NewCardEditFullActivity activity;

	private final ImageView imageView;

	@Override
	public final void onClick(View v)
	{
		final Matrix matrix = new Matrix();
		// Positive degrees turn clockwise on screen, so four clicks return the original
		// orientation.
		matrix.postRotate(90f);
		activity.retryCount++;

		// Width and height swap, so 400x300 becomes 300x400; filtering is on to smooth the rotated
		// pixels.
		activity.bitmap = Bitmap.createBitmap(activity.bitmap, 0, 0, activity.bitmap.getWidth(), activity.bitmap.getHeight(), matrix, true);

		if(activity.circular)
		{
			com.bumptech.glide.Glide.with(activity)
			.load(activity.bitmap)
			.diskCacheStrategy(DiskCacheStrategy.ALL)
			.dontAnimate()
			.apply(RequestOptions.circleCropTransform())
			.into(imageView);
		}
		else
		{
			com.bumptech.glide.Glide.with(activity)
			.load(activity.bitmap)
			.diskCacheStrategy(DiskCacheStrategy.ALL)
			.dontAnimate()
			.into(imageView);
		}
	}

	public RotateImageClickListener(NewCardEditFullActivity newCardEditFullActivity, ImageView imageView2)
	{
		activity = newCardEditFullActivity;
		imageView = imageView2;
	}
}
