/*
 * Computes offset keys for neighbouring pages: back one load size clamped at zero, forward one
 * unless the page came back empty.
 */
package gecko.android.tooling

import androidx.paging.PagingSource.LoadParams

fun LoadParams<Int>.prevKey(): Int? =
    key
        ?.handleInitialLoadKey()
        ?.let { key -> (key - loadSize).coerceAtLeast(minimumValue = 0) }

fun LoadParams<Int>.nextKey(list: List<*>): Int? =
    ((key ?: 0) + loadSize)
        .takeIf { list.isNotEmpty() }

private fun Int.handleInitialLoadKey(): Int? = takeIf { it != 0 }
