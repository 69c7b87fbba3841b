@file:JvmName("DateKt")

package com.garvira.vpn.proxy.appLevel.extensions

import java.util.Locale

/**
 * Keys are ISO 4217 codes. Codes with no distinct symbol map to themselves, e.g. "AED".
 */
val currencySymbolMap = mapOf(
    "USD" to "$",
    "EUR" to "€",
    "INR" to "₹",
    "GBP" to "£",
    "JPY" to "¥",
    "CHF" to "₣",
    "CAD" to "C$",
    "AUD" to "A$",
    "RUB" to "₽",
    "KRW" to "₩",
    "PKR" to "Rs",
    "BRL" to "R$",
    "AED" to "AED",
    "SAR" to "SAR",
    "ZAR" to "ZAR",
    "VND" to "₫",
    "BDT" to "৳",
    "GHS" to "₵",
    "NGN" to "₦",
    "KES" to "KSh",
    "SGD" to "S$",
    "HKD" to "HK$",
    "NZD" to "NZ$",
    "MXN" to "MX$",
    "PHP" to "₱",
    "LKR" to "LKR",
)

/**
 * symbol is looked up as a currency code, and the result is a one-entry map from display symbol to
 * amount. For example, "US$1,299.99".parseCurrencyAmount("USD") gives {"$": 1299.99}. An unknown
 * code or an unmatched format returns null.
 */
fun String.parseCurrencyAmount(symbol: String): Map<String, Double>? {
    val regex = "([\\D]+)([\\d.,]+)".toRegex()
    val matchResult = regex.find(this)

    if (matchResult == null) {
        println("Invalid input format: $this")
        return null
    }

    // Get the numeric part (amount) and clean it
    val amountStr = matchResult.groupValues[2].replace(",", "") 

    // Find the corresponding currency symbol from our map
    val expectedSymbol = currencySymbolMap[symbol]

    if (expectedSymbol == null) {
        println("Unknown currency symbol: $symbol")
        return null
    }

    // Convert the numeric string to a Double and return the map
    return try {
        // Use the converted amount as the value
        val amount: Double = amountStr.toDouble()
        // Return the map entry: {SYMBOL: AMOUNT}
        mapOf(expectedSymbol to amount)
    } catch (e: NumberFormatException) {
        // This handles cases where the numeric string is invalid (e.g., "$1.2.3")
        println("Invalid amount format in input: $this")
        null
    }
}

/**
 * Accepts "ss", "mm:ss" or "hh:mm:ss". A part that is not a number counts as 0, and four or more
 * parts give 0. For example, "01:02:03" gives 3723 s, which is 3,723,000 ms.
 */
fun String.parseDurationToMillis(): Long {
    val parts = this.split(":").map { it.toLongOrNull() ?: 0L }

    val totalSeconds = when (parts.size) {
        1 -> parts[0]
        2 -> (parts[0] * 60) + parts[1]
        3 -> (parts[0] * 3600) + (parts[1] * 60) + parts[2]
        else -> 0L
    }

    return totalSeconds * 1000 // Convert seconds to milliseconds
}

/**
 * Drops leftover milliseconds, and hours do not wrap at 24. For example, 3,723,000 gives
 * "01:02:03" and 90,000,000 gives "25:00:00".
 */
fun formatDuration(millis: Long): String {
    val seconds = millis / 1000
    val hours = seconds / 3600
    val minutes = (seconds % 3600) / 60
    val secs = seconds % 60

    return String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, secs)
}
