/*
 * Callback receiving the chosen "tel:" string, or "" when none was attached.
 */
package life.myre.re.components.ReDialog.storePhoneChoose;

public interface PhoneChooseListener {
    void onPhoneSelected(String phone);

}
