/*
 * Keeps recent search queries as suggestions under a fixed authority, storing one line per query.
 */
package com.melrofen.digicard;

import android.content.SearchRecentSuggestionsProvider;

public class SearchSuggestionProvider extends SearchRecentSuggestionsProvider {

    public SearchSuggestionProvider() {
        setupSuggestions("com.melrofen.digicard.SearchSuggestionProvider", DATABASE_MODE_QUERIES);
    }
}
