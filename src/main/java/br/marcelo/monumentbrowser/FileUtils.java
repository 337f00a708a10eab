package br.marcelo.monumentbrowser;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The app's folders and the file, asset and HTTP helpers shared by the whole app.
 */
public final class FileUtils {

    /**
     * The app's files dir; every other folder lives under it (or under the cache dir in private
     * mode). Set by init.
     */
    public static File appDir;

    /**
     * Pinned pages (the speed dial): one folder per tile, copied from the shortcut assets or added
     * from a page. Set by init.
     */
    public static File shortcutsDir;

    // Set by HostActions: initBrowserState/restoreBrowserState (tabs, history, saved data, which
    // move to the cache dir in private mode), initDomainAndSettings and initAdblockLists.
    public static File recentTabsDir;
    public static File historyDir;
    public static File savedDataDir;
    public static File domainIconDir;
    public static File savedPagesDir;
    public static File bookmarksDir;
    public static File adblockListDir;

    /**
     * Must run before anything reads the folders, i.e. first thing when the activity is created.
     */
    public static void init(Context context) {
        appDir = context.getFilesDir();
        shortcutsDir = new File(appDir, "PinnedPagesOffline");
        // The folder is created only once; an existing folder and its tiles are left as they are.
        if (!shortcutsDir.exists()) {
            shortcutsDir.mkdirs();
        }
    }

    // Copies until the end of the input; neither stream is closed here.
    private static void pipe(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        // read blocks until at least one byte arrives and returns -1 only at the end, so > 0 stops
        // only at the end.
        while ((count = in.read(buffer)) > 0) {
            out.write(buffer, 0, count);
        }
        // Flushed so everything written reaches the target before the caller closes or reads it.
        out.flush();
    }

