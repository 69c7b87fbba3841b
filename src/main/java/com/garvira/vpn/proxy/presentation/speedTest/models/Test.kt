/*
 * Serializable record of one speed test: download and upload speeds, server and provider
 * coordinates kept as strings, network details, ping, jitter and unit. Equality and hashing use
 * only some of these fields, while toString prints every one of them.
 */
package com.garvira.vpn.proxy.presentation.speedTest.models

import java.io.Serializable

class Test : Serializable {
    var id: Long = 0
    private var downloadspeed = 0.0
    var uploadspeed = 0.0

    var testserver: String? = null
    var testserver_lat: String? = null
    var testserver_lon: String? = null
    var provider: String? = null
    var provider_lat: String? = null
    var provider_lon: String? = null
    var created: String? = null
    private var signalStrength: String? = null
    private var wifiName: String? = null
    var internalIp: String? = null
    var externalIp: String? = null
    private var pingValue = 0
    private var jitterVal = 0
    var unit: String? = null
    /**
     * Speeds are compared with Double.compareTo, so NaN equals NaN while 0.0 and -0.0 differ; id,
     * pingValue and jitterVal are not compared, so two tests that differ only there are equal.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is Test) return false
        val test = obj
        return downloadspeed.compareTo(test.downloadspeed) == 0 && uploadspeed.compareTo(
            test.uploadspeed
        ) == 0 && testserver == test.testserver && testserver_lat == test.testserver_lat && testserver_lon == test.testserver_lon && signalStrength == test.signalStrength && wifiName == test.wifiName && provider == test.provider && provider_lat == test.provider_lat && provider_lon == test.provider_lon && internalIp == test.internalIp && externalIp == test.externalIp && created == test.created && unit == test.unit
    }

    /**
     * Built only from the two speeds, which equals also compares, so equal tests share a hash; for
     * download 0.0 and upload 0.0 the result is 31 * (31 * 0 + 0) + 0 = 0.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + downloadspeed.hashCode()
        result = 31 * result + uploadspeed.hashCode()
        return result
    }

    override fun toString(): String {
        return "Test(id=$id, downloadspeed=$downloadspeed, uploadspeed=$uploadspeed, testserver=$testserver, testserver_lat=$testserver_lat, testserver_lon=$testserver_lon, provider=$provider, provider_lat=$provider_lat, provider_lon=$provider_lon, created=$created, signalStrength=$signalStrength, wifiName=$wifiName, internalIp=$internalIp, externalIp=$externalIp, pingValue=$pingValue, jitterVal=$jitterVal, unit=$unit)"
    }

}
