package com.norrotro.honji.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper

import app.listeners.UiTask

import base.BaseActivity

/** Launch screen: UiTask 1 opens MainActivity once the policy is accepted, else PolicyActivity. */
class SplashScreenActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Handler(Looper.getMainLooper()).post(UiTask(1, this))
    }
}
