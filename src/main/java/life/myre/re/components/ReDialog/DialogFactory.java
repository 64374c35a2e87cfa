package life.myre.re.components.ReDialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.k.a.a_2;
import com.k.a.e;
import com.k.a.j;
import com.k.a.k;

import java.util.List;

import life.myre.re.R;
import life.myre.re.app.TextFormatter;
import life.myre.re.components.ReDialog.action.ActionDialog;
import life.myre.re.components.ReDialog.action.ActionDialogEventListener;
import life.myre.re.components.ReDialog.cameraPermission.CameraPermissionDialog;
import life.myre.re.components.ReDialog.cameraPermission.CameraPermissionListener;
import life.myre.re.components.ReDialog.complainReport.ComplainReportListener;
import life.myre.re.components.ReDialog.complainReport.DialogComplainReport;
import life.myre.re.components.ReDialog.exploration.DialogExploration;
import life.myre.re.components.ReDialog.fingerprint.DialogFingerprint;
import life.myre.re.components.ReDialog.fingerprint.FingerprintListener;
import life.myre.re.components.ReDialog.nearbyStore.NearbyStoreDialog;
import life.myre.re.components.ReDialog.securityCode.SecurityCodeDialog;
import life.myre.re.components.ReDialog.securityCode.SecurityCodeListener;
import life.myre.re.components.ReDialog.storeList.filterAvgCost.DialogStoreListFilterAvgCost;
import life.myre.re.components.ReDialog.storeList.filterMenu.DialogStoreListFilterMenu;
import life.myre.re.components.ReDialog.storeList.filterTag.DialogStoreListFilterTag;
import life.myre.re.components.ReDialog.storeList.filterTime.DialogStoreListFilterTime;
import life.myre.re.components.ReDialog.storePhoneChoose.StorePhoneChooseDialog;
import life.myre.re.components.ReDialog.storePhoneChoose.StorePhoneChooseListener;
import life.myre.re.components.ReDialog.web.WebDialog;
import life.myre.re.components.ReDialog.web.WebDialogCallback;
import life.myre.re.data.models.tag.TagExplorationModel;
import life.myre.re.data.models.tag.TagModel;

/**
 * Builds and shows the app's dialogs; each method returns the dialog so callers can dismiss it.
 */
public class DialogFactory {

  /* Dialog Action */

  /**
   * An action dialog with positive and negative button.
   *
   * @param context   the context
   * @param title     the title text
   * @param content   the content text
   * @param cancelable set to true if canceled by clicking on the paddings
   * @param positive  the positive text of button
   * @param hasNegative show negative button
   * @param negative  the negative text of button
   * @param listener  the button click event listener
   * @return the dialog
   */
  public static a_2 showActionDialog(
      Context context, String title, String content, boolean cancelable,
      String positive, boolean hasNegative, String negative,
      final ActionDialogEventListener listener) {

    ActionDialog actionDialog =
        new ActionDialog(title, content, positive, hasNegative, negative);

    // Width and height are -1; where content is a click or dismiss handler, it is registered as
    // one.
    return a_2.a(context).a(actionDialog).a(cancelable)
        .a(R.color.dialog_background_basic).g(-1).f(-1)
        .a(new j() {
          @Override
          public void a(a_2 dialog, View view) {
            try {
              int id = view.getId();
              // A click on a view other than the two buttons still reaches dialog.c() below.
              switch (id) {
                case R.id.btnNegative:
                  if (listener != null) {
                    listener.onNegativeClick();
                  }
                  break;

                case R.id.btnPositive:
                  if (listener != null) {
                    listener.onPositiveClick();
                  }
                  break;
              }
              // Runs after the listener callback for every click, so the dialog closes even when
              // the listener is null.
              dialog.c();
            } catch (Exception e) {
              b.a.a_2.a(e);
            }
          }
        }).a();
  }

  /* Information Dialog */
  public static a_2 showNearbyStoreDialog(Context context) {
    NearbyStoreDialog content = new NearbyStoreDialog();

    return a_2.a(context).a(content).a(true)
        .b(R.color.dialog_background_light).a(R.color.colorWhite).g(-1)
        .f(Math.round(TextFormatter.scaleDp(350, context))).a();
  }

