/*
 * Keeps a recency-weighted score of user actions that are stored as dated experiences in the
 * database, and publishes POSITIVE or NEGATIVE on a subject when the score reaches a threshold.
 * record() inserts an experience on the io scheduler and then calls calculateEMPScore(), which
 * takes one list of experiences and trims them to the window. The trimmed rows are deleted from
 * the database. Each remaining action's weight is scaled by its age in days and summed, then
 * compared with the thresholds. Weights, thresholds, window, enabled flag and last score live on
 * the single instance, while running and fired flags persist in AppConf.
 */
package com.evtetec.disneychannel.model;

import com.evtetec.disneychannel.model.config.AppConf;
import com.evtetec.disneychannel.model.rest.entities.empathyengine.EmpathyEngineActionsJson;
import com.evtetec.disneychannel.model.room.AppDatabase;
import com.evtetec.disneychannel.model.room.DatabaseManager;
import com.evtetec.disneychannel.model.room.entities.EmpathyEngineExperience;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class EmpathyEngine {

    public enum EmpathyEngineAction {
        APP_CRASH("app_crash"),
        EXIT_VIDEO("exit_video"),
        REACT_SLEEPING("react_sleeping"),
        ANSWER_POLL("answer_poll"),
        FAVOURITE_SHOW("favourite_show"),
        PLAY_GAME("play_game"),
        PLAY_VIDEO("play_video"),
        REACT_HEART("react_heart"),
        REACT_THUMBS("react_thumbsup"),
        REACT_JOY("react_lol"),
        REACT_OPEN_MOUTH("react_astonished");

        /**
         * Unknown ids fall back to APP_CRASH rather than failing; a null id throws
         * NullPointerException, because switching on a null String does.
         */
        public static EmpathyEngineAction getAction(String id) {
            switch (id) {
                case "app_crash":
                    return APP_CRASH;
                case "exit_video":
                    return EXIT_VIDEO;
                case "react_sleeping":
                    return REACT_SLEEPING;
                case "answer_poll":
                    return ANSWER_POLL;
                case "favourite_show":
                    return FAVOURITE_SHOW;
                case "play_game":
                    return PLAY_GAME;
                case "play_video":
                    return PLAY_VIDEO;
                case "react_heart":
                    return REACT_HEART;
                case "react_thumbsup":
                    return REACT_THUMBS;
                case "react_lol":
                    return REACT_JOY;
                case "react_astonished":
                    return REACT_OPEN_MOUTH;
                default:
                    return APP_CRASH;
            }
        }

        private final String id;
        EmpathyEngineAction(String id) {
            this.id = id;
        }

        /**
         * A null otherId returns false, since String.equals(null) is false.
         */
        public boolean equalsId(String otherId) {
            return id.equals(otherId);
        }

        public String getId() {
            return id;
        }
    }

    public enum EmpathyEngineResult {
        POSITIVE,
        NEGATIVE
    }

    private static EmpathyEngine instance;

    /**
     * Until setEnabled(true) is called, record() and calculateEMPScore() return early, so nothing
     * is stored or scored.
     */
    private boolean enabled = false;
    /**
     * The constructor gives every constant a default weight, so the lookup in the score
     * calculation always finds an entry.
     */
    private HashMap<EmpathyEngineAction, Float> actionValues = new HashMap<>();
    private float positiveTriggerThreshold = 5f;
    private float negativeTriggerThreshold = -5f;
    /**
     * Counted in days; the trim cutoff and the age subtraction truncate it to a whole number,
     * while the divisor keeps the fraction.
     */
    private float experienceWindow = 5f;
    private float lastScore;
    private PublishSubject<EmpathyEngine.EmpathyEngineResult> subject;

    public static EmpathyEngine getInstance() {
        // The first call runs the constructor, which may clear all stored experiences if the
        // stored app version differs.
        if (instance == null) instance = new EmpathyEngine();
        return instance;
    }

    private EmpathyEngine() {
        subject = PublishSubject.create();
        // init action value list with default values
        actionValues.put(EmpathyEngineAction.APP_CRASH, -1.5f);
        actionValues.put(EmpathyEngineAction.EXIT_VIDEO, -0.5f);
        actionValues.put(EmpathyEngineAction.REACT_SLEEPING, -0.5f);
        actionValues.put(EmpathyEngineAction.ANSWER_POLL, 0.5f);
        actionValues.put(EmpathyEngineAction.FAVOURITE_SHOW, 1.5f);
        actionValues.put(EmpathyEngineAction.PLAY_GAME, 1f);
        actionValues.put(EmpathyEngineAction.PLAY_VIDEO, 1f);
        actionValues.put(EmpathyEngineAction.REACT_HEART, 0.5f);
        actionValues.put(EmpathyEngineAction.REACT_THUMBS, 0.5f);
        actionValues.put(EmpathyEngineAction.REACT_JOY, 0.5f);
        actionValues.put(EmpathyEngineAction.REACT_OPEN_MOUTH, 0.5f);

        // check if version changed from last run, in this case reset all data
        String currentVersion = "3.0." + String.valueOf(65);
        if (!AppConf.getInstance().getCurrentAppVersion().equals(currentVersion)) {
            reset();
        }
        // The version is written only after the comparison, so the reset happens once per version
        // change and not on every start.
        AppConf.getInstance().setCurrentAppVersion(currentVersion);
    }

    private void publishResult(EmpathyEngine.EmpathyEngineResult result) {
        subject.onNext(result);
    }

    public PublishSubject<EmpathyEngine.EmpathyEngineResult> getEmpathyEngineResultSubject() {
        return subject;
    }

    public void onResume() {
        // If the flag is still true at resume, the previous session never reached onPause(), and
        // this is counted as a crash. The crash must be recorded before the flag is set to true
        // again.
        if (AppConf.getInstance().isAppRunning()) {
            record(EmpathyEngineAction.APP_CRASH);
        }
        AppConf.getInstance().setAppIsRunning(true);
    }

    public void onPause() {
        AppConf.getInstance().setAppIsRunning(false);
    }

    private void calculateEMPScore() {
        if (!enabled) {
            Timber.d("Empathy Engine disabled, skipping calculating score...");
            return;
        }
        // The experiences stream re-emits on every table change: one score per record.
        getCalculateEMPScoreObservable()
                .take(1)
                .subscribeOn(Schedulers.computation())
                .subscribe(score -> {
                            Timber.d("Calculated EMP score of %f", score);
                            lastScore = score;
                            // With the default thresholds of 5 and -5, a score of 5.2 publishes
                            // POSITIVE and -3 publishes nothing. lastScore is updated either way,
                            // and a direction is published only while its AppConf fired flag is
                            // unset.
                            if (lastScore >= positiveTriggerThreshold) {
                                if (!AppConf.getInstance().isEmpathyEnginePositiveFired()) {
                                    Timber.d("EMP score reached positive trigger threshold.");
                                    publishResult(EmpathyEngineResult.POSITIVE);
                                }
                            }
                            else if (lastScore <= negativeTriggerThreshold) {
                                if (!AppConf.getInstance().isEmpathyEngineNegativeFired()) {
                                    Timber.d("EMP score reached negative trigger threshold.");
                                    publishResult(EmpathyEngineResult.NEGATIVE);
                                }
                            }
                        },
                        Throwable::printStackTrace);
    }

    public Flowable<Float> getCalculateEMPScoreObservable() {
        return getExperiences()
                .flatMap(experiences -> {
                    float score = 0f;
                    // With a window of 5.5, the trim uses 5 days, because the value is cast to
                    // int.
                    List<EmpathyEngineExperience> trimmedList = trimExperienceList(experiences, (int) experienceWindow);
                    Date today = new Date();
                    for (EmpathyEngineExperience exp : trimmedList) {
                        // For a window of 5, a PLAY_VIDEO experience recorded 2 days ago gives
                        // diff 5 - 2 = 3 and adds 1.0 × 3/5 = 0.6. One recorded today adds the
                        // full 1.0. An empty list scores 0.
                        long diff = (long) experienceWindow - dayDifference(today, exp.getDate());
                        score += actionValues.get(exp.getType()) * ((float) diff / experienceWindow);
                    }

                    // Without take(1), as used in calculateEMPScore(), this stream emits a new
                    // score each time the experience table changes.
                    return Flowable.just(score);
                });
    }

    public void record(EmpathyEngineAction action) {
        if (!enabled) {
            Timber.d("Empathy Engine disabled, skipping record...");
            return;
        }
        // The score is recalculated only inside the completion callback, after the insert has
        // finished, so the new experience is counted.
        final EmpathyEngineExperience exp = new EmpathyEngineExperience(action);
        addExperience(exp)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {
                    Timber.d("Recorded empathy experience: %s", exp);
                    calculateEMPScore();
                }, Throwable::printStackTrace);
    }

    /**
     * The cutoff is the current time minus windowInDays calendar days, and only experiences
     * strictly after it are kept. With now at noon on the 10th and a window of 5, an experience at
     * exactly noon on the 5th is deleted. Kept items stay in their input order.
     */
    private List<EmpathyEngineExperience> trimExperienceList(List<EmpathyEngineExperience> experiences, int windowInDays) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_MONTH, -windowInDays);
        Date limit = calendar.getTime();
        List<EmpathyEngineExperience> keep = new ArrayList<>();
        List<EmpathyEngineExperience> delete = new ArrayList<>();

        for (int i = 0; i < experiences.size(); i++) {
            EmpathyEngineExperience exp = experiences.get(i);
            if (exp.getDate().after(limit))
                keep.add(exp);
            else
                delete.add(exp);
        }

        // The deletion runs as part of the score calculation, so each calculation also removes
        // expired rows from the database.
        DatabaseManager.deleteExperiences(delete);
        Timber.d("Removed experiences before date %s", limit.toString());
        return keep;
    }

    /**
     * Lazy: nothing is inserted until the returned Completable is subscribed.
     */
    public Completable addExperience(EmpathyEngineExperience experience) {
        return Completable.fromAction(() ->
                DatabaseManager.insertExperience(experience));
    }


    public Flowable<List<EmpathyEngineExperience>> getExperiences() {
        return DatabaseManager.getExperiences();
    }


    public void reset() {
        AppConf.getInstance().setEmpathyEnginePositiveFired(false);
        AppConf.getInstance().setEmpathyEngineNegativeFired(false);
        // AppDatabase.getInstance() is evaluated on the calling thread; wrapping it only moves
        // deleteAllExperiences() onto the io scheduler. The fired flags above are cleared at once,
        // while the deletion runs later.
        Flowable.just(AppDatabase.getInstance())
                .subscribeOn(Schedulers.io())
                .subscribe(database -> {
                            DatabaseManager.deleteAllExperiences();
                        }
                );
    }

    /**
     * EXIT_VIDEO, ANSWER_POLL and FAVOURITE_SHOW are not set here, so they keep their current
     * weights.
     */
    public void updateEmpathyEngineActionValues(EmpathyEngineActionsJson empathyEngineActionsJson) {
        actionValues.put(EmpathyEngineAction.APP_CRASH, empathyEngineActionsJson.getNegativeActions().getAppCrashAction());
        actionValues.put(EmpathyEngineAction.REACT_SLEEPING, empathyEngineActionsJson.getNegativeActions().getReactSleepingAction());
        actionValues.put(EmpathyEngineAction.PLAY_GAME, empathyEngineActionsJson.getPositiveActions().getPlayGameAction());
        actionValues.put(EmpathyEngineAction.PLAY_VIDEO, empathyEngineActionsJson.getPositiveActions().getPlayVideoAction());
        actionValues.put(EmpathyEngineAction.REACT_HEART, empathyEngineActionsJson.getPositiveActions().getReactHeartAction());
        actionValues.put(EmpathyEngineAction.REACT_THUMBS, empathyEngineActionsJson.getPositiveActions().getReactThumbAction());
        actionValues.put(EmpathyEngineAction.REACT_JOY, empathyEngineActionsJson.getPositiveActions().getReactJoyAction());
        actionValues.put(EmpathyEngineAction.REACT_OPEN_MOUTH, empathyEngineActionsJson.getPositiveActions().getReactOpenMouthAction());
    }

    /**
     * The value is 0 until a score calculation has completed.
     */
    public float getLastScore() {
        return lastScore;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPositiveTriggerThreshold(float positiveTriggerThreshold) {
        this.positiveTriggerThreshold = positiveTriggerThreshold;
    }

    public void setNegativeTriggerThreshold(float negativeTriggerThreshold) {
        this.negativeTriggerThreshold = negativeTriggerThreshold;
    }

    /**
     * This takes effect on the next calculation, for both the trim cutoff and the age weighting.
     */
    public void setExperienceWindow(float experienceWindow) {
        this.experienceWindow = experienceWindow;
    }

    /**
     * Absolute difference between the dates in whole days.
     */
    private long dayDifference(Date Date1, Date Date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(Date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(Date2);

        // Math.abs makes a future-dated experience count the same as a past one. toDays truncates,
        // so 47 hours counts as 1 day.
        long difference = Math.abs(cal1.getTimeInMillis() - cal2.getTimeInMillis());
        return TimeUnit.MILLISECONDS.toDays(difference);
    }

}
