/*
 * Declares an empty public class with no fields or methods.
 */
package com.garvira.vpn.proxy.presentation.FaQ;

public class FaqDataItems {
}
