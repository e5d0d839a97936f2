/*
 * Opens a URL handed in by createIntent in a WebView, under a back button that closes the screen
 * and a title view, with ShowWebViewClient handling the page's loading and navigation.
 */
package com.norrotro.honji.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import com.norrotro.honji.gimbal.R

import app.listeners.ShowWebViewClient

import base.BaseActivity

import common.DownloadCompletion

/** Shows a web page (user agreement, privacy policy, user guide) with its title above it. */
class ShowWebActivity : BaseActivity() {

    /**
     * Set only in onCreate from the inflated root and its back button, title and WebView; being
     * lateinit, reading it before onCreate throws.
     */
    lateinit var binding: DownloadCompletion

    companion object {
        /**
         * Extra key written by createIntent and read back in onCreate.
         */
        private const val URL = "URL"

        fun createIntent(context: Context, url: String): Intent =
            Intent(context, ShowWebActivity::class.java).putExtra(URL, url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_show_web, null, false) as LinearLayout
        binding = DownloadCompletion(
            root,
            root.findViewById<ImageButton>(R.id.btn_back),
            root.findViewById<TextView>(R.id.tv_title),
            root.findViewById<WebView>(R.id.web_view)
        )
        setContentView(root)
        (binding.second as ImageButton).setOnClickListener { finish() }
        // The binding's view is cast back to WebView to set its client and load the page.
        val web = binding.webView as WebView
        web.webViewClient = ShowWebViewClient(this)
        // With no extra, the elvis operator passes an empty string, so loadUrl never receives
        // null.
        web.loadUrl(intent.getStringExtra(URL) ?: "")
    }
}
