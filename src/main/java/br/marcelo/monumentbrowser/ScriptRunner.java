package br.marcelo.monumentbrowser;

/**
 * Marks how a ScriptFeature's script is run: DefaultScriptRunner for page features, and
 * NoOpScriptRunner for night mode.
 */
public interface ScriptRunner {
}
