/*
 * Supplies offset-keyed pages of call metadata to the Paging library. load reads rows from the
 * database DAO starting at the key offset, maps each row to GeckoMetadata, and wraps the list in a
 * page with neighbouring keys from the tooling helpers. getRefreshKey picks an offset near the
 * anchor page after invalidation.
 */
package gecko.android.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import gecko.android.DaoCall
import gecko.android.GeckoDatabaseFactory
import gecko.android.model.CallMetadataView
import gecko.android.model.GeckoMetadata
import gecko.android.model.asGeckoMetadata
import gecko.android.selectSuspendCatching
import gecko.android.tooling.nextKey
import gecko.android.tooling.prevKey

class GeckoPagingSource : PagingSource<Int, GeckoMetadata>() {

    private val call: DaoCall by lazy { GeckoDatabaseFactory.getInstance().getDatabase().call() }

    override fun getRefreshKey(state: PagingState<Int, GeckoMetadata>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val anchorPage = state.closestPageToPosition(anchorPosition) ?: return null
        // A page at offset 40 with pageSize 20 has prevKey 20, so the refresh key is 20 + 20 = 40;
        // the first page falls back to nextKey minus pageSize.
        return anchorPage.prevKey?.plus(state.config.pageSize)
            ?: anchorPage.nextKey?.minus(state.config.pageSize)
    }

    /**
     * A null key loads from offset 0, and a failed select becomes LoadResult.Error instead of
     * throwing.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, GeckoMetadata> =
        call.selectSuspendCatching(
            offset = params.key ?: 0,
            limit = params.loadSize
        ).map { rows ->
            rows.map(CallMetadataView::asGeckoMetadata)
        }.fold(
            onSuccess = { metadata ->
                LoadResult.Page(
                    data = metadata,
                    prevKey = params.prevKey(),
                    nextKey = params.nextKey(metadata)
                )
            },
            onFailure = { LoadResult.Error(it) }
        )
}
