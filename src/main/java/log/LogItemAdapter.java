/*
 * A RecyclerView adapter that shows one of two lists, chosen by constructor. Mode 0 lists log
 * files by name, with tap and long-press handlers. Mode 1 lists HelpEntity rows with an icon,
 * title, message and optional warning. primary and secondary hold objects that depend on the mode,
 * and every override switches on mode before casting them. LogLongClickListener reads the
 * LogListActivity back out of secondary.
 */
package log;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import appcompat.ActivityRef;
import app.ui3.DeviceViewHolder;

import com.google.android.gms.internal.cast.x_2;
import com.tencent.bugly.crashreport.CrashReport;
import com.norrotro.honji.activity.log.LogListActivity;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.HelpEntity;

import java.io.File;
import java.util.ArrayList;


public final class LogItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 模式 0：File[] 日志文件；模式 1：Context
    public final Object primary;
    // 模式 0：LogListActivity；模式 1：HelpEntity 列表
    public final Object secondary;
    /**
     * Only 0 and 1 are ever set, and every switch treats any value other than 1 as mode 0.
     */
    public final int mode;

    /**
     * Each list element must be a HelpEntity, or the cast in onBindViewHolder fails.
     */
    public LogItemAdapter(Context context, ArrayList list) {
        this.mode = 1;
        x_2.j(context, "context");
        this.primary = context;
        this.secondary = list;
    }


    /**
     * The array is stored as given, so a null array makes getItemCount throw NullPointerException.
     */
    public LogItemAdapter(LogListActivity logListActivity, File[] files) {
        this.mode = 0;
        this.secondary = logListActivity;
        this.primary = files;
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 1:
                return ((ArrayList) this.secondary).size();
            default:
                return ((File[]) this.primary).length;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder x3AlbumViewHolder, int i) {
        switch (this.mode) {
            case 1:
                DeviceViewHolder deviceViewHolder = (DeviceViewHolder) x3AlbumViewHolder;
                Object o = ((ArrayList) this.secondary).get(i);
                x_2.i(o, "get(...)");
                HelpEntity helpEntity = (HelpEntity) o;
                deviceViewHolder.icon.setImageResource(helpEntity.getImg());
                deviceViewHolder.name.setText(helpEntity.getTitle());
                CharSequence message = helpEntity.getMessage();
                // connectButton holds the tv_message view, as wired in onCreateViewHolder.
                deviceViewHolder.connectButton.setText(message);
                // TextUtils.isEmpty also treats a null warning as empty. Both branches set
                // visibility because a recycled row would otherwise keep its earlier state.
                boolean emptyWarn = TextUtils.isEmpty(helpEntity.getWarn());
                TextView status = deviceViewHolder.status;
                if (emptyWarn) {
                    status.setVisibility(View.GONE);
                } else {
                    status.setVisibility(View.VISIBLE);
                    status.setText(helpEntity.getWarn());
                }
                return;
            default:
                LogViewHolder logViewHolder = (LogViewHolder) x3AlbumViewHolder;
                File logFile = ((File[]) this.primary)[i];
                String name = logFile.getName();
                // replace removes every ".txt", not only the suffix, so "a.txt.txt" shows as "a".
                String replace = name.replace(".txt", "");
                TextView textView = logViewHolder.nameView;
                textView.setText(replace);
                // Both listeners are rebuilt on each bind so that a recycled row acts on its
                // current file. The tap handler is an ActivityRef given this adapter, 4 and the
                // file.
                View.OnClickListener onClickListener = new ActivityRef(this, 4, logFile);
                View itemView = logViewHolder.itemView;
                itemView.setOnClickListener(onClickListener);
                itemView.setOnLongClickListener(new LogLongClickListener(this, logFile));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        View inflate;
        switch (this.mode) {
            case 1:
                x_2.j(recyclerView, "parent");
                Context context = (Context) this.primary;
                // attachToRoot is false because RecyclerView attaches the row itself.
                View inflate2 = LayoutInflater.from(context).inflate(R.layout.item_help, recyclerView, false);
                x_2.i(inflate2, "inflate(...)");
                DeviceViewHolder deviceViewHolder = new DeviceViewHolder(inflate2);
                View findViewById = inflate2.findViewById(R.id.image_view);
                x_2.i(findViewById, "findViewById(...)");
                deviceViewHolder.icon = (ImageView) findViewById;
                View findViewById2 = inflate2.findViewById(R.id.tv_title);
                x_2.i(findViewById2, "findViewById(...)");
                deviceViewHolder.name = (TextView) findViewById2;
                View findViewById3 = inflate2.findViewById(R.id.tv_message);
                x_2.i(findViewById3, "findViewById(...)");
                deviceViewHolder.connectButton = (TextView) findViewById3;
                View findViewById4 = inflate2.findViewById(R.id.tv_warn);
                x_2.i(findViewById4, "findViewById(...)");
                deviceViewHolder.status = (TextView) findViewById4;
                return deviceViewHolder;
            default:
                // Mode 0 keeps no Context of its own, so the inflater comes from
                // CrashReport.getContext().
                Context appContext = CrashReport.getContext();
                inflate = LayoutInflater.from(appContext).inflate(R.layout.item_record_log, recyclerView, false);
                LogViewHolder logViewHolder = new LogViewHolder(inflate);
                logViewHolder.nameView = (TextView) inflate.findViewById(R.id.name_tv);
                // LogViewHolder declares its own itemView that hides the base field, so it must be
                // set here or the listeners set in onBindViewHolder would hit null.
                logViewHolder.itemView = inflate;
                return logViewHolder;
        }
    }
}
