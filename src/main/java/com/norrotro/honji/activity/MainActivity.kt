/*
 * Hosts the home, album and settings fragments in content_fl, switching by hiding the shown one
 * and showing or adding the chosen one, tracked through currentFragmentTag and currentFragment.
 * onCreate builds the binding and selects the home tab. It then either connects and scans for the
 * gimbal when Bluetooth and location permission are granted, or shows a permission dialog, and it
 * starts an update check and crash reporting. A delayed permission-check task is posted on the
 * main handler after a scan starts and is cancelled in onStop. A lifecycle observer stops the
 * screen-recording service when the activity is destroyed.
 */
package com.norrotro.honji.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.d_2
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.google.android.gms.internal.cast.x_2
import com.google.android.gms.internal.cast.y_2
import com.hjq.permissions.XXPermissions
import com.tencent.bugly.crashreport.CrashReport
import com.norrotro.honji.MyApplication
import com.norrotro.honji.fragment.AlbumFragment
import com.norrotro.honji.gimbal.R
import com.norrotro.honji.model.PermissionDefine
import com.norrotro.honji.service.ScreenRecordService
import com.norrotro.honji.view.CustomImageButton

import app.scheduler.Schedulers

import app.listeners.MainClickListener
import app.listeners.FunctionConsumer
import app.listeners.UpgradeCheckFunction
import app.listeners.BluetoothDismissListener

import appcompat.PreferenceStore

import base.BaseActivity

import app.dialog.PermissionDialog

import callbacks.DialogCallback

import app.util.ResponseMapper
import androidx.viewbinding.ViewBindings

import app.home.HomeFragment
import app.home.SettingsFragment

import app.click.DelayedScanTask

import app.rx.ReportObserver

import app.scheduler.IoScheduler

import api.ApiService

class MainActivity : BaseActivity() {

    lateinit var binding: d_2


    /**
     * Tag of the fragment now shown; switchTab looks the old fragment up by it and then sets it to
     * the chosen fragment's class name.
     */
    var currentFragmentTag = ""
    var currentFragment: Fragment? = null

    lateinit var fragmentManager: FragmentManager



