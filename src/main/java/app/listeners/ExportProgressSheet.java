/*
 * Bottom sheet that shows export progress and the places an exported contact can be opened.
 * onStart registers an ExportProgressReceiver with LocalBroadcastManager for the "ExportService"
 * action, and onDestroy unregisters it, with exportReceiver tracking the registration.
 * onCreateView starts the destination rows, the progress text, the Salesforce row and the
 * completed layout hidden, with an indeterminate bar and the start message. Each destination row
 * hides itself when clicked, and the sheet closes once the last row is gone and the bottom
 * progress area is not visible.
 */
package app.listeners;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrofen.digicard.R;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class ExportProgressSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

	/**
	 * Set in onStart and cleared in onDestroy when a context is available; non-null means a
	 * registration was made.
	 */
	public ExportProgressReceiver exportReceiver;

	@Override
	public final void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Applies the Material bottom sheet dialog theme here, before the dialog is created, which
		// setStyle requires.
		setStyle(STYLE_NORMAL, R.style.Theme_MaterialComponents_DayNight_BottomSheetDialog);
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		final View view = inflater.inflate(R.layout.export_progress_layout, container, false);

		final TextView continueButton = view.findViewById(R.id.continue_button);

		// Index 2 of the relative compound drawables is the end drawable, so the continue button's
		// layout must define one. mutate() gives this view its own drawable state, so the accent
		// tint does not spread to other users of the same resource.
		Drawable navDrawable = continueButton.getCompoundDrawablesRelative()[2];
		navDrawable = navDrawable.mutate();
		navDrawable.setColorFilter(getResources().getColor(R.color.accent), PorterDuff.Mode.SRC_IN);

		final TextView progressText = view.findViewById(R.id.progress_text_view);
		final ProgressBar progressBar = view.findViewById(R.id.progress_bar);
		final TextView messageText = view.findViewById(R.id.message_text_export);
		final TextView continueMessage = view.findViewById(R.id.continue_message);
		final LinearLayout googleLayout = view.findViewById(R.id.google_layout);
		final LinearLayout downloadLayout = view.findViewById(R.id.download_layout);
		final LinearLayout contactsLayout = view.findViewById(R.id.contacts_layout);
		final LinearLayout progressLayoutBottom = view.findViewById(R.id.progress_layout_bottom);
		final LinearLayout salesforceLayout = view.findViewById(R.id.salesforce_layout);
		final FrameLayout completedLayout = view.findViewById(R.id.completed_layout);

		messageText.setVisibility(View.VISIBLE);
		continueMessage.setVisibility(View.VISIBLE);

		googleLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				final Intent intent = new Intent(Intent.ACTION_VIEW);
				// Opens the Google Contacts web page in whichever app handles the https link.
				intent.setData(Uri.parse("https://contacts.google.com/"));
				startActivity(intent);

				googleLayout.setVisibility(View.GONE);

				// Each destination row hides itself when clicked. Once all three are hidden, dismiss()
				// runs if the bottom progress layout is not visible; otherwise the completed
				// layout is hidden. All three handlers repeat this check and must stay in step.
				if(googleLayout.getVisibility() != View.VISIBLE && downloadLayout.getVisibility() != View.VISIBLE && contactsLayout.getVisibility() != View.VISIBLE)
				{
					if(progressLayoutBottom.getVisibility() != View.VISIBLE)
					{
						dismiss();
					}
					else
					{
						completedLayout.setVisibility(View.GONE);
					}
				}
			}
	});

		downloadLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				// Unlike the other two rows, this one starts no activity and only hides itself.
				downloadLayout.setVisibility(View.GONE);

				if(googleLayout.getVisibility() != View.VISIBLE && downloadLayout.getVisibility() != View.VISIBLE && contactsLayout.getVisibility() != View.VISIBLE)
				{
					if(progressLayoutBottom.getVisibility() != View.VISIBLE)
					{
						dismiss();
					}
					else
					{
						completedLayout.setVisibility(View.GONE);
					}
				}
			}

	});

		contactsLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				// Opens the device's contacts list through the standard contacts URI.
				final Intent i = new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI);
				startActivity(i);

				contactsLayout.setVisibility(View.GONE);

				if(googleLayout.getVisibility() != View.VISIBLE && downloadLayout.getVisibility() != View.VISIBLE && contactsLayout.getVisibility() != View.VISIBLE)
				{
					if(progressLayoutBottom.getVisibility() != View.VISIBLE)
					{
						dismiss();
					}
					else
					{
						completedLayout.setVisibility(View.GONE);
					}
				}
			}

	});

		// The rows start hidden, so their click handlers can only run once the rows are made
		// visible again.
		googleLayout.setVisibility(View.GONE);
		downloadLayout.setVisibility(View.GONE);
		contactsLayout.setVisibility(View.GONE);
		progressText.setVisibility(View.GONE);
		salesforceLayout.setVisibility(View.GONE);
		completedLayout.setVisibility(View.GONE);

		messageText.setText(R.string.export_start);

		// No numeric progress is shown at first; the bar just spins.
		progressBar.setIndeterminate(true);

		continueButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				// Dismisses the sheet whatever state it is in.
				dismiss();
			}
		});

		return view;
	}

    @Override
    public final void onDestroy()
    {
    	super.onDestroy();

    	// Without a context, the receiver is neither unregistered nor cleared.
    	if(exportReceiver != null)
    	{
    		if(getContext() != null)
    		{
    			LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(exportReceiver);
    			exportReceiver = null;
    		}
    	}
    }

    @Override
    public final void onStart()
    {
    	super.onStart();

    	// The null check stops repeated onStart calls from registering a second receiver, since
    	// only onDestroy unregisters it.
    	if(exportReceiver == null)
    	{
    		if(getContext() != null)
    		{
    			exportReceiver = new ExportProgressReceiver(ExportProgressSheet.this);
    			// Only broadcasts whose action is exactly "ExportService" reach the receiver.
    			LocalBroadcastManager.getInstance(getContext()).registerReceiver(exportReceiver, new IntentFilter("ExportService"));
    		}
    	}
    }
}
