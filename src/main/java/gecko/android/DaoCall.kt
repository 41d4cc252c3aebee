package gecko.android

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import gecko.android.model.CallMetadataView
import gecko.android.model.CallView
import gecko.android.model.PersistedCall

/**
 * [CallView] fetcher.
 */
@Dao
interface DaoCall {

    /**
     * Insert [PersistedCall] and return its ID.
     *
     * @return Call ID.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(model: PersistedCall): Long

    /**
     * Get a list of [CallMetadataView] ordered by most recent call at [offset] offset, and no
     * more than [limit] entries at once.
     */
    @Query("select * from call_metadata order by call_metadata.cc desc limit :limit offset :offset")
    fun select(offset: Int, limit: Int): List<CallMetadataView>

    /**
     * Get [CallView] by [id].
     */
    @Query("select * from call where call.id=:id limit 1")
    fun select(id: Long): CallView?
}
