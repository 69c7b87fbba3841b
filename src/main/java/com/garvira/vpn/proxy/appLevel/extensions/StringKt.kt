/*
 * Turns loosely formatted text into numbers and country codes. parseNumber pulls the first numeric
 * token out of a string, and calculateDiscountPercent uses it to compare two price strings.
 * normalizeNumericString rewrites Arabic-Indic digits and separators into ASCII and drops '.00'.
 * getCountryCode maps a free-form country name to an uppercase code, first through the JVM's
 * locale data and then through the table below. The functions keep no state; the table is the only
 * shared data.
 */
package com.garvira.vpn.proxy.appLevel.extensions

import java.util.Locale
import kotlin.math.roundToInt

/**
 * Fallback table for getCountryCode, keyed by lowercase names so that keys match input after
 * trimming and lowercasing. It holds aliases and formal names, with several keys sharing one code,
 * and is read only when no locale's display country equals the input.
 */
private val countryCodes = mapOf(
    "united states" to "US",
    "united states of america" to "US",
    "usa" to "US",
    "america" to "US",
    "us" to "US",
    "united kingdom" to "GB",
    "uk" to "GB",
    "great britain" to "GB",
    "britain" to "GB",
    "england" to "GB",
    "scotland" to "GB",
    "wales" to "GB",
    "northern ireland" to "GB",
    "russia" to "RU",
    "russian federation" to "RU",
    "south korea" to "KR",
    "korea, republic of" to "KR",
    "republic of korea" to "KR",
    "north korea" to "KP",
    "korea, democratic people's republic of" to "KP",
    "democratic people's republic of korea" to "KP",
    "china" to "CN",
    "people's republic of china" to "CN",
    "taiwan" to "TW",
    "republic of china" to "TW",
    "vietnam" to "VN",
    "viet nam" to "VN",
    "iran" to "IR",
    "islamic republic of iran" to "IR",
    "syria" to "SY",
    "syrian arab republic" to "SY",
    "venezuela" to "VE",
    "bolivarian republic of venezuela" to "VE",
    "bolivia" to "BO",
    "plurinational state of bolivia" to "BO",
    "tanzania" to "TZ",
    "united republic of tanzania" to "TZ",
    "democratic republic of the congo" to "CD",
    "congo, democratic republic of the" to "CD",
    "dr congo" to "CD",
    "drc" to "CD",
    "republic of the congo" to "CG",
    "congo" to "CG",
    "ivory coast" to "CI",
    "côte d'ivoire" to "CI",
    "cote d'ivoire" to "CI",
    "czech republic" to "CZ",
    "czechia" to "CZ",
    "macedonia" to "MK",
    "north macedonia" to "MK",
    "republic of north macedonia" to "MK",
    "former yugoslav republic of macedonia" to "MK",
    "myanmar" to "MM",
    "burma" to "MM",
    "east timor" to "TL",
    "timor-leste" to "TL",
    "swaziland" to "SZ",
    "eswatini" to "SZ",
    "cape verde" to "CV",
    "cabo verde" to "CV",
    "afghanistan" to "AF",
    "albania" to "AL",
    "algeria" to "DZ",
    "andorra" to "AD",
    "angola" to "AO",
    "antigua and barbuda" to "AG",
    "argentina" to "AR",
    "armenia" to "AM",
    "australia" to "AU",
    "austria" to "AT",
    "azerbaijan" to "AZ",
    "bahamas" to "BS",
    "bahrain" to "BH",
    "bangladesh" to "BD",
    "barbados" to "BB",
    "belarus" to "BY",
    "belgium" to "BE",
    "belize" to "BZ",
    "benin" to "BJ",
    "bhutan" to "BT",
    "bosnia and herzegovina" to "BA",
    "botswana" to "BW",
    "brazil" to "BR",
    "brunei" to "BN",
    "bulgaria" to "BG",
    "burkina faso" to "BF",
    "burundi" to "BI",
    "cambodia" to "KH",
    "cameroon" to "CM",
    "canada" to "CA",
    "central african republic" to "CF",
    "chad" to "TD",
    "chile" to "CL",
    "colombia" to "CO",
    "comoros" to "KM",
    "costa rica" to "CR",
    "croatia" to "HR",
    "cuba" to "CU",
    "cyprus" to "CY",
    "denmark" to "DK",
    "djibouti" to "DJ",
    "dominica" to "DM",
    "dominican republic" to "DO",
    "ecuador" to "EC",
    "egypt" to "EG",
    "el salvador" to "SV",
    "equatorial guinea" to "GQ",
    "eritrea" to "ER",
    "estonia" to "EE",
    "ethiopia" to "ET",
    "fiji" to "FJ",
    "finland" to "FI",
    "france" to "FR",
    "gabon" to "GA",
    "gambia" to "GM",
    "georgia" to "GE",
    "germany" to "DE",
    "ghana" to "GH",
    "greece" to "GR",
    "grenada" to "GD",
    "guatemala" to "GT",
    "guinea" to "GN",
    "guinea-bissau" to "GW",
    "guyana" to "GY",
    "haiti" to "HT",
    "honduras" to "HN",
    "hungary" to "HU",
    "iceland" to "IS",
    "india" to "IN",
    "indonesia" to "ID",
    "iraq" to "IQ",
    "ireland" to "IE",
    "israel" to "IL",
    "italy" to "IT",
    "jamaica" to "JM",
    "japan" to "JP",
    "jordan" to "JO",
    "kazakhstan" to "KZ",
    "kenya" to "KE",
    "kiribati" to "KI",
    "kuwait" to "KW",
    "kyrgyzstan" to "KG",
    "laos" to "LA",
    "latvia" to "LV",
    "lebanon" to "LB",
    "lesotho" to "LS",
    "liberia" to "LR",
    "libya" to "LY",
    "liechtenstein" to "LI",
    "lithuania" to "LT",
    "luxembourg" to "LU",
    "madagascar" to "MG",
    "malawi" to "MW",
    "malaysia" to "MY",
    "maldives" to "MV",
    "mali" to "ML",
    "malta" to "MT",
    "marshall islands" to "MH",
    "mauritania" to "MR",
    "mauritius" to "MU",
    "mexico" to "MX",
    "micronesia" to "FM",
    "moldova" to "MD",
    "monaco" to "MC",
    "mongolia" to "MN",
    "montenegro" to "ME",
    "morocco" to "MA",
    "mozambique" to "MZ",
    "namibia" to "NA",
    "nauru" to "NR",
    "nepal" to "NP",
    "netherlands" to "NL",
    "new zealand" to "NZ",
    "nicaragua" to "NI",
    "niger" to "NE",
    "nigeria" to "NG",
    "norway" to "NO",
    "oman" to "OM",
    "pakistan" to "PK",
    "palau" to "PW",
    "panama" to "PA",
    "papua new guinea" to "PG",
    "paraguay" to "PY",
    "peru" to "PE",
    "philippines" to "PH",
    "poland" to "PL",
    "portugal" to "PT",
    "qatar" to "QA",
    "romania" to "RO",
    "rwanda" to "RW",
    "saint kitts and nevis" to "KN",
    "saint lucia" to "LC",
    "saint vincent and the grenadines" to "VC",
    "samoa" to "WS",
    "san marino" to "SM",
    "sao tome and principe" to "ST",
    "saudi arabia" to "SA",
    "senegal" to "SN",
    "serbia" to "RS",
    "seychelles" to "SC",
    "sierra leone" to "SL",
    "singapore" to "SG",
    "slovakia" to "SK",
    "slovenia" to "SI",
    "solomon islands" to "SB",
    "somalia" to "SO",
    "south africa" to "ZA",
    "south sudan" to "SS",
    "spain" to "ES",
    "sri lanka" to "LK",
    "sudan" to "SD",
    "suriname" to "SR",
    "sweden" to "SE",
    "switzerland" to "CH",
    "tajikistan" to "TJ",
    "thailand" to "TH",
    "togo" to "TG",
    "tonga" to "TO",
    "trinidad and tobago" to "TT",
    "tunisia" to "TN",
    "turkey" to "TR",
    "turkmenistan" to "TM",
    "tuvalu" to "TV",
    "uganda" to "UG",
    "ukraine" to "UA",
    "united arab emirates" to "AE",
    "uae" to "AE",
    "uruguay" to "UY",
    "uzbekistan" to "UZ",
    "vanuatu" to "VU",
    "vatican city" to "VA",
    "vatican" to "VA",
    "yemen" to "YE",
    "zambia" to "ZM",
    "zimbabwe" to "ZW"
)

