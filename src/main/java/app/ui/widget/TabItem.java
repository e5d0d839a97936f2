/*
 * Immutable pairing of a tab's label text with its ShootingMode; toString prints both under a
 * TabBean label.
 */
package app.ui.widget;

import com.norrotro.honji.model.ShootingMode;

public final class TabItem {
    public final String text;
    public final ShootingMode mode;

    public TabItem(String text, ShootingMode mode) {
        this.text = text;
        this.mode = mode;
    }

    public String toString() {
        return "TabBean{text='" + text + '\'' + ", mode=" + mode + '}';
    }
}
