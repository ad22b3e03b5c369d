/*
 * Shows a full-screen, non-cancelable message overlay that dismisses itself after a few seconds.
 * The message enum travels through the fragment arguments as an int code. onCreate reads it to
 * choose the display time and schedules the dismissal. onCreateView inflates and binds the views,
 * and onViewCreated loads localized text on an IO thread and writes it on the main thread. Pending
 * loads are kept in compositeDisposable and cleared in onDetach.
 */
package com.evtetec.disneychannel.view.widgets;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtetec.disneychannel.DisneyChannelApp;
import com.evtetec.disneychannel.R;
import com.evtetec.disneychannel.model.TextManager;
import com.evtetec.disneychannel.model.enums.InfoDialogMessage;
import com.evtetec.disneychannel.model.utils.LocaleHelper;
import com.evtetec.disneychannel.view.utils.ResourceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InfoDialogFragment extends DialogFragment {

    /**
     * Stores the message as its int code so the framework can restore the arguments later.
     * onCreate and onViewCreated decode the code back with getMessage.
     */
    public static InfoDialogFragment newInstance(InfoDialogMessage message) {

        InfoDialogFragment fragment = new InfoDialogFragment();
        Bundle args = new Bundle();
        args.putInt(BUNDLE_MESSAGE, InfoDialogMessage.getInt(message));
        fragment.setArguments(args);
        return fragment;
    }

    public static InfoDialogFragment newInstance(Bundle bundle) {

        // A bundle without the key reads as 0, and that value is decoded like any other code.
        int i = bundle.getInt(BUNDLE_MESSAGE);
        InfoDialogMessage m = InfoDialogMessage.getMessage(i);
        return newInstance(m);
    }

    private static final String BUNDLE_MESSAGE = "Message";
    TextView alertText;
    ImageView alertIcon;
    protected CompositeDisposable compositeDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialogfragment_networkchange, container);
        ButterKnife.bind(this,view);
        // Created only when absent, so a view recreated before onDetach reuses the same container.
        if ( compositeDisposable == null )  compositeDisposable = new CompositeDisposable();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing disposes of pending text loads so their callbacks never touch alertText after
        // detach. Nulling lets the next onCreateView build a fresh container.
        if ( compositeDisposable != null ) {
            compositeDisposable.clear();
            compositeDisposable = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        InfoDialogMessage message = InfoDialogMessage.getMessage(getArguments().getInt(BUNDLE_MESSAGE));
        // When getMessage cannot map the stored code it returns null, and the layout's own text
        // stays in place.
        if (message == null)
            return;

        String messageKey = InfoDialogMessage.getMessageKey(message);

        Disposable disposable;

        // The advertisement message is shown on its own. Every other message is prefixed with the
        // connection_changed text.
        if ( message == InfoDialogMessage.ADVERTISMENTMESSAGE ) {
            disposable = TextManager.getInstance().getText(messageKey)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(localisation -> {
                                alertText.setText(localisation.getValue());
                            },
                            e -> {
                                // If loading fails, the text falls back to a bundled string
                                // resource looked up by the same key.
                                Integer defResourceId = ResourceUtils.provideDefaultStringResource(DisneyChannelApp.getContext(), getContext().getPackageName(), messageKey);
                                alertText.setText(LocaleHelper.getString(defResourceId));
                            });
        }else {
            List<String> keys = new ArrayList<>();
            keys.add(messageKey);
            keys.add("connection_changed");

            // Fallback resource ids for both keys are resolved up front, so both the error path
            // and the partial-result path can use them.
            HashMap<String, Integer> defResources = ResourceUtils.provideDefaultStringResources(getContext(), keys);

            disposable = TextManager.getInstance().getTexts(keys, defResources)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(textKeys -> {
                                // Two entries mean both keys were resolved. Otherwise the whole
                                // line uses bundled strings, so remote and local text are not
                                // mixed.
                                if (textKeys.size() == 2)
                                    alertText.setText(textKeys.get("connection_changed")+" "+textKeys.get(messageKey));
                                else
                                    alertText.setText(LocaleHelper.getString(defResources.get("connection_changed"))+" "+LocaleHelper.getString(defResources.get(messageKey)));
                            },
                            e -> alertText.setText(LocaleHelper.getString(defResources.get("connection_changed"))+" "+LocaleHelper.getString(defResources.get(messageKey))));
        }

        compositeDisposable.add(disposable);
    }

    /**
     * Display time in milliseconds: 3000 by default, or 5000 for the advertisement message.
     */
    int mToastDuration = 3000;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame, no theme override, and not cancelable, so neither back nor an outside touch
        // closes it. Only the delayed runnable below dismisses it.
        setStyle(DialogFragment.STYLE_NO_FRAME,0);
        setCancelable(false);

        // This must run before postDelayed, which reads mToastDuration once when it schedules the
        // dismissal.
        if (InfoDialogMessage.getMessage(getArguments().getInt(BUNDLE_MESSAGE)) == InfoDialogMessage.ADVERTISMENTMESSAGE)
            mToastDuration = 5000;

        // To dismiss the dialog
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable can fire after the fragment has left its activity, and then it does
                // nothing. dismissAllowingStateLoss still works after the activity has saved its
                // state, where a plain dismiss would throw.
                if (getActivity() != null) {
                    dismissAllowingStateLoss();
                }
            }
        }, mToastDuration);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        final Dialog dialog = getDialog();

        // The dialog and its window may be absent, and sizing is skipped in that case. Otherwise
        // the window fills the screen and hides the status bar.
        if ( dialog != null && dialog.getWindow() != null )
        {
            final int width = WindowManager.LayoutParams.MATCH_PARENT;
            final int height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
