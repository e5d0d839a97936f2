/*
 * Receives a template list, casts it to List and fills the dialog. It shows explainTextTwo, runs a
 * ScriptDurationConsumer over each item, then passes the whole list to bindDownloadState.
 */
package app.dialog;

import android.view.View;

import java.util.List;

/**
 * 列表结果回调：显示列表并更新各项状态。
 */
public final class ListResultConsumer implements io.reactivex.functions.Consumer {
    public final NetworkTemplateDialog dialog;
    public final int type;
    
    public ListResultConsumer(NetworkTemplateDialog panel, int type) {
        this.type = type;
        this.dialog = panel;
    }

    /**
     * 更新模板列表
     */
    public void populate(List list) {
        // Both types take the same path, and every item is handled with ScriptDurationConsumer type 0.
        switch (type) {
            case 0 -> {
                dialog.binding.explainTextTwo.setVisibility(View.VISIBLE);
                list.forEach(new ScriptDurationConsumer(0, dialog));
                
                // This runs only after forEach has visited every item, and it receives the full
                // list once per call.
                NetworkTemplateDialog.bindDownloadState(dialog, list);
            }
            default -> {
                dialog.binding.explainTextTwo.setVisibility(View.VISIBLE);
                list.forEach(new ScriptDurationConsumer(0, dialog));
                
                NetworkTemplateDialog.bindDownloadState(dialog, list);
            }
        }
    }

    @Override
    public void accept(Object obj) {
        // The type field does not change the outcome here; any argument that is not a List fails
        // with ClassCastException at the cast.
        switch (this.type) {
            case 0 -> populate((List) obj);
            default -> populate((List) obj);
        }
    }
}
