package life.myre.re.components.ReDialog;

import com.k.a.a_2;
import com.k.a.q;

/**
 * Pairs a shown dialog with its content object so callers can use both; the no-argument
 * constructor leaves both null.
 */
public class DialogHolder<T extends q> {

  private a_2 dialog;
  private T content;

  public DialogHolder() {
  }

  public DialogHolder(a_2 dialog, T content) {
    this.dialog = dialog;
    this.content = content;
  }

  public a_2 getDialog() {
    return dialog;
  }

  public T getContent() {
    return content;
  }

}
