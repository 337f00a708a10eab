package br.marcelo.monumentbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookmarksListTest {
    @Test
    public void droppedRowTakesTheRowsPlaceOrGoesIntoTheFolder() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        File root = new File(activity.getFilesDir(), "BookmarksOffline");
        File folder = new File(root, "Work");
        folder.mkdirs();
        File a = link(root, "a", 1000L);
        File b = link(root, "b", 2000L);
        File c = link(root, "c", 3000L);
        BrowserState list = new BrowserState(activity);
        list.setItems(FileSorter.sortDirectoriesFirst(root));

        list.moveEntry(c, 1);
        assertEquals(Arrays.asList(folder, c, a, b), FileSorter.sortDirectoriesFirst(root));
        list.moveEntry(a, 0);
        assertTrue(new File(folder, "a").exists());
    }

    private static File link(File folder, String name, long time) {
        File file = new File(folder, name);
        FileUtils.writeText(file, name + "\nhttp://" + name + ".example/");
        file.setLastModified(time);
        return file;
    }
}
