package gecko.android.adapter

import androidx.room.TypeConverter

class HeadersConverter {

  /**
   * Example: [("A","1"),("B","x:y")] becomes "A:1|B:x:y", so names must avoid ':' and both parts
   * '|'.
   */
  @TypeConverter
  fun toDatabase(headers: Iterable<Pair<String, String>>): String =
    headers.joinToString(separator = "|") { (header, value) -> "$header:$value" }

  /**
   * Every non-empty segment needs a ':' or destructuring the split fails.
   */
  @TypeConverter
  fun fromDatabase(headers: String): Iterable<Pair<String, String>> =
    headers
      .splitToSequence("|")
      // an empty header list is stored as an empty string
      .filter { it.isNotEmpty() }
      // header values may themselves contain ':'
      .map { it.split(':', limit = 2) }
      .map { (header, value) -> header to value }
      .toList()
}
