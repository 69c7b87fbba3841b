/*
 * Pairs a display title with the SubListModel it labels.
 */
package com.garvira.vpn.proxy.presentation.subscription.models

data class SubFragmentDataModel(
    var title: String, var subListModel: SubListModel
)
