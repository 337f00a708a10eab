package br.marcelo.monumentbrowser;

/**
 * Intent extra keys and actions; the values must match whatever reads them.
 */
public final class IntentExtras {

    public static String EXTRA_URL = "url";
    public static String EXTRA_DOMAIN = "domain";
    public static String EXTRA_TITLE = "title";
    public static String EXTRA_TOKEN = "token";
    public static String EXTRA_CALL_ID = "callid";

    public static String ACTION_RESUME = "resume";
    public static String ACTION_PAUSE = "pause";

    public static String EXTRA_AUTORENAME = "autorename";
    public static String EXTRA_DOWNLOAD_FOLDER = "dlfolder";
    public static String EXTRA_DOWNLOAD_FILE = "dlfile";

    /**
     * The leading and trailing slashes suggest a path fragment that gets joined to a base
     * directory.
     */
    public static String DOWNLOAD_FOLDER_PATH = "/Monument Browser/";
}
