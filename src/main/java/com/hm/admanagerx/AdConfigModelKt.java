/*
 * Declares an empty final class with no fields or methods.
 */
package com.hm.admanagerx;

public final class AdConfigModelKt {
}
