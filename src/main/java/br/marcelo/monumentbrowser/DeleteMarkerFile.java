/*
 * Singleton task that sets HostActions.tabsRestore and deletes the tabs file, ignoring any
 * exception, the mirror of CreateMarkerFile.
 */
package br.marcelo.monumentbrowser;

final class DeleteMarkerFile implements Runnable {
  public static final DeleteMarkerFile INSTANCE = new DeleteMarkerFile();

  public final void run() {
    try
    {
      HostActions.tabsRestore = true;
      HostActions.getTabsFile().delete();
    }
    catch (Exception e){}
  }
}
