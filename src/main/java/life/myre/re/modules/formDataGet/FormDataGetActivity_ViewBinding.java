/*
 * Connects FormDataGetActivity to its layout. The constructor looks up each required view by id,
 * stores the widgets the activity uses as fields, and routes clicks on the four buttons to the
 * activity's single onClick, which dispatches by view id. unbind reverses this so the activity and
 * its views can be released.
 */
package life.myre.re.modules.formDataGet;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import life.myre.re.R;

public class FormDataGetActivity_ViewBinding implements Unbinder {
  private FormDataGetActivity target;

  private View btnCameraView;

  private View btnStoreSnView;

  private View btnBackView;

  private View btnSubmitStoreSnView;

  public FormDataGetActivity_ViewBinding(FormDataGetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once with the given description if the id is missing or the
    // view has another type, so a layout change shows up at bind time rather than as a null later.
    target.scanner = Utils.findRequiredViewAsType(source, R.id.scanner, "field 'scanner'", DecoratedBarcodeView.class);
    target.blockKeyStoreSn = Utils.findRequiredViewAsType(source, R.id.blockKeyStoreSn, "field 'blockKeyStoreSn'", RelativeLayout.class);
    // btnCamera and btnStoreSn are both fields and click targets. The view is cast for the field
    // and also kept here so its listener can be removed on unbind.
    view = Utils.findRequiredView(source, R.id.btnCamera, "field 'btnCamera' and method 'onClick'");
    target.btnCamera = Utils.castView(view, R.id.btnCamera, "field 'btnCamera'", TextView.class);
    btnCameraView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStoreSn, "field 'btnStoreSn' and method 'onClick'");
    target.btnStoreSn = Utils.castView(view, R.id.btnStoreSn, "field 'btnStoreSn'", TextView.class);
    btnStoreSnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtStoreSn = Utils.findRequiredViewAsType(source, R.id.edtStoreSn, "field 'edtStoreSn'", EditText.class);
    // btnBack and btnSubmitStoreSn are click-only, so their views are kept just for unbinding.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmitStoreSn, "method 'onClick'");
    btnSubmitStoreSnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FormDataGetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running against nulled fields.
    this.target = null;

    target.scanner = null;
    target.blockKeyStoreSn = null;
    target.btnCamera = null;
    target.btnStoreSn = null;
    target.edtStoreSn = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity.
    btnCameraView.setOnClickListener(null);
    btnCameraView = null;
    btnStoreSnView.setOnClickListener(null);
    btnStoreSnView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSubmitStoreSnView.setOnClickListener(null);
    btnSubmitStoreSnView = null;
  }
}
