/*
 * Shows a prompt asking whether browsing over mobile data is allowed, with a rocking dog, themed
 * colors and localized texts. onCreateView binds the views, applies the current theme, tints the
 * switch and starts the dog rocking; onViewCreated then asks the presenter to fill the texts,
 * which arrive through setTexts. Toggling the switch stores the choice in AppConf, stops the
 * rocking and either hides the warning through IMainActivity or restarts SplashActivity, then logs
 * a tracking action. The shared canceled flag ends the rocking loop, in which the out and back
 * rotations each attach the other when they end.
 */
package com.evtetec.disneychannel.view.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtetec.disneychannel.DisneyChannelApp;
import com.evtetec.disneychannel.R;
import com.evtetec.disneychannel.model.config.AppConf;
import com.evtetec.disneychannel.model.omniture.OmnitureTrackAction;
import com.evtetec.disneychannel.model.omniture.OmnitureTrackState;
import com.evtetec.disneychannel.model.omniture.OmnitureUtils;
import com.evtetec.disneychannel.presenter.MobileConnectionPresenter;
import com.evtetec.disneychannel.view.SplashActivity;
import com.evtetec.disneychannel.view.ThemeManager;
import com.evtetec.disneychannel.view.entities.Theme;
import com.evtetec.disneychannel.view.interfaces.IMainActivity;
import com.evtetec.disneychannel.view.interfaces.IMobileConnectionFragment;
import com.evtetec.disneychannel.view.utils.DisneyAnimationUtils;
import com.evtetec.disneychannel.view.utils.ResourceUtils;
import com.evtetec.disneychannel.view.utils.ScreenUtils;
import com.evtetec.disneychannel.view.widgets.MaskingRelativeLayout;
import com.hannesdorfmann.mosby.mvp.MvpFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The Mosby base class attaches the presenter made by createPresenter, and getPresenter() returns
 * it for the text lookup.
 */
public class MobileConnectionFragment extends MvpFragment<IMobileConnectionFragment, MobileConnectionPresenter> implements IMobileConnectionFragment{

    public static final String FRAGMENT_TAG = "MobileConnectionFragment";
    @BindView(R.id.screenTitleBg)
    ImageView screenTitleBg;
    @BindView(R.id.screenTitle)
    TextView screenTitle;
    @BindView(R.id.frameShadow)
    ImageView frameShadow;
    @BindView(R.id.frame)
    ImageView frame;
    @BindView(R.id.dog)
    ImageView dog;
    @BindView(R.id.browseSwitch)
    Switch browseSwitch;
    @BindView(R.id.mobileChangeLater)
    RelativeLayout mobileChangeLater;
    @BindView(R.id.dogMasker)
    MaskingRelativeLayout dogMasker;
    @BindView(R.id.allowBrowsing)
    LinearLayout allowBrowsingBg;
    @BindView(R.id.speechBubbleText)
    TextView speechBubbleText;
    @BindView(R.id.mobileChangeLaterText)
    TextView mobileChangeLaterText;
    @BindView(R.id.message)
    TextView message;
    /**
     * May stay null; under MainActivity a null value makes the switch restart the splash screen
     * instead of hiding the warning.
     */
    private IMainActivity iMainActivity;
    /**
     * Starts false and is only ever set to true, by a switch toggle or by onDestroyView. Once set,
     * the rocking loop cannot resume in this instance.
     */
    private Boolean canceled=false;

    /**
     * Must be called before the user toggles the switch, or the MainActivity branch falls back to
     * loadSplash.
     */
    public void setiMainActivity(IMainActivity iMainActivity){
        this.iMainActivity=iMainActivity;
    }

