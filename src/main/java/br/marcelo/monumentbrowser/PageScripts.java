package br.marcelo.monumentbrowser;

/**
 * The page scripts the settings switch on. Each is null while its setting is off; HostActions
 * builds it when the setting is switched on, and the Tabs*Task that applies it to the open tabs
 * may drop it again once it is switched off, so the next switch-on builds it anew.
 */
public final class PageScripts {
    // Reading mode: the reader template (features/readingmode.js), with #FONTSIZE, #BACKGROUND and
    // #FOREGROUND for the reader view. While it is set, the address bar's action button is the
    // reader button and new tabs take the dark theme.
    public static ScriptFeature readingModeScript;
    // Page zoom: features/zoomlevel.js with #VALUE set to the scale, and 1.0 to undo it.
    public static ScriptFeature zoomScript;
    // Force zoom: features/forcezoom.js, which lets pages that forbid it be zoomed.
    public static ScriptFeature forceZoomScript;
    // Night mode on pages: features/x.nightmode/query.js, undone by its unquery.js.
    public static ScriptFeature nightModeScript;
    // The viewport script every page gets (ViewportScriptInjector).
    public static ScriptFeature baseScript;
    // Bypass AMP: ScriptSnippets.SCRIPT_BYPASS_AMP.
    public static ScriptFeature bypassAmpScript;
    // Translation: features/translator.js, run on the translator's pages while translation is on.
    public static ScriptFeature translatorFeature;
}
