/*
 * Asks the user to confirm a country change and, on yes, switches the app locale and restarts at
 * the splash screen. setLanguage stores the target locale code and display name, then
 * presentDialog fetches the dialog texts through TextManager on an io thread and builds an
 * AlertDialog on the main thread, falling back to bundled string resources if the fetch fails.
 * setContext must supply the hosting Activity and attachView must have run before setLanguage,
 * since the dialog needs the Activity and the subscription goes into the CompositeDisposable
 * created there.
 */
package com.evtetec.disneychannel.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.evtetec.disneychannel.DisneyChannelApp;
import com.evtetec.disneychannel.model.ContentManager;
import com.evtetec.disneychannel.model.TextManager;
import com.evtetec.disneychannel.model.config.AppConf;
import com.evtetec.disneychannel.model.utils.LocaleHelper;
import com.evtetec.disneychannel.view.SplashActivity;
import com.evtetec.disneychannel.view.interfaces.ICountryFragment;
import com.evtetec.disneychannel.view.utils.ResourceUtils;
import com.evtetec.disneychannel.view.utils.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class CountryPresenter extends ResourceProvidingPresenter<ICountryFragment> {
    /**
     * Activity that hosts the dialog; after a locale switch it also starts SplashActivity and is
     * finished.
     */
    Activity mContext;
    /**
     * Target locale code; with localeName, written by setLanguage and read later by the dialog's
     * callbacks.
     */
    String localeToSwitch = "";
    private String localeName = "";
    private CompositeDisposable compositeDisposable;

    public void setContext(Activity context) {
        mContext = context;
    }

    /**
     * The CompositeDisposable is created once and reused across reattachments, because detachView
     * only clears it; clear disposes pending work but, unlike dispose, lets later add calls keep
     * working.
     */
    @Override
    public void attachView(ICountryFragment view) {
        super.attachView(view);
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (compositeDisposable != null)
            compositeDisposable.clear();
    }

    /**
     * Does nothing when setContext has not supplied an Activity.
     */
    private void presentDialog() {

        if (mContext == null)
            return;

        ArrayList<String> keys = new ArrayList<>();
        keys.add("chose_country_confirm_text_ftu");
        keys.add("chose_country_confirm_text");
        keys.add("chose_country_title");
        keys.add("alert_yes");
        keys.add("alert_no");
        // Maps each key to a bundled string resource id; these ids are TextManager's defaults and
        // are used directly when the fetch fails.
        HashMap<String, Integer> defaultValues = ResourceUtils.provideDefaultStringResources(mContext, keys);
        Disposable disposable = TextManager.getInstance().getTexts(keys, defaultValues)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        textValues -> {
                            // When the configured locale is the literal "none", the _ftu variant
                            // of the confirmation text is used. The text is formatted with
                            // localeName, then the regex swaps any span from a "{" to the last
                            // following "}" with no "&" in between for localeName, e.g. "Switch to
                            // {country}?" with "Spain" becomes "Switch to Spain?".
                            String message = "none".equals(AppConf.getInstance().getLocale()) ? String.format(textValues.get("chose_country_confirm_text_ftu"), localeName) : String.format(textValues.get("chose_country_confirm_text"), localeName);
                            // Replace any {placeholder} with the locale name
                            message = message.replaceAll("(\\{)[^&]*(\\})", localeName);
                            new android.app.AlertDialog.Builder(mContext)
                                    .setTitle(textValues.get("chose_country_title"))
                                    .setMessage(message)
                                    .setPositiveButton(textValues.get("alert_yes"), (dialog, whichButton) -> {
                                        ScreenUtils.hideStatusBar();
                                        // Only when setLocale reports success is content reset and
                                        // the app restarted; otherwise the dialog just closes and
                                        // the current locale stays.
                                        if (LocaleHelper.setLocale(DisneyChannelApp.getContext(), localeToSwitch)) {
                                            if (compositeDisposable != null)
                                                compositeDisposable.clear();
                                            // Cached content is dropped so the splash screen loads
                                            // it again for the new locale.
                                            ContentManager.getInstance().resetContent();
                                            Intent intent = new Intent(DisneyChannelApp.getContext(), SplashActivity.class);
                                            mContext.startActivity(intent);
                                            // Finishing the current Activity keeps the user from
                                            // returning to a screen built with the old locale.
                                            mContext.finish();
                                        }
                                    }).setNegativeButton(textValues.get("alert_no"), (dialog, whichButton) -> {
                                ScreenUtils.hideStatusBar();
                                // Cancelling also fires the cancel listener, so hideStatusBar runs
                                // twice on this path.
                                dialog.cancel();
                            }).setOnCancelListener(dialog -> ScreenUtils.hideStatusBar()).show();
                        },
                        error -> {
                            // Same message building as the success path, but from the bundled
                            // resources resolved through LocaleHelper.getString; title and buttons
                            // use the builder's resource-id overloads.
                            String message = "none".equals(AppConf.getInstance().getLocale()) ? String.format(LocaleHelper.getString(defaultValues.get("chose_country_confirm_text_ftu")), localeName) : String.format(LocaleHelper.getString(defaultValues.get("chose_country_confirm_text")), localeName);
                            message = message.replaceAll("(\\{)[^&]*(\\})", localeName);
                            new android.app.AlertDialog.Builder(mContext)
                                    .setTitle(defaultValues.get("chose_country_title"))
                                    .setMessage(message)
                                    .setPositiveButton(defaultValues.get("alert_yes"), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            ScreenUtils.hideStatusBar();
                                            if (LocaleHelper.setLocale(DisneyChannelApp.getContext(), localeToSwitch)) {
                                                ContentManager.getInstance().resetContent();
                                                Intent intent = new Intent(DisneyChannelApp.getContext(), SplashActivity.class);
                                                mContext.startActivity(intent);
                                                mContext.finish();
                                            }
                                        }
                                    }).setNegativeButton(defaultValues.get("alert_no"), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    ScreenUtils.hideStatusBar();
                                    dialog.cancel();
                                }
                            })
                                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            ScreenUtils.hideStatusBar();
                                        }
                                    }).show();
                        }
                );
        compositeDisposable.add(disposable);
    }

    /**
     * The dialog appears only when localeCode differs from the current locale; picking the active
     * locale does nothing and leaves the stored target unchanged.
     */
    public void setLanguage(String localeCode, String localeName) {
        String currentLocale = LocaleHelper.getLocale();
        if (!currentLocale.equals(localeCode)) {
            this.localeToSwitch = localeCode;
            this.localeName = localeName;
            presentDialog();
        }
    }
}
