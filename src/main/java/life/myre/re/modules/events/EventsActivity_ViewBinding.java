/*
 * Connects EventsActivity to its layout. The constructor finds the required back button in the
 * source view and forwards its clicks to target.onClick, and unbind drops the activity reference.
 */
package life.myre.re.modules.events;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import life.myre.re.R;

public class EventsActivity_ViewBinding implements Unbinder {
  private EventsActivity target;

  private View btnBackView;

  public EventsActivity_ViewBinding(EventsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
