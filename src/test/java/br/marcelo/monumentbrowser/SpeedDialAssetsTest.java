/*
 * Checks that every speed-dial tile bundled under assets/shortcuts has an https URL and a
 * non-empty title, grouping asset entries by tile name whether the listing shows folders or
 * "tile/FILE" paths.
 */
package br.marcelo.monumentbrowser;

import static org.junit.Assert.assertTrue;

import android.content.res.AssetManager;

import java.io.InputStream;
import java.util.LinkedHashSet;
import java.util.Scanner;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpeedDialAssetsTest {
    // HostActions.copyShortcutAssets copies assets/shortcuts/<tile>/ to the speed dial, where a
    // tile reads its URL and TITLE files.
    @Test
    public void everyShortcutTileHasUrlAndTitle() throws Exception {
        AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        // A device lists the tile folders; Robolectric lists their files as "tile/FILE".
        Set<String> tiles = new LinkedHashSet<>();
        for (String entry : assets.list("shortcuts")) {
            // The part before the first "/" is the tile name in both listing forms. The
            // LinkedHashSet keeps each name once, even when a tile has several files.
            tiles.add(entry.split("/")[0]);
        }
        assertTrue(tiles.size() > 0);
        for (String tile : tiles) {
            assertTrue(read(assets, "shortcuts/" + tile + "/" + AppConstants.KEY_URL).startsWith("https://"));
            assertTrue(read(assets, "shortcuts/" + tile + "/" + AppConstants.KEY_TITLE).length() > 0);
        }
    }

    private static String read(AssetManager assets, String path) throws Exception {
        InputStream in = assets.open(path);
        try {
            // With the \A delimiter the whole stream is a single token. An empty file has no
            // token, so next() throws and the test fails there rather than at the length check.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            in.close();
        }
    }
}
