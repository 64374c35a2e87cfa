/*
 * Content of a DialogPlus dialog that lets the user pick a date, and optionally a time of day, for
 * a filter, and then reports the choice to a listener. setSelection loads the current filter into
 * selectedDate, selectedTime and filterActive. The date and time pickers write back through
 * onDateSet and onTimeSet. onClick routes the dialog's buttons and hands the result to
 * OnFilterListener. getView must run before setSelection, because setSelection writes to views
 * that are bound only in getView.
 */
package life.myre.re.components.ReDialog.storeList.filterTime;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

import life.myre.re.R;
import life.myre.re.base.activity.BaseActivity;
import life.myre.re.data.models.util.DateTimeSectionModel;

public class DialogStoreListFilterTime extends ViewHolder implements OnClickListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    @BindView(R.id.btnRemoveFilter)
    TextView btnRemoveFilter;
    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.txtTime)
    TextView txtTime;
    /**
     * True once a time of day is part of the filter. It then makes selectedTime, which holds both
     * a date and a time, the source for the values shown and reported.
     */
    private boolean filterActive = false;
    /**
     * Either field may be null. After onDateSet with an active time, or onTimeSet with a date
     * present, both can refer to the same Calendar object, so a change to one changes both.
     */
    private Calendar selectedDate, selectedTime;
    private OnFilterListener listener;
    private Context context;

    public DialogStoreListFilterTime(Context context, OnFilterListener listener) {
        super(R.layout.dialog_store_list_filter_time);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup container) {
        View v = super.getView(inflater, container);
        ButterKnife.bind(this, v);

        refreshViews();

        return v;
    }

    private void refreshViews() {
        // The two text fields only display values; the user picks values through btnChooseDate and
        // btnChooseTime in onClick.
        txtDate.setClickable(false);
        txtDate.setFocusable(false);
        txtDate.setEnabled(false);
        txtTime.setClickable(false);
        txtTime.setFocusable(false);
        txtTime.setEnabled(false);
        updateDateText();
        updateTimeText();
    }

    private void updateDateText() {
        Calendar pick = (filterActive) ? selectedTime : selectedDate;
        // Falls back to the current day when neither value exists.
        pick = (pick != null) ? pick : Calendar.getInstance();
        txtDate.setText(String.format(Locale.TAIWAN, "%d-%02d-%02d",
                pick.get(Calendar.YEAR),
                pick.get(Calendar.MONTH) + 1,   // Calendar.class defines January as 0.
                pick.get(Calendar.DAY_OF_MONTH)
        ));
    }

    private void updateTimeText() {
        // Example: a selectedTime of hour 9 and minute 5 shows as 09:05. Without an active time,
        // the placeholder string is shown instead.
        String title = (filterActive && selectedTime != null)
                ? String.format(Locale.TAIWAN, "%02d:%02d",
                selectedTime.get(Calendar.HOUR_OF_DAY),
                selectedTime.get(Calendar.MINUTE)
        )
                : "未設定";
        txtTime.setText(title);
    }

    private void showDatePicker() {
        Calendar pick = (filterActive) ? selectedTime : selectedDate;
        pick = (pick != null) ? pick : Calendar.getInstance();
        // The picker allows only days from today up to 180 days ahead.
        Calendar max = Calendar.getInstance();
        max.add(Calendar.DAY_OF_MONTH, 180);

        DatePickerDialog dateDialog = DatePickerDialog.newInstance(this,
                pick.get(Calendar.YEAR),
                pick.get(Calendar.MONTH),
                pick.get(Calendar.DAY_OF_MONTH)
        );
        dateDialog.setVersion(DatePickerDialog.Version.VERSION_2);
        dateDialog.setMinDate(Calendar.getInstance());
        dateDialog.setMaxDate(max);
        // The cast requires the context to be a BaseActivity; a ClassCastException here is caught
        // and logged by onClick.
        dateDialog.show(((BaseActivity) context).getFragmentManager(), "datePicker");
    }

    private void showTimePicker() {
        Calendar pick = (filterActive) ? selectedTime : selectedDate;
        pick = (pick != null) ? pick : Calendar.getInstance();

        // The final false selects 12-hour mode rather than the 24-hour clock.
        TimePickerDialog timeDialog = TimePickerDialog.newInstance(this,
                pick.get(Calendar.HOUR_OF_DAY),
                pick.get(Calendar.MINUTE),
                false
        );
        timeDialog.setVersion(TimePickerDialog.Version.VERSION_2);
        timeDialog.show(((BaseActivity) context).getFragmentManager(), "timePicker");
    }

    /**
     * filterActive follows whether the model has a start time. The remove button is hidden only
     * when both date and time are absent.
     */
    public void setSelection(Date date, DateTimeSectionModel model) {
        if (model != null && model.getDateStart() != null) {
            filterActive = true;
            selectedTime = Calendar.getInstance();
            selectedTime.setTime(model.getDateStart());
        }
        else {
            filterActive = false;
            selectedTime = null;
        }

        if (date != null) {
            selectedDate = Calendar.getInstance();
            selectedDate.setTime(date);
        }
        else {
            selectedDate = null;
        }
        btnRemoveFilter.setVisibility((selectedDate == null && selectedTime == null) ? View.GONE : View.VISIBLE);

        refreshViews();
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // 如購物時間有設定，將時間設定一起重設
        selectedDate = Calendar.getInstance();
        // The new Calendar keeps the current time of day and takes only the picked year, month and
        // day. The month is zero-based, as the picker supplies it.
        selectedDate.set(year, monthOfYear, dayOfMonth);
        updateDateText();

        if (filterActive && selectedTime != null) {
            // Carries the chosen hour and minute onto the new date with seconds at zero, then
            // makes selectedTime the same object as selectedDate.
            selectedDate.set(year, monthOfYear, dayOfMonth,
                    selectedTime.get(Calendar.HOUR_OF_DAY),
                    selectedTime.get(Calendar.MINUTE),
                    0
            );
            selectedTime = selectedDate;
            updateTimeText();
        }
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        filterActive = true;
        // When a date exists, selectedTime becomes the same Calendar object as selectedDate.
        // Setting the hour then also changes selectedDate. When no date exists, the date that
        // selectedTime already holds is kept, or today is used.
        selectedTime = (selectedDate != null) ? selectedDate : (selectedTime != null) ? selectedTime : Calendar.getInstance();
        selectedTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
        selectedTime.set(Calendar.MINUTE, minute);
        // Seconds are forced to zero, and the picker's second argument is not used.
        selectedTime.set(Calendar.SECOND, 0);
        updateTimeText();
    }

    @Override
    public void onClick(com.orhanobut.dialogplus.DialogPlus dialog, View view) {
        // Without a listener, every button does nothing, including close.
        if (listener == null) {
            return;
        }

        try {
            switch (view.getId()) {
                // Clears all state before notifying, so reopening without a new setSelection
                // starts from empty.
                case R.id.btnRemoveFilter:
                    filterActive = false;
                    selectedTime = null;
                    selectedDate = null;
                    listener.onFilterRemoved();
                    dialog.dismiss();
                    break;
                case R.id.btnStartFilter:
                    // Reports the Calendar that holds the time when a time is set, otherwise the
                    // chosen date, otherwise now. filterActive tells the listener whether the hour
                    // and minute in that Date were chosen by the user.
                    listener.onFilterApplied(
                            filterActive,
                            (filterActive && selectedTime != null) ? selectedTime.getTime() : ((selectedDate == null) ? Calendar.getInstance() : selectedDate).getTime()
                    );
                    dialog.dismiss();
                    break;
                case R.id.btnChooseDate:
                    showDatePicker();
                    break;
                case R.id.btnChooseTime:
                    showTimePicker();
                    break;
                case R.id.btnClose:
                    dialog.dismiss();
                    break;
            }
        } catch (Exception e) {
            // Any failure, such as the cast when a picker opens, is logged and the dialog stays
            // open.
            Timber.e(e);
        }
    }

    /**
     * Receives the final choice. The flag in onFilterApplied says whether a time of day was
     * chosen.
     */
    public interface OnFilterListener {

        void onFilterRemoved();

        void onFilterApplied(boolean filterActive, Date selectedDate);
    }
}
