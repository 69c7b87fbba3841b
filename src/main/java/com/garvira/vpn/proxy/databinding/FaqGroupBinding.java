package com.garvira.vpn.proxy.databinding;

import androidx.viewbinding.ViewBinding;

public final class FaqGroupBinding implements ViewBinding {
}
