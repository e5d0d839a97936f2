/*
 * Builds the consent text in code, turns the two policy names into tappable PolicyLinkSpan ranges
 * (0 for the agreement, 1 for the privacy policy) and wires Agree and Disagree to
 * PolicyClickListener 0 and 1.
 */
package com.norrotro.honji.activity

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.norrotro.honji.gimbal.R

import app.listeners.PolicyClickListener
import app.listeners.PolicyLinkSpan

import base.BaseActivity

/** Asks for consent to the user agreement and the privacy policy before the app is used. */
class PolicyActivity : BaseActivity() {

    /** The screen's root; a refusal shows its snackbar there. */
    lateinit var rootView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootView = layoutInflater.inflate(R.layout.activity_policy, null, false)
        setContentView(rootView)

        val agreement = "User Agreement"
        val privacy = "Privacy Policy"
        val text = "Please read the $agreement and the $privacy. Tap Agree to accept them and continue."
        val spans = SpannableString(text)
        // Span bounds come from indexOf on the built text: the agreement runs from 16 to 30 and
        // the policy from 39 to 53. If either name were dropped from the text, indexOf would give
        // -1 and setSpan would throw.
        val a = text.indexOf(agreement)
        val p = text.indexOf(privacy)
        spans.setSpan(PolicyLinkSpan(this, 0), a, a + agreement.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spans.setSpan(PolicyLinkSpan(this, 1), p, p + privacy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val policyText = rootView.findViewById<TextView>(R.id.tv_policy)!!
        policyText.text = spans
        // Without LinkMovementMethod the TextView does not route taps to the spans in its text, so
        // the names would show but not respond.
        policyText.movementMethod = LinkMovementMethod.getInstance()

        rootView.findViewById<Button>(R.id.btn_agree)!!.setOnClickListener(PolicyClickListener(this, 0))
        rootView.findViewById<Button>(R.id.btn_disagree)!!.setOnClickListener(PolicyClickListener(this, 1))
    }
}
