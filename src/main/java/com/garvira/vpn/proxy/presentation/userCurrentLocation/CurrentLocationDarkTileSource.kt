package com.garvira.vpn.proxy.presentation.userCurrentLocation

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase
import org.osmdroid.util.MapTileIndex

/**
 * Custom TileSource for Dark Theme Map
 */
class CurrentLocationDarkTileSource(
    name: String,
    zoomMin: Int,
    zoomMax: Int,
    tileSizePixels: Int,
    imageFileNameEnding: String,
    baseUrls: Array<String>,
    copyright: String
) : OnlineTileSourceBase(
    name,
    zoomMin,
    zoomMax,
    tileSizePixels,
    imageFileNameEnding,
    baseUrls,
    copyright
) {
    /**
     * Builds the tile URL as base URL + zoom/x/y + file ending
     */
    override fun getTileURLString(pMapTileIndex: Long): String {
        // The tile index packs zoom into its top 6 bits, so shifting right by 58 leaves only the
        // zoom.
        val zoom = (pMapTileIndex shr 58).toInt() // Extract zoom (top 6 bits)
        val x = MapTileIndex.getX(pMapTileIndex)
        val y = MapTileIndex.getY(pMapTileIndex)
        // For example, zoom 3, x 5, y 2 with ending ".png" gives baseUrl + "3/5/2.png".
        return baseUrl + zoom + "/" + x + "/" + y + mImageFilenameEnding
    }
}
