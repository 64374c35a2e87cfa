/*
 * Shows the status of an Rcoin transaction and, for an order, runs a pick-one-of-three bonus game.
 * The host activity must implement StatusFormListener. It feeds data in through
 * showTransactionStatus, showStoreData and showOrderTransaction, and it receives button taps and
 * the game-finished signal back. showTransactionStatus picks which of the waiting,
 * store-processing, editing and cancel blocks is visible from the status code.
 * showOrderTransaction either reports the game finished at once or reveals the game block. A tap
 * on one of three choice buttons then calls reChoose, which fills the result cards, animates them
 * in sequence and reports onGameFinished when the last fade-out ends.
 */
package life.myre.re.modules.rcoinForm;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.richpath.RichPathView;

import java.util.Calendar;

import timber.log.Timber;

import life.myre.re.R;
import life.myre.re.app.TextFormatter;
import life.myre.re.data.models.order.OrderIdModel;
import life.myre.re.data.models.rcoin.data.RcoinTransactionDataModel;
import life.myre.re.data.models.rcoin.transaction.RcoinTransactionModel;
import life.myre.re.ui.base.AppFragment;

import me.grantland.widget.AutofitTextView;

public class RcoinFormStatusFragment extends AppFragment {

  @BindView(R.id.blockContent)
  View blockContent;

  @BindView(R.id.txtTransactionSn)
  TextView txtTransactionSn;

  @BindView(R.id.txtStoreName)
  TextView txtStoreName;

  @BindView(R.id.txtMessage)
  TextView txtMessage;

  @BindView(R.id.txtPaymentAmount)
  TextView txtPaymentAmount;

  @BindView(R.id.txtDiscountAmount)
  TextView txtDiscountAmount;

  @BindView(R.id.txtTotalAmount)
  TextView txtTotalAmount;

  @BindView(R.id.blockWaiting)
  LinearLayout blockWaiting;

  @BindView(R.id.blockStoreProcessing)
  LinearLayout blockStoreProcession;

  @BindView(R.id.blockEditing)
  LinearLayout blockEditing;

  @BindView(R.id.blockCancel)
  LinearLayout blockCancel;

  @BindView(R.id.blockGame)
  LinearLayout blockGame;

  @BindView(R.id.blockChooseOne)
  LinearLayout blockChooseOne;

  @BindView(R.id.blockShowGameResult)
  LinearLayout blockShowGameResult;

  @BindView(R.id.chooseLeft)
  FrameLayout chooseLeft;

  @BindView(R.id.chooseMiddle)
  FrameLayout chooseMiddle;

  @BindView(R.id.chooseRight)
  FrameLayout chooseRight;

  @BindView(R.id.blockResultLeft)
  FrameLayout blockResultLeft;

  @BindView(R.id.blockResultMiddle)
  FrameLayout blockResultMiddle;

  @BindView(R.id.blockResultRight)
  FrameLayout blockResultRight;

  @BindView(R.id.txtResultLeft)
  AutofitTextView txtResultLeft;

  @BindView(R.id.txtResultMiddle)
  AutofitTextView txtResultMiddle;

  @BindView(R.id.txtResultRight)
  AutofitTextView txtResultRight;

  @BindView(R.id.btnChooseLeft)
  RichPathView btnChooseLeft;

  @BindView(R.id.btnChooseMiddle)
  RichPathView btnChooseMiddle;

  @BindView(R.id.btnChooseRight)
  RichPathView btnChooseRight;

  /**
   * Saved in onAttach and used for price formatting, asset access and animator inflation. The
   * public methods therefore assume the fragment is attached.
   */
  private Context context;

  /**
   * The attached host. onAttach throws if the host does not implement StatusFormListener, so this
   * is non-null after a successful attach.
   */
  private StatusFormListener listener = null;

  /**
   * Set once by reChoose and never cleared in this class. Only the first tap on any choice button
   * starts the reveal for this fragment instance.
   */
  private boolean chosen = false;

  /**
   * The last transaction passed in. reChoose reads its real bonus and both random bonuses, so a
   * transaction with exactly two random values must be stored before a choice is tapped.
   */
  private RcoinTransactionModel transaction = null;

  private OrderIdModel orderId = null;

  private RcoinTransactionDataModel transactionData = null;

  /**
   * Time of the last accepted confirm tap. It is initialised when the fragment object is
   * constructed, so a confirm tap within 1.5 s of construction is also dropped.
   */
  private Calendar lastClickTime = Calendar.getInstance();

