/*
 * Declares the single operation that sends an OmnitureTrackAction to a tracker.
 */
package com.evtetec.disneychannel.model.omniture

interface Omniture {
    fun trackAction(action: OmnitureTrackAction)
}
