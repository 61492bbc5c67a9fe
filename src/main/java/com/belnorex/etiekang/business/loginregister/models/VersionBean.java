/*
 * Wraps a nested Version whose single version string is read through getVersion. Both levels are
 * Serializable.
 */
package com.belnorex.etiekang.business.loginregister.models;

import java.io.Serializable;

public class VersionBean implements Serializable {

    public Version version;

    public static class Version implements Serializable {
        private String version;

        public String getVersion() {
            return version;
        }

    }
}
