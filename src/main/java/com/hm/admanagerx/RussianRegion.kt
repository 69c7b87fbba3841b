/*
 * Gson model holding a RegionInfo read from the "region_info" key.
 */
package com.hm.admanagerx

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RussianRegion(
    @SerializedName("region_info")
    var regionInfo: RegionInfo = RegionInfo()
)