/**
 * Returns the first whitespace-separated token that parses as a Double once its commas are
 * removed. It returns 0.0 for null, empty or token-less input. For example, '1,299.00 USD' gives
 * 1299.0, and 'USD 5' skips 'USD' and gives 5.0. A number joined to other characters, as in '$5',
 * does not count.
 */
fun parseNumber(s: String?): Double {
    if (s.isNullOrEmpty()) return 0.0

    // split by whitespace (returns a List<String>)
    val tokens = s.trim().split("\\s+".toRegex())

    // find the first token that looks like a number (ignoring commas)
    val firstNumber = tokens.firstNotNullOfOrNull { token ->
        token.replace(",", "").toDoubleOrNull()
    }

    return firstNumber ?: 0.0
}

/**
 * Returns how far fixed lies below count, as a whole percent. Both strings go through parseNumber,
 * so a null or unparsable value counts as 0.0.
 */
fun calculateDiscountPercent(fixed: String?, count: String?): Int {
    val count = count?.let { parseNumber(it) } ?: 0.0
    val fixed = fixed?.let { parseNumber(it) } ?: 0.0
    // A zero count would mean dividing by zero, so the function returns 0 instead.
    if (count == 0.0){
        return 0
    }
    // For fixed '4.99' and count '9.99': 4.99 / 9.99 ≈ 0.4995, and 100 − 49.95 = 50.05, which
    // rounds to 50. A fixed value above count gives a negative result; for example, 12 against 10
    // gives −20.
    val percent = (100.0 - ((fixed / count) * 100.0))
    logDebug("percentOf", "valueNum: $fixed, totalNum: $count || ${percent.roundToInt()}")
    return percent.roundToInt()
}

