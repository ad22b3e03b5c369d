/*
 * Builds one pipe-separated text value describing a video player failure and sends it as a
 * tracking action. onPlayerError gathers the fields from the data provider. trackVideoPlayerError
 * reuses a cached action for an identical value, or creates and caches a new one. track then sends
 * the action through the tracker. The tracker and the provider are shared singleton state, and the
 * internal change methods can replace both; without a replacement, the tracker is taken from
 * OmnitureUtils on the first send.
 */
package com.evtetec.disneychannel.model.omniture

object OmniturePlayerErrorTracker {

    const val MISSING_DATA_VALUE = "n/a"

    private const val NAME_PLAYER_ERROR = "error.video"
    private const val CONCAT_PROPERTY = "errorConcValue"
    private const val APP_FLAVOR = "dc"

    /**
     * Null until the first send or a changeTracker call.
     */
    private var omniture: Omniture? = null
    private var dataProvider: OmniturePlayerErrorSystemDataProvider = OmniturePlayerErrorSystemDataProviderInternal()
    /**
     * Keyed by the full error value, so repeating exactly the same error sends the same action
     * instance.
     */
    private val trackActionsCache: MutableMap<String, OmnitureTrackAction> = mutableMapOf()

    fun onPlayerError(kalturaId: String, errorCode: Int, errorMessage: String) {
        // An empty id or message becomes "n/a", so those two fields are never blank.
        val videoId = kalturaId.ifEmpty { MISSING_DATA_VALUE }
        val message = errorMessage.ifEmpty { MISSING_DATA_VALUE }

        val locale = dataProvider.getLocale()
        val market = dataProvider.getMarket()
        val connection = dataProvider.getConnectionType()

        // Nine fields in fixed order: flavor, app version, locale, market, video id, error code,
        // message, connection, provider; e.g. an empty id and message with code 3 give
        // "dc|<version>|US_en|<market>|n/a|3|n/a|wifi|<ssid>".
        val errorValue = "$APP_FLAVOR|" +
                "${dataProvider.appVersion}|" +
                "$locale|" +
                "$market|" +
                "$videoId|" +
                "$errorCode|" +
                "$message|" +
                "$connection|" +
                "${dataProvider.getIsp()}"

        trackVideoPlayerError(errorValue)
    }

    private fun trackVideoPlayerError(errorValue: String) {
        val action = if (trackActionsCache.containsKey(errorValue)) {
            trackActionsCache[errorValue]!!
        } else {
            OmnitureTrackAction(
                NAME_PLAYER_ERROR,
                hashMapOf<String, Any>(CONCAT_PROPERTY to errorValue)
            ).also {
                trackActionsCache[errorValue] = it
            }
        }

        track(action)
    }

    private fun track(action: OmnitureTrackAction) {
        // Once the default tracker is fetched it is stored, so later calls skip OmnitureUtils.
        when (val tracker = omniture) {
            null -> {
                omniture = OmnitureUtils.getInstance().also {
                    it.trackAction(action)
                }
            }
            else -> tracker.trackAction(action)
        }
    }

    /**
     * Replaces the tracker for all later sends; if called before the first send, OmnitureUtils is
     * never used.
     */
    internal fun changeTracker(tracker: Omniture) {
        this.omniture = tracker
    }

    /**
     * Replaces the source from which every later report reads its locale, market, connection,
     * provider and version.
     */
    internal fun changeDataProvider(provider: OmniturePlayerErrorSystemDataProvider) {
        this.dataProvider = provider
    }
}
