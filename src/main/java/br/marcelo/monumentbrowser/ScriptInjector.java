package br.marcelo.monumentbrowser;

/**
 * Runs a feature's script in a tab; ScriptFeature.apply hands the tab to its injector.
 */
public interface ScriptInjector {
    /**
     * Implementations get the tab the feature is applied to and run their script there.
     */
    void inject(BrowserTab tab);
}
