/*
 * Dispatches on a type code and reinterprets the three untyped constructor values for each branch.
 * Types 0 to 2 read them as an optional callback, an AdConfig and a holder whose element is a
 * native ad loader. These branches run the callback and, when the config asks, have that same
 * loader load again with the values it already holds. Any other type reads them as a suggestion
 * view holder, its adapter and the item, and checks the row's input before reporting a click.
 */
package com.hm.admanagerx

import com.hm.admanagerx.yandax.YandexNativeAdX
import com.garvira.vpn.proxy.presentation.dialog.serversSuggestions.adapters.ServerSuggestionAdapter
import com.garvira.vpn.proxy.presentation.dialog.serversSuggestions.adapters.viewHolders.ServersSuggestionViewHolder
import com.garvira.vpn.proxy.presentation.dialog.serversSuggestions.models.ServersSuggestionModel
import kotlin.jvm.internal.Ref

/**
 * Callback whose behaviour depends on [type].
 *
 * Types 0 to 2 invoke the given callback and load the native ad again
 * (0: Yandex, 1 and 2: AdMob) when the ad config asks for it; any other type
 * handles the main button click of a server suggestion item.
 */
class MultiCallbackHandler(
    private val callback: Any?,
    private val config: Any?,
    private val holder: Any?,
    private val type: Int
) : Function1<Any, Unit> {


    /**
     * The argument is never read. A constructor value of the wrong class for the chosen type
     * throws ClassCastException at the matching cast.
     */
    override fun invoke(impressionData: Any) {
        when (type) {
            0 -> {
                val callback = callback as (() -> Unit)?
                val config = config as AdConfig
                val holder = holder as Ref.ObjectRef<*>

                callback?.invoke()
                // The callback has already run, so any reload happens after the caller is
                // notified. With isAdLoadAgain false, the loader is left untouched.
                if (config.isAdLoadAgain) {
                    (holder.element as YandexNativeAdX).apply {
                        // Inside apply, every argument except the final true is read from the
                        // loader itself, so the reload reuses whatever ids, sizes and extras it
                        // currently holds.
                        loadAd(
                            mAdConfigManager,
                            adId,
                            adFormat,
                            width,
                            height,
                            extra,
                            true
                        )
                    }
                }
            }

            1 -> {
                val callback = callback as (() -> Unit)?
                val config = config as AdConfig
                val holder = holder as Ref.ObjectRef<*>

                callback?.invoke()
                if (config.isAdLoadAgain) {
                    (holder.element as NativeAdLoaderX).apply {
                        // Same as the branch-0 reload apart from the extra placement argument.
                        // Branch 2 below is identical to this one.
                        loadAd(
                            mAdConfigManager,
                            adId,
                            adFormat,
                            width,
                            height,
                            placement,
                            extra,
                            true
                        )
                    }
                }
            }

            2 -> {
                val callback = callback as (() -> Unit)?
                val config = config as AdConfig
                val holder = holder as Ref.ObjectRef<*>

                callback?.invoke()
                if (config.isAdLoadAgain) {
                    (holder.element as NativeAdLoaderX).apply {
                        loadAd(
                            mAdConfigManager,
                            adId,
                            adFormat,
                            width,
                            height,
                            placement,
                            extra,
                            true
                        )
                    }
                }
            }

            else -> {
                val callback = callback as ServersSuggestionViewHolder
                val adapter = config as ServerSuggestionAdapter
                val item = holder as ServersSuggestionModel

                // The text is read from this row's binding, but the adapter callback receives the
                // item's name, not the typed text.
                val text: CharSequence = callback.binding.input.text
                // Trimming makes whitespace-only input count as empty. For example, three spaces
                // trim to an empty string and trigger the required-field error instead of a click.
                if (text.trim().isNotEmpty()) {
                    adapter.callback.onMainButtonClicked(item.name)
                } else {
                    // Sets the message on the input field itself, and no click is reported.
                    callback.binding.input.error =
                        callback.itemView.context.getString(R.string.field_required)
                }
            }
        }
    }
}
