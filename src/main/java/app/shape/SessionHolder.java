package app.shape;

/**
 * Marks that a media-move popup (common.DownloadCompletion) has a session: UiTask sets one when it
 * opens the popup, and ProgressActionRunnable then scans the media and posts the event on close.
 */
public final class SessionHolder {
}
