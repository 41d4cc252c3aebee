package gecko.android

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import gecko.android.adapter.DateConverter
import gecko.android.adapter.HeadersConverter
import gecko.android.model.CallMetadataView
import gecko.android.model.CallView
import gecko.android.model.PersistedCall
import gecko.android.model.PersistedRequest
import gecko.android.model.PersistedResponse

/**
 * Room database for Gecko.
 *
 * Schema is not exported, and GeckoDatabaseFactoryDefault allows destructive migration, so
 * changing the version drops all stored calls, requests and responses.
 */
@Database(
    entities = [PersistedCall::class, PersistedRequest::class, PersistedResponse::class],
    views = [CallView::class, CallMetadataView::class],
    version = 2,
    exportSchema = false
)
@TypeConverters(DateConverter::class, HeadersConverter::class)
abstract class GeckoDatabase : RoomDatabase() {

    /**
     * [PersistedCall] fetcher.
     */
    abstract fun call(): DaoCall

    /**
     * [PersistedRequest] fetcher.
     */
    abstract fun request(): DaoRequest

    /**
     * [PersistedResponse] fetcher.
     */
    abstract fun response(): DaoResponse
}
