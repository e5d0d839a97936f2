/*
 * Lists scanned Bluetooth devices, one row per DeviceEntity. Each row shows an image picked from
 * the device name and a connect button whose text and colors follow the selectedPosition and
 * connecting fields. onCreateViewHolder builds LabeledImageViewHolder rows from item_device.
 * onBindViewHolder fills them and gives the button's clicks to a ClickActionListener built with
 * the row index and this adapter. Both fields are read only during bind, so a change shows once
 * the row is rebound.
 */
package app.ui3;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.DeviceEntity;

import java.util.ArrayList;
import java.util.List;

import app.click.ClickActionListener;
import app.listeners.SearchActivityHolder;
import kotlin.text.StringsKt;

public final class DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Raw list; each element is cast to DeviceEntity when its row is bound.
     */
    public final List devices;
    /**
     * Index of the row that shows the connecting or connected look; -1 matches no row.
     */
    public int selectedPosition;
    /**
     * Read only for the selected row. Binding that row while this is true shows the R.string.已连接
     * look and resets the flag to false, so a later bind of the same row shows R.string.正在连接
     * unless the flag is set again.
     */
    public boolean connecting;
    public SearchActivityHolder listener;

    public DeviceListAdapter(Context context, ArrayList deviceData) {
        super();
        this.context = context;
        this.devices = deviceData;
        this.selectedPosition = -1;
    }

    @Override
    public int getItemCount() {
        return this.devices.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        LabeledImageViewHolder labeledHolder = (LabeledImageViewHolder) holder;
        BluetoothDevice device = ((DeviceEntity) this.devices.get(i)).bluetoothDevice;
        // Holders are recycled, so for a nameless device every field, including the click
        // listener, is cleared rather than left showing another device's data.
        if (TextUtils.isEmpty(device.getName())) {
            c_2.n("name is null, return");
            labeledHolder.title.setText("");
            labeledHolder.image.setImageDrawable(null);
            labeledHolder.subtitle.setText("");
            labeledHolder.subtitle.setBackgroundResource(0);
            labeledHolder.subtitle.setOnClickListener(null);
            return;
        }
        // Default look for unselected rows is white text on the blue rounded background with a
        // black title. It is set on every bind so a recycled row loses the selected row's colors.
        String connectText = x_2.D(R.string.连接);
        TextView textView = labeledHolder.subtitle;
        textView.setText(connectText);
        String connectBtn = "#07A3E1";
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundResource(R.drawable.custom_blue_bg_r10);
        labeledHolder.title.setTextColor(Color.BLACK);
        if (i == this.selectedPosition) {
            if (this.connecting) {
                this.connecting = false;
                textView.setText(x_2.D(R.string.已连接));
                textView.setTextColor(Color.parseColor(connectBtn));
                labeledHolder.title.setTextColor(Color.parseColor(connectBtn));
                textView.setBackgroundResource(0);
            } else {
                textView.setText(x_2.D(R.string.正在连接));
                textView.setTextColor(Color.BLACK);
                textView.setBackgroundResource(0);
            }
        }

        // Case-sensitive checks in a fixed order. A name holding both "M01" and "M02" gets the M01
        // image, and "M03" or "M0X" share the M02 image. "Gimbal Pro" gets q18, and every other
        // name gets q09.
        boolean containsM01 = StringsKt.contains(device.getName(), "M01", false);
        if (containsM01) {
            labeledHolder.image.setImageResource(R.drawable.img_search_device_m01);
        } else {
            String name = device.getName();
            if (StringsKt.contains(name, "M02", false) || StringsKt.contains(device.getName(), "M03", false) || StringsKt.contains(device.getName(), "M0X", false)) {
                labeledHolder.image.setImageResource(R.drawable.img_search_device_m02);
            } else {
                if (StringsKt.contains(device.getName(), "Gimbal Pro", false)) {
                    labeledHolder.image.setImageResource(R.drawable.img_search_device_q18);
                } else {
                    labeledHolder.image.setImageResource(R.drawable.img_search_device_q09);
                }
            }
        }
        labeledHolder.title.setText(device.getName().toString());
        textView.setOnClickListener(new ClickActionListener(i,2,this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup recyclerView, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the layout params resolve.
        View view = layoutInflater.inflate(R.layout.item_device, recyclerView, false);
        LabeledImageViewHolder holder = new LabeledImageViewHolder(view);
        View view2 = view.findViewById(R.id.iv_device);
        holder.image = (ImageView) view2;
        View view3 = view.findViewById(R.id.tv_device_name);
        holder.title = (TextView) view3;
        View view4 = view.findViewById(R.id.tv_connect);
        holder.subtitle = (TextView) view4;
        return holder;
    }
}
