/*
 * Toggles the page resources list. A container with any children is cleared. An empty one gets a
 * placeholder row and a background ResourceProcessor thread for the current tab's URL and title.
 * The rows that later fill the container reach its activity, container and latch through the
 * processor.
 */
package br.marcelo.monumentbrowser;

import android.widget.LinearLayout;

import com.weldedex.ui.OptionRow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ToggleListFunction extends Lambda implements Function0 {
    final LinearLayout container;
    /**
     * Latch that AddImagesSectionRunnable hands on to addImagesSection.
     */
    final Latch condition;
    final MainActivity activity;

    public Object invoke() {
        if (this.container.getChildCount() > 0) {
            this.container.removeAllViews();
        } else {
            OptionRow loadingRow = new OptionRow("Загрузка....", this.activity);
            this.container.addView(loadingRow);
            // Needs a current tab; without one, NullPointerException is thrown after the
            // placeholder row was already added.
            BrowserTab currentTab = this.activity.getCurrentTab();
            if (currentTab == null) {
                Intrinsics.throwNpe();
            }

            BrowserWebView web = currentTab.webView;
            Intrinsics.checkExpressionValueIsNotNull(web, "CurrentWebView!!.web");
            String url = web.getUrl();
            currentTab = this.activity.getCurrentTab();
            if (currentTab == null) {
                Intrinsics.throwNpe();
            }

            web = currentTab.webView;
            Intrinsics.checkExpressionValueIsNotNull(web, "CurrentWebView!!.web");
            new Thread(new ResourceProcessor(this, url, web.getTitle(), loadingRow)).start();
        }

        return Unit.INSTANCE;
    }

    ToggleListFunction(MainActivity activity, LinearLayout container, Latch condition) {
        super(0);
        this.activity = activity;
        this.container = container;
        this.condition = condition;
    }
}
