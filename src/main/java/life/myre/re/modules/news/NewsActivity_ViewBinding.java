/*
 * Binds NewsActivity's title and edit button fields and routes clicks on the back and edit buttons
 * to its onClick. The constructor looks up each required view, fails when one is missing and
 * attaches a debouncing listener. unbind reverses this once, clearing the fields and listeners.
 */
package life.myre.re.modules.news;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import life.myre.re.R;

/**
 * Binds NewsActivity's title and edit button and sends the back and edit clicks to onClick.
 */
public class NewsActivity_ViewBinding implements Unbinder {
    private NewsActivity target;

    /**
     * Kept only so unbind can take their listeners off.
     */
    private View viewBtnBack;
    private View viewBtnEdit;

    public NewsActivity_ViewBinding(final NewsActivity target, View source) {
        this.target = target;

        View view;
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        // The edit button is looked up once and used both as the btnEdit field and as a click
        // source.
        view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'onClick'");
        target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", TextView.class);
        viewBtnEdit = view;
        // A debouncing listener, so a quick repeat tap is not passed on as a second onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back button gets a listener only and no field in the activity.
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        NewsActivity target = this.target;
        // target is nulled below, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.btnEdit = null;

        // Removing the listeners stops the views from keeping a reference to the activity.
        viewBtnEdit.setOnClickListener(null);
        viewBtnEdit = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
    }
}
