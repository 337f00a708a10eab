/*
 * Builds the rows of the menu shown for a long-pressed link, in this order: copy link, copy title
 * when one is given, share link, share and save image for image hit types, then download, open in
 * new tab, open in pip, open in background, mark as ad and add to whitelist. Each row gets a label
 * from string resources and a Runnable constructed with this object, which reads these fields when
 * the row is clicked. The constructor only stores the press context. invoke does the work and
 * needs the menu view to exist already.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import br.marcelu.monumentbrowser.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class LinkContextMenu extends Lambda implements Function0 {
    /**
     * Supplies the view that rows are added to and the dismiss action that row actions call.
     */
    final MenuBuilder menu;
    /**
     * Used for every row label and view except the whitelist row, which uses the tab's activity.
     */
    final Context context;
    /**
     * The link URL; it is the fallback image URL when the hit test has no extra, and the source of
     * the host for mark-as-ad and whitelist.
     */
    final String url;
    /**
     * A null title leaves out the copy-title row; an empty but non-null title still adds it.
     */
    final String title;
    /**
     * WebView hit-test type; 5 (IMAGE_TYPE) and 8 (SRC_IMAGE_ANCHOR_TYPE) add the image rows.
     */
    private int linkType;
    /**
     * Read only for its extra, the image URL, when the image rows are built.
     */
    private WebView.HitTestResult hitTestResult;
    /**
     * Tab whose activity backs the whitelist row and the limited check in mark-as-ad.
     */
    final BrowserTab tab;
    final String linkText;

    LinkContextMenu(MenuBuilder menu, Context context, String url, String title, int linkType, WebView.HitTestResult hitTestResult, BrowserTab tab, String linkText) {
        super(0);

        this.menu = menu;
        this.context = context;
        this.url = url;
        this.title = title;
        this.linkType = linkType;
        this.hitTestResult = hitTestResult;
        this.tab = tab;
        this.linkText = linkText;
    }

    @Override
    public final Object invoke() {
        // The view is fetched again before each row. A null view throws NullPointerException, so
        // any rows already added stay in place and the rest are skipped.
        ViewGroup view = this.menu.getMenuView();
        if (view == null) {
            Intrinsics.throwNpe();
        }
        String string = this.context.getString(R.string.copy_link);
        Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.copy_link)");
        view.addView(MenuBuilder.createMenuOption(0, string, this.context, new CopyLinkAction(this)));
        if (this.title != null) {
            view = this.menu.getMenuView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            string = this.context.getString(R.string.copy_title);
            Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.copy_title)");
            view.addView(MenuBuilder.createMenuOption(0, string, this.context, new CopyTitleAction(this)));
        }
        view = this.menu.getMenuView();
        if (view == null) {
            Intrinsics.throwNpe();
        }
        string = this.context.getString(R.string.share_link);
        Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.share_link)");
        // The share-link row is wired to ShareLinkAction, so changing that class changes what
        // this row does.
        view.addView(MenuBuilder.createMenuOption(0, string, this.context, new ShareLinkAction(this)));
        // Any other hit type, such as a plain anchor, gets only the link rows.
        if (this.linkType == 5 || this.linkType == 8) {
            // One mutable holder is shared by ShareImageAction and SaveImageAction, so both act on
            // the same resolved URL; DownloadImageTask later reads it through ShareImageAction's
            // urlRef.
            Ref.ObjectRef imageUrl = new Ref.ObjectRef();
            imageUrl.element = this.hitTestResult.getExtra();
            // Example: hit type 8 with no extra falls back to the link URL, so both image rows
            // target the link itself.
            if (((String) imageUrl.element) == null) {
                imageUrl.element = this.url;
            }
            view = this.menu.getMenuView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            string = this.context.getString(R.string.share_image);
            Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.share_image)");
            view.addView(MenuBuilder.createMenuOption(0, string, this.context, new ShareImageAction(this, imageUrl)));
            view = this.menu.getMenuView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            string = this.context.getString(R.string.save_image);
            Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.save_image)");
            view.addView(MenuBuilder.createMenuOption(0, string, this.context, new SaveImageAction(this, imageUrl)));
        }
        view = this.menu.getMenuView();
        if (view == null) {
            Intrinsics.throwNpe();
        }
        string = this.context.getString(R.string.download_link);
        Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.download_link)");
        view.addView(MenuBuilder.createMenuOption(0, string, this.context, new DownloadLinkAction(this)));
        view = this.menu.getMenuView();
        if (view == null) {
            Intrinsics.throwNpe();
        }
        string = this.context.getString(R.string.open_in_new_tab);
        Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.open_in_new_tab)");
        view.addView(MenuBuilder.createMenuOption(0, string, this.context, new OpenInNewTabAction(this)));
        view = this.menu.getMenuView();
        if (view == null) {
            Intrinsics.throwNpe();
        }
        string = this.context.getString(R.string.open_in_pip);
        Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.open_in_pip)");
        view.addView(MenuBuilder.createMenuOption(0, string, this.context, new OpenInPipAction(this)));
        view = this.menu.getMenuView();
        if (view == null) {
            Intrinsics.throwNpe();
        }
        string = this.context.getString(R.string.open_in_background);
        Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.open_in_background)");
        view.addView(MenuBuilder.createMenuOption(0, string, this.context, new OpenInBackgroundAction(this)));
        view = this.menu.getMenuView();
        if (view == null) {
            Intrinsics.throwNpe();
        }
        string = this.context.getString(R.string.mark_as_ad);
        Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.mark_as_ad)");
        // The mark-as-ad row runs MarkLinkAsAdAction, which builds a block rule from this link.
        view.addView(MenuBuilder.createMenuOption(0, string, this.context, new MarkLinkAsAdAction(this)));
        view = this.menu.getMenuView();
        if (view == null) {
            Intrinsics.throwNpe();
        }
        // This label and the row context come from the tab's activity instead of this.context.
        string = this.tab.activity.getString(R.string.add_to_whitelist);
        Intrinsics.checkExpressionValueIsNotNull(string, "tab.context.getString(R.string.add_to_whitelist)");
        MainActivity mainActivity = this.tab.activity;
        Intrinsics.checkExpressionValueIsNotNull(mainActivity, "tab.context");
        view.addView(MenuBuilder.createMenuOption(0, string, mainActivity, new WhitelistLinkHostAction(this)));
        // Function0 requires a return value; Unit carries no result.
        return Unit.INSTANCE;
    }
}
