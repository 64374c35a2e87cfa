/*
 * Date picker callback the profile screen implements to receive birthday picks.
 */
package life.myre.re.modules.memberProfileReset;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

public interface BirthdayPickerListener extends DatePickerDialog.OnDateSetListener {
}
