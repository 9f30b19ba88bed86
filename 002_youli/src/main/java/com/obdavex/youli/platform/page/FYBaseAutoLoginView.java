/*
 * Base fragment for login screens that turns a successful login reply into stored user state and
 * decides what happens next. loginSuceess copies the reply into the FYUserData singleton, saves it
 * as the fast-login user, builds an FYUserInfo for the host listener, then branches on the login
 * count, visitor flag and real-name flags from FYToolBarConfigHolder: it either greets, closes the
 * activity and reports success, or swaps in FYRealNameView. loginFailure shows the error and
 * reports failure. Both end by setting the static backButtonEnableFlag, and switchFragment with
 * fybackListener push and pop the back stack.
 */
package com.obdavex.youli.platform.page;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.obdavex.youli.platform.activity.FYAnnouceActivity;
import com.obdavex.youli.platform.application.FYAppliction;
import com.obdavex.youli.platform.config.FYConfig;
import com.obdavex.youli.platform.control.FYListenerHolder;
import com.obdavex.youli.platform.control.FYToolBarConfigHolder;
import com.obdavex.youli.platform.help.FYPlatformUtils;
import com.obdavex.youli.platform.help.FYReSourceUtil;
import com.obdavex.youli.platform.help.FYUserDataStorage;
import com.obdavex.youli.platform.model.FYUserData;
import com.obdavex.youli.platform.model.FYUserInfo;
import com.obdavex.youli.platform.view.widget.FYHelloBar;
import com.obdavex.youli.platform.view.widget.FYToast;

import java.util.Map;

public class FYBaseAutoLoginView extends Fragment {
    private Activity activity;
    private Context context;


    /**
     * Static, so shared by every instance; set to true once a login attempt ends in success or
     * failure.
     */
    public static boolean backButtonEnableFlag = false;

