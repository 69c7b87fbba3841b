/*
 * Suspending wrapper that returns setFirstTimeVisibility's binding unchanged, possibly null.
 */
package com.garvira.vpn.proxy.presentation.splash

import com.garvira.vpn.proxy.databinding.ActivitySplashBinding

internal suspend fun SplashActivity.firstTimeVisibilityBlock(): ActivitySplashBinding? = setFirstTimeVisibility()
