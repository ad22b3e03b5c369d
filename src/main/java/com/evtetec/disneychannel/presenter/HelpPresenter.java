/*
 * Presenter behind the help screen. It adds the country picker over the container, and it opens
 * links and mail addresses only after a confirm dialog. The dialog texts come from TextManager,
 * with bundled string resources as the fallback when loading fails. setContext must be called
 * first: until then, each public method returns without doing anything.
 */
package com.evtetec.disneychannel.presenter;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.evtetec.disneychannel.R;
import com.evtetec.disneychannel.model.TextManager;
import com.evtetec.disneychannel.model.utils.LocaleHelper;
import com.evtetec.disneychannel.view.ScreenManager;
import com.evtetec.disneychannel.view.fragments.CountryFragment;
import com.evtetec.disneychannel.view.interfaces.IHelpFragment;
import com.evtetec.disneychannel.view.utils.ResourceUtils;
import com.evtetec.disneychannel.view.utils.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Opens the country picker and, after the user confirms leaving the app, web pages and mail.
 */
public class HelpPresenter extends ResourceProvidingPresenter<IHelpFragment> {
    /**
     * The activity used for fragment transactions, dialogs and starting intents. It stays null
     * until setContext is called.
     */
    private FragmentActivity mContext;

    public void setContext(FragmentActivity context) {
        mContext = context;
    }

    public void showCountryFragment() {
        if (mContext == null)
            return;
        // add rather than replace, so the help screen stays underneath the country picker.
        FragmentTransaction ft = mContext.getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.viewpager_in, R.anim.viewpager_out);
        ft.add(R.id.container, CountryFragment.newInstance(), CountryFragment.FRAGMENT_TAG);
        ft.commit();
        // Tells ScreenManager that the country picker is now the current screen.
        ScreenManager.getInstance().setScreen(CountryFragment.FRAGMENT_TAG, true);
    }

    public void presentDialog(String url) {
        // ACTION_VIEW lets the system pick the app that handles the URL, usually a browser.
        confirmLeave(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void presentEmailDialog(String email) {
        // ACTION_SENDTO with a mailto: URI is answered only by apps that send mail.
        confirmLeave(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
    }

    /**
     * Asks with the localised confirm_app_leave text; starts the intent on yes.
     */
    private void confirmLeave(Intent intent) {
        if (mContext == null)
            return;
        // The message text and the two button labels, looked up by key.
        ArrayList<String> keys = new ArrayList<>(Arrays.asList("confirm_app_leave", "alert_yes", "alert_no"));
        // Maps each key to a bundled string resource id, used when the stored texts cannot be
        // loaded.
        HashMap<String, Integer> defaultValues = ResourceUtils.provideDefaultStringResources(mContext, keys);
        // firstElement takes only the first text map, so the dialog appears once even if the texts
        // change later. The query runs on the io scheduler, and the dialog is built on the main
        // thread.
        compositeDisposable.add(TextManager.getInstance().getTexts(keys, defaultValues)
                .firstElement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(error -> {
                    // On error, each key resolves to its bundled resource string through
                    // LocaleHelper, so the dialog still shows.
                    HashMap<String, String> texts = new HashMap<>();
                    for (String key : defaultValues.keySet()) {
                        texts.put(key, LocaleHelper.getString(defaultValues.get(key)));
                    }
                    return texts;
                })
                .subscribe(texts -> new android.app.AlertDialog.Builder(mContext)
                        .setMessage(texts.get("confirm_app_leave"))
                        .setPositiveButton(texts.get("alert_yes"), (dialog, which) -> {
                            // The status bar is hidden again whichever way the dialog closes: yes,
                            // no or cancel.
                            ScreenUtils.hideStatusBar();
                            mContext.startActivity(intent);
                        })
                        .setNegativeButton(texts.get("alert_no"), (dialog, which) -> {
                            ScreenUtils.hideStatusBar();
                            dialog.cancel();
                        })
                        .setOnCancelListener(dialog -> ScreenUtils.hideStatusBar())
                        .show()));
    }
}
