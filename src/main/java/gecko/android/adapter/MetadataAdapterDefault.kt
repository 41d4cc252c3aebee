/*
 * Copies fields from the two call views into GeckoData and GeckoMetadata, renaming createdAt to
 * requestCreatedAt on the way. The only real transformation is turning header pairs into single
 * display strings.
 */
package gecko.android.adapter

import gecko.android.model.CallMetadataView
import gecko.android.model.CallView
import gecko.android.model.GeckoData
import gecko.android.model.GeckoMetadata

class MetadataAdapterDefault: MetadataAdapter {

  /**
   * Full mapping: both header lists go through asSet, and every other field is copied as is.
   */
  override fun adapt(view: CallView): GeckoData =
    GeckoData(
      id = view.id,
      link = view.link,
      requestCreatedAt = view.createdAt,
      requestMethod = view.requestMethod,
      requestUrl = view.requestUrl,
      requestHeaders = asSet(view.requestHeaders),
      requestLength = view.requestLength,
      requestContentType = view.requestContentType,
      requestBody = view.requestBody,
      responseCode = view.responseCode,
      responseMessage = view.responseMessage,
      responseProtocol = view.responseProtocol,
      responseHeaders = asSet(view.responseHeaders),
      responseLength = view.responseLength,
      responseContentType = view.responseContentType,
      responseBody = view.responseBody
    )

  /**
   * Summary mapping that carries only the id, creation time, method, URL, response code and the
   * two lengths.
   */
  override fun adapt(view: CallMetadataView): GeckoMetadata =
    GeckoMetadata(
      id = view.id,
      requestCreatedAt = view.createdAt,
      requestMethod = view.requestMethod,
      requestUrl = view.requestUrl,
      requestLength = view.requestLength,
      responseCode = view.responseCode,
      responseLength = view.responseLength
    )

  /**
   * Formats each pair as "name: value" and collects the results into an insertion-ordered set, so
   * identical repeated headers collapse. For example, (Accept, a) twice yields the single entry
   * "Accept: a".
   */
  private fun asSet(headers: Iterable<Pair<String, String>>): Set<String> =
    headers
      .asSequence()
      .map { (header, value) -> "$header: $value" }
      .toSet()
}
