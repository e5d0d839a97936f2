package appcompat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import log.LogItemAdapter;

/**
 * Click on a row of the log list (kind 4, the only one): sends the log file through an
 * ACTION_SEND chooser from the list's activity, the way the album viewer shares its media.
 */
public final class ActivityRef implements View.OnClickListener {
    public final LogItemAdapter adapter;
    public final int kind;
    public final File file;

    public ActivityRef(LogItemAdapter adapter, int kind, File file) {
        this.adapter = adapter;
        this.kind = kind;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        Activity activity = (Activity) adapter.secondary;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
        intent.setType("text/plain");
        activity.startActivity(Intent.createChooser(intent, "share"));
    }
}
