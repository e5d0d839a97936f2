package app.export;

import transition2.StringHolder;
import transition2.TransitionConfig;

/**
 * The export configuration kind (8) of the merged ConfirmDeleteBinding: what a template merge
 * writes. The clips are joined in order with a transition between each pair, the effect video is
 * laid over them and the music becomes the sound track.
 */
public final class ConfirmDeleteBinding {
    public final int kind;
    public final int flags;
    public String outputPath;
    public String musicPath;
    public String filterPath;
    public StringHolder[] stringHolders;
    public TransitionConfig[] transitionConfigs;

    public ConfirmDeleteBinding(int kind, int flags) {
        this.kind = kind;
        this.flags = flags;
    }
}