  /**
   * A host that lacks the listener interface causes a ClassCastException. The fragment therefore
   * fails at attach time rather than on its first callback.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
    if (context instanceof StatusFormListener) {
      listener = (StatusFormListener) context;
    } else {
      throw new ClassCastException(context.toString() + " must implement RcoinFormStatusEvent");
    }
  }

  /**
   * Binds the annotated fields to this layout. Until this has run, every view field is null.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.frag_rcoin_form_status, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  /**
   * A null transaction leaves the screen untouched; any exception while filling views is caught
   * and logged rather than crashing.
   */
  public void showTransactionStatus(RcoinTransactionModel transaction) {
    if (transaction == null) {
      return;
    }

    try {
      txtTransactionSn.setText(String.valueOf(transaction.getSno()));
      txtPaymentAmount.setText(TextFormatter.spanPriceDual(context, transaction.getPaymentAmount(), 13, 12));
      txtDiscountAmount.setText(TextFormatter.spanPriceDual(context, transaction.getDiscountAmount(), 13, 12));
      // The total is computed here as payment minus discount rather than read from the model. For
      // example, a payment of 500 with a discount of 50 shows 450.
      txtTotalAmount.setText(TextFormatter.spanPriceDual(context, (transaction.getPaymentAmount() - transaction.getDiscountAmount()), 15,14));

      // 根據交易狀態顯示內容
      OrderStatus status = OrderStatus.fromCode(transaction.getStatus());
      // For the four handled statuses, each case hides the other three status blocks and shows
      // one. Cancel and editing also show a message line, while waiting and store-processing clear
      // the message and hide it.
      switch (status) {
        case CANCEL:
          blockEditing.setVisibility(View.GONE);
          blockWaiting.setVisibility(View.GONE);
          blockStoreProcession.setVisibility(View.GONE);
          txtMessage.setText("店家已取消本次交易");
          txtMessage.setVisibility(View.VISIBLE);
          blockCancel.setVisibility(View.VISIBLE);
          break;
        case WAITING:
          txtMessage.setText("");
          txtMessage.setVisibility(View.GONE);
          blockStoreProcession.setVisibility(View.GONE);
          blockEditing.setVisibility(View.GONE);
          blockCancel.setVisibility(View.GONE);
          blockWaiting.setVisibility(View.VISIBLE);
          break;
        case DATA_ROLE_IN_CONTROL:
          txtMessage.setText("");
          txtMessage.setVisibility(View.GONE);
          blockEditing.setVisibility(View.GONE);
          blockCancel.setVisibility(View.GONE);
          blockWaiting.setVisibility(View.GONE);
          blockStoreProcession.setVisibility(View.VISIBLE);
          break;
        case TRIGGER_ROLE_IN_CONTROL:
          blockWaiting.setVisibility(View.GONE);
          blockStoreProcession.setVisibility(View.GONE);
          blockCancel.setVisibility(View.GONE);
          txtMessage.setText("部分資料已被店家異動，請確認資料是否正確");
          txtMessage.setVisibility(View.VISIBLE);
          blockEditing.setVisibility(View.VISIBLE);
          break;
      }
      // The transaction is stored only after every view was updated. If formatting throws, the
      // previously stored transaction stays in place.
      this.transaction = transaction;
    } catch (Exception e) {
      Timber.e(e);
    }
  }

  public void showOrderTransaction(OrderIdModel orderId, RcoinTransactionModel transaction) {
    this.orderId = orderId;
    this.transaction = transaction;

    // The game needs exactly two random bonus values, one for each unpicked card. A null
    // transaction, a null list or a list of any other size skips the game and reports
    // onGameFinished straight away.
    if (this.transaction == null
      || this.transaction.getRcoinBonusRnd() == null
      || 2 != this.transaction.getRcoinBonusRnd().size()) {
      if (this.listener != null) {
        this.listener.onGameFinished();
      }
    } else {
      // Swaps the content view for the game view before the choice animations start.
      blockContent.setVisibility(View.GONE);
      blockGame.setVisibility(View.VISIBLE);
      startGameAnimation();
    }
  }

  /**
   * Runs only from showOrderTransaction, after the game block is visible. It animates the choice
   * block in, then starts one animation chain per choice button on that button's dollar and border
   * paths.
   */
  private void startGameAnimation() {
    // 顯示選擇區塊
    com.g.a.d
      .a(blockChooseOne)
      .a(com.g.a.b_2.FORWARD)
      .a(context, com.g.a.a_2.BOUNCE_IN)
      .a();

    // Building Animations
    com.richpath.b_2 animObjectLeft = btnChooseLeft.a("dollar");
    com.richpath.b_2 animObjectBorderLeft = btnChooseLeft.a("border");
    com.richpath.b_2 animObjectMiddle = btnChooseMiddle.a("dollar");
    com.richpath.b_2 animObjectBorderMiddle = btnChooseMiddle.a("border");
    com.richpath.b_2 animObjectRight = btnChooseRight.a("dollar");
    com.richpath.b_2 animObjectBorderRight = btnChooseRight.a("border");

    com.l.c
      .b(animObjectBorderLeft, animObjectLeft)
      .b(1000L)
      .a(new LinearInterpolator())
      .a(1.0F, -2F, 2F, 1.0F)
      .a(300L)
      .a(1)
      .b(-1)
      .a();

    com.l.c
      .b(animObjectBorderMiddle, animObjectMiddle)
      .b(1100L)
      .a(new LinearInterpolator())
      .a(1.0F, -2F, 2F, 1.0F)
      .a(300L)
      .a(1)
      .b(-1)
      .a();

    com.l.c
      .b(animObjectBorderRight, animObjectRight)
      .b(1200L)
      .a(new LinearInterpolator())
      .a(1.0F, -2F, 2F, 1.0F)
      .a(300L)
      .a(1)
      .b(-1)
      .a();
  }


