/*
 * Starts the given threads in order and waits whenever batchSize of them have started or the last
 * one has. While waiting, it polls every 100 ms until every thread started so far has a
 * TransferState marked done. batchCounter counts threads in the current batch and totalCounter
 * counts all threads started; both are shared holders. Once the host's stop latch is set, polling
 * stops and no more threads start. Checked exceptions such as InterruptedException are rethrown
 * unchanged.
 */
package br.marcelo.monumentbrowser;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

final class ThreadBatchRunner implements Runnable {
    private HlsDownloadTask host;
    /**
     * Parallel to threads: results.get(i) is the TransferState of threads.get(i), which
     * BatchFinishedCheck relies on.
     */
    final ArrayList results;
    final ArrayList threads;
    private Ref.IntRef batchCounter;
    private Ref.IntRef totalCounter;
    private int batchSize;

    ThreadBatchRunner(HlsDownloadTask host, ArrayList threads, Ref.IntRef batchCounter, Ref.IntRef totalCounter, int batchSize, ArrayList results) {
        this.host = host;
        this.threads = threads;
        this.batchCounter = batchCounter;
        this.totalCounter = totalCounter;
        this.batchSize = batchSize;
        this.results = results;
    }

    @Override
    public final void run() {
        try {
            ArrayList started = new ArrayList();
            int size = this.threads.size();

            for (int i = 0; i < size; i++) {
                Thread thread = (Thread) this.threads.get(i);
                started.add(thread);
                thread.start();
                ++this.batchCounter.element;
                ++this.totalCounter.element;
                // Once a batch is full (or the last thread started), wait for it to finish
                if (this.batchCounter.element == this.batchSize || i == this.threads.size() - 1) {
                    // started keeps every thread launched so far, not just this batch, so the
                    // check also covers earlier batches. For example, 5 threads with batchSize 2
                    // wait after the 2nd, 4th and 5th starts.
                    Function0 finished = (Function0) (new BatchFinishedCheck(this, started));

                    while (!((Boolean) finished.invoke()).booleanValue()) {
                        Thread.sleep(100L);
                        // A stopped download starts no further batch.
                        if (this.host.getStatus().stopLatch.isLatched()) {
                            return;
                        }
                    }

                    // A batchSize of 0 or less never matches the counter, so only the last thread
                    // triggers a wait.
                    this.batchCounter.element = 0;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
