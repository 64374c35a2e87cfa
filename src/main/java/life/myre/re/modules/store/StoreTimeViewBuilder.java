/*
 * Builds the rows of a store's opening-hours display. A weekday row shows that day's time
 * descriptions, one per line. A day-off row shows a field label followed by each value as a
 * bordered chip inside a wrapping FlowLayout. Layouts are inflated with an inflater taken once
 * from the application context, while chips are created with the context that was passed in. Each
 * method returns its view unattached, or null when the model is unusable, and leaves it to the
 * caller to add non-null results to parent.
 */
package life.myre.re.modules.store;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import life.myre.re.R;
import life.myre.re.app.TextFormatter;
import life.myre.re.data.models.store.StoreDayoffInfoModel;
import life.myre.re.data.models.store.StoreWeekAvailableTimeModel;

import org.apmem.tools.layouts.FlowLayout;

import timber.log.Timber;

public class StoreTimeViewBuilder {
    private LayoutInflater inflater;
    private Context context;
    private final int horizontalPadding;
    private final int verticalPadding;
    private final int rightMargin;
    private final int verticalMargin;

    /**
     * The padding and margin sizes are computed once from dp values through TextFormatter.scaleDp
     * and truncated by the int cast, then reused for every chip.
     */
    public StoreTimeViewBuilder(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.horizontalPadding = (int) TextFormatter.scaleDp(12, context);
        this.verticalPadding = (int) TextFormatter.scaleDp(3, context);
        this.rightMargin = (int) TextFormatter.scaleDp(5, context);
        this.verticalMargin = (int) TextFormatter.scaleDp(3, context);
    }

    /**
     * Returns null when the model is null, its weekday name is empty, or its description list is
     * null or empty. For example, descriptions ["11:00-14:00", "17:00-21:00"] become a two-line
     * time text.
     */
    public View createWeekTimeView(StoreWeekAvailableTimeModel weekAvailableTimeModel, ViewGroup parent) {
        if (weekAvailableTimeModel == null ||
                TextUtils.isEmpty(weekAvailableTimeModel.getWeekDayName()) ||
                weekAvailableTimeModel.getDescriptions() == null ||
                weekAvailableTimeModel.getDescriptions().size() == 0) {
            return null;
        }

        // Passing parent with attachToRoot false gives the root layout params suited to parent
        // without adding it; the caller adds the returned view.
        View view = inflater.inflate(R.layout.lay_store_content_week_time, parent, false);
        TextView weekDayNameView = (TextView) view.findViewById(R.id.txtWeekDayName);
        TextView timeView = (TextView) view.findViewById(R.id.txtTime);

        weekDayNameView.setText(weekAvailableTimeModel.getWeekDayName());
        timeView.setText(TextUtils.join("\n", weekAvailableTimeModel.getDescriptions()));

        return view;
    }

    /**
     * Same guard as createWeekTimeView, applied to the field label and its values list.
     */
    public View createDayOffView(StoreDayoffInfoModel dayoffInfoModel, ViewGroup parent) {
        if (dayoffInfoModel == null ||
                TextUtils.isEmpty(dayoffInfoModel.getField()) ||
                dayoffInfoModel.getValues() == null ||
                dayoffInfoModel.getValues().size() == 0) {
            return null;
        }

        try {
            View view = inflater.inflate(R.layout.lay_store_content_dayoff_time, parent, false);
            TextView dayOffTextView = (TextView) view.findViewById(R.id.txtDayOff);
            FlowLayout timesLayout = (FlowLayout) view.findViewById(R.id.blockTimes);

            dayOffTextView.setText(dayoffInfoModel.getField());

            for (String time : dayoffInfoModel.getValues()) {
                // Null or empty values are skipped. A list holding only empty strings therefore
                // yields the label with no chips rather than null.
                if (!TextUtils.isEmpty(time)) {
                    TextView timeView = new TextView(context);
                    timeView.setText(time);
                    timeView.setBackgroundResource(R.drawable.bg_round_border_lightgray_thin);
                    timeView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                    timesLayout.addView(timeView, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

                    // addView with a width and height makes the FlowLayout create default params
                    // for the chip. Those params are cast to MarginLayoutParams and given margins
                    // in place (0 left, verticalMargin top and bottom, rightMargin right), which
                    // take effect on the next layout pass. If the params are not margin params,
                    // the cast throws and the catch below turns the whole row into null.
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) timeView.getLayoutParams();
                    params.setMargins(0, verticalMargin, rightMargin, verticalMargin);
                }
            }

            return view;
        } catch (Exception ex) {
            // Errors are logged through Timber and the row is dropped instead of crashing the screen.
            Timber.e(ex);
            return null;
        }
    }
}
