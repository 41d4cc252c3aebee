package gecko.android.model

import java.util.Date

/**
 * A recorded call in full; headers read "Name: value".
 */
data class GeckoData(
    val id: Long,
    val link: String,
    val requestCreatedAt: Date,
    val requestMethod: String,
    val requestUrl: String,
    val requestHeaders: Set<String>,
    val requestLength: Long,
    val requestContentType: String?,
    val requestBody: String,
    val responseCode: Int,
    val responseMessage: String,
    val responseProtocol: String,
    val responseHeaders: Set<String>,
    val responseLength: Long,
    val responseContentType: String?,
    val responseBody: String
)
