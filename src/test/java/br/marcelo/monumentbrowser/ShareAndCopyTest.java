package br.marcelo.monumentbrowser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareAndCopyTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    // The intent the share sheet was asked to send
    private Intent shared() {
        return shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void shareImageSendsAContentUriOfTheFile() throws Exception {
        File image = new File(activity.getCacheDir(), "picture.png");
        image.createNewFile();
        activity.shareFile(image, "");
        Intent sent = shared();
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("image/png", sent.getType());
    }
}
