/*
 * Settings screen that hosts three tabs (control, battery, other) in the settingShipContainer
 * child container. setState swaps the child fragment and tints the selected tab icon green while
 * the others are reset to white. ClickProxy is bound to the layout as click and maps taps to back,
 * tab changes and title text. The screen also relays the guide flow: guideLearnerMode forwards to
 * the control tab, and an EventBus subscriber shows the Other-tab and back-button guide steps when
 * children post "other" or "back".
 */
package com.telrolio.catchx.ui.fragment.setting;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.app.hubert.guide.core.Controller;
import com.blankj.utilcode.util.FragmentUtils;
import com.telrolio.base.ui.BaseHardwareFragment;
import com.telrolio.base.ui.DataBindingConfig;
import com.telrolio.catchx.BR;
import com.telrolio.catchx.R;
import com.telrolio.catchx.catchxlin.FlyConfig;
import com.telrolio.catchx.catchxlin.enumState.WORKFLAG;
import com.telrolio.catchx.databinding.CatchxFragmentSettingCatchxBinding;
import com.telrolio.catchx.domain.bean.MsgToSend;
import com.telrolio.catchx.guide.GuideCatchx;
import com.telrolio.catchx.guide.GuideClickNextListener;
import com.telrolio.catchx.ui.viewmodel.CatchxSettingViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingCatchxFragment extends BaseHardwareFragment<CatchxFragmentSettingCatchxBinding> implements View.OnTouchListener {

    /**
     * Set to a new instance each time tab 0 is selected, so guideLearnerMode reaches the latest
     * control fragment.
     */
    private SetCatchxControlFragment setCatchxControlFragment;

    private CatchxSettingViewModel mViewModel;

    @Override
    protected void initViewModel() {
        mViewModel = getFragmentScopeViewModel(CatchxSettingViewModel.class);
    }

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.catchx_fragment_setting_catchx, BR.vm, mViewModel)
                .addBindingParam(BR.click, new ClickProxy());
    }


    @Override
    protected void init() {
        // Opens on the control tab, which also creates setCatchxControlFragment before
        // guideLearnerMode can be called.
        setState(0);
    }

    /**
     * All three icons are first reset to white so that only the chosen tab ends up green. A state
     * outside 0 to 2 leaves every icon white and the container unchanged.
     */
    private void setState(int state) {
        mBinding.tvShipControl.setColorFilter(Color.WHITE);
        mBinding.tvShipBattery.setColorFilter(Color.WHITE);
        mBinding.tvShipOther.setColorFilter(Color.WHITE);

        switch (state) {
            case 0:
                setCatchxControlFragment = new SetCatchxControlFragment();
                replace(setCatchxControlFragment);
                mBinding.tvShipControl.setColorFilter(getResources().getColor(R.color._04d252));
                break;
            case 1:
                replace(new SetCatchxBatteryFragment());
                mBinding.tvShipBattery.setColorFilter(getResources().getColor(R.color._04d252));
                break;
            case 2:
                if (FlyConfig.getIns().WORKFLAG_2== WORKFLAG.WORK_CATCHX_4){
                    replace(new CatchxOtherSettingFragment());
                } else {
                    replace(new CatchxOtherSettingFragment());
                }
                mBinding.tvShipOther.setColorFilter(getResources().getColor(R.color._04d252));
                break;
        }

    }

    private void replace(Fragment fragmentToReplace) {
        // Swaps whatever fragment is in settingShipContainer for the given one, using the child
        // fragment manager of this screen.
        FragmentUtils.replace(getChildFragmentManager(), fragmentToReplace, R.id.settingShipContainer);
    }

    public class ClickProxy {

        public void clickBack() {
            // Hides this fragment in its parent's manager rather than removing it, so the fragment
            // is kept and can be shown again.
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.hide(SettingCatchxFragment.this);
            fragmentTransaction.commit();
        }

        public void showControl() {
            setState(0);
            mBinding.tvTitle.setText("参数");
        }

        public void showBattery() {
            setState(1);
            mBinding.tvTitle.setText("电池");
        }

        public void showOther() {
            setState(2);
            mBinding.tvTitle.setText("常规设置");
        }
    }

    public void guideLearnerMode(){
        // Depends on setCatchxControlFragment having been created by setState(0) in init.
        setCatchxControlFragment.guideLearnerMode();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch delivered to this listener.
        return true;
    }

    //接收EventBus的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FragmentChildClicked(MsgToSend msg) {
        // For "other", the guide highlights the Other tab, and Next clicks it. Skip does nothing
        // further.
        if (msg.getContent().equals("other")) {
            GuideCatchx.catchXGuideSettingOther(getActivity(), mBinding.tvShipOther, new GuideClickNextListener() {
                @Override
                public void onNextClick(Controller controller) {
                    mBinding.tvShipOther.performClick();
                }

                @Override
                public void onSkipClick(Controller controller) {

                }
            });
        }else if(msg.getContent().equals("back")) {
            // For "back", Next clicks the back button, which hides this screen, and then posts
            // "HomePage" for the next guide step.
            GuideCatchx.catchXGuideSettingBack(getActivity(), mBinding.tvBack, new GuideClickNextListener() {
                @Override
                public void onNextClick(Controller controller) {
                    mBinding.tvBack.performClick();
                    EventBus.getDefault().post(new MsgToSend("HomePage"));
                }

                @Override
                public void onSkipClick(Controller controller) {

                }
            });
        }
    }
}
