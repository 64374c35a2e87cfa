// Stand-in for Realm's RealmConfiguration (io.realm, realm-android): names the database file.
package io.realm;

import java.io.File;

public class RealmConfiguration {
    final String path;

    private RealmConfiguration(String path) {
        this.path = path;
    }

    public static class Builder {
        private final File directory = Realm.filesDir;
        private String fileName = "default.realm";

        public Builder name(String filename) {
            fileName = filename;
            return this;
        }

        /**
         * Taken for the call's sake only: the in-memory store is not encrypted.
         */
        public Builder encryptionKey(byte[] key) {
            // Any length passes here; Realm requires 64 bytes.
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(directory, fileName).getPath());
        }
    }
}
