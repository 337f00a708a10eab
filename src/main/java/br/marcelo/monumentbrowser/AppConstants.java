/*
 * Collects shared string constants: file extensions, map keys, HTTP header names, URL schemes and
 * host wildcard patterns, plus one method that pairs blocked-host patterns with labels. The fields
 * are public static but not final, so any class can reassign them at run time and every later
 * reader sees the change. getBlockedHostRules builds a new list on each call, so a caller can
 * change the list it gets without affecting other callers.
 */
package br.marcelo.monumentbrowser;

import java.util.ArrayList;

public final class AppConstants {

    public static String PNG_EXT = ".png";
    public static String GIF_EXT = ".gif";
    public static String BMP_EXT = ".bmp";

    public static String M3U8_EXT = ".m3u8";
    public static String MP4_EXT = ".mp4";
    public static String WEBM_EXT = ".webm";
    public static String VP9_EXT = ".vp9";
    public static String AVI_EXT = ".avi";
    public static String MKV_EXT = ".mkv";
    public static String TS_EXT = ".ts";
    public static String M2TS_EXT = ".m2ts";
    public static String MTS_EXT = ".mts";
    public static String MP3_EXT = ".mp3";
    public static String APK_EXT = ".apk";

    public static String KEY_URL = "URL";
    public static String KEY_ICON = "ICON";
    public static String KEY_TITLE = "TITLE";

    public static String UTF8_CHARSET = "UTF-8";

    public static String HEADER_COOKIE = "Cookie";
    public static String HEADER_RANGE = "Range";
    public static String HEADER_USER_AGENT = "User-Agent";

    public static String QUERY_SEPARATOR = "?";
    public static String MARKER = "xirps";
    public static String FLUXO_EXT = ".fluxo";
    // Start of the backup file names (see BackupWorkerRunnable).
    public static String BACKUP_PREFIX = "Backup-";
    public static String MOBILE_YOUTUBE_HOST = "m.youtube.";
    public static String FONT_FAMILY_LIGHT = "sans-serif-light";
    public static String FACEBOOK_PATTERN = "*.facebook.com";
    /**
     * These patterns are private, so other code reaches them only through getBlockedHostRules.
     */
    private static String BING_PATTERN = "*.bing.com";
    private static String GOOGLE_PATTERN = "*.google.com";

    /**
     * History files use this as their line and record terminator: PageHistoryWriter ends each
     * record with two of them, and RecordParser splits each record on it into fields.
     */
    public static String LINE_SEPARATOR = "\n";

    private static String REDDIT_PATTERN = "*.reddit.com";
    private static String TWITTER_PATTERN = "*.twitter.com";
    private static String FBCDN_PATTERN = "*.fbcdn.net";
    private static String INSTAGRAM_PATTERN = "*.instagram.com";
    private static String AMP_PATTERN = "*.ampproject.org";

    public static String CHARSET_PARAM = "charset=";

    public static String HEADER_REFERER = "Referer";
    public static String METHOD_GET = "GET";
    public static String SCHEME_HTTP = "http";
    public static String HTTPS_PREFIX = "https://";
    public static String MB_URI_SCHEME = "mb-uri";
    public static String SCHEME_MAGNET = "magnet";
    public static String SCHEME_BLOB = "blob:";
    public static String SCHEME_JAVASCRIPT = "javascript:";
    public static String SCHEME_FILE = "file:";
    public static String SCHEME_ABOUT = "about:";
    public static String SCHEME_CHROME = "chrome:";

    public static String SCHEME_TAB = "tab:";

    /**
     * Returns a new list of eight two-element arrays, label first and wildcard pattern second, in
     * the fixed order written below. The return type is a raw ArrayList, so callers must cast each
     * element to String[].
     */
    public static ArrayList getBlockedHostRules() {
        ArrayList<String[]> list = new ArrayList<>();

        // substring(2) strips the leading "*.", so the label is the bare domain; for a pattern
        // "*.example.com" the label is "example.com".
        list.add(new String[] {FACEBOOK_PATTERN.substring(2), FACEBOOK_PATTERN});
        // This label is written out rather than derived from the pattern, so changing
        // FBCDN_PATTERN does not update it.
        list.add(new String[] {"facebook fbcdn.net", FBCDN_PATTERN});
        list.add(new String[] {INSTAGRAM_PATTERN.substring(2), INSTAGRAM_PATTERN});

        list.add(new String[] {BING_PATTERN.substring(2), BING_PATTERN});
        list.add(new String[] {GOOGLE_PATTERN.substring(2), GOOGLE_PATTERN});
        list.add(new String[] {REDDIT_PATTERN.substring(2), REDDIT_PATTERN});
        list.add(new String[] {TWITTER_PATTERN.substring(2), TWITTER_PATTERN});

        list.add(new String[] {AMP_PATTERN.substring(2), AMP_PATTERN});

        return list;
    }

    // Stylesheets
    public static String CSS_EXT = ".css";

    // Javascript files
    public static String JS_EXT = ".js";

    // JSON files
    public static String JSON_EXT = ".json";

    public static String PHP_EXT = ".php";
    public static String WEBP_EXT = ".webp";
    public static String TTF_EXT = ".ttf";
    public static String ICO_EXT = ".ico";
    public static String SVG_EXT = ".svg";
    public static String BIN_EXT = ".bin";

    public static String JPG_EXT = ".jpg";
    public static String JPEG_EXT = ".jpeg";
}
