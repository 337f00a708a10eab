/*
 * Polling predicate that SegmentMonitor runs to decide whether the segment downloads have
 * finished. It counts the threads whose TransferState, found at the same index in the monitor's
 * flags list, reports done, and returns true when that count equals the thread count. When some
 * are unfinished but the notifier's stop latch is set, it still returns true after a 100 ms pause,
 * so a stopped download ends the monitor loop.
 */
package br.marcelo.monumentbrowser;

import java.util.Iterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AllDoneCheck extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            try {
                int finishedCount = 0;
                Iterator threadIterator = this.parent.threads.iterator();

                while(threadIterator.hasNext()) {
                    Object thread = threadIterator.next();
                    // flags and threads are parallel lists filled in the same order in
                    // HlsDownloadTask.download, so a thread's index picks out its own state.
                    if(((TransferState)this.parent.flags.get(this.parent.threads.indexOf((Thread)thread))).isDone()) {
                        finishedCount++;
                    }
                }

                int size = this.parent.threads.size();
                boolean done = true;
                if(finishedCount != size) {
                    if(this.parent.task.getStatus().stopLatch.isLatched()) {
                        Thread.sleep(100L);
                    } else {
                        done = false;
                    }
                }
                return done;
            } catch (Throwable thrown) {
                // Thread.sleep throws a checked exception that invoke cannot declare; rethrow
                // passes it on unchanged.
                throw rethrow(thrown);
            }
        }

        private SegmentMonitor parent;

        AllDoneCheck(SegmentMonitor parent) {
            super(0);
            this.parent = parent;
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    
}
