package com.garvira.vpn.proxy.presentation.countryList.models

import com.garvira.vpn.proxy.domain.models.ServerModel

/**
 * A server row of a pager page: the domain ServerModel, which the pages' lists hold.
 */
typealias VpnServerModel = ServerModel
