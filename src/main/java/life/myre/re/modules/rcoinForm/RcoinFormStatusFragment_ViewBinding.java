/*
 * Connects RcoinFormStatusFragment to its inflated layout. The constructor looks up each view the
 * fragment keeps in a field. It attaches debouncing click listeners that call reChoose for the
 * three choice buttons and onClick for the home, restart, confirm, edit and cancel buttons. The
 * choice buttons are both fields and click sources, while the five onClick buttons are looked up
 * only to receive a listener. unbind may run once: it nulls every field it set and removes all
 * eight listeners, so the fragment and its views stop referencing each other.
 */
package life.myre.re.modules.rcoinForm;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.richpath.RichPathView;

import life.myre.re.R;

import me.grantland.widget.AutofitTextView;

public class RcoinFormStatusFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value means the bindings are gone, and a second unbind call throws.
   */
  private RcoinFormStatusFragment target;

  /**
   * This and the seven fields below hold the eight clickable views, kept only so unbind can detach
   * their listeners.
   */
  private View btnChooseLeftView;

  private View btnChooseMiddleView;

  private View btnChooseRightView;

  private View btnGoHomeView;

  private View btnReStartView;

  private View btnSureDataView;

  private View btnEditView;

  private View btnCancelView;

  public RcoinFormStatusFragment_ViewBinding(final RcoinFormStatusFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup throws if the id is missing or the view has the wrong type, and the quoted
    // description names the field or method that needed it. The layout must define every id bound
    // here.
    target.blockContent = Utils.findRequiredView(source, R.id.blockContent, "field 'blockContent'");
    target.txtTransactionSn = Utils.findRequiredViewAsType(source, R.id.txtTransactionSn, "field 'txtTransactionSn'", TextView.class);
    target.txtStoreName = Utils.findRequiredViewAsType(source, R.id.txtStoreName, "field 'txtStoreName'", TextView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txtMessage, "field 'txtMessage'", TextView.class);
    target.txtPaymentAmount = Utils.findRequiredViewAsType(source, R.id.txtPaymentAmount, "field 'txtPaymentAmount'", TextView.class);
    target.txtDiscountAmount = Utils.findRequiredViewAsType(source, R.id.txtDiscountAmount, "field 'txtDiscountAmount'", TextView.class);
    target.txtTotalAmount = Utils.findRequiredViewAsType(source, R.id.txtTotalAmount, "field 'txtTotalAmount'", TextView.class);
    target.blockWaiting = Utils.findRequiredViewAsType(source, R.id.blockWaiting, "field 'blockWaiting'", LinearLayout.class);
    // The field name and the id differ in spelling here. The id used must stay the same as the one
    // in the fragment's annotation for this field.
    target.blockStoreProcession = Utils.findRequiredViewAsType(source, R.id.blockStoreProcessing, "field 'blockStoreProcession'", LinearLayout.class);
    target.blockEditing = Utils.findRequiredViewAsType(source, R.id.blockEditing, "field 'blockEditing'", LinearLayout.class);
    target.blockCancel = Utils.findRequiredViewAsType(source, R.id.blockCancel, "field 'blockCancel'", LinearLayout.class);
    target.blockGame = Utils.findRequiredViewAsType(source, R.id.blockGame, "field 'blockGame'", LinearLayout.class);
    target.blockChooseOne = Utils.findRequiredViewAsType(source, R.id.blockChooseOne, "field 'blockChooseOne'", LinearLayout.class);
    target.blockShowGameResult = Utils.findRequiredViewAsType(source, R.id.blockShowGameResult, "field 'blockShowGameResult'", LinearLayout.class);
    target.txtResultLeft = Utils.findRequiredViewAsType(source, R.id.txtResultLeft, "field 'txtResultLeft'", AutofitTextView.class);
    target.txtResultMiddle = Utils.findRequiredViewAsType(source, R.id.txtResultMiddle, "field 'txtResultMiddle'", AutofitTextView.class);
    target.txtResultRight = Utils.findRequiredViewAsType(source, R.id.txtResultRight, "field 'txtResultRight'", AutofitTextView.class);
    target.chooseLeft = Utils.findRequiredViewAsType(source, R.id.chooseLeft, "field 'chooseLeft'", FrameLayout.class);
    target.chooseMiddle = Utils.findRequiredViewAsType(source, R.id.chooseMiddle, "field 'chooseMiddle'", FrameLayout.class);
    target.chooseRight = Utils.findRequiredViewAsType(source, R.id.chooseRight, "field 'chooseRight'", FrameLayout.class);
    target.blockResultLeft = Utils.findRequiredViewAsType(source, R.id.blockResultLeft, "field 'blockResultLeft'", FrameLayout.class);
    target.blockResultMiddle = Utils.findRequiredViewAsType(source, R.id.blockResultMiddle, "field 'blockResultMiddle'", FrameLayout.class);
    target.blockResultRight = Utils.findRequiredViewAsType(source, R.id.blockResultRight, "field 'blockResultRight'", FrameLayout.class);
    // The view is found once, cast into the RichPathView field and given the listener, so the
    // field and the click source are the same object.
    view = Utils.findRequiredView(source, R.id.btnChooseLeft, "field 'btnChooseLeft' and method 'reChoose'");
    target.btnChooseLeft = Utils.castView(view, R.id.btnChooseLeft, "field 'btnChooseLeft'", RichPathView.class);
    btnChooseLeftView = view;
    // The debouncing listener suppresses rapid repeat clicks. reChoose also has its own chosen
    // flag, which blocks every later tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reChoose(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChooseMiddle, "field 'btnChooseMiddle' and method 'reChoose'");
    target.btnChooseMiddle = Utils.castView(view, R.id.btnChooseMiddle, "field 'btnChooseMiddle'", RichPathView.class);
    btnChooseMiddleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reChoose(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChooseRight, "field 'btnChooseRight' and method 'reChoose'");
    target.btnChooseRight = Utils.castView(view, R.id.btnChooseRight, "field 'btnChooseRight'", RichPathView.class);
    btnChooseRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reChoose(v);
      }
    });
    // These five buttons have no field in the fragment. Only the listener is needed, and onClick
    // tells them apart by id.
    view = Utils.findRequiredView(source, R.id.btnGoHome, "method 'onClick'");
    btnGoHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReStart, "method 'onClick'");
    btnReStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A confirm tap passes through both this debounce and the fragment's own 1500 ms check in
    // onClick.
    view = Utils.findRequiredView(source, R.id.btnSureData, "method 'onClick'");
    btnSureDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEdit, "method 'onClick'");
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must run at most once. It nulls the target first, so a repeat call throws rather than working
   * on cleared state.
   */
  @Override
  public void unbind() {
    RcoinFormStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound view field is null, so fragment code that touches these fields would
    // hit null references.
    target.blockContent = null;
    target.txtTransactionSn = null;
    target.txtStoreName = null;
    target.txtMessage = null;
    target.txtPaymentAmount = null;
    target.txtDiscountAmount = null;
    target.txtTotalAmount = null;
    target.blockWaiting = null;
    target.blockStoreProcession = null;
    target.blockEditing = null;
    target.blockCancel = null;
    target.blockGame = null;
    target.blockChooseOne = null;
    target.blockShowGameResult = null;
    target.txtResultLeft = null;
    target.txtResultMiddle = null;
    target.txtResultRight = null;
    target.chooseLeft = null;
    target.chooseMiddle = null;
    target.chooseRight = null;
    target.blockResultLeft = null;
    target.blockResultMiddle = null;
    target.blockResultRight = null;
    target.btnChooseLeft = null;
    target.btnChooseMiddle = null;
    target.btnChooseRight = null;

    // Each listener captures the fragment, so detaching them stops the views from holding it after
    // unbind.
    btnChooseLeftView.setOnClickListener(null);
    btnChooseLeftView = null;
    btnChooseMiddleView.setOnClickListener(null);
    btnChooseMiddleView = null;
    btnChooseRightView.setOnClickListener(null);
    btnChooseRightView = null;
    btnGoHomeView.setOnClickListener(null);
    btnGoHomeView = null;
    btnReStartView.setOnClickListener(null);
    btnReStartView = null;
    btnSureDataView.setOnClickListener(null);
    btnSureDataView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
