package life.myre.re.views.drag;

import android.view.View;

/**
 * A drag shadow that draws nothing: the dragged block moves itself.
 */
public class BlockDragShadow extends View.DragShadowBuilder {
}
