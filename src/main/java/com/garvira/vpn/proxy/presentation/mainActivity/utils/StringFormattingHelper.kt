/*
 * Formats a string resource with arguments, replacing blank or null text with a placeholder and
 * falling back on failure.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.utils

import android.content.Context
import java.util.Locale

object StringFormattingHelper {
    fun formatString(context: Context, activityData: Int, vararg args: Any?): String {
        return try {
            val baseString = context.getString(activityData)
            if (args.isEmpty()) return baseString

            // Blank strings and nulls become "---", so nothing is dropped; for example "%s of %d"
            // with ("", 3) yields "--- of 3".
            val processedArgs = args.mapNotNull { arg ->
                when (arg) {
                    is String -> arg.takeIf { it.isNotBlank() } ?: "---"
                    is Number -> arg
                    null -> "---"
                    else -> arg.toString()
                }
            }.toTypedArray()

            String.format(Locale.getDefault(), baseString, *processedArgs)
        } catch (e: Exception) {
            // If formatting throws, for example with too few arguments, the unformatted resource
            // is returned; if even that lookup fails, a fixed message is returned.
            try {
                context.getString(activityData)
            } catch (ex: Exception) {
                "String formatting error"
            }
        }
    }
}
