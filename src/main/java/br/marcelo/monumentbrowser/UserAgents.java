package br.marcelo.monumentbrowser;

import java.util.HashMap;
import java.util.Map;

/**
 * User-agent strings offered in the settings, the ones in use, and the default request headers.
 */
public final class UserAgents {

    /**
     * Mobile Chrome on Android. From API 24 HostActions.initBrowserState replaces it with the
     * device's own WebView agent.
     */
    public static String defaultUserAgent = "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/124.0.0.0 Mobile Safari/537.36";

    /**
     * The agent the tabs use, set at start and by HostActions.setUserAgent; null leaves the
     * WebView's own.
     */
    public static String userAgent;

    // Chrome on Windows, used for desktop mode and for the "PC" choice.
    public static String desktop = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/124.0.0.0 Safari/537.36";
    /**
     * Each string is sent verbatim, and sites match on these tokens, so edit them only as whole
     * agents.
     */
    public static String firefoxUserAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:125.0) Gecko/20100101 Firefox/125.0";
    public static String firefoxMobileUserAgent = "Mozilla/5.0 (Android 14; Mobile; rv:125.0) Gecko/125.0 Firefox/125.0";
    public static String edgeUserAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/124.0.0.0 Safari/537.36 Edg/124.0.2478.80";
    public static String iosUserAgent = "Mozilla/5.0 (iPhone; CPU iPhone OS 17_4 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/17.4 Mobile/15E148 Safari/604.1";
    public static String windowsPhoneUserAgent = "Mozilla/5.0 (Windows Phone 10.0; Android 6.0.1; Microsoft; Lumia 950) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/52.0.2743.116 Mobile Safari/537.36 Edge/15.15063";
    // A plain GSM feature phone.
    public static String gsmUserAgent = "Nokia6300/2.0 (05.00) Profile/MIDP-2.0 Configuration/CLDC-1.1";

    /**
     * Sent with the app's own downloads. "identity" keeps the body uncompressed, so lengths and
     * byte ranges refer to the file itself.
     */
    public static Map defaultHeaders = new HashMap();

    static {
        // The agent is copied in at class init, so a later replacement of defaultUserAgent does
        // not reach this map.
        defaultHeaders.put(AppConstants.HEADER_USER_AGENT, defaultUserAgent);
        defaultHeaders.put("Accept", "*/*");
        defaultHeaders.put("Accept-Encoding", "identity");
    }
}
