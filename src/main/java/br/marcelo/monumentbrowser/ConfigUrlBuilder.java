package br.marcelo.monumentbrowser;

import java.io.File;

/**
 * Addresses of the lists server: the remote config, the version text and the zip of the block
 * lists. The server's base address is one setting, the text of the file CONFIG_BASE_Prefs under
 * the app dir (for example "http://127.0.0.1:8080/"). It is unset by default: then every address
 * is null, so the fetches made with them fail at once and nothing is downloaded.
 */
final class ConfigUrlBuilder {
    private String base;

    ConfigUrlBuilder() {
        File f = getBaseFile();
        if (f.exists()) {
            // Trimmed so a trailing newline in the file does not end up inside every address.
            String value = FileUtils.readText(f).trim();
            if (value.length() > 0) {
                // The names below are appended as paths of the base.
                this.base = value.endsWith("/") ? value : value + "/";
            }
        }
    }

    static File getBaseFile() {
        return new File(FileUtils.appDir, "CONFIG_BASE_Prefs");
    }

    // The caller adds the country itself.
    String build() {
        return base == null ? null : base + "config";
    }

    String getVersionUrl() {
        // The country is read when this is called, from the latest CountryRequest, not when this
        // builder was made.
        return base == null ? null : base + "VERSION?c=" + CountryRequest.country;
    }

    String getArchiveUrl() {
        return base == null ? null : base + "lists.zip?c=" + CountryRequest.country;
    }

    String getUserAgent() {
        return UserAgents.defaultUserAgent;
    }
}
