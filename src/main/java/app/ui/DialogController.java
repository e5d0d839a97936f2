package app.ui;

/**
 * The listener a RequestHolder hands its request to.
 */
public class DialogController {
}
