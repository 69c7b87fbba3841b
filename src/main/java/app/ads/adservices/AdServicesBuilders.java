/*
 * Static helpers for the platform AdServices builders. Two methods return a fresh CustomAudience
 * or DeletionRequest builder. Each DeletionRequest helper takes a builder, sets one field and
 * returns what the setter returns, so the helpers can be chained after newDeletionRequestBuilder.
 * The load methods build a request or config builder and drop it, returning nothing, and the three
 * empty methods have no effect.
 */
package app.ads.adservices;

import android.adservices.adselection.AdSelectionConfig;
import android.adservices.customaudience.CustomAudience;
import android.adservices.customaudience.JoinCustomAudienceRequest;
import android.adservices.customaudience.LeaveCustomAudienceRequest;
import android.adservices.measurement.DeletionRequest;

/**
 * Static helpers around AdServices builder types.
 */
public abstract class AdServicesBuilders {

    public static CustomAudience.Builder newCustomAudienceBuilder() {
        return new CustomAudience.Builder();
    }

    public static void loadJoinCustomAudience() {
        new JoinCustomAudienceRequest.Builder();
    }

    public static void loadLeaveCustomAudience() {
        new LeaveCustomAudienceRequest.Builder();
    }

    public static void loadAdSelectionConfig() {
        new AdSelectionConfig.Builder();
    }

    public static DeletionRequest.Builder newDeletionRequestBuilder() {
        return new DeletionRequest.Builder();
    }

    public static DeletionRequest.Builder withDeletionModeAll(
        DeletionRequest.Builder builder
    ) {
        // Sets the deletion mode to the DELETION_MODE_ALL constant. The caller must pass a
        // non-null builder.
        return builder.setDeletionMode(DeletionRequest.DELETION_MODE_ALL);
    }

    public static DeletionRequest.Builder withMatchBehavior(
        DeletionRequest.Builder builder
    ) {
        return builder.setMatchBehavior(DeletionRequest.MATCH_BEHAVIOR_DELETE);
    }

    public static DeletionRequest.Builder withStart(
        DeletionRequest.Builder builder
    ) {
        // Passes null as the start instead of a value from the caller. withEnd, clearOriginUris
        // and withDomainUris do the same for their own fields.
        return builder.setStart(null);
    }

    public static DeletionRequest.Builder withEnd(
        DeletionRequest.Builder builder
    ) {
        return builder.setEnd(null);
    }

    public static DeletionRequest.Builder clearOriginUris(
        DeletionRequest.Builder builder
    ) {
        return builder.setOriginUris(null);
    }

    public static DeletionRequest.Builder withDomainUris(
        DeletionRequest.Builder builder
    ) {
        return builder.setDomainUris(null);
    }

    // Intentionally empty.
    public static void doNothing() {}

    // Intentionally empty.
    public static void doNothingElse() {}

    // Intentionally empty.
    public static void doNothingMore() {}
}