    /**
     * Always sets an empty argument Bundle; no state is passed in.
     */
    public static MobileConnectionFragment newInstance() {
        MobileConnectionFragment fragment = new MobileConnectionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The given Bundle is ignored, so both factories build the same fragment.
     */
    public static MobileConnectionFragment newInstance(@SuppressWarnings("unused") Bundle args) {
        return newInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mobileconnection, container, false);
        // Binding has to come before setTheme and switchColor, because both read the bound fields.
        ButterKnife.bind(this, view);
        setTheme(ThemeManager.getInstance().getCurrentTheme());
        // Gives the switch its unchecked white look, whatever its checked state is at this point.
        switchColor(false);
        // Read once, when the view is created, and captured by the listener as the default page
        // name for the tracking action.
        final String previousPage = OmnitureUtils.getInstance().getPreviousPage();

        browseSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Set before cancelling so that any end callback fired by cancel() finds the flag
                // set and does not attach the next rotation.
                canceled = true;
                Animation dogAnimation = dog.getAnimation();
                if (dogAnimation != null) {
                    dogAnimation.cancel();
                }
                // The choice is saved before the detach check, so it persists even if the fragment
                // is no longer attached to an activity.
                AppConf.getInstance().setBrowseMobileChecked(isChecked);
                switchColor(isChecked);
                String pageName = previousPage;
                // When the fragment is detached, navigation and tracking are skipped.
                if (getActivity()== null || getActivity().getClass() == null) {
                    return;
                }

                // Chosen by the host activity's simple class name. For example, under MainActivity
                // with iMainActivity set, the warning is hidden and pageName stays previousPage.
                // Under any other name, the splash is restarted and pageName becomes the
                // enter-screen name.
                switch (getActivity().getClass().getSimpleName()) {

                    case "SplashActivty":
                        loadSplash();
                        pageName = OmnitureUtils.getInstance().getPageNameForEnterScreen(true);
                        break;
                    // This case leaves pageName as previousPage even when it falls back to
                    // loadSplash.
                    case "MainActivity":
                        if (iMainActivity!=null) {
                            iMainActivity.hideMobileConnectionWarning();
                        }else{
                            loadSplash();
                        }
                        break;
                    default:
                        loadSplash();
                        pageName = OmnitureUtils.getInstance().getPageNameForEnterScreen(true);
                        break;
                }

                // Runs after navigation, so the action is logged even after finish() has been
                // called on the host.
                OmnitureTrackAction action = OmnitureUtils.getInstance().getTrackActionOnMobileWarningScreen(getResources().getString(R.string.buttonname_browse_on_mobile_bom_switch), pageName);
                OmnitureUtils.getInstance().trackAction(action);
            }
        });
        setupDogAnimation();

        // A state is logged each time the view is created, not only when the fragment is first
        // added.
        OmnitureTrackState omnitureTrackState = OmnitureUtils.getInstance().getTrackStateForMobileWarning();
        OmnitureUtils.getInstance().trackState(omnitureTrackState);

        return view;
    }

    /**
     * Finishing the current activity after starting the splash keeps it out of the back stack.
     * When the fragment is detached, nothing happens.
     */
    private void loadSplash() {
        Intent splash = new Intent(DisneyChannelApp.getContext(), SplashActivity.class);
        if (getActivity()!= null) {
            getActivity().startActivity(splash);
            getActivity().finish();
        }
    }

    @Override
    public MobileConnectionPresenter createPresenter() {
        return new MobileConnectionPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so every TextView in the map is already bound.
        setupTexts();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Stops the rocking loop, so an end callback after teardown does not attach a new rotation
        // to the dog.
        this.canceled = true;
    }

    /**
     * Uses the frame shadow's background color for the title text too, so the two always match.
     */
    private void setTheme(Theme theme) {

        DisneyAnimationUtils.changeImageViewBackgroundColor(frameShadow, theme.getBackgroundColor());
        DisneyAnimationUtils.changeImageViewBackgroundColor(allowBrowsingBg, theme.getPrimaryColor());
        DisneyAnimationUtils.changeImageViewBackgroundColor(mobileChangeLater, theme.getShadeColor());

        screenTitle.setTextColor(theme.getBackgroundColor());

    }

    /**
     * A tap anywhere on the background holder only brings back the status bar.
     */
    @OnClick(R.id.backgroundHolder)
    protected void backGroundClicked() {
        ScreenUtils.showStatusBar();

    }

    /**
     * MULTIPLY keeps the drawable's own shading. A white filter leaves every channel unchanged (x
     * * 255 / 255 = x), so unchecked shows the original look, while checked scales it by the
     * theme's background color.
     */
    private void switchColor(boolean isChecked) {
        if (isChecked){
            Theme theme = ThemeManager.getInstance().getCurrentTheme();
            browseSwitch.getThumbDrawable().setColorFilter(theme.getBackgroundColor(), PorterDuff.Mode.MULTIPLY);
            browseSwitch.getTrackDrawable().setColorFilter(theme.getBackgroundColor(), PorterDuff.Mode.MULTIPLY);
        } else{
            browseSwitch.getThumbDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            browseSwitch.getTrackDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        }

    }

    /**
     * The keys are string-resource names. ResourceUtils looks up the fallback resource ids for the
     * same keys, and both maps go to the presenter.
     */
    private void setupTexts() {
        HashMap<String, TextView> stringsMap = new HashMap<>();
        stringsMap.put("browse_on_mobile_title", screenTitle);
        stringsMap.put("browse_on_mobile_description_dog", speechBubbleText);
        stringsMap.put("browse_on_mobile_change_later", mobileChangeLaterText);
        stringsMap.put("browse_on_mobile_description", message);
        HashMap<String, Integer> legacyStringIds = ResourceUtils.provideDefaultStringResources(getContext(), new ArrayList<>(stringsMap.keySet()));
        getTexts(stringsMap, legacyStringIds);
    }

    @Override
    public void getTexts(@NonNull HashMap<String, TextView> stringsMap, @NonNull HashMap<String, Integer> legacyStringIds) {
        getPresenter().getLocalizedStrings(stringsMap, legacyStringIds);
    }

    @Override
    public void setTexts(@NonNull HashMap<TextView, String> textsMap) {
        for (TextView textView : textsMap.keySet()) {
            textView.setText(textsMap.get(textView));
        }
    }

    /**
     * View.setAnimation only attaches the rotation; it plays once the dog is next drawn.
     */
    private void setupDogAnimation() {
        dog.setAnimation(createRotateOutAnimation());
    }

    /**
     * Tilts from 0 to -15 degrees (counter-clockwise) about a pivot at half the width and 95% of
     * the height, so the dog swings from near its bottom edge.
     */
    private RotateAnimation createRotateOutAnimation(){
        // Set up  animation frame rotation out
        RotateAnimation rotation = new RotateAnimation(0f, -15.0f,        //start and end angles
                RotateAnimation.RELATIVE_TO_SELF,  //pivot type for x
                (float) 0.5,                               //pivot val for x
                RotateAnimation.RELATIVE_TO_SELF,  //pivot type for y
                (float) 0.95                               //pivot val for y
        );

        // Each half lasts 450 ms, so one full out-and-back swing takes 900 ms.
        rotation.setDuration(450);
        rotation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Attaching a fresh back rotation keeps the loop going until canceled becomes
                // true.
                if(!canceled) {
                    dog.setAnimation(createRotateBackAnimation());
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        return rotation;
    }

    /**
     * Mirrors the out rotation, from -15 back to 0 degrees about the same pivot, so the dog
     * returns to upright.
     */
    private RotateAnimation createRotateBackAnimation() {
        RotateAnimation rotation = new RotateAnimation(-15f, 0.0f,        //start and end angles
                RotateAnimation.RELATIVE_TO_SELF,  //pivot type for x
                (float) 0.5,                               //pivot val for x
                RotateAnimation.RELATIVE_TO_SELF,  //pivot type for y
                (float) 0.95                               //pivot val for y
        );

        rotation.setDuration(450);
        rotation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Closes the loop by attaching a new out rotation, unless canceled has been set.
                if(!canceled) {
                    dog.setAnimation(createRotateOutAnimation());
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        return rotation;
    }
}
