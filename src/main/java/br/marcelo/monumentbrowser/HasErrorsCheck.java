/*
 * Decides, after the segment monitor ends, whether the HLS download counts as failed. It returns
 * true when the notifier's stop latch is set or when any segment's TransferState reports failure,
 * stopping at the first failure found. download throws when this is true, so the segments are not
 * joined.
 */
package br.marcelo.monumentbrowser;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HasErrorsCheck extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            boolean hasErrors = this.owner.getStatus().stopLatch.isLatched();
            Iterator flagIterator = this.flags.iterator();

            while(flagIterator.hasNext()) {
                TransferState flag = (TransferState)flagIterator.next();
                if(flag.isFailed()) {
                    hasErrors = true;
                    break;
                }
            }

            return hasErrors;
        }

        private HlsDownloadTask owner;

        private ArrayList flags;

        HasErrorsCheck(HlsDownloadTask owner, ArrayList flags) {
            super(0);
            this.owner = owner;
            this.flags = flags;
        }
    
}
