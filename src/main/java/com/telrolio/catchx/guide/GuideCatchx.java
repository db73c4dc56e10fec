package com.telrolio.catchx.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.telrolio.base.widget.MyTextView;
import com.telrolio.catchx.R;
import com.telrolio.catchx.catchxlin.FlyConfig;
import com.telrolio.catchx.catchxlin.enumState.WORKFLAG;

/**
 * Has only static members, so every guide page shares one listener slot and one in-progress flag.
 * Its methods create and change views, so they must be called on the main thread.
 */
public class GuideCatchx {

    /**
     * Set to true when judgeComeGuide lets an unfinished type through, and set back to false by
     * the next setGuideFlag call. While it is true, judgeComeGuide returns false without reading
     * any stored flag, so later pages show even for a type already stored as 2. The field is
     * public, so any code can set it and change this gating.
     */
    public static boolean isGuide;

    /**
     * Returns whatever listener was stored last. Click and animation-end handlers call this when
     * they fire rather than keeping their own copy, so they reach the listener of the most recent
     * guide method that passed its gate.
     */
    public static GuideClickNextListener getOnClickNextListener() {
        return onClickNextListener;
    }

    /**
     * Overwrites the single shared slot. Callers reach it only after judgeComeGuide has let the
     * page through, so a skipped page leaves the earlier listener in place.
     */
    public static void setOnClickNextListener(GuideClickNextListener onClickNextListener) {
        GuideCatchx.onClickNextListener = onClickNextListener;
    }

    /**
     * Null until some guide method has stored a listener. Every handler uses it without a null
     * check.
     */
    private static GuideClickNextListener onClickNextListener;

