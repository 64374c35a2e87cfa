/*
 * Connects StoresCollectionActivity's view fields to views found under a root view and routes taps
 * on five buttons to the activity's onClick. The constructor looks up each required view and
 * stores it in the activity field. It also keeps each clickable view so that unbind can detach its
 * listener later. unbind nulls the activity's fields, removes the listeners, and may run only
 * once.
 */
package life.myre.re.modules.storesCollection;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import life.myre.re.R;
import life.myre.re.views.TextView.ReTextView;

public class StoresCollectionActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call checks it and throws.
   */
  private StoresCollectionActivity target;

  /**
   * The clickable views are held here so unbind can remove their listeners after the activity's
   * fields are cleared; btnBack has no activity field at all.
   */
  private View submitButton;

  private View editButton;

  private View chooseAllButton;

  private View cancelButton;

  private View backButton;

  public StoresCollectionActivity_ViewBinding(final StoresCollectionActivity target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout or of another type makes the lookup throw with the quoted
    // description, so binding fails at once instead of leaving a null field.
    target.blockButtons = Utils.findRequiredViewAsType(source, R.id.blockButtons, "field 'blockButtons'", LinearLayout.class);
    // This view is both a field and a click source, so it is fetched once untyped, then cast for
    // the field and given a listener.
    view = Utils.findRequiredView(source, R.id.btnChooseAll, "field 'btnChooseAll' and method 'onClick'");
    target.btnChooseAll = Utils.castView(view, R.id.btnChooseAll, "field 'btnChooseAll'", TextView.class);
    chooseAllButton = view;
    // Every listener forwards to the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", SuperRecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", SpinKitView.class);
    view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'onClick'");
    target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", ReTextView.class);
    editButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    submitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.blockEmpty = Utils.findRequiredViewAsType(source, R.id.blockEmpty, "field 'blockEmpty'", LinearLayout.class);
    // The back button is only a click source, so it gets a listener but no activity field.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StoresCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blockButtons = null;
    target.btnChooseAll = null;
    target.list = null;
    target.loading = null;
    target.btnEdit = null;
    target.btnCancel = null;
    target.btnSubmit = null;
    target.blockEmpty = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    chooseAllButton.setOnClickListener(null);
    chooseAllButton = null;
    editButton.setOnClickListener(null);
    editButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
    submitButton.setOnClickListener(null);
    submitButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
