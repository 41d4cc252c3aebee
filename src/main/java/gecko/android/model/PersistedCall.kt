package gecko.android.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A recorded call; its request and response are stored under its [id].
 */
@Entity(tableName = "calls")
data class PersistedCall(
    val link: String,
    @ColumnInfo(name = "created_at")
    val createdAt: Date = Date(),
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0
)
