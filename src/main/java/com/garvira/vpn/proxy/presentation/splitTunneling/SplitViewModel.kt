/*
 * Builds the split-tunneling app list: every launchable app, other than this one, that requests
 * the INTERNET permission and has an icon. The init block scans installed packages on the IO
 * dispatcher, then publishes the sorted result to LiveData from viewModelScope.
 */
package com.garvira.vpn.proxy.presentation.splitTunneling

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import com.garvira.vpn.proxy.presentation.splitTunneling.models.AppList

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class SplitViewModel @Inject constructor(private val app: Application) : ViewModel() {


    private val _installedApps = MutableLiveData<List<AppList>>()
    /**
     * This is the same MutableLiveData instance as _installedApps, and it holds no value until the
     * init scan finishes.
     */
    val installedAppsView = _installedApps

    init {
        viewModelScope.launch {
            val list = withContext(Dispatchers.IO) {
                getInstalledApps()
            }

            _installedApps.value = list
        }
    }

    private suspend fun getInstalledApps(): List<AppList> {
        val packageManager = app.packageManager
        val appList = mutableListOf<AppList>()

        // GET_PERMISSIONS makes requestedPermissions available, and packages without a launch
        // intent are skipped.
        packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS).forEach { packageInfo ->
            if (packageInfo.packageName != app.packageName && packageManager.getLaunchIntentForPackage(packageInfo.packageName) != null) {
                val permissions = packageInfo.requestedPermissions
                if (permissions != null && permissions.contains(Manifest.permission.INTERNET)) {
                    // A null applicationInfo yields the label "null" here, but that entry is then
                    // dropped because its icon is also null.
                    val packageName = packageInfo.applicationInfo?.loadLabel(packageManager).toString()
                    val icon = packageInfo.applicationInfo?.loadIcon(packageManager)
                    if (icon != null) {
                        appList.add(
                            element = AppList(
                                name = packageName,
                                icon = icon,
                                packages = packageInfo.packageName
                            )
                        )
                    }
                }
            }
        }
        // The sort ignores case using the default locale; empty and single-item lists skip it.
        if (appList.size > 1) {
            appList.sortBy { it.name.lowercase(Locale.getDefault()) }
        }
        return appList
    }
}
