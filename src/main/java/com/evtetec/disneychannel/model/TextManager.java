package com.evtetec.disneychannel.model;

import com.evtetec.disneychannel.model.room.DatabaseManager;
import com.evtetec.disneychannel.model.room.entities.Localisation;
import com.evtetec.disneychannel.model.utils.LocaleHelper;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TextManager {

    private static TextManager instance;

    public static TextManager getInstance() {
        if (instance == null) {
            instance = new TextManager();
        }
        return instance;
    }

    private TextManager() {
    }

    private static final String KEY_CONFIGS = "KeyTexts";

    public void insertTexts(final List<Localisation> texts) {
        DatabaseManager.insertLocalisations(texts);

    }

    public Flowable<List<Localisation>> getAllTexts() {
        return DatabaseManager.getLocalisations();
    }

    /**
     * Each emission resolves every id in textIds again, and textIds itself is left unchanged. Ids
     * not found fall back to the string resource in resIds, then to the id itself if that text is
     * null or empty. Every id left unresolved needs an entry in resIds, or intValue() throws
     * NullPointerException.
     */
    public Flowable<HashMap<String, String>> getTexts(List<String> textIds, HashMap<String, Integer> resIds) {
        return DatabaseManager.getLocalisations(textIds)
                .flatMap(texts -> {
                    HashMap<String, String> result = new HashMap<>();
                    List<String> missingIds = new ArrayList<>(textIds);
                    for (Localisation localisation: texts) {
                        // A found id is removed from missingIds, so a later row with the same id is
                        // ignored.
                        if (missingIds.contains(localisation.getId())) {
                            // Rows with a null value are left for the fallback instead of being
                            // stored.
                            if (localisation.getValue() != null) {
                                result.put(localisation.getId(), localisation.getValue());
                                missingIds.remove(localisation.getId());
                            }
                        }
                    }
                    // add all remaining entries that have not been found
                    for (String id : missingIds){
                        String localizedText = LocaleHelper.getString(resIds.get(id).intValue());
                        if(localizedText == null || localizedText.equals("")) {
                            result.put(id, id);
                        } else {
                            result.put(id, LocaleHelper.getString(resIds.get(id).intValue()));
                        }
                    }
                    return Flowable.just(result);
                });

    }

    public Single<Localisation> getText(String textId) {
        return DatabaseManager.getLocalisationbyId(textId);
    }

    private Completable reset() {
        return Completable.fromAction(() -> {
            DatabaseManager.resetLocalisations();
        });
    }

    /**
     * Fire-and-forget: the deletion runs on the io scheduler, and the caller gets no completion
     * signal.
     */
    public void resetTexts() {
        reset()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }
}
