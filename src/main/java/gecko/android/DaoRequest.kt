/*
 * Room access for storing a PersistedRequest; a conflicting insert aborts instead of replacing the
 * existing row.
 */
package gecko.android

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import gecko.android.model.PersistedRequest

@Dao
interface DaoRequest {

    /**
     * Insert [PersistedRequest] or abort if conflict.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(model: PersistedRequest)
}
