/*
 * Hosts the store list. On creation it reads exploration parameters and a title from the launching
 * intent, then hands the parameters to the StoresFragment found in its layout, which reloads its
 * list. Without a parameters extra, the user is sent home and the activity finishes. Coming back
 * from the search screen with RESULT_OK replaces the parameters and title the same way. The search
 * button reopens that screen with the parameters held now.
 */
package life.myre.re.modules.stores;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import life.myre.re.R;
import life.myre.re.app.AppNavigator;
import life.myre.re.base.activity.BaseActivity2;
import life.myre.re.data.models.store.StoreExplorationParams;

import org.parceler.Parcels;
import timber.log.Timber;

public class StoresActivity extends BaseActivity2 implements StoresNearbyStoreListener {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.txtSearchTitle) TextView txtSearchTitle;

    /**
     * Both start null. fragment is filled on the first getFragment call, and searchParams on the
     * first getSearchParams call or by a search result.
     */
    StoresFragment fragment = null;
    StoreExplorationParams searchParams = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_stores);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        initSearch();
    }

    /**
     * A null or empty value shows the placeholder_search string instead of a blank title.
     */
    public void setSearchTitle(String value){
        if(TextUtils.isEmpty(value)){
            txtSearchTitle.setText(R.string.placeholder_search);
        }else{
            txtSearchTitle.setText(value);
        }
    }

    /**
     * Null parameters are dropped, so the fragment keeps its current query and list.
     */
    public void pushParamsToFragment(StoreExplorationParams query){
        if(query == null){
            return;
        }
        getFragment().setQueryParams(query);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 602 is handled; any other result is ignored here. A null data intent
        // or missing extras throws inside the try and is only logged.
        switch (requestCode){
            case 602:
                if(resultCode != RESULT_OK){
                    return;
                }

                try {
                    Bundle extra = data.getExtras();
                    searchParams = Parcels.unwrap(extra.getParcelable("default_condition"));
                    setSearchTitle(extra.getString("search_title", ""));
                    pushParamsToFragment(searchParams);
                } catch (Exception ex){
                    Timber.e(ex);
                }
                break;
        }
    }

    /**
     * getSearchParams must run first because it loads searchParams from the intent. When it
     * returns null the activity is already finishing, so nothing more is done.
     */
    public void initSearch(){
        if(getSearchParams() == null){
            return;
        }
        loadSearchTitle();
        pushParamsToFragment(searchParams);
    }

    public void loadSearchTitle(){
        try{
            Bundle extra = getIntent().getExtras();
            setSearchTitle(extra.getString("search_title", ""));
        }catch (Exception ex){
            Timber.e(ex);
        }
    }

    /**
     * Returns the cached value when set; otherwise unwraps the store_query_condition Parcelable
     * from the intent. A missing extra and an unwrap exception both redirect home, finish the
     * activity and return null.
     */
    public StoreExplorationParams getSearchParams(){
        if(searchParams != null){
            return searchParams;
        }

        try{
            Bundle extras = getIntent().getExtras();

            if(extras == null || extras.getParcelable("store_query_condition") == null){
                redirectAndFinish();
                return null;
            }

            searchParams = Parcels.unwrap(extras.getParcelable("store_query_condition"));
        } catch (Exception ex){
            Timber.e(ex);
            redirectAndFinish();
            return null;
        }

        return searchParams;
    }

    /**
     * Looked up once by layout id and cached. If no fragment has that id it stays null, and later
     * calls repeat the lookup.
     */
    public StoresFragment getFragment(){
        if(fragment == null){
            fragment = (StoresFragment) getSupportFragmentManager().findFragmentById(R.id.frag_stores);
        }
        return fragment;
    }

    /**
     * Leaves this screen by finishing it; any exception is logged.
     */
    @Override
    public void onNearbyStoreClick(View v) {
        try {
            finish();
        }catch (Exception ex){
            Timber.e(ex);
        }
    }

    public void redirectAndFinish(){
        AppNavigator.HomeNavigator.openHome(this);
        finish();
    }

    @OnClick({R.id.btnBack, R.id.btnGoSearch})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnGoSearch:
                // Passes the searchParams held now, with false as the third argument.
                AppNavigator.StoreNavigator.openSearch(this, searchParams, false);
                break;

        }
    }
}
