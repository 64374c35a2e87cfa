/*
 * Hosts the NewsFragment from the layout and sets its list type from the "list_type" extra. The
 * fragment reports its state through onStateChanged, and the activity keeps that state in
 * listState. listState decides what the edit button shows and does and what Back does. The edit
 * button starts and stops the fragment's choosing mode.
 */
package life.myre.re.modules.news;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import life.myre.re.R;
import life.myre.re.base.activity.BaseActivity2;

/**
 * Hosts NewsFragment for the list it is started with ("list_type" 1 news, 2 events; news when
 * absent), and switches the list in and out of choosing the items to mark read.
 */
public class NewsActivity extends BaseActivity2 implements NewsFragmentEvents {

    @BindView(R.id.txtTitle)
    TextView txtTitle;

    @BindView(R.id.btnEdit)
    TextView btnEdit;

    NewsFragment newsFragment;
    /**
     * LOADING_DATA until the fragment's first report, so Edit and Back do nothing special before
     * then.
     */
    NewsFragment.ListState listState = NewsFragment.ListState.LOADING_DATA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_news);
        ButterKnife.bind(this);

        // Only 2 selects events. A missing extra defaults to 1, and any other value, for example
        // 3, also gives news.
        NewsFragment.NewsType type = getIntent().getIntExtra("list_type", 1) == 2
                ? NewsFragment.NewsType.EVENTS : NewsFragment.NewsType.NEWS;
        txtTitle.setText(type == NewsFragment.NewsType.EVENTS ? "活動資訊" : "最新消息");

        // The fragment must already be in the inflated layout, so setContentView has to come
        // before this lookup.
        newsFragment = (NewsFragment) getSupportFragmentManager().findFragmentById(R.id.fragNews);
        newsFragment.setNewsType(type);
    }

    @Override
    public void onStateChanged(NewsFragment.ListState state) {
        // Kept so onClick and onBackPressed can act without asking the fragment.
        listState = state;
        switch (state) {
            case LIST:
                btnEdit.setVisibility(View.VISIBLE);
                btnEdit.setText("編輯");
                break;
            // EDIT and EDITING both show the cancel text.
            case EDIT:
            case EDITING:
                btnEdit.setVisibility(View.VISIBLE);
                btnEdit.setText("取消");
                break;
            default:
                // INVISIBLE rather than GONE, so the button keeps its space in the title bar.
                btnEdit.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @OnClick({R.id.btnBack, R.id.btnEdit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnEdit:
                // Only LIST starts and only EDIT stops, so a tap in EDITING or any other state
                // does nothing.
                if (listState == NewsFragment.ListState.LIST) {
                    newsFragment.startEditing();
                } else if (listState == NewsFragment.ListState.EDIT) {
                    newsFragment.stopEditing();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves choosing, then the screen.
        if (listState == NewsFragment.ListState.EDIT) {
            newsFragment.stopEditing();
            return;
        }
        // Any state other than EDIT, EDITING included, closes the screen.
        closePage();
    }
}
