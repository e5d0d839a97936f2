package appcompat;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.internal.cast.y_2;
import com.google.gson.Gson;
import com.norrotro.honji.model.CameraSetupBean;
import com.norrotro.honji.model.DeviceType;
import com.norrotro.honji.remote.model.AppUpgradeEntity;

/**
 * The app's settings in one SharedPreferences file: the version info of the last upgrade check,
 * the connected device type, the camera settings, the UI language, and the flags screens read
 * directly through {@link #preferences}.
 */
public final class PreferenceStore {
    private static final String FILE_NAME = "app_preferences";
    private static final String KEY_APP_UPGRADE = "app_upgrade";
    private static final String KEY_DEVICE_TYPE = "device_type";
    private static final String KEY_CAMERA_SETUP = "camera_setup";
    private static final String KEY_LANGUAGE_TYPE = "language_type";

    private static PreferenceStore instance;

    public final SharedPreferences preferences;
    /** The "template_library_tip" flag once read; null until then. */
    public Boolean templateLibraryTip;
    private final Gson gson = new Gson();

    private PreferenceStore(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore(y_2.a);
        }
        return instance;
    }

    /** The entity stored by the last upgrade check; version "1.0.0" when none is stored. */
    public AppUpgradeEntity getAppUpgrade() {
        String json = preferences.getString(KEY_APP_UPGRADE, null);
        return json == null ? new AppUpgradeEntity() : gson.fromJson(json, AppUpgradeEntity.class);
    }

    /** Stores the entity; null removes it. */
    public void setAppUpgrade(AppUpgradeEntity entity) {
        SharedPreferences.Editor editor = preferences.edit();
        if (entity == null) {
            editor.remove(KEY_APP_UPGRADE);
        } else {
            editor.putString(KEY_APP_UPGRADE, gson.toJson(entity));
        }
        editor.apply();
    }

    /** 0 follows the system, 1 English, 2 Traditional Chinese; other values Simplified Chinese. */
    public int getLanguageType() {
        return preferences.getInt(KEY_LANGUAGE_TYPE, 0);
    }

    public void save(DeviceType deviceType) {
        preferences.edit().putString(KEY_DEVICE_TYPE, deviceType.name()).apply();
    }

    /** The device type saved last, or null when none was saved. */
    public DeviceType getDeviceType() {
        String name = preferences.getString(KEY_DEVICE_TYPE, null);
        return name == null ? null : DeviceType.valueOf(name);
    }

    public void save(CameraSetupBean setup) {
        preferences.edit().putString(KEY_CAMERA_SETUP, gson.toJson(setup)).apply();
    }

    /** The camera settings saved last, or the defaults when none were saved. */
    public CameraSetupBean getCameraSetup() {
        String json = preferences.getString(KEY_CAMERA_SETUP, null);
        return json == null ? new CameraSetupBean() : gson.fromJson(json, CameraSetupBean.class);
    }
}
