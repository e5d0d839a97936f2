/*
 * Handles two clicks on SearchActivity: index 0 closes the search screen, and any other index
 * opens HelpActivity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.activity.HelpActivity;
import com.norrotro.honji.activity.SearchActivity;

public final class SearchClickListener implements View.OnClickListener {
    public final int index;
    public final SearchActivity activity;

                    public SearchClickListener(SearchActivity searchActivity, int index) {
        this.index = index;
        this.activity = searchActivity;
    }

    @Override
    public final void onClick(View view) {
        SearchActivity searchActivity = this.activity;
        switch (this.index) {
            case 0:
                int mode = SearchActivity.CLASS_INIT;
                x_2.j(searchActivity, "this$0");
                searchActivity.finish();
                return;
            default:
                int mode2 = SearchActivity.CLASS_INIT;
                x_2.j(searchActivity, "this$0");
                // The search screen is not finished here, so leaving the help screen returns to
                // it.
                searchActivity.startActivity(new Intent(searchActivity, HelpActivity.class));
                return;
        }
    }
}
