/*
 * Holds one SearchActivity reference, set once in the constructor and never changed.
 */
package app.listeners;

import com.norrotro.honji.activity.SearchActivity;

public final class SearchActivityHolder {
    public final SearchActivity activity;

    public SearchActivityHolder(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }
}
