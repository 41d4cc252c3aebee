package gecko.android.model

import androidx.room.ColumnInfo
import androidx.room.DatabaseView
import java.util.Date

/**
 * The summary of a call that a list shows.
 */
@DatabaseView(viewName = "call_metadata", value = "select id, cc, qm, qu, ql, sc, sl from call")
data class CallMetadataView(
    val id: Long,
    @ColumnInfo(name = "cc") val createdAt: Date,
    @ColumnInfo(name = "qm") val requestMethod: String,
    @ColumnInfo(name = "qu") val requestUrl: String,
    @ColumnInfo(name = "ql") val requestLength: Long,
    @ColumnInfo(name = "sc") val responseCode: Int,
    @ColumnInfo(name = "sl") val responseLength: Long
)
