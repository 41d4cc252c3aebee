package gecko.android.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The response of the call [callId].
 */
@Entity(tableName = "responses")
data class PersistedResponse(
    @PrimaryKey
    @ColumnInfo(name = "call_id")
    val callId: Long,
    val code: Int,
    val message: String,
    val protocol: String,
    val headers: Iterable<Pair<String, String>>,
    val length: Long,
    @ColumnInfo(name = "content_type")
    val contentType: String?,
    val body: String
)
