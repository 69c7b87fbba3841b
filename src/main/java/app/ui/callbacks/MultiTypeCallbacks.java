/*
 * Lets one object serve as any of many library callback interfaces, from Yandex Div, Firebase,
 * Material, datatransport, Unity, Vungle and osmdroid. The kind passed to the constructor picks a
 * branch in the methods that switch on it. Each of those switches ends in a default, so a kind
 * that a method does not name takes its default branch. Methods without a switch behave the same
 * for every kind.
 */
package app.ui.callbacks;

/**
 * One class implementing many single-method callbacks; {@code kind} selects the
 * behaviour where a callback has more than one.
 */
public final class MultiTypeCallbacks implements
    com.yandex.div.json.TemplateParsingEnvironment.TemplateFactory, androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition
    , com.google.android.datatransport.TransportScheduleCallback, com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator, com.google.android.material.textfield.TextInputLayout.LengthCounter
    , com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor, com.google.android.datatransport.Transformer, com.google.firebase.database.collection.ImmutableSortedMap.Builder.KeyTranslator, com.google.android.gms.tasks.Continuation
    , com.google.android.gms.tasks.SuccessContinuation, org.osmdroid.views.overlay.Marker.OnMarkerClickListener, com.unity3d.services.ads.token.INativeTokenGeneratorListener, com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker
    , com.vungle.ads.internal.util.FileUtility.ObjectInputStreamProvider, com.yandex.div.core.Div2ImageStubProvider, com.yandex.div.core.DivPreloader.Callback, com.yandex.div.core.DivTooltipRestrictor
    , com.yandex.div.core.DivViewConfig, com.yandex.div.core.downloader.DivDownloader, com.yandex.div.internal.widget.tabs.HeightCalculatorFactory {

/**
 * The switches below name kinds 1, 5, 6, 7, 9, 11, 14, 15, 18 and 28. For example, kind 9 reaches
 * the crash report path in apply but the default branch in extract.
 */
public final int kind;

public MultiTypeCallbacks(final int kind) {
  this.kind = kind;
}

@Override
public com.yandex.div.internal.widget.tabs.ViewPagerFixedSizeLayout.HeightCalculator a(android.view.ViewGroup group, com.yandex.div.internal.widget.tabs.b first, com.yandex.div.internal.widget.tabs.b second) {
  // Kind 28 sizes tabs with the dynamic card height calculator. Every other kind uses the max card
  // height calculator.
  switch (kind) {
   case 28:
    return new com.yandex.div.internal.widget.tabs.DynamicCardHeightCalculator(group, first, second);
   default:
    return new com.yandex.div.internal.widget.tabs.MaxCardHeightCalculator(group, first, second);
  }
}

@Override
public Object apply(Object value) {
  // Kind 9 sends a crash report through the Crashlytics sender. Other kinds cast the value to a
  // messaging event extension and serialise it, so a value of any other type throws
  // ClassCastException.
  switch (kind) {
   case 9:
    return com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender.a((com.google.firebase.crashlytics.internal.model.CrashlyticsReport) value);
   default:
    return ((com.google.firebase.messaging.reporting.MessagingClientEventExtension) value).toByteArray();
  }
}

@Override
public com.google.android.material.shape.CornerSize b(com.google.android.material.shape.CornerSize size) {
  int staticValue = com.google.android.material.carousel.MaskableFrameLayout.e;
  // Only absolute corner sizes are wrapped, in a clamped size built from their field a. Any other
  // size is returned as it is.
  return (size instanceof com.google.android.material.shape.AbsoluteCornerSize) ? new com.google.android.material.shape.ClampedCornerSize(((com.google.android.material.shape.AbsoluteCornerSize) size).a) : size;
}

@Override
public int c(android.text.Editable editable) {
  int[][] states = com.google.android.material.textfield.TextInputLayout.D0;
  // A null editable counts as length 0 instead of throwing.
  return (editable != null ? editable.length() : 0);
}

@Override
public android.graphics.drawable.ColorDrawable d(int color) {
  return new android.graphics.drawable.ColorDrawable(color);
}

@Override
public void e(boolean loaded) {
}

@Override
public String extract(Object context) {
  // Kinds 5, 6 and 7 map to registrar extractors c, b and d; any other kind uses a. The argument
  // must be a Context.
  switch (kind) {
   case 5:
    return com.google.firebase.FirebaseCommonRegistrar.c((android.content.Context) context);
   case 6:
    return com.google.firebase.FirebaseCommonRegistrar.b((android.content.Context) context);
   case 7:
    return com.google.firebase.FirebaseCommonRegistrar.d((android.content.Context) context);
   default:
    return com.google.firebase.FirebaseCommonRegistrar.a((android.content.Context) context);
  }
}

@Override
public void f(Exception error) {
}

@Override
public void g(org.osmdroid.views.overlay.Marker marker) {
  switch (kind) {
   case 18:
    {
     int stability = com.garvira.vpn.proxy.presentation.userCurrentLocation.CurrentLocationActivity.STABILITY;
     marker.s();
     return;
    }
   default:
    {
     int stability = com.garvira.vpn.proxy.presentation.userCurrentLocation.CurrentLocationActivity.STABILITY;
     marker.s();
     return;
    }
  }
}

@Override
public com.yandex.div.core.images.LoadReference h() {
  // This method always throws, whatever the kind.
  throw new java.lang.AssertionError("To load patch you must provide implementation of DivDownloader to your DivConfiguration. ");
}

@Override
public boolean i() {
  // Kind 1 always answers false. Other kinds report whether the splash screen was skipped.
  switch (kind) {
   case 1:
    return false;
   default:
    return com.garvira.vpn.proxy.presentation.splash.SplashActivity.isSplashSkipped();
  }
}

@Override
public void invokeCallback(com.unity3d.services.core.webview.bridge.Invocation invocation) {
  com.unity3d.services.core.webview.bridge.SharedInstances.a(invocation);
}

public com.yandex.div2.DivTemplate j(com.yandex.div.internal.parser.ParsingEnvironmentImpl environment, org.json.JSONObject json) {
  return ((com.yandex.div2.DivJsonParser.TemplateParserImpl) com.yandex.div.serialization.BuiltInParserKt.b.B9.getValue()).a(environment, json);
}

@Override
public void onReady(String token) {
  com.unity3d.services.ads.token.InMemoryTokenStorage.a(token);
}

@Override
public java.io.ObjectInputStream provideObjectInputStream(java.io.InputStream stream) throws java.io.IOException {
  return com.vungle.ads.internal.util.FileUtility.a(stream);
}

@Override
public com.google.android.gms.tasks.Task then(Object value) {
  // Kinds 14 and 15 use remote-config steps c and e. Any other kind uses f, which, like e, expects
  // a fetch response.
  switch (kind) {
   case 14:
    return com.google.firebase.remoteconfig.FirebaseRemoteConfig.c((com.google.firebase.remoteconfig.internal.ConfigContainer) value);
   case 15:
    return com.google.firebase.remoteconfig.FirebaseRemoteConfig.e((com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse) value);
   default:
    return com.google.firebase.remoteconfig.FirebaseRemoteConfig.f((com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse) value);
  }
}

@Override
public Object translate(Object key) {
  return com.google.firebase.database.collection.ImmutableSortedMap.Builder.a(key);
}

@Override
public Object then(com.google.android.gms.tasks.Task task) {
  // Kind 11 continues with processor step d; every other kind uses c.
  switch (kind) {
   case 11:
    return com.google.firebase.messaging.FcmBroadcastProcessor.d(task);
   default:
    return com.google.firebase.messaging.FcmBroadcastProcessor.c(task);
  }
}

}