  /**
   * Only the store name is shown. A null argument is ignored, and the model is kept only after the
   * text was set.
   */
  public void showStoreData(RcoinTransactionDataModel transactionData) {
    if (transactionData == null) {
      return;
    }

    try {
      txtStoreName.setText(transactionData.getStoreName());
      this.transactionData = transactionData;
    } catch (Exception e) {
      Timber.e(e);
    }
  }

  /**
   * Plays the packaged re_sound.mp3 asset. The offset and length are passed because an asset
   * descriptor points into a larger file, and the descriptor can be closed once the data source is
   * set. Any failure is printed and the game carries on without sound.
   */
  public void playSound() {
    try {
      MediaPlayer player = new MediaPlayer();
      AssetFileDescriptor desc = context.getAssets().openFd("re_sound.mp3");
      player.setDataSource(desc.getFileDescriptor(), desc.getStartOffset(), desc.getLength());
      desc.close();
      player.prepare();
      player.start();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Home, restart, confirm, edit and cancel taps are all forwarded to the listener, which tells
   * them apart by view id. Only the confirm button has an extra time-based guard.
   */
  @OnClick({R.id.btnGoHome, R.id.btnReStart, R.id.btnSureData, R.id.btnEdit, R.id.btnCancel})
  public void onClick(View view) {
    try {
      // 確認資料按鈕防抖動
      if (view.getId() == R.id.btnSureData) {
        Calendar currentTime = Calendar.getInstance();
        // Confirm taps less than 1500 ms after the last accepted one are dropped, and the stored
        // time is updated only when a tap is accepted. Example: after a tap accepted at 2000 ms, a
        // tap at 3000 ms is dropped (1000 < 1500) and a tap at 3600 ms passes (1600).
        if (currentTime.getTimeInMillis() - lastClickTime.getTimeInMillis() < 1500) {
          return;
        }
        lastClickTime = currentTime;
      }

      if (this.listener != null) {
        this.listener.onStatusFormButtonClick(view);
      }
    } catch (Exception e) {
      Timber.e(e);
    }
  }

  /**
   * Reveals the game result. The tapped card gets the real bonus and the other two get the two
   * random values. The cards then animate in a chain, and the two unpicked ones fade out.
   */
  @OnClick({R.id.btnChooseLeft, R.id.btnChooseMiddle, R.id.btnChooseRight})
  public void reChoose(View view) {

    if (this.chosen) {
      return;
    }

    this.chosen = true;

    // Each animator is inflated separately because each one is later given its own target view.
    final AnimatorSet scaleFadeOutA = (AnimatorSet) AnimatorInflater.loadAnimator(this.context, R.animator.scale_fade_out);
    final AnimatorSet scaleFadeOutB = (AnimatorSet) AnimatorInflater.loadAnimator(this.context, R.animator.scale_fade_out);
    // Both fade-outs wait 500 ms and then run for 1000 ms, so they begin half a second after the
    // last card's in-animation ends.
    scaleFadeOutA.setDuration(1000);
    scaleFadeOutB.setDuration(1000);
    scaleFadeOutA.setStartDelay(500);
    scaleFadeOutB.setStartDelay(500);
    // Only fade-out B reports the end of the game. A and B have identical timing and start
    // together, so B ending marks the end of both.
    scaleFadeOutB.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        if (RcoinFormStatusFragment.this.listener != null) {
          RcoinFormStatusFragment.this.listener.onGameFinished();
        }
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });

    // In each pair, the out animation runs on a choice button and the in animation runs on the
    // matching result block.
    final AnimatorSet outAnimFirst = (AnimatorSet) AnimatorInflater.loadAnimator(this.context, R.animator.out_animation);
    final AnimatorSet inAnimFirst = (AnimatorSet) AnimatorInflater.loadAnimator(this.context, R.animator.in_animation);
    final AnimatorSet outAnimSecond = (AnimatorSet) AnimatorInflater.loadAnimator(this.context, R.animator.out_animation);
    final AnimatorSet inAnimSecond = (AnimatorSet) AnimatorInflater.loadAnimator(this.context, R.animator.in_animation);
    final AnimatorSet outAnimThrid = (AnimatorSet) AnimatorInflater.loadAnimator(this.context, R.animator.out_animation);
    final AnimatorSet inAnimThird = (AnimatorSet) AnimatorInflater.loadAnimator(this.context, R.animator.in_animation);

    // First link of the chain: when the picked card's in-animation ends, the other two cards
    // animate together.
    inAnimFirst.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        outAnimSecond.start();
        outAnimThrid.start();
        inAnimSecond.start();
        inAnimThird.start();
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });

    // Second link of the chain: when the third card's in-animation ends, the choice block is
    // hidden and both fade-outs start. The second card's in-animation runs alongside the third and
    // is not waited on.
    inAnimThird.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        blockChooseOne.setVisibility(View.GONE);
        scaleFadeOutA.start();
        scaleFadeOutB.start();
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });

    // The sound starts at the moment of the tap, before any animation runs.
    playSound();
    // Every case follows the same pattern, with the random values placed by position. Left pick:
    // middle gets index 0 and right gets index 1. Middle pick: left gets 0 and right gets 1. Right
    // pick: middle gets 0 and left gets 1.
    switch (view.getId()) {
      case R.id.btnChooseLeft:
        txtResultLeft.setText(TextFormatter.spanPriceDual(this.context, transaction.getRcoinBonus(), 12, 13));
        txtResultMiddle.setText(TextFormatter.spanPriceDual(this.context, this.transaction.getRcoinBonusRnd().get(0), 12, 13));
        txtResultRight.setText(TextFormatter.spanPriceDual(this.context, this.transaction.getRcoinBonusRnd().get(1), 12, 13));

        // The first pair targets the picked card and the second and third pairs target the others.
        // The fade-outs target the two unpicked result blocks, so the picked result is the only
        // one not faded.
        outAnimFirst.setTarget(btnChooseLeft);
        inAnimFirst.setTarget(blockResultLeft);
        outAnimSecond.setTarget(btnChooseMiddle);
        inAnimSecond.setTarget(blockResultMiddle);
        outAnimThrid.setTarget(btnChooseRight);
        inAnimThird.setTarget(blockResultRight);
        scaleFadeOutA.setTarget(blockResultMiddle);
        scaleFadeOutB.setTarget(blockResultRight);

        // Only the picked column's choose container is made visible.
        chooseLeft.setVisibility(View.VISIBLE);
        break;
      case R.id.btnChooseMiddle:
        txtResultMiddle.setText(TextFormatter.spanPriceDual(this.context, transaction.getRcoinBonus(), 12, 13));
        txtResultLeft.setText(TextFormatter.spanPriceDual(this.context, this.transaction.getRcoinBonusRnd().get(0), 12, 13));
        txtResultRight.setText(TextFormatter.spanPriceDual(this.context, this.transaction.getRcoinBonusRnd().get(1), 12, 13));

        outAnimFirst.setTarget(btnChooseMiddle);
        inAnimFirst.setTarget(blockResultMiddle);
        outAnimSecond.setTarget(btnChooseLeft);
        inAnimSecond.setTarget(blockResultLeft);
        outAnimThrid.setTarget(btnChooseRight);
        inAnimThird.setTarget(blockResultRight);
        scaleFadeOutA.setTarget(blockResultLeft);
        scaleFadeOutB.setTarget(blockResultRight);

        chooseMiddle.setVisibility(View.VISIBLE);
        break;
      case R.id.btnChooseRight:
        txtResultRight.setText(TextFormatter.spanPriceDual(this.context, transaction.getRcoinBonus(), 12, 13));
        txtResultMiddle.setText(TextFormatter.spanPriceDual(this.context, this.transaction.getRcoinBonusRnd().get(0), 12, 13));
        txtResultLeft.setText(TextFormatter.spanPriceDual(this.context, this.transaction.getRcoinBonusRnd().get(1), 12, 13));

        outAnimFirst.setTarget(btnChooseRight);
        inAnimFirst.setTarget(blockResultRight);
        outAnimSecond.setTarget(btnChooseMiddle);
        inAnimSecond.setTarget(blockResultMiddle);
        outAnimThrid.setTarget(btnChooseLeft);
        inAnimThird.setTarget(blockResultLeft);
        scaleFadeOutA.setTarget(blockResultMiddle);
        scaleFadeOutB.setTarget(blockResultLeft);

        chooseRight.setVisibility(View.VISIBLE);
        break;
    }

    // Starting the first pair is enough, because the listeners above start the remaining animators
    // in order.
    outAnimFirst.start();
    inAnimFirst.start();
  }
}
