/*
 * Reader-mode "smaller text" action: each run steps a shared size offset down by one, saves it,
 * updates the label and restyles the page through injected script. The body size is 15px plus the
 * offset and the title size is 19px plus the offset.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

import com.weldedex.ui.RunnableHolder;
import com.weldedex.ui.StyledTextView;

import java.util.concurrent.atomic.AtomicInteger;

final class FontSizeDecreaseTask extends RunnableHolder {
    FontSizeDecreaseTask(BrowserTab tab, View view, AtomicInteger pageIndex, StyledTextView label) {
        super(view);
        this.tab = tab;
        this.pageIndex = pageIndex;
        this.label = label;
    }

    @Override
    public final void run() {
        // The floor is 5px: at offset -10 (5px) the next step would give 4px, so nothing changes.
        if (pageIndex.get() - 1 + 15 < 5) return;
        pageIndex.set(pageIndex.get() - 1);
        HostActions.saveReadModePsize(pageIndex.get());
        String fontSize = (15 + pageIndex.get()) + "px";
        // 19 and the offset add as ints before "px" is appended, so an offset of -1 gives "18px".
        String sizePlus = 19 + pageIndex.get() + "px";
        label.setText(fontSize);
        tab.runScript("function nPs(){ document.getElementById('rmainc').style.fontSize='" +
                fontSize + "'; document.getElementById('ntitle').style.fontSize='" + sizePlus +
                "'; return ''; } nPs();");
    }

    private BrowserTab tab;
    private AtomicInteger pageIndex;
    private StyledTextView label;
}
