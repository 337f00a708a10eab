/*
 * Empty ScriptRunner that ScriptFeature sets as its runner in initialize.
 */
package br.marcelo.monumentbrowser;

final class DefaultScriptRunner implements ScriptRunner {
}
