/*
 * Receives parsed history records one at a time and can halt parsing through isStopped.
 */
package br.marcelo.monumentbrowser;

public interface RecordCallback {

    void accept(HistoryRecord entry);

    boolean isStopped();

}
