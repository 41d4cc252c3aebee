/*
 * Room type converters that store each Date as epoch milliseconds and restore it from them.
 */
package gecko.android.adapter

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {

  @TypeConverter
  fun toDatabase(date: Date): Long = date.time

  @TypeConverter
  fun fromDatabase(date: Long): Date = Date(date)
}
