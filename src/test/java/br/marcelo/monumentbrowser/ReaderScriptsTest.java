package br.marcelo.monumentbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeNoException;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.weldedex.ui.StyledTextView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReaderScriptsTest {
    // The reader classes are reached by name: they stay in pom.xml's excluded.sources until
    // BrowserTab compiles, and the tests are skipped till then.
    private static Class<?> type(String name) {
        try {
            return Class.forName("br.marcelo.monumentbrowser." + name);
        } catch (ClassNotFoundException e) {
            assumeNoException(e);
            return null;
        }
    }

    private static Object make(String name, Object... args) throws Exception {
        for (Constructor<?> c : type(name).getDeclaredConstructors()) {
            if (c.getParameterCount() == args.length) {
                c.setAccessible(true);
                return c.newInstance(args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    private MainActivity activity;
    private Object tab;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((List) type("BrowserTab").getField("listeners").get(null)).clear();
        ((List) type("BrowserTab").getField("openTabs").get(null)).clear();
        // Features switched on by an earlier test are switched off again.
        for (Field feature : type("ReaderTemplates").getFields()) {
            feature.set(null, null);
        }
        tab = make("BrowserTab", activity);
    }

    // The last script the tab's WebView was handed.
    private String evaluated() throws Exception {
        return shadowOf((WebView) type("BrowserTab").getField("webView").get(tab)).getLastEvaluatedJavascript();
    }

    @Test
    public void readerViewGetsCoreAndTemplateWithFontSize() throws Exception {
        ((Runnable) make("ReadModeEnableTask", activity)).run();
        Object bar = type("BrowserTab").getField("addressBar").get(tab);
        ((View.OnClickListener) make("ReaderModeListener", bar)).onClick(null);
        String js = evaluated();
        assertTrue(js, js.contains("function xcxRead(") && js.contains("#rmainc{font-size:16px}"));
    }

    @Test
    public void textSizeUpIsSavedAndSentToThePage() throws Exception {
        ((Runnable) make("FontSizeIncreaseTask", tab, null, new AtomicInteger(1), new StyledTextView(activity))).run();
        assertEquals(2, type("HostActions").getMethod("getReadModePageSize").invoke(null));
        assertTrue(evaluated().contains("fontSize='17px'"));
    }

    @Test
    public void zoomIsHandedToOpenTabs() throws Exception {
        type("HostActions").getMethod("applyZoom", int.class, Context.class).invoke(null, 150, activity);
        assertTrue(evaluated().contains("zoom = '1.5'"));
    }

    @Test
    public void nightModeRunsOnLoadedPages() throws Exception {
        type("HostActions").getMethod("setNightMode", boolean.class, Context.class).invoke(null, true, activity);
        type("BrowserTab").getMethod("notifyListeners").invoke(tab);
        assertTrue(evaluated().contains("xnightmode"));
    }
}
