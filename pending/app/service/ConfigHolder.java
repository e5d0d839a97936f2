/*
 * Process-wide holder of a ConfigState, created on the first getInstance call. DEFAULT_STATE is
 * built from zeros and false flags.
 */
package app.service;

public final class ConfigHolder {

    public static ConfigHolder instance;
    public static final ConfigState DEFAULT_STATE = new ConfigState(0, false, false, 0, 0);

    public ConfigState state;

    /**
     * Synchronized on the class, so concurrent first calls still create a single instance.
     */
    public static synchronized ConfigHolder getInstance() {
        if (instance == null) {
            instance = new ConfigHolder();
        }
        return instance;
    }

}
