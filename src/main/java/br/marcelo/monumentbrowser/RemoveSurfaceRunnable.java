/*
 * End action of the slide-out animation started by ResumeClickListener. It removes the failed
 * download's progress container from the activity's files list when that view exists, and it hides
 * the container in either case.
 */
package br.marcelo.monumentbrowser;

import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;

final class RemoveSurfaceRunnable implements Runnable {
    
        @Override
        public final void run() {
            RecyclerView historyView = MainActivityHolder.activity.getFilesView();
            if(historyView != null) {
                historyView.removeView((View)this.parent.parent.task.getStatus().progressContainer);
            }

            ViewGroup surface = this.parent.parent.task.getStatus().progressContainer;
            surface.setVisibility(View.GONE);
        }
    
        private ResumeClickListener parent;
    
        RemoveSurfaceRunnable(ResumeClickListener parent) {
            this.parent = parent;
        }
    
}
