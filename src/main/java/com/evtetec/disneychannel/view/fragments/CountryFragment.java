/*
 * Shows the country picker, marks the current locale's button with its flag and a check icon, and
 * fills every label with localized text. The layout is inflated and bound first, then the theme
 * color and country mark are applied from views the binding has already set. Once the view exists,
 * the presenter receives the activity and a map of string keys to views, and it hands the text
 * back through setTexts. A country click logs an Omniture action and passes the locale code plus
 * the button's shown label to the presenter. Clicks on the background only bring the status bar
 * back.
 */
package com.evtetec.disneychannel.view.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtetec.disneychannel.R;
import com.evtetec.disneychannel.model.omniture.OmnitureTrackAction;
import com.evtetec.disneychannel.model.omniture.OmnitureTrackState;
import com.evtetec.disneychannel.model.omniture.OmnitureUtils;
import com.evtetec.disneychannel.model.utils.LocaleHelper;
import com.evtetec.disneychannel.presenter.CountryPresenter;
import com.evtetec.disneychannel.view.ThemeManager;
import com.evtetec.disneychannel.view.entities.Theme;
import com.evtetec.disneychannel.view.interfaces.ICountryFragment;
import com.evtetec.disneychannel.view.utils.ResourceUtils;
import com.evtetec.disneychannel.view.utils.ScreenUtils;
import com.hannesdorfmann.mosby.mvp.MvpFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class CountryFragment extends MvpFragment<ICountryFragment, CountryPresenter> implements ICountryFragment {

    public static final String FRAGMENT_TAG = "CountryFragment";

    /**
     * The binding class writes these package-private fields during ButterKnife.bind and sets them
     * to null on unbind, so they are only valid between onCreateView and unbind.
     */
    RelativeLayout country_relative_parent;
    ImageView screenTitleBg;
    TextView screenTitle;
    TextView choseCountryTitle;
    TextView copyrightLabel;
    Button buttonUk;
    Button buttonFr;
    Button buttonIt;
    Button buttonPl;

    /**
     * The empty Bundle means getArguments() is never null for a fragment created here.
     */
    public static CountryFragment newInstance() {
        CountryFragment fragment = new CountryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static CountryFragment newInstance(Bundle args) {
        return newInstance();
    }

    @Override
    public CountryPresenter createPresenter() {
        return new CountryPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_country, container, false);
        // Binding must run before setTheme and setupCountrySelection, since both read fields that
        // stay null until bind fills them.
        ButterKnife.bind(this, rootView);
        setTheme(ThemeManager.getInstance().getCurrentTheme());
        setupCountrySelection();
        return rootView;
    }

    private void trackState() {
        OmnitureUtils.getInstance().setOrientationPortrait();
        OmnitureTrackState trackState = OmnitureUtils.getInstance().getTrackStateForCountry();
        OmnitureUtils.getInstance().trackState(trackState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Asks for window insets to be sent again to the root layout, so it can apply them after
        // being attached.
        ViewCompat.requestApplyInsets(country_relative_parent);
        trackState();
        // The presenter gets the activity as its context before setupTexts asks it for localized
        // strings.
        getPresenter().setContext(getActivity());
        setupTexts();
    }

    private void setTheme(Theme theme) {
        // The title text takes the theme's background color, not a text color from the theme.
        screenTitle.setTextColor(theme.getBackgroundColor());
    }

    // Marks the button of the current locale with its flag and a check icon
    private void setupCountrySelection() {
        Button btn = null;
        int drawable = 0;
        // A switch on a String throws on null, so getLocale must return a code; any code other
        // than these four leaves btn null and marks no button.
        switch (LocaleHelper.getLocale()) {
            case "uk": {
                btn = buttonUk;
                drawable = R.drawable.flag_u_k;
                break;
            }
            case "fr": {
                btn = buttonFr;
                drawable = R.drawable.flag_f_r;
                break;
            }
            case "it": {
                btn = buttonIt;
                drawable = R.drawable.flag_i_t;
                break;
            }
            case "pl": {
                btn = buttonPl;
                drawable = R.drawable.flag_p_l;
                break;
            }
        }
        // The activity can be absent if the fragment is detached, so the resource lookups below
        // are guarded.
        if ((btn != null) && (getActivity() != null) && (getActivity().getResources() != null)) {
            // The flag goes on the left and the check icon on the right; the 0 arguments leave top
            // and bottom empty.
            btn.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, R.drawable.icon_check, 0);
            // The same country_padding_button dimension pads left and right, and top and bottom
            // are 0. getDimension returns a float in pixels, which is cut down to int.
            btn.setPadding((int) getActivity().getResources().getDimension(R.dimen.country_padding_button), 0, (int) getActivity().getResources().getDimension(R.dimen.country_padding_button), 0);
        }
    }

    private void setupTexts() {
        // Keys are string resource names. Buttons can be values because Button extends TextView.
        // The UK button uses the "gb_country_name" key, even though its locale code is "uk".
        HashMap<String, TextView> keysToTextView = new HashMap<>();
        keysToTextView.put("chose_country_title", screenTitle);
        keysToTextView.put("chose_country_text", choseCountryTitle);
        keysToTextView.put("all_rights_reserved", copyrightLabel);
        keysToTextView.put("fr_country_name", buttonFr);
        keysToTextView.put("gb_country_name", buttonUk);
        keysToTextView.put("it_country_name", buttonIt);
        keysToTextView.put("pl_country_name", buttonPl);

        // For each key, a default string resource id is looked up, so the presenter has fallback
        // text.
        HashMap<String, Integer> defaultTexts = ResourceUtils.provideDefaultStringResources(getContext(),
                new ArrayList<>(keysToTextView.keySet()));

        getTexts(keysToTextView, defaultTexts);
    }

    @Override
    public void getTexts(HashMap<String, TextView> keysToTextView, HashMap<String, Integer> defaultTexts) {
        // Results come back asynchronously through setTexts, keyed by the same views.
        getPresenter().getLocalizedStrings(keysToTextView, defaultTexts);
    }

    @Override
    public void setTexts(HashMap<TextView, String> texts) {
        // Each view gets exactly the string mapped to it; views missing from the map keep their
        // current text.
        for (TextView view : texts.keySet()) {
            view.setText(texts.get(view));
        }
    }

    public void onEnglishClick() {
        // The tracked button name is a fixed string resource, while setLanguage below gets the
        // button's localized on-screen label.
        OmnitureTrackAction trackAction = OmnitureUtils.getInstance().getTrackActionOnCountryScreen(getResources().getString(R.string.buttonname_pick_country_uk));
        OmnitureUtils.getInstance().trackAction(trackAction);
        // Uses "uk" to match the case in setupCountrySelection, so the mark moves to this button
        // when the locale is read again.
        getPresenter().setLanguage("uk", buttonUk.getText().toString());
    }

    public void onFrenchClick() {
        OmnitureTrackAction trackAction = OmnitureUtils.getInstance().getTrackActionOnCountryScreen(getResources().getString(R.string.buttonname_pick_country_fr));
        OmnitureUtils.getInstance().trackAction(trackAction);
        getPresenter().setLanguage("fr", buttonFr.getText().toString());
    }

    public void onItalyClick() {
        OmnitureTrackAction trackAction = OmnitureUtils.getInstance().getTrackActionOnCountryScreen(getResources().getString(R.string.buttonname_pick_country_it));
        OmnitureUtils.getInstance().trackAction(trackAction);
        getPresenter().setLanguage("it", buttonIt.getText().toString());
    }

    public void onPolandClick() {
        OmnitureTrackAction trackAction = OmnitureUtils.getInstance().getTrackActionOnCountryScreen(getResources().getString(R.string.buttonname_pick_country_pl));
        OmnitureUtils.getInstance().trackAction(trackAction);
        getPresenter().setLanguage("pl", buttonPl.getText().toString());
    }

    public void backGroundClicked() {
        // The binding class wires this to six background views, so a tap anywhere outside the
        // buttons restores the status bar.
        ScreenUtils.showStatusBar();
    }

}
