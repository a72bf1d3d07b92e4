package app.listeners;

import android.view.View;

import com.melrofen.digicard.DetailedCardAdapter;

// Click handler for an adapter item at a fixed position
public final class WhatsAppMessageClickListener implements View.OnClickListener
{
	private final DetailedCardAdapter owner;

	/**
	 * Fixed when the listener is built. The item is read from owner.items at click time, so this
	 * index must still be in range then.
	 */
	private final int position;

	@Override
	public final void onClick(final View v)
	{
		owner.openWhatsApp(owner.items.get(position).value);
	}

	public WhatsAppMessageClickListener(DetailedCardAdapter full, int i)
	{
		owner = full;
		position = i;
	}
}
