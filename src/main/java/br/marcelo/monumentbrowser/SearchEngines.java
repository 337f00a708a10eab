package br.marcelo.monumentbrowser;

// Query prefixes of the supported search engines: append the user's query
// string to obtain the full search URL.
public final class SearchEngines {
    /**
     * Every value ends with its query parameter and "=", so concatenating the query gives a full
     * search URL; the query must already be URL-encoded.
     */
    public static String currentSearch = "https://www.google.com/search?q=";
    public static String monumentSearch = "https://browser-search.example/?q=";
    public static String googleSearch = "https://www.google.com/search?q=";
    public static String bingSearch = "https://bing.com/search?q=";
    public static String duckDuckGoSearch = "https://duckduckgo.com/?q=";
    public static String ekoruSearch = "https://www.ekoru.org/?ext=monument&q=";
    public static String ecosiaSearch = "https://www.ecosia.org/search?q=";
    public static String qwantSearch = "https://www.qwant.com/?q=";
    /**
     * Uses "query=" rather than "q=", so a shared parameter name cannot be assumed.
     */
    public static String startpageSearch = "https://www.startpage.com/do/search?query=";
}
