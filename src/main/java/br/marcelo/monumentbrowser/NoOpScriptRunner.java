/*
 * ScriptRunner with no members of its own, like DefaultScriptRunner.
 */
package br.marcelo.monumentbrowser;

final class NoOpScriptRunner implements ScriptRunner {
}
