/*
 * Serves as a base Fragment for the SDK's login pages. It turns a login result map into the shared
 * FYUserData singleton and saves it. The toolbar config then decides whether to finish the hosting
 * activity or move on to a real-name page. The outcome goes to the game through the listener in
 * FYListenerHolder, and both login paths set the static back-button flag when done. Page switches
 * replace the view in the container found by the resource name fragmentlayout, with or without a
 * back-stack entry.
 */
package com.obdavex.youli.platform.page;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.obdavex.youli.platform.application.FYAppliction;
import com.obdavex.youli.platform.config.FYConfig;
import com.obdavex.youli.platform.control.FYListenerHolder;
import com.obdavex.youli.platform.control.FYToolBarConfigHolder;
import com.obdavex.youli.platform.help.FYLogUtils;
import com.obdavex.youli.platform.help.FYPlatformUtils;
import com.obdavex.youli.platform.help.FYReSourceUtil;
import com.obdavex.youli.platform.help.FYUserDataStorage;
import com.obdavex.youli.platform.model.FYUserData;
import com.obdavex.youli.platform.model.FYUserInfo;
import com.obdavex.youli.platform.view.widget.FYHelloBar;
import com.obdavex.youli.platform.view.widget.FYToast;

import java.util.Map;

public class FYBaseView extends Fragment {
    /** 当前上下文 */
    private Context context ;
    /** 当前上下文所在Activity */
    private Activity activity;
    /** 当前上下文是否可以点击返回按钮 */
    public static boolean backButtonEnableFlag = false;

    private FYAnnouceDialog fyAnnouceDialog;

