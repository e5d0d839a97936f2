/*
 * Backs a spinner with an item list. Each dropdown row is drawn from item_spinner_textview, and
 * the row at selectedPosition is highlighted.
 */
package app.ui3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.gimbal.R;

import java.util.ArrayList;
import java.util.List;

public final class SpinnerAdapter extends ArrayAdapter {
    public final Context context;
    public final List items;
    public final int layoutRes;
    /**
     * -1 highlights no dropdown row.
     */
    public int selectedPosition = -1;

    public int getCount() {
        // Reports one fewer than the list holds, so the last item is never offered. Five items
        // show four rows, and an empty list stays at zero instead of going negative.
        int count = super.getCount();
        if (count > 0) {
            return count - 1;
        }
        return count;
    }

    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        View view;
        TextView textView;
        // Reuses the recycled row when one is given and inflates a new one only when there is
        // none.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            view = inflater.inflate(this.layoutRes, parent, false);
        } else {
            view = convertView;
        }

        TextView textView2 = (TextView) view.findViewById(R.id.spinner_item);
        textView2.setText(this.items.get(position).toString());
        // Both branches set a background because a reused row may still carry the highlight from
        // another position.
        if (position == this.selectedPosition) {
            textView = textView2;
            textView.setBackgroundColor(x_2.w(R.color.color_primary));
        } else {
            textView = textView2;
            textView.setBackgroundColor(x_2.w(R.color.white));
        }

        return view;
    }

    public SpinnerAdapter(Context context, ArrayList items) {
        super(context, R.layout.item_spinner_textview, items);
        this.context = context;
        this.items = items;
        this.layoutRes = R.layout.item_spinner_textview;
    }
}
