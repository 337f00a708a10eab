package br.marcelo.monumentbrowser;

import java.util.ArrayList;

final class SegmentMonitor implements Runnable {
        
        public final void run() {
            try {
                a.c.b.g totalRef = new a.c.b.g();
                totalRef.a = 0L;
                a.c.a.a_2 sampler = (a.c.a.a_2)(new ProgressSampler(this, totalRef));
                a.c.a.a_2 allDone = (a.c.a.a_2)(new AllDoneCheck(this));

                while(! ((Boolean)allDone.a()).booleanValue()) {
                    Thread.sleep(500L);
                    sampler.a();
                    Thread.sleep(500L);
                }

                this.completion.setVisible(true);
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }
    
        final DownloadTask2 task;
    
        final ArrayList flags;
    
        final ArrayList threads;
    
        private ViewState completion;
    
        SegmentMonitor(DownloadTask2 task, ArrayList flags, ArrayList threads, ViewState completion) {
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
