/*
 * Stores each NetworkMetadata as a call row, plus request and response rows keyed by the generated
 * call ID. The database and DAOs are resolved lazily, so GeckoDatabaseFactory.initialize must run
 * before the first write.
 */
package gecko.android

import com.google.auto.service.AutoService
import gecko.Gecko
import gecko.GeckoThreadSwitching
import gecko.android.model.snapshotRequest
import gecko.android.model.snapshotResponse
import gecko.android.model.toCall
import gecko.model.ByteData
import gecko.model.NetworkMetadata

/**
 * Provide persisted [Gecko] functionality.
 */
@AutoService(Gecko::class)
class GeckoPersisted : GeckoThreadSwitching() {

    private val database: GeckoDatabase by lazy { GeckoDatabaseFactory.getInstance().getDatabase() }
    private val call: DaoCall by lazy { database.call() }
    private val request: DaoRequest by lazy { database.request() }
    private val response: DaoResponse by lazy { database.response() }

    override fun processAsync(metadata: NetworkMetadata) {
        // One transaction keeps the three rows together, so a failed insert rolls back all of
        // them.
        database.runInTransaction {
            // The call is inserted first because its returned row ID links the request and
            // response snapshots.
            val id = call.insert(ByteData.from(metadata).toCall())
            request.insert(metadata.request.snapshotRequest(id))
            response.insert(metadata.response.snapshotResponse(id))
        }
    }
}
