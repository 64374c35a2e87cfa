/*
 * Builds a DialogPlus content view with a title, an HTML-formatted body, a positive button and an
 * optional negative button. The constructor only stores the texts. The views are looked up and
 * filled when DialogPlus calls getView, so every text must be set before the dialog is shown.
 * Clicks are not handled in this class.
 */
package life.myre.re.components.ReDialog.action;

import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.orhanobut.dialogplus.ViewHolder;

import life.myre.re.R;

public class BasicDialog extends ViewHolder {
	private TextView titleView;
	private TextView contentView;
	private TextView positiveView;
	private TextView negativeView;
	private MaterialRippleLayout negativeBlock;

	private String title = "";
	private String content = "";
	private String positiveText = "";
	private String negativeText = "";
	private boolean showNegative = false;

	/**
	 * showNegative decides whether bindContent reveals the negative button block. The other
	 * arguments are stored as given.
	 */
	public BasicDialog(String title, String content, String positiveText, boolean showNegative, String negativeText) {
		super(R.layout.dialog_basic);
		this.showNegative = showNegative;
		this.title = title;
		this.content = content;
		this.positiveText = positiveText;
		this.negativeText = negativeText;
	}

	@Override
	public View getView(LayoutInflater inflater, ViewGroup parent) {
		View view = super.getView(inflater, parent);

		// Bind Layout Control
		titleView = (TextView) view.findViewById(R.id.txtTitle);
		positiveView = (TextView) view.findViewById(R.id.btnPositive);
		negativeView = (TextView) view.findViewById(R.id.btnNegative);
		contentView = (TextView) view.findViewById(R.id.content);
		negativeBlock = (MaterialRippleLayout) view.findViewById(R.id.blockBtnNegative);

		bindContent();

		return view;
	}

	/**
	 * Fills the looked-up views from the stored fields. Any exception, such as a view id missing
	 * from the layout that leaves a field null, is logged with Timber instead of breaking
	 * inflation.
	 */
	private void bindContent() {
		try {
			titleView.setText(title);

			// The two-argument Html.fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24
			// (N), so older versions use the one-argument form.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
				contentView.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
			} else {
				contentView.setText(Html.fromHtml(content));
			}

			positiveView.setText(positiveText);

			// The negative block is only ever made visible here, never hidden. When showNegative
			// is false, it keeps the visibility the layout declares.
			if (showNegative) {
				negativeView.setText(negativeText);
				negativeBlock.setVisibility(View.VISIBLE);
			}
		} catch (Exception ex) {
			timber.log.Timber.e(ex);
		}
	}
}
