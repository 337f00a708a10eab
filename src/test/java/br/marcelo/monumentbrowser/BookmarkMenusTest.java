/*
 * Drives the bookmarks panel of a running MainActivity under Robolectric, with bookmarks made
 * beforehand as plain files and folders under FileUtils.bookmarksDir. Each test starts the
 * activity through Shell, closes the start notices and opens the panel with the taps a user makes.
 * It then checks both the rows on screen and the files on disk. A link is a file holding its
 * title, a newline and its URL, and a folder is a directory.
 */
package br.marcelo.monumentbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import br.marcelu.monumentbrowser.R;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;

/** The bookmarks panel opened from the menus, and the menus of its rows. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkMenusTest {
    @After
    public void finish() {
        // Runs after every test, passing or failing, so one test's activity and panel can't carry
        // over into the next.
        Shell.finish();
    }

    /** Opens the bookmarks from the page's menu by taps through the window and waits for the row showing label. */
    private static ViewGroup openBookmarks(MainActivity activity, String label) throws Exception {
        ViewGroup root = activity.getRootLayout();
        View window = activity.getWindow().getDecorView();
        // Taps go through the decor view, so each press is dispatched as a touch rather than by
        // calling click handlers directly.
        Shell.tap(window, activity.getCurrentTab().addressBar.menuButton);
        Shell.tap(window, Shell.button(root, activity.getString(R.string.bookmarks)));
        // Waiting for the row with the given label means the list already holds the files made
        // before the panel opened.
        Shell.waitFor(() -> Shell.text(root, label) != null);
        Shell.pass(1000);
        return root;
    }

    /** Long-presses the row showing label and clicks the menu row named item. */
    private static void menu(ViewGroup root, String label, String item) {
        // The long press on the row opens its menu, where the item is found as a menu row; the
        // pass lets the chosen action finish.
        Shell.button(root, label).performLongClick();
        Shell.row(root, item).performClick();
        Shell.pass(1000);
    }

    @Test
    public void backClosesThePanelNotThePage() throws Exception {
        MainActivity activity = Shell.start("https://example.org/");
        Shell.closeStartNotices(activity);
        // An empty directory shows up as a folder row named Work.
        new File(FileUtils.bookmarksDir, "Work").mkdirs();
        ViewGroup root = openBookmarks(activity, "Work");
        // Back must close only the panel: the Work row goes away while the tab keeps the page it
        // had loaded.
        activity.onBackPressed();
        assertNull(Shell.text(root, "Work"));
        assertEquals("https://example.org/", shadowOf(activity.getCurrentTab().webView).getLastLoadedUrl());
    }

    @Test
    public void folderIsRenamedThenDeletedFromItsMenu() throws Exception {
        MainActivity activity = Shell.start("https://example.org/");
        Shell.closeStartNotices(activity);
        new File(FileUtils.bookmarksDir, "Work").mkdirs();
        // mkdirs makes both Full and its child Page.
        new File(FileUtils.bookmarksDir, "Full/Page").mkdirs();
        ViewGroup root = openBookmarks(activity, "Work");

        // A name the folder can't take (a folder that isn't empty) leaves the row on the folder.
        menu(root, "Work", activity.getString(R.string.edit));
        Shell.find(root, EditText.class).setText("Full");
        Shell.click(root, activity.getString(android.R.string.ok));
        // After the refused rename, Work is still on disk under its old name.
        assertTrue(new File(FileUtils.bookmarksDir, "Work").isDirectory());
        menu(root, "Work", activity.getString(R.string.edit));
        Shell.find(root, EditText.class).setText("Home");
        Shell.click(root, activity.getString(android.R.string.ok));
        assertTrue(new File(FileUtils.bookmarksDir, "Home").isDirectory());

        // Removing a folder asks for confirmation, and the deletion ends later, so the test waits
        // until one entry is left.
        menu(root, "Home", activity.getString(R.string.remove));
        Shell.click(root, activity.getString(R.string.confirm));
        Shell.waitFor(() -> FileUtils.bookmarksDir.list().length == 1);
        assertEquals(Arrays.asList("Full"), Arrays.asList(FileUtils.bookmarksDir.list()));
    }

    @Test
    public void linkIsEditedCopiedAndRemovedFromItsMenu() throws Exception {
        MainActivity activity = Shell.start("https://example.org/");
        Shell.closeStartNotices(activity);
        File link = new File(FileUtils.bookmarksDir, "a");
        // The first line is the title the row shows, the second the URL.
        FileUtils.writeText(link, "Link A\nhttp://a.example/");
        ViewGroup root = openBookmarks(activity, "Link A");

        menu(root, "Link A", activity.getString(R.string.edit));
        // The form's last field is the URL.
        Shell.find(root, EditText.class).setText("http://b.example/");
        Shell.click(root, activity.getString(android.R.string.ok));
        // The write lands after the dialog closes, so the test waits for the new URL before
        // comparing the whole file, whose title line stays the same.
        Shell.waitFor(() -> FileUtils.readText(link).endsWith("http://b.example/"));
        assertEquals("Link A\nhttp://b.example/", FileUtils.readText(link));

        menu(root, "Link A", activity.getString(R.string.copy_link));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy link puts the bookmark's current URL, the edited one, on the clipboard.
        assertEquals("http://b.example/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        menu(root, "Link A", activity.getString(R.string.remove));
        // Unlike a folder, a link is gone straight from its menu, with no confirm step.
        assertFalse(link.exists());
    }

    // With no tab open (a start from the launcher), a bookmark opens in a new tab.
    @Test
    public void linkOpensInANewTabFromTheHomeScreen() throws Exception {
        MainActivity activity = Shell.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        Shell.closeStartNotices(activity);
        FileUtils.writeText(new File(FileUtils.bookmarksDir, "a"), "Link A\nhttp://a.example/");
        // The home menu's Bookmarks row opens the same panel as the page's menu.
        activity.showHomeMenu(null);
        Shell.row(activity.getRootLayout(), activity.getString(R.string.bookmarks)).performClick();
        ViewGroup root = activity.getRootLayout();
        Shell.waitFor(() -> Shell.text(root, "Link A") != null);
        Shell.click(root, "Link A");
        // The click made a tab, since getCurrentTab is no longer empty, and its web view was given
        // the link's URL.
        assertEquals("http://a.example/", shadowOf(activity.getCurrentTab().webView).getLastLoadedUrl());
    }

    /** Long-presses the row's drag handle (its last view) and drops it on the list's row at position. */
    private static void drag(BookmarksListView list, String label, int position) {
        ViewGroup row = (ViewGroup) Shell.button(list, label);
        row.getChildAt(row.getChildCount() - 1).performLongClick();
        // List children are only the rows on screen, so the position is made relative to the first
        // visible one; position 1 with nothing scrolled is child 1.
        View onto = list.getChildAt(position - list.getFirstVisiblePosition());
        // The drop's y is the middle of the target row, so it lands on that row and not on its
        // border with a neighbour.
        float y = onto.getTop() + onto.getHeight() / 2f;
        // The three events go out in the order a real drag produces them: start, drop on the row,
        // end.
        for (int action : new int[] {DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            list.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setX(10).setY(y).build());
        }
        Shell.pass(1000);
    }

    // A new folder is made from the panel's button; a dragged row takes another row's place or goes
    // into the folder; a link opens in this tab.
    @Test
    public void newFolderTakesDraggedRowsAndALinkOpensHere() throws Exception {
        MainActivity activity = Shell.start("https://example.org/");
        Shell.closeStartNotices(activity);
        File[] links = new File[3];
        for (int i = 0; i < 3; i++) {
            // The names a, b and c come one letter each from the string; modification times of 1,
            // 2 and 3 seconds fix their order among themselves.
            String name = "abc".substring(i, i + 1);
            links[i] = new File(FileUtils.bookmarksDir, name);
            FileUtils.writeText(links[i], name + "\nhttp://" + name + ".example/");
            links[i].setLastModified(1000L * (i + 1));
        }
        ViewGroup root = openBookmarks(activity, "c");
        Shell.click(root, "\uE2CC");
        // The new folder's dialog is accepted without typing a name, so the folder's name is read
        // back from disk.
        Shell.click(root, activity.getString(android.R.string.ok));
        // The new folder is then the only directory under the bookmarks.
        Shell.waitFor(() -> FileUtils.bookmarksDir.listFiles(File::isDirectory).length == 1);
        File folder = FileUtils.bookmarksDir.listFiles(File::isDirectory)[0];
        Shell.waitFor(() -> Shell.text(root, folder.getName()) != null);
        Shell.pass(1000);
        BookmarksListView list = Shell.find(root, BookmarksListView.class);

        // Directories sort first, so position 1 is the row just after the folder; c dropped there
        // now comes before a and b.
        drag(list, "c", 1);
        assertEquals(Arrays.asList(folder, links[2], links[0], links[1]), FileSorter.sortDirectoriesFirst(FileUtils.bookmarksDir));
        // Position 0 is the folder row itself, and a row dropped onto a folder moves inside it.
        drag(list, "a", 0);
        assertTrue(new File(folder, "a").exists());

        // A plain click on a link loads it in the current tab.
        Shell.click(root, "b");
        assertEquals("http://b.example/", shadowOf(activity.getCurrentTab().webView).getLastLoadedUrl());
    }
}
