package br.marcelo.monumentbrowser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Hosts whose history file is being written right now (see PageHistoryWriter); the writer threads
 * share it, so it is synchronized.
 */
public final class HistoryWriteLocks {

    /**
     * Iterating still needs a lock on the list, as with any synchronizedList.
     */
    public static final List hosts = Collections.synchronizedList(new ArrayList());
}
