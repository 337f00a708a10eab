/*
 * Refreshes the downloaded blocking data and rebuilds the in-memory rule list. run() first reads
 * the version and archive URLs, the data file locations and two feature flags. Unless a load is
 * already under way, it then calls updateHosts(), which fetches a version string, compares it with
 * the saved one and, on a change, downloads and extracts the rule archive. The rule files selected
 * by the flags are then joined, split into HostActions.rules and passed to parseRules(). The
 * callback runs afterwards, and it also runs when the load is skipped.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

/**
 * Background task to update hosts and rules data.
 */
final class HostsUpdateTask implements Runnable {
    private Runnable callback;
    private Context context;

    private String versionUrl;
    private String zipUrl;
    private File versionFile;
    private File zipFile;
    private File urlListFile;
    private File urlListStrictFile;
    private File urlListOptimizedFile;
    private File antisocialFile;
    private File antisocialStrictFile;

    private String extraUrl1;
    private String extraUrl2;
    private String extraUrl3;
    private String extraUrl4;

    HostsUpdateTask(Runnable callback, Context context) {
        this.callback = callback;
        this.context = context;
        versionUrl = "";
        extraUrl1 = "";
        extraUrl2 = "";
        extraUrl3 = "";
        extraUrl4 = "";
        zipUrl = "";
    }

    /**
     * Gives the fallback address used after the first request for the version or the archive
     * fails, by swapping the host part of the URL.
     */
    private static String rewriteUrl(String url) {
        return url
                .replace("www.primary-host.example", "mirror-host.example/tos");
    }

