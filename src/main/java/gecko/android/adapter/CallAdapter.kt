/*
 * Declares how a raw output string is turned into a PersistedCall.
 */
package gecko.android.adapter

import gecko.android.model.PersistedCall

interface CallAdapter {
  fun adapt(output: String): PersistedCall
}
