/*
 * Builds the twelve rows of a tab's page menu, in order: save page, use as new tab, add to home
 * page, add to home screen, bookmark, print pdf, download page, whole-page screenshot, mark as ad,
 * whitelist, revoke popup permission and media inspector. Each row pairs a label read through the
 * tab's activity with a Runnable constructed with this builder. The shown actions reach the tab
 * and menu through it and call menu.getDismissAction to close the menu, some before their work and
 * some after. invoke needs the menu view to exist, because a null view throws
 * NullPointerException.
 */
package br.marcelo.monumentbrowser;

import android.view.ViewGroup;

import br.marcelu.monumentbrowser.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PageMenuBuilder extends Lambda implements Function0 {
    /**
     * Gives the view that rows are added to and the dismiss action that each shown action runs.
     */
    final MenuBuilder menu;
    /**
     * The tab that the actions act on; its activity supplies the labels and the row context.
     */
    final BrowserTab tab;
    /**
     * The page URL from the caller; among the shown actions, only RevokePermissionAction reads it.
     */
    final String url;

    PageMenuBuilder(MenuBuilder menuHelper, BrowserTab browserTab, String url) {
        super(0);

        this.menu = menuHelper;
        this.tab = browserTab;
        this.url = url;
    }

    @Override
    public final Object invoke() {
        // The view is fetched again before each row, so a null partway through leaves the earlier
        // rows in place.
        ViewGroup view = menu.getMenuView();
        if (view == null) {
            Intrinsics.throwNpe();
        }
        String string = tab.activity.getString(R.string.save_page);
        Intrinsics.checkExpressionValueIsNotNull(string, "tab.context.getString(R.string.save_page)");
        MainActivity mainActivity = tab.activity;
        Intrinsics.checkExpressionValueIsNotNull(mainActivity, "tab.context");
        // SavePageAction closes the menu first, then calls tab.saveArchive. The numeric first
        // argument differs per row and is passed straight to createMenuOption.
        view.addView(MenuBuilder.createMenuOption(57704, string, mainActivity, new SavePageAction(this)));
        view = menu.getMenuView();
        if (view == null) {
            Intrinsics.throwNpe();
        }
        string = tab.activity.getString(R.string.use_as_new_tab);
        Intrinsics.checkExpressionValueIsNotNull(string, "tab.context.getString(R.string.use_as_new_tab)");
        mainActivity = tab.activity;
        Intrinsics.checkExpressionValueIsNotNull(mainActivity, "tab.context");
        // UseAsNewTabAction stores tab.getCurrentUrl as the HostActions home page, then closes the
        // menu; it reads the tab, not the url field.
        view.addView(MenuBuilder.createMenuOption(57449, string, mainActivity, new UseAsNewTabAction(this)));
        view = menu.getMenuView();
        if (view == null) {
            Intrinsics.throwNpe();
        }
        string = tab.activity.getString(R.string.add_to_home_page);
        Intrinsics.checkExpressionValueIsNotNull(string, "tab.context.getString(R.string.add_to_home_page)");
        mainActivity = tab.activity;
        Intrinsics.checkExpressionValueIsNotNull(mainActivity, "tab.context");
        // AddHomePageAction calls tab.addToHomePage before closing the menu.
        view.addView(MenuBuilder.createMenuOption(57670, string, mainActivity, new AddHomePageAction(this)));
        view = menu.getMenuView();
        if (view == null) {
            Intrinsics.throwNpe();
        }
        string = tab.activity.getString(R.string.add_to_home_page_screen);
        Intrinsics.checkExpressionValueIsNotNull(string, "tab.context.getString(R.….add_to_home_page_screen)");
        mainActivity = tab.activity;
        Intrinsics.checkExpressionValueIsNotNull(mainActivity, "tab.context");
        // AddHomeScreenAction calls tab.addToHomeScreen before closing the menu.
        view.addView(MenuBuilder.createMenuOption(58819, string, mainActivity, new AddHomeScreenAction(this)));
        view = menu.getMenuView();
        if (view == null) {
            Intrinsics.throwNpe();
        }
        string = tab.activity.getString(R.string.add_to_bookmarks);
        Intrinsics.checkExpressionValueIsNotNull(string, "tab.context.getString(R.string.add_to_bookmarks)");
        mainActivity = tab.activity;
        Intrinsics.checkExpressionValueIsNotNull(mainActivity, "tab.context");
        // AddBookmarkAction calls tab.addBookmark before closing the menu.
        view.addView(MenuBuilder.createMenuOption(59494, string, mainActivity, new AddBookmarkAction(this)));
        view = menu.getMenuView();
        if (view == null) {
            Intrinsics.throwNpe();
        }
        string = tab.activity.getString(R.string.print_pdf);
        Intrinsics.checkExpressionValueIsNotNull(string, "tab.context.getString(R.string.print_pdf)");
        mainActivity = tab.activity;
        Intrinsics.checkExpressionValueIsNotNull(mainActivity, "tab.context");
        view.addView(MenuBuilder.createMenuOption(57568, string, mainActivity, new PrintPdfAction(this)));
        view = menu.getMenuView();
        if (view == null) {
            Intrinsics.throwNpe();
        }
        string = tab.activity.getString(R.string.dowload_page);
        Intrinsics.checkExpressionValueIsNotNull(string, "tab.context.getString(R.string.dowload_page)");
        mainActivity = tab.activity;
        Intrinsics.checkExpressionValueIsNotNull(mainActivity, "tab.context");
        // The download-page row runs DownloadPageAction; that runnable defines the behavior.
        view.addView(MenuBuilder.createMenuOption(57673, string, mainActivity, new DownloadPageAction(this)));
        view = menu.getMenuView();
        if (view == null) {
            Intrinsics.throwNpe();
        }
        string = tab.activity.getString(R.string.screenshot_whole_page);
        Intrinsics.checkExpressionValueIsNotNull(string, "tab.context.getString(R.…ng.screenshot_whole_page)");
        mainActivity = tab.activity;
        Intrinsics.checkExpressionValueIsNotNull(mainActivity, "tab.context");
        // ScreenshotAction calls tab.captureScreenshot before the menu's dismiss action runs.
        view.addView(MenuBuilder.createMenuOption(57698, string, mainActivity, new ScreenshotAction(this)));
        view = menu.getMenuView();
        if (view == null) {
            Intrinsics.throwNpe();
        }
        string = tab.activity.getString(R.string.mark_as_ad);
        Intrinsics.checkExpressionValueIsNotNull(string, "tab.context.getString(R.string.mark_as_ad)");
        mainActivity = tab.activity;
        Intrinsics.checkExpressionValueIsNotNull(mainActivity, "tab.context");
        // MarkPageAsAdAction closes the menu and, unless the activity is limited, appends the page
        // host as a custom rule. It takes the host from the web view, not from the url field.
        view.addView(MenuBuilder.createMenuOption(58276, string, mainActivity, new MarkPageAsAdAction(this)));
        view = menu.getMenuView();
        if (view == null) {
            Intrinsics.throwNpe();
        }
        string = tab.activity.getString(R.string.add_to_whitelist);
        Intrinsics.checkExpressionValueIsNotNull(string, "tab.context.getString(R.string.add_to_whitelist)");
        mainActivity = tab.activity;
        Intrinsics.checkExpressionValueIsNotNull(mainActivity, "tab.context");
        // WhitelistHostAction closes the menu and whitelists the host of the web view URL, after
        // passing that URL through MenuBuilder.resolveTitle.
        view.addView(MenuBuilder.createMenuOption(59510, string, mainActivity, new WhitelistHostAction(this)));
        view = menu.getMenuView();
        if (view == null) {
            Intrinsics.throwNpe();
        }
        string = tab.activity.getString(R.string.popup_permission_revoke);
        Intrinsics.checkExpressionValueIsNotNull(string, "tab.context.getString(R.….popup_permission_revoke)");
        mainActivity = tab.activity;
        Intrinsics.checkExpressionValueIsNotNull(mainActivity, "tab.context");
        // RevokePermissionAction closes the menu and removes the HostActions rule for the host of
        // the url field.
        view.addView(MenuBuilder.createMenuOption(57451, string, mainActivity, new RevokePermissionAction(this)));
        view = menu.getMenuView();
        if (view == null) {
            Intrinsics.throwNpe();
        }
        string = tab.activity.getString(R.string.media_inspector);
        Intrinsics.checkExpressionValueIsNotNull(string, "tab.context.getString(R.string.media_inspector)");
        mainActivity = tab.activity;
        Intrinsics.checkExpressionValueIsNotNull(mainActivity, "tab.context");
        // The media-inspector row is wired to MediaInspectorAction.
        view.addView(MenuBuilder.createMenuOption(59101, string, mainActivity, new MediaInspectorAction(this)));
        // Function0 requires a return value; Unit carries no result.
        return Unit.INSTANCE;
    }
}