    public  void onActivityResult( int requestCode,
                                   int resultCode,
                                    Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("FYSDK", "-->onActivityResult1 "+requestCode+" resultCode="+resultCode);
    }
    /**
     * 获得fragment 的 上下文 context
     * @return context
     */
    public  Context getContexts(){
        // When the activity field is unset, the application instance is returned, so callers
        // always get a non-null context as long as FYAppliction is initialised.
        if (activity==null){
            return FYAppliction.getInstance();
        }else{
            return this.context;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        context = activity;
    }

    @Override
    public  void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        fyAnnouceDialog = new FYAnnouceDialog();
    }
    @Override
    public  void onResume(){
        super.onResume();
    }
    @Override
    public  void onDestroyView(){
        super.onDestroyView();

    }
    @Override
    public void onDestroy(){
        super.onDestroy();
    }
    /**
     * 登陆成功
     */
    public void loginSuceess(Map<String,String> data) {
        // The account value must be non-null and at least two characters long, because its first
        // two characters pick which field is shown as the account.
        String userStr = data.get("account");
        FYUserData userData = FYUserData.getInstence();
        userData.setUuid(data.get("uuid"));
        // Accounts starting with "qq", "dw" or "wb" show the nickname as the account. For example
        // "qq12345" with nickname "Tom" stores "Tom", while "abc123" is stored as is.
        if(userStr.substring(0, 2).equals("qq")||userStr.subSequence(0, 2).equals("dw")){
            userData.setAccount(data.get("nickname"));
        }else if(userStr.substring(0, 2).equals("wb")){
            userData.setAccount(data.get("nickname"));
        }else {
            userData.setAccount(data.get("account"));
        }
        userData.setUsername(data.get("username"));
        userData.setNickname(data.get("nickname"));
        userData.setTime(FYPlatformUtils.getSystemTime());
        userData.setToken(data.get("token"));
        userData.setSessionid(data.get("sessionid"));
        // String.valueOf turns a missing entry into the text "null" rather than a null reference,
        // so later equals checks on these fields do not throw.
        userData.setIsvisitor(String.valueOf(data.get("isvisitor")));
        userData.setIsRealName(String.valueOf(data.get("realname")));
        userData.setLogincount(String.valueOf(data.get("logincount")));
        userData.setAnnouncement(String.valueOf(data.get("announcement")));
        // The user is stored both as the current user and as the fast-login entry before any
        // listener call, so both are already saved when the game hears of the login.
        FYUserDataStorage.saveUser(getActivity(),userData);
        FYUserDataStorage.saveFastLoginUser(getActivity(), userData);
        FYUserInfo userInfo = new FYUserInfo();
        userInfo.setUuid(userData.getUuid());
        userInfo.setAccount(userData.getAccount());
        userInfo.setUsername(userData.getUsername());
        userInfo.setSessionid(userData.getSessionid());
        userInfo.setNickname(userData.getNickname());
        userInfo.setIsvistor(userData.getIsvisitor());
        userInfo.setRealname(userData.getIsRealName());
        // logincount must parse as an integer. With a configured count of 3, a logincount of 2 or
        // 3 takes this branch and finishes the activity with no real-name check. A logincount of 5
        // falls to the real-name rules below.
        if(FYToolBarConfigHolder.getInstance().getLoginRealnameCount()>=
                Integer.parseInt(userData.getLogincount())){
            if(getActivity()!=null){
                FYLogUtils.d("person");
                FYHelloBar.show(getActivity(), getActivity().getBaseContext(), userData.getNickname());
            }
            FYListenerHolder.getInstence().getListener().loginSuccess(userInfo);
            if (getActivity()!=null){
                getActivity().finish();
            }
        }else if(FYToolBarConfigHolder.getInstance().getLoginRealnameCount()<
                Integer.parseInt(userData.getLogincount())){
            // Only "1" (visitor) and "0" (registered) are handled. Any other value ends the method
            // with no listener call, and only the back flag is set.
            if(userInfo.getIsvistor().equals("1")){
                // A visitor setting of 0 lets visitors through without any real-name check. A
                // setting of 1 applies the same real-name rules as for registered accounts.
                if(FYToolBarConfigHolder.getInstance().getVistorRealname()==0){
                    if(getActivity()!=null){
                        FYHelloBar.show(getActivity(), getActivity().getBaseContext(), userData.getNickname());
                    }
                    if (getActivity()!=null){
                        getActivity().finish();
                    }
                    FYListenerHolder.getInstence().getListener().loginSuccess(userInfo);
                }else if(FYToolBarConfigHolder.getInstance().getVistorRealname()==1){
                    if(userInfo.getRealname().equals("1")){
                        if(getActivity()!=null){
                            FYHelloBar.show(getActivity(), getActivity().getBaseContext(), userData.getNickname());
                        }
                        if (getActivity()!=null){
                            getActivity().finish();
                        }
                        FYListenerHolder.getInstence().getListener().loginSuccess(userInfo);
                    }else if (userInfo.getRealname().equals("0")){
                        // Forced mode reports loginCancel and keeps the activity open on the
                        // real-name page. The user is not logged in for the game until that page
                        // completes.
                        if(FYToolBarConfigHolder.getInstance().getForcedRealname()==1){
                            FYConfig.getInstance(activity).setIsRealName(false);

                            if(getActivity()!=null){
                                FYHelloBar.show(getActivity(), getActivity().getBaseContext(), userData.getNickname());
                            }
                            FYListenerHolder.getInstence().getListener().loginCancel();
                            // Visitors get the real-name page through switchFragment, which keeps
                            // a back-stack entry, so a back press returns to the login page.
                            switchFragment(new FYRealNameView());

                        }else if(FYToolBarConfigHolder.getInstance().getForcedRealname()==0){
                            if(getActivity()!=null){
                                FYHelloBar.show(getActivity(), getActivity().getBaseContext(), userData.getNickname());
                            }
                            switchFragment(new FYRealNameView());
                            FYListenerHolder.getInstence().getListener().loginSuccess(userInfo);

                        }
                    }
                }
            }else if(userInfo.getIsvistor().equals("0")){
                if(userInfo.getRealname().equals("1")){
                    if(getActivity()!=null){
                        FYHelloBar.show(getActivity(), getActivity().getBaseContext(), userData.getNickname());
                    }
                    if (getActivity()!=null){
                        getActivity().finish();
                    }
                    FYListenerHolder.getInstence().getListener().loginSuccess(userInfo);
                }else if (userInfo.getRealname().equals("0")){
                    if(FYToolBarConfigHolder.getInstance().getForcedRealname()==1){
                        FYConfig.getInstance(activity).setIsRealName(false);
                        if(getActivity()!=null){
                            FYHelloBar.show(getActivity(), getActivity().getBaseContext(), userData.getNickname());
                        }
                        FYListenerHolder.getInstence().getListener().loginCancel();
                        // switchRealFragment adds no back-stack entry, so the login page is
                        // discarded and back cannot return to it.
                        switchRealFragment(new FYRealNameView());

                    }else if(FYToolBarConfigHolder.getInstance().getForcedRealname()==0){
                        if(getActivity()!=null){
                            FYHelloBar.show(getActivity(), getActivity().getBaseContext(), userData.getNickname());
                        }
                        switchRealFragment(new FYRealNameView());
                        FYListenerHolder.getInstence().getListener().loginSuccess(userInfo);

                    }
                }
            }
        }
        // Set on every path, including when no branch matched, so the back button works again
        // after any login outcome.
        backButtonEnableFlag = true;
    }
    /**
     * 登陆失败
     */
    public void loginFailure(Map<String,String> result) {
        String desc = result.get("desc");
        FYToast.show(getActivity(), desc);
        // The toast is shown whether or not a listener is registered. The failure callback runs
        // only when one is.
        if (FYListenerHolder.getInstence().getListener() != null) {
            FYListenerHolder.getInstence().getListener().loginFailure();
        }
        backButtonEnableFlag = true;
    }
    public void switchFragment(Fragment fragment) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();

