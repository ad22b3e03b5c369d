/*
 * Holds the Gson-mapped actions object of the empathy engine config, split into a negative and a
 * positive group. Each group is a set of float values keyed by action name. Gson fills the fields
 * straight from JSON, and the getters only read them back.
 */
package com.evtetec.disneychannel.model.rest.entities.empathyengine;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"WeakerAccess", "unused"})
public class EmpathyEngineActionsJson {

    // Gson leaves this null when the JSON has no "negative" key, so check it before calling the
    // inner getters; the same holds for positiveActions.
    @SerializedName("negative")
    private EmpathyEngineNegativeActionsJson negativeActions;

    @SerializedName("positive")
    private EmpathyEnginePositiveActionsJson positiveActions;

    public EmpathyEngineNegativeActionsJson getNegativeActions() {
        return negativeActions;
    }

    public EmpathyEnginePositiveActionsJson getPositiveActions() {
        return positiveActions;
    }

    public class EmpathyEngineNegativeActionsJson {

        /**
         * A key missing from the JSON leaves its float at 0, so a 0 from any getter here can mean
         * either an explicit zero or an absent key.
         */
        @SerializedName("app_crash")
        private float appCrashAction;

        private float exitVideoAction;

        @SerializedName("react_sleeping")
        private float reactSleepingAction;

        public float getAppCrashAction() {
            return appCrashAction;
        }

        public float getExitVideoAction() {
            return exitVideoAction;
        }

        public float getReactSleepingAction() {
            return reactSleepingAction;
        }
    }

    public class EmpathyEnginePositiveActionsJson {

        @SerializedName("play_video")
        private float playVideoAction;

        @SerializedName("play_game")
        private float playGameAction;

        /**
         * Getter names differ from the keys: react_lol is read by getReactJoyAction,
         * react_astonished by getReactOpenMouthAction and react_thumbsup by getReactThumbAction.
         */
        @SerializedName("react_lol")
        private float reactJoyAction;

        @SerializedName("react_astonished")
        private float reactOpenMouthAction;

        @SerializedName("react_heart")
        private float reactHeartAction;

        @SerializedName("react_thumbsup")
        private float reactThumbsAction;

        public float getPlayGameAction() {
            return playGameAction;
        }

        public float getPlayVideoAction() {
            return playVideoAction;
        }

        public float getReactHeartAction() {
            return reactHeartAction;
        }

        public float getReactThumbAction() {
            return reactThumbsAction;
        }

        public float getReactJoyAction() {
            return reactJoyAction;
        }

        public float getReactOpenMouthAction() {
            return reactOpenMouthAction;
        }
    }
}
