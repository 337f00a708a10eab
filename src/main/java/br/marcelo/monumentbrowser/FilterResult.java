package br.marcelo.monumentbrowser;

/**
 * Verdict of BrowserWebView.classifyRequest for one request against the page's rules. Each value
 * is its position plus one, which is the index RuleTypeMapping.ruleOrdinals is read with
 * (ruleOrdinals[type - 1]).
 */
final class FilterResult {
    // No page rule matched: the global block lists decide.
    static final int NONE = 1;
    // A page rule matched: the request gets the empty response.
    static final int BLOCK = 2;
    // An allow rule matched: the request is loaded as asked.
    static final int ALLOW = 3;

    /**
     * The array is in value order, so values()[type - 1] == type.
     */
    static int[] values() {
        return new int[] { NONE, BLOCK, ALLOW };
    }
}
