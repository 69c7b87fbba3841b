package com.hm.admanagerx

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The region part of the "is_russian_region" Remote Config value, e.g. {"region": "en"}.
 */
@Keep
data class RegionInfo(
    @SerializedName("region")
    var region: String = ""
)
