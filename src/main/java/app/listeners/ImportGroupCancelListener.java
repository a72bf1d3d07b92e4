/*
 * Resets the spinner to its first entry whenever the dialog is cancelled, for example by the back
 * key or a tap outside it.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.Spinner;

public final class ImportGroupCancelListener implements DialogInterface.OnCancelListener
{
	private final Spinner spinner;

	@Override
	public final void onCancel(DialogInterface dialogInterface)
	{
		spinner.setSelection(0);
	}

	public ImportGroupCancelListener(Spinner spinner)
	{
		this.spinner = spinner;
	}
}
