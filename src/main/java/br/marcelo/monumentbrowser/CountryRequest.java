package br.marcelo.monumentbrowser;

import java.util.Locale;

/**
 * Made right before each ConfigUrlBuilder: takes the device's current country, which the
 * addresses of the lists server are asked for (the "c" parameter, as in fetchRemoteConfig).
 */
final class CountryRequest {
    static String country = "";

    CountryRequest() {
        // Each new instance overwrites the shared value. A locale without a region gives an empty
        // one.
        country = Locale.getDefault().getCountry();
    }
}
