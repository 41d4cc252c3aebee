package gecko.android

import gecko.android.model.CallMetadataView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspend version of [DaoCall.select] wrapping any failure in [Result].
 */
suspend fun DaoCall.selectSuspendCatching(offset: Int, limit: Int): Result<List<CallMetadataView>> =
    runCatching { selectSuspend(offset, limit) }

/**
 * Suspend version of [DaoCall.select].
 */
suspend fun DaoCall.selectSuspend(offset: Int, limit: Int): List<CallMetadataView> =
    withContext(Dispatchers.IO) { select(offset, limit) }
