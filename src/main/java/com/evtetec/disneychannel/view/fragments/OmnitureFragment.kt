/*
 * Shows legal text about Omniture tracking with an opt-out switch and stores the user's choice.
 * After the view is created, the screen is registered with ScreenManager, the title is tinted, and
 * localized texts are loaded off the main thread into three text views picked by text key. A
 * checked switch means opted out. Toggling it saves the opposite value in shared preferences and
 * calls OmnitureUtils.optIn or optOut. The load's Disposable is kept so onDestroyView can stop it.
 */
package com.evtetec.disneychannel.view.fragments

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evtetec.disneychannel.R
import com.evtetec.disneychannel.model.TextManager
import com.evtetec.disneychannel.model.omniture.OmnitureUtils
import com.evtetec.disneychannel.view.ScreenManager
import com.evtetec.disneychannel.view.ThemeManager
import com.evtetec.disneychannel.view.utils.ResourceUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_omniture.view.*

import timber.log.Timber

const val FRAGMENT_TAG = "OmnitureFragment"
const val OMNITURE_STATE_PREF_KEY = "omniture_state"

class OmnitureFragment : Fragment() {

    private var disposable: Disposable? = null

    /**
     * Reads view, so its first use must come after onCreateView; the map then holds those view
     * instances.
     */
    private val mappedTextViews by lazy {
        hashMapOf(
                "omniture_legal_text_title" to view.screenTitle,
                "omniture_legal_text" to view.omnitureText,
                "omniture_legal_optout" to view.optOutText)
    }

    /**
     * Resource ids for the same keys, which getTexts is given as defaults.
     */
    private val defaultStrings: HashMap<String, Int> by lazy {
        ResourceUtils.provideDefaultStringResources(context, mappedTextViews.keys.toList())
    }

    private var pageNameTitle: String? = null

    /**
     * If the fragment has no context, prefs is null, and isOmnitureOn falls back to true.
     */
    private val prefs: SharedPreferences? by lazy { context?.getSharedPreferences("myPrefs", Context.MODE_PRIVATE) }

    /**
     * An unset key counts as tracking on, so the switch starts unchecked until the user opts out.
     */
    private val isOmnitureOn: Boolean
        get() = prefs?.getBoolean(OMNITURE_STATE_PREF_KEY, true) ?: true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_omniture, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ScreenManager.getInstance().setScreen(FRAGMENT_TAG, false)

        this.view.screenTitle.setTextColor(ThemeManager.getInstance().currentTheme.backgroundColor)

        loadLocalizations()

        setupOptOutSwitch()
    }

    override fun onDestroyView() {
        // Stops a pending text load from updating views after they are gone.
        disposable?.dispose()
        super.onDestroyView()
    }

    private fun loadLocalizations() {
        // Loads on the io scheduler and applies results on the main thread; doOnNext makes the
        // body text visible before each set of texts is assigned.
        disposable = TextManager.getInstance()
                .getTexts(mappedTextViews.keys.toList(), defaultStrings)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { view.omnitureText.visible() }
                .subscribe({ texts ->
                    mappedTextViews.forEach { entry ->
                        val textView = entry.value
                        // A key missing from the result gives null, which clears that view's text.
                        val text = texts[entry.key]
                        if (textView == view.screenTitle) {
                            pageNameTitle = texts[entry.key]
                        }
                        textView.text = text
                    }
                }, {
                    Timber.e(it)
                })
    }

    private fun setupOptOutSwitch() {
        // The switch is set from the stored state before the listener is attached, so this toggle
        // neither writes the pref nor calls optOut again.
        if (!isOmnitureOn) {
            switchToggleColor(true)
            view.optOutSwitch.toggle()
        }
        // Tapping the label flips the switch, which runs the listener below.
        view.optOutText.setOnClickListener {
            view.optOutSwitch.toggle()
        }

        view.optOutSwitch.setOnCheckedChangeListener { _, isChecked ->
            switchToggleColor(isChecked)
            // Checked means opted out: checking stores false and calls optOut, and unchecking
            // stores true and calls optIn.
            val isOmnitureOn = !isChecked
            // commit writes synchronously on the main thread.
            prefs?.edit()?.putBoolean(OMNITURE_STATE_PREF_KEY, isOmnitureOn)?.commit()

            if (isOmnitureOn) OmnitureUtils.optIn() else OmnitureUtils.optOut()
        }
    }

    private fun switchToggleColor(isChecked: Boolean) {
        // Checked tints thumb and track with the theme's background color; unchecked multiplies
        // them by white.
        when (isChecked) {
            true -> {
                val currentTheme = ThemeManager.getInstance().currentTheme
                view.optOutSwitch.thumbDrawable.setColorFilter(currentTheme.backgroundColor, PorterDuff.Mode.MULTIPLY) // on
                view.optOutSwitch.trackDrawable.setColorFilter(currentTheme.backgroundColor, PorterDuff.Mode.MULTIPLY) // on
            }
            false -> {
                view.optOutSwitch.thumbDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY) // off
                view.optOutSwitch.trackDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY) // off
            }
        }
    }

    private fun View.visible(): View {
        visibility = View.VISIBLE
        return this
    }
}