    private void updateHosts() {
        // Stays set when the download attempt fails with an exception.
        boolean hasUpdate = true;
        try {
            // If both requests fail, the current date string stays as the version. It won't match
            // the saved file, so the download is still attempted.
            String versionHash = new Date().toString();
            try {
                versionHash = FileUtils.fetch(versionUrl, "OQL=0&MB=placeholder", null, null);
            } catch (Exception e) {
                try {
                    versionHash = FileUtils.fetch(
                            rewriteUrl(versionUrl), "", null, null);
                } catch (Exception ex) {
                }
            }
            // contains() is used because the saved file holds the version followed by extra text
            // (see the write below). A match means the data is current, and nothing is downloaded
            // or marked.
            if (versionFile.exists() && FileUtils.readText(versionFile).contains(versionHash)) {
                return;
            }
            try {
                // downloadIfChanged returns false only when its request throws, so the rewritten
                // address is tried only after a network or I/O failure. After a true return,
                // extraction runs on whatever archive is on disk, including one that was left
                // unchanged.
                boolean downloaded = downloadIfChanged(zipFile, zipUrl);
                if (downloaded) {
                    String filePath = FileUtils.adblockListDir.getPath();
                    ZipExtractor.extract(filePath, zipFile);
                } else {
                    String newUrl = rewriteUrl(zipUrl);
                    boolean fallbackDownloaded = downloadIfChanged(zipFile, newUrl);
                    if (fallbackDownloaded) {
                        String filePath2 = FileUtils.adblockListDir.getPath();
                        ZipExtractor.extract(filePath2, zipFile);
                    } else {
                        // Both attempts failed, so the version is not recorded and the next run
                        // tries again.
                        hasUpdate = false;
                    }
                }
            } catch (Exception e2) {
            }
            if (hasUpdate) {
                // Saving the version makes later runs skip the download for as long as the server
                // reports the same string.
                FileUtils.writeText(versionFile, versionHash + " 127.0.0.1 0.0.0.0");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Saves the response body into targetFile only when the reported content length differs from
     * the file's size; for example, 2048 reported against a 2048-byte file skips the save. It
     * returns true after any request that doesn't throw, whether or not it saved. An unknown
     * length (-1) always counts as changed, because a file length is never negative.
     */
    private boolean downloadIfChanged(File targetFile, String urlStr) throws IOException {
        if (!targetFile.exists()) {
            targetFile.createNewFile();
        }
        try {
            URL url = new URL(urlStr);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(3000);
            // The encoded client-data header is left out: its name and content are hidden from
            // this code, and the request works without it.
            String headerName = new String(new char[] { 'U', 's', 'e', 'r', '-', 'A', 'g', 'e', 'n', 't' });
            new CountryRequest();
            String uaValue = new ConfigUrlBuilder().getUserAgent();
            // The header name is the one spelled by the char array, and its value comes from a
            // fresh ConfigUrlBuilder built after a CountryRequest.
            connection.setRequestProperty(headerName, uaValue);
            long contentLength = connection.getContentLength();
            boolean changed = contentLength != targetFile.length();
            if (changed) {
                FileUtils.saveResponse(connection, targetFile);
            }
            connection.disconnect();
            Thread.sleep(250);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final void run() {
        // Both URLs come from a fresh ConfigUrlBuilder, each built right after a CountryRequest.
        new CountryRequest();
        versionUrl = new ConfigUrlBuilder().getVersionUrl();
        new CountryRequest();
        zipUrl = new ConfigUrlBuilder().getArchiveUrl();
        versionFile = HostActions.getVersionFile();
        zipFile = HostActions.getZipFile();
        urlListFile = HostActions.getUrlListFile();
        urlListStrictFile = HostActions.getUrlListStrictFile();
        urlListOptimizedFile = HostActions.getUrlListOptimizedFile();
        antisocialFile = HostActions.getAntisocialFile();
        antisocialStrictFile = HostActions.getAntisocialStrictFile();
        // The flags are re-read from marker files on every run, before the guard, so they match
        // the files even when the load below is skipped.
        HostActions.antiminersEnabled = new File(FileUtils.appDir, ".antiminers").exists();
        HostActions.santEnabled = HostActions.getSantFile().exists();
        // rulesLoading stops a second run from loading while one is in progress; such a run goes
        // straight to the callback.
        if (!HostActions.rulesLoading) {
            HostActions.rulesLoading = true;
            String rulesContent = "";
            try {
                updateHosts();
                // The rules are assembled in a fixed order: main list, strict, optimized,
                // antisocial, antisocial strict, then custom. Each part is joined with
                // AppConstants.LINE_SEPARATOR and added only when its condition holds and its file
                // exists.
                String mainRules = FileUtils.readText(urlListFile);
                rulesContent = mainRules;
                if (HostActions.santEnabled && urlListStrictFile.exists()) {
                    String strictRules = FileUtils.readText(urlListStrictFile);
                    rulesContent = rulesContent + AppConstants.LINE_SEPARATOR + strictRules;
                }
                if (HostActions.antiminersEnabled && urlListOptimizedFile.exists()) {
                    String optimizedRules = FileUtils.readText(urlListOptimizedFile);
                    rulesContent = rulesContent + AppConstants.LINE_SEPARATOR + optimizedRules;
                }
                if (HostActions.isAntisocialEnabled() && antisocialFile.exists()) {
                    String antisocialRules = FileUtils.readText(antisocialFile);
                    rulesContent = rulesContent + AppConstants.LINE_SEPARATOR + antisocialRules;
                }
                if (HostActions.getArtfcsFile().exists() && antisocialStrictFile.exists()) {
                    String antisocialStrict = FileUtils.readText(antisocialStrictFile);
                    rulesContent = rulesContent + AppConstants.LINE_SEPARATOR + antisocialStrict;
                }
                // A failure reading the custom rules is caught here, so the lists already joined
                // are still parsed.
                try {
                    if (HostActions.getCustomRulesFile().exists()) {
                        String customRules = AppConstants.LINE_SEPARATOR + FileUtils.readText(HostActions.getCustomRulesFile());
                        rulesContent = rulesContent + customRules;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // If an earlier read threw, the rules joined so far are parsed. If even the main
                // list failed, rulesContent is empty, and split gives a single empty string.
                HostActions.rules = rulesContent.split(AppConstants.LINE_SEPARATOR);
                HostActions.parseRules();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reset after parsing even when parsing threw, since that exception is caught just
            // above.
            HostActions.rulesLoading = false;
        }
        try {
            if (callback != null) {
                callback.run();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
