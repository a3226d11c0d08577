/*
 * Shows a one-line terms agreement: a tappable box that toggles an agreed flag, next to localized
 * text whose two sub-ranges open the EULA and privacy pages. The layout is inflated and styled
 * once during construction, and the span ranges are picked by the device's default language.
 * Callers read the flag through checkAgreeTermsLineStatus, which reflects the last toggle.
 */
package com.lorbetor.app.ui.login.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.lorbetor.app.ProfileNavigator
import com.lorbetor.app.R
import com.lorbetor.app.base.ServerUrls
import com.lorbetor.app.databinding.LorbetorLayoutViewTermslineBinding
import java.util.Locale

/**
 * The AttributeSet parameter is non-null, so this view is meant to be created from an XML layout.
 */
class TermsLineView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * Inflated and attached to this LinearLayout as its children before init runs, because
     * property initializers execute in declaration order ahead of the init block.
     */
    private val _binding: LorbetorLayoutViewTermslineBinding =
        LorbetorLayoutViewTermslineBinding.inflate(LayoutInflater.from(context), this, true)

    private var _termsLineViewIsInitialized: Boolean = true

    val termsLineViewIsInitialized: Boolean get() = _termsLineViewIsInitialized

    /**
     * Whether the user ticked the terms box; every login path checks it first. Starts unticked.
     */
    private var agreed: Boolean = false

    /**
     * Returns the flag as toggled by onTermsClick; nothing else in the class resets it.
     */
    fun checkAgreeTermsLineStatus(): Boolean = agreed

    init {
        initLayout()
    }

    private fun initLayout() {
        orientation = HORIZONTAL
        _binding.termslineView.setOnClickListener(this::onTermsClick)
        val fullString: String = context.getString(R.string.lorbetor_string_termsline_text)
        val spannableString: SpannableStringBuilder = SpannableStringBuilder(fullString)
        // The size is in pixels because the one-argument constructor leaves dip false, and it
        // spans the whole string, so every locale gets the same text size.
        val absoluteSizeSpanLarge: AbsoluteSizeSpan = AbsoluteSizeSpan(36)
        val serviceUnderlineSpan: UnderlineSpan = UnderlineSpan()
        val privacyUnderlineSpan: UnderlineSpan = UnderlineSpan()
        // Only the language code is compared and the region is ignored, so for example pt-BR and
        // pt-PT share the "pt" offsets.
        val language: String = Locale.getDefault().language
        StringBuilder().append("TermsLineView initLayout language:").append(language)
        spannableString.setSpan(absoluteSizeSpanLarge, 0, fullString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        var serviceStart: Int = 0
        var serviceEnd: Int = 0
        var privacyStart: Int = 0
        var privacyEnd: Int = 0

        // Offsets are character indices into the localized lorbetor_string_termsline_text, so they
        // must change whenever that translation changes. setSpan throws if an end is past the text
        // length or before its start. Languages not listed use the else offsets.
        when (language) {
            "ar", "hi" -> {
                serviceStart = 9
                serviceEnd = 26
                privacyStart = 28
                privacyEnd = fullString.length
            }

            "es" -> {
                serviceStart = 11
                serviceEnd = 29
                privacyStart = 35
                privacyEnd = fullString.length
            }

            "in" -> {
                serviceStart = 14
                serviceEnd = 34
                privacyStart = 38
                privacyEnd = fullString.length
            }

            "pt" -> {
                serviceStart = 16
                serviceEnd = 35
                privacyStart = 40
                privacyEnd = fullString.length
            }

            "ru" -> {
                serviceStart = 10
                serviceEnd = 40
                privacyStart = 42
                privacyEnd = fullString.length
            }

            "th" -> {
                serviceStart = 4
                serviceEnd = 13
                privacyStart = 16
                privacyEnd = fullString.length
            }

            "tr" -> {
                // Unlike most branches, the privacy range ends at a fixed index rather than the
                // text length, so this translation must be at least 46 characters long.
                serviceStart = 0
                serviceEnd = 22
                privacyStart = 26
                privacyEnd = 46
            }

            "ur" -> {
                serviceStart = 13
                serviceEnd = 19
                privacyStart = 24
                privacyEnd = 40
            }

            "vi" -> {
                serviceStart = 11
                serviceEnd = 32
                privacyStart = 36
                privacyEnd = fullString.length
            }

            "fil" -> {
                serviceStart = 49
                serviceEnd = 66
                privacyStart = 71
                privacyEnd = fullString.length
            }

            else -> {
                serviceStart = 9
                serviceEnd = 23
                privacyStart = 28
                privacyEnd = fullString.length
            }
        }

        // Overriding updateDrawState without calling super skips ClickableSpan's default link
        // color and underline, so the link keeps the TextView's own color; the underline comes
        // back from the separate UnderlineSpan set below.
        val serviceClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                ProfileNavigator.openWebPage(context, ServerUrls.getEulaUrl())
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        val privacyClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                ProfileNavigator.openWebPage(context, ServerUrls.getPrivacyUrl())
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        // Span ends are exclusive: with the else offsets, characters 9 through 22 open the EULA,
        // characters 28 to the end open the privacy page, and the text between stays plain.
        spannableString.setSpan(serviceClickableSpan, serviceStart, serviceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(privacyClickableSpan, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(serviceUnderlineSpan, serviceStart, serviceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(privacyUnderlineSpan, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        _binding.termslineText.movementMethod = LinkMovementMethod.getInstance()
        _binding.termslineText.setText(spannableString)
        // Hides the selection tint that LinkMovementMethod paints over a pressed link.
        _binding.termslineText.highlightColor = Color.TRANSPARENT
    }

    private fun onTermsClick(_view: View) {
        // Each tap flips the flag, and the selected state mirrors it so the box can draw as ticked
        // or unticked from a selector.
        agreed = !agreed
        _view.isSelected = agreed
    }
}
