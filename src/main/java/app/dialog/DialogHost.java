package app.dialog;

/**
 * The screen that hosts TemplateSelectDialog; its listeners cast it to the host they serve.
 */
public interface DialogHost {
}
