/*
 * Declares an internal class with no constructor parameters, members or behaviour.
 */
package com.hm.admanagerx.yandax

internal class YandexAppOpenAd
