/*
 * Room access for storing a PersistedResponse; a conflicting insert aborts instead of replacing
 * the existing row.
 */
package gecko.android

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import gecko.android.model.PersistedResponse

@Dao
interface DaoResponse {

    /**
     * Insert [PersistedResponse] or abort if conflict.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(model: PersistedResponse)
}
