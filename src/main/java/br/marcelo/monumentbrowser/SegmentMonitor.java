/*
 * Watches a running HLS download from its own thread. It loops until AllDoneCheck returns true,
 * sampling progress between two half-second sleeps on each round. It then sets the completion
 * TransferState done, which ends the waiting loop in HlsDownloadTask.download. flags and threads
 * are the parallel lists built there, which AllDoneCheck and TotalSizeSum also read.
 */
package br.marcelo.monumentbrowser;

import java.util.ArrayList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

final class SegmentMonitor implements Runnable {
        
        public final void run() {
            try {
                Ref.LongRef totalRef = new Ref.LongRef();
                totalRef.element = 0L;
                Function0 sampler = (Function0)(new ProgressSampler(this, totalRef));
                Function0 allDone = (Function0)(new AllDoneCheck(this));

                while(! ((Boolean)allDone.invoke()).booleanValue()) {
                    Thread.sleep(500L);
                    sampler.invoke();
                    Thread.sleep(500L);
                }

                this.completion.setDone(true);
            } catch (Throwable thrown) {
                // This lets the checked exception from sleep leave run unchanged.
                throw rethrow(thrown);
            }
        }
    
        final HlsDownloadTask task;
    
        final ArrayList flags;
    
        final ArrayList threads;
    
        private TransferState completion;
    
        SegmentMonitor(HlsDownloadTask task, ArrayList flags, ArrayList threads, TransferState completion) {
            this.task = task;
            this.flags = flags;
            this.threads = threads;
            this.completion = completion;
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    
}
