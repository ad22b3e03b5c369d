/*
 * Turns an incoming URI with the app's own scheme into a DisneyChannelDeepLink, or null for any
 * other scheme or a null URI. The host picks the action, and the filter, mode and code query
 * parameters fill in the optional fields. The id comes from the path, or, for a plain view link
 * with no such parameters, from the raw text after the view prefix. The nested link class is a
 * mutable holder whose defaults stand until createDeepLink overwrites them.
 */
package com.evtetec.disneychannel.view.deeplink;

import android.net.Uri;

import com.evtetec.disneychannel.view.enums.FilterOptions;

import timber.log.Timber;

public class DeepLinkHelper {
    private static final String SCHEME = "disneychannel";
    /**
     * Used only by its length, to cut the raw URI string after the scheme and the view host; the
     * string's actual start is never compared with it.
     */
    private static final String PREFIX_ACTION_VIEW = SCHEME + "://view/";
    private static final String ACTION_VIEW = "view";
    private static final String ACTION_PLAY = "play";

    private static final String QUERY_MODE = "mode";
    private static final String QUERY_FILTER = "filter";
    private static final String QUERY_CODE = "code";

    public static final String LINK_SETTINGS = "settings";
    public static final String LINK_SHOWS = "pick-show";
    public static final String LINK_COUNTRY = "pick-country";

    private DeepLinkHelper() {
    }

    public static DisneyChannelDeepLink createDeepLink(Uri uri) {
        if (uri != null && uri.getScheme().equals(SCHEME)) {
            DisneyChannelDeepLink link = new DisneyChannelDeepLink();
            // An unknown host yields a null action type, and the link is still built and returned.
            link.setActionType(DisneyChannelDeepLink.ActionType.getActionTypeForId(uri.getHost()));

            // Any filter value marks the query type FILTER, but only video, game or image changes
            // the filter, so an unknown value keeps the default ALL.
            String filter = uri.getQueryParameter(QUERY_FILTER);
            if (filter != null) {
                link.setQueryType(DisneyChannelDeepLink.QueryType.FILTER);

                switch (filter) {
                    case "video":
                        link.setFilter(FilterOptions.VIDEO);
                        break;
                    case "game":
                        link.setFilter(FilterOptions.GAME);
                        break;
                    case "image":
                        link.setFilter(FilterOptions.PHOTO);
                        break;
                    default:
                        break;
                }
            }

            // The mode parameter's value is ignored; its mere presence turns on edit mode.
            String mode = uri.getQueryParameter(QUERY_MODE);
            if (mode != null) {
                link.setQueryType(DisneyChannelDeepLink.QueryType.MODE);
                link.setEditMode(true);
            }

            // Query types are assigned in order filter, mode, code, so when several are present
            // the last one wins: CODE over MODE over FILTER.
            String unlockCode = uri.getQueryParameter(QUERY_CODE);
            if (unlockCode != null) {
                link.setQueryType(DisneyChannelDeepLink.QueryType.CODE);
                link.setUnlockCode(unlockCode);
            }

            // Only a view link carrying none of the three parameters takes its id from the raw
            // string rather than from the parsed path.
            if (filter == null && mode == null && unlockCode == null
                    && link.getActionType() == DisneyChannelDeepLink.ActionType.VIEW) {
                String uriString = uri.toString();
                // If the URI string is shorter than the prefix, for example a view link with no
                // trailing slash, the id becomes empty.
                String fullAction = uriString.length() >= PREFIX_ACTION_VIEW.length()
                        ? uriString.substring(PREFIX_ACTION_VIEW.length()) : "";
                // One trailing slash is dropped, so the prefix followed by "abc/" gives the id
                // "abc".
                if (fullAction.endsWith("/")) {
                    fullAction = fullAction.substring(0, fullAction.length() - 1);

                }
                if (fullAction.contains(QUERY_CODE)) {
                    // The split pattern escapes the question mark; the part before "?code=" is the
                    // id, and anything after it becomes the unlock code.
                    String[] fullActionSplit = fullAction.split("\\?" + QUERY_CODE + "=");
                    link.setId(fullActionSplit[0]);
                    if (fullActionSplit.length > 1) {
                        link.setUnlockCode(fullActionSplit[1]);
                    }
                } else {
                    link.setId(fullAction);
                }
            } else if (uri.getPath() != null && uri.getPath().length() > 0) {
                // The leading slash of the path is dropped, so a path of "/123" gives the id
                // "123".
                link.setId(uri.getPath().substring(1));
            } else {
                // A link with no usable path gets an empty id, never null.
                link.setId("");
            }

            // Logs the whole link through its toString format at debug level.
            Timber.d("%s", link);
            return link;
        } else {
            return null;
        }
    }

    /**
     * Holds the parsed deep link. Query type starts as NONE, filter as ALL and edit mode as false,
     * while the action type, id and unlock code stay null until they are set.
     */
    public static class DisneyChannelDeepLink {
        private ActionType actionType;
        private QueryType queryType = QueryType.NONE;
        private FilterOptions filter = FilterOptions.ALL;
        private String id;
        private String unlockCode;
        private boolean isEditMode = false;

        public DisneyChannelDeepLink() {
        }

        public String getUnlockCode() {
            return unlockCode;
        }

        public void setUnlockCode(String unlockCode) {
            this.unlockCode = unlockCode;
        }

        public ActionType getActionType() {
            return actionType;
        }

        public void setActionType(ActionType actionType) {
            this.actionType = actionType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public QueryType getQueryType() {
            return queryType;
        }

        public void setQueryType(QueryType queryType) {
            this.queryType = queryType;
        }

        public boolean isEditMode() {
            return isEditMode;
        }

        public void setEditMode(boolean editMode) {
            isEditMode = editMode;
        }

        public FilterOptions getFilter() {
            return filter;
        }

        public void setFilter(FilterOptions filter) {
            this.filter = filter;
        }

        @Override
        public String toString() {
            return String.format("------ DEEP LINK -------\n" +
                                "ACTION TYPE: %s\n" +
                                "ID: %s\n" +
                                "QUERY TYPE: %s\n" +
                                "EDIT MODE: %s\n" +
                                "FILTER TYPE: %s\n" +
                                "UNLOCK CODE %s\n" +
                                "------ DEEP LINK ------", actionType, id, queryType, isEditMode, filter, unlockCode);
        }

        public enum QueryType {
            FILTER,
            CODE,
            MODE,
            NONE
        }

        public enum ActionType {
            VIEW(ACTION_VIEW),
            PLAY(ACTION_PLAY);

            private final String id;

            ActionType(String id) {
                this.id = id;
            }

            public boolean equalsId(String id) {
                return this.id.equals(id);
            }

            public String getId() {
                return id;
            }

            /**
             * Matches the host exactly and case-sensitively against "view" and "play", and returns
             * null for anything else, including a null host.
             */
            public static ActionType getActionTypeForId(String id) {
                if (ActionType.VIEW.equalsId(id)) {
                    return ActionType.VIEW;
                } else if (ActionType.PLAY.equalsId(id)) {
                    return ActionType.PLAY;
                }

                return null;
            }
        }
    }
}
