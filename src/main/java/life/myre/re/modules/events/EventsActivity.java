/*
 * Shows the events screen and wires a single control: clicks on btnBack go through onClick to
 * onBackPressed, so the button behaves like the system back key. Other view ids fall through the
 * switch unhandled.
 */
package life.myre.re.modules.events;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import life.myre.re.R;
import life.myre.re.base.activity.BaseActivity2;

public class EventsActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_events);

        ButterKnife.bind(this);
    }

    @OnClick(R.id.btnBack)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                this.onBackPressed();
                break;
        }
    }

}
