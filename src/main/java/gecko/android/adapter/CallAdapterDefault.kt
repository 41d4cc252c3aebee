/*
 * Builds a PersistedCall whose link is the whole output string, unchanged.
 */
package gecko.android.adapter

import gecko.android.model.PersistedCall

class CallAdapterDefault: CallAdapter {

  override fun adapt(output: String): PersistedCall = PersistedCall(link = output)
}
