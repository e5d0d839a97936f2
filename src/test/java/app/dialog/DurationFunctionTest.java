package app.dialog;

import static org.junit.Assert.assertEquals;

import com.norrotro.honji.remote.model.ScriptListV2Bean;
import com.norrotro.honji.remote.model.TSBean;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The template dialog shows a script's length as the sum of its shots' durations. */
@RunWith(RobolectricTestRunner.class)
public class DurationFunctionTest {

    @Test
    public void sumsShotDurationsOfBothScriptFormats() {
        ScriptListV2Bean.Shot first = new ScriptListV2Bean.Shot();
        first.setDuration(1500);
        ScriptListV2Bean.Shot second = new ScriptListV2Bean.Shot();
        second.setDuration(2500);
        // 1500 + 2500 gives 4000; the zero delta asks for an exact sum, which holds because these
        // values are exact in double.
        assertEquals(4000.0, Arrays.asList(first, second).stream().mapToDouble(new DurationFunction(0)).sum(), 0.0);

        TSBean.ScriptListBean old = new TSBean.ScriptListBean();
        old.setScriptDuration(1.5);
        TSBean.ScriptListBean older = new TSBean.ScriptListBean();
        older.setScriptDuration(2.25);
        // 1.5 + 2.25 gives 3.75, both exactly representable, so the zero delta holds here too.
        assertEquals(3.75, Arrays.asList(old, older).stream().mapToDouble(new DurationFunction(1)).sum(), 0.0);
    }
}
