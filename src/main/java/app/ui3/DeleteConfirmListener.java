/*
 * Runs when the delete dialog's positive button is pressed. It removes the stored template rows
 * for the bean's story id, then puts the bean and the row's buttons back into the not-downloaded
 * state.
 */
package app.ui3;

import android.view.View;
import android.content.DialogInterface;

import com.litesuits.orm.db.assit.WhereBuilder;
import com.norrotro.honji.model.RemoteTemplateBean;
import com.norrotro.honji.remote.model.TSBean;

import app.camera.CallbackHelper;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final TemplateClickListener parentListener;
    public final TSBean bean;
    public final TemplateViewHolder2 holder;

    public DeleteConfirmListener(final TemplateClickListener listener, final TSBean bean, final TemplateViewHolder2 holder) {
        super();
        this.parentListener = listener;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.dismiss();
        this.parentListener.adapter.busy = true;
        CallbackHelper.getInstance();
        // Deletes every RemoteTemplateBean row whose story_id equals the bean's id. The id is
        // bound through the placeholder rather than written into the clause.
        CallbackHelper.liteOrm.delete(new WhereBuilder(RemoteTemplateBean.class).where("story_id=?", new Object[]{this.bean.getStoryid()}));
        // TemplateAdapter.onBindViewHolder picks the row's buttons from this flag, so the row
        // keeps showing the download button when it is rebound.
        this.bean.setDownloaded(false);
        this.holder.deleteButton.setVisibility(View.GONE);
        this.holder.downloadButton.setVisibility(View.VISIBLE);
    }
}
