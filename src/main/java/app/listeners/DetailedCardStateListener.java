/*
 * Takes the result of a contact lookup and, on success with non-null data, fills the detailed card
 * activity. It stores the details and the card list, sets the name and title texts, picks the logo
 * and photo sources, tints the action buttons and shows or hides the QR code entry. Images come
 * first from PNG files under the app's files directory and fall back to the contact's encoded
 * logo. Every view is looked up again on each call, and the activity's contact field is read
 * directly, so it must be set before the result arrives.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.contact.DbResult;
import app.contact.ExportCallback;
import app.contact.Result;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melrofen.digicard.DetailedCardActivity;
import com.melrofen.digicard.R;

import androidx.core.content.ContextCompat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

/**
 * Binds the loaded contact details into the detailed card screen.
 */
public final class DetailedCardStateListener implements ExportCallback
{
	/**
	 * The screen being filled; the listener writes its contactDetails and displayName fields as
	 * well as reading its views.
	 */
	private final DetailedCardActivity activity;

	@Override
	public final void onResult(final Result result)
	{
		// Any result other than Result.Success is ignored, and the loading layout stays in place.
		if(result instanceof Result.Success)
		{
			final DbResult dbResult = (DbResult) ((Result.Success) result).value;
			final ContactsData contactsData = dbResult.data;

			// Null data also leaves the screen untouched, including the loading layout.
			if(contactsData != null)
			{
				activity.contactDetails = contactsData;
				activity.adapter.setItems(contactsData.cards);

				activity.displayName = activity.contact.getName();

				final TextView title = activity.findViewById(R.id.detailed_title);
				final ImageView front = activity.findViewById(R.id.detailed_logo);
				final ImageView photo = activity.findViewById(R.id.detailed_photo);
				final View qrCodeLayout = activity.findViewById(R.id.qr_code_layout);

				final TextView name = activity.findViewById(R.id.detailed_Name);
				final Toolbar toolbar = activity.findViewById(R.id.contacts_toolbar);
				final ImageView photoToolbar = toolbar.findViewById(R.id.detailed_photo_toolbar);
				final TextView nameToolbar = toolbar.findViewById(R.id.detailed_name_toolbar);
				final AppBarLayout appBarLayout = activity.findViewById(R.id.app_bar_layout);
				final CollapsingToolbarLayout collapsingToolbarLayout = activity.findViewById(R.id.collapsing_toolbar_contacts);

				// A new offset listener is registered each time this branch runs.
				appBarLayout.addOnOffsetChangedListener(new CollapsingTitleOffsetListener(collapsingToolbarLayout, photoToolbar, nameToolbar));

				nameToolbar.setText(activity.contact.getName());
				name.setText(activity.contact.getName());
				title.setText(activity.contact.getTitle());

				// An empty title falls back to the profession; for example, title "" with
				// profession "Engineer" shows "Engineer".
				if(activity.contact.getTitle().isEmpty())
				{
					title.setText(activity.contact.getProfession());
				}

				// Decoded once here and reused by both fallback branches below; it may be null
				// when the contact has no usable logo.
				final Bitmap logo = CardUtils.decodeBitmap(activity.contact.getLogo());

				String logoName;
				// Card type 5 uses the "frontl_" prefix, so contact id 42 looks for
				// "frontl_42.png" instead of "front_42.png"; the photo is always "photo_42.png".
				if(activity.contact.getCardType().intValue() == 5)
				{
					logoName = "frontl_" + activity.contact.getId();
				}
				else
				{
					logoName = "front_" + activity.contact.getId();
				}

				String photoName = "photo_" + activity.contact.getId();

				// Both image files live in this folder; if the folder is missing, neither file is
				// checked and no photo is shown.
				final File assetFolder = new File(activity.getFilesDir(), "assetFolder");

				if(assetFolder.exists())
				{
					final File frontFile = new File(assetFolder, RateLimitErrorConsumer.concatStrings(logoName, ".png"));
					// The saved front file is tried first, then the decoded logo for types other
					// than 5; otherwise the logo is invisible. Type 5 never falls back to the
					// encoded logo.
					if(frontFile.exists())
					{
						front.setVisibility(View.VISIBLE);

						com.bumptech.glide.Glide.with(activity.getApplicationContext())
												.load(frontFile)
												.diskCacheStrategy(DiskCacheStrategy.ALL)
												.dontAnimate()
												.into(front);

						// Only the file-backed logo gets a click listener; the bitmap fallback
						// gets none.
						front.setOnClickListener(new ExportFileClickListener(activity, frontFile));
					}
					else if(activity.contact.getCardType().intValue() != 5)
					{
						// A fresh decode is tested only for null; the bitmap actually shown is the
						// one decoded above.
						if(CardUtils.decodeBitmap(activity.contact.getLogo()) != null)
						{
							front.setVisibility(View.VISIBLE);
							front.setImageBitmap(logo);
						}
						else
						{
							front.setVisibility(View.INVISIBLE);
						}
					}
					else
					{
						front.setVisibility(View.INVISIBLE);
					}

					final File photoFile = new File(assetFolder, RateLimitErrorConsumer.concatStrings(photoName, ".png"));
					if(photoFile.exists())
					{
						photo.setVisibility(View.VISIBLE);

						// The same file is loaded twice with circle crop, once for the large photo
						// and once for the collapsed toolbar avatar.
						com.bumptech.glide.Glide.with(activity.getApplicationContext())
												.load(photoFile)
												.apply(RequestOptions.circleCropTransform())
												.diskCacheStrategy(DiskCacheStrategy.ALL)
												.dontAnimate()
												.into(photo);

						com.bumptech.glide.Glide.with(activity.getApplicationContext())
												.load(photoFile)
												.apply(RequestOptions.circleCropTransform())
												.diskCacheStrategy(DiskCacheStrategy.ALL)
												.dontAnimate()
												.into(photoToolbar);

						// Only the file-backed photo gets a click listener.
						photo.setOnClickListener(new DetailedCardFileClickListener(activity, photoFile));
					}
					else
					{
						photo.setVisibility(View.INVISIBLE);
						// GONE removes the avatar's space in the toolbar, while the large photo
						// stays INVISIBLE and keeps its space until the check below.
						photoToolbar.setVisibility(View.GONE);
					}
				}
				else
				{
					if(activity.contact.getCardType().intValue() != 5)
					{
						if(CardUtils.decodeBitmap(activity.contact.getLogo()) != null)
						{
							front.setVisibility(View.VISIBLE);
							front.setImageBitmap(logo);
						}
						else
						{
							front.setVisibility(View.INVISIBLE);
						}
					}
					else
					{
						front.setVisibility(View.INVISIBLE);
					}

					photo.setVisibility(View.INVISIBLE);
					photoToolbar.setVisibility(View.GONE);
				}

				final ImageView imageOfMessageImage = activity.findViewById(R.id.message_image);
				final TextView nameOfMessageText = activity.findViewById(R.id.message_text);
				final ImageView phoneImage = activity.findViewById(R.id.phone_image_view);
				final TextView phoneText = activity.findViewById(R.id.phone_text_view);
				final ImageView mailImage = activity.findViewById(R.id.mail_image_v);
				final TextView mailText = activity.findViewById(R.id.mail_text_v);
				final ImageView directionImage = activity.findViewById(R.id.direction_image_v);
				final TextView directionText = activity.findViewById(R.id.direction_text_v);

				// Each flag colors one action pair: hasPhones covers message and phone, hasEmails
				// covers mail, hasAddresses covers direction. White marks a set flag and primary_dark a
				// clear one.
				if(activity.contactDetails != null && activity.contactDetails.hasPhones)
				{
					imageOfMessageImage.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_IN);
					nameOfMessageText.setTextColor(activity.getResources().getColor(R.color.white, null));

					phoneImage.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_IN);
					phoneText.setTextColor(activity.getResources().getColor(R.color.white, null));
				}
				else
				{
					imageOfMessageImage.setColorFilter(ContextCompat.getColor(activity, R.color.primary_dark), PorterDuff.Mode.SRC_IN);
					nameOfMessageText.setTextColor(activity.getResources().getColor(R.color.primary_dark, null));

					phoneImage.setColorFilter(ContextCompat.getColor(activity, R.color.primary_dark), PorterDuff.Mode.SRC_IN);
					phoneText.setTextColor(activity.getResources().getColor(R.color.primary_dark, null));
				}

				if(activity.contactDetails != null && activity.contactDetails.hasEmails)
				{
					mailImage.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_IN);
					mailText.setTextColor(activity.getResources().getColor(R.color.white, null));	
				}
				else
				{
					mailImage.setColorFilter(ContextCompat.getColor(activity, R.color.primary_dark), PorterDuff.Mode.SRC_IN);
					mailText.setTextColor(activity.getResources().getColor(R.color.primary_dark, null));	
				}

