/*
 * Inflates the upgrade layout, fills in the version and change text from the AppUpgradeEntity and
 * wires its two buttons. The forced flag decides two things together: whether the cancel button is
 * shown, and whether back or an outside touch can close the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.remote.model.AppUpgradeEntity;

/**
 * Offers a newer app version: its number and what changed, "Update" opens the download address,
 * "Later" closes the dialog unless the upgrade is forced (forceFlag 1).
 */
public final class UpgradeDialog extends Dialog {
    public final AppUpgradeEntity upgrade;

    public UpgradeDialog(Context context, AppUpgradeEntity upgrade) {
        super(context, R.style.transparent_background_dialog_for_app_upgrade);
        this.upgrade = upgrade;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_app_upgrade, null, false);
        ((TextView) view.findViewById(R.id.version_tv)).setText("V" + upgrade.getVersion());
        ((TextView) view.findViewById(R.id.content_tv)).setText(upgrade.getUpgradeContent());
        // A null forceFlag counts as not forced. With forceFlag 1, forced is true, so the cancel
        // button is GONE and setCancelable(false) leaves no way to close the dialog.
        boolean forced = upgrade.getForceFlag() != null && upgrade.getForceFlag() == 1;
        View cancel = view.findViewById(R.id.cancel_btn);
        cancel.setVisibility(forced ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(v -> dismiss());
        // The upgrade button does not dismiss the dialog, so a forced dialog is still showing on
        // return. FLAG_ACTIVITY_NEW_TASK lets the dialog's context start the viewer even when that
        // context is not an activity.
        view.findViewById(R.id.upgrade_btn).setOnClickListener(v ->
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(upgrade.getUrl())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        setCancelable(!forced);
        setContentView(view);
    }
}
