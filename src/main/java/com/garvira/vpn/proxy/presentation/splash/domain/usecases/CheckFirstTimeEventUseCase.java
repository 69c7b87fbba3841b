/*
 * Injectable use case with only a no-argument constructor, plus a nested result type that has no
 * fields.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases;

import javax.inject.Inject;

/**
 * Check first time event use case for splash screen
 */
public final class CheckFirstTimeEventUseCase {
    
    @Inject
    public CheckFirstTimeEventUseCase() {
    }
    
    /**
     * Data class for first time event check result
     */
    public static final class FirstTimeEventResult {
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof FirstTimeEventResult)) return false;
            // With no fields to compare, any two FirstTimeEventResult instances are equal.
            return true;
        }
        
        @Override
        public int hashCode() {
            // Constant hash, matching the all-equal rule: Boolean.hashCode(false) is 1237, so 31 *
            // 1237 + 1237 gives 39584 for every instance.
            int result = Boolean.hashCode(false);
            result = 31 * result + Boolean.hashCode(false);
            return result;
        }
        
        @Override
        public String toString() {
            return "FirstTimeEventResult(isFirstTime=" + false + ", isApprovalShown=" + false + ")";
        }
    }
}
