/*
 * Gives the model types short conversion calls, each backed by one shared default adapter. Call
 * bytes become a calls row, and host requests and responses become rows under a given call id.
 * Rows of the call and call_metadata views become GeckoData and GeckoMetadata.
 */
package gecko.android.model

import gecko.android.adapter.CallAdapter
import gecko.android.adapter.CallAdapterDefault
import gecko.android.adapter.MetadataAdapter
import gecko.android.adapter.MetadataAdapterDefault
import gecko.android.adapter.RequestAdapter
import gecko.android.adapter.RequestAdapterDefault
import gecko.android.adapter.ResponseAdapter
import gecko.android.adapter.ResponseAdapterDefault
import gecko.model.ByteData
import gecko.model.Request
import gecko.model.Response

private val callAdapter: CallAdapter = CallAdapterDefault()
private val requestAdapter: RequestAdapter = RequestAdapterDefault()
private val responseAdapter: ResponseAdapter = ResponseAdapterDefault()
private val metadataAdapter: MetadataAdapter = MetadataAdapterDefault()

fun ByteData.toCall(): PersistedCall = callAdapter.adapt(output)

fun Request.snapshotRequest(id: Long): PersistedRequest = requestAdapter.adapt(id, this)

fun Response.snapshotResponse(id: Long): PersistedResponse = responseAdapter.adapt(id, this)

fun CallView.asGeckoData(): GeckoData = metadataAdapter.adapt(this)

fun CallMetadataView.asGeckoMetadata(): GeckoMetadata = metadataAdapter.adapt(this)
