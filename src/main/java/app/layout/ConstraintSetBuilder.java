package app.layout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/**
 * A ConstraintSet with the shorthands the screens use when they re-anchor views to the parent.
 */
public class ConstraintSetBuilder extends ConstraintSet {

    /** Takes the current constraints of every child of the layout. */
    public void cloneFrom(ConstraintLayout layout) {
        clone(layout);
    }

    /** The view's constraint; an empty one is made when the set holds none, as after clear(viewId). */
    @Override
    public Constraint getConstraint(int id) {
        return getParameters(id);
    }

    /** Connects the view's side to the parent's side, with a margin. */
    public void connectWithMargin(int viewId, int side, int parentSide, int margin) {
        connect(viewId, side, ConstraintSet.PARENT_ID, parentSide, margin);
    }
}