				if(activity.contactDetails != null && activity.contactDetails.hasAddresses)
				{
					directionImage.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_IN);
					directionText.setTextColor(activity.getResources().getColor(R.color.white, null));
				}
				else
				{
					directionImage.setColorFilter(ContextCompat.getColor(activity, R.color.primary_dark), PorterDuff.Mode.SRC_IN);
					directionText.setTextColor(activity.getResources().getColor(R.color.primary_dark, null));
				}

				// Asks the activity to recreate its options menu now that contactDetails is set.
				activity.invalidateOptionsMenu();

				// The loading overlay is hidden only after all the views above are bound.
				activity.findViewById(R.id.loading_layout).setVisibility(View.GONE);

				// If either image is visible, the title stays visible. Otherwise both images
				// become GONE so they take no space, and the title is hidden only when both title
				// and profession are empty.
				if(photo.getVisibility() == View.VISIBLE || front.getVisibility() == View.VISIBLE)
				{
					title.setVisibility(View.VISIBLE);  
				}
				else
				{
					front.setVisibility(View.GONE);
					photo.setVisibility(View.GONE);
					if(activity.contact.getTitle().isEmpty() && activity.contact.getProfession().isEmpty())
					{
						title.setVisibility(View.GONE);
					}
					else
					{
						title.setVisibility(View.VISIBLE);
					}  
				}

				// The QR entry shows only when genFolder/qrVCard.png exists under the files
				// directory; a missing folder or file hides it.
				final File qrGenFolder = new File(activity.getApplicationContext().getFilesDir(), "genFolder");
				if(qrGenFolder.exists())
				{
					final File qrFile = new File(qrGenFolder, "qrVCard.png");
					if(qrFile.exists())
					{
						qrCodeLayout.setVisibility(View.VISIBLE);
						qrCodeLayout.setOnClickListener(new QrCodeClickListener(activity, qrFile));
					}
					else
					{
						qrCodeLayout.setVisibility(View.GONE);
					}
				}
				else
				{
					qrCodeLayout.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Holds the activity; nothing is read from it until onResult runs.
	 */
	public DetailedCardStateListener(DetailedCardActivity detailedCardActivity)
	{
		activity = detailedCardActivity;
	}
}