    /**
     * Falls back to the application instance when no activity is held.
     */
    public Context getContexts() {
        return (activity == null) ? FYAppliction.getInstance() : context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Needs an account of at least two characters, since substring(0, 2) throws otherwise, and a
     * numeric logincount: String.valueOf turns a missing value into the text "null", which
     * parseInt rejects.
     */
    public void loginSuceess(final Map<String, String> data) {
        FYUserData userData = FYUserData.getInstence();

        userData.setUuid(data.get("uuid"));
        String userStr=data.get("account");

        // third-party accounts ("qq"/"wb" prefix) show the nickname instead
        if (userStr.substring(0, 2).equals("qq")){
            userData.setAccount(data.get("nickname"));
        }else if (userStr.substring(0, 2).equals("wb")){
            userData.setAccount(data.get("nickname"));
        }else{
            userData.setAccount(data.get("account"));
        }
        userData.setUsername(data.get("username"));
        userData.setNickname(data.get("nickname"));
        // Login time is stamped from the local clock, not taken from the reply.
        userData.setTime(FYPlatformUtils.getSystemTime());
        userData.setToken(data.get("token"));
        userData.setSessionid(data.get("sessionid"));
        userData.setIsvisitor(String.valueOf(data.get("isvisitor")));
        userData.setIsRealName(String.valueOf(data.get("realname")));
        userData.setLogincount(String.valueOf(data.get("logincount")));
        userData.setAnnouncement(String.valueOf(data.get("announcement")));
        // Saved before any branching, so the fast-login record is written even when the flow goes
        // on to the real-name page.
        FYUserDataStorage.saveFastLoginUser(getActivity(), userData);
        final FYUserInfo userInfo = new FYUserInfo();
        userInfo.setUuid(userData.getUuid());
        userInfo.setAccount(userData.getAccount());
        userInfo.setUsername(userData.getUsername());
        userInfo.setSessionid(userData.getSessionid());
        userInfo.setNickname(userData.getNickname());
        userInfo.setIsvistor(userData.getIsvisitor());
        userInfo.setRealname(userData.getIsRealName());

        // Example: with a threshold of 3 and logincount "2" or "3", 3 >= both, so the user is greeted
        // and let in with no real-name check; with "5" the lower branch applies.
        if (FYToolBarConfigHolder.getInstance().getLoginRealnameCount() >= Integer.parseInt(userData.getLogincount())) {
            if (getActivity() != null) {
                FYHelloBar.show(getActivity(), getActivity()
                        .getBaseContext(), userData.getNickname());
            }
            if (getActivity() != null) {
                getActivity().finish();
            }
            FYListenerHolder.getInstence().getListener().loginSuccess(userInfo);
        } else if (FYToolBarConfigHolder.getInstance().getLoginRealnameCount() < Integer.parseInt(userData.getLogincount())) {
            // Visitors: vistorRealname 0 lets them straight in, while 1 makes the result depend on
            // the real-name flag.
            if (userInfo.getIsvistor().equals("1")) {
                if (FYToolBarConfigHolder.getInstance().getVistorRealname() == 0) {
                    if (getActivity() != null) {
                        FYHelloBar.show(getActivity(), getActivity()
                                .getBaseContext(), userData.getNickname());
                    }
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    FYListenerHolder.getInstence().getListener().loginSuccess(userInfo);
                } else if (FYToolBarConfigHolder.getInstance().getVistorRealname() == 1) {
                    if (userInfo.getRealname().equals("1")) {
                        if (getActivity() != null) {
                            FYHelloBar.show(getActivity(), getActivity()
                                    .getBaseContext(), userData.getNickname());
                        }
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        FYListenerHolder.getInstence().getListener().loginSuccess(userInfo);
                    } else if (userInfo.getRealname().equals("0")) {
                        // Forced real name: the login is reported as cancelled and the real-name
                        // page replaces this one, with the activity kept open to host it.
                        // Unforced: the same page is shown but success is still reported.
                        if (FYToolBarConfigHolder.getInstance().getForcedRealname() == 1) {
                            FYConfig.getInstance(activity).setIsRealName(false);
                            if (getActivity() != null) {
                                FYHelloBar.show(getActivity(), getActivity()
                                        .getBaseContext(), userData.getNickname());
                            }
                            FYListenerHolder.getInstence().getListener().loginCancel();
                            switchFragment(new FYRealNameView());

                        } else if (FYToolBarConfigHolder.getInstance().getForcedRealname() == 0) {
                            if (getActivity() != null) {
                                FYHelloBar.show(getActivity(), getActivity()
                                        .getBaseContext(), userData.getNickname());
                            }
                            switchFragment(new FYRealNameView());
                            FYListenerHolder.getInstence().getListener().loginSuccess(userInfo);
                        }
                    }
                }
            } else if (userInfo.getIsvistor().equals("0")) {
                if (userInfo.getRealname().equals("1")) {
                    if (getActivity() != null){
                        FYHelloBar.show(getActivity(), getActivity()
                                .getBaseContext(), userData.getNickname());
                        }
                    // Only this path, a non-visitor with real name done, opens the announcement
                    // activity, and it starts it before finishing the current one when the flag is
                    // "1".
                    if (getActivity() != null && FYUserData.getInstence().getAnnouncement().equals("1")){
                        Intent intent = new Intent(getActivity(), FYAnnouceActivity.class);
                        getActivity().startActivity(intent);
                    }
                    if (getActivity() != null) {
                        getActivity().finish();
                    }

                    FYListenerHolder.getInstence().getListener().loginSuccess(userInfo);
                } else if (userInfo.getRealname().equals("0")) {
                    if (FYToolBarConfigHolder.getInstance().getForcedRealname() == 1) {
                        FYConfig.getInstance(activity).setIsRealName(false);
                        if (getActivity() != null) {
                            FYHelloBar.show(getActivity(), getActivity()
                                    .getBaseContext(), userData.getNickname());
                        }
                        FYListenerHolder.getInstence().getListener().loginCancel();
                        switchFragment(new FYRealNameView());
                    } else if (FYToolBarConfigHolder.getInstance().getForcedRealname() == 0) {
                        if (getActivity() != null) {
                            FYHelloBar.show(getActivity(), getActivity()
                                    .getBaseContext(), userData.getNickname());
                        }
                        switchFragment(new FYRealNameView());
                        FYListenerHolder.getInstence().getListener().loginSuccess(userInfo);
                    }

                }

            }
        }
        backButtonEnableFlag = true;
    }

    /**
     * The desc text is shown as a toast; the listener is told only when one is registered.
     */
    public void loginFailure(Map<String, String> result) {
        String desc = result.get("desc");
        FYToast.show(getActivity(), desc);
        if (FYListenerHolder.getInstence().getListener() != null) {
            FYListenerHolder.getInstence().getListener().loginFailure();
        }
        backButtonEnableFlag = true;
    }

    /**
     * Replaces the fragmentlayout container and records the step on the back stack, so back or
     * fybackListener returns here. commitAllowingStateLoss lets the swap run after the activity
     * state is saved, though the change is then lost if the activity is restored.
     */
    public void switchFragment(Fragment fragment) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Animation order: enter, exit, then the pair used when popping back.
        ft.setCustomAnimations(
                FYReSourceUtil.getAnimId(getActivity(), "fy_push_left_in"),
                FYReSourceUtil.getAnimId(getActivity(), "fy_push_left_out"),
                FYReSourceUtil.getAnimId(getActivity(), "fy_push_right_in"),
                FYReSourceUtil.getAnimId(getActivity(), "fy_push_right_out")
        );
        ft.replace(FYReSourceUtil.getId(getActivity(), "fragmentlayout"), fragment);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    /**
     * 250 out of 255, so the background stays nearly opaque.
     */
    public void setViewAlpha(View view) {
        Drawable backdrawable = view.getBackground();
        backdrawable.setAlpha(250);
    }

    /**
     * Same swap as switchFragment but without addToBackStack, so back cannot return to the
     * replaced fragment.
     */
    public void switchRealFragment(Fragment fragment) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.setCustomAnimations(
                FYReSourceUtil.getAnimId(getActivity(), "fy_push_left_in"),
                FYReSourceUtil.getAnimId(getActivity(), "fy_push_left_out"),
                FYReSourceUtil.getAnimId(getActivity(), "fy_push_right_in"),
                FYReSourceUtil.getAnimId(getActivity(), "fy_push_right_out")
        );
        ft.replace(FYReSourceUtil.getId(getActivity(), "fragmentlayout"), fragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * Pops the latest step pushed by switchFragment.
     */
    class fybackListener implements View.OnClickListener {

        public fybackListener() {
            super();
        }

        @Override
        public void onClick(View v) {
            getActivity().getFragmentManager().popBackStack();
        }

    }

}
