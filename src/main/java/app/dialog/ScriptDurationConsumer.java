/*
 * Implements two unrelated Consumer actions chosen by kind. Kind 0 fills in a TSBean's display
 * duration and ignores target. Any other kind adds the consumed shot to the ScriptListV2Bean held
 * in target.
 */
package app.dialog;

import com.norrotro.honji.model.RemoteTemplateBean;
import com.norrotro.honji.remote.model.ScriptListV2Bean;
import com.norrotro.honji.remote.model.TSBean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;
import java.util.function.Consumer;

public final class ScriptDurationConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public ScriptDurationConsumer(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                TSBean bean = (TSBean) obj;
                String durationStr = "0";
                // The V2 JSON takes priority over the legacy list; a parse failure is passed to
                // c_2.n and leaves the string at "0".
                if (bean.getScriptsV2() != null) {
                    String scriptsV2 = bean.getScriptsV2();
                    Gson jsonParser = new Gson();
                    try {
                        ScriptListV2Bean scriptListV2Bean = jsonParser.fromJson(scriptsV2, ScriptListV2Bean.class);
                        if (scriptListV2Bean != null && scriptListV2Bean.getShots() != null) {
                            // The sum of shot durations is divided by 1000 and printed with
                            // String.valueOf, so 2500 gives "2.5" and 3333 gives "3.333", unlike
                            // the fixed one-decimal format of the legacy path.
                            durationStr = String.valueOf(scriptListV2Bean.getShots().stream().mapToDouble(new DurationFunction(0)).sum() / 1000.0);
                        }
                    } catch (JsonSyntaxException e) {
                        com.bumptech.glide.c_2.n(e);
                    }
                } else {
                    List<TSBean.ScriptListBean> scriptList = bean.getScriptList();
                    if (scriptList != null && !scriptList.isEmpty()) {
                        // String.format without a locale uses the default locale, so the decimal
                        // separator can vary between devices.
                        durationStr = String.format("%.1f", scriptList.stream().mapToDouble(new DurationFunction(1)).sum());
                    }
                }
                bean.setDurationStr(durationStr);
                return;
            default:
                RemoteTemplateBean.addShot((ScriptListV2Bean) target, (TSBean.ScriptListBean) obj);
                return;
        }
    }
}