  public static DialogHolder<DialogComplainReport> showComplainReportDialog(Context context,
                                                                            ComplainReportListener listener) {
    DialogComplainReport content = new DialogComplainReport(context, listener);

    // Content is cast to e for the body and to j for clicks, so DialogComplainReport must
    // implement both.
    a_2 dialog = a_2.a(context).a((e) content).a(true).c(Gravity.CENTER)
        .b(R.color.dialog_background_light).a(R.color.colorWhite).g(-1)
        .f(Math.round(TextFormatter.scaleDp(380, context)))
        .a((j) content)
        .a();

    return new DialogHolder<>(dialog, content);
  }

  public static DialogHolder<DialogStoreListFilterMenu> showStoreListDialog(Context context,
          DialogStoreListFilterMenu.FilterMenuListener listener) {
    DialogStoreListFilterMenu content = new DialogStoreListFilterMenu(context, listener);

    // Placed at the top with transparent colours and height -2, and it slides in from the right.
    a_2 infoDialog = a_2.a(context).a((e) content).a(true).c(Gravity.TOP)
        .d(R.anim.right_in)
        .e(R.anim.fade_out_center)
        .b(R.color.dialog_background_transparent)
        .a(R.color.dialog_background_transparent)
        .g(-1).f(-2)
        .a((j) content)
        .a();

    return new DialogHolder<>(infoDialog, content);
  }

  public static DialogHolder<DialogStoreListFilterTime> showFilterTimeDialog(
      Context context,
      DialogStoreListFilterTime.OnFilterListener listener) {

    DialogStoreListFilterTime content = new DialogStoreListFilterTime(context, listener);

    a_2 dialog = a_2.a(context).a((e) content).a(true).c(Gravity.TOP)
        .d(R.anim.fade_in_center)
        .e(R.anim.fade_out_center)
        .b(R.color.dialog_background_light)
        .a(R.color.dialog_background_transparent)
        .g(-1).f(-2)
        .a((j) content)
        .a();

    return new DialogHolder<>(dialog, content);
  }

  public static DialogHolder<DialogStoreListFilterAvgCost> showFilterAvgCostDialog(Context context,
                                                                                   DialogStoreListFilterAvgCost.AvgCostListener listener) {
    DialogStoreListFilterAvgCost content = new DialogStoreListFilterAvgCost(context, listener);

    // Also registered as k, so DialogStoreListFilterAvgCost must implement e, j and k.
    a_2 dialog = a_2.a(context).a((e) content).a(true).c(Gravity.TOP)
        .d(R.anim.fade_in_center)
        .e(R.anim.fade_out_center)
        .b(R.color.dialog_background_light)
        .a(R.color.dialog_background_transparent)
        .g(-1).f(-2)
        .a((j) content)
        .a((k) content)
        .a();

    return new DialogHolder<>(dialog, content);
  }

  public static DialogHolder<DialogStoreListFilterTag> showFilterTagDialog(Context context,
                                                                           List<TagModel> navigationTags,
                                                                           List<TagExplorationModel> explorationTags,
                                                                           DialogStoreListFilterTag.FilterTagListener listener) {

    DialogStoreListFilterTag content = new DialogStoreListFilterTag(context, navigationTags, explorationTags, listener);

    a_2 dialog = a_2.a(context).a((e) content).a(true).c(Gravity.CENTER)
        .b(R.color.dialog_background_basic)
        .a(R.color.dialog_background_transparent)
        .g(-1).f(-1)
        .a((j) content)
        .a();

    return new DialogHolder<>(dialog, content);
  }

  public static DialogHolder<DialogFingerprint> showFingerprintDialog(Context context,
                                                                      FingerprintListener listener) {
    DialogFingerprint content = new DialogFingerprint(context, listener);

    // Registers content as k before j; it must implement both.
    a_2 dialog = a_2.a(context).a((e) content).a(true).c(Gravity.CENTER)
        .b(R.color.dialog_background_light)
        .a(R.color.transparent)
        .g(-1).f(-2)
        .a((k) content)
        .a((j) content)
        .a();

    return new DialogHolder<>(dialog, content);
  }

  public static a_2 showStorePhoneChooseDialog(Context context, List<String> phones,
                                               StorePhoneChooseListener listener) {

    StorePhoneChooseDialog content = new StorePhoneChooseDialog(phones, listener);

    return a_2.a(context).a(content).a(true)
        .b(R.color.dialog_background_light).a(R.color.colorWhite).g(-1)
        .f(Math.round(TextFormatter.scaleDp(250, context))).a();
  }

