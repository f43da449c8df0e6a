// Stand-in for Firebase's FirebaseOptions, which no registry serves: what an app is set up with.
package com.google.firebase;

public class FirebaseOptions {
    private final String databaseUrl;
    private final String applicationId;

    private FirebaseOptions(String databaseUrl, String applicationId) {
        this.databaseUrl = databaseUrl;
        this.applicationId = applicationId;
    }

    public static class Builder {
        private String databaseUrl;
        private String applicationId;

        public Builder setDatabaseUrl(String databaseUrl) {
            this.databaseUrl = databaseUrl;
            return this;
        }

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public FirebaseOptions build() {
            return new FirebaseOptions(databaseUrl, applicationId);
        }
    }
}
