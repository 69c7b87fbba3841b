package com.garvira.vpn.proxy.presentation.userCurrentLocation

import androidx.appcompat.app.AppCompatActivity

class CurrentLocationActivity : AppCompatActivity() {
}
