/*
 * Declares an empty repository contract that several country-list use case factories receive
 * through providers.
 */
package com.garvira.vpn.proxy.presentation.countryList.domain.repository;

public interface CountryListRepository {

}
