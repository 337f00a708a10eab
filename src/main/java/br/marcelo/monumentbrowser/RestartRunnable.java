/*
 * ResumeClickListener installs this as the notifier's pauseAction. When run, it deletes the failed
 * download's scratch folder through the stored cleaner, then starts a new task with the same
 * settings.
 */
package br.marcelo.monumentbrowser;

final class RestartRunnable implements Runnable {
    
        @Override
        public final void run() {
            ((Runnable)this.parent.parent.dirRef.element).run();
            this.parent.parent.task.restart();
        }
    
        private ResumeClickListener parent;
    
        RestartRunnable(ResumeClickListener parent) {
            this.parent = parent;
        }
    
}