/**
 * Converts Arabic-Indic digits and the Arabic decimal and thousands separators to ASCII, strips
 * '.00', and leaves every other character as it is. Blank input comes back unchanged, and any
 * exception also returns the original input.
 */
fun normalizeNumericString(input: String): String {
    return try {
        if (input.isBlank()) return input

        var s = input.trim()

        // If it ends with ".00", remove every ".00" occurrence
        if (s.endsWith(".00")) {
            // Every '.00' is removed, not only the trailing one, so '1,200.00' becomes '1,200'.
            // This runs before digit mapping, so a value written with Arabic digits and the Arabic
            // decimal separator keeps its zeros.
            s = s.replace(".00", "")
        }

        // Replace Arabic-Indic digits (\u0660-\u0669)
        val digitMap = mapOf(
            // Convert Arabic separators
            '\u066B' to '.',  // Arabic decimal separator
            '\u066C' to ',',  // Arabic thousands separator
            '\u0660' to '0',
            '\u0661' to '1',
            '\u0662' to '2',
            '\u0663' to '3',
            '\u0664' to '4',
            '\u0665' to '5',
            '\u0666' to '6',
            '\u0667' to '7',
            '\u0668' to '8',
            '\u0669' to '9'
        )

        // Maps one character to one character, so the output has the same length as s.
        val sb = StringBuilder(s.length)
        for (ch in s) {
            val mapped = digitMap[ch] ?: ch
            sb.append(mapped)
        }
        val out = sb.toString()

        // Keep the original string if the result is blank
        if (out.isNotBlank()) out else input
    } catch (_: Exception) {
        // fallback: return original string if anything goes wrong
        input
    }
}
/**
 * Returns an uppercase country code, or null when neither source knows the name. Matching ignores
 * case and surrounding spaces but nothing else, so 'U.S.A.' finds no match.
 */
fun getCountryCode(countryName: String): String? {
    val normalizedInput = countryName.trim().lowercase(Locale.ROOT)

    // Step 1: Try Locale database lookup
    val locale = Locale.getAvailableLocales().firstOrNull {
        // displayCountry is written in the language of the default locale, so English names match
        // here only on devices whose default language is English. Otherwise they may fall through
        // to the table. Every call scans all available locales.
        it.displayCountry.lowercase(Locale.ROOT) == normalizedInput
    }
    // Several locales can share a country, and the first match is used.
    if (locale != null) return locale.country.uppercase(Locale.ROOT)

    // Step 2: Try custom map
    return countryCodes[normalizedInput]?.uppercase(Locale.ROOT)
}