  public static a_2 showExplorationDialog(Context context) {
    DialogExploration content = new DialogExploration();
    return a_2.a(context).a((e) content).a(true)
        .a(R.color.dialog_background_basic).g(-1).f(-1)
        .a((j) content)
        .a();
  }

  public static a_2 showCameraPermissionDialog(Context context,
                                               CameraPermissionListener listener) {
    CameraPermissionDialog content = new CameraPermissionDialog(listener);
    return a_2.a(context).a((e) content).a(true)
        .a(R.color.dialog_background_basic).g(-1).f(-1)
        .a((j) content)
        .a((k) content)
        .a();
  }

  public static a_2 showSecurityCodeDialog(Context context,
                                           SecurityCodeListener listener) {
    SecurityCodeDialog content = new SecurityCodeDialog(context, listener);
    // Content is captured in the click handler, so it must stay effectively final.
    return a_2.a(context).a(content).a(true)
        .a(R.color.dialog_background_basic).g(-1).f(-1)
        .a(new j() {
          @Override
          public void a(a_2 dialog, View view) {
            int id = view.getId();
            switch (id) {
              case R.id.btnSubmit:
                // Submit does not dismiss; closing is left to the content or the listener.
                content.submit();
                break;
              case R.id.btnForgetSecurityCode:
                if (listener != null) {
                  listener.onForgetSecurityCode();
                }
                break;
            }
          }
        })
        .a(new k() {
          @Override
          public void a(a_2 dialog) {
            // Called for every dismissal, whatever caused it.
            if (listener != null) {
              listener.onDialogClosed();
            }
          }
        })
        .a();
  }

  public static a_2 showPrivacyPolicyDialog(Context context) {

    WebDialog content = new WebDialog("隱私權及使用條款",
        "https://acme.example/policies/privacy/", null);
    return a_2.a(context).a(content).a(true)
        .a(R.color.dialog_background_basic).g(-1).f(-1)
        .a(new j() {
          @Override
          public void a(a_2 dialog, View view) {
            try {
              // Only btnDismiss closes it; other clicks do nothing.
              if (view.getId() == R.id.btnDismiss) {
                dialog.c();
              }
            } catch (Exception e) {
              b.a.a_2.a(e);
            }
          }
        })
        .a();
  }

  public static a_2 showDisclaimerDialog(Context context) {

    WebDialog content = new WebDialog("Acme 平台免責聲明",
        "https://acme.example/app-web/disclaimer.html", null);
    return a_2.a(context).a(content).a(true)
        .a(R.color.dialog_background_basic).g(-1).f(-1)
        .a(new j() {
          @Override
          public void a(a_2 dialog, View view) {
            try {
              if (view.getId() == R.id.btnDismiss) {
                dialog.c();
              }
            } catch (Exception e) {
              b.a.a_2.a(e);
            }
          }
        })
        .a();
  }

  public static a_2 showWebDialog(Context context,
                                  final WebDialogCallback callback) {

    WebDialog content = new WebDialog("什麼是「領紅包」",
        "https://acme.example/app-web/reinfo.html", new WebDialogCallback() {
      @Override
      public void onAction(int id, String msg) {
        if (callback != null) {
          callback.onAction(id, msg);
        }
      }

      @Override
      public void onNotify(String s, String s1) {
      }

      @Override
      public void onDismissRequested() {
        if (callback != null) {
          callback.onDismissRequested();
        }
      }
    });

    // Not cancelable from outside, so closing depends on onDismissRequested handling.
    return a_2.a(context).a(content).a(false)
        .a(R.color.dialog_background_basic).g(-1).f(-1)
          .a(new k() {
            @Override
            public void a(a_2 dialog) {
              if (callback != null) {
                // The dismiss handler reports "nextStep" to the caller with an empty second
                // argument.
                callback.onNotify("nextStep", "");
              }
            }
          })
        .a(new j() {
          @Override
          public void a(a_2 dialog, View view) {
            try {
              // A dismiss click is only passed on to the callback; the dialog does not close
              // itself, so the callback must do it.
              if (view.getId() == R.id.btnDismiss && callback != null) {
                callback.onDismissRequested();
              }
            } catch (Exception e) {
              b.a.a_2.a(e);
            }
          }
        })
        .a();
  }
}
