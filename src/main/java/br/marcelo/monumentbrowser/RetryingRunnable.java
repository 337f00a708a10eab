/*
 * Runs a ConfigResponseHandler repeatedly until one run returns normally, sleeping between failed
 * attempts. Only Exceptions are retried. An Error, or an interrupt during the sleep, ends the loop
 * and is rethrown unchanged through sneakyThrow.
 */
package br.marcelo.monumentbrowser;

final class RetryingRunnable implements Runnable {
   final MainActivity activity;

   RetryingRunnable(MainActivity activity) {
      this.activity = activity;
   }

   public final void run() {
      try {
         Runnable task = new ConfigResponseHandler(this);

         // Retries once a second until the task completes without an exception
         while(true) {
            try {
               task.run();
               return;
            } catch (Exception e) {
               Thread.sleep(1000L);
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
