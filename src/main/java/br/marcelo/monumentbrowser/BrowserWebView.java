/*
 * A WebView for one browser tab that sets its settings, clients, download listener and JavaScript
 * bridge at construction. It keeps static filter tables shared by every instance and read by the
 * static helpers to block, classify or restyle requests. These tables start empty, so the
 * table-based checks report no match until something fills them. Loading a URL first updates the
 * host shown in the tab's address bar. Touch handling forwards vertical scrolling to a
 * nested-scrolling parent, and reorderUrls promotes collected media URLs into priorityUrls.
 */
package br.marcelo.monumentbrowser;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewCompat;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class BrowserWebView extends WebView {
   public static int hostKeyLength = 4;
   public static ValueCallback uploadMessage;
   public static ValueCallback filePathCallback;
   public BrowserTab tab;
   /**
    * The Y of the previous touch event, corrected by any shift of the view in its window, used to
    * compute each move's scroll delta.
    */
   public int lastTouchY;
   public int lastTouchX;
   public boolean loadingFinished = false;
   public boolean sslError = false;
   public boolean redirectPending = false;
   public String pendingUrl = null;
   /**
    * The host of the page being loaded or navigated back to. updateHost also writes it into the
    * address bar text.
    */
   public String currentHost = "";
   public String pendingTitle = null;
   static ArrayList popupAllowedHosts = new ArrayList();
   static ArrayList popupDeniedHosts = new ArrayList();
   static ArrayList geolocationAllowed = new ArrayList();
   static ArrayList geolocationDenied = new ArrayList();
   static String[] blockedSuffixes = new String[0];
   static String[] blockedPrefixes = new String[0];
   static String[] blockedSubstrings = new String[0];
   /**
    * Entries whose second character is '~' match anywhere in the URL after their first two
    * characters are dropped; all other entries match as URL prefixes.
    */
   static String[] blockedUrlRules = new String[0];
   /**
    * Read by matchesBlockedPattern: '*' entries match a host suffix, '~' entries a substring (both
    * after two characters are skipped), and other entries go through FileUtils.matchesHost.
    */
   static String[] blockedPatterns = new String[0];
   static ArrayList pendingUrls = new ArrayList();
   /**
    * Maps a rule key to the String[] of rules that classifyRequest tests in order. Exact-match
    * keys are looked up by the page host itself.
    */
   static HashMap ruleSets = new HashMap();
   static String[] ruleKeys = new String[0];
   /**
    * The "*" key holds selectors for every host; any other key holds selectors for that one host.
    */
   static HashMap elementHidingRules = new HashMap();
   /**
    * Each bucket key is the last five characters of a host, reversed, and maps to a list of full
    * suffixes to test.
    */
   static HashMap reversedSuffixes = new HashMap();
   static HashMap extraRules = new HashMap();
   static HashMap externalAppHosts = new HashMap();
   public static UrlInterceptor urlInterceptor = new DefaultSettingsStore();
   TabWebViewClient webViewClient;
   BrowserChromeClient webChromeClient;
   /**
    * Reused on every move event, so touch handling allocates no new arrays.
    */
   private final int[] scrollOffsetBuffer = new int[2];
   private final int[] scrollConsumedBuffer = new int[2];
   /**
    * The sum of window shifts caused by the nested parent since the last down event. It is added
    * to each copied event so coordinates stay in one frame while the view moves.
    */
   private int nestedScrollOffset = 0;
   /**
    * Every nested-scroll override below delegates to this helper, which tracks the parent and the
    * enabled flag.
    */
   private NestedScrollingChildHelper nestedScrollHelper;
   UrlMapper urlMapper;
   /**
    * reorderUrls fills this by inserting media URLs from allUrls at the front.
    */
   ArrayList priorityUrls = new ArrayList();
   ArrayList allUrls = new ArrayList();

   public BrowserWebView(Context context, BrowserTab tab) {
      super(context);
      this.tab = tab;
      this.urlMapper = this.createUrlMapper();
      this.nestedScrollHelper = new NestedScrollingChildHelper(this);
      this.setNestedScrollingEnabled(HostActions.nestedScrollEnabled);
      this.setFocusable(true);
      this.setId(generateViewId());
      this.getSettings().setSupportZoom(true);
      this.getSettings().setJavaScriptEnabled(HostActions.javaScriptEnabled);
      // DOM storage and the app cache are turned on only outside private mode. DOM storage is then
      // set again to the same value below.
      if (!HostActions.privateMode) {
         this.getSettings().setDomStorageEnabled(true);
         this.getSettings().setAppCacheEnabled(true);
      }

      this.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
      this.getSettings().setGeolocationEnabled(true);
      this.getSettings().setDatabaseEnabled(!HostActions.privateMode);
      this.getSettings().setDomStorageEnabled(!HostActions.privateMode);
      this.getSettings().setBuiltInZoomControls(true);
      this.getSettings().setDisplayZoomControls(false);
      this.getSettings().setSupportMultipleWindows(true);
      this.getSettings().setUserAgentString(UserAgents.userAgent);
      this.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
      this.getSettings().setAllowUniversalAccessFromFileURLs(false);
      this.getSettings().setLoadWithOverviewMode(true);
      this.getSettings().setUseWideViewPort(true);
      // When autoplay is disabled, media playback needs a user gesture.
      this.getSettings().setMediaPlaybackRequiresUserGesture(HostActions.autoplayDisabled);
      // Image settings change only when blocking is on, so otherwise the WebView keeps its
      // defaults.
      if (HostActions.blockImages) {
         this.getSettings().setBlockNetworkImage(HostActions.blockImages);
         this.getSettings().setLoadsImagesAutomatically(!HostActions.blockImages);
      }

      if (this.tab.isNightTheme()) {
         this.setBackgroundColor(Color.BLACK);
      }

      this.webViewClient = new TabWebViewClient(this.tab, this);
      this.setWebViewClient(this.webViewClient);
      this.webChromeClient = new BrowserChromeClient(this, this.tab, this);
      this.setWebChromeClient(this.webChromeClient);
      this.setDownloadListener(new DownloadStartListener(this));
      // Exposes the tab's bridge object to page JavaScript under the name "MXAndroid".
      this.addJavascriptInterface(this.tab.webBridge, "MXAndroid");
   }

   // Rules per host key: "!!" separator count, "!=" alternatives, '*' suffix, '/' path, '<' prefix, '~' substring, otherwise exact match.
   public static int classifyRequest(String pageHost, String requestHost, String requestPath) {
      // First finds the page's rule key: the first entry of ruleKeys that matches, where '*' keys
      // match as a suffix, '~' keys as a substring (both after two characters) and others via
      // FileUtils.matchesHost. Then the key's rules are tested in order, and the first hit
      // decides. With no key or no hit the result is NONE.
      String ruleKey = null;

      for (int keyIndex = 0; keyIndex < ruleKeys.length; ++keyIndex) {
         char keyType = ruleKeys[keyIndex].charAt(0);
         if (keyType == '*') {
            if (pageHost.endsWith(ruleKeys[keyIndex].substring(2))) {
               ruleKey = ruleKeys[keyIndex];
               break;
            }
         } else if (keyType == '~') {
            if (pageHost.contains(ruleKeys[keyIndex].substring(2))) {
               ruleKey = ruleKeys[keyIndex];
               break;
            }
         } else if (FileUtils.matchesHost(pageHost, ruleKeys[keyIndex])) {
            ruleKey = pageHost;
            break;
         }
      }

      if (ruleKey != null) {
         String[] rules = (String[])ruleSets.get(ruleKey);

         for (int ruleIndex = 0; ruleIndex < rules.length; ++ruleIndex) {
            String rule = rules[ruleIndex];
            char ruleType = rule.charAt(0);
            if (ruleType == '!') {
               // In a "!!" rule, characters 2-3 are a two-digit count, 4-5 a separator (used as a
               // regex by split) and the rest a required substring. Example "!!02--ads": host
               // "a--b--ads.com" contains "ads" and splits on "--" into 3 parts, and 3-1=2 equals
               // the count, so the result is BLOCK. A malformed count is swallowed and the rule
               // skipped.
               char mode = rule.charAt(1);
               if (mode == '!') {
                  try {
                     if (requestHost.contains(rule.substring(6))) {
                        String separator = rule.substring(4, 6);
                        int count = Integer.parseInt(rule.substring(2, 4));
                        if (requestHost.split(separator).length - 1 == count) {
                           return FilterResult.BLOCK;
                        }
                     }
                  } catch (Exception e) {
                  }
               } else if (mode == '=') {
                  // A "!=" rule lists pipe-separated substrings and always ends evaluation: BLOCK
                  // if the request host contains none of them, ALLOW otherwise. Example:
                  // "!=cdn|static" with host "img.cdn.net" gives 1 match and ALLOW, and later
                  // rules never run.
                  String[] alternatives = rule.substring(2).split("\\|");
                  int matches = 0;

                  for (int i = 0; i < alternatives.length; ++i) {
                     if (requestHost.contains(alternatives[i])) {
                        ++matches;
                     }
                  }

                  if (matches == 0) {
                     return FilterResult.BLOCK;
                  }

                  return FilterResult.ALLOW;
               }
            } else if (ruleType == '*') {
               if (requestHost.endsWith(rule.substring(2))) {
                  return FilterResult.BLOCK;
               }
            } else if (ruleType == '/') {
               // "/=" tests host+path for the rest of the rule, and "/~" tests only the path. Any
               // other '/' rule must be a prefix of the path, including its leading slash.
               char mode = rule.charAt(1);
               if (mode == '=') {
                  if ((requestHost + requestPath).contains(rule.substring(2))) {
                     return FilterResult.BLOCK;
                  }
               } else if (mode == '~') {
                  if (requestPath.contains(rule.substring(2))) {
                     return FilterResult.BLOCK;
                  }
               } else if (requestPath.startsWith(rule)) {
                  return FilterResult.BLOCK;
               }
            } else if (ruleType == '<') {
               // '<' rules drop only one character before the prefix test on the host.
               if (requestHost.startsWith(rule.substring(1))) {
                  return FilterResult.BLOCK;
               }
            } else if (ruleType == '~') {
               if (requestHost.contains(rule.substring(2))) {
                  return FilterResult.BLOCK;
               }
            } else if (requestHost.equals(rule)) {
               return FilterResult.BLOCK;
            }
         }
      }

      return FilterResult.NONE;
   }

   /**
    * Returns an empty HTML response when the host or URL hits any static table, or null so the
    * WebView loads the request normally. The tables are checked in order: reversed-suffix buckets,
    * suffixes, prefixes, substrings, URL rules. An exception such as a null host ends checking
    * with null.
    */
   public static WebResourceResponse interceptBlocked(String host, String url) {
      try {
         if (matchesReversedSuffix(host)) {
            return emptyResponse();
         }

         for (int i = 0; i < blockedSuffixes.length; ++i) {
            if (host.endsWith(blockedSuffixes[i])) {
               return emptyResponse();
            }
         }

         for (int i = 0; i < blockedPrefixes.length; ++i) {
            if (host.startsWith(blockedPrefixes[i])) {
               return emptyResponse();
            }
         }

         for (int i = 0; i < blockedSubstrings.length; ++i) {
            if (host.contains(blockedSubstrings[i])) {
               return emptyResponse();
            }
         }

         for (int i = 0; i < blockedUrlRules.length; ++i) {
            try {
               // A rule shorter than two characters throws here, and the inner catch skips only
               // that rule.
               if (blockedUrlRules[i].charAt(1) == '~') {
                  if (url.contains(blockedUrlRules[i].substring(2))) {
                     return emptyResponse();
                  }
               } else if (url.startsWith(blockedUrlRules[i])) {
                  return emptyResponse();
               }
            } catch (Exception e) {
            }
         }
      } catch (Exception e) {
      }

      return null;
   }

   /**
    * First checks for an exact, case-sensitive match against exactHosts, comparing lengths before
    * characters, and falls back to interceptBlocked otherwise. An empty host matches an empty
    * entry because the loop never runs and 0 equals the length.
    */
   public static WebResourceResponse interceptBlockedInList(String host, String url, ArrayList exactHosts) {
      for (int index = 0; index < exactHosts.size(); ++index) {
         int remaining = host.length();
         String candidate = (String)exactHosts.get(index);
         if (remaining == candidate.length()) {
            int matched = 0;

            while (remaining != 0 && host.charAt(matched) == candidate.charAt(matched)) {
               ++matched;
               --remaining;
            }

            if (matched == host.length()) {
               return emptyResponse();
            }
         }
      }

      return interceptBlocked(host, url);
   }

   @TargetApi(24)
   public static boolean isUserNavigation(WebResourceRequest request) {
      // True only when super caching is enabled, the request came with a user gesture, and its
      // method matches the GET constant.
      return !HostActions.superCacheEnabled ? false : request.hasGesture() && FileUtils.matchesHost(request.getMethod(), AppConstants.METHOD_GET);
   }

   /**
    * Gives the same verdict as interceptBlocked, using the same tables in the same order, but as a
    * boolean. Exceptions yield false.
    */
   public static boolean isBlocked(String host, String url) {
      try {
         if (matchesReversedSuffix(host)) {
            return true;
         }

         for (int i = 0; i < blockedSuffixes.length; ++i) {
            if (host.endsWith(blockedSuffixes[i])) {
               return true;
            }
         }

         for (int i = 0; i < blockedPrefixes.length; ++i) {
            if (host.startsWith(blockedPrefixes[i])) {
               return true;
            }
         }

         for (int i = 0; i < blockedSubstrings.length; ++i) {
            if (host.contains(blockedSubstrings[i])) {
               return true;
            }
         }

         for (int i = 0; i < blockedUrlRules.length; ++i) {
            try {
               if (blockedUrlRules[i].charAt(1) == '~') {
                  if (url.contains(blockedUrlRules[i].substring(2))) {
                     return true;
                  }
               } else if (url.startsWith(blockedUrlRules[i])) {
                  return true;
               }
            } catch (Exception e) {
            }
         }
      } catch (Exception e) {
      }

      return false;
   }

   /**
    * The exact-host list is checked first, as in interceptBlockedInList, then the result falls to
    * isBlocked.
    */
   public static boolean isBlockedInList(String host, String url, ArrayList exactHosts) {
      for (int index = 0; index < exactHosts.size(); ++index) {
         int remaining = host.length();
         String candidate = (String)exactHosts.get(index);
         if (remaining == candidate.length()) {
            int matched = 0;

            while (remaining != 0 && host.charAt(matched) == candidate.charAt(matched)) {
               ++matched;
               --remaining;
            }

            if (matched == host.length()) {
               return true;
            }
         }
      }

      return isBlocked(host, url);
   }

   public static boolean isAdUrl(String url) {
      // Any image, font, data, script or style extension vetoes the URL, so a URL that contains
      // both the MP4 and the JPG extension constants returns false. Otherwise any listed media
      // extension gives true.
      if (!url.contains(AppConstants.JPG_EXT) && !url.contains(AppConstants.JPEG_EXT) && !url.contains(AppConstants.PNG_EXT) && !url.contains(AppConstants.GIF_EXT) && !url.contains(AppConstants.ICO_EXT) && !url.contains(AppConstants.SVG_EXT) && !url.contains(AppConstants.WEBP_EXT) && !url.contains(AppConstants.TTF_EXT) && !url.contains(AppConstants.JSON_EXT) && !url.contains(AppConstants.PHP_EXT) && !url.contains(AppConstants.JS_EXT) && !url.contains(AppConstants.CSS_EXT)) {
         if (url.contains(AppConstants.M3U8_EXT)) {
            return true;
         } else if (url.contains(AppConstants.MP4_EXT)) {
            return true;
         } else if (url.contains(AppConstants.WEBM_EXT)) {
            return true;
         } else if (url.contains(AppConstants.VP9_EXT)) {
            return true;
         } else if (url.contains(AppConstants.MP3_EXT)) {
            return true;
         } else {
            return url.contains(AppConstants.M2TS_EXT) || url.contains(AppConstants.AVI_EXT) || url.contains(AppConstants.MKV_EXT);
         }
      } else {
         return false;
      }
   }

   /**
    * Returns true only when openWith-apps is enabled, the URL's host has an entry, a prefix
    * matches, and startActivity succeeds. Any other path, including a parse failure, returns
    * false.
    */
   public static boolean openExternalApp(String link) {
      boolean opened;
      try {
         Uri uri = Uri.parse(link);
         if (HostActions.openWithAppsEnabled) {
            String host = uri.getHost();
            String path = uri.getPath();
            if (externalAppHosts.containsKey(host)) {
               // first entry is either an intent URI prefix (contains ':') or a package name; the rest are path prefixes
               String[] target = (String[])externalAppHosts.get(host);
               // Intent-URI branch. The part of path+query after the matched prefix is appended to
               // the first entry and parsed with URI_INTENT_SCHEME. Example: entry ["app:", "/v/"]
               // with "/v/42?t=1" parses "app:42?t=1".
               if (target[0].contains(":")) {
                  String pathAndQuery = uri.getPath() + (uri.getQuery() == null ? "" : "?" + uri.getQuery());

                  // Only the first matching prefix is tried; if the start fails, false is returned
                  // without trying later prefixes.
                  for (int i = 1; i < target.length; ++i) {
                     if (pathAndQuery.startsWith(target[i])) {
                        Intent intent = Intent.parseUri(target[0] + pathAndQuery.substring(target[i].length()), 1);
                        restrictToBrowsable(intent);

                        try {
                           MainActivityHolder.activity.startActivity(intent);
                           return true;
                        } catch (Exception e) {
                           e.printStackTrace();
                           return false;
                        }
                     }
                  }
               } else {
                  // Package branch: only the path, without the query, is matched, and the original
                  // URI is sent as a VIEW intent limited to the named package.
                  for (int i = 1; i < target.length; ++i) {
                     if (path.startsWith(target[i])) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(uri);
                        intent.setPackage(target[0]);

                        try {
                           MainActivityHolder.activity.startActivity(intent);
                           return true;
                        } catch (Exception e) {
                           e.printStackTrace();
                           return false;
                        }
                     }
                  }
               }
            }

            opened = false;
            return opened;
         }

         opened = false;
      } catch (Exception e) {
         e.printStackTrace();
         return false;
      }

      return opened;
   }

   public static WebResourceResponse emptyResponse() {
      // Builds a new stream on every call, because a stream is consumed once the WebView reads it.
      return new WebResourceResponse("text/html", "utf-8", new ByteArrayInputStream(new byte[0]));
   }

   /**
    * Adds the BROWSABLE category and clears any explicit component and selector, so the intent
    * resolves only to activities that accept browsable links.
    */
   private static Intent restrictToBrowsable(Intent intent) {
      intent.addCategory(Intent.CATEGORY_BROWSABLE);
      intent.setComponent(null);
      intent.setSelector(null);
      return intent;
   }

   public static boolean matchesBlockedPattern(String host) {
      // Any pattern that throws, such as an empty one, is skipped rather than ending the scan.
      for (int i = 0; i < blockedPatterns.length; ++i) {
         nextPattern: {
            try {
               char type = blockedPatterns[i].charAt(0);
               boolean found = true;
               if (type != '*') {
                  if (type != '~') {
                     if (FileUtils.matchesHost(host, blockedPatterns[i])) {
                        return found;
                     }
                     break nextPattern;
                  }

                  if (host.contains(blockedPatterns[i].substring(2))) {
                     return found;
                  }
                  break nextPattern;
               }

               if (host.endsWith(blockedPatterns[i].substring(2))) {
                  return found;
               }
            } catch (Exception e) {
               break nextPattern;
            }
         }
      }

      return false;
   }

   /**
    * Joins the "*" selectors and then the host's selectors with ", ", turning '>' into a space; a
    * host entry already present in the text is not added. Returns null when the result contains
    * ')', an apostrophe or a backslash, or is shorter than two characters. Example: "*" ["div>a"]
    * and host ["div>a", ".ad"] give "div a, .ad".
    */
   public static String getElementHidingSelectors(String host) {
      String selectors = "";
      if (elementHidingRules.containsKey("*")) {
         String[] common = (String[])elementHidingRules.get("*");
         selectors = "";

         for (int i = 0; i < common.length; ++i) {
            selectors = selectors + common[i].replace(">", " ") + ", ";
         }
      }

      if (elementHidingRules.containsKey(host)) {
         String[] specific = (String[])elementHidingRules.get(host);

         for (int i = 0; i < specific.length; ++i) {
            String entry = specific[i].replace(">", " ") + ", ";
            if (!selectors.contains(entry)) {
               selectors = selectors + entry;
            }
         }
      }

      if (!selectors.contains(")") && !selectors.contains("'") && !selectors.contains("\\") && selectors.length() >= 2) {
         if (selectors.endsWith(", ")) {
            selectors = selectors.substring(0, selectors.length() - 2);
         }

         return selectors;
      } else {
         return null;
      }
   }

   public static boolean isSupported() {
      return true;
   }

   /**
    * Called by both loadUrl overloads before the load, so the bar shows the target host first.
    * Failures are swallowed so the load still proceeds.
    */
   private void updateUrlDisplay(String url) {
      try {
         this.updateHost(url);
         this.tab.addressBar.postShowProgress();
      } catch (Exception e) {
      }

   }

   // Suffix lists are keyed by the last five characters of the host, reversed.
   private static boolean matchesReversedSuffix(String host) {
      // Hosts shorter than five characters never match. Example: "ads.example.com" ends in
      // "e.com", so the bucket "moc.e" is searched for a suffix that the host ends with.
      int length = host.length();
      if (length >= 5) {
         String tail = host.substring(length - 5);
         char[] reversed = new char[]{tail.charAt(4), tail.charAt(3), tail.charAt(2), tail.charAt(1), tail.charAt(0)};
         tail = String.valueOf(reversed);
         if (reversedSuffixes.containsKey(tail)) {
            ArrayList suffixes = (ArrayList)reversedSuffixes.get(tail);

            for (int i = 0; i < suffixes.size(); ++i) {
               if (host.endsWith((String)suffixes.get(i))) {
                  return true;
               }
            }
         }
      }

      return false;
   }

   public final UrlMapper createUrlMapper() {
      // The identity mapper leaves URLs unchanged for getUrl and updateHost.
      return new UrlIdentityMapper(this);
   }

   public final void updateHost(String url) {
      try {
         // A parse failure leaves both currentHost and the text unchanged. A failure in the
         // address bar leaves currentHost updated but the text unchanged.
         this.currentHost = Uri.parse(this.urlMapper.decode(url)).getHost();
         this.tab.addressBar.urlText.setText(this.currentHost);
      } catch (Exception e) {
      }

   }

   public final void setupClients() {
      // Replaces the clients installed by the constructor.
      this.setWebChromeClient(new SimpleChromeClient(this));
      this.setWebViewClient(new SimpleWebViewClient(this));
   }

   public final boolean openIntentUrl(String url) {
      boolean opened = false;
      // URLs that start with the HTTP scheme constant return false untouched. Others are parsed as
      // intent URIs and started, and any failure gives false.
      if (!url.startsWith(AppConstants.SCHEME_HTTP)) {
         try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            restrictToBrowsable(intent);
            this.tab.activity.startActivity(intent);
            return true;
         } catch (Exception e) {
            return false;
         }
      } else {
         return opened;
      }
   }

   public final void reorderUrls() {
      try {
         // Pages whose host contains the Facebook pattern (minus its first two characters) are
         // left alone.
         if (this.currentHost.contains(AppConstants.FACEBOOK_PATTERN.substring(2))) {
            return;
         }

         boolean foundPlaylist = false;

         // Each media URL not yet in priorityUrls is inserted at the front, so later finds come
         // first. Once an M3U8 has been seen, the next other media URL ends the whole scan.
         // Example: [a.mp4, b.m3u8, c.mp4] gives [b.m3u8, a.mp4] and then stops at c.mp4.
         for (int i = 0; i < this.allUrls.size(); ++i) {
            if (this.tab.destroyed) {
               return;
            }

            String url = (String)this.allUrls.get(i);
            if (!this.priorityUrls.contains(url)) {
               String lowerUrl = url.toLowerCase();
               if (lowerUrl.contains(AppConstants.M3U8_EXT)) {
                  this.priorityUrls.add(0, url);
                  foundPlaylist = true;
               } else {
                  if (lowerUrl.contains(AppConstants.MP4_EXT)) {
                     if (foundPlaylist) {
                        return;
                     }

                     this.priorityUrls.add(0, url);
                  } else if (lowerUrl.contains(AppConstants.WEBM_EXT)) {
                     if (foundPlaylist) {
                        return;
                     }

                     this.priorityUrls.add(0, url);
                  } else if (lowerUrl.contains(AppConstants.VP9_EXT)) {
                     if (foundPlaylist) {
                        return;
                     }

                     this.priorityUrls.add(0, url);
                  } else if (lowerUrl.contains(AppConstants.MP3_EXT)) {
                     if (foundPlaylist) {
                        return;
                     }

                     this.priorityUrls.add(0, url);
                  } else if (lowerUrl.contains(AppConstants.M2TS_EXT) || lowerUrl.contains(AppConstants.AVI_EXT) || lowerUrl.contains(AppConstants.MKV_EXT)) {
                     if (foundPlaylist) {
                        return;
                     }

                     this.priorityUrls.add(0, url);
                  }
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
         return;
      }

   }

   public final void updateNavigationState() {
      // The action button shows only when at least one URL has been collected.
      this.tab.addressBar.showActionButton(this.allUrls.size() > 0);
   }

   @Override
   public final boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
      return this.nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
   }

   @Override
   public final boolean dispatchNestedPreFling(float velocityX, float velocityY) {
      return this.nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
   }

   @Override
   public final boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
      return this.nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
   }

   @Override
   public final boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
      return this.nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
   }

   @Override
   public final String getUrl() {
      // super.getUrl can be null before any load; the identity mapper passes that through.
      return this.urlMapper.decode(super.getUrl());
   }

   @Override
   public final void goBack() {
      try {
         WebBackForwardList history = this.copyBackForwardList();
         // Sets currentHost from the previous history entry before navigating, so it names the
         // destination while the back load starts. At the first entry it stays unchanged.
         if (history.getCurrentIndex() > 0) {
            this.currentHost = Uri.parse(history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl()).getHost();
         }
      } catch (Exception e) {
      }

      super.goBack();
   }

   @Override
   public final boolean hasNestedScrollingParent() {
      return this.nestedScrollHelper.hasNestedScrollingParent();
   }

   @Override
   public final boolean isNestedScrollingEnabled() {
      return this.nestedScrollHelper.isNestedScrollingEnabled();
   }

   @Override
   public final void loadUrl(String url) {
      this.updateUrlDisplay(url);
      super.loadUrl(url);
   }

   @Override
   public final void loadUrl(String url, Map additionalHeaders) {
      this.updateUrlDisplay(url);
      super.loadUrl(url, additionalHeaders);
   }

   @Override
   protected final void onCreateContextMenu(ContextMenu menu) {
      HitTestResult hitTestResult = this.getHitTestResult();
      BrowserTab tab = this.tab;

      try {
         String pageUrl = tab.webView.getUrl();
         Message message = tab.webView.getHandler().obtainMessage();
         tab.webView.requestFocusNodeHref(message);
         Bundle data = message.getData();
         // The link comes from the focus node's URL entry, then "src", then the hit test's extra.
         // With none found, no menu is shown.
         String link = data.getString(IntentExtras.EXTRA_URL);
         String title = data.getString("title");
         if (link == null) {
            link = data.getString("src");
         }

         if (link == null) {
            link = hitTestResult.getExtra();
         }

         if (link == null) {
            return;
         }

         (new MenuBuilder()).showLinkMenu(link, title, tab, tab.activity, hitTestResult, pageUrl);
      } catch (Exception e) {
         e.printStackTrace();
         return;
      }

   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      // The WebView handles the event first, and its result is returned unchanged. A copy, offset
      // by nestedScrollOffset and recycled at the end, feeds the nested-scroll logic. Action codes
      // are MotionEvent's 0 down, 1 up, 2 move, 3 cancel.
      boolean handled = super.onTouchEvent(event);
      MotionEvent offsetEvent = MotionEvent.obtain(event);
      int action = offsetEvent.getAction();
      if (action == 0) {
         this.nestedScrollOffset = 0;
      }

      int y = (int)offsetEvent.getY();
      offsetEvent.offsetLocation(0.0F, (float)this.nestedScrollOffset);
      switch(action) {
      case 0:
         this.lastTouchY = y;
         this.lastTouchX = (int)offsetEvent.getX();
         this.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
         break;
      case 1:
      case 3:
         this.stopNestedScroll();
         break;
      case 2:
         // The delta is positive when the finger moves up. The parent may consume part of it
         // first: from lastTouchY 500 to y 480, deltaY is 20, and if the parent takes 12 only 8
         // remains. lastTouchY is then corrected by the view's window shift.
         int deltaY = this.lastTouchY - y;
         if (this.dispatchNestedPreScroll(0, deltaY, this.scrollConsumedBuffer, this.scrollOffsetBuffer)) {
            deltaY -= this.scrollConsumedBuffer[1];
            this.lastTouchY = y - this.scrollOffsetBuffer[1];
            offsetEvent.offsetLocation(0.0F, (float)(-this.scrollOffsetBuffer[1]));
            this.nestedScrollOffset += this.scrollOffsetBuffer[1];
         }

         // The remainder goes to the parent as unconsumed scroll, and any shift it causes is
         // folded into the offset and lastTouchY again.
         if (this.dispatchNestedScroll(0, this.scrollOffsetBuffer[1], 0, deltaY, this.scrollOffsetBuffer)) {
            offsetEvent.offsetLocation(0.0F, (float)this.scrollOffsetBuffer[1]);
            this.nestedScrollOffset += this.scrollOffsetBuffer[1];
            this.lastTouchY -= this.scrollOffsetBuffer[1];
         }
         break;
      default:
         break;
      }

      offsetEvent.recycle();
      return handled;
   }

   @Override
   public final void setNestedScrollingEnabled(boolean enabled) {
      this.nestedScrollHelper.setNestedScrollingEnabled(enabled);
   }

   @Override
   public final boolean startNestedScroll(int axes) {
      return this.nestedScrollHelper.startNestedScroll(axes);
   }

   @Override
   public final void stopNestedScroll() {
      this.nestedScrollHelper.stopNestedScroll();
   }
}
