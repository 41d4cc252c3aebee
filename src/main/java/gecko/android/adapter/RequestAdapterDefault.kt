/*
 * Converts a model Request into a PersistedRequest tied to the given call id.
 */
package gecko.android.adapter

import gecko.android.model.PersistedRequest
import gecko.model.Request

class RequestAdapterDefault: RequestAdapter {

  /**
   * The body bytes are decoded as UTF-8 text for storage, while the headers pass through
   * unchanged.
   */
  override fun adapt(id: Long, request: Request): PersistedRequest =
    PersistedRequest(
      callId = id,
      method = request.method,
      url = request.url,
      headers = request.headers,
      length = request.length,
      contentType = request.contentType,
      body = request.body.decodeToString()
    )
}
