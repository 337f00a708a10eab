package br.marcelo.monumentbrowser;

import a.e_2;

import android.content.Context;

final class ProgressSampler extends a.c.b.b implements a.c.a.a_2 {
        @Override
        public Object a() {
            long totalBytes = ((Number)((a.c.a.a_2)(new TotalSizeSum(this))).a()).longValue();
            this.worker.task.update(totalBytes);
            this.worker.task.getStatus().updateProgressOnUi(0L, totalBytes, DownloadUtils.formatBytes(totalBytes), true, (Context)this.worker.task.getActivity(), true);
            this.total.a = totalBytes;
            return e_2.a;
        }

        final SegmentMonitor worker;

        private a.c.b.g total;

        ProgressSampler(SegmentMonitor worker, a.c.b.g total) {
            super(0);
            this.worker = worker;
            this.total = total;
        }
    
}
