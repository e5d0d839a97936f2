/*
 * Updates the recording time shown in valueText on each chronometer tick. In time-lapse
 * photography mode it shows both the elapsed time and the length of the resulting video. Once the
 * selected shooting duration plus one second has passed, it clicks the capture button.
 */
package app.camera

import android.os.SystemClock
import android.widget.Chronometer
import com.norrotro.honji.activity.camera.CameraActivity
import com.norrotro.honji.model.ShootingMode
import com.norrotro.honji.view.WheelView
import java.util.Date
import app.camera2.TimeLapseFragment

// 计时器监听器 - 更新时间显示
class CameraChronometerListener(val activity: CameraActivity) : Chronometer.OnChronometerTickListener {

    override fun onChronometerTick(chronometer: Chronometer) {
        // Elapsed milliseconds since the chronometer's base time.
        val elapsed = SystemClock.elapsedRealtime() - chronometer.base
        if (activity.shootingMode == ShootingMode.TIME_LAPSE_PHOTOGRAPHY) {
            val fragment = activity.currentFragment
            if (fragment != null) {
                // Assumes time-lapse mode always has a TimeLapseFragment as the current
                // fragment.
                val timeLapseFragment = fragment as TimeLapseFragment
                val wheelText = timeLapseFragment.binding.shootWheel.selectedText
                val cleaned = wheelText.replace("s", "")
                // Playback length of the captured frames at 30 frames per second
                val videoDuration = elapsed.toFloat() / java.lang.Float.parseFloat(cleaned) / 30
                activity.binding.valueText.text = "${(timeLapseFragment.timeFormatHolder.value as java.text.DateFormat).format(Date(elapsed))} | ${(timeLapseFragment.timeFormatHolder.value as java.text.DateFormat).format(Date(videoDuration.toLong()))}"
            }
            val timeLapseFragment = activity.currentFragment as TimeLapseFragment
            val durationText = timeLapseFragment.binding.intervalWheel.selectedText
            // "5min" gives 5 * 1000 * 60 = 300000 ms, so the capture button is clicked on any tick
            // past 301000 ms.
            val durationMs = java.lang.Long.parseLong(
                durationText.replace("min", "")
            ) * 1000 * 60
            if (elapsed > durationMs + 1000) {
                activity.binding.itemThreeView.callOnClick()
            }
        } else {
            activity.binding.valueText.text = activity.gimbalTimerLazy.value.format(Date(elapsed))
        }
    }
}
