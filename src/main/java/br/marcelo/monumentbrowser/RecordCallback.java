package br.marcelo.monumentbrowser;

import android.support.b.c;

/**
 * Receives parsed records and can cancel parsing at any time.
 */
public interface RecordCallback {

    void accept(c entry);

    boolean isStopped();

}
