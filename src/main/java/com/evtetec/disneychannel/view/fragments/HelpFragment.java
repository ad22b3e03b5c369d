/*
 * Help and settings screen built on Mosby MVP, where the fragment owns the views and HelpPresenter
 * does string lookups, dialogs and country navigation. onCreateView binds the views, themes the
 * title, fills the version and config-driven link labels, and restores the browse-on-mobile
 * switch. onViewCreated reports the page to Omniture, hands the activity to the presenter and asks
 * it for localized strings, which come back through setTexts. Each link handler reads its target
 * from Configs, sends an Omniture action, then asks the presenter to open it. setiMainActivity and
 * setWithCountry must be called before the view is created for the overlay, the debug screen and
 * the automatic country picker to work.
 */
package com.evtetec.disneychannel.view.fragments;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtetec.disneychannel.R;
import com.evtetec.disneychannel.model.ConnectionManager;
import com.evtetec.disneychannel.model.config.AppConf;
import com.evtetec.disneychannel.model.config.Configs;
import com.evtetec.disneychannel.model.omniture.OmnitureTrackAction;
import com.evtetec.disneychannel.model.omniture.OmnitureTrackState;
import com.evtetec.disneychannel.model.omniture.OmnitureUtils;
import com.evtetec.disneychannel.presenter.HelpPresenter;
import com.evtetec.disneychannel.view.MainActivity;
import com.evtetec.disneychannel.view.ScreenManager;
import com.evtetec.disneychannel.view.ThemeManager;
import com.evtetec.disneychannel.view.entities.Theme;
import com.evtetec.disneychannel.view.interfaces.IHelpFragment;
import com.evtetec.disneychannel.view.interfaces.IMainActivity;
import com.evtetec.disneychannel.view.utils.ResourceUtils;
import com.evtetec.disneychannel.view.utils.ScreenUtils;
import com.hannesdorfmann.mosby.mvp.MvpFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class HelpFragment extends MvpFragment<IHelpFragment, HelpPresenter> implements IHelpFragment {
  /**
   * Matches the literal tag the switch listener uses to find and remove this screen when it shows
   * the mobile overlay.
   */
  public static final String FRAGMENT_TAG = "HelpFragment";

  /**
   * Package-private so ButterKnife.bind can assign these views in onCreateView; they are null
   * before that call.
   */
  ImageView screenTitleBg;
  TextView screenTitle;
  TextView aboutTitle;
  TextView aboutSubtitle;
  TextView versionLabel;
  TextView countryTitle;
  TextView publishedByTitle;
  TextView publishedByUrlLabel;
  TextView costumerSupportTitle;
  TextView costumerSupportUrlLabel;
  TextView costumerSupportEmailLabel;
  TextView copyrightLabel;
  Button countryButton;
  Button tosButton;
  Button privacyPolicyButton;
  Button cookieButton;
  Button omnitureButton;
  RelativeLayout help_relative_parent;

  TextView browseMobileTitle;
  TextView browseMobileDescription;

  Switch browseSwitch;

  /**
   * Stays null unless setiMainActivity is called; each use checks for null first, and the fragment
   * transactions also cast it to MainActivity.
   */
  private IMainActivity iMainActivity;
  /**
   * When true, onViewCreated opens the country picker right away through the same path as the
   * button, including its tracking action.
   */
  private boolean withCountry;

  /**
   * @return instance of fragment.
   */
  public static HelpFragment newInstance() {
    // The arguments bundle is always empty.
    HelpFragment fragment = new HelpFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  public void setiMainActivity(IMainActivity iMainActivity){
    this.iMainActivity = iMainActivity;
  }

  public void setWithCountry(boolean withCountry) {
    this.withCountry = withCountry;
  }

  // The bundle is ignored; same as newInstance()
  public static HelpFragment newInstance(Bundle bundle) {
    return newInstance();
  }

  @Override
  public HelpPresenter createPresenter() {
    return new HelpPresenter();
  }

  // inflate Fragment view
  @Override public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_help, container, false);
    // Must run before setTheme and the setup calls below, which all dereference the bound fields.
    ButterKnife.bind(this, view);

    setTheme(ThemeManager.getInstance().getCurrentTheme());
    // Fills the version label with the bundled "version" string; setTexts later overwrites it with
    // the localized prefix.
    setupHelpTexts();

    setupBrowseMobileSwitch();

    // A long press on the version label opens the endpoint switcher.
    versionLabel.setOnLongClickListener(v -> {
      if (iMainActivity != null) {
        iMainActivity.showDebugScreen();
      }
      // Returning true consumes the long press, so no normal click fires afterwards.
      return true;
    });

    return view;
  }

  private void trackState() {
    // The orientation is set before the state is built, so the report is tagged as portrait.
    OmnitureUtils.getInstance().setOrientationPortrait();
    OmnitureTrackState ts = OmnitureUtils.getInstance().getTrackStateForSettings();
    OmnitureUtils.getInstance().trackState(ts);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Asks the framework to dispatch window insets to the root layout again.
    ViewCompat.requestApplyInsets(help_relative_parent);

    // track state
    trackState();

    // The presenter receives the activity before setupTexts hands it the lookup.
    getPresenter().setContext(getActivity());

    setupTexts();

    if (this.withCountry) {
      onChangeCountryClick();
    }
  }

  // set view theme
  private void setTheme(Theme theme) {
    // The title uses the theme's background color as its text color.
    screenTitle.setTextColor(theme.getBackgroundColor());
  }

  // Fetch and set localized strings
  private void setupTexts() {
    // Fetch localization placeholder Views
    HashMap<String, TextView> textViews = new HashMap<>();
    // Each key is a localization key mapped to the view that shows it; the Buttons fit in this map
    // because Button extends TextView.
    textViews.put("settings_title", screenTitle);
    textViews.put("about_this_app", aboutTitle);
    textViews.put("app_name", aboutSubtitle);
    textViews.put("version", versionLabel);
    textViews.put("settings_change_country_label_text", countryTitle);
    textViews.put("published_by", publishedByTitle);
    textViews.put("customer_support", costumerSupportTitle);
    textViews.put("all_rights_reserved", copyrightLabel);
    textViews.put("privacy_policy", privacyPolicyButton);
    textViews.put("terms_of_service", tosButton);
    textViews.put("cookie_policy", cookieButton);
    textViews.put("about_omniture", omnitureButton);
    textViews.put("settings_change_country_button_text", countryButton);
    textViews.put("browse_on_mobile_title", browseMobileTitle);
    textViews.put("browse_on_mobile_description", browseMobileDescription);

    // Fetch localized strings
    HashMap<String, Integer> areas = ResourceUtils.provideDefaultStringResources(getContext(), new ArrayList<>(textViews.keySet()));
    getTexts(textViews, areas);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void getTexts(HashMap<String, TextView> areas, HashMap<String, Integer> defaultStrings) {
    getPresenter().getLocalizedStrings(areas, defaultStrings);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setTexts(HashMap<TextView, String> texts) {
    // Runs once the presenter has resolved the strings; each view receives its string, and the
    // version label also gets the version appended.
    for (TextView textView : texts.keySet()) {
      // View does not override equals, so this is an identity check against the bound label.
      if (Objects.equals(textView, versionLabel)) {
        try {
          // Current version number
          PackageInfo pInfo = getActivity().getPackageManager().
                  getPackageInfo(getActivity().getPackageName(), 0);
          String verName = pInfo.versionName;
          int verCode = pInfo.versionCode;

          // For example, the text "Version", versionName "2.1" and versionCode 37 produce "Version
          // 2.1.37", the same format setupHelpTexts uses.
          textView.setText(texts.get(textView) + " " + verName + "." + verCode);
        } catch (PackageManager.NameNotFoundException e) {
          // On failure the label keeps whatever text it already had.
          e.printStackTrace();
        }
      } else {
        textView.setText(texts.get(textView));
      }
    }
  }

  private void setupHelpTexts() {
    try {
      // Current version number
      PackageInfo pInfo = getActivity().getPackageManager().
          getPackageInfo(getActivity().getPackageName(), 0);
      String verName = pInfo.versionName;
      int verCode = pInfo.versionCode;

      versionLabel.setText(getString(R.string.version) + " " + verName + "." + verCode);

    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    // These are the same Configs lookups the click handlers use, so each label shows the address
    // that a tap on it opens.
    publishedByUrlLabel.setText(Configs.getInstance().getString(Configs.getInstance().settings_published_by_url, "HELP_PUBLISHED_BY_URL", true));
    // The underline flag is ORed in so that the existing paint flags are kept.
    publishedByUrlLabel.setPaintFlags(publishedByUrlLabel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

    costumerSupportUrlLabel.setText(Configs.getInstance().getString(Configs.getInstance().settings_customer_support_url, "HELP_COSTUMER_SUPPORT_URL", true));
    costumerSupportUrlLabel.setPaintFlags(costumerSupportUrlLabel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

    costumerSupportEmailLabel.setText(Configs.getInstance().getString(Configs.getInstance().settings_customer_support_email, "HELP_COSTUMER_SUPPORT_EMAIL", true));
    costumerSupportEmailLabel.setPaintFlags(costumerSupportEmailLabel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
  }

  private void setupBrowseMobileSwitch() {
    Boolean isChecked = AppConf.getInstance().isBrowseMobileChecked();
    // The initial state is set before the listener is attached, so restoring it neither tracks an
    // action nor writes to AppConf.
    browseSwitch.setChecked(isChecked);
    switchColor(isChecked);

    browseSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every toggle, on or off, is reported as an action on the settings screen.
        OmnitureTrackAction ta = OmnitureUtils.getInstance().getTrackActionOnSettingsScreen(getResources().getString(R.string.buttonname_settings_bom_switch), null);
        OmnitureUtils.getInstance().trackAction(ta);

        // The new state is saved before any overlay is shown.
        AppConf.getInstance().setBrowseMobileChecked(isChecked);

        switchColor(isChecked);

        //show Mobile connect overlay
        if (isChecked == false && !ConnectionManager.getInstance().getConnectedToWifi() && iMainActivity != null) {
          MobileConnectionFragment myFragment = MobileConnectionFragment.newInstance();
          myFragment.setiMainActivity(iMainActivity);
          FragmentTransaction ft = ((MainActivity) iMainActivity).getSupportFragmentManager().beginTransaction();
          ft.setCustomAnimations(R.anim.viewpager_in, R.anim.viewpager_out);
          // The overlay is added and this screen removed in one transaction, so the swap runs as a
          // single animation.
          ft.add(R.id.container, myFragment, "MobileConnectionFragment");
          Fragment oldFragment = ((MainActivity) iMainActivity).getSupportFragmentManager().findFragmentByTag("HelpFragment");
          if(oldFragment != null) {
            ft.remove(oldFragment);
          }
          ft.commit();
          // Records the overlay as the current screen in ScreenManager.
          ScreenManager.getInstance().setScreen("MobileConnectionFragment", true);
        }
      }
    });
  }

  private void switchColor(boolean isChecked) {
    // When checked, the theme color is multiplied into the thumb and track; when unchecked,
    // multiplying by white leaves each pixel's color unchanged, so the drawables show their own
    // colors.
    if(isChecked) {
      Theme theme = ThemeManager.getInstance().getCurrentTheme();
      browseSwitch.getThumbDrawable().setColorFilter(theme.getBackgroundColor(), PorterDuff.Mode.MULTIPLY);
      browseSwitch.getTrackDrawable().setColorFilter(theme.getBackgroundColor(), PorterDuff.Mode.MULTIPLY);
    }else {
      browseSwitch.getThumbDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
      browseSwitch.getTrackDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
    }
  }

  // Change Country Button Clicked //
  @Override
  public void onChangeCountryClick() {
    // The second argument is the country screen's page name, where the other handlers pass the
    // link they open.
    OmnitureTrackAction ta = OmnitureUtils.getInstance().getTrackActionOnSettingsScreen(getResources().getString(R.string.buttonname_pick_country), OmnitureUtils.getInstance().getPageNameForCountryScreen(true));
    OmnitureUtils.getInstance().trackAction(ta);

    // The presenter handles the navigation to the country picker.
    getPresenter().showCountryFragment();
  }

  // Terms Of Service Button Clicked //
  @Override
  public void onTOSClick() {
    String url = Configs.getInstance().getString(Configs.getInstance().settings_tos_url, "HELP_TOS_URL", true);
    OmnitureTrackAction ta = OmnitureUtils.getInstance().getTrackActionOnSettingsScreen(getResources().getString(R.string.buttonname_settings_tos), url);
    OmnitureUtils.getInstance().trackAction(ta);

    getPresenter().presentDialog(url);
  }

  // Privacy Policy Button Clicked //
  @Override
  public void onPrivacyPolicyClick() {
    String url = Configs.getInstance().getString(Configs.getInstance().settings_privacy_policy_url, "HELP_PRIVACY_POLICY_URL", true);
    OmnitureTrackAction ta = OmnitureUtils.getInstance().getTrackActionOnSettingsScreen(getResources().getString(R.string.buttonname_settings_privacy), url);
    OmnitureUtils.getInstance().trackAction(ta);

    getPresenter().presentDialog(url);
  }

  //Published By clicked//
  @Override
  public void onPublisherClick() {
    String url = Configs.getInstance().getString(Configs.getInstance().settings_published_by_url, "HELP_PUBLISHED_BY_URL", true);
    OmnitureTrackAction ta = OmnitureUtils.getInstance().getTrackActionOnSettingsScreen(getResources().getString(R.string.buttonname_settings_published_by), url);
    OmnitureUtils.getInstance().trackAction(ta);

    getPresenter().presentDialog(url);
  }

  //Customer Service button click
  @Override
  public void onCustomerServiceClick() {
    String url = Configs.getInstance().getString(Configs.getInstance().settings_customer_support_url, "HELP_COSTUMER_SUPPORT_URL", true);
    OmnitureTrackAction ta = OmnitureUtils.getInstance().getTrackActionOnSettingsScreen(getResources().getString(R.string.buttonname_settings_customer_service), url);
    OmnitureUtils.getInstance().trackAction(ta);

    getPresenter().presentDialog(url);
  }

  @Override
  public void onCustomerServiceEmailClick() {
    String email = Configs.getInstance().getString(Configs.getInstance().settings_customer_support_email, "HELP_COSTUMER_SUPPORT_EMAIL", true);
    // The same button name as onCustomerServiceClick is used, so only the email value separates
    // the two actions in tracking.
    OmnitureTrackAction ta = OmnitureUtils.getInstance().getTrackActionOnSettingsScreen(getResources().getString(R.string.buttonname_settings_customer_service), email);
    OmnitureUtils.getInstance().trackAction(ta);

    // Opens an email dialog rather than the web dialog the other links use.
    getPresenter().presentEmailDialog(email);
  }

  //Cookie Policy clicked//
  @Override
  public void onCookiePolicyClick() {
    String url = Configs.getInstance().getString(Configs.getInstance().settings_cookie_policy_url, "HELP_COOKIE_POLICY_URL", true);
    // Tracking reports the same config value that the dialog opens.
    OmnitureTrackAction ta = OmnitureUtils.getInstance().getTrackActionOnSettingsScreen(getResources().getString(R.string.buttonname_settings_cooke_policy), url);
    OmnitureUtils.getInstance().trackAction(ta);

    getPresenter().presentDialog(url);
  }

  //Omniture Opt-Out Button Clicked
  @Override
  public void onOmnitureOptOutClick() {
    // Without an activity the tap does nothing.
    if(iMainActivity != null){
      FragmentTransaction ft = ((MainActivity) iMainActivity).getSupportFragmentManager().beginTransaction();
      ft.setCustomAnimations(R.anim.viewpager_in, R.anim.viewpager_out);
      final Fragment myFragment = new OmnitureFragment();
      // replace removes this fragment from the container; the transaction is not added to the back
      // stack.
      ft.replace(R.id.container, myFragment, "OmnitureFragment");
      ft.commit();
    }
  }

  protected void backGroundClicked(){
    // Only makes the status bar visible again; the screen itself stays as it is.
    ScreenUtils.showStatusBar();
  }
}
