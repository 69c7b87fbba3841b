package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;
import javax.annotation.processing.Generated;

/**
 * This class should only be referenced by generated code! This class aggregates information across multiple compilations.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.garvira.vpn.proxy.presentation.dialog.serversSuggestions.ServerSuggestionDialogFragment_GeneratedInjector"
)
@Generated("dagger.hilt.processor.internal.aggregateddeps.AggregatedDepsGenerator")
public class _com_garvira_vpn_proxy_presentation_dialog_serversSuggestions_ServerSuggestionDialogFragment_GeneratedInjector {
}
