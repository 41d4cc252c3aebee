/*
 * Converts a model Response into a PersistedResponse linked to the given call id.
 */
package gecko.android.adapter

import gecko.android.model.PersistedResponse
import gecko.model.Response

class ResponseAdapterDefault: ResponseAdapter {

  /**
   * The id becomes callId and the body bytes are decoded as UTF-8 text. Every other field is
   * copied directly.
   */
  override fun adapt(id: Long, response: Response): PersistedResponse =
    PersistedResponse(
      callId = id,
      code = response.code,
      message = response.message,
      protocol = response.protocol,
      headers = response.headers,
      length = response.length,
      contentType = response.contentType,
      body = response.body.decodeToString()
    )
}