        //设置Fragment的动画效果
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Animation ids are looked up by name at runtime, in the order enter, exit, pop-enter and
        // pop-exit. The right-hand pair plays when this entry is popped.
        ft.setCustomAnimations(FYReSourceUtil.getAnimId(getActivity(), "fy_push_left_in"),
                FYReSourceUtil.getAnimId(getActivity(), "fy_push_left_out"),
                FYReSourceUtil.getAnimId(getActivity(), "fy_push_right_in"),
                FYReSourceUtil.getAnimId(getActivity(), "fy_push_right_out"));


        ft.replace(FYReSourceUtil.getId(getActivity(), "fragmentlayout"), fragment);
        // The null name puts the transaction on the back stack without a tag. A back press or
        // fybackListener then restores the page that was replaced.
        ft.addToBackStack(null);
        // Unlike commit(), this does not throw if the activity has already saved its state. The
        // transaction may then be lost if the activity is recreated.
        ft.commitAllowingStateLoss();
    }

    public void switchRealFragment(Fragment fragment) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();

        //设置Fragment的动画效果
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.setCustomAnimations(FYReSourceUtil.getAnimId(getActivity(), "fy_push_left_in"),
                FYReSourceUtil.getAnimId(getActivity(), "fy_push_left_out"),
                FYReSourceUtil.getAnimId(getActivity(), "fy_push_right_in"),
                FYReSourceUtil.getAnimId(getActivity(), "fy_push_right_out"));


        ft.replace(FYReSourceUtil.getId(getActivity(), "fragmentlayout"), fragment);
        // With no back-stack entry, popping the back stack skips over this replacement.
        ft.commitAllowingStateLoss();
    }

    /**设置view的透明度*/
    public void setViewAlpha(View view){
        Drawable drawable = view.getBackground();
        // Alpha runs from 0 to 255, so 250 leaves the background just slightly see-through. The
        // change is made on the view's own background drawable.
        drawable.setAlpha(250);
    }

    /**
     * Pops the latest back-stack entry. It only has an effect for pages pushed by switchFragment,
     * since switchRealFragment adds none.
     */
    class fybackListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            getActivity().getFragmentManager().popBackStack();
        }
    }

}
