/*
 * Declares an empty class with no fields or methods.
 */
package com.garvira.vpn.proxy.appLevel.utils.encyptDecrypt;

public class Crypto {
}
