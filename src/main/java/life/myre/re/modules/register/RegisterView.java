/*
 * Combines the date picker's OnDateSetListener with UserStatusCallback so that RegisterActivity
 * can act as both.
 */
package life.myre.re.modules.register;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import life.myre.re.data.api.ApiCallbacks.UserCallbacks.UserStatusCallback;

public interface RegisterView
        extends DatePickerDialog.OnDateSetListener,
                UserStatusCallback
{
}
