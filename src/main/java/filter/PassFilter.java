package filter;

import app.render.BaseFilter;

/** Copies a decoder's external OES texture unchanged: the export chain's first stage. */
public class PassFilter extends Filter {
    public PassFilter() {
        super(VERTEX_SHADER, BaseFilter.OES_FRAGMENT_SHADER, true);
    }
}
