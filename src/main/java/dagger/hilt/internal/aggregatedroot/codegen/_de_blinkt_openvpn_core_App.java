package dagger.hilt.internal.aggregatedroot.codegen;

import dagger.hilt.android.HiltAndroidApp;
import dagger.hilt.internal.aggregatedroot.AggregatedRoot;
import javax.annotation.processing.Generated;

/**
 * This class should only be referenced by generated code! This class aggregates information across multiple compilations.
 */
@AggregatedRoot(
    root = "de.blinkt.openvpn.core.App",
    rootPackage = "de.blinkt.openvpn.core",
    originatingRoot = "de.blinkt.openvpn.core.App",
    originatingRootPackage = "de.blinkt.openvpn.core",
    rootAnnotation = HiltAndroidApp.class,
    rootSimpleNames = "App",
    originatingRootSimpleNames = "App"
)
@Generated("dagger.hilt.processor.internal.root.AggregatedRootGenerator")
public class _de_blinkt_openvpn_core_App {
}
