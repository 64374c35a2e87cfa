/*
 * Pairs a created DialogPlus with its typed content holder. Callers can show or dismiss the dialog
 * and still call methods on the content.
 */
package life.myre.re.components.ReDialog;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

public class DialogHolder<T extends ViewHolder> {

  private DialogPlus dialog;
  private T content;

  /**
   * Leaves both fields null, so the getters return null.
   */
  public DialogHolder() {
  }

  public DialogHolder(DialogPlus dialog, T content) {
    this.dialog = dialog;
    this.content = content;
  }

  public DialogPlus getDialog() {
    return dialog;
  }

  public T getContent() {
    return content;
  }

}
