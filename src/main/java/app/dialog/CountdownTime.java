/*
 * Countdown choices, in the order CountdownOptionListener indexes them from 0 to 3.
 */
package app.dialog;

public enum CountdownTime {
    NO,
    _3S,
    _6S,
    _10S
}
