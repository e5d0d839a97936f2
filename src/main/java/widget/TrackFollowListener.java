package widget;

/**
 * The owner that TrackView hands the dragged follow box to. TrackView tells the owners apart by
 * the kind of the androidx.fragment.app.k_2 that implements this and does the work itself, so the
 * interface declares no members.
 */
public interface TrackFollowListener {
}
