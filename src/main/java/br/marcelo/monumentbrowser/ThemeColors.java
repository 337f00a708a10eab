/*
 * Holds the colour and drawable tables for three themes, plus helpers that read them. Row 0 of
 * colorPalette and drawablePalettes is the light theme, and rows 1 and 2 are dark variants. The
 * index fields name columns, and the getters read the row chosen by currentTheme.
 * setSystemBarsStyle clears the light status and navigation bar flags, which applyStatusBarTheme
 * sets again. The two builders give views colours that follow their hover and press state.
 */
package br.marcelo.monumentbrowser;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;

import br.marcelu.monumentbrowser.R;

/**
 * Theme color palette management.
 * Defines colors for text, backgrounds, accents, and UI elements.
 * Supports light theme and dark mode.
 * Provides utility methods to set system bar colors and manage theme-based colors.
 */
public final class ThemeColors {

    // Standard colors
    private static final int BLACK = -16777216;
    private static final int WHITE = -1;

    // Accent and button colors
    private static final int ACCENT_BLUE = -16215841;
    /**
     * Same value as DARK_HOVER.
     */
    private static final int DARK_ACCENT_ALT = -521080592;

    // Background colors
    private static final int LIGHT_BACKGROUND = -328966;
    private static final int DARK_PANEL = -15724528;
    /**
     * Same value as BLACK.
     */
    private static final int DARK_BLACK = -16777216;

    // Menu and properties colors
    private static final int DARK_TEXT = -12961222;
    private static final int DARK_MENU_BACKGROUND = -789517;
    private static final int PROPERTY_GRAY = -6250336;
    private static final int CONTEXT_GRAY = -4144960;

    // Selected and hover colors
    private static final int DARK_SELECTED = -520883213;
    private static final int DARK_HOVER = -521080592;

    // Color palette arrays
    public static int[][] colorPalette = {
            {WHITE, LIGHT_BACKGROUND, DARK_TEXT, PROPERTY_GRAY, DARK_ACCENT_ALT},
            {BLACK, DARK_BLACK, DARK_SELECTED, DARK_HOVER, BLACK},
            {BLACK, DARK_PANEL, DARK_MENU_BACKGROUND, CONTEXT_GRAY, BLACK}
    };

    /**
     * Three entries, the same count as the palette rows; no code here reads them.
     */
    public static float[] colorAlphas = {0.7f, 1.0f, 1.0f};

    // Color indices
    public static int accentColor = ACCENT_BLUE;
    public static int whiteColor = WHITE;
    /**
     * lightTheme is 0, the first row of both palettes. defaultMode and currentTheme copy that
     * value once at class load and change independently afterwards.
     */
    public static int lightTheme = 0;
    public static int defaultMode = lightTheme;
    public static int currentTheme = lightTheme;
    /**
     * Apart from textIndex and accentIndex, these fields are columns of drawablePalettes, whose
     * rows have 12 entries. The columns are: 0 tab background, 1 menu, 2 address bar, 5 shadow, 7
     * combobox, 8 border, 9 solid, 10 ripple, 11 dropdown. menuIndex and hoverIndex both equal 1.
     */
    public static int tabIndex = 0;
    public static int menuIndex = 1;
    public static int hoverIndex = 1;
    public static int textIndex = 2;
    public static int addressBarIndex = 2;
    // Column of the grey accent in each colorPalette row, the one getAccentColor reads
    public static int accentIndex = 3;
    public static int shadowIndex = 5;
    public static int comboboxIndex = 7;
    public static int borderIndex = 8;
    public static int solidIndex = 9;
    public static int rippleIndex = 10;
    public static int dropdownIndex = 11;
    /**
     * Chosen once, when the class loads, from the running SDK level; level 21 and later gets
     * R.drawable.button.
     */
    public static int buttonBackgroundRes = Build.VERSION.SDK_INT >= 21 ? R.drawable.button : R.drawable.pressed_effect_cyan;

    // Drawable resources for each theme
    public static int[][] drawablePalettes = {
            {R.drawable.rectangle_tab_background, R.drawable.rectangle_menu, R.drawable.addressbar_background,
                    R.drawable.rectangle_settings, Build.VERSION.SDK_INT >= 21 ? R.drawable.button_gray : R.drawable.pressed_effect,
                    R.drawable.shadow, R.drawable.round_adressbar, R.drawable.pressed_effect_combobox,
                    R.drawable.border, R.drawable.pressed_effect_solid, Build.VERSION.SDK_INT >= 21 ? R.drawable.pressed_effect_ripple : R.drawable.pressed_effect,
                    R.drawable.autocomplete_dropdown},
            {R.drawable.rectangle_tab_background_darknight, R.drawable.rectangle_menu_darknight,
                    R.drawable.addressbar_background_darknight, R.drawable.rectangle_settings_darknight,
                    Build.VERSION.SDK_INT >= 21 ? R.drawable.pressed_effect_ripple_transparent : R.drawable.pressed_effect,
                    R.drawable.shadow_darknight, R.drawable.round_adressbar_dark, R.drawable.pressed_effect_combobox_dark,
                    R.drawable.border_transparent, R.drawable.pressed_effect_solid_dark,
                    Build.VERSION.SDK_INT >= 21 ? R.drawable.pressed_effect_ripple_dark : R.drawable.pressed_effect,
                    R.drawable.autocomplete_dropdown_dark},
            {R.drawable.rectangle_tab_background_dark, R.drawable.rectangle_menu_dark,
                    R.drawable.addressbar_background_dark, R.drawable.rectangle_settings_dark,
                    Build.VERSION.SDK_INT >= 21 ? R.drawable.pressed_effect_ripple_transparent : R.drawable.pressed_effect,
                    R.drawable.shadow_dark, R.drawable.round_adressbar_dark, R.drawable.pressed_effect_combobox_dark,
                    R.drawable.border_transparent, R.drawable.pressed_effect_solid_dark,
                    Build.VERSION.SDK_INT >= 21 ? R.drawable.pressed_effect_ripple_dark : R.drawable.pressed_effect,
                    R.drawable.autocomplete_dropdown_dark}
    };

