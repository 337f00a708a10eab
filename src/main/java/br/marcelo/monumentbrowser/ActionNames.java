/*
 * Holds action name strings; each value equals its field name without the ACTION_ prefix, and the
 * fields are not final.
 */
package br.marcelo.monumentbrowser;

public final class ActionNames {

    public static String ACTION_STOP_ALL = "STOP_ALL";
    public static String ACTION_SAVE_ICON = "SAVE_ICON";
    public static String ACTION_SAVE_HISTORY = "SAVE_HISTORY";
    public static String ACTION_SAVE_SUGGESTION = "SAVE_SUGGESTION";

}
