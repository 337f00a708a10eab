/*
 * Deletes the saved page's whole folder. RemoveTabAction starts this on a new thread, off the UI
 * thread.
 */
package br.marcelo.monumentbrowser;

final class DeleteTabFilesRunnable implements Runnable {
   private RemoveTabAction action;

   DeleteTabFilesRunnable(RemoveTabAction action) {
      this.action = action;
   }

   public final void run() {
      FileUtils.deleteRecursive(this.action.listener.tileBuilder.folder);
   }
}
