/*
 * Runs a nine-card flip lottery and pays for some of its prizes through Google Play Billing. At
 * the start it builds a 3x3 grid of cards, each with an award image on the front and a shared back
 * image, and shows the fronts on the first resume. Pressing start uses up a local count, asks the
 * view model for an award, flips every card to its back and shuffles the card positions six times.
 * A tap then puts the server's award on the tapped card and either restarts on a miss or shows a
 * result dialog. Claiming an award confirms it, and sort numbers 7 and 8 also start a purchase;
 * the purchase is consumed, signed through the view model, tracked with AppsFlyer, and followed by
 * a user-info refresh. The flip flags, the current award and the stored purchase are shared
 * between animation listeners, LiveData observers and billing callbacks.
 */
package com.ixvitix.sweet.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.ixvitix.sweet.R;
import com.ixvitix.sweet.bean.LotteryAwardBean;
import com.ixvitix.sweet.bean.LotteryLeftTimesBean;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.databinding.ActivityLotteryBinding;
import com.ixvitix.sweet.manager.NativeBillingClientManager;
import com.ixvitix.sweet.manager.UserManager;
import com.ixvitix.sweet.ui.base.BaseActivity;
import com.ixvitix.sweet.ui.dialog.LotteryResultDialog;
import com.ixvitix.sweet.ui.dialog.NormalCommonDialog;
import com.ixvitix.sweet.utils.AppFlyerUtils;
import com.ixvitix.sweet.utils.ScreenUtil;
import com.ixvitix.sweet.viewmodel.LotteryViewModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.nornetor.lib_logger.manager.LoggerManager;
import com.nornetor.lib_network.response.BaseResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Also acts as the callback target for the result dialog and the consume-tip dialog, so their
 * buttons lead back into startAgain and consumeAsync here.
 */
public class LotteryActivity extends BaseActivity<LotteryViewModel> implements LotteryResultDialog.DialogLotteryResultCallback, NormalCommonDialog.NormalCommonDialogCallback {
    private ActivityLotteryBinding mBinding;
    /**
     * Set just before a flip of all cards. The first flip animation to end reads and clears both
     * flags, so the rest of that batch falls through to the mClickedCard check.
     */
    private boolean mFlipAllCardFront, mFlipAllCardBack;
    /**
     * Makes sure only the first onResume flips the grid to show the fronts.
     */
    private boolean mFirsted = true;
    /**
     * Drawable ids where index = sortNum - 1, so index 0 (sortNum 1) is the missed image. Each of
     * the nine cards also starts with the entry at its own index.
     */
    private List<Integer> mLotteryAward;
    /**
     * Award from the latest successful randomSurprise response. A null value is treated like
     * sortNum 1, a miss.
     */
    private LotteryAwardBean mCurAwardBean;
    /**
     * Drawable id the tapped card showed before the award was put on it. replaceFront gives this
     * id to the card that was showing the award.
     */
    private int mClickFrontImage;
    /**
     * Blocks further taps from the moment a card is tapped until its flip animation ends.
     */
    private boolean mClickedCard;
    /**
     * Number of shuffle rounds done in the current shuffle sequence, from 0 to 6.
     */
    private int mSwapCounter;
    private Random mRandom;
    /**
     * Top-left origins of the nine grid cells, added in child-index order. The list is shuffled in
     * place each round to pick new target positions.
     */
    private List<Point> mPoints = new ArrayList<>();
    /**
     * Purchase found pending when billing connects, or the one last consumed. The googlePay
     * observer reads its order id.
     */
    private Purchase mPurchase;
    /**
     * Local count of draws left. Each left-times response overwrites it, and the start button
     * lowers it before the server confirms.
     */
    private int mLotteryCount;

