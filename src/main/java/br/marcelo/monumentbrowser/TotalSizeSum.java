/*
 * Adds up the bytes read reported by every TransferState in the monitor's flags list and returns
 * the sum boxed as a Long for ProgressSampler to unbox. An empty list gives 0, and states at 100,
 * 250 and 0 bytes give 350.
 */
package br.marcelo.monumentbrowser;

import java.util.Iterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TotalSizeSum extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            long total = 0L;
            Iterator flagIterator = this.parent.worker.flags.iterator();

            while(flagIterator.hasNext()) {
                Object flag = flagIterator.next();
                long bytesRead = ((TransferState)flag).getBytesRead();
                total += bytesRead;
            }

            return Long.valueOf(total);
        }

        private ProgressSampler parent;

        TotalSizeSum(ProgressSampler parent) {
            super(0);
            this.parent = parent;
        }
    
}
