/*
 * Singleton task that clears HostActions.tabsRestore and creates the tabs file, ignoring any
 * exception thrown while doing so.
 */
package br.marcelo.monumentbrowser;

final class CreateMarkerFile implements Runnable {
  public static final CreateMarkerFile INSTANCE = new CreateMarkerFile();

  public final void run() {
    try
    {
      HostActions.tabsRestore = false;
      HostActions.getTabsFile().createNewFile();
    }
    catch (Exception e){}
  }
}
