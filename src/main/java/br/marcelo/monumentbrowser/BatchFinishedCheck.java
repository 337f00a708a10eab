/*
 * Reports whether every thread in a list has finished, judged by each thread's TransferState in
 * the owning ThreadBatchRunner's results rather than by the thread itself. ThreadBatchRunner polls
 * it while it waits for a batch.
 */
package br.marcelo.monumentbrowser;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BatchFinishedCheck extends Lambda implements Function0 {
    private ThreadBatchRunner owner;
    private ArrayList threads;

    BatchFinishedCheck(ThreadBatchRunner owner, ArrayList threads) {
        super(0);
        this.owner = owner;
        this.threads = threads;
    }

    @Override
    public final Object invoke() {
        int finished = 0;

        for (Thread thread : (ArrayList<Thread>) this.threads) {
            // results must line up with owner.threads by index. A thread missing from
            // owner.threads gives index -1, and get then throws.
            if (((TransferState) this.owner.results.get(this.owner.threads.indexOf(thread))).isDone()) {
                finished++;
            }
        }

        // For example, 3 threads with 2 done gives false, and an empty list gives true.
        return finished == this.threads.size();
    }
}
