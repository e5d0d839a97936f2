/*
 * Opens LookTextActivity for one log file on long press, passing the file's path under
 * "FILE_PATH". The activity is started from the LogListActivity held in the adapter's secondary
 * field. Returning true consumes the long press, so no ordinary click follows it.
 */
package log;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.bugly.crashreport.CrashReport;
import com.norrotro.honji.activity.log.LogListActivity;
import com.norrotro.honji.activity.log.LookTextActivity;

import java.io.File;

/**
 * 日志文件的长按监听
 */
public final class LogLongClickListener implements View.OnLongClickListener {
    public final LogItemAdapter adapter;
    public final File file;

    public LogLongClickListener(LogItemAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public final boolean onLongClick(View view) {
        // This cast holds only for a mode 0 adapter; a mode 1 adapter holds an ArrayList in
        // secondary.
        Context activity = (LogListActivity) adapter.secondary;
        Intent intent = new Intent(CrashReport.getContext(), LookTextActivity.class);
        intent.putExtra("FILE_PATH", file.getPath());
        activity.startActivity(intent);
        return true;
    }
}