    // The stream to its end as UTF-8 text; the stream is closed.
    private static String readStream(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            pipe(in, bytes);
            return bytes.toString(AppConstants.UTF8_CHARSET);
        } finally {
            in.close();
        }
    }

    /**
     * The whole file as UTF-8 text. A missing or unreadable file throws (unchecked), so callers
     * can fall back in their catch.
     */
    public static String readText(File file) {
        try {
            return readStream(new FileInputStream(file));
        } catch (IOException e) {
            // Wrapped as unchecked so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    /**
     * The path is relative to the assets folder; a missing asset throws unchecked, as in readText.
     */
    public static String readAsset(Context context, String path) {
        try {
            return readStream(context.getAssets().open(path));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static void writeText(File file, String text) {
        writeText(file, text, false);
    }

    /**
     * Writes the text as UTF-8; with append the text goes after the current content, otherwise
     * it replaces it.
     */
    public static void writeText(File file, String text, boolean append) {
        try {
            // Without append, opening the file truncates it; a missing file is created, but its
            // folders are not.
            FileOutputStream out = new FileOutputStream(file, append);
            try {
                out.write(text.getBytes(AppConstants.UTF8_CHARSET));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Replaces target's content with source's; target's folders must already exist (see
     * ensureDirectory).
     */
    public static void copyFile(File source, File target) {
        copyBytes(source, target, false);
    }

    /**
     * Adds source's bytes at the end of target, e.g. to join downloaded segments into one file.
     */
    public static void appendTo(File source, File target) {
        copyBytes(source, target, true);
    }

    private static void copyBytes(File source, File target, boolean append) {
        try {
            // writeStream closes the input even if target cannot be opened.
            writeStream(new FileInputStream(source), target, append);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteRecursive(File file) {
        // listFiles is null for a plain file or an unreadable folder; then only the file itself is
        // deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        // A folder that still has a child left is not deleted, and no error is reported.
        file.delete();
    }

    /**
     * The file itself when the name is free, otherwise the first free "name (n).ext" beside it.
     */
    public static File uniqueFile(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a leading-dot name whole: ".nomedia" becomes ".nomedia (1)", and
        // "a.tar.gz" becomes "a.tar (1).gz".
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        File candidate = file;
        // Numbering starts at 1 on every call: with "photo.jpg" and "photo (1).jpg" taken, the
        // result is "photo (2).jpg".
        for (int i = 1; candidate.exists(); i++) {
            candidate = new File(file.getParentFile(), base + " (" + i + ")" + extension);
        }
        return candidate;
    }

    /**
     * The canonical form of the path ("." and ".." resolved), so that an exists check and a
     * later write use the same file. Falls back to the absolute path.
     */
    public static File normalize(File file) {
        try {
            // The canonical form also resolves symlinks.
            return file.getCanonicalFile();
        } catch (IOException e) {
            return file.getAbsoluteFile();
        }
    }

    /**
     * Creates the folders above the file so it can be written.
     */
    public static File ensureDirectory(File file) {
        File parent = file.getParentFile();
        // A bare name has no parent, so there is nothing to create.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }

    /**
     * The stored icon of a host, or null when none was saved.
     */
    public static File iconFor(String host) {
        // The host string is used as the file name as it stands.
        File icon = new File(domainIconDir, host);
        return icon.exists() ? icon : null;
    }

    /**
     * Downloads the host's icon from iconUrl into the icon folder and returns the stored file.
     */
    public static File resolveFile(String host, String iconUrl) throws IOException {
        File icon = new File(domainIconDir, host);
        // Overwrites any icon stored for the host, sent with no referrer or cookie.
        downloadToFile(icon, iconUrl, null, null, UserAgents.userAgent);
        return icon;
    }

    public static File getRecentSearchTerms() {
        // Only the path; the file is not created here.
        return new File(savedDataDir, "RecentSearchTerms");
    }

    /**
     * Past days of history, one folder of host files per day, named after the day's last write
     * (milliseconds). It sits beside historyDir, so it follows it into the cache dir in private
     * mode.
     */
    public static File getHistoryArchive() {
        // historyDir must already be set.
        return new File(historyDir.getParentFile(), "BrowseHistoryArchive");
    }

    /**
     * The history databases: historyDir (the current day, one file per host) and the archived
     * days.
     */
    public static File[] listHistoryDatabases() {
        File[] days = getHistoryArchive().listFiles();
        if (days == null) {
            days = new File[0];
        }
        // For example, two archived days give an array of three, with historyDir first.
        File[] databases = new File[days.length + 1];
        databases[0] = historyDir;
        System.arraycopy(days, 0, databases, 1, days.length);
        return databases;
    }

    /**
     * Exact, null-safe comparison; wildcard rules ('*', '~') are handled by the callers.
     */
    public static boolean matchesHost(String value, String rule) {
        // null matches only null.
        return value == null ? rule == null : value.equals(rule);
    }

    /**
     * Prepares (without connecting) a request with the given headers, referrer and cookie. range
     * is "start-end", or just "start" for everything from there on.
     */
    public static HttpURLConnection openConnection(String url, String referrer, String cookie, Map headers, String range) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (headers != null) {
            // Headers go first, so the referrer, cookie and range set below replace any headers of
            // the same name.
            Iterator it = headers.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry header = (Map.Entry) it.next();
                connection.setRequestProperty((String) header.getKey(), (String) header.getValue());
            }
        }
        if (referrer != null) {
            connection.setRequestProperty(AppConstants.HEADER_REFERER, referrer);
        }
        if (cookie != null) {
            connection.setRequestProperty(AppConstants.HEADER_COOKIE, cookie);
        }
        if (range != null) {
            // "100" becomes "bytes=100-", and "0-499" is sent as "bytes=0-499".
            connection.setRequestProperty(AppConstants.HEADER_RANGE, "bytes=" + (range.contains("-") ? range : range + "-"));
        }
        return connection;
    }

    /**
     * GETs the URL and returns the body as UTF-8 text.
     */
    public static String fetch(String url, String cookie, String referrer, Map headers) throws IOException {
        HttpURLConnection connection = openConnection(url, referrer, cookie, headers, null);
        try {
            // getInputStream connects the request and throws IOException for an error status.
            return readStream(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Saves the URL's body into the file, sent with the given user agent, referrer and cookie.
     */
    public static void downloadToFile(File file, String url, String referrer, String cookie, String agent) throws IOException {
        HttpURLConnection connection = openConnection(url, referrer, cookie, UserAgents.defaultHeaders, null);
        // Set after the default headers, so this user agent replaces any user agent they carry.
        if (agent != null) {
            connection.setRequestProperty(AppConstants.HEADER_USER_AGENT, agent);
        }
        try {
            saveResponse(connection, file);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Writes the response body over the file.
     */
    public static void saveResponse(HttpURLConnection connection, File file) throws IOException {
        writeStream(connection.getInputStream(), file, false);
    }

    /**
     * Writes or appends the stream to the file and closes both.
     */
    private static void writeStream(InputStream in, File file, boolean append) throws IOException {
        try {
            FileOutputStream out = new FileOutputStream(file, append);
            try {
                pipe(in, out);
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Zips the folder's content into zipFile, then runs done. Restoring (BackupRestoreTask) drops
     * the first six bytes before unzipping, so the zip follows a six-byte header.
     */
    public static void zipFolder(File folder, File zipFile, Runnable done) throws IOException {
        // false replaces any earlier backup at this path.
        FileOutputStream out = new FileOutputStream(zipFile, false);
        try {
            // Written straight to the file before the zip stream wraps it, so the header stays
            // outside the archive.
            out.write(AppConstants.FLUXO_EXT.getBytes(AppConstants.UTF8_CHARSET));
            ZipOutputStream zip = new ZipOutputStream(out);
            addToZip(zip, folder, "");
            // Closing the zip writes its directory and also closes out; the second close in
            // finally does nothing.
            zip.close();
        } finally {
            out.close();
        }
        // Runs only after the file is complete and closed, and never after an exception.
        done.run();
    }

    // Entry names are relative to the zipped folder; folders get their own entry so empty ones
    // come back on restore.
    private static void addToZip(ZipOutputStream zip, File folder, String prefix) throws IOException {
        File[] children = folder.listFiles();
        // An unreadable folder is skipped, so its content is missing from the zip.
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = prefix + child.getName();
            if (child.isDirectory()) {
                // The trailing "/" marks the entry as a folder.
                zip.putNextEntry(new ZipEntry(name + "/"));
                zip.closeEntry();
                addToZip(zip, child, name + "/");
            } else {
                zip.putNextEntry(new ZipEntry(name));
                FileInputStream in = new FileInputStream(child);
                try {
                    // pipe flushes but does not close the zip; closeEntry ends the entry.
                    pipe(in, zip);
                } finally {
                    in.close();
                }
                zip.closeEntry();
            }
        }
    }
}
