/*
 * Builds the top bar of a BrowserTab. It has a centered host label (urlText) that gives way to an
 * editable URL field (urlInput) while typing, plus bookmark, tabs, menu and action buttons and a
 * thin progress bar. Typing runs through showCompletion, which hides the label and side buttons
 * and lays a full-size completion layer over the tab. It ends in submitUrl, a suggestion tap or
 * hideCompletion, which put things back. Many small listener and runnable classes receive the bar
 * and call its static helpers, and postProgress, showBookmarked and showActionButton hand their
 * work to the activity as runnables instead of changing views directly.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Build;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldedex.ui.AnimationHelper;
import com.weldedex.ui.DialogView;
import com.weldedex.ui.Metrics;
import com.weldedex.ui.OptionRow;
import com.weldedex.ui.RunnableHolder;

import br.marcelo.monumentbrowser.downloadService.TabFinishedService;
import br.marcelu.monumentbrowser.R;

import java.util.Date;

import static br.marcelo.monumentbrowser.ThemeColors.menuIndex;
import static br.marcelo.monumentbrowser.ThemeColors.addressBarIndex;
import static br.marcelo.monumentbrowser.ThemeColors.dropdownIndex;
import static br.marcelo.monumentbrowser.ThemeColors.textIndex;
import static br.marcelo.monumentbrowser.ThemeColors.colorPalette;
import static br.marcelo.monumentbrowser.ThemeColors.drawablePalettes;
import static br.marcelo.monumentbrowser.ThemeColors.currentTheme;
import static br.marcelu.monumentbrowser.R.drawable.pressed_effect_round;
import static com.weldedex.ui.Metrics.iconTypeface;
import static com.weldedex.ui.Metrics.mediumSpacing;
import static com.weldedex.ui.Metrics.smallSpacing;
import static com.weldedex.ui.Metrics.dp;

public final class AddressBar extends RelativeLayout {
    /**
     * Text size for the four glyph buttons; TextView.setTextSize without a unit uses sp.
     */
    private static float iconTextSize = 18.5f;
    /**
     * Owning tab, set once in the constructor; the bar takes its activity, webView, theme and
     * layout from it.
     */
    BrowserTab tab;
    /**
     * urlText shows a host name, set by setUrl and AddressBarListener, while urlInput keeps the
     * full address.
     */
    TextView leftButton, menuButton, tabsButton, urlText;
    /**
     * Rebuilt by addActionButton and set to null by removeActionButton, so uses such as applyTheme
     * and showCompletion check it for null first.
     */
    TextView actionButton;
    UrlEditText urlInput;
    ProgressBar progressBar;
    /**
     * Null until the first showCompletion; that null test triggers the one-time creation of
     * completionContainer and the dropdown wiring, so both come into being together.
     */
    SearchCompletionAdapter suggestionAdapter;

    /**
     * Full-size layer added to the tab while completing; a tap on it, real or simulated by
     * CompletionHideRunnable, ends completion.
     */
    LinearLayout completionContainer;
    /**
     * Set by showWarningIcon; nothing in this class sets it back to false, so the warning icon is
     * applied at most once per bar.
     */
    Boolean warningShown = false;

    /**
     * Assigned at the end of the constructor to an AddressBarListener bound to this bar.
     */
    UrlCallback urlListener = null;
    public boolean busy = false;
    /**
     * Set by the show path of showActionButton and cleared by its hide path.
     */
    boolean actionButtonPulsing = false;

    /**
     * Builds the children in a fixed order: urlText, leftButton, tabsButton, menuButton,
     * progressBar, then the action button. RelativeLayout draws later children over earlier ones,
     * so the buttons sit on top of the label's padded ends. urlInput is configured here, but only
     * urlText is added. addActionButton must run after urlInput and urlText exist because it sets
     * their padding, and applyTheme must run after every button exists.
     */
    public AddressBar(BrowserTab par) {
        super(par.activity);
        tab = par;
        // -1 is MATCH_PARENT. urlInput and urlText share this single params object, so margin
        // changes made through urlInput's params in showCompletion and hideCompletion move urlText
        // too, and the two swap in place without shifting.
        RelativeLayout.LayoutParams urlParams = new RelativeLayout.LayoutParams(-1, Metrics.dp(43));
        urlInput = new UrlEditText(par.activity);
        applyUrlMargins(urlParams);
        urlText = new TextView(par.activity);
        urlInput.setTextSize(13.8f);
        urlText.setTextSize(13.8f);
        urlInput.setSingleLine();
        urlText.setSingleLine();
        // Focus selects the whole current address, so typing replaces it instead of appending.
        urlInput.setSelectAllOnFocus(true);
        urlInput.setHint(par.activity.getString(R.string.addressbar_placeholder));
        urlText.setHint(par.activity.getString(R.string.addressbar_placeholder));
        urlInput.setLayoutParams(urlParams);
        urlText.setLayoutParams(urlParams);
        urlInput.setGravity(Gravity.CENTER_VERTICAL);
        urlText.setGravity(Gravity.CENTER_VERTICAL);
        urlText.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        urlInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // ORs the URI variation into the existing input type, keeping the flags already set.
        urlInput.setInputType(urlInput.getInputType() | InputType.TYPE_TEXT_VARIATION_URI);
        urlInput.setOnEditorActionListener(new SearchSubmitListener(this));
        urlInput.focusListener = new FocusChangeListener(this);
        urlText.setOnClickListener(new SearchOpenListener(this));
        urlText.setOnLongClickListener(new AddressLongClickListener(this));
        // Swipes on the label go to AddressBarGestureListener through a SwipeDetector; the touch
        // listener below hands it every event.
        SwipeDetector detector= new SwipeDetector(this, par.activity,new  AddressBarGestureListener(this, urlText));
        urlText.setOnTouchListener(new AddressBarTouchListener(this, detector));
        addView(urlText);

        RelativeLayout.LayoutParams leftIconParams = new RelativeLayout.LayoutParams(Metrics.dp(43), Metrics.dp(43));
        // The 10dp left margin puts leftButton over the left end of the URL slot; the field's 40dp
        // left padding, set in addActionButton, keeps the text clear of it.
        leftIconParams.setMargins(Metrics.dp(10), Metrics.smallSpacing, Metrics.smallSpacing, Metrics.smallSpacing);
        leftIconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftButton = new TextView(par.activity);
        leftButton.setAlpha(0.7f);
        leftButton.setTextSize(iconTextSize);
        leftButton.setText("\ue83a");
        Metrics.views.addWord(leftButton, par.activity.getString(R.string.bookmark));
        leftButton.setTypeface(Metrics.iconTypeface);
        leftButton.setLayoutParams(leftIconParams);
        leftButton.setGravity(Gravity.CENTER_VERTICAL);
        leftButton.setBackgroundResource(R.drawable.pressed_effect_round);
        leftButton.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        addView(leftButton);
        leftButton.setOnClickListener(new BookmarkToggleListener(this));

        RelativeLayout.LayoutParams toolsParams = new RelativeLayout.LayoutParams(Metrics.dp(43), Metrics.dp(43));
        // The 55dp right margin places this button to the left of menuButton, which sits at mediumSpacing
        // from the right edge.
        toolsParams.setMargins(Metrics.smallSpacing, Metrics.smallSpacing, Metrics.dp(55), Metrics.smallSpacing);
        toolsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tabsButton = new TextView(par.activity);
        tabsButton.setTextSize(iconTextSize);
        tabsButton.setText("\ue3e0");
        Metrics.views.addWord(tabsButton, par.activity.getString(R.string.tabs));
        tabsButton.setTypeface(Metrics.iconTypeface);
        tabsButton.setLayoutParams(toolsParams);
        tabsButton.setGravity(Gravity.CENTER_VERTICAL);
        tabsButton.setBackgroundResource(R.drawable.pressed_effect_round);
        tabsButton.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        addView(tabsButton);
        tabsButton.setOnClickListener(new TabsButtonClickListener(this));
        tabsButton.setOnLongClickListener(new RestoreTabLongClickListener(this));

        // Despite the name, these params place menuButton at the far right, mediumSpacing from the
        // edge.
        RelativeLayout.LayoutParams tabsParams = new RelativeLayout.LayoutParams(Metrics.dp(43), Metrics.dp(43));
        tabsParams.setMargins(Metrics.smallSpacing, Metrics.smallSpacing, Metrics.mediumSpacing, Metrics.smallSpacing);
        tabsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        menuButton = new TextView(par.activity);
        menuButton.setTextSize(iconTextSize);
        menuButton.setText("\ue5d3");
        Metrics.views.addWord(menuButton, par.activity.getString(R.string.menu));
        menuButton.setTypeface(Metrics.iconTypeface);
        menuButton.setLayoutParams(tabsParams);
        menuButton.setGravity(Gravity.CENTER_VERTICAL);
        menuButton.setBackgroundResource(R.drawable.pressed_effect_round);
        menuButton.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        addView(menuButton);
        menuButton.setOnClickListener(new AddressMenuClickListener(this));

        progressBar = new ProgressBar(par.activity, null, android.R.attr.progressBarStyleHorizontal);
        // Progress values run from 0 to 100.
        progressBar.setMax(100);
        Metrics.views.setElevation(progressBar, 3.0f);
        progressBar.setVisibility(GONE);
        ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{android.R.id.background}}, new int[]{0});
        Metrics.views.setProgressBackgroundTint(progressBar, colorStateList);
        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(-1, Metrics.PROGRESS_HEIGHT);
        // The negative 8dp bottom margin pushes the bar partly below the address bar's bottom
        // edge, and the elevation of 3 set above lets it draw over what lies there.
        progressParams.setMargins(0, 0, 0, -Metrics.dp(8));
        progressParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        progressBar.setLayoutParams(progressParams);
        addView(progressBar);
        addActionButton();
        applyTheme();
        setGravity(Gravity.CENTER_VERTICAL);
        // Set last, after every view the listener writes to exists.
        this.urlListener = createUrlListener();
        setId(View.generateViewId());
    }

    /**
     * The 106dp right margin reserves the strip used by the tabs and menu buttons: tabsButton ends
     * 55dp in and is 43dp wide, reaching 98dp. The action button lies inside the field's right end
     * instead. Used at construction and by hideCompletion to undo the narrower margins
     * showCompletion sets.
     */
    private void applyUrlMargins(RelativeLayout.LayoutParams lp) {
        lp.setMargins(Metrics.mediumSpacing, Metrics.smallSpacing, Metrics.dp(106), Metrics.smallSpacing);
    }

    /**
     * Enters completion mode. The first call builds the overlay and wires the dropdown, and later
     * calls reuse them. An exception from any step ends the method quietly, skipping the steps
     * after it.
     */
    static void showCompletion(AddressBar bar) {
        bar.urlText.setVisibility(GONE);
        try {
            if (bar.suggestionAdapter == null) {
                bar.completionContainer = new LinearLayout(bar.tab.activity);
                Metrics.views.setElevation(bar.completionContainer, Metrics.views.getElevation(bar.tab.webView));
                bar.completionContainer.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                bar.completionContainer.setOnClickListener(new CompletionOverlayClickListener(bar));
                // Threshold 1 means suggestions appear after the first typed character.
                bar.urlInput.setThreshold(1);
                bar.suggestionAdapter = new SearchCompletionAdapter(bar.tab.activity);
                bar.urlInput.setAdapter(bar.suggestionAdapter);
                bar.urlInput.setOnItemClickListener(new SuggestionClickListener(bar));
                bar.urlInput.dismissListener = new CompletionHideRunnable(bar);
            }
            // Removing first lets repeated calls work, because addView throws
            // IllegalStateException for a child that still has a parent.
            bar.tab.removeView(bar.completionContainer);
            // From API 21 the layer is appended last and stacks through the web view elevation
            // copied at creation; older versions have no elevation, hence the index-based insert.
            if (Build.VERSION.SDK_INT >= 21) {
                bar.tab.addView(bar.completionContainer);
            } else {
                // semi-transparent black overlay placed right above the web view
                bar.completionContainer.setBackgroundColor(0x7F000000);
                bar.tab.addView(bar.completionContainer, bar.tab.indexOfChild(bar.tab.webView) + 1);
            }
            // The dropdown spans the screen width less UNIT on each side and is one and a half
            // items tall; for example, an ITEM_HEIGHT of 100px gives 100 + 100/2 = 150px.
            bar.urlInput.setDropDownWidth(bar.tab.activity.getScreenWidth() - Metrics.UNIT * 2);
            int itemHeight = Metrics.ITEM_HEIGHT;
            bar.urlInput.setDropDownHeight(itemHeight + itemHeight / 2);
            bar.urlInput.setDropDownHorizontalOffset(Metrics.mediumSpacing);
            // The vertical offset flips sign with the toolbar state: mediumSpacing downward when
            // the toolbar is hidden, upward otherwise.
            if (HostActions.isToolbarHidden()) {
                bar.urlInput.setDropDownVerticalOffset(Metrics.mediumSpacing);
            } else {
                bar.urlInput.setDropDownVerticalOffset(-Metrics.mediumSpacing);
            }
            bar.urlInput.setDropDownBackgroundResource(drawablePalettes[bar.tab.theme][dropdownIndex]);
            bar.suggestionAdapter.refresh();
            // With the side buttons hidden, the field drops its 40dp paddings and 106dp right
            // margin and spans the bar with mediumSpacing on both sides; hideCompletion restores
            // them.
            bar.urlInput.setPadding(Metrics.mediumSpacing, 0, Metrics.mediumSpacing, 0);
            ((RelativeLayout.LayoutParams) bar.urlInput.getLayoutParams())
                    .setMargins(Metrics.mediumSpacing, Metrics.smallSpacing, Metrics.mediumSpacing, Metrics.smallSpacing);
            bar.tabsButton.setVisibility(GONE);
            bar.menuButton.setVisibility(GONE);
            bar.leftButton.setVisibility(GONE);
            if (bar.actionButton != null) {
                bar.actionButton.setVisibility(GONE);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Navigates to the typed text, then tears down the editing state. It hides the keyboard, hands
     * focus to the web view and tab, and removes urlInput and the completion layer. The text is
     * read again afterwards for the saved-suggestion request, since removing the view does not
     * clear it. The service start is wrapped because startService can throw, for example
     * IllegalStateException for a background app on Android 8 and later.
     */
    static void submitUrl(AddressBar bar, View view) {
        bar.tab.navigate(bar.urlInput.getText().toString());
        InputMethodManager inputService = (InputMethodManager) bar.tab
                .activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput hides the keyboard if it is shown and shows it otherwise.
        if (inputService != null)
            inputService.toggleSoftInput(0, 0);
        bar.tab.webView.requestFocus();
        bar.tab.requestFocus();
        bar.urlInput.clearFocus();
        bar.removeView(bar.urlInput);
        if (bar.completionContainer != null)
            bar.tab.removeView(bar.completionContainer);
        try {
            Intent intent = new Intent(bar.tab.activity, TabFinishedService.class);
            intent.setAction(ActionNames.ACTION_SAVE_SUGGESTION);
            intent.putExtra(IntentExtras.EXTRA_URL, bar.urlInput.getText().toString());
            bar.tab.activity.startService(intent);
        } catch (Exception ex) {
        }
    }

    /**
     * Leaves completion mode without navigating. It shows urlText again, clears the suggestions,
     * removes urlInput, restores its padding and margins, and shows the side buttons.
     */
    static void hideCompletion(AddressBar bar) {
        try {
            bar.urlText.setVisibility(VISIBLE);
            if (bar.suggestionAdapter != null) {
                bar.suggestionAdapter.clear();
            }
        } catch (Exception ex) {
        }
        bar.removeView(bar.urlInput);
        // actionButton is dereferenced here before its null check below, so it must exist when this
        // runs.
        bar.urlInput.setPadding(Metrics.dp(40), 0,
                bar.actionButton.getVisibility() == VISIBLE ? Metrics.dp(40) : Metrics.mediumSpacing, 0);
        // The right padding chosen above is 40dp while the action button is visible and
        // mediumSpacing otherwise, matching addActionButton's two modes; applyUrlMargins then
        // restores the 106dp right margin on the params shared with urlText.
        bar.applyUrlMargins((RelativeLayout.LayoutParams) bar.urlInput.getLayoutParams());
        bar.tabsButton.setVisibility(VISIBLE);
        bar.menuButton.setVisibility(VISIBLE);
        bar.leftButton.setVisibility(VISIBLE);
        if (bar.actionButton != null) {
            bar.actionButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Thin wrapper over Metrics.dp; addActionButton sizes the action button through it.
     */
    public static int dpToPx(int dp) {
        return Metrics.dp(dp);
    }

    static void showKeyboard(AddressBar bar) {
        InputMethodManager inputService = (InputMethodManager) bar.tab
                .activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when the input service is unavailable.
        if (inputService != null) {
            inputService.showSoftInput(bar.urlInput, 0);
        }
    }

    /**
     * Builds the certificate dialog for the tab's page. isCertificateValid picks the secure or the
     * insecure label. The message names the common names the certificate was issued to and by,
     * plus a note when now is after the end or before the start of its validity. If no message can
     * be built, for example when getCertificate returns null on a non-HTTPS page, the fixed
     * fallback texts are used; details holds certificate.toString() only when that was reached.
     */
    static void showSecurityInfo(AddressBar bar) {
        String details = null;
        String secureText = null;
        String insecureText = null;
        String message = null;
        try {
            SslCertificate certificate = bar.tab.webView.getCertificate();
            if (bar.isCertificateValid()) {
                secureText = "\u0412\u0415\u0411-\u0421\u0422\u0420\u0410\u041d\u0418\u0426\u0410 \u0417\u0410\u0429\u0418\u0429\u0415\u041d\u0410 SSL";
            } else {
                insecureText = "\u0412\u0415\u0411-\u0421\u0422\u0420\u0410\u041d\u0418\u0426\u0410 \u041d\u0415 \u0411\u0415\u0417\u041e\u041f\u0410\u0421\u041d\u0410";
            }
            try {
                String issuedTo = "Certificate issued to:\n " + certificate.getIssuedTo().getCName() + "\n";
                String issuedBy = issuedTo + "Certificate issued by:\n" + certificate.getIssuedBy().getCName() + "\n";
                details = certificate.toString();
                Date now = new Date();
                Uri.parse(bar.tab.webView.getUrl()).getHost();
                String commonName = certificate.getIssuedTo().getCName().replace(" ", "");
                if (commonName.startsWith("*")) {
                    commonName.substring(1);
                }
                // The expiry check comes first, so a past notAfter gets the out-of-date note; only
                // otherwise is a future notBefore reported.
                if (certificate.getValidNotAfterDate().getTime() < now.getTime()) {
                    message = issuedBy + "\nSSL out of date";
                } else if (certificate.getValidNotBeforeDate().getTime() > now.getTime()) {
                    message = issuedBy + "\nSSL out of time scope";
                } else {
                    message = issuedBy;
                }
            } catch (Exception ex) {
            }
        } catch (Exception ex) {
            // An outer failure drops any secure label already chosen.
            secureText = null;
        }
        // no certificate information could be read
        if (message == null) {
            insecureText = "\u0412\u0415\u0411-\u0421\u0422\u0420\u0410\u041d\u0418\u0426\u0410 \u041d\u0415 \u0411\u0415\u0417\u041e\u041f\u0410\u0421\u041d\u0410";
            message = "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043f\u043e\u043b\u0443\u0447\u0438\u0442\u044c \u0438\u043d\u0444\u043e\u0440\u043c\u0430\u0446\u0438\u044e SSL";
        }
        DialogView.showMessage(message, details, "\u0411\u0435\u0437\u043e\u043f\u0430\u0441\u043d\u043e\u0441\u0442\u044c", secureText, insecureText,
                new NoOpRunnable(bar), new NoOpRunnable(bar), true, bar.tab.activity.getRootLayout());
    }

    /**
     * Delegates to MenuBuilder.showTabMenu for this tab.
     */
    static void openPageMenu(AddressBar bar) {
        new MenuBuilder().showTabMenu(bar.tab);
    }

    /**
     * Does nothing when there is no button; otherwise it detaches the button and clears the field,
     * so addActionButton starts from null.
     */
    private void removeActionButton() {
        if (actionButton == null) return;
        removeView(actionButton);
        actionButton = null;
    }

    /**
     * Returns a fresh AddressBarListener on each call; the constructor stores one in urlListener.
     */
    public final UrlCallback createUrlListener() {
        return new AddressBarListener(this);
    }

    /**
     * Posts a progress update for value progress to the activity instead of applying it on the
     * calling thread.
     */
    public final void postProgress(final int progress) {
        tab.activity.post(new ProgressUpdateRunnable(this, progress));
    }

    /**
     * The field gets the address as given, but the label takes tab.webView.currentHost rather than
     * the host of u. If reading it throws, the label keeps its previous text.
     */
    public final void setUrl(String u) {
        urlInput.setText(u);
        try {
            urlText.setText(tab.webView.currentHost);
        } catch (Exception e) {
        }
    }

    /**
     * runOnUiThread runs at once when already on the UI thread and posts otherwise.
     */
    public final void showBookmarked(final boolean bookmarked) {
        tab.activity.runOnUiThread(new BookmarkIconRunnable(this, bookmarked));
    }

    /**
     * Moves the bar to the bottom edge at UNIT height with a 10dp negative margin; showTopProgress
     * is the mirror image at the top.
     */
    public final void showBottomProgress() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, Metrics.UNIT);
        lp.setMargins(0, 0, 0, -Metrics.dp(10));
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        progressBar.setLayoutParams(lp);
    }

    /**
     * Dispatches menu op codes to tab actions. Codes 9 and 12, and any value below 0 or above 13,
     * match no case and do nothing.
     */
    public final void handleMenuAction(int op) {
        switch (op) {
            case 0:
                tab.goBack();
                return;
            case 1:
                tab.goForward();
                return;
            case 2:
                tab.webView.reload();
                return;
            case 3:
                tab.duplicateTab();
                return;
            case 4:
                // Reuses tabsButton's click listener instead of repeating its action.
                tabsButton.performClick();
                return;
            case 5:
                // Closes overlays, then slides the tab up by half the screen height while fading
                // it out; CloseTabRunnable runs when the animation ends. The height is halved in
                // integer arithmetic before the float cast, so 1921 gives 960 and y ends at -960.
                tab.activity.closeOverlays();
                tab.animate().alpha(0.0f).y(-((float) (tab.activity.getScreenHeight() / 2))).setDuration(BrowserTab.animDuration).withEndAction(new CloseTabRunnable(this)).start();
                return;
            case 6:
                tab.activity.closeAllTabs(this);
                return;
            case 7:
                tab.activity.openBookmarks();
                return;
            case 8:
                tab.activity.openHistory();
                return;
            case 10:
                // Runs only when the toolbar is not hidden and the tab's top padding is not
                // positive, so it does nothing while an earlier push-down is still in place. It
                // hides appBarCompat, sets the top padding to the screen height divided by 2.1 and
                // truncated (1920 gives 914), starts a 0-to-914 animation over 250 ms through
                // PaddingTopListener, and schedules PaddingAnimationRunnable after 5 seconds.
                if (!HostActions.isToolbarHidden() && tab.getPaddingTop() <= 0) {
                    tab.appBarCompat.setVisibility(INVISIBLE);
                    int full = (int) (tab.activity.getScreenHeight() / 2.1d);
                    tab.setPadding(0, full, 0, 0);
                    AnimationHelper.animate(0, full, 250, new PaddingTopListener(tab), null);
                    tab.activity.postDelayed(new PaddingAnimationRunnable(tab), 5000L);
                    return;
                }
                return;
            case 11:
                tab.activity.closeOverlays();
                // Clears the activity's current tab before this tab starts floating.
                tab.activity.setCurrentTab(null);
                tab.startFloating(true);
                return;
            case 13:
                tab.activity.loadUrl(null);
                return;
            default:
        }
    }

    /**
     * actionButtonPulsing stops a second show request until a hide call clears it; in reader
     * mode neither branch runs.
     */
    public final void showActionButton(boolean show) {
        if (!actionButtonPulsing && PageScripts.readingModeScript == null) {
            if (show) {
                actionButtonPulsing = true;
                // The runnable gets the button object current at this call; a later
                // addActionButton creates a new one.
                final TextView view = actionButton;
                this.tab.activity.post(new ShowActionButtonRunnable(this, view));
                return;
            }
            tab.activity.post(new HideActionButtonRunnable(this));
            // The flag is cleared right away, before the posted hide runs, so a show request may
            // follow immediately.
            actionButtonPulsing = false;
        }
    }

    public final void showTopProgress() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, Metrics.UNIT);
        lp.setMargins(0, -Metrics.dp(10), 0, 0);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        progressBar.setLayoutParams(lp);
        progressBar.requestLayout();
    }
	
	/**
	 * Posts ShowProgressRunnable to the activity instead of changing the bar on the caller's
	 * thread.
	 */
	public final void postShowProgress() {
		tab.activity.post(new ShowProgressRunnable(this));
	}
	
    /**
     * Rebuilds actionButton for the current mode: a reader action when a reader template is set,
     * otherwise the media inspector button, hidden until the page has media.
     */
    public final void addActionButton() {
        // Only one action button exists at a time: the old one is detached first.
        if (actionButton != null) removeActionButton();
		final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dpToPx(43), dpToPx(43));
		// The 106dp right margin equals the URL slot's right margin, so the 43dp button sits over
		// the field's last 43dp; the 40dp right padding in reader mode keeps text clear of it.
		params.setMargins(smallSpacing, smallSpacing, dpToPx(106), smallSpacing);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		actionButton = new TextView(tab.activity);
		actionButton.setAlpha(0.6f);
		actionButton.setTextSize(iconTextSize);
		actionButton.setTypeface(iconTypeface);
		actionButton.setLayoutParams(params);
		actionButton.setGravity(Gravity.CENTER_VERTICAL);
		actionButton.setTextColor(colorPalette[tab.theme][textIndex]);
		actionButton.setBackgroundResource(pressed_effect_round);
		actionButton.setTextAlignment(TEXT_ALIGNMENT_CENTER);
		if (PageScripts.readingModeScript != null) {
			urlInput.setPadding(dpToPx(40), 0, dpToPx(40), 0);
			// urlText copies urlInput's padding, so the label and the field place their text alike
			// when one replaces the other.
			urlText.setPadding(urlInput.getPaddingLeft(),
							   0,
							   urlInput.getPaddingRight(),
							   0);
			// The reader button is attached and visible at once.
			actionButton.setText("\ue0b8");
			actionButton.setOnClickListener(new ReaderModeListener(this));
			addView(actionButton);
			return;
		}
		// In media mode the button starts INVISIBLE, so the field keeps only mediumSpacing on its
		// right.
		urlInput.setPadding(dpToPx(40), 0, mediumSpacing, 0);
		urlText.setPadding(urlInput.getPaddingLeft(),
						   0,
						   urlInput.getPaddingRight(),
						   0);
		actionButton.setVisibility(INVISIBLE);
		actionButton.setText("\ue2c4");
		actionButton.setOnClickListener(new MediaInspectorToggleListener(this));
	}

    /**
     * Repaints every view from the colorPalette and drawablePalettes rows chosen by tab.theme,
     * which must be a valid row index. Running it again after tab.theme changes recolours the
     * existing views.
     */
    public final void applyTheme() {
        setBackgroundColor(colorPalette[tab.theme][menuIndex]);
        urlInput.setBackgroundResource(drawablePalettes[tab.theme][addressBarIndex]);
        urlText.setBackgroundResource(drawablePalettes[tab.theme][addressBarIndex]);
        urlInput.setTextColor(colorPalette[tab.theme][textIndex]);
        urlText.setTextColor(colorPalette[tab.theme][textIndex]);
        leftButton.setTextColor(colorPalette[tab.theme][textIndex]);
        tabsButton.setTextColor(colorPalette[tab.theme][textIndex]);
        menuButton.setTextColor(colorPalette[tab.theme][textIndex]);
        if (actionButton != null)
            actionButton.setTextColor(colorPalette[tab.theme][textIndex]);
    }

    public final void showMenu() {
        DialogView diag = new DialogView(tab.activity, tab.theme);
        // Theme 0 makes the dialog background slightly translucent, alpha 240 of 255.
        if (currentTheme == 0)
            diag.view.getBackground().setAlpha(240);
        // wid positions the trailing icon of pageRow and the two switches.
        int wid = dp(190);

        OptionRow backRow = new OptionRow(58376, tab.activity);
        backRow.addWord(tab.activity.getString(R.string.back));
        backRow.clickAction = new MenuBackAction(this, backRow);
        OptionRow forwardRow = new OptionRow(58377, tab.activity);
        forwardRow.addWord(tab.activity.getString(R.string.forward));
        forwardRow.clickAction = new GoForwardTask(this, forwardRow);
        OptionRow homeRow = new OptionRow(59530, tab.activity);
        homeRow.addWord(tab.activity.getString(R.string.home));
        homeRow.clickAction = new MenuHomeAction(this, homeRow, diag);
        OptionRow infoRow = new OptionRow(59535, tab.activity);
        infoRow.addWord(tab.activity.getString(R.string.info));
        infoRow.clickAction = new MenuSecurityInfoAction(this, infoRow, diag);
        OptionRow reloadRow = new OptionRow(59491, tab.activity);
        reloadRow.addWord(tab.activity.getString(R.string.reload));
        reloadRow.clickAction = new ReloadPageTask(this, reloadRow);
        diag.addIconRow(backRow);
        diag.addIconRow(forwardRow);
        diag.addIconRow(homeRow);
        diag.addIconRow(infoRow);
        diag.addIconRow(reloadRow);
        OptionRow newTabRow = new OptionRow(57449, tab.activity.getString(R.string.new_tab), tab.activity);
        newTabRow.clickAction = new DuplicateTabTask(this, newTabRow, diag);

        // The private-tab row's label and action follow HostActions.privateMode: new_private_tab
        // with NewPrivateTabTask when it is off, new_private_tab_exit with ExitPrivateModeTask
        // when it is on.
        RunnableHolder run;
        OptionRow privateTabRow;
        if (!HostActions.privateMode) {
            privateTabRow = new OptionRow(
                    57449,
                    tab.activity.getString(R.string.new_private_tab),
                    tab.activity);
            run = new NewPrivateTabTask(this, privateTabRow);
        } else {
            privateTabRow = new OptionRow(
                    57449,
                    tab.activity.getString(R.string.new_private_tab_exit),
                    tab.activity);
            run = new ExitPrivateModeTask(this, privateTabRow);
        }
        privateTabRow.clickAction = run;

        OptionRow extrasRow = new OptionRow(58409, tab.activity.getString(R.string.extras), tab.activity);
        extrasRow.clickAction = new AddressMenuExtrasTask(this, extrasRow, diag);
        OptionRow shareRow = new OptionRow(59405, tab.activity.getString(R.string.share), tab.activity);
        shareRow.clickAction = new ShareTitleTask(this, shareRow);
        OptionRow historyRow = new OptionRow(59573, tab.activity.getString(R.string.history), tab.activity);
        historyRow.clickAction = new AddressMenuHistoryTask(this, historyRow, diag);
        OptionRow bookmarksRow = new OptionRow(
                59495,
                tab.activity.getString(R.string.bookmarks),
                tab.activity);
        bookmarksRow.clickAction = new AddressMenuBookmarksTask(this, bookmarksRow, diag);
        OptionRow downloadsRow = new OptionRow(
                58052,
                tab.activity.getString(R.string.downloads),
                tab.activity);
        downloadsRow.clickAction = new MenuDownloadsAction(this, downloadsRow, diag);
        OptionRow mediaDownloadRow = new OptionRow(
                59101,
                tab.activity.getString(R.string.media_download),
                tab.activity);
        mediaDownloadRow.clickAction = new AddressMenuMediaDownloadTask(this, mediaDownloadRow, diag);
        OptionRow savedPagesRow = new OptionRow(
                57704,
                tab.activity.getString(R.string.saved_pages),
                tab.activity);
        savedPagesRow.clickAction = new AddressMenuSavedPagesTask(this, savedPagesRow, diag);
        OptionRow pageRow = new OptionRow(58334, tab.activity.getString(R.string.page), tab.activity);
        pageRow.clickAction = new MenuPageAction(this, pageRow, diag);
        pageRow.addTrailingIcon(wid - smallSpacing);
        OptionRow findInPageRow = new OptionRow(
                59574,
                tab.activity.getString(R.string.find_in_page),
                tab.activity);
        findInPageRow.clickAction = new FindBarBuilder(this, findInPageRow, diag);

        OptionRow translateRow = new OptionRow(
                59618,
                tab.activity.getString(R.string.translate),
                tab.activity);
        translateRow.clickAction = new AddressMenuTranslateTask(this, translateRow, diag);
        OptionRow exitRow = new OptionRow(59564, tab.activity.getString(R.string.exit), tab.activity);
        exitRow.clickAction = new AddressMenuExitTask(this, exitRow, diag);

        OptionRow fullscreenRow = new OptionRow(
                58731,
                tab.activity.getString(R.string.fullscreen),
                tab.activity);
        fullscreenRow.clickAction = new ToggleCheckTask(this, fullscreenRow);
        OptionRow desktopSiteRow = new OptionRow(58144, tab.activity.getString(R.string.desktop_site), tab.activity);
        desktopSiteRow.clickAction = new ToggleCheckTask(this, desktopSiteRow);
        OptionRow settingsRow = new OptionRow(59576, tab.activity.getString(R.string.settings), tab.activity);
        settingsRow.clickAction = new ToggleSettingsTask(tab.activity, diag, settingsRow, settingsRow);
        OptionRow optionRow = new OptionRow(
                59546,
                tab.activity.getString(R.string.get_premium),
                tab.activity);
        optionRow.clickAction = new ShowCheckedViewTask(this, optionRow, diag, optionRow);

        // Options are added in this sequence, and the premium row only conditionally.
        diag.addOption(shareRow);
        diag.addOption(historyRow);
        diag.addOption(bookmarksRow);
        diag.addOption(downloadsRow);
        diag.addOption(savedPagesRow);
        diag.addOption(findInPageRow);
        diag.addOption(mediaDownloadRow);
        diag.addOption(translateRow);
        // The get-premium option is added only while the activity is limited (not premium).
        if (tab.activity.isLimited())
            diag.addOption(optionRow);
        diag.addOption(pageRow);
        diag.addOption(fullscreenRow);
        diag.addOption(desktopSiteRow);
        diag.addOption(extrasRow);
        diag.addOption(settingsRow);
        diag.addOption(exitRow);
        diag.setSize(Metrics.dp(270), ViewGroup.LayoutParams.WRAP_CONTENT);
        // With the toolbar hidden, the new-tab and private rows go to the top at positions 0 and 1
        // and bottom alignment is turned off. Otherwise they go last, private before new tab, and
        // top alignment is turned off.
        if (HostActions.isToolbarHidden()) {
            diag.insertOption(newTabRow, 0);
            diag.insertOption(privateTabRow, 1);
            diag.setBottomAligned(false);
        } else {
            diag.addOption(privateTabRow);
            diag.addOption(newTabRow);
            diag.setTopAligned(false);
        }
        // Nudges the dialog up by smallSpacing.
        diag.view.setY(-smallSpacing);
        // The switches are attached after the rows are placed; their initial states come from
        // isFullscreen and tab.desktopMode, and each gets one runnable for on and one for off.
        fullscreenRow.addSwitch(
                tab.activity.isFullscreen(),
                wid,
                new RunnableHolder(new FullscreenOnRunnable(this)),
				new RunnableHolder(new ExitFullscreenRunnable(this)));
        desktopSiteRow.addSwitch(
                tab.desktopMode,
                wid,
                new RunnableHolder(new DesktopModeOnRunnable(this)),
                new RunnableHolder(new DesktopModeOffRunnable(this)));
        diag.show(tab.activity.getRootLayout(), new ScrollMenuRunnable(this, diag));
    }

    /**
     * True only when the current time lies within the certificate's validity window, both ends
     * inclusive. Any exception, such as a null certificate, yields false, so the result is never
     * null.
     */
    public final Boolean isCertificateValid() {
        Boolean isValid = false;
        try {
            SslCertificate certificate = tab.webView.getCertificate();
            Date now = new Date();
            Uri uri = Uri.parse(tab.webView.getUrl());
            String domain = uri.getHost();
            String CN = certificate.getIssuedTo().getCName();
            CN = CN.replace(" ", "");
            Boolean notExpired = false, started = false;
            if (CN.startsWith("*"))
                CN = CN.substring(1);
            notExpired = certificate.getValidNotAfterDate().getTime() >= now.getTime();
            started = certificate.getValidNotBeforeDate().getTime() <= now.getTime();
            isValid = notExpired && started;
        } catch (Exception ex) {
        }
        return isValid;
    }
	
    /**
     * The flag is set before the drawable is applied, so if applying it throws, the icon is not
     * tried again. The icon goes on the left of urlText with smallSpacing between it and the text.
     */
    public final void showWarningIcon() {
		if (warningShown) return;
		warningShown = true;
		try {
			urlText.setCompoundDrawablePadding(smallSpacing);
			urlText.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.ic_baseline_report_problem_24px,
				0,
				0,
				0
			);
		} catch (Exception ex) {
		}
	}
	
    /**
     * Returns the full text of urlInput, which may be unsubmitted typing, not the host shown in
     * the label.
     */
    public final String getUrlText() {
        return urlInput.getText().toString();
    }

    /**
     * Reloads the tab's page, so page features switched on or off since, like night mode, take
     * effect on it.
     */
    public final void redraw() {
        tab.webView.reload();
    }

    /**
     * Opens the address for editing, as a tap on it does.
     */
    public final void activate() {
        urlText.performClick();
    }
}