    // Utility methods

    public static ColorStateList createHoverColorList() {
        // All three states get the same colour, so the list gives one colour whatever the state.
        // ColorStateList uses the first state set that matches, and the last entry matches
        // whenever the view isn't hovered.
        int[][] states = new int[3][];
        states[0] = new int[1];
        states[0][0] = android.R.attr.state_hovered;
        states[1] = new int[1];
        states[1][0] = android.R.attr.state_pressed;
        states[2] = new int[1];
        states[2][0] = -android.R.attr.state_hovered;
        int[] colors = new int[3];
        colors[0] = -65536;
        colors[1] = -65536;
        colors[2] = -65536;
        return new ColorStateList(states, colors);
    }

    /**
     * Hovered and pressed match first and take the fixed colour. Otherwise the text colour from
     * the tab's theme row applies, so tab.theme must be 0, 1 or 2.
     */
    public static ColorStateList createTabColorList(BrowserTab tab) {
        int[][] states = new int[3][];
        states[0] = new int[1];
        states[0][0] = android.R.attr.state_hovered;
        states[1] = new int[1];
        states[1][0] = android.R.attr.state_pressed;
        states[2] = new int[1];
        states[2][0] = -android.R.attr.state_hovered;
        int[] colors = new int[3];
        colors[0] = -65536;
        colors[1] = -65536;
        colors[2] = colorPalette[tab.theme][textIndex];
        return new ColorStateList(states, colors);
    }

    /**
     * For themes 1 and 2 the status bar turns BLACK; other themes keep their status bar colour.
     * For any theme, SDK 23+ clears the light status bar flag, and SDK 26+ clears the light
     * navigation bar flag and sets the navigation bar to BLACK.
     */
    public static void setSystemBarsStyle(Activity activity, int theme) {
        if (theme == 2 || theme == 1) {
            activity.getWindow().setStatusBarColor(BLACK);
        }
        if (Build.VERSION.SDK_INT >= 23) {
            int visibility1 = activity.getWindow().getDecorView().getSystemUiVisibility();
            // The check makes the XOR only clear the bit; an XOR without it would set the bit when
            // it was clear.
            if ((visibility1 & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0) {
                visibility1 ^= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(visibility1);
        }
        if (Build.VERSION.SDK_INT >= 26) {
            int visibility2 = activity.getWindow().getDecorView().getSystemUiVisibility();
            if ((visibility2 & View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR) != 0) {
                visibility2 ^= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            activity.getWindow().setNavigationBarColor(BLACK);
            activity.getWindow().getDecorView().setSystemUiVisibility(visibility2);
        }
    }

    /**
     * Sets the light look: a LIGHT_BACKGROUND status bar with the light-status flag on SDK 23+,
     * and the same for the navigation bar on 26+. Below 23, where that flag doesn't exist, a
     * different fixed colour is set instead.
     */
    public static void applyStatusBarTheme(MainActivity activity) {
        if (Build.VERSION.SDK_INT < 23) {
            activity.getWindow().setStatusBarColor(-14474461);
        } else {
            activity.getWindow().setStatusBarColor(LIGHT_BACKGROUND);
        }
        if (Build.VERSION.SDK_INT >= 23) {
            activity.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (Build.VERSION.SDK_INT >= 26) {
            int visibility = activity.getWindow().getDecorView().getSystemUiVisibility();
            // The check only skips a no-op; OR leaves the bit set either way.
            if ((visibility & View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR) == 0) {
                visibility |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            activity.getWindow().setNavigationBarColor(LIGHT_BACKGROUND);
            activity.getWindow().getDecorView().setSystemUiVisibility(visibility);
        }
    }

    /**
     * Every getter indexes a palette by currentTheme, which must stay within 0 to 2.
     */
    public static int getBackgroundColor() {
        return colorPalette[currentTheme][0];
    }

    /**
     * Column 4 is DARK_ACCENT_ALT in the light row and BLACK in both dark rows.
     */
    public static int getIconColor() {
        return colorPalette[currentTheme][4];
    }

    public static int getTextColor() {
        return colorPalette[currentTheme][textIndex];
    }

    public static int getAccentColor() {
        return colorPalette[currentTheme][accentIndex];
    }

    /**
     * Reads the address-bar column of drawablePalettes; for example, theme 0 returns
     * R.drawable.addressbar_background.
     */
    public static int getDrawableRes() {
        return drawablePalettes[currentTheme][addressBarIndex];
    }
}
