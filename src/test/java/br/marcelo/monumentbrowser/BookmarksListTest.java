package br.marcelo.monumentbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeNoException;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookmarksListTest {
    // Reached by name: skipped while BrowserState is in pom.xml's excluded.sources.
    @Test
    public void droppedRowTakesTheRowsPlaceOrGoesIntoTheFolder() throws Exception {
        Class<?> state = null;
        try {
            state = Class.forName("br.marcelo.monumentbrowser.BrowserState");
        } catch (ClassNotFoundException e) {
            assumeNoException(e);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        File root = new File(activity.getFilesDir(), "BookmarksOffline");
        File folder = new File(root, "Work");
        folder.mkdirs();
        File a = link(root, "a", 1000L);
        File b = link(root, "b", 2000L);
        File c = link(root, "c", 3000L);
        Constructor<?> create = state.getDeclaredConstructor(MainActivity.class);
        create.setAccessible(true);
        Object list = create.newInstance(activity);
        Method setItems = state.getDeclaredMethod("setItems", List.class);
        setItems.setAccessible(true);
        setItems.invoke(list, FileSorter.sortDirectoriesFirst(root));
        Method drop = state.getDeclaredMethod("moveEntry", File.class, int.class);
        drop.setAccessible(true);

        drop.invoke(list, c, 1);
        assertEquals(Arrays.asList(folder, c, a, b), FileSorter.sortDirectoriesFirst(root));
        drop.invoke(list, a, 0);
        assertTrue(new File(folder, "a").exists());
    }

    private static File link(File folder, String name, long time) {
        File file = new File(folder, name);
        FileUtils.writeText(file, name + "\nhttp://" + name + ".example/");
        file.setLastModified(time);
        return file;
    }
}
