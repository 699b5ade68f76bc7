/*
 * Declares one public compile-time int constant inside a final class.
 */
package app.resources.strings;

public final class StringIds {
    public static final int common_google_play_services_unknown_issue = 0x7F100090;
}
