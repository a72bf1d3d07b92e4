/*
 * Dialog button handler that wipes the saved search suggestions and then shows a short
 * confirmation toast, using the host dialog's activity as context for both.
 */
package com.melrofen.digicard;

import android.content.DialogInterface;
import android.provider.SearchRecentSuggestions;
import android.widget.Toast;

public final class ClearHistoryListener implements DialogInterface.OnClickListener {

    public final SettingsFragment.ClearHistoryDialog host;

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // The authority and mode passed here must match the suggestion provider's own setup so
        // that the right history store is cleared.
        new SearchRecentSuggestions(host.getActivity(), "com.melrofen.digicard.SearchSuggestionProvider", 1).clearHistory();
        Toast.makeText(host.getActivity(), host.getString(R.string.clear_message), Toast.LENGTH_SHORT).show();
    }

    public ClearHistoryListener(SettingsFragment.ClearHistoryDialog host) {
        this.host = host;
    }

}
