package br.marcelo.monumentbrowser;

import java.io.File;

final class DirCleaner implements Runnable {
    
        @Override
        public final void run() {
            FileUtils.deleteRecursively((File)this.dirRef.a);
        }
    
        private a.c.b.h dirRef;
    
        DirCleaner(a.c.b.h dirRef) {
            this.dirRef = dirRef;
        }
    
}
