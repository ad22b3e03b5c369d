/*
 * Shows a debug dialog for choosing which backend endpoint the app uses, with a check icon on the
 * one that is active now. Inflating binds the views and colors the title. Once the view exists,
 * the title text and the check mark are set, unless the host activity is already destroyed. Button
 * clicks only tell the presenter which endpoint was chosen. The two reload methods restart the app
 * from the splash screen, either in the same process or by scheduling a relaunch and ending the
 * process.
 */
package com.evtetec.disneychannel.view.fragments;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtetec.disneychannel.DisneyChannelApp;
import com.evtetec.disneychannel.R;
import com.evtetec.disneychannel.model.ContentManager;
import com.evtetec.disneychannel.presenter.DebugFragmentPresenter;
import com.evtetec.disneychannel.view.SplashActivity;
import com.evtetec.disneychannel.view.ThemeManager;
import com.evtetec.disneychannel.view.entities.Theme;
import com.evtetec.disneychannel.view.interfaces.IDebugFragment;
import com.evtetec.disneychannel.view.interfaces.IMainActivity;
import com.hannesdorfmann.mosby.mvp.MvpFragment;

import java.util.HashMap;

public class DebugFragment extends MvpFragment<IDebugFragment, DebugFragmentPresenter> implements IDebugFragment {
    public static final String FRAGMENT_TAG = "DebugFragment";

    ImageView screenTitleBg;
    TextView screenTitle;
    TextView chooseEndpointTitle;
    Button buttonStaging;
    Button buttonProduction;
    Button buttonProductionDebug;

    private IMainActivity iMainActivity;

    /**
     * The empty Bundle means getArguments() is never null for a fragment created here.
     */
    public static DebugFragment newInstance() {
        DebugFragment fragment = new DebugFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static DebugFragment newInstance(Bundle args) {
        return newInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_debug_modal, container, false);
        // Binding must come before setTheme, which reads screenTitle.
        ButterKnife.bind(this, rootView);
        setTheme(ThemeManager.getInstance().getCurrentTheme());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getContext is cast to Activity, so the fragment must be hosted by an Activity. Returning
        // early skips setupTexts and setupEndpointSelection while the activity is being torn down.
        if (((Activity) getContext()).isDestroyed()) return;
        setupTexts();
        setupEndpointSelection();
    }

    @Override
    public DebugFragmentPresenter createPresenter() {
        return new DebugFragmentPresenter();
    }

    private void setupEndpointSelection() {
        // The checks run in order and exactly one button gets the check. Debug comes first, then
        // production debug, and production is the fallback when neither is set.
        if (getPresenter().isDebugEndpointSelected()) {
            buttonStaging.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_check, 0);
            // Gives the checked button the same debug_padding_button padding on left and right,
            // with top and bottom at 0.
            buttonStaging.setPadding((int) getActivity().getResources().getDimension(R.dimen.debug_padding_button), 0, (int) getActivity().getResources().getDimension(R.dimen.debug_padding_button), 0);
        } else if (getPresenter().isProductionDebugEndpointSelected()) {
            buttonProductionDebug.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_check, 0);
            buttonProductionDebug.setPadding((int) getActivity().getResources().getDimension(R.dimen.debug_padding_button), 0, (int) getActivity().getResources().getDimension(R.dimen.debug_padding_button), 0);
        } else {
            buttonProduction.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_check, 0);
            buttonProduction.setPadding((int) getActivity().getResources().getDimension(R.dimen.debug_padding_button), 0, (int) getActivity().getResources().getDimension(R.dimen.debug_padding_button), 0);
        }
    }

    private void setupTexts() {
        screenTitle.setText(getResources().getText(R.string.endpoint_switcher_title));
    }

    private void setTheme(Theme theme) {
        screenTitle.setTextColor(theme.getBackgroundColor());
    }

    public void setiMainActivity(IMainActivity iMainActivity) {
        this.iMainActivity = iMainActivity;
    }

    @Override
    public void reloadApp() {
        // Content is reset before the splash activity starts, so the app loads again from scratch
        // in the same process.
        ContentManager.getInstance().resetContent();
        Intent mStartActivity = new Intent(DisneyChannelApp.getContext(), SplashActivity.class);
        // The splash screen is started before this activity finishes, so the task never has no
        // activity on screen.
        getActivity().startActivity(mStartActivity);
        getActivity().finish();
    }

    // Schedules the splash screen to start shortly after, then kills the process
    @Override
    public void hardReloadApp() {
        int mPendingIntentId = 1;
        Intent mStartActivity = new Intent(DisneyChannelApp.getContext(), SplashActivity.class);
        // Request code 1 with FLAG_CANCEL_CURRENT replaces any earlier pending intent with the
        // same code, so repeated hard reloads schedule only one relaunch.
        PendingIntent mPendingIntent = PendingIntent.getActivity(DisneyChannelApp.getContext(), mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager) DisneyChannelApp.getContext().getSystemService(Context.ALARM_SERVICE);
        if (mgr != null) {
            // RTC fires 100 ms later by the wall clock and does not wake the device. If the
            // service is null, no relaunch is scheduled, but the process still ends below.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
        }
        // The alarm is held by the system AlarmManager, so it outlives this process and starts the
        // splash screen again.
        System.exit(0);
    }

    public void onStagingClicked() {
        // Only the selection is passed on; whatever happens after it is decided by the presenter.
        getPresenter().selectStagingEndpoint();
    }

    public void onProductionClicked() {
        getPresenter().selectProductionEndpoint();
    }

    public void onProductionDebugClicked() {
        getPresenter().selectProductionDebugEndpoint();
    }

    @Override
    public void setTexts(HashMap<TextView, String> texts) {
    }

    @Override
    public void getTexts(HashMap<String, TextView> keysToTextView, HashMap<String, Integer> defaultTexts) {
    }
}
