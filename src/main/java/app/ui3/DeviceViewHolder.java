/*
 * Holds a device row's icon, name, status text and connect button; the fields start null and are
 * set by whoever creates the holder.
 */
package app.ui3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.recyclerview.widget.RecyclerView;

public final class DeviceViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView name;
    public TextView status;
    public TextView connectButton;

    public DeviceViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
