/*
 * On click, stores pending state 13 on the main activity and then collapses its bottom sheet,
 * setting the state before the collapse call.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.MainActivity;

public final class MainActionClickListener implements View.OnClickListener
{
	private final MainActivity activity;

	@Override
	public final void onClick(final View view)
	{
		activity.pendingState = 13;

		MainActivity.collapseBottomSheet(activity);
	}

	public MainActionClickListener(MainActivity mainActivity) 
	{
		activity = mainActivity;
	}
}