    companion object {
        /**
         * Set to the wall-clock time when onCreate starts a device scan; being in the companion,
         * it outlives this instance.
         */
        @JvmField var lastPermissionCheckTime: Long = 0
    }


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {

        if(ev != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Copied to a local val because a mutable property cannot be smart-cast after the is
            // check.
            val currentFragment = currentFragment
            if (currentFragment is HomeFragment){
                currentFragment.autoHideEnabled = true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Posted 30 s after a scan starts in onCreate and removed in onStop; onCreate is the only
     * place in this class that posts it.
     */
    @JvmField val permissionCheckRunnable = DelayedScanTask(3)

    @JvmField val handler = Handler(Looper.getMainLooper())

    fun hasBluetoothAndLocationPermission(): Boolean {
        // When PermissionDefine.getBluetooth() returns null only location is checked; otherwise
        // both permissions must be granted.
        return if (PermissionDefine.getBluetooth() == null) {
            XXPermissions.isGranted(this, PermissionDefine.getLocation())
        } else {
            XXPermissions.isGranted(this, PermissionDefine.getBluetooth()) && XXPermissions.isGranted(this, PermissionDefine.getLocation())
        }
    }

    /**
     * Worked case: onCreate calls this with btn_home, no fragment is found under the initial tag
     * so nothing is hidden, and a new HomeFragment is added under its class name. A later
     * btn_album hides Home and adds an AlbumFragment; returning to btn_home finds Home by tag,
     * sees it is added, and only shows it. An id other than the three leaves tag and fragment
     * unchanged.
     */
    fun switchTab(tabId: Int) {
        Color.parseColor("#191919")
        Color.parseColor("#C1C1C1")

        // 隐藏当前 Fragment
        val previousFragment = fragmentManager.findFragmentByTag(currentFragmentTag)
        val transaction = fragmentManager.beginTransaction()
        previousFragment?.let { transaction.hide(it) }
        // 先将所有按钮图片重置为未选中状态
        (binding.f as CustomImageButton).setImageResource(R.drawable.ic_home_off)
        (binding.e as CustomImageButton).setImageResource(R.drawable.ic_album_off)
        (binding.g as CustomImageButton).setImageResource(R.drawable.ic_setting_off)

        // Each branch reuses the fragment already registered under its tag and constructs a new
        // one only when none exists, so fragment state survives tab switches.
        when (tabId) {
            R.id.btn_album -> {
                currentFragmentTag = AlbumFragment::class.java.name
                currentFragment = fragmentManager.findFragmentByTag(currentFragmentTag) ?: AlbumFragment()
                (binding.e as CustomImageButton).setImageResource(R.drawable.ic_album_on)
            }

            R.id.btn_home -> {
                currentFragmentTag = HomeFragment::class.java.name
                currentFragment = fragmentManager.findFragmentByTag(currentFragmentTag) ?: HomeFragment()
                (binding.f as CustomImageButton).setImageResource(R.drawable.ic_home_on)
            }

            R.id.btn_setting -> {
                currentFragmentTag = SettingsFragment::class.java.name
                currentFragment = fragmentManager.findFragmentByTag(currentFragmentTag) ?: SettingsFragment()
                (binding.g as CustomImageButton).setImageResource(R.drawable.ic_setting_on)
            }
        }

        // 显示或添加对应的 Fragment
        currentFragment?.takeIf { it.isAdded }?.let { transaction.show(it) }
            ?: transaction.add(R.id.content_fl, currentFragment!!, currentFragmentTag)

        // Since show returns the transaction, add above runs only for a fragment not yet added.
        // Every switch pushes a back-stack entry, and commitAllowingStateLoss commits even after
        // state has been saved instead of throwing.
        transaction.addToBackStack(null)

        // 最后提交事务
        transaction.commitAllowingStateLoss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK result for request 1001, while the album tab is current, removes the
        // selected album items; any other result is ignored.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            (currentFragment as? AlbumFragment)?.removeSelectedItems()
        }
    }


    override fun onBackPressed() {
        // Finishes without calling super, so the back key closes the activity from any tab and the
        // entries switchTab pushes are not popped by it.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Clearing the bundle before super.onCreate means no saved state, including previously
        // added fragments, is restored, so switchTab below builds the tabs afresh.
        savedInstanceState?.clear()

        super.onCreate(savedInstanceState)


        x_2.a0(this, R.color.background)

        val view = layoutInflater.inflate(R.layout.activity_main, null, false)

        // 按 ID 查找布局中的控件，缺失时抛出异常
        fun findRequiredView(id: Int): View {
            val found: View? = ViewBindings.findChildViewById(view, id)
            return found ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(id))
            )
        }

        val appUpgradeTipView = findRequiredView(R.id.app_upgrade_tip_view)
        val barBgIv = findRequiredView(R.id.bar_bg_iv) as ImageView
        val btnAlbum = findRequiredView(R.id.btn_album) as CustomImageButton
        val btnHome = findRequiredView(R.id.btn_home) as CustomImageButton
        val btnSetting = findRequiredView(R.id.btn_setting) as CustomImageButton
        val contentFl = findRequiredView(R.id.content_fl) as FrameLayout
        val viewBottomShadow = findRequiredView(R.id.view_bottom_shadow)

        binding = d_2(view as ConstraintLayout, appUpgradeTipView, barBgIv, btnAlbum, btnHome, btnSetting, contentFl, viewBottomShadow, 3)
        setContentView(binding.b())

        // Must be assigned before switchTab runs, since switchTab reads it.
        fragmentManager = supportFragmentManager


        (binding.f as CustomImageButton).setOnClickListener(MainClickListener(this, 0))
        (binding.e as CustomImageButton).setOnClickListener(MainClickListener(this,1))
        (binding.g as CustomImageButton).setOnClickListener(MainClickListener(this,2))

        // 设置应用升级提示图标显示
        val appVersion = PreferenceStore.getInstance().getAppUpgrade().getVersion()
        // A positive comparison of the stored upgrade version makes the view held as c visible;
        // zero or negative hides it.
        if (y_2.compareVersions(appVersion, y_2.p()) > 0) {
            (binding.c as View).setVisibility(View.VISIBLE)
        } else {
            (binding.c as View).setVisibility(View.GONE)
        }
        // Sets currentFragment before anything below, or dispatchTouchEvent, reads it.
        switchTab(R.id.btn_home)

        // 蓝牙和定位权限检测
        val hasPermission = hasBluetoothAndLocationPermission()
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        // Read once here; the same value goes to the dismiss listener, so a location-setting
        // change while the dialog is open is not reflected in it.
        val locationEnabled = locationManager.isLocationEnabled
        if (hasPermission) {

            MyApplication.instance.connectBondedGimbal()
            // A scan starts only when no gimbal is connected after the bonded-device attempt, and
            // only with the adapter on and location enabled; otherwise no check is posted.
            if (!MyApplication.bluetoothConnected) {
                if (MyApplication.bluetoothAdapter.isEnabled && locationEnabled) {
                    lastPermissionCheckTime = System.currentTimeMillis()
                    // 扫描蓝牙设备
                    MyApplication.instance.scanDevices()
                    handler.postDelayed(permissionCheckRunnable, 30000L)
                }
            }
        } else {
            // getBoolean defaults to false, so the dialog shows unless the preference was stored
            // as true.
            if (!(PreferenceStore.getInstance().preferences as SharedPreferences).getBoolean("cancel_bluetooth_permission", false)) {

                val popup = PermissionDialog(this, false)

                popup.listener = DialogCallback(2)

                popup.show()

                popup.setOnDismissListener(BluetoothDismissListener(locationEnabled,this))
            }
        }

        // The request is made on the IO scheduler and delivered on the main thread; because map
        // follows observeOn, ResponseMapper also runs on the main thread. The two consumers wrap
        // UpgradeCheckFunction built with 0 and 1.
        if (!y_2.x()) {
            // 检查更新

            ApiService.instance.checkUpdate("1")
                .subscribeOn(IoScheduler.instance)
                .observeOn(Schedulers.mainThread())
                .map(ResponseMapper())
                .subscribe(ReportObserver(FunctionConsumer(UpgradeCheckFunction(this, 0), 0), FunctionConsumer(UpgradeCheckFunction(this, 1), 1)))

        }

        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", y_2.x())
        // Three fields separated by two spaces: manufacturer, model and SDK_INT, so an SDK level
        // of 33 ends the string with 33.
        val deviceModel = String.format(
            "%s  %s  %s",
            Build.MANUFACTURER,
            Build.MODEL,
            Build.VERSION.SDK_INT
        )
        CrashReport.setDeviceModel(applicationContext, deviceModel)
        // Registered on this activity's lifecycle, so its onDestroy runs when the activity is
        // destroyed.
        val observer =MyServiceLifecycleObserver(this)
        //添加观察者
        lifecycle.addObserver(observer)
    }



    internal class MyServiceLifecycleObserver(private val context: Context) : DefaultLifecycleObserver {

        override fun onDestroy(owner: LifecycleOwner) {

            // Stopping is requested whether or not the service is running.
            val shutdownIntent = Intent(context, ScreenRecordService::class.java)
            context.stopService(shutdownIntent)
        }
    }


    override fun onDestroy() {
        super.onDestroy()


    }

    override fun onStop() {
        super.onStop()
        // 屏蔽弹窗
        HomeFragment.allowPopup = false
        // Cancels the pending permission check so it cannot fire while the activity is stopped.
        handler.removeCallbacks(permissionCheckRunnable)


    }






}
