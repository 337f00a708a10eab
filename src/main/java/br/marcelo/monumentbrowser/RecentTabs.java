package br.marcelo.monumentbrowser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Hosts whose history file is being written right now (see PageHistoryWriter); the writer threads
 * share it, so it is synchronized.
 */
public final class RecentTabs {

    public static final List recentHosts = Collections.synchronizedList(new ArrayList());
}
