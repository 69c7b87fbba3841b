/*
 * Stand-in for Google's User Messaging Platform (com.google.android.ump is not served here), a consent
 * service that is not rebuilt: it calls no network. The parameters change nothing in the stand-in.
 */
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
