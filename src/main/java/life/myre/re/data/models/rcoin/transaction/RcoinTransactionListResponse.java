/*
 * A page of rcoin transactions alongside the CommonResponse status fields; Gson fills it from JSON
 * and the @Parcel mark lets it be parcelled.
 */
package life.myre.re.data.models.rcoin.transaction;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.data.models.util.CommonResponse;
import life.myre.re.data.models.util.PaginationModel;

import org.parceler.Parcel;

@Parcel
public class RcoinTransactionListResponse extends CommonResponse {
    /**
     * page and the list both start as new empty objects, so neither is null unless set so.
     */
    public PaginationModel page = new PaginationModel();

    /**
     * Gson maps this to the JSON key "list", not to the field name.
     */
    @SerializedName("list")
    public List<RcoinTransactionModel> transactionList = new ArrayList<>();

    public PaginationModel getPage() {
        return page;
    }

    public void setPage(PaginationModel page) {
        this.page = page;
    }

    public List<RcoinTransactionModel> getTransactionList() {
        return transactionList;
    }

    public void setTransactionList(List<RcoinTransactionModel> transactionList) {
        this.transactionList = transactionList;
    }
}
