/*
 * Recursively deletes the directory held in a shared ObjectRef. The ref is read when run is
 * called, so whatever File it holds at that time is deleted.
 */
package br.marcelo.monumentbrowser;

import java.io.File;
import kotlin.jvm.internal.Ref;

final class DirCleaner implements Runnable {
    
        @Override
        public final void run() {
            FileUtils.deleteRecursive((File)this.dirRef.element);
        }
    
        private Ref.ObjectRef dirRef;
    
        DirCleaner(Ref.ObjectRef dirRef) {
            this.dirRef = dirRef;
        }
    
}
