/*
 * Declares mapping a CallView to full GeckoData and a CallMetadataView to the smaller
 * GeckoMetadata.
 */
package gecko.android.adapter

import gecko.android.model.CallMetadataView
import gecko.android.model.CallView
import gecko.android.model.GeckoData
import gecko.android.model.GeckoMetadata

interface MetadataAdapter {
  fun adapt(view: CallView): GeckoData
  fun adapt(view: CallMetadataView): GeckoMetadata
}
