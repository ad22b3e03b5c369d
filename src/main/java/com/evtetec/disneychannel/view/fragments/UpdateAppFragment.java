/*
 * Shows an update prompt in one of two modes held in updateAppType. LATER keeps the top-right
 * button visible so the user can carry on into the app, while NOW hides it and leaves only the
 * store action. onViewCreated reads the mode once to set that button's visibility, send the
 * matching tracking state and choose which string keys fill the title and button texts. Text
 * loading runs through the presenter via getTexts, and setTexts writes strings into the views. The
 * view binding routes clicks to updateApp, continueWithApp and backGroundClicked.
 */
package com.evtetec.disneychannel.view.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtetec.disneychannel.R;
import com.evtetec.disneychannel.model.omniture.OmnitureTrackAction;
import com.evtetec.disneychannel.model.omniture.OmnitureTrackState;
import com.evtetec.disneychannel.model.omniture.OmnitureUtils;
import com.evtetec.disneychannel.presenter.UpdateAppPresenter;
import com.evtetec.disneychannel.view.SplashActivity;
import com.evtetec.disneychannel.view.enums.UpdateAppType;
import com.evtetec.disneychannel.view.interfaces.IUpdateAppFragment;
import com.evtetec.disneychannel.view.utils.ResourceUtils;
import com.evtetec.disneychannel.view.utils.ScreenUtils;
import com.hannesdorfmann.mosby.mvp.MvpFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class UpdateAppFragment extends MvpFragment<IUpdateAppFragment, UpdateAppPresenter> implements IUpdateAppFragment {

    public static final String FRAGMENT_TAG = "UpdateAppFragment";

    /**
     * Package-private so the binding class in the same package can assign it; it stays null until
     * binding runs in onCreateView.
     */
    ImageButton topRightButton;

    TextView titleText;

    TextView buttonTitle;

    private Boolean canceled = false;

    /**
     * Defaults to LATER, so a fragment shown without calling setUpdateAppType acts as the
     * dismissible prompt.
     */
    private UpdateAppType updateAppType = UpdateAppType.LATER;

    public static UpdateAppFragment newInstance() {
        UpdateAppFragment fragment = new UpdateAppFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public static UpdateAppFragment newInstance(Bundle bundle) {
        return UpdateAppFragment.newInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_updateapp, container, false);
        // Binding fills topRightButton, titleText and buttonTitle and attaches the click handlers;
        // onViewCreated and setupTexts use these fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public UpdateAppPresenter createPresenter() {
        return new UpdateAppPresenter();
    }

    private void trackState() {
        // The orientation is set first, before a state is requested and sent.
        OmnitureUtils.getInstance().setOrientationPortrait();

        OmnitureTrackState omnitureTrackState = null;

        switch (updateAppType) {
            case LATER:
                omnitureTrackState = OmnitureUtils.getInstance().getTrackStateForRecommendedUpdateApp();
                break;
            case NOW:
                omnitureTrackState = OmnitureUtils.getInstance().getTrackStateForForcedUpdateApp();
                break;
            default:
                break;
        }
        // The null check covers the default branch, where no state is chosen and nothing is sent.
        if (omnitureTrackState != null) {
            OmnitureUtils.getInstance().trackState(omnitureTrackState);
        }
    }

    private void trackAction(String actionName) {
        String previousPage = OmnitureUtils.getInstance().getPreviousPage();
        OmnitureTrackAction omnitureTrackAction = null;

        switch (updateAppType) {
            case LATER:
                omnitureTrackAction = OmnitureUtils.getInstance().getTrackActionOnRecommendedUpdateAppScreen(actionName, previousPage);
                break;
            case NOW:
                omnitureTrackAction = OmnitureUtils.getInstance().getTrackActionOnForcedUpdateAppScreen(actionName, previousPage);
                break;
            default:
                break;
        }

        if (omnitureTrackAction != null) {
            OmnitureUtils.getInstance().trackAction(omnitureTrackAction);
        }
    }

    private void trackDismissAction() {
        String previousPage = OmnitureUtils.getInstance().getPreviousPage();
        // This action does not depend on updateAppType; it is reached only from continueWithApp,
        // so it is sent only in LATER mode.
        OmnitureTrackAction omnitureTrackAction = OmnitureUtils.getInstance().getTrackActionDismissUpdateAppScreen(previousPage);
        OmnitureUtils.getInstance().trackAction(omnitureTrackAction);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A null updateAppType makes this switch throw NullPointerException, and the same holds
        // for the switches in setupTexts and trackState.
        switch (updateAppType) {
            case LATER:
                topRightButton.setVisibility(View.VISIBLE);
                break;
            case NOW:
                topRightButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        trackState();

        setupTexts();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        canceled = true;
    }

    private void setupTexts() {
        // NOW uses the force_upgrade_ message and call-to-action keys, LATER the upgrade_ ones,
        // and each key is mapped to the view that shows it.
        HashMap<String, TextView> texts = new HashMap<>();
        switch (updateAppType) {
            case NOW:
                texts.put("force_upgrade_dialog_message", titleText);
                texts.put("force_upgrade_dialog_cta", buttonTitle);
                break;
            case LATER:
                texts.put("upgrade_dialog_message", titleText);
                texts.put("upgrade_dialog_cta", buttonTitle);
                break;
            default:
                break;
        }
        // The same keys are turned into default string resource ids, so the presenter gets both a
        // view and a default id for each key.
        HashMap<String, Integer> defaults = ResourceUtils.provideDefaultStringResources(getContext(), new ArrayList<>(texts.keySet()));
        getTexts(texts, defaults);
    }

    protected void updateApp() {
        String appPackageName = getActivity().getPackageName();
        try {
            // The market: URI needs an installed app that handles it; if none does,
            // ActivityNotFoundException is caught and the same package id is opened as a web page.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }

    }

    protected void continueWithApp() {
        // In NOW mode a click does nothing. In LATER mode the app starts only when the host is
        // SplashActivity, and the dismiss action is tracked first.
        if (updateAppType == UpdateAppType.LATER) {
            if (getActivity() instanceof SplashActivity) {
                trackDismissAction();
                ((SplashActivity) getActivity()).startApp();
            }
        }
    }

    @Override
    public void getTexts(HashMap<String, TextView> views, HashMap<String, Integer> defaultValuesIds) {
        getPresenter().getLocalizedStrings(views, defaultValuesIds);
    }

    @Override
    public void setTexts(HashMap<TextView, String> texts) {
        // Each key is a bound TextView, so one call can fill any number of views, and an empty map
        // changes nothing.
        for (TextView view : texts.keySet()) {
            view.setText(texts.get(view));
        }
    }

    protected void backGroundClicked() {
        ScreenUtils.showStatusBar();
    }

    /**
     * Call this before onViewCreated; a later call changes only continueWithApp, not the
     * visibility, tracking or texts already applied.
     */
    public void setUpdateAppType(UpdateAppType updateAppType) {
        this.updateAppType = updateAppType;
    }
}