    public static void startLotteryActivity(Context context) {
        Intent intent = new Intent(context, LotteryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    protected void initView() {
        mBinding = ActivityLotteryBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // Keeps the local count and the start-button label in step with the server's remaining
        // draws.
        mViewModel.getLeftTimesLiveData().observe(this, new Observer<LotteryLeftTimesBean>() {
            @Override
            public void onChanged(LotteryLeftTimesBean lotteryLeftTimesBean) {
                if (lotteryLeftTimesBean == null) {
                    return;
                }
                mLotteryCount = lotteryLeftTimesBean.userTime;
                updateLeftTimes(lotteryLeftTimesBean.userTime);
            }
        });
        // On success this stores the award that the next tapped card will show. On code 503 it
        // calls getChargeData instead and mCurAwardBean stays null, so the tap shows the missed
        // image.
        mViewModel.getRandomSurpriseLiveData().observe(this, new Observer<BaseResponse<LotteryAwardBean>>() {
            @Override
            public void onChanged(BaseResponse<LotteryAwardBean> lotteryAwardBean) {
                if (lotteryAwardBean == null) {
                    return;
                }
                if (lotteryAwardBean.isSuccess()) {
                    mCurAwardBean = lotteryAwardBean.getData();
                } else if (lotteryAwardBean.getCode() == 503) {
                    getChargeData(false, false, "");
                }
            }
        });
        // The count refresh and restart run whatever the result. The purchase depends on
        // mCurAwardBean, not on the delivered bean, which is only checked for null.
        mViewModel.getConfirmSurpriseLiveData().observe(this, new Observer<LotteryAwardBean>() {
            @Override
            public void onChanged(LotteryAwardBean lotteryAwardBean) {
                //刷新次数
                getLotteryLeftTimes();
                //自动重来一次
                startAgain();
                if (lotteryAwardBean != null) {
                    if (mCurAwardBean.sortNum == 7) {
                        purchase("ohayoo.purchase.9.99");
                    } else if (mCurAwardBean.sortNum == 8) {
                        purchase("ohayoo.purchase.29.99");
                    }
                }
            }
        });
        // Hides the loading indicator, such as the one onGooglePaySignSuccess shows before it
        // requests user info.
        mViewModel.getUserLiveData().observe(this, new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userDetailsBean) {
                dismssLoading();
            }
        });
        // Fires after the view model accepts the signed purchase. It uses mPurchase, which
        // consumeAsync sets before calling googlePaySign, logs a fixed revenue amount in USD, then
        // refreshes user info.
        mViewModel.getGooglePayLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String opId) {
                Map<String, Object> eventValues = new HashMap<>();
                eventValues.put(AFInAppEventParameterName.REVENUE, 0.8415);//(选填）本次充值的金额。
                eventValues.put(AFInAppEventParameterName.CONTENT_TYPE, "google");//(选填）支付类型（例如：paypal）
                eventValues.put(AFInAppEventParameterName.CONTENT_ID, mPurchase.getOrderId());//（选填）支付方执行支付的订单ID。
                eventValues.put(AFInAppEventParameterName.CURRENCY, "USD");//交易中所使用的货币类型，ISO 4217 货币符号。

                AppFlyerUtils.trackEvent(AFInAppEventType.PURCHASE, eventValues);
                LoggerManager.getInstance().d("appflyer SpecialPurchaseActivity rechargeCoins  = mPurchase.getOrderId() = " + mPurchase.getOrderId() + ", mDollar = " + 0.8415);
                onGooglePaySignSuccess();
            }
        });
    }

    @Override
    protected void initListener() {
        mBinding.backIv.setOnClickListener(view -> onBackPressed());
        // The button stays hidden until a later flip of all cards to the front ends, in flipCard's
        // onAnimationEnd.
        mBinding.startTv.setOnClickListener(view -> {
            if (mLotteryCount <= 0) {
                toast(getString(R.string.lottery_count_no_more));
                return;
            }
            mBinding.startTv.setVisibility(View.INVISIBLE);
            //显示背面
            mCurAwardBean = null;
            // Pre-decrement updates the field first, so a count of 3 shows "X 2" at once.
            updateLeftTimes(--mLotteryCount);
            randomSurprise();
            // Flips the cards first, and this also schedules the shuffle. The award request runs
            // at the same time.
            showAllCardBack();
        });
    }

    @Override
    protected void initData() {
        // Has to run before initNineCardView, which reads mLotteryAward.get(i) for each of the
        // nine cards.
        initLotteryAward();
        getLotteryLeftTimes();
        initNineCardView();
        initNativeBillingClientManager();
        // Starts the scrolling tips 300 ms after being posted on the tip view.
        mBinding.tipTv.postDelayed(() -> startLotteryRecordTips(), 300);
        //获取个人信息
        getSelfInfo();

        // Hides the coin-cost text for new users and shows it for everyone else.
        boolean isNewUser = checkNewUser();
        if (isNewUser) {
            mBinding.consumerCoinsTv.setVisibility(View.INVISIBLE);
        } else {
            mBinding.consumerCoinsTv.setVisibility(View.VISIBLE);
        }
    }

    protected boolean checkNewUser() {
        // Reads the locally stored user; only isNewOne == 1 counts as new.
        return UserManager.getUserFormLocal().isNewOne == 1;
    }

    private void updateLeftTimes(int leftTimes) {
        String content = getString(R.string.lottery_start);
        // Builds the label as the start string plus " X " and the count, for example "<start> X
        // 2".
        mBinding.startTv.setText(content + " X " + leftTimes);
    }

    public void getLotteryLeftTimes() {
        mViewModel.getLeftTimes("11", "left_times");
    }

    public void randomSurprise() {
        mViewModel.randomSurprise("11", "random_surprise");
    }

    public void confirmSurprise(LotteryAwardBean bean) {
        // Sends the award id as a string, together with its description.
        mViewModel.confirmSurprise(bean.id + "", bean.description);
    }

    private void initLotteryAward() {
        // The order fixes the sortNum mapping (index = sortNum - 1) and the card that starts in
        // each grid cell.
        mLotteryAward = new ArrayList<>();
        mLotteryAward.add(R.drawable.lottery_award_missed);
        mLotteryAward.add(R.drawable.lottery_award_twenty_coins);
        mLotteryAward.add(R.drawable.lottery_award_forty_coins);
        mLotteryAward.add(R.drawable.lottery_award_intermediate);
        mLotteryAward.add(R.drawable.lottery_award_free_text_chat);
        mLotteryAward.add(R.drawable.lottery_award_recharge);
        mLotteryAward.add(R.drawable.lottery_award_nine_double_coins);
        mLotteryAward.add(R.drawable.lottery_award_advanced);
        mLotteryAward.add(R.drawable.lottery_award_gift_card);
    }

    private void initNineCardView() {
        // Three square cards per row with padding on the left, between columns and on the right,
        // so width = screen - 4 * padding. For example 1080 and 10 give 1040 / 3 = 346 per card.
        float screenWidth = ScreenUtil.getDisplayWidth(mContext);
        float padding = mContext.getResources().getDimension(R.dimen.qb_px_10);
        float width = screenWidth - 4 * padding;
        int itemWidth = (int) (width / 3);
        for (int i = 0; i < 9; i++) {
            RelativeLayout cardView = new RelativeLayout(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
            int row = i / 3;
            int column = i % 3;
            // The column is shifted by (column + 1) paddings, but the row gets no top padding.
            // With 10 and 346, cell 5 (row 1, column 2) sits at left 722 and top 356.
            int left = (int) ((column + 1) * padding + column * itemWidth);
            int top = (int) (row * padding + row * itemWidth);
            layoutParams.leftMargin = left;
            layoutParams.topMargin = top;
            cardView.setLayoutParams(layoutParams);

            // Saves this cell's origin as a target for the shuffle rounds.
            mPoints.add(new Point(left, top));

            //正面
            ImageView cardFront = new ImageView(mContext);
            cardView.addView(cardFront);
            ViewGroup.LayoutParams cardFrontLp = cardFront.getLayoutParams();
            cardFrontLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            cardFrontLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            cardFront.setLayoutParams(cardFrontLp);
            cardFront.setImageResource(mLotteryAward.get(i));
            // The tag holds the drawable id, so later code can compare fronts without reading the
            // image.
            cardFront.setTag(mLotteryAward.get(i));

            //反面
            ImageView cardBackIv = new ImageView(mContext);
            // Added second, so child 1 is the back and draws on top of the front at child 0. The
            // flip code depends on this index order.
            cardView.addView(cardBackIv);
            ViewGroup.LayoutParams cardBackLp = cardFront.getLayoutParams();
            cardBackLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            cardBackLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            cardBackIv.setLayoutParams(cardBackLp);
            cardBackIv.setImageResource(R.drawable.lottery_card_back_bg);

            mBinding.nineLayout.addView(cardView);
            // The tag is the card's face state: 0 means back showing, 1 means front showing. Cards
            // start at 0, which makes the first showAllCardFront flip all of them.
            cardView.setTag(0);
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores any further tap until the current card's flip animation clears the
                    // flag.
                    if (mClickedCard) {
                        return;
                    }
                    mClickedCard = true;
                    cardView.setEnabled(false);
                    ImageView cardFront = (ImageView) cardView.getChildAt(0);
                    mClickFrontImage = (int) cardFront.getTag();
                    //替换该位置上的奖励
                    replaceFront();

                    if (mCurAwardBean == null) {
                        cardFront.setImageResource(mLotteryAward.get(0));
                        cardFront.setTag(mLotteryAward.get(0));
                    } else {
                        cardFront.setImageResource(mLotteryAward.get(mCurAwardBean.sortNum - 1));
                        cardFront.setTag(mLotteryAward.get(mCurAwardBean.sortNum - 1));
                    }
                    flipCard(cardView);
                }
            });
            //使用摄影机距离改变来增强视觉效果
            setCameraDistance(cardView.getChildAt(0), cardView.getChildAt(1));
        }
    }

    private void replaceFront() {
        int totalChildCount = mBinding.nineLayout.getChildCount();
        // Works out the same drawable the click handler is about to put on the tapped card, using
        // the missed image when there is no award.
        int award = mCurAwardBean == null ? mLotteryAward.get(0) : mLotteryAward.get(mCurAwardBean.sortNum - 1);
        for (int i = 0; i < totalChildCount; i++) {
            ViewGroup child = (ViewGroup) mBinding.nineLayout.getChildAt(i);
            ImageView front = (ImageView) child.getChildAt(0);
            // Compares tags, which hold drawable ids, to find the cards that show the award.
            if (((int) front.getTag()) == award) {
                front.setImageResource(mClickFrontImage);
                front.setTag(mClickFrontImage);
            }
        }
    }

    private void setCameraDistance(View cardFront, View cardBack) {
        // Scales the distance by screen density; at density 3 it becomes 48000. This keeps the 3D
        // rotation from looking stretched.
        float distance = 16000;
        float scale = getResources().getDisplayMetrics().density * distance;
        cardFront.setCameraDistance(scale);
        cardBack.setCameraDistance(scale);
    }

    private Animator loadCardOutAnimator() {
        return AnimatorInflater.loadAnimator(mContext, R.animator.anim_card_out);
    }

    private Animator loadCardInAnimator() {
        return AnimatorInflater.loadAnimator(mContext, R.animator.anim_card_in);
    }

    private void flipCard(ViewGroup cardView) {
        // The tag decides which face rotates out and which rotates in, and it is toggled before
        // the animation starts. That way a flip-all started during an animation sees the new
        // state.
        int state = (int) cardView.getTag();
        Animator cardOutAnimator = loadCardOutAnimator();
        Animator cardInAnimator = loadCardInAnimator();
        View cardFront = cardView.getChildAt(0);
        View cardBack = cardView.getChildAt(1);
        if (state == 0) {
            cardView.setTag(1);
            cardOutAnimator.setTarget(cardBack);
            cardInAnimator.setTarget(cardFront);
        } else {
            cardView.setTag(0);
            cardOutAnimator.setTarget(cardFront);
            cardInAnimator.setTarget(cardBack);
        }

        AnimatorSet animatorSet = new AnimatorSet();
        // The out and in animators come from animator resources and run together on the two faces.
        animatorSet.playTogether(cardOutAnimator, cardInAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // A flip of all cards ends here with the first card that finishes. Showing the
                // start button only after an all-front flip keeps it hidden while the cards are
                // face down or shuffling.
                if (mFlipAllCardBack || mFlipAllCardFront) {
                    //全部翻转完毕
                    if (mFlipAllCardFront) {
                        mBinding.startTv.setVisibility(View.VISIBLE);
                    }
                    mFlipAllCardBack = false;
                    mFlipAllCardFront = false;
                    return;
                }
                // Every other flip without a tap ends here, for example the remaining cards of a
                // flip-all batch.
                if (!mClickedCard) {
                    return;
                }
                mClickedCard = false;
                cardView.setEnabled(true);
                // A miss (no award, or sortNum 1) disables the grid and flips back to the fronts
                // after 1000 ms. Any other award opens the result dialog.
                if (mCurAwardBean == null || mCurAwardBean.sortNum == 1) {
                    disableAllCardClick();
                    //自动再来一次
                    mBinding.getRoot().postDelayed(() -> {
                        startAgain();
                    }, 1000);
                    return;
                }
                //弹出结果
                LotteryResultDialog.showDialogInActivity(mCurAwardBean, getSupportFragmentManager(), "lottery_dialog");
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.start();
    }

    private int getRandomNumber() {
        if (mRandom == null) {
            mRandom = new Random();
        }
        // Returns a value from 0 to 8, which fits a grid index.
        return mRandom.nextInt(9);
    }

    /**
     * Returns num2 if it differs from num1; otherwise it draws new random values until one
     * differs.
     */
    private int checkNumSame(int num1, int num2) {
        if (num1 != num2) {
            return num2;
        }
        int random = getRandomNumber();
        return checkNumSame(num1, random);
    }

    private ObjectAnimator getSwapAnimator(View view, float fromX, float fromY, float toX, float toY) {
        // Animates the absolute x and y properties, so the view's layout margins stay where they
        // are.
        PropertyValuesHolder propertyValuesHolderX = PropertyValuesHolder.ofFloat("x", fromX, toX);
        PropertyValuesHolder propertyValuesHolderY = PropertyValuesHolder.ofFloat("y", fromY, toY);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, propertyValuesHolderX, propertyValuesHolderY);
        return animator;
    }

    /**
     * Fills six slots with distinct values from 0 to 8. On a duplicate, i-- makes the loop draw
     * again for the same slot.
     */
    public static int[] getArray() {
        Random random = new Random();
        int[] dest = new int[6];
        for (int i = 0; i < dest.length; i++) {
            int temp = random.nextInt(9);
            dest[i] = temp;
            for (int j = 0; j < i; j++) {
                if (dest[i] == dest[j]) {
                    i--;
                    break;
                }
            }
        }
        return dest;
    }

    /**
     * Builds two animators that swap two cards' current positions: the first moves view1 to
     * view2's spot, the second moves view2 to view1's spot.
     */
    private List<ObjectAnimator> createAnimatorPair(int i1, int i2) {
        View view1 = mBinding.nineLayout.getChildAt(i1);
        float x1 = view1.getX();
        float y1 = view1.getY();
        View view2 = mBinding.nineLayout.getChildAt(i2);
        float x2 = view2.getX();
        float y2 = view2.getY();
        ObjectAnimator animator1 = getSwapAnimator(view1, x1, y1, x2, y2);
        ObjectAnimator animator2 = getSwapAnimator(view2, x2, y2, x1, y1);
        List<ObjectAnimator> result = new ArrayList<>();
        result.add(animator1);
        result.add(animator2);
        return result;
    }

    /**
     * Each round shuffles the cell origins and moves child i to mPoints[i], so the nine cards
     * always end on nine different cells. All moves run together for 650 ms at a linear speed.
     */
    private void randomSwapCards() {
        disableAllCardClick();
        Collections.shuffle(mPoints);
        //交换共计6次
        List<Animator> allAnimator = new ArrayList<>();
        for (int index = 0; index < mPoints.size(); index++) {
            View view = mBinding.nineLayout.getChildAt(index);
            // The start point is the card's current on-screen position, where the last round or
            // tap left it.
            float x = view.getX();
            float y = view.getY();
            Point endPoint = mPoints.get(index);
            ObjectAnimator objectAnimator = getSwapAnimator(view, x, y, endPoint.x, endPoint.y);
            allAnimator.add(objectAnimator);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(650);
        animatorSet.playTogether(allAnimator);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mSwapCounter++;
                // After six rounds the counter resets, so the next start also shuffles six times,
                // and the cards become tappable again.
                if (mSwapCounter >= 6) {
                    mSwapCounter = 0;
                    //启用卡片点击
                    enableAllCardClick();
                    return;
                }
                // Starts the next round only when the current one ends, so rounds never overlap.
                randomSwapCards();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first resume reveals the fronts, 200 ms after being posted on the root view.
        if (mFirsted) {
            mFirsted = false;
            //第一次进入界面展示正面
            mBinding.getRoot().postDelayed(() -> {
                showAllCardFront();
            }, 200);
        }
    }

    /**
     * Flips only the cards whose face tag differs from the target state. Clicks are disabled
     * first, so none can be tapped during the mass flip.
     */
    private void flipAllCard(int state) {
        //共有多少个
        int count = mBinding.nineLayout.getChildCount();
        disableAllCardClick();
        for (int i = 0; i < count; i++) {
            ViewGroup child = (ViewGroup) mBinding.nineLayout.getChildAt(i);
            if (state == (int) child.getTag()) {
                continue;
            }
            flipCard(child);
        }
    }

    private void showAllCardFront() {
        // The flag has to be set before flipping, because flipCard's end listener uses it to show
        // the start button.
        mFlipAllCardFront = true;
        //翻转显示正面
        flipAllCard(1);
    }

    private void showAllCardBack() {
        mFlipAllCardBack = true;
        // Turns every card face down before the shuffle.
        flipAllCard(0);

        //随机交换卡片位置
        mBinding.getRoot().postDelayed(() -> randomSwapCards(), 800);
    }

    private void disableAllCardClick() {
        int count = mBinding.nineLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            mBinding.nineLayout.getChildAt(i).setEnabled(false);
        }
    }

    private void enableAllCardClick() {
        int count = mBinding.nineLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            mBinding.nineLayout.getChildAt(i).setEnabled(true);
        }
    }

    @Override
    public void onLotteryResultCloseClick() {
        //自动再来一次
        startAgain();
    }

    @Override
    public void onLotteryResultGetClick() {
        //领取当前的奖励
        if (mCurAwardBean != null) {
            showLoading();
            confirmSurprise(mCurAwardBean);
        }
    }

    @Override
    public void onLotteryResultAgainClick() {
        //自动再来一次
        startAgain();
    }

    /**
     * Showing all fronts both resets the grid and brings back the start button when the flip ends.
     */
    private void startAgain() {
        showAllCardFront();
    }

    private void initNativeBillingClientManager() {
        // Registers the purchase callbacks and the connection callbacks. Any billing response
        // other than OK shows its debug message and closes the activity.
        NativeBillingClientManager.init(this,
                new NativeBillingClientManager.OnPurchaseCallBack() {
                    @Override
                    public void responseCode(BillingResult result, int responseCode) {
                        if (responseCode != BillingClient.BillingResponseCode.OK) {
                            toast(result.getDebugMessage());
                            finish();
                        }
                    }

                    @Override
                    public void onPaySuccess(List<Purchase> purchases) {
                        Log.d(TAG, "onPaySuccess: " + purchases);
                        if (purchases != null && purchases.size() != 0) {
                            // at least one item was returned
                            Purchase curPurchase = purchases.get(0);
                            //appflyer 购买推广 在 googlePay接口 中做
                            consumeAsync(curPurchase);
                        }
                    }

                    @Override
                    public void onUserCancel() {
                        toast(getString(R.string.dialog_cancel));
                    }
                },
                new NativeBillingClientManager.OnNativeBillingClientConnectionCallBack() {
                    @Override
                    public void onBillingServiceConnectionSuccess(BillingResult result) {
                        //查询队列中已经有的消耗性商品
                        List<Purchase> list = NativeBillingClientManager.queryPurchases(BillingClient.SkuType.INAPP);
                        if (list != null && list.size() > 0) {
                            mPurchase = list.get(0);
                            showConsumeTip();
                        }
                    }

                    @Override
                    public void onBillingServiceDisconnected() {
                    }
                });
    }

    private void showConsumeTip() {
        String title = getString(R.string.ohayoo_tip);
        String content = getString(R.string.ohayoo_coins_unconfirm_msg);
        String sureBtn = getString(R.string.ohayoo_diaog_sure);
        String cancelBtn = getString(R.string.dialog_cancel);
        // Opens the common dialog with button type 1. onYesClick ignores the type and always
        // consumes mPurchase.
        NormalCommonDialog.showDialogInActivity(title, content, sureBtn, cancelBtn, true, 1, getSupportFragmentManager(), "consume_tip_dialog");
    }

    /**
     * Consumes the purchase, then sends its SKU, its JSON form, its signature and its token to the
     * view model. The server's answer arrives in the googlePay observer.
     */
    private void consumeAsync(Purchase curPurchase) {
        showLoading();
        NativeBillingClientManager.consumeAsync(curPurchase, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    log("onConsumeResponse 内购: 消耗商品成功purchaseToken = " + curPurchase.getPurchaseToken());
                    //消耗成功，通知Google后台充值
                    showLoading();
                    // Stored before the sign request, because the googlePay observer reads the
                    // order id from mPurchase.
                    mPurchase = curPurchase;
                    mViewModel.googlePaySign(curPurchase.getSku(), new Gson().toJson(curPurchase), curPurchase.getSignature(), curPurchase.getPurchaseToken());
                } else {
                    dismssLoading();
                    //消耗失败
                    log("onConsumeResponse 消耗商品失败 responseCode = " + billingResult.getResponseCode() + ", errorMsg = " + billingResult.getDebugMessage());
                    toast(billingResult.getDebugMessage());
                    // A failed consume closes the activity after showing the billing debug
                    // message.
                    finish();
                }
            }
        });
    }

    /**
     * Returns with a toast when billing is not connected. Otherwise the SKU lookup shows loading,
     * its response hides it, and a failure other than OK closes the activity.
     */
    private void purchase(String skuId) {
        if (!NativeBillingClientManager.getServiceConnected()) {
            toast("Google Play services not available");
            return;
        }
        NativeBillingClientManager.startInAppPurchase(skuId,
                new NativeBillingClientManager.OnInAppPurchaseCallBack() {
                    @Override
                    public void onQuerySkuDetailAsync() {
                        showLoading();
                    }

                    @Override
                    public void onSkuDetailsResponse(List<SkuDetails> skuDetailsList) {
                        dismssLoading();
                    }

                    @Override
                    public void onLaunchingGooglePay() {
                        toast(getString(R.string.launch_gpay));
                    }

                    @Override
                    public void onFailed(int responseCode, String message) {
                        dismssLoading();
                        if (responseCode != BillingClient.BillingResponseCode.OK) {
                            toast(message);
                            finish();
                        }
                    }
                });
    }

    /**
     * The loading shown here is hidden again by the user-info observer.
     */
    protected void onGooglePaySignSuccess() {
        //充值成功
        showLoading();

        getSelfInfo();
    }

    private void getSelfInfo() {
        // Requests user info with empty strings and zero as arguments.
        mViewModel.getUserInfo("", "", 0);
    }

    @Override
    protected void onDestroy() {
        // Stops the tip scroller and ends the billing connection before the base class cleans up.
        stopLotteryRecordTips();
        NativeBillingClientManager.endConnection();
        super.onDestroy();
    }

    @Override
    public void onYesClick(int btnType) {
        consumeAsync(mPurchase);
    }

    @Override
    public void onCancelClick() {

    }

    /**
     * Reads the asset as a JSON array of strings. Any exception is printed and turns into a null
     * return, and both streams are closed in finally.
     */
    private List<String> loadJsonFromAssets() {
        //根据名字，open那个json文件
        InputStream is = null;
        ByteArrayOutputStream bos = null;
        try {
            is = mContext.getAssets().open("reward_users_info.json");
            //定义流
            bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len = -1;
            while ((len = is.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            // Decodes the bytes with the platform default charset.
            String result = new String(bos.toByteArray());
            Gson gson = new Gson();
            List<String> list = gson.fromJson(result, new TypeToken<List<String>>() {
            }.getType());
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (Exception e) {
                Log.e(TAG, "getJson", e);
            }
        }
        return null;
    }

    private void startLotteryRecordTips() {
        List<String> tipsList = loadJsonFromAssets();
        // Without tips (a missing file, unreadable JSON or an empty array) the tip view is left as
        // it is.
        if (tipsList == null || tipsList.size() == 0) {
            return;
        }
        // Copies the tips into a raw ArrayList, the type the tip view's setTextList takes here.
        ArrayList titleList = new ArrayList<>(tipsList);
        mBinding.tipTv.setTextList(titleList);
        mBinding.tipTv.setText(14, 5, mContext.getResources().getColor(R.color.color_white)); //设置属性
        mBinding.tipTv.setTextStillTime(2000); //设置停留时长间隔
        mBinding.tipTv.setAnimTime(300); //设置进入和退出的时间间隔
        // Centers the text of the view the switcher shows next.
        TextView textView = (TextView) mBinding.tipTv.getNextView();
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        mBinding.tipTv.startAutoScroll();// 开启轮询
    }

    private void stopLotteryRecordTips() {
        // Stops the tip view's auto scroll; onDestroy calls this.
        mBinding.tipTv.stopAutoScroll();
    }
}
