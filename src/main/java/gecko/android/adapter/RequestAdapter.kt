/*
 * Declares how to build the stored request row for a call id.
 */
package gecko.android.adapter

import gecko.android.model.PersistedRequest
import gecko.model.Request

interface RequestAdapter {
  fun adapt(id: Long, request: Request): PersistedRequest
}
