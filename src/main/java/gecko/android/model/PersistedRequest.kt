package gecko.android.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The request of the call [callId].
 */
@Entity(tableName = "requests")
data class PersistedRequest(
    @PrimaryKey
    @ColumnInfo(name = "call_id")
    val callId: Long,
    val method: String,
    val url: String,
    val headers: Iterable<Pair<String, String>>,
    val length: Long,
    @ColumnInfo(name = "content_type")
    val contentType: String?,
    val body: String
)
