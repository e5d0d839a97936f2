/*
 * Kotlin callbacks for MainActivity's app upgrade check: index 0 handles a returned
 * AppUpgradeEntity and any other index handles a Throwable. On success, binding.c is shown when
 * the offered version is newer than the installed one, UpgradeDialog opens only if the offered
 * version is also newer than the version saved in PreferenceStore, and the entity is then saved.
 * An ApiException with code 0 hides binding.c and clears the saved entity.
 */
package app.listeners;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.cast.x_2;
import com.google.android.gms.internal.cast.y_2;
import com.norrotro.honji.activity.MainActivity;
import com.norrotro.honji.remote.model.AppUpgradeEntity;

import api.ApiException;
import app.dialog.UpgradeDialog;
import appcompat.PreferenceStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UpgradeCheckFunction extends Lambda implements Function1 {
    public final int index;
    public final MainActivity activity;

                    public UpgradeCheckFunction(MainActivity mainActivity, int index) {
        super(1);
        this.index = index;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        MainActivity mainActivity = this.activity;
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 0:
                AppUpgradeEntity appUpgradeEntity = (AppUpgradeEntity) obj;
                com.bumptech.glide.c_2.l(4, appUpgradeEntity);
                String appVersion = appUpgradeEntity.getVersion();
                String versionName = y_2.p();
                x_2.i(versionName, "getVersionName(...)");
                boolean showDialog = true;
                // Versions are compared part by part, numeric parts by their numeric value.
                if (y_2.compareVersions(appVersion, versionName) > 0) {
                    String appVersion2 = appUpgradeEntity.getVersion();
                    String currentVersion = PreferenceStore.getInstance().getAppUpgrade().getVersion();
                    x_2.i(currentVersion, "getVersion(...)");
                    // Example: installed 1.2.0, offered 1.3.0 and saved 1.3.0 give a result of 0,
                    // so the view is shown but the dialog is not. With a saved version of 1.2.5
                    // the dialog opens as well.
                    if (y_2.compareVersions(appVersion2, currentVersion) <= 0) {
                        showDialog = false;
                    }
                    if (showDialog) {
                        Context context = mainActivity.binding.b().getContext();
                        new UpgradeDialog(context, appUpgradeEntity).show();
                    }
                    ((View) mainActivity.binding.c).setVisibility(View.VISIBLE);
                } else {
                    ((View) mainActivity.binding.c).setVisibility(View.GONE);
                }
                // The entity is saved after the comparisons, so the next check compares against
                // this version and the dialog does not open again for the same version.
                PreferenceStore.getInstance().setAppUpgrade(appUpgradeEntity);
                return unit;
            default:
                Throwable th = (Throwable) obj;
                com.bumptech.glide.c_2.n(th);
                // Errors other than an ApiException with code 0 leave the view and the saved
                // entity unchanged.
                if (th instanceof ApiException) {
                    if (((ApiException) th).code == 0) {
                        ((View) mainActivity.binding.c).setVisibility(View.GONE);
                        PreferenceStore.getInstance().setAppUpgrade(null);
                    }
                }
                return unit;
        }
    }
}
