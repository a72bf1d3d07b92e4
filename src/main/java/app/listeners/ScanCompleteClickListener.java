/*
 * Forwards a click to the scanner activity's onScanComplete, keeping a reference to that activity
 * for as long as the listener lives.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.ScannerActivity;

public final class ScanCompleteClickListener implements View.OnClickListener
{
	private final ScannerActivity scanner;

	public ScanCompleteClickListener(ScannerActivity scannerActivity) {
		scanner = scannerActivity;
	}

	@Override
	public final void onClick(View view)
	{
		scanner.onScanComplete();
	}
}
