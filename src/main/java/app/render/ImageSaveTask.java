/*
 * Captures the current GL output as a JPEG. It reads the pixels of the bound framebuffer at the
 * renderer's output size, copies them into a Bitmap, transforms and rotates it, writes it to path
 * and reports the file through the callback. Because it calls glReadPixels, it has to run on the
 * thread whose GL context holds the frame.
 */
package app.render;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;

import app.camera2.ShutterCallback;

import com.google.android.gms.internal.cast.x_2;

import app.filter.FilterPipeline;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ImageSaveTask implements Runnable {
    public final EncoderHolder renderer;
    public final boolean flipHorizontal;
    public final boolean flipVertical;
    public final int rotation;
    public final String path;
    public final ShutterCallback callback;

    // 构造函数，用于初始化任务所需的参数
    public ImageSaveTask(EncoderHolder renderer, boolean flipHorizontal, boolean flipVertical,
                         int rotation, String path, ShutterCallback callback) {
        this.renderer = renderer;
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
        this.rotation = rotation;
        this.path = path;
        this.callback = callback;
    }

    // 实现Runnable接口的run方法
    @Override
    public final void run() {
        // 创建一个ByteBuffer，用于存储图像数据
        FilterPipeline pipeline = renderer;
        // Four bytes per pixel to match ARGB_8888, so 1080 by 1920 needs 8,294,400 bytes; the
        // rewind after the read lets copyPixelsFromBuffer start at the first byte.
        ByteBuffer buffer = ByteBuffer.allocateDirect(pipeline.outputWidth * pipeline.outputHeight * 4);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        // 读取像素数据
        GLES20.glReadPixels(0, 0, pipeline.outputWidth, pipeline.outputHeight, 6408, 5121, buffer);
        buffer.rewind();

        // 创建一个Bitmap，用于存储图像
        Bitmap bitmap = Bitmap.createBitmap(pipeline.outputWidth, pipeline.outputHeight, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(buffer);

        // 根据翻转信息（flipHorizontal 和 flipVertical）翻转图像
        boolean isFlipV = flipVertical;
        boolean isFlipH = flipHorizontal;
        // x_2.z is applied unless flipHorizontal is set alone: no flags, vertical only, or both
        // flags all pass through it.
        if (!isFlipH) {
            bitmap = x_2.z(bitmap);
        } else if (isFlipV) {
            bitmap = x_2.z(bitmap);
        }

        // 计算旋转角度
        int calculate = rotation;
        // Both flips together with rotation 270 become 90, and 180 is then added to every angle,
        // so 90 becomes 270 and the remapped case also ends at 270.
        if (isFlipH && isFlipV && calculate == 270) {
            calculate = 90;
        }

        // 创建一个旋转矩阵
        Matrix matrix = new Matrix();
        matrix.postRotate(calculate + 180);

        // 根据旋转矩阵创建旋转后的Bitmap
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);

        try {
            // 创建输出文件
            File file = new File(path);
            FileOutputStream stream = new FileOutputStream(file);

            // 压缩并保存 Bitmap 到文件
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            // Quality 100 is the highest JPEG setting. On an IOException the stack trace is
            // printed and the callback is not called.
            stream.close();

            // 回收 Bitmap 资源
            rotatedBitmap.recycle();

            // 调用回调函数，通知保存完成
            callback.onFileSaved(file);
        } catch (IOException exception) {
            // 捕获并处理 IOException，打印堆栈跟踪
            exception.printStackTrace();
        }
    }
}
