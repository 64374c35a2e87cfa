/*
 * Binds the fragment's view fields to the views of its inflated layout by id, and routes taps on
 * the choose-all and submit buttons to the fragment's onClick. Each lookup is a required one, so a
 * missing view or a view of the wrong type fails during binding instead of later. The two button
 * views are kept so unbind can detach their listeners. unbind nulls the fragment's fields and may
 * run only once; a second call throws.
 */
package life.myre.re.modules.news;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import life.myre.re.R;

public class NewsFragment_ViewBinding implements Unbinder {
    private NewsFragment target;

    private View viewBtnChooseAll;
    private View viewBtnSubmit;

    public NewsFragment_ViewBinding(final NewsFragment target, View source) {
        this.target = target;

        View view;
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", SuperRecyclerView.class);
        target.blockEmpty = Utils.findRequiredViewAsType(source, R.id.blockEmpty, "field 'blockEmpty'", LinearLayout.class);
        target.txtEmptyMessage = Utils.findRequiredViewAsType(source, R.id.txtEmptyMessage, "field 'txtEmptyMessage'", TextView.class);
        target.blockButtons = Utils.findRequiredViewAsType(source, R.id.blockButtons, "field 'blockButtons'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnChooseAll, "field 'btnChooseAll' and method 'onClick'");
        target.btnChooseAll = Utils.castView(view, R.id.btnChooseAll, "field 'btnChooseAll'", TextView.class);
        viewBtnChooseAll = view;
        // The debouncing listener drops a repeat tap that arrives before the previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        NewsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.blockEmpty = null;
        target.txtEmptyMessage = null;
        target.blockButtons = null;
        target.btnChooseAll = null;
        target.btnSubmit = null;

        viewBtnChooseAll.setOnClickListener(null);
        viewBtnChooseAll = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
