/*
 * Declares the read-only join that gives each recorded call its full request and response in one
 * row. The columns are renamed to short aliases, which the properties map back to through
 * ColumnInfo.
 */
package gecko.android.model

import androidx.room.ColumnInfo
import androidx.room.DatabaseView
import java.util.Date

/**
 * A call with its request and response, one row each.
 */
@DatabaseView(
    viewName = "call",
    value = "select calls.id as id, calls.link as cl, calls.created_at as cc, " +
        "requests.method as qm, requests.url as qu, requests.headers as qh, requests.length as ql, " +
        "requests.content_type as qt, requests.body as qb, responses.code as sc, " +
        "responses.message as sm, responses.protocol as sp, responses.headers as sh, " +
        "responses.length as sl, responses.content_type as st, responses.body as sb " +
        "from calls join requests on requests.call_id = calls.id " +
        "join responses on responses.call_id = calls.id"
)
/**
 * The inner joins keep only calls that have both a request row and a response row, so a call
 * missing either is absent here and in call_metadata. qh and sh hold the strings HeadersConverter
 * writes, and cc holds epoch milliseconds.
 */
data class CallView(
    val id: Long,
    @ColumnInfo(name = "cl") val link: String,
    @ColumnInfo(name = "cc") val createdAt: Date,
    @ColumnInfo(name = "qm") val requestMethod: String,
    @ColumnInfo(name = "qu") val requestUrl: String,
    @ColumnInfo(name = "qh") val requestHeaders: Iterable<Pair<String, String>>,
    @ColumnInfo(name = "ql") val requestLength: Long,
    @ColumnInfo(name = "qt") val requestContentType: String?,
    @ColumnInfo(name = "qb") val requestBody: String,
    @ColumnInfo(name = "sc") val responseCode: Int,
    @ColumnInfo(name = "sm") val responseMessage: String,
    @ColumnInfo(name = "sp") val responseProtocol: String,
    @ColumnInfo(name = "sh") val responseHeaders: Iterable<Pair<String, String>>,
    @ColumnInfo(name = "sl") val responseLength: Long,
    @ColumnInfo(name = "st") val responseContentType: String?,
    @ColumnInfo(name = "sb") val responseBody: String
)
