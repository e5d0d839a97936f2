package app.dialog;

import com.norrotro.honji.remote.model.ScriptListV2Bean;
import com.norrotro.honji.remote.model.TSBean;

import java.util.function.ToDoubleFunction;

/**
 * Reads a duration as a double. Kind 0 expects ScriptListV2Bean.Shot, and any other kind expects
 * TSBean.ScriptListBean. A mismatched object throws ClassCastException.
 */
public final class DurationFunction implements ToDoubleFunction {

    public final int kind;

    public DurationFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final double applyAsDouble(Object obj) {
        switch (this.kind) {
            case 0:
                return ((ScriptListV2Bean.Shot) obj).getDuration();
            default:
                return ((TSBean.ScriptListBean) obj).getScriptDuration();
        }
    }
}
