package br.marcelo.monumentbrowser;

import java.util.Iterator;

final class TotalSizeSum extends a.c.b.b implements a.c.a.a_2 {
        @Override
        public Object a() {
            long total = 0L;
            Iterator flagIterator = this.parent.worker.flags.iterator();

            while(flagIterator.hasNext()) {
                Object flag = flagIterator.next();
                long timestamp = ((ViewState)flag).getTimestamp();
                total += timestamp;
            }

            return Long.valueOf(total);
        }

        private ProgressSampler parent;

        TotalSizeSum(ProgressSampler parent) {
            super(0);
            this.parent = parent;
        }
    
}
