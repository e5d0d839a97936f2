package state;

/**
 * Whether the live face-tracking hint has been shown in this run of the app.
 */
public final class HintState {
    public static boolean shown;

    private HintState() {
    }
}
