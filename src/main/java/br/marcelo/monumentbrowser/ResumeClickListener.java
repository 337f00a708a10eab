/*
 * Click handler for the restart button shown after a failed HLS download. It sets the shared
 * notifier's progress bar to indeterminate, hides its status container and stores a
 * RestartRunnable as its pause action. It then asks XDownloadService to download the stream again,
 * passing the URL, referrer and target path as intent extras. The old notifier is removed from the
 * shared download list, and its row slides right while fading out; RemoveSurfaceRunnable removes
 * it when the animation ends.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ProgressBar;

import br.marcelo.monumentbrowser.downloadService.XDownloadService;
import kotlin.jvm.internal.Ref;

final class ResumeClickListener implements android.view.View.OnClickListener {
        
        public final void onClick(View it) {
            ProgressBar progressBar = ((DownloadNotifier)this.itemRef.element).progressBar;
            progressBar.setIndeterminate(true);
            ViewGroup statusContainer = ((DownloadNotifier)this.itemRef.element).statusContainer;
            statusContainer.setVisibility(View.GONE);
            ((DownloadNotifier)this.itemRef.element).pauseAction = new RestartRunnable(this);
            Intent intent = new Intent((Context)this.parent.task.getActivity(), XDownloadService.class);
            intent.setAction(AppConstants.M3U8_EXT);
            intent.putExtra(IntentExtras.EXTRA_URL, this.parent.task.getUrl());
            // The referrer travels under EXTRA_TOKEN.
            intent.putExtra(IntentExtras.EXTRA_TOKEN, this.parent.task.getReferrer());
            intent.putExtra(IntentExtras.EXTRA_DOWNLOAD_FILE, this.parent.task.getFile().getPath());
            this.parent.task.getActivity().startService(intent);

            DownloadUtils.downloadList.remove((DownloadNotifier)this.itemRef.element);
            ViewPropertyAnimator animator = parent.task.getStatus().progressContainer.animate();
            ViewGroup surface = parent.task.getStatus().progressContainer;
            // The target is the current translation plus 350, so a row that is already offset
            // keeps moving from where it is.
            animator.translationX(surface.getTranslationX() + 350.0F).alpha(0.0F).withEndAction(new RemoveSurfaceRunnable(this));
        }

        final ErrorUiUpdater parent;

        private Ref.ObjectRef itemRef;
    
        ResumeClickListener(ErrorUiUpdater parent, Ref.ObjectRef itemRef) {
            this.parent = parent;
            this.itemRef = itemRef;
        }
    
}
