/*
 * Draws one tab label turned a quarter turn counterclockwise: either a bitmap chosen at
 * construction, or the text field centred in the view. The text paint is in the primary colour
 * when selected and white otherwise. A label equal to the tagged string resource also gets a
 * horizontal gradient shader at each size change.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.view.CustomTabView;

public final class TabLabelView extends View {
    public final Paint textPaint;
    public Bitmap bitmap;
    public String text;
    public final boolean hasExtra;
    public final String tagged;

    public TabLabelView(Context context, boolean extra) {
        super(context);
        hasExtra = extra;

        //初始化画笔
        textPaint = new Paint();
        textPaint.setColor(-1);
        textPaint.setTextSize(x_2.p(13.0F));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        // Only labels built with extra load the bitmap, and onDraw draws it only for them.
        if (extra) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_c_ai_template);
        }
        tagged = getContext().getString(R.string.tab_模板拍摄);

    }

    public void onDraw(Canvas canvas)  {
        //沿View中心逆时针旋转90°
        canvas.rotate(-90.0f, this.getWidth() / 2.0F, this.getHeight() / 2.0F);

        super.onDraw(canvas);

        if (hasExtra) {
            //绘制图片
            canvas.drawBitmap(bitmap, (this.getWidth() - bitmap.getWidth()) / 2, (this.getHeight() - bitmap.getHeight()) / 2, textPaint);
        } else {
            //绘制文字
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Half the line-box height minus its bottom gives the baseline shift: top -40 and
            // bottom 10 give 25 - 10 = 15 px below centre.
            float offset = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
            float baseLineY = getHeight() / 2.0F + offset;
            canvas.drawText(text, getWidth() / 2.0F, baseLineY, textPaint);
        }
    }

    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // text must be set before the first size change, or equals is called on null.
        if(text.equals(tagged)){
            // Once the shader is set it colours the text, so the colour chosen in setSelected no
            // longer changes the hue.
            Shader mShader = new LinearGradient(0, 0, width, 0, Color.parseColor("#00f2fe"), Color.parseColor("#0296fe"), Shader.TileMode.REPEAT);
            textPaint.setShader(mShader);
        }
    }

    public void setSelected(boolean selected) {
        super.setSelected(selected);

        if (selected) {
            textPaint.setColor(CustomTabView.primaryColor);
        } else {
            textPaint.setColor(-1);
        }

        invalidate();
    }
}
