/*
 * Search-history entry: a suggestion option plus the time it was recorded, built by copying a
 * suggestion and made parcelable through Parceler.
 */
package life.myre.re.modules.searchMarker;

import android.text.TextUtils;

import java.util.Date;

import life.myre.re.data.models.store.StoreQuerySuggestionOptionModel;

import org.parceler.Parcel;

@Parcel
public class SearchHistoryModel extends StoreQuerySuggestionOptionModel {

    /**
     * Set when the object is built; the copy constructor leaves it alone, so a copied entry
     * carries its copy time.
     */
    public Date dateSearch = new Date();

    public SearchHistoryModel() {
    }

    /**
     * 將來源model copy 當前物件
     */
    public SearchHistoryModel(StoreQuerySuggestionOptionModel item) {

        // A null source becomes an empty option instead of failing; empty text, city or region and
        // a null payload are skipped, leaving this object's own defaults.
        if(item == null){
            item = new StoreQuerySuggestionOptionModel();
        }

        if(item.getPayload() != null){
            setPayload(item.getPayload());
        }

        if(!TextUtils.isEmpty(item.getText())){
            setText(item.getText());
        }

        if(!TextUtils.isEmpty(item.getCity())){
            setCity(item.getCity());
        }

        if(!TextUtils.isEmpty(item.getRegion())){
            setRegion(item.getRegion());
        }

        setType(item.getType());
    }


    public Date getDateSearch() {
        return dateSearch;
    }

    public void setDateSearch(Date dateSearch) {
        this.dateSearch = dateSearch;
    }
}
