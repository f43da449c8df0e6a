// Stand-in for Firebase's FirebaseOptions, which no registry serves: the in-memory database needs neither the
// database URL nor the app id, so the options keep nothing.
package com.google.firebase;

public class FirebaseOptions {

    public static class Builder {
        public Builder setDatabaseUrl(String databaseUrl) {
            return this;
        }

        public Builder setApplicationId(String applicationId) {
            return this;
        }

        /**
         * Unlike Firebase's builder, build does not fail when no application id was set.
         */
        public FirebaseOptions build() {
            return new FirebaseOptions();
        }
    }
}
