/*
 * Shows a full-screen error, either a deep link that was not found or a network error, chosen by
 * the ErrorType stored in the arguments. onCreateView reads the type and identifier back and sets
 * up the views for that type. A deep link error gets a close button and a themed background. Any
 * other type gets arrows that animate endlessly and a refresh button. onViewCreated requests
 * localized texts, sends an analytics state for the identifier, and for deep link errors schedules
 * closeError after 5 seconds. closeError cancels that pending call and leaves the error in the way
 * the host activity allows.
 */
package com.evtetec.disneychannel.view.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtetec.disneychannel.DisneyChannelApp;
import com.evtetec.disneychannel.R;
import com.evtetec.disneychannel.model.omniture.OmnitureTrackAction;
import com.evtetec.disneychannel.model.omniture.OmnitureTrackState;
import com.evtetec.disneychannel.model.omniture.OmnitureUtils;
import com.evtetec.disneychannel.presenter.ErrorPresenter;
import com.evtetec.disneychannel.view.MainActivity;
import com.evtetec.disneychannel.view.SplashActivity;
import com.evtetec.disneychannel.view.ThemeManager;
import com.evtetec.disneychannel.view.entities.Theme;
import com.evtetec.disneychannel.view.enums.ErrorType;
import com.evtetec.disneychannel.view.interfaces.IErrorFragment;
import com.evtetec.disneychannel.view.utils.AnimationValues;
import com.evtetec.disneychannel.view.utils.CrossDissolveImage;
import com.evtetec.disneychannel.view.utils.DisneyAnimationUtils;
import com.evtetec.disneychannel.view.utils.ResourceUtils;
import com.hannesdorfmann.mosby.mvp.MvpFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class ErrorFragment extends MvpFragment<IErrorFragment, ErrorPresenter> implements IErrorFragment {

    /**
     * Argument keys shared by both newInstance methods and onCreateView. The type is stored as an
     * int through ErrorType.getInt.
     */
    public static final String BUNDLE_ERRORIDENTIFIER = "BudnleErrorIdentifier";
    public static final String BUNDLE_ERRORTYPE = "BundleErrorType";
    public static final String FRAGMENT_TAG = "ErrorFragment";

    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.background)
    RelativeLayout background;
    @BindView(R.id.frame)
    ImageView frame;
    @BindView(R.id.screenTitleBg)
    ImageView screenTitleBg;
    @BindView(R.id.screentTitleFlashesLeft)
    ImageView screentTitleFlashesLeft;
    @BindView(R.id.screentTitleFlashesRight)
    ImageView screentTitleFlashesRight;
    @BindView(R.id.screenTitle)
    TextView screenTitle;
    @BindView(R.id.arrow1)
    ImageView arrow1;
    @BindView(R.id.arrow2)
    ImageView arrow2;
    @BindView(R.id.arrow3)
    ImageView arrow3;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.closeErrorButton)
    ImageButton closeErrorButton;
    @BindView(R.id.refreshButton)
    ImageButton refreshButton;

    private ErrorType errorType;
    private String errorIdentifier;
    /**
     * Created only for DEEPLINK errors. setTheme changes the background image only when it is set.
     */
    private CrossDissolveImage mBackgroundCrossDissolve;
    /**
     * handler and runnable exist only while a deep link auto-close is pending. closeError clears
     * both.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Set only for non-deep-link errors and cancelled in onDestroyView.
     */
    private AnimatorSet arrowAnimation;

    public ErrorFragment() {
        // Required empty public constructor
    }

    public static ErrorFragment newInstance(String errorIdentifier, ErrorType errorType) {
        ErrorFragment fragment = new ErrorFragment();

        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_ERRORIDENTIFIER, errorIdentifier);
        bundle.putInt(BUNDLE_ERRORTYPE, ErrorType.getInt(errorType));
        fragment.setArguments(bundle);

        return fragment;
    }

    public static ErrorFragment newInstance(Bundle args) {
        // A bundle without a type reads 0, which ErrorType.getType maps to whatever type 0 stands
        // for.
        return newInstance(args.getString(BUNDLE_ERRORIDENTIFIER),
                ErrorType.getType(args.getInt(BUNDLE_ERRORTYPE, 0)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_error, container, false);
        ButterKnife.bind(this, v);

        errorIdentifier = getArguments().getString(BUNDLE_ERRORIDENTIFIER);
        errorType = ErrorType.getType(getArguments().getInt(BUNDLE_ERRORTYPE, 0));

        // Only DEEPLINK shows the close button. Every other type shows the flashes, arrows and
        // refresh button instead.
        switch (errorType) {
            case DEEPLINK:
                closeErrorButton.setVisibility(View.VISIBLE);
                mBackgroundCrossDissolve = new CrossDissolveImage().setup(background, getContext());
                break;
            default:
                closeErrorButton.setVisibility(View.GONE);
                screentTitleFlashesLeft.setVisibility(View.VISIBLE);
                screentTitleFlashesRight.setVisibility(View.VISIBLE);
                arrow1.setVisibility(View.VISIBLE);
                arrow2.setVisibility(View.VISIBLE);
                arrow3.setVisibility(View.VISIBLE);
                refreshButton.setVisibility(View.VISIBLE);
                animateArrows();
                break;
        }
        // Runs after the switch, so that for DEEPLINK the cross-dissolve helper already exists
        // when the theme sets its background.
        setTheme(ThemeManager.getInstance().getCurrentTheme());
        return v;
    }

    @Override
    public ErrorPresenter createPresenter() {
        return new ErrorPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewCompat.requestApplyInsets(container);
        setupTexts();
        // The analytics state is sent only when an identifier was supplied.
        if (errorIdentifier != null) {
            final OmnitureTrackState state = OmnitureUtils.getInstance().getTrackStateForError(errorIdentifier);
            OmnitureUtils.getInstance().trackState(state);
        }

        if (errorType == ErrorType.DEEPLINK) {
            handler = new Handler();
            runnable = () -> closeError();
            // closeError runs 5000 ms after the view is created unless a button press cancels it
            // first.
            handler.postDelayed(runnable, 5000);
        }
    }

    @Override
    public void onDestroyView() {
        // The arrow animators repeat forever, so they keep running against the destroyed views
        // unless cancelled here.
        if (arrowAnimation != null) {
            arrowAnimation.cancel();
            arrowAnimation = null;
        }
        super.onDestroyView();
    }

    //region Theming
    private void setTheme(Theme theme) {
        DisneyAnimationUtils.changeImageViewBackgroundColor(closeErrorButton, theme.getBackgroundColor());
        DisneyAnimationUtils.changeImageViewBackgroundColor(refreshButton, theme.getBackgroundColor());
        screenTitle.setTextColor(theme.getBackgroundColor());

        if (mBackgroundCrossDissolve != null) {
            mBackgroundCrossDissolve.changeImage(theme.getBackgroundURL(), theme.getBackgroundColor());
        }
    }
    //endregion

    //region TextCalls

    private void setupTexts() {
        HashMap<String, TextView> stringsAndTextViews = new HashMap<>();
        // Deep link errors use the not-found title and message keys, and all other types use the
        // network title and no-connection keys.
        switch (errorType) {
            case DEEPLINK:
                stringsAndTextViews.put("deeplink_not_found_title", screenTitle);
                stringsAndTextViews.put("deeplink_not_found_message", message);
                break;
            default:
                stringsAndTextViews.put("error_network_title", screenTitle);
                stringsAndTextViews.put("error_dialog_no_connection", message);
                break;
        }
        // Default resources for the same keys go with the request, and the presenter answers
        // through setTexts.
        getTexts(stringsAndTextViews, ResourceUtils.provideDefaultStringResources(getContext(), new ArrayList<>(stringsAndTextViews.keySet())));
    }

    @Override
    public void getTexts(HashMap<String, TextView> stringsAndTextViews, HashMap<String, Integer> defaultResources) {
        getPresenter().getLocalizedStrings(stringsAndTextViews, defaultResources);
    }

    @Override
    public void setTexts(HashMap<TextView, String> textViewsAndStrings) {
        // Writes each localized string into the TextView it is keyed by.
        for (TextView textView : textViewsAndStrings.keySet()) {
            textView.setText(textViewsAndStrings.get(textView));
        }
    }
    //endregion

    private void animateArrows() {
        ArrayList<Animator> animationList = new ArrayList<>();
        // Each arrow rises 50 pixels and drifts sideways by its own offset: left 20, right 10 and
        // right 30. They move together as one set.
        animationList.addAll(animateArrow(arrow1, -20, -50));
        animationList.addAll(animateArrow(arrow2, 10, -50));
        animationList.addAll(animateArrow(arrow3, 30, -50));

        arrowAnimation = new AnimatorSet();
        arrowAnimation.playTogether(animationList);
        arrowAnimation.start();
    }

    private ArrayList<Animator> animateArrow(ImageView arrow, int x, int y) {
        ArrayList<Animator> arrowAnimations = new ArrayList<>();
        // A single-value ofFloat moves from the current translation to the target. REVERSE with
        // INFINITE repeat swings it back and forth until cancelled.
        ObjectAnimator mAnimatorY = ObjectAnimator.ofFloat(arrow, "translationY", y);
        mAnimatorY.setDuration(AnimationValues.TRANSITION_DURATION_LONG);
        mAnimatorY.setRepeatMode(ObjectAnimator.REVERSE);
        mAnimatorY.setRepeatCount(ObjectAnimator.INFINITE);
        arrowAnimations.add(mAnimatorY);

        ObjectAnimator mAnimatorX = ObjectAnimator.ofFloat(arrow, "translationX", x);
        mAnimatorX.setDuration(AnimationValues.TRANSITION_DURATION_LONG);
        mAnimatorX.setRepeatMode(ObjectAnimator.REVERSE);
        mAnimatorX.setRepeatCount(ObjectAnimator.INFINITE);
        arrowAnimations.add(mAnimatorX);
        return arrowAnimations;
    }

    //region OnClick

    /**
     * When the user selects on the Reload button
     */
    @OnClick(R.id.refreshButton)
    protected void onRefreshButtonPressed() {
        // Track action
        final OmnitureTrackAction action = OmnitureUtils.getInstance().getTrackActionOnErrorScreen(getResources().getString(R.string.buttonname_error_reload), OmnitureUtils.getInstance().getPageNameForEnterScreen(true));
        OmnitureUtils.getInstance().trackAction(action);

        // Reload closes the error the same way the close button does. Only the tracked button name
        // differs.
        closeError();
    }

    /**
     * When the user selects on the Close Error button
     */
    @OnClick(R.id.closeErrorButton)
    protected void onCloseErrorButtonPressed() {
        // Track action
        final OmnitureTrackAction action = OmnitureUtils.getInstance().getTrackActionOnErrorScreen(getResources().getString(R.string.buttonname_error_close), OmnitureUtils.getInstance().getPageNameForEnterScreen(true));
        OmnitureUtils.getInstance().trackAction(action);

        closeError();
    }
    //endregion

    public void closeError() {
        // Removing the pending callback stops a button press inside the 5 seconds from being
        // followed by a second, timed closeError.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            runnable = null;
            handler = null;
        }

        // Inside the splash screen, a fresh SplashActivity is started and the current one
        // finished, so startup runs again.
        if (getActivity() instanceof SplashActivity) {
            Intent i = new Intent(DisneyChannelApp.getContext(), SplashActivity.class);
            getActivity().startActivity(i);
            getActivity().finish();
        } else if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideError();
        } else if (getActivity() != null) {
            // In any other host the activity is finished. With no activity attached, nothing
            // happens.
            getActivity().finish();
        }
    }
}
