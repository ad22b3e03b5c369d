/*
 * Converts a player error name into a numeric code; the match is exact and case-sensitive, and any
 * unknown name yields DEFAULT_ERROR (-1).
 */
package com.evtetec.disneychannel.model.omniture

internal class VideoErrorMapper {

    companion object {
        const val OUT_OF_WINDOW = 2
        const val ERROR_GENERIC = 0
        const val STALL_ERROR = 1
        const val GEO_BLOCK = 3
        const val DEFAULT_ERROR = -1
    }

    fun map(error: String): Int = when (error) {
        "ErrorGeneric" -> ERROR_GENERIC
        "ErrorBufferStall" -> STALL_ERROR
        "ErrorOutOfWindow" -> OUT_OF_WINDOW
        "ErrorGeoBlock" -> GEO_BLOCK
        else -> DEFAULT_ERROR
    }
}
