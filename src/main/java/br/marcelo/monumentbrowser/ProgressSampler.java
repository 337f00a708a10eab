/*
 * Progress step that SegmentMonitor runs on each loop. It sums the bytes read across the segment
 * states with TotalSizeSum and stores that sum on the task through update. It then sends the sum
 * to the notifier as a formatted size, with 0 as the current value, and records it in the shared
 * LongRef.
 */
package br.marcelo.monumentbrowser;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class ProgressSampler extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            long totalBytes = ((Number) new TotalSizeSum(this).invoke()).longValue();
            this.worker.task.update(totalBytes);
            this.worker.task.getStatus().updateProgressOnUi(0L, totalBytes, DownloadUtils.formatBytes(totalBytes), true, this.worker.task.getActivity(), true);
            this.total.element = totalBytes;
            return Unit.INSTANCE;
        }

        final SegmentMonitor worker;

        private Ref.LongRef total;

        ProgressSampler(SegmentMonitor worker, Ref.LongRef total) {
            super(0);
            this.worker = worker;
            this.total = total;
        }
    
}
