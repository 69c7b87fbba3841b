/*
 * Holds the string keys for remote settings, a fallback default for each, and the flat result type
 * that carries the read values. Keys are private to the class, and defaults are built once per
 * instance from them. The defaults mix Boolean, Int, Long and String values, so the map is typed
 * String to Any and readers must cast. Lookups match by string, so two constants with one string
 * share a single value.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases

import android.content.Context

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

/**
 * Use case for fetching remote config values
 */
class FetchRemoteConfigUseCase
    @Inject
    constructor(
        @ApplicationContext private val context: Context,
    ) {
        // Holds one field per setting plus isSuccess, and only connectionTime and
        // currentOfferPackage may be null. The two count fields are Long, while their defaults are
        // the Int value 1.
        data class RemoteConfigResult(
            val isSuccess: Boolean,
            val connectionTime: String?,
            val currentOfferPackage: String?,
            val isLargeNative: Boolean,
            val isRandomSelectionEnabled: Boolean,
            val shouldShowDisconnectPremiumBanner: Boolean,
            val isRussianRegion: Boolean,
            val shouldShowIAPFullScreenAndDialog: Boolean,
            val isOfferDialogShow: Boolean,
            val isOfferShow: Boolean,
            val isAppUpdateShow: Boolean,
            val shouldShowPremiumBanner: Boolean,
            val shouldShowSplitTunnelingHomeInter: Boolean,
            val shouldShowSpeedTestHomeInter: Boolean,
            val shouldShowCountryListInter: Boolean,
            val shouldShowBoosterDialog: Boolean,
            val interConfigCount: Long,
            val interConfigDisconnectCount: Long,
            val isLargeNativeFromConfig: Boolean,
            val randomTime: Long,
        )

        /**
         * Remote config keys
         */
        private object RemoteConfigKeys {
            val IS_RUSSIAN_REGION = "is_russian_region"
            val OFFER_BANNER_SHOW = "is_exclusive_offer_banner_shown"
            val IS_APP_UPDATE_SHOW = "is_app_updated"
            val SHOULD_SHOW_PREMIUM_BANNER = "should_show_premium_banner"
            val SHOULD_SHOW_BOOSTER_DIALOG = "should_show_booster_dialog"
            val OFFER_DIALOG_SHOW = "is_exclusive_offer_dialog_shown"
            /**
             * This constant's string is disconnect_inter_count and IS_DISCONNECTION_INT_SHOW's is
             * connect_inter_count. Lookups go by these strings, not by the constant names.
             */
            val IS_CONNECTION_INT_SHOW = "disconnect_inter_count"
            val IS_DISCONNECTION_INT_SHOW = "connect_inter_count"
            val IS_NATIVE_LARGE = "large_native_config_key"
            /**
             * Its default is the Long 600000, which matches the Long type of the randomTime field.
             */
            val IS_CONNECTION_TIME_RANDOMIZED = "random_time"
            val SHOULD_SHOW_SPLIT_TUNNELING_HOME_INTER = "should_show_split_tunneling_home_inter"
            val SHOULD_SHOW_SPEED_TEST_HOME_INTER = "should_show_speed_test_home_inter"
            val SHOULD_SHOW_COUNTRY_LIST_INTER = "should_show_country_list_inter"
            val SHOULD_SHOW_IAP_FULL_SCREEN_AND_DIALOG = "should_show_iap_full_screen_and_dialog"
            /**
             * This has the same string as IS_NATIVE_LARGE, so defaults ends up with one entry for
             * it. mapOf keeps the later value, false, over the earlier true.
             */
            val IS_LARGE_NATIVE = "large_native_config_key"
            val SHOULD_GO_FOR_RANDOM_SELECTION = "should_go_for_random_servers"
            val SHOULD_SHOW_DISCONNECT_PREMIUM_BANNER = "should_show_disconnected_pro_banner"
            /**
             * This is the only String-valued setting, and it falls back to "yearly".
             */
            val CURRENT_OFFER_PACKAGE = "current_offer_package"
        }

        /**
         * Default values for remote config
         */
        private val defaults =
            mapOf(
                RemoteConfigKeys.IS_RUSSIAN_REGION to false,
                RemoteConfigKeys.OFFER_BANNER_SHOW to false,
                RemoteConfigKeys.IS_APP_UPDATE_SHOW to false,
                RemoteConfigKeys.SHOULD_SHOW_PREMIUM_BANNER to true,
                RemoteConfigKeys.SHOULD_SHOW_BOOSTER_DIALOG to true,
                RemoteConfigKeys.OFFER_DIALOG_SHOW to true,
                RemoteConfigKeys.IS_CONNECTION_INT_SHOW to 1,
                RemoteConfigKeys.IS_DISCONNECTION_INT_SHOW to 1,
                RemoteConfigKeys.IS_NATIVE_LARGE to true,
                RemoteConfigKeys.IS_CONNECTION_TIME_RANDOMIZED to 600000L,
                RemoteConfigKeys.SHOULD_SHOW_SPLIT_TUNNELING_HOME_INTER to true,
                RemoteConfigKeys.SHOULD_SHOW_SPEED_TEST_HOME_INTER to true,
                RemoteConfigKeys.SHOULD_SHOW_COUNTRY_LIST_INTER to true,
                RemoteConfigKeys.SHOULD_SHOW_IAP_FULL_SCREEN_AND_DIALOG to false,
                RemoteConfigKeys.SHOULD_GO_FOR_RANDOM_SELECTION to true,
                RemoteConfigKeys.SHOULD_SHOW_DISCONNECT_PREMIUM_BANNER to true,
                RemoteConfigKeys.IS_LARGE_NATIVE to false,
                RemoteConfigKeys.CURRENT_OFFER_PACKAGE to "yearly",
            )
    }
