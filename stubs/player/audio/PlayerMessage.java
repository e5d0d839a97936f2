package player.audio;

/* Stand-in for a media3 (ExoPlayer) internal that SwitchRunnable kind 4 uses; called members only. */
public abstract class PlayerMessage {
    public Target target;
    public int messageType;
    public Object messagePayload;

    public abstract void markDelivered(boolean processed);

    public interface Target {
        void handleMessage(int messageType, Object payload) throws PlaybackException;
    }
}
