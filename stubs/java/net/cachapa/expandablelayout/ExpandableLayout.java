// Stand-in for ExpandableLayout (net.cachapa.expandablelayout:expandablelayout), written from the
// project's calls; a() = isExpanded, a(b) = expand(b), b(b) = collapse(b) are the obfuscated names
// some callers use.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose content shows only while it is expanded; it starts collapsed unless the
 * layout sets el_expanded="true". The animate flags are taken but the change is immediate.
 */
public class ExpandableLayout extends FrameLayout {
  public ExpandableLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    boolean expanded = false;
    for (int i = 0; i < attrs.getAttributeCount(); i++) {
      if ("el_expanded".equals(attrs.getAttributeName(i))) {
        expanded = attrs.getAttributeBooleanValue(i, false);
      }
    }
    setVisibility(expanded ? VISIBLE : GONE);
  }

  public boolean isExpanded() {
    return getVisibility() == VISIBLE;
  }

  public boolean a() {
    return isExpanded();
  }

  public void expand() {
    setVisibility(VISIBLE);
  }

  public void expand(boolean animate) {
    expand();
  }

  public void a(boolean animate) {
    expand();
  }

  public void collapse() {
    setVisibility(GONE);
  }

  public void collapse(boolean animate) {
    collapse();
  }

  public void b(boolean animate) {
    collapse();
  }
}
