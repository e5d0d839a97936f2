/*
 * Item-click listener with two behaviours. When kind is 0, it passes the tapped position to
 * owner's l together with target's b and then dismisses b unless owner's n is set. For any other
 * kind, it mirrors the tap into the popup's own list G and then dismisses the popup.
 */
package app.events;

import android.view.View;
import android.widget.AdapterView;

import app.events.f_2;
import app.events.i_2;
import appcompat.s0_2;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object owner;
    public final Object target;

    public ItemClickHandler(Object owner,int kind,Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        int kind = this.kind;
        boolean dismiss = true;
        if (kind != 0) {
            s0_2 popup = (s0_2) this.owner;
            // G takes the selection. If G has its own item listener, it also gets performItemClick
            // with the id looked up from D for that position, replacing the id that came with the
            // event.
            popup.G.setSelection(position);
            AdapterView listView = popup.G;
            if (listView.getOnItemClickListener() != null) {
                id = popup.D.getItemId(position);
                listView.performItemClick(view, position, id);
            }

            // The popup is dismissed whether or not G had a listener.
            popup.dismiss();
        } else {
            f_2 params = (f_2) this.owner;
            i_2 controller = (i_2) this.target;
            params.l.onClick(controller.b, position);
            // When n is set, b stays open after the callback.
            if (params.n) {
                dismiss = false;
            }

            if (dismiss) {
                controller.b.dismiss();
            }
        }

    }
}
