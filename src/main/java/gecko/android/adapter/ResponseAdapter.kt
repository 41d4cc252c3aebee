/*
 * Declares how to build the stored response row for a call id.
 */
package gecko.android.adapter

import gecko.android.model.PersistedResponse
import gecko.model.Response

interface ResponseAdapter {
  fun adapt(id: Long, response: Response): PersistedResponse
}
