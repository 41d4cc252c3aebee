package gecko.android.model

import java.util.Date

/**
 * The summary of a recorded call, one item of a page.
 */
data class GeckoMetadata(
    val id: Long,
    val requestCreatedAt: Date,
    val requestMethod: String,
    val requestUrl: String,
    val requestLength: Long,
    val responseCode: Int,
    val responseLength: Long
)