    //====================================飞行设置======================================
    public static void catchXGuideSetting(Activity mContent, FrameLayout targetView, GuideClickNextListener onClickNextListener) {
        // A true result means type 1 is stored as finished (2) and no series is under way, so the
        // method returns before it touches the listener or builds a page.
        if (judgeComeGuide(1)) {
            return;
        }
        // Set only after the gate, so a skipped page does not replace the listener of a page that
        // is still open.
        setOnClickNextListener(onClickNextListener);
        // alwaysShow(true) keeps the library's own per-label show counter from hiding the page, so
        // judgeComeGuide alone decides whether it appears. setEverywhereCancelable(false) means a
        // tap outside the wired views does not dismiss the overlay.
        NewbieGuide.with(mContent)
                .setLabel("guide_settting")
                .setShowCounts(1)   // 引导图状态显示次数
                .alwaysShow(true)
                .addGuidePage(//添加一页引导页
                        GuidePage.newInstance()
                                .addHighLight(targetView)//添加高亮的view
                                .setEverywhereCancelable(false)
                                .setLayoutRes(R.layout.catchx_view_guide_catchx, targetView.getId())//覆盖层布局文件
                                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                    // Runs once the library has inflated the overlay layout. The
                                    // Controller passed in is the handle that every dismissal path
                                    // uses to remove the overlay.
                                    @Override
                                    public void onLayoutInflated(View view, Controller controller) {
                                        // guide_mission, tv_describe and rl_hand are looked up in
                                        // the inflated overlay, not in the activity. If the layout
                                        // lacks any of these ids, the later calls on that view
                                        // throw a NullPointerException.
                                        TextView guide_mission = view.findViewById(R.id.guide_mission);
                                        TextView tv_describe = view.findViewById(R.id.tv_describe);
                                        tv_describe.setText(mContent.getResources().getString(R.string.catchx_guide_settings));
                                        tv_describe.setTextColor(Color.WHITE);
                                        RelativeLayout rl_hand = view.findViewById(R.id.rl_hand);
                                        // initView starts the looping hand animation at once; it
                                        // is positioned later, inside the posted runnable.
                                        LottieAnimationView lottieAnimationView = initView(view, "anim/gesture_click_left.json");
                                        // Posting to the highlighted view delays the sizing until
                                        // that view has been laid out, when its width and height
                                        // are real. The three overlay views are made visible in
                                        // the same step that positions them.
                                        targetView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                guide_mission.setVisibility(View.VISIBLE);
                                                rl_hand.setVisibility(View.VISIBLE);
                                                tv_describe.setVisibility(View.VISIBLE);

                                                // Uses a fixed 48dp square here instead of the
                                                // target's measured size. ConvertUtils.dp2px turns
                                                // density-independent units into pixels, so the box
                                                // scales with screen density.
                                                int width = ConvertUtils.dp2px(48f);
                                                int height = ConvertUtils.dp2px(48f);
                                                RelativeLayout.LayoutParams layoutParams1_guide = new RelativeLayout.LayoutParams(width, height);
                                                // The tap box is pinned to the overlay's top-right
                                                // corner with no margins, wherever targetView
                                                // actually sits.
                                                layoutParams1_guide.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                                layoutParams1_guide.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                                guide_mission.setLayoutParams(layoutParams1_guide);

                                                // With w = h = 48dp and position 3, rl_hand goes
                                                // below and left of the box with topMargin -48dp and
                                                // rightMargin -48dp. Its top moves up from the box's
                                                // bottom to the box's top, and its right edge moves
                                                // from the box's left to the box's right, so
                                                // rl_hand's top-right corner lands on the box's
                                                // top-right corner.
                                                initParamsGuideHand(guide_mission, rl_hand, -width, -height, 3);

                                                // Position 0 pins the hand animation to the
                                                // top-right of its RelativeLayout parent.
                                                initParamsGuidelottie(lottieAnimationView, 0);

                                                // Position 3 puts the caption below and to the left
                                                // of the animation, with the bubble background for
                                                // that side.
                                                initParamsGuideDesc(mContent, tv_describe, lottieAnimationView, 3);
                                            }
                                        });
                                        // This box is the only way out that this page wires,
                                        // because everywhere-cancel is off.
                                        guide_mission.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The overlay is removed first, then the looping
                                                // hand is paused, then the shared listener is told
                                                // to go on.
                                                controller.remove();
                                                lottieAnimationView.pauseAnimation();
                                                // Throws a NullPointerException if the shared slot
                                                // holds null at tap time, for example when null was
                                                // passed in.
                                                getOnClickNextListener().onNextClick(controller);
                                            }
                                        });
                                    }
                                })
                ).show();
    }

    //=========================================学习模式遥控器=========================================
    public static void catchXGuideSettingLearnerMode(Activity mContent, Switch targetSwitch, int top, GuideClickNextListener onClickNextListener) {
        // Shares type 1 with the settings page, so both are skipped together once type 1 is stored
        // as finished.
        if (judgeComeGuide(1)) {
            return;
        }
        setOnClickNextListener(onClickNextListener);
        NewbieGuide.with(mContent)
                .setLabel("guide_learnermode")//设置引导图唯一标记
                .setShowCounts(1)   // 引导图状态显示次数
                .alwaysShow(true)
                .addGuidePage(//添加一页引导页
                        GuidePage.newInstance()
                                .addHighLight(targetSwitch)//添加高亮的view
                                .setEverywhereCancelable(false)
                                .setLayoutRes(R.layout.catchx_view_guide_catchx, targetSwitch.getId())//覆盖层布局文件
                                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                    // Uses the same overlay layout as the settings page and also
                                    // turns on tv_skip.
                                    @Override
                                    public void onLayoutInflated(View view, Controller controller) {
                                        // Unlike the settings page, this page shows tv_skip with
                                        // the got-it text, which gives a second way out.
                                        MyTextView skipView = view.findViewById(R.id.tv_skip);
                                        skipView.setText(mContent.getResources().getString(R.string.catchx_guide_got_it));
                                        skipView.setVisibility(View.VISIBLE);
                                        TextView guide_mission = view.findViewById(R.id.guide_mission);
                                        TextView tv_describe = view.findViewById(R.id.tv_describe);
                                        tv_describe.setText(mContent.getResources().getString(R.string.catchx_guide_learner_mode));
                                        tv_describe.setTextColor(Color.WHITE);
                                        RelativeLayout rl_hand = view.findViewById(R.id.rl_hand);
                                        LottieAnimationView lottieAnimationView = initView(view, "anim/gesture_click_left.json");
                                        // Posted on the switch so that its measured size is known
                                        // when the runnable reads it.
                                        targetSwitch.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                guide_mission.setVisibility(View.VISIBLE);
                                                rl_hand.setVisibility(View.VISIBLE);
                                                tv_describe.setVisibility(View.VISIBLE);

                                                // The box copies the switch's measured size. The
                                                // size is non-zero only because this code runs after
                                                // layout.
                                                int width = targetSwitch.getWidth();
                                                int height = targetSwitch.getHeight();
                                                RelativeLayout.LayoutParams layoutParams1_guide = new RelativeLayout.LayoutParams(width, height);
                                                layoutParams1_guide.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                                layoutParams1_guide.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                                // top comes from the caller in pixels and is used
                                                // unchanged as the box's distance from the overlay's
                                                // top.
                                                layoutParams1_guide.topMargin = top;
                                                // The right inset is 16dp plus 8dp, each converted
                                                // to pixels on its own.
                                                layoutParams1_guide.rightMargin = ConvertUtils.dp2px(16f) + ConvertUtils.dp2px(8f);
                                                guide_mission.setLayoutParams(layoutParams1_guide);

                                                // Example with a 60x40 px switch: topMargin = -40 -
                                                // 20 = -60, so rl_hand's top sits 20 px above the
                                                // box's top. rightMargin = -60 puts its right edge
                                                // on the box's right edge. height / 2 is integer
                                                // division, so an odd height rounds down.
                                                initParamsGuideHand(guide_mission, rl_hand, -width, -height - height / 2, 3);

                                                initParamsGuidelottie(lottieAnimationView, 0);

                                                initParamsGuideDesc(mContent, tv_describe, lottieAnimationView, 3);
                                            }
                                        });
                                        guide_mission.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                controller.remove();
                                                lottieAnimationView.pauseAnimation();
                                                getOnClickNextListener().onNextClick(controller);
                                            }
                                        });
                                        // The skip view reports through onSkipClick instead of
                                        // onNextClick, so the listener can tell the two exits
                                        // apart. Both paths remove the overlay and pause the
                                        // animation first.
                                        skipView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                controller.remove();
                                                lottieAnimationView.pauseAnimation();
                                                getOnClickNextListener().onSkipClick(controller);
                                            }
                                        });
                                    }
                                })
                ).show();
    }

    //========================================其它功能======================================
    public static void catchXGuideSettingOther(Activity mContent, ImageView targetOther, GuideClickNextListener onClickNextListener) {
        // Also gated by type 1, so it is skipped together with the other type-1 pages.
        if (judgeComeGuide(1)) {
            return;
        }
        setOnClickNextListener(onClickNextListener);
        NewbieGuide.with(mContent)
                .setLabel("guide_other")//设置引导图唯一标记
                .setShowCounts(1)   // 引导图状态显示次数
                .alwaysShow(true)
                .addGuidePage(//添加一页引导页
                        GuidePage.newInstance()
                                .addHighLight(targetOther)//添加高亮的view
                                .setEverywhereCancelable(false)
                                .setLayoutRes(R.layout.catchx_view_guide_catchx, targetOther.getId())//覆盖层布局文件
                                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                    @Override
                                    public void onLayoutInflated(View view, Controller controller) {
                                        TextView guide_mission = view.findViewById(R.id.guide_mission);
                                        TextView tv_describe = view.findViewById(R.id.tv_describe);
                                        // Passes the string resource id directly; TextView
                                        // resolves it the same way getString would.
                                        tv_describe.setText(R.string.catchx_guide_learner_other);
                                        tv_describe.setTextColor(Color.WHITE);
                                        RelativeLayout rl_hand = view.findViewById(R.id.rl_hand);
                                        // Uses a different clip from the left-click one, because
                                        // on this page the hand sits above and to the left of the
                                        // box.
                                        LottieAnimationView lottieAnimationView = initView(view, "anim/gesture_click_bottom.json");
                                        targetOther.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                guide_mission.setVisibility(View.VISIBLE);
                                                rl_hand.setVisibility(View.VISIBLE);
                                                tv_describe.setVisibility(View.VISIBLE);

                                                // The box takes the target image's measured size.
                                                int width = targetOther.getWidth();
                                                int height = targetOther.getHeight();
                                                RelativeLayout.LayoutParams layoutParams1_guide = new RelativeLayout.LayoutParams(width, height);
                                                layoutParams1_guide.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                                // Anchored to the overlay's bottom-right, 16dp in
                                                // from the right edge and with no bottom inset.
                                                layoutParams1_guide.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                                layoutParams1_guide.rightMargin = ConvertUtils.dp2px(16f);
                                                layoutParams1_guide.bottomMargin = 0;
                                                guide_mission.setLayoutParams(layoutParams1_guide);

                                                // Example with a 90x90 px target: both margins are
                                                // -60. rl_hand is placed above and left of the box,
                                                // and the negative bottom and right margins push its
                                                // bottom-right corner 60 px down and 60 px right,
                                                // into the box. For a 100 px side, -100 * 2 / 3
                                                // gives -66, because integer division truncates
                                                // toward zero after the multiply.
                                                initParamsGuideHand(guide_mission, rl_hand, -width * 2 / 3, -height * 2 / 3, 2);

                                                // Position 1 pins the animation to the bottom-right
                                                // of its parent, the corner that was just pushed
                                                // into the box.
                                                initParamsGuidelottie(lottieAnimationView, 1);

                                                // Position 2 puts the caption above and to the left
                                                // of the animation, with the bottom-right bubble.
                                                initParamsGuideDesc(mContent, tv_describe, lottieAnimationView, 2);
                                            }
                                        });
                                        guide_mission.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                controller.remove();
                                                lottieAnimationView.pauseAnimation();
                                                getOnClickNextListener().onNextClick(controller);
                                            }
                                        });
                                    }
                                })
                ).show();
    }

    //========================================指南针校准======================================
    public static void catchXGuideSettingCompass(Activity mContent, TextView targetOther, GuideClickNextListener onClickNextListener) {
        // Also gated by type 1.
        if (judgeComeGuide(1)) {
            return;
        }
        setOnClickNextListener(onClickNextListener);
        NewbieGuide.with(mContent)
                .setLabel("guide_compass")//设置引导图唯一标记
                .setShowCounts(1)   // 引导图状态显示次数
                .alwaysShow(true)
                .addGuidePage(//添加一页引导页
                        GuidePage.newInstance()
                                .addHighLight(targetOther)//添加高亮的view
                                .setEverywhereCancelable(false)
                                .setLayoutRes(R.layout.catchx_view_guide_catchx, targetOther.getId())//覆盖层布局文件
                                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                    @Override
                                    public void onLayoutInflated(View view, Controller controller) {
                                        MyTextView skipView = view.findViewById(R.id.tv_skip);
                                        skipView.setText(mContent.getResources().getString(R.string.catchx_guide_got_it));
                                        // The skip view gets its text but is hidden with GONE. The
                                        // user cannot reach the click listener set on it below
                                        // while it stays hidden.
                                        skipView.setVisibility(View.GONE);
                                        TextView guide_mission = view.findViewById(R.id.guide_mission);
                                        TextView tv_describe = view.findViewById(R.id.tv_describe);
                                        tv_describe.setText(mContent.getResources().getString(R.string.catchx_guide_calibrate));
                                        tv_describe.setTextColor(Color.WHITE);
                                        RelativeLayout rl_hand = view.findViewById(R.id.rl_hand);
                                        LottieAnimationView lottieAnimationView = initView(view, "anim/gesture_click_left.json");
                                        // Posted on the target text so that its measured size is
                                        // available.
                                        targetOther.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                guide_mission.setVisibility(View.VISIBLE);
                                                rl_hand.setVisibility(View.VISIBLE);
                                                tv_describe.setVisibility(View.VISIBLE);

                                                int width = targetOther.getWidth();
                                                int height = targetOther.getHeight();
                                                RelativeLayout.LayoutParams layoutParams1_guide = new RelativeLayout.LayoutParams(width, height);
                                                layoutParams1_guide.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                                layoutParams1_guide.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                                // Right inset is 16dp + 10dp and top inset is 48dp +
                                                // 26dp; each term is converted on its own.
                                                layoutParams1_guide.rightMargin = ConvertUtils.dp2px(16f) + ConvertUtils.dp2px(10f);
                                                layoutParams1_guide.topMargin = ConvertUtils.dp2px(48f) + ConvertUtils.dp2px(26f);
                                                guide_mission.setLayoutParams(layoutParams1_guide);

                                                // rightMargin -width/2 moves rl_hand's right edge to
                                                // the horizontal middle of the box, and topMargin
                                                // -height puts its top on the box's top. Example: a
                                                // 120x50 px target gives -60 and -50.
                                                initParamsGuideHand(guide_mission, rl_hand, -width / 2, -height, 3);

                                                initParamsGuidelottie(lottieAnimationView, 0);

                                                initParamsGuideDesc(mContent, tv_describe, lottieAnimationView, 3);
                                            }
                                        });
                                        guide_mission.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                controller.remove();
                                                lottieAnimationView.pauseAnimation();
                                                getOnClickNextListener().onNextClick(controller);
                                            }
                                        });
                                        skipView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                controller.remove();
                                                lottieAnimationView.pauseAnimation();
                                                getOnClickNextListener().onSkipClick(controller);
                                            }
                                        });
                                    }
                                })
                ).show();
    }

    //=====================================指南针校准动画============================================
    public static void catchXGuideCalibration(Activity activity, final String jsonName, GuideClickNextListener onClickNextListener) {
        // Gated by type 1. This page has no highlight and a transparent background, so the
        // activity shows behind the clip without the usual dimming.
        if (judgeComeGuide(1)) {
            return;
        }
        setOnClickNextListener(onClickNextListener);
        // Several methods reuse the label guide1. With alwaysShow(true), the shared label does not
        // stop any of them from showing.
        NewbieGuide.with(activity)
                .setLabel("guide1")//设置引导图唯一标记
                .setShowCounts(1)   // 引导图状态显示次数
                .alwaysShow(true)
                .addGuidePage(//添加一页引导页
                        GuidePage.newInstance()
                                .setEverywhereCancelable(false)
                                .setBackgroundColor(Color.TRANSPARENT)
                                .setLayoutRes(R.layout.catchx_view_guide_catchx_prepare)//覆盖层布局文件
                                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                    @Override
                                    public void onLayoutInflated(View view, Controller controller) {
                                        //绑定item子布局中的控件
                                        LottieAnimationView lottie_prepare = view.findViewById(R.id.lottie_prepare);
                                        // jsonName is an asset path chosen by the caller.
                                        lottie_prepare.setAnimation(jsonName);
                                        // Images that the clip refers to are loaded from the
                                        // assets images/ folder.
                                        lottie_prepare.setImageAssetsFolder("images/");
                                        // The clip plays once so that it can end. The end is what
                                        // drives the dismissal; a looping clip would never reach
                                        // onAnimationEnd.
                                        lottie_prepare.loop(false);
                                        lottie_prepare.playAnimation();
                                        // The listener is added after playAnimation but still
                                        // catches the end, because the clip finishes on a later
                                        // frame.
                                        lottie_prepare.addAnimatorListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                super.onAnimationEnd(animation);
                                                // No tap is needed: when the clip ends it is paused,
                                                // the overlay is removed and onNextClick is called,
                                                // so the next step starts on its own.
                                                lottie_prepare.pauseAnimation();
                                                controller.remove();
                                                getOnClickNextListener().onNextClick(controller);
                                            }
                                        });
                                    }
                                })
                ).show();
    }


    //==========================================返回首页======================================================
    public static void catchXGuideSettingBack(Activity mContent, TextView targetBack, GuideClickNextListener onClickNextListener) {
        // Gated by type 1.
        if (judgeComeGuide(1)) {
            return;
        }
        setOnClickNextListener(onClickNextListener);
        NewbieGuide.with(mContent)
                .setLabel("guide_back")//设置引导图唯一标记
                .setShowCounts(1)   // 引导图状态显示次数
                .alwaysShow(true)
                .addGuidePage(//添加一页引导页
                        GuidePage.newInstance()
                                .addHighLight(targetBack)//添加高亮的view
                                .setEverywhereCancelable(false)
                                .setLayoutRes(R.layout.catchx_view_guide_catchx, targetBack.getId())//覆盖层布局文件
                                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                    @Override
                                    public void onLayoutInflated(View view, Controller controller) {
                                        TextView guide_mission = view.findViewById(R.id.guide_mission);
                                        TextView tv_describe = view.findViewById(R.id.tv_describe);
                                        tv_describe.setText(mContent.getResources().getString(R.string.catchx_guide_back_to_homepage));
                                        tv_describe.setTextColor(Color.WHITE);
                                        RelativeLayout rl_hand = view.findViewById(R.id.rl_hand);
                                        // Uses the right-click gesture clip, because on this page
                                        // the hand is placed below and to the right of the box.
                                        LottieAnimationView lottieAnimationView = initView(view, "anim/gesture_click_right.json");

                                        // Posted on the back view so that its size is known.
                                        targetBack.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                guide_mission.setVisibility(View.VISIBLE);
                                                rl_hand.setVisibility(View.VISIBLE);
                                                tv_describe.setVisibility(View.VISIBLE);

                                                int width = targetBack.getWidth();
                                                int height = targetBack.getHeight();
                                                RelativeLayout.LayoutParams layoutParams1_guide = new RelativeLayout.LayoutParams(width, height);
                                                // The box is pinned to the overlay's top-left with a
                                                // fixed 140dp left inset. Setting bottomMargin to 0
                                                // keeps the default value.
                                                layoutParams1_guide.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                                layoutParams1_guide.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                                layoutParams1_guide.leftMargin = ConvertUtils.dp2px(140f);
                                                layoutParams1_guide.bottomMargin = 0;
                                                guide_mission.setLayoutParams(layoutParams1_guide);

                                                // Position 1 with -width and -height: rl_hand starts
                                                // below and right of the box, and the negative top
                                                // and left margins pull its top-left corner onto the
                                                // box's top-left corner. For example, an 80x40 px
                                                // target gives margins -80 and -40.
                                                initParamsGuideHand(guide_mission, rl_hand, -width, -height, 1);

                                                // Position 2 pins the animation to its parent's
                                                // top-left, which matches the corner just placed.
                                                initParamsGuidelottie(lottieAnimationView, 2);

                                                // Position 1 puts the caption below and to the right
                                                // of the animation, with the top-left bubble.
                                                initParamsGuideDesc(mContent, tv_describe, lottieAnimationView, 1);
                                            }
                                        });
                                        guide_mission.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                controller.remove();
                                                lottieAnimationView.pauseAnimation();
                                                getOnClickNextListener().onNextClick(controller);
                                            }
                                        });
                                    }
                                })
                ).show();
    }

    //====================================功能介绍======================================================
    public static void catchXGuideIntroduce(Activity activity, GuideClickNextListener onClickNextListener) {
        // Type-1 gate. This page has no highlight and uses its own layout,
        // catchx_view_guide_catchx_point_desc.
        if (judgeComeGuide(1)) {
            return;
        }
        setOnClickNextListener(onClickNextListener);
        NewbieGuide.with(activity)
                .setLabel("guide1")//设置引导图唯一标记
                .setShowCounts(1)   // 引导图状态显示次数
                .alwaysShow(true)
                .addGuidePage(//添加一页引导页
                        GuidePage.newInstance()
                                .setEverywhereCancelable(false)
                                .setLayoutRes(R.layout.catchx_view_guide_catchx_point_desc)//覆盖层布局文件
                                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {//数据适配
                                    @Override
                                    public void onLayoutInflated(View view, Controller controller) {
                                        TextView tvSoanrWindow = view.findViewById(R.id.tv_soanr_window);
                                        MyTextView tvSkipBottom = view.findViewById(R.id.tv_skip_bottom);
                                        // tv_soanr_window is shown in every mode except
                                        // WORK_CATCHX_2 and WORK_CATCHX_4, the same two modes that
                                        // getGuideFlag gives their own key sets.
                                        if (FlyConfig.getIns().WORKFLAG_2 != WORKFLAG.WORK_CATCHX_2 &&
                                                FlyConfig.getIns().WORKFLAG_2 != WORKFLAG.WORK_CATCHX_4) {
                                            tvSoanrWindow.setVisibility(View.VISIBLE);
                                        } else {
                                            tvSoanrWindow.setVisibility(View.GONE);
                                        }
                                        // The bottom skip text is the only way out this page
                                        // wires.
                                        tvSkipBottom.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                controller.remove();
                                                // Storing 2 for type 1 before calling the listener
                                                // marks every type-1 page as finished and clears
                                                // isGuide, so on later runs all the type-1 pages
                                                // return early. Because of this order, the listener
                                                // already sees the cleared flag.
                                                setGuideFlag(1, 2);
                                                getOnClickNextListener().onNextClick(controller);
                                            }
                                        });
                                    }
                                })
                ).show();
    }

    //======================== 一键投喂 | 声呐扫描 | 连续投喂 =========================================

    /**
     * @param type        引导页id 防止引导重复出现 需要id区分 回到activity显示
     * @param targetBtn   目标view
     * @param content     引导文字
     */
    public static void catchXGuideTaskSetHome(Activity mContent, int type, Button targetBtn, LinearLayout layout1,
                                              String content, GuideClickNextListener onClickNext) {
        // Here the type comes from the caller, so the page belongs to whichever series of types 1
        // to 4 calls it.
        if (judgeComeGuide(type)) {
            return;
        }

        setOnClickNextListener(onClickNext);
        // Uses its own label, guide_one; with alwaysShow(true) the label does not limit how often
        // the page shows.
        NewbieGuide.with(mContent)
                .setLabel("guide_one")//设置引导图唯一标记
                .setShowCounts(1)   // 引导图状态显示次数
                .alwaysShow(true)
                .addGuidePage(//添加一页引导页
                        GuidePage.newInstance()
                                .addHighLight(targetBtn)//添加高亮的view
                                .setEverywhereCancelable(false)
                                .setLayoutRes(R.layout.catchx_view_guide_catchx, targetBtn.getId())//覆盖层布局文件
                                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                    @Override
                                    public void onLayoutInflated(View view, Controller controller) {
                                        TextView guide_mission = view.findViewById(R.id.guide_mission);
                                        TextView tv_describe = view.findViewById(R.id.tv_describe);
                                        tv_describe.setText(content);
                                        tv_describe.setTextColor(Color.WHITE);
                                        RelativeLayout rl_hand = view.findViewById(R.id.rl_hand);
                                        LottieAnimationView lottieAnimationView = initView(view, "anim/gesture_click_left.json");

                                        // Posted on the button so that the runnable runs after
                                        // layout.
                                        targetBtn.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                guide_mission.setVisibility(View.VISIBLE);
                                                rl_hand.setVisibility(View.VISIBLE);
                                                tv_describe.setVisibility(View.VISIBLE);

                                                // A fixed 80x40dp box at the bottom-right, 40dp up
                                                // from the bottom and 20dp in from the right,
                                                // instead of the button's measured size.
                                                int width = ConvertUtils.dp2px(80f);
                                                int height = ConvertUtils.dp2px(40f);
                                                RelativeLayout.LayoutParams layoutParams1_guide = new RelativeLayout.LayoutParams(width, height);
                                                layoutParams1_guide.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                                layoutParams1_guide.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                                layoutParams1_guide.bottomMargin = ConvertUtils.dp2px(40f);
                                                layoutParams1_guide.rightMargin = ConvertUtils.dp2px(20f);
                                                guide_mission.setLayoutParams(layoutParams1_guide);

                                                // Both margins are -80dp with position 3. rl_hand's
                                                // right edge moves from the box's left edge to
                                                // exactly its right edge, since the box is 80dp
                                                // wide. Its top moves from the box's bottom to 40dp
                                                // above the box's top, since the box is 40dp tall.
                                                initParamsGuideHand(guide_mission, rl_hand, -ConvertUtils.dp2px(80f), -ConvertUtils.dp2px(80f), 3);

                                                initParamsGuidelottie(lottieAnimationView, 0);

                                                // The caption is placed here directly instead of
                                                // through initParamsGuideDesc. Only LEFT_OF the
                                                // animation is set and there is no vertical rule, so
                                                // the caption stays at the top of its RelativeLayout
                                                // parent.
                                                RelativeLayout.LayoutParams paramsDesc = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                paramsDesc.addRule(RelativeLayout.LEFT_OF, lottieAnimationView.getId());
                                                // Uses the top-right bubble, the same drawable that
                                                // initParamsGuideDesc picks for position 3.
                                                tv_describe.setBackground(mContent.getDrawable(R.drawable.catchx_tips_green_top_right));
                                                tv_describe.setLayoutParams(paramsDesc);

                                            }
                                        });
                                        guide_mission.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                controller.remove();
                                                lottieAnimationView.pauseAnimation();
                                                getOnClickNextListener().onNextClick(controller);
                                            }
                                        });
                                    }
                                })
                ).show();
    }


    //======================== 定点巡航 | 区域扫描 =========================================
    public static void catchXGuideTaskRoute(Activity mContent, int type, CardView cardView, String jsonName,
                                            GuideClickNextListener onClickNext) {
        // The type is chosen by the caller, as on the task pages.
        if (judgeComeGuide(type)) {
            return;
        }

        setOnClickNextListener(onClickNext);
        // Highlights the card while the overlay plays a clip, rather than showing a tap box.
        NewbieGuide.with(mContent)
                .setLabel("guide1")//设置引导图唯一标记
                .setShowCounts(1)   // 引导图状态显示次数
                .alwaysShow(true)
                .addGuidePage(//添加一页引导页
                        GuidePage.newInstance()
                                .addHighLight(cardView)//添加高亮的view
                                .setEverywhereCancelable(false)
                                .setLayoutRes(R.layout.catchx_view_guide_catchx_prepare)//覆盖层布局文件
                                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                    @Override
                                    public void onLayoutInflated(View layoutView, Controller controller) {
                                        //绑定item子布局中的控件
                                        LinearLayout lin_start = layoutView.findViewById(R.id.lin_start);
                                        // The start caption is hidden until the intro clip has
                                        // finished.
                                        TextView tv_desc_start = layoutView.findViewById(R.id.tv_desc_start);
                                        tv_desc_start.setVisibility(View.GONE);
                                        //绑定实例
                                        LottieAnimationView lottieStart = layoutView.findViewById(R.id.lottieStart);
                                        //绑定实例
                                        LottieAnimationView lottie_prepare = layoutView.findViewById(R.id.lottie_prepare);
                                        //设置资源 json 文件
                                        lottie_prepare.setAnimation(jsonName);
                                        //不循环
                                        lottie_prepare.loop(false);
                                        //开始播放
                                        lottie_prepare.playAnimation();
                                        //设置标志，用LottieAnimationView 的 getTag() 来得到
                                        lottie_prepare.setTag(1);
                                        // When jsonName has played once, the page switches to a
                                        // looping tap gesture, shows the start-mission caption and
                                        // only then wires lin_start. This code attaches no handler
                                        // to lin_start before that point.
                                        lottie_prepare.addAnimatorListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                super.onAnimationEnd(animation);
                                                // lottieStart takes the looping bottom gesture in
                                                // place of the finished clip and is made visible.
                                                lottieStart.setAnimation("anim/gesture_click_bottom.json");
                                                lottieStart.loop(true);
                                                lottieStart.playAnimation();
                                                lottieStart.setVisibility(View.VISIBLE);//显示控件
                                                tv_desc_start.setVisibility(View.VISIBLE);
                                                tv_desc_start.setText(mContent.getResources().getString(R.string.catchx_guide_start_mission));
                                                lin_start.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Removes the overlay and hides the caption, then
                                                        // moves on through the shared listener.
                                                        controller.remove();
                                                        tv_desc_start.setVisibility(View.GONE);
                                                        getOnClickNextListener().onNextClick(controller);
                                                    }
                                                });
                                            }
                                        });
                                    }
                                })
                ).show();
    }


    //========================================任务执行中======================================================

    /**
     * 显示 执行任务 动画引导
     *
     * @param jsonName    第一个显示的动画 json 文件名字
     * @param type        显示设置
     * @param onClickNext 回调接口
     */
    public static void catchXGuideTaskIng(Activity activity, int type, final String jsonName, GuideClickNextListener onClickNext) {
        // The type is chosen by the caller. The page has no highlight and a transparent
        // background.
        if (judgeComeGuide(type)) {
            return;
        }
        setOnClickNextListener(onClickNext);

        // Builds an overlay with the shared label guide1, which alwaysShow(true) keeps from
        // blocking display.
        NewbieGuide.with(activity)
                .setLabel("guide1")//设置引导图唯一标记
                .setShowCounts(1)   // 引导图状态显示次数
                .alwaysShow(true)
                .addGuidePage(//添加一页引导页
                        GuidePage.newInstance()
                                .setEverywhereCancelable(false)
                                .setBackgroundColor(Color.TRANSPARENT)
                                .setLayoutRes(R.layout.catchx_view_guide_catchx_prepare)//覆盖层布局文件
                                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                    @Override
                                    public void onLayoutInflated(View view, Controller controller) {
                                        //绑定item子布局中的控件
                                        LottieAnimationView lottie_prepare = view.findViewById(R.id.lottie_prepare);
                                        //设置资源 json 文件
                                        lottie_prepare.setAnimation(jsonName);
                                        //不循环
                                        lottie_prepare.loop(false);
                                        //开始播放
                                        lottie_prepare.playAnimation();
                                        //设置标志，用LottieAnimationView 的 getTag() 来得到
                                        lottie_prepare.setTag(1);
                                        // Advances on its own, as the calibration page does: when
                                        // the single play of jsonName ends, the clip is paused,
                                        // the overlay is removed and onNextClick is called, with
                                        // no tap needed.
                                        lottie_prepare.addAnimatorListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                super.onAnimationEnd(animation);
                                                lottie_prepare.pauseAnimation();
                                                controller.remove();
                                                getOnClickNextListener().onNextClick(controller);
                                            }
                                        });
                                    }
                                })
                ).show();
    }

    //======================================日志=============================================
    public static void catchXGuideLogLook(Activity mContent, int type, TextView btnLog, GuideClickNextListener onClickNext) {
        // Gated by the caller's type.
        if (judgeComeGuide(type)) {
            return;
        }

        setOnClickNextListener(onClickNext);
        NewbieGuide.with(mContent)
                .setLabel("guide1")//设置引导图唯一标记
                .setShowCounts(1)   // 引导图状态显示次数
                .alwaysShow(true)
                .addGuidePage(//添加一页引导页
                        GuidePage.newInstance()
                                .addHighLight(btnLog)//添加高亮的view
                                .setEverywhereCancelable(false)
                                .setLayoutRes(R.layout.catchx_view_guide_catchx, btnLog.getId())//覆盖层布局文件
                                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                    @Override
                                    public void onLayoutInflated(View view, Controller controller) {
                                        TextView guide_mission = view.findViewById(R.id.guide_mission);
                                        TextView tv_describe = view.findViewById(R.id.tv_describe);
                                        tv_describe.setText(mContent.getResources().getString(R.string.catchx_guide_view_log));
                                        tv_describe.setTextColor(Color.WHITE);
                                        RelativeLayout rl_hand = view.findViewById(R.id.rl_hand);
                                        LottieAnimationView lottieAnimationView = initView(view, "anim/gesture_click_left.json");
                                        // Posted on the log button so that it runs after layout.
                                        btnLog.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                guide_mission.setVisibility(View.VISIBLE);
                                                rl_hand.setVisibility(View.VISIBLE);
                                                tv_describe.setVisibility(View.VISIBLE);

                                                // xDis and yDis are the hand offsets. xDis has the
                                                // same value, 36dp, as the box's right inset, and
                                                // yDis is the vertical pull.
                                                int xDis = ConvertUtils.dp2px(36f);
                                                int yDis = ConvertUtils.dp2px(32f);
                                                // A fixed 60x40dp box at the overlay's top-right,
                                                // 36dp in from the right edge and flush with the
                                                // top.
                                                RelativeLayout.LayoutParams layoutParams1_guide = new RelativeLayout.LayoutParams(
                                                        ConvertUtils.dp2px(60f), ConvertUtils.dp2px(40f));
                                                layoutParams1_guide.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                                layoutParams1_guide.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                                layoutParams1_guide.topMargin = 0;
                                                layoutParams1_guide.rightMargin = ConvertUtils.dp2px(36f);
                                                guide_mission.setLayoutParams(layoutParams1_guide);

                                                // Position 3: rl_hand's right edge lands 36dp to the
                                                // right of the box's left edge, which is 24dp short
                                                // of the right edge of the 60dp box. Its top lands
                                                // 8dp below the box's top, since 40dp of height
                                                // minus 32dp leaves 8dp.
                                                initParamsGuideHand(guide_mission, rl_hand, -xDis, -yDis, 3);

                                                initParamsGuidelottie(lottieAnimationView, 0);

                                                initParamsGuideDesc(mContent, tv_describe, lottieAnimationView, 3);
                                            }
                                        });
                                        guide_mission.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                controller.remove();
                                                lottieAnimationView.pauseAnimation();
                                                getOnClickNextListener().onNextClick(controller);
                                            }
                                        });
                                    }
                                })
                ).show();
    }

    /**
     * Closes a series. If the type is not already done, or a series is under way, the method
     * records 2 for the type and clears isGuide before the page is shown. The type therefore
     * counts as finished even if the page is never tapped.
     */
    public static void catchXGuideFinish(Activity mContent, int type) {
        if (judgeComeGuide(type)) {
            return;
        }
        setGuideFlag(type, 2);
        // No listener is stored for this page; its only exit just removes the overlay.
        NewbieGuide.with(mContent)
                .setLabel("guide1")//设置引导图唯一标记
                .setShowCounts(1)   // 引导图状态显示次数
                .alwaysShow(true)
                .addGuidePage(//添加一页引导页
                        GuidePage.newInstance()
                                .setEverywhereCancelable(false)
                                .setLayoutRes(R.layout.catchx_view_guide_finish)//覆盖层布局文件
                                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                    @Override
                                    public void onLayoutInflated(View view, Controller controller) {
                                        TextView tvDesc = view.findViewById(R.id.tv_desc);
                                        MyTextView tvFinish = view.findViewById(R.id.tv_finish);
                                        // Types 2, 3 and 4 each get their own summary text; type 1
                                        // or any other value leaves tv_desc with whatever the
                                        // layout supplies.
                                        if (type == 2) {
                                            tvDesc.setText(mContent.getResources().getString(R.string.catchx_guide_rig_drop));
                                        } else if (type == 3) {
                                            tvDesc.setText(mContent.getResources().getString(R.string.catchx_guide_fixed_point));
                                        } else if (type == 4) {
                                            tvDesc.setText(mContent.getResources().getString(R.string.catchx_guide_zone_scan));
                                        }
                                        tvFinish.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Only removes the overlay. No listener is called,
                                                // so nothing follows this page from here.
                                                controller.remove();
                                            }
                                        });
                                    }
                                })
                ).show();
    }

    /**
     * 设置手的位置
     */
    private static void initParamsGuideHand(TextView textView_click, RelativeLayout layout1, int leftMargin, int topMargin, int position) {
        // rl_hand gets MATCH_PARENT in both directions and is anchored to one side of the tap box;
        // the caller's negative margins then pull it back over the box. The horizontal offset,
        // passed as leftMargin, becomes rightMargin in positions 2 and 3. The vertical offset,
        // passed as topMargin, becomes bottomMargin in position 2.
        RelativeLayout.LayoutParams layoutParams_2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Position 0 sets no margins, so the offsets are ignored; none of the callers here pass 0.
        // A value outside 0 to 3 adds no rules, and rl_hand then fills its parent.
        if (position == 0) {//手 位于 待引导view右上方
            layoutParams_2.addRule(RelativeLayout.ABOVE, textView_click.getId());
            layoutParams_2.addRule(RelativeLayout.RIGHT_OF, textView_click.getId());
        } else if (position == 1) {//手 位于 待引导view右下方
            layoutParams_2.addRule(RelativeLayout.BELOW, textView_click.getId());
            layoutParams_2.addRule(RelativeLayout.RIGHT_OF, textView_click.getId());
            // Below and right: the offsets shift rl_hand's top and left edges.
            layoutParams_2.topMargin = topMargin;
            layoutParams_2.leftMargin = leftMargin;
        } else if (position == 2) {//手 位于 待引导view左上方
            layoutParams_2.addRule(RelativeLayout.ABOVE, textView_click.getId());
            layoutParams_2.addRule(RelativeLayout.LEFT_OF, textView_click.getId());
            // Above and left: the vertical offset becomes bottomMargin and the horizontal one
            // becomes rightMargin, so negative values push rl_hand down and to the right, into the
            // box.
            layoutParams_2.bottomMargin = topMargin;
            layoutParams_2.rightMargin = leftMargin;
        } else if (position == 3) {//手 位于 待引导view左下方
            // Below and left, the case most pages here use: topMargin pulls the top up, and
            // rightMargin pushes the right edge to the right.
            layoutParams_2.addRule(RelativeLayout.BELOW, textView_click.getId());
            layoutParams_2.addRule(RelativeLayout.LEFT_OF, textView_click.getId());
            layoutParams_2.topMargin = topMargin;
            layoutParams_2.rightMargin = leftMargin;
        }
        //为把手偏移动画relativeLayout设置参数
        layout1.setLayoutParams(layoutParams_2);

    }

    /**
     * 设置手的动画位置
     */
    private static void initParamsGuidelottie(LottieAnimationView lottie, int position) {
        // The animation uses WRAP_CONTENT, so it keeps its own size and is only pinned to one
        // corner of its parent. A position outside 0 to 3 adds no rule, which leaves the animation
        // at the top-left by RelativeLayout default.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (position == 0) {//动画 靠父布局右上
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else if (position == 1) {//动画 靠父布局右下
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else if (position == 2) {//动画 靠父布局左上
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else if (position == 3) {//动画 靠父布局左下
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        //为引导动画设置参数
        lottie.setLayoutParams(layoutParams);
    }

    /**
     * 设置提示文字的位置
     */
    private static void initParamsGuideDesc(Activity activity, TextView tvDescribe, LottieAnimationView lottieAnimationView, int position) {
        // The caption is placed diagonally off the animation with ABOVE or BELOW plus LEFT_OF or
        // RIGHT_OF on the animation's id. These rules work only while both views share the same
        // RelativeLayout parent. Each position also sets its own bubble drawable, and a value
        // outside 0 to 3 sets neither a rule nor a background.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (position == 0) {//文字 位于 动画右上方
            layoutParams.addRule(RelativeLayout.ABOVE, lottieAnimationView.getId());
            layoutParams.addRule(RelativeLayout.RIGHT_OF, lottieAnimationView.getId());
            tvDescribe.setBackground(activity.getDrawable(R.drawable.catchx_tips_green_bottom_left));
        } else if (position == 1) {//文字 位于 动画右下方
            layoutParams.addRule(RelativeLayout.BELOW, lottieAnimationView.getId());
            layoutParams.addRule(RelativeLayout.RIGHT_OF, lottieAnimationView.getId());
            tvDescribe.setBackground(activity.getDrawable(R.drawable.catchx_tips_green_top_left));
        } else if (position == 2) {//文字 位于 动画左上方
            layoutParams.addRule(RelativeLayout.ABOVE, lottieAnimationView.getId());
            layoutParams.addRule(RelativeLayout.LEFT_OF, lottieAnimationView.getId());
            tvDescribe.setBackground(activity.getDrawable(R.drawable.catchx_tips_green_bottom_right));
        } else if (position == 3) {//文字 位于 动画左下方
            layoutParams.addRule(RelativeLayout.BELOW, lottieAnimationView.getId());
            layoutParams.addRule(RelativeLayout.LEFT_OF, lottieAnimationView.getId());
            tvDescribe.setBackground(activity.getDrawable(R.drawable.catchx_tips_green_top_right));
        }
        //为提示文字设置参数
        tvDescribe.setLayoutParams(layoutParams);
    }

    /**
     * Returns true only when the page should be skipped: no series is under way and the stored
     * flag for type is 2. Every other outcome returns false, and when the flag was read, isGuide
     * is set to start a series. Example: a first run reads 0, sets isGuide and shows the page;
     * later pages in the same run see isGuide and show without reading, even for a type whose flag
     * is 2.
     */
    private static boolean judgeComeGuide(int type) {
        if (isGuide) {
            return false;
        }
        int getFlag = getGuideFlag(type);
        // 2 表示该引导已完成
        if (getFlag == 2) {
            // Only the exact value 2 counts as finished; 0, 1 or any other stored number lets the
            // page show.
            return true;
        } else {
            isGuide = true;
            return false;
        }
    }

    /**
     * Maps mode and type to one of twelve preference keys. WORK_CATCHX_2 uses the keys ending in
     * _2, WORK_CATCHX_4 uses the catchxGuide_ keys without the suffix, and every other mode uses
     * the catchxProGuide_ keys, so finishing a guide in one mode does not mark it in another. A
     * type outside 1 to 4 reads nothing and returns 0, so such a type never counts as finished.
     */
    public static int getGuideFlag(int type) {
        int guideflag = 0;
        // WORKFLAG_2 is read at each call, so a mode change between a read here and a write in
        // setGuideFlag would touch different keys.
        if (FlyConfig.getIns().WORKFLAG_2 == WORKFLAG.WORK_CATCHX_2) {
            if (type == 1) {
                guideflag = SPUtils.getInstance().getInt("catchxGuide_setting_2", 0);
            } else if (type == 2) {
                guideflag = SPUtils.getInstance().getInt("catchxGuide_cast_2", 0);
            } else if (type == 3) {
                guideflag = SPUtils.getInstance().getInt("catchxGuide_mulp_2", 0);
            } else if (type == 4) {
                guideflag = SPUtils.getInstance().getInt("catchxGuide_region_2", 0);
            }
        } else if (FlyConfig.getIns().WORKFLAG_2 == WORKFLAG.WORK_CATCHX_4) {
            if (type == 1) {
                guideflag = SPUtils.getInstance().getInt("catchxGuide_setting", 0);
            } else if (type == 2) {
                guideflag = SPUtils.getInstance().getInt("catchxGuide_cast", 0);
            } else if (type == 3) {
                guideflag = SPUtils.getInstance().getInt("catchxGuide_mulp", 0);
            } else if (type == 4) {
                guideflag = SPUtils.getInstance().getInt("catchxGuide_region", 0);
            }
        } else {
            if (type == 1) {
                guideflag = SPUtils.getInstance().getInt("catchxProGuide_setting", 0);
            } else if (type == 2) {
                guideflag = SPUtils.getInstance().getInt("catchxProGuide_cast", 0);
            } else if (type == 3) {
                guideflag = SPUtils.getInstance().getInt("catchxProGuide_mulp", 0);
            } else if (type == 4) {
                guideflag = SPUtils.getInstance().getInt("catchxProGuide_region", 0);
            }
        }
        return guideflag;
    }

    /**
     * Writes flag under the same key that getGuideFlag reads for this mode and type. Passing 2
     * marks the type done; any other value, such as 0, makes its guide show again at the next
     * check.
     */
    public static void setGuideFlag(int type, int flag) {
        // isGuide is always cleared first, even when type is outside 1 to 4 and nothing is
        // written.
        isGuide = false;
        if (FlyConfig.getIns().WORKFLAG_2 == WORKFLAG.WORK_CATCHX_2) {
            if (type == 1) {
                SPUtils.getInstance().put("catchxGuide_setting_2", flag);
            } else if (type == 2) {
                SPUtils.getInstance().put("catchxGuide_cast_2", flag);
            } else if (type == 3) {
                SPUtils.getInstance().put("catchxGuide_mulp_2", flag);
            } else if (type == 4) {
                SPUtils.getInstance().put("catchxGuide_region_2", flag);
            }
        } else if (FlyConfig.getIns().WORKFLAG_2 == WORKFLAG.WORK_CATCHX_4) {
            if (type == 1) {
                SPUtils.getInstance().put("catchxGuide_setting", flag);
            } else if (type == 2) {
                SPUtils.getInstance().put("catchxGuide_cast", flag);
            } else if (type == 3) {
                SPUtils.getInstance().put("catchxGuide_mulp", flag);
            } else if (type == 4) {
                SPUtils.getInstance().put("catchxGuide_region", flag);
            }
        } else {
            if (type == 1) {
                SPUtils.getInstance().put("catchxProGuide_setting", flag);
            } else if (type == 2) {
                SPUtils.getInstance().put("catchxProGuide_cast", flag);
            } else if (type == 3) {
                SPUtils.getInstance().put("catchxProGuide_mulp", flag);
            } else if (type == 4) {
                SPUtils.getInstance().put("catchxProGuide_region", flag);
            }
        }
    }

    /**
     * Looks up the overlay's lottieAnimation view, starts jsonName looping and returns the view,
     * so callers can position it later and pause it on dismissal. It works only with layouts that
     * contain that id.
     */
    private static LottieAnimationView initView(View view, String jsonName) {
        LottieAnimationView lottieAnimationView = view.findViewById(R.id.lottieAnimation);
        lottieAnimationView.setAnimation(jsonName);
        // The clip loops so the hand keeps gesturing until the page is dismissed; each dismissal
        // handler pauses it.
        lottieAnimationView.loop(true);
        lottieAnimationView.playAnimation();
        return lottieAnimationView;
    }

}
