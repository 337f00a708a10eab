package br.marcelo.monumentbrowser;

/**
 * The ad ids the remote config sends (ConfigResponseHandler); unset until a reply carries them.
 */
final class AdConfig {
    /**
     * These are static, so the last reply's values hold for the whole process. Each is null until
     * a reply sets it.
     */
    static String appId;
    static String bannerUnitId;
    static String interstitialUnitId;

    private AdConfig() {
    }
}
