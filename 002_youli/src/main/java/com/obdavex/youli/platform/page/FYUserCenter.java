/*
 * Shows the signed-in user's account center as a fragment. On creation it shows a loading dialog
 * and a network-error placeholder, then sends a user/get_user request that carries the session
 * token. A successful reply is masked and stored in the shared FYUserCenterInfo singleton, and
 * initview reads it back to fill the rows, pick the binding icons and attach click handlers; a
 * failed reply leaves the error placeholder showing. Row taps swap in a sub-page through
 * switchFragment, show one of two notice dialogs, finish the activity or log out. Rows respond to
 * taps only after initview has run.
 */
package com.obdavex.youli.platform.page;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdavex.youli.platform.config.FYConfig;
import com.obdavex.youli.platform.control.FYBaseReq;
import com.obdavex.youli.platform.control.FYToolBarConfigHolder;
import com.obdavex.youli.platform.control.FYweixinControl;
import com.obdavex.youli.platform.help.FYLogUtils;
import com.obdavex.youli.platform.help.FYPlatformUtils;
import com.obdavex.youli.platform.help.FYReSourceUtil;
import com.obdavex.youli.platform.help.FYUserCenterInfo;
import com.obdavex.youli.platform.help.FyGetViewUtils;
import com.obdavex.youli.platform.main.FYPlatform;
import com.obdavex.youli.platform.model.FYUserData;
import com.obdavex.youli.platform.view.widget.FYLoginLoadingDialog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FYUserCenter extends FYUserBaseCenter implements OnClickListener {
	private Button userRightBtn;
	private TextView nicknametext,bindphoneText,msginputText,userinputText,bindphonetextString,msginputTextstring;
	private ImageView bindqqloginText,bindweixinloginText,bindweibologinText;
	private RelativeLayout account_personal_usercenter_layout,account_msg_usercenter_layout,
			account_bindphone_usercenter_layout,account_bindthirdlogin_usercenter_layout,
			account_realname_usercenter_layout,account_mdpwd_usercenter_layout,account_personal_announcement;
	private TextView realnameText;
	/**
	 * Text of the loading dialog shown while the user request runs; it is handed to
	 * FYLoginLoadingDialog in onCreateView.
	 */
	private CharSequence TITLES="正在努力加载中..";
	private FYAnnouceDialog annouceDialog;
	private ScrollView usercenterlayout;
	private LinearLayout usertitleLeftBtn_layout;
	private View viewlayout;
	private FYLoginLoadingDialog fyLoginLoadingDialog;
	/**
	 * view is the inflated root, kept so the request callback can fill it later; neterrorview is
	 * the placeholder shown until data arrives and shown again on failure.
	 */
	private View view,neterrorview;
	private pwdTishiDialog pwdDialog;
	private showThirdLoginDialog shThirdLoginDialog;
	private FYUserUpdatePhone fyupdatephone;
	private Button account_logout;
	@Override
	public void onPause() {
		super.onPause();
		if (fyLoginLoadingDialog.isShowing()) {
			fyLoginLoadingDialog.cancel();
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view=inflater.inflate(FYReSourceUtil.getLayoutId(getActivity(),"fy_userlayout"), container,false);
		usercenterlayout=(ScrollView) FyGetViewUtils.findViewId(view,FYReSourceUtil.getId(getActivity(),"usercenterlayout"));
		// Content starts hidden and the error view visible, so a request that never succeeds
		// leaves only the placeholder; success() reverses both.
		usercenterlayout.setVisibility(View.GONE);
		viewlayout=FyGetViewUtils.findViewId(view,FYReSourceUtil.getId(getActivity(), "viewlayout"));
		viewlayout.setVisibility(View.GONE);
		neterrorview=FyGetViewUtils.findViewId(view, FYReSourceUtil.getId(getActivity(), "neterrorview"));
		neterrorview.setVisibility(View.VISIBLE);
		// These dialogs are created once and reused by onClick, except the third-login dialog,
		// which onClick creates again on each tap.
		pwdDialog = new pwdTishiDialog();
		fyLoginLoadingDialog = new FYLoginLoadingDialog(getActivity(), TITLES);
		annouceDialog=new FYAnnouceDialog();
		shThirdLoginDialog=new showThirdLoginDialog();
		if (!fyLoginLoadingDialog.isShowing()) {
			fyLoginLoadingDialog.show();
		}
		// The request starts last, after every field its callbacks touch has been assigned.
		new usecenterReq(getActivity()).execute();
		return view;
	}


	/**
	 * 子类继承重写过的请求
	 *
	 * */
	class usecenterReq extends FYBaseReq{
		public usecenterReq(Context context) {
			super(context);
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}
		@Override
		protected Map doInBackground(Void... params) {
			return super.doInBackground(params);
		}
		@Override
		protected void onPostExecute(Map result) {
			super.onPostExecute(result);
		}

		@Override
		protected String getAction() {
			// Action path handed to the base request.
			return "user/get_user";
		}
		@Override
		protected String getParameterStr() {
			// The token comes from the login singleton and is URL-encoded so that reserved
			// characters survive in the query string.
			String token=FYUserData.getInstence().getToken();
			return super.getParameterStr()+"&token="+FYPlatformUtils.urlEncoding(token);
		}

		@Override
		protected void success(Map result) {
			super.success(result);
			// The reply can arrive after the fragment has been detached; isAdded then skips all
			// store and UI work.
			if (isAdded()) {
			// The data map must hold phone, name and identity as String values; if one is missing,
			// the equals calls below throw.
			Map maps=(Map) result.get("data");
			String phone=(String) maps.get("phone");
			String name=(String) maps.get("name");
			String idenity=(String) maps.get("identity");
			String username=(String) maps.get("username");
			String bonus=(String) maps.get("bonus");
			// Bonus and username are stored as received, without masking.
			FYUserCenterInfo.getInstance().setBonus(bonus);
			FYUserCenterInfo.getInstance().setUsername(username);
			String phoneString = "";
			String nameString = "";
			String idenityString = "";
			if (!phone.equals("")) {
				FYUserCenterInfo.getInstance().setPhonestring(phone);
				// Keeps the first four characters and the tail from index seven, so the phone
				// needs at least seven characters; for example, 13812345678 gives 1381***5678.
				phoneString = phone.substring(0,4);
				phoneString += "***"+ phone.substring(7);
			}else{
				// With no phone the raw slot gets the marker nophone and the masked phone stays
				// empty; initview and onClick treat that empty masked phone as the unbound state.
				FYUserCenterInfo.getInstance().setPhonestring("nophone");	
			}
			if (!name.equals("")) {
				FYUserCenterInfo.getInstance().setNameString(name);
				// Keeps only the first character and appends ***, so abc becomes a***; an empty
				// name stores the marker noname and leaves the masked name empty.
				nameString = name.substring(0,1);
				nameString += "***";
			}else{
				FYUserCenterInfo.getInstance().setNameString("noname");	
			}
			if (!idenity.equals("")) {
				FYUserCenterInfo.getInstance().setIdnityString(idenity);
				// Identity is masked the same way as the name, keeping one leading character.
				idenityString = idenity.substring(0,1);
				idenityString += "***";
			}else{
				FYUserCenterInfo.getInstance().setIdnityString("idenity");
			}
			// The masked forms go to setters separate from the raw ones above, so the store holds
			// both versions.
			FYUserCenterInfo.getInstance().setPhone(phoneString);
			FYUserCenterInfo.getInstance().setName(nameString);
			FYUserCenterInfo.getInstance().setIdnity(idenityString);
			maps.remove("identity");
			maps.remove("phone");
			maps.remove("name");
			// The remaining map is wrapped in a JSONObject only to read the six string fields
			// below.
			JSONObject userJson=new JSONObject(maps);
			try {
				// getString throws when a key is missing; the catch then skips every setter after
				// the failing one, so those fields keep their previous values in the singleton.
				FYUserCenterInfo.getInstance().setNickname(userJson.getString("nickname"));
                FYUserCenterInfo.getInstance().setMsg(userJson.getString("msg"));
                FYUserCenterInfo.getInstance().setQqData(userJson.getString("qq"));
                FYUserCenterInfo.getInstance().setWeiboData(userJson.getString("weibo"));
                FYUserCenterInfo.getInstance().setRealname(userJson.getString("realname"));
                FYUserCenterInfo.getInstance().setWeixin(userJson.getString("weixin"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// view and the activity are checked again because initview dereferences both; only
			// then is the loading dialog cleared and the content shown in place of the error view.
			if (view!=null&&getActivity()!=null) {
				initview(view);
				if (fyLoginLoadingDialog.isShowing()) {
					fyLoginLoadingDialog.cancel();
				}
				neterrorview.setVisibility(View.GONE);
				usercenterlayout.setVisibility(View.VISIBLE);
			}
			}
		}
		
		@Override
		protected void failure(Map result) {
			super.failure(result);
			// The loading dialog is cancelled even after detach, but the error view and the toast
			// (network error, try again later) appear only while the fragment is still added.
			if (fyLoginLoadingDialog.isShowing()) {
				fyLoginLoadingDialog.cancel();
			}
			if (isAdded()) {
			neterrorview.setVisibility(View.VISIBLE);
			if (getActivity()!=null) {
				Toast.makeText(getActivity(), "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
			}
			}
		}
	}

	/**
	 * These lifecycle overrides only call the superclass and add no behaviour.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onStart() {
		super.onStart();
		
	}
	@Override
	public void onStop() {
		super.onStop();
	}
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
	/**
	 * Looks up each row by resource name, fills it from FYUserCenterInfo and registers this
	 * fragment as the click listener. It is called only from success, so before a reply arrives no
	 * row responds to taps.
	 */
	private void initview(View view){
		if (view!=null) {
			Resources res =this.getActivity().getResources();
			viewlayout.setVisibility(View.VISIBLE);
			account_personal_announcement=(RelativeLayout) FyGetViewUtils.findViewId(view,FYReSourceUtil.getId(getActivity(), "account_personal_announcement"));
			bindphonetextString=(TextView) FyGetViewUtils.findViewId(view, FYReSourceUtil.getId(getActivity(), "bindphonetextString"));
			usertitleLeftBtn_layout=(LinearLayout) FyGetViewUtils.findViewId(view, FYReSourceUtil.getId(getActivity(),"usertitleLeftBtn_layout"));
			bindweixinloginText=(ImageView) FyGetViewUtils.findViewId(view, FYReSourceUtil.getId(getActivity(), "bindweixinloginText"));
			userRightBtn=(Button) FyGetViewUtils.findViewId(view, FYReSourceUtil.getId(getActivity(), "userRightBtn"));
			account_personal_usercenter_layout=(RelativeLayout) FyGetViewUtils.findViewId(view, FYReSourceUtil.getId(getActivity(), "account_personal_usercenter_layout"));
			account_msg_usercenter_layout=(RelativeLayout) FyGetViewUtils.findViewId(view, FYReSourceUtil.getId(getActivity(), "account_msg_usercenter_layout"));
			account_bindphone_usercenter_layout=(RelativeLayout) FyGetViewUtils.findViewId(view, FYReSourceUtil.getId(getActivity(), "account_bindphone_usercenter_layout"));
			account_bindthirdlogin_usercenter_layout=(RelativeLayout) FyGetViewUtils.findViewId(view, FYReSourceUtil.getId(getActivity(), "account_bindthirdlogin_usercenter_layout"));
			account_realname_usercenter_layout=(RelativeLayout) FyGetViewUtils.findViewId(view, FYReSourceUtil.getId(getActivity(), "account_realname_usercenter_layout"));
			account_mdpwd_usercenter_layout=(RelativeLayout) FyGetViewUtils.findViewId(view, FYReSourceUtil.getId(getActivity(), "account_mdpwd_usercenter_layout"));
			realnameText=(TextView) FyGetViewUtils.findViewId(view, FYReSourceUtil.getId(getActivity(),"realnameText"));
			bindphoneText=(TextView) FyGetViewUtils.findViewId(view, FYReSourceUtil.getId(getActivity(), "bindphoneText"));
			// The nickname is written into the view with the id userinputText.
			nicknametext=(TextView) FyGetViewUtils.findViewId(view, FYReSourceUtil.getId(getActivity(),"userinputText"));
			nicknametext.setText(FYUserCenterInfo.getInstance().getNickname());
			nicknametext.setTextColor(res.getColor(FYReSourceUtil.getColorId(getActivity(), "fyGrayColor")));
			bindweibologinText=(ImageView) FyGetViewUtils.findViewId(view, FYReSourceUtil.getId(getActivity(), "bindweibologinText"));
			bindqqloginText=(ImageView) FyGetViewUtils.findViewId(view, FYReSourceUtil.getId(getActivity(), "bindqqloginText"));
			account_logout=(Button) FyGetViewUtils.findViewId(view, FYReSourceUtil.getId(getActivity(), "account_logout"));
			msginputText=(TextView) FyGetViewUtils.findViewId(view,FYReSourceUtil.getId(getActivity(), "msginputText"));
			msginputTextstring=(TextView) FyGetViewUtils.findViewId(view, FYReSourceUtil.getId(getActivity(), "msginputTextstring"));
			account_personal_announcement.setOnClickListener(this);
			//==========================微信是否开启======================
			if (FYToolBarConfigHolder.getInstance().getWeixinSwitch()!=1) {
				bindweixinloginText.setVisibility(View.GONE);
			}else{
				if (FYweixinControl.getInstance().IsWXIntalled(getActivity())) {
					bindweixinloginText.setVisibility(View.VISIBLE);
				}else{
					if (!FYweixinControl.getInstance().IsWXIntalled(getActivity())) {
						bindweixinloginText.setVisibility(View.GONE);
					}
				}
				
			}
			// An empty masked phone means unbound; otherwise the row shows the masked number, and
			// the label switches to the change-phone text.
			if (FYUserCenterInfo.getInstance().getPhone().equals("")) {
				bindphoneText.setText("未绑定");
			}else{
				bindphonetextString.setText("更换手机");
				bindphoneText.setText(FYUserCenterInfo.getInstance().getPhone());
				bindphoneText.setTextColor(res.getColor(FYReSourceUtil.getColorId(getActivity(), "fyGrayColor")));
				bindphonetextString.setTextColor(res.getColor(FYReSourceUtil.getColorId(getActivity(), "fyWelComeGrayColor")));
			}
			// The realname, qq, weibo and weixin flags are compared only with "0" and "1"; any
			// other value leaves the layout's default text or background in place.
			if (FYUserCenterInfo.getInstance().getRealname().equals("0")) {
				realnameText.setText("未认证");
			}else if (FYUserCenterInfo.getInstance().getRealname().equals("1")) {
				realnameText.setText("已认证");
				realnameText.setTextColor(res.getColor(FYReSourceUtil.getColorId(getActivity(), "fyGrayColor")));
			}
			if (FYUserCenterInfo.getInstance().getQqData().equals("0")) {
				bindqqloginText.setBackgroundResource(FYReSourceUtil.getDrawableId(getActivity(),"qqdisableicon"));
			}else if (FYUserCenterInfo.getInstance().getQqData().equals("1")) {
				bindqqloginText.setBackgroundResource(FYReSourceUtil.getDrawableId(getActivity(),"qqbutton"));
			}
			if (FYUserCenterInfo.getInstance().getWeiboData().equals("0")) {
				bindweibologinText.setBackgroundResource(FYReSourceUtil.getDrawableId(getActivity(),"weibodisableicon"));
			}else if (FYUserCenterInfo.getInstance().getWeiboData().equals("1")) {
				bindweibologinText.setBackgroundResource(FYReSourceUtil.getDrawableId(getActivity(),"weibobutton"));
			}
			if (FYUserCenterInfo.getInstance().getWeixin().equals("0")) {
				bindweixinloginText.setBackgroundResource(FYReSourceUtil.getDrawableId(getActivity(),"weixindisableicon"));
			}else if (FYUserCenterInfo.getInstance().getWeixin().equals("1")) {
				bindweixinloginText.setBackgroundResource(FYReSourceUtil.getDrawableId(getActivity(),"weixinbutton"));
			}
			
			// The bonus is shown in red only when it is non-null and non-empty; otherwise the text
			// is cleared.
			if (FYUserCenterInfo.getInstance().getBonus()!=null&&!FYUserCenterInfo.getInstance().getBonus().equals("")) {
				msginputText.setText(FYUserCenterInfo.getInstance().getBonus());
				msginputText.setTextColor(res.getColor(FYReSourceUtil.getColorId(getActivity(), "fyRedColor")));
			}else{
				msginputText.setText("");
			}
			if (FYUserCenterInfo.getInstance().getUsername()!=null&&!FYUserCenterInfo.getInstance().getUsername().equals("")) {
				msginputTextstring.setText(FYUserCenterInfo.getInstance().getUsername());
			}else{
				msginputTextstring.setText("");
			}
			// Listeners are attached only after all views are found, so a tap never reaches
			// onClick with an unset field.
			userRightBtn.setOnClickListener(this);
			account_personal_usercenter_layout.setOnClickListener(this);
			account_msg_usercenter_layout.setOnClickListener(this);
			account_bindphone_usercenter_layout.setOnClickListener(this);
			account_bindthirdlogin_usercenter_layout.setOnClickListener(this);
			account_realname_usercenter_layout.setOnClickListener(this);
			account_mdpwd_usercenter_layout.setOnClickListener(this);
			account_logout.setOnClickListener(this);
			usertitleLeftBtn_layout.setOnClickListener(this);
		}
	}
	@Override
	public void onClick(View v) {
		// Resource ids are looked up by name at runtime and are not compile-time constants, so the
		// dispatch is an if/else chain and cannot be a switch.
		int id = v.getId();
		if (id==FYReSourceUtil.getId(getActivity(), "userRightBtn")||
				id==FYReSourceUtil.getId(getActivity(), "usertitleLeftBtn_layout")) {
			// The right button and the left title area both close the whole activity.
			getActivity().finish();
		}else if(id==FYReSourceUtil.getId(getActivity(), "account_personal_usercenter_layout")){
			switchFragment(new FYUserCenterNickName());
		}else if (id==FYReSourceUtil.getId(getActivity(),"account_msg_usercenter_layout")) {
			switchFragment(new FYUserCenterMessage(getActivity()));
		}else if (id==FYReSourceUtil.getId(getActivity(),"account_bindphone_usercenter_layout")) {
			// A bound phone (non-empty masked value) opens the update-phone page; otherwise the
			// bind-phone page opens.
			if (!FYUserCenterInfo.getInstance().getPhone().equals("")) {
				switchFragment(new FYUserUpdatePhone());
			}else{
				switchFragment(new FYUserBindPhone());
			}
		}else if (id==FYReSourceUtil.getId(getActivity(),"account_bindthirdlogin_usercenter_layout")) {
			shThirdLoginDialog=new showThirdLoginDialog();
			// The notice dialog appears only when none of QQ, Weibo or WeChat is enabled; if any
			// one is enabled, the bind page opens.
			if (FYToolBarConfigHolder.getInstance().getQqEnable()!=1&&
					FYToolBarConfigHolder.getInstance().getWeiboEnable()!=1&&FYToolBarConfigHolder.getInstance().getWeixinEnable()!=1) {
				shThirdLoginDialog.show(getFragmentManager(), "");
				return;
			}else{
				switchFragment(new FYUserBindThridLogin());
			}
		}else if (id==FYReSourceUtil.getId(getActivity(), "account_realname_usercenter_layout")) {
			switchFragment(new FYUserRealName());
		}else if (id==FYReSourceUtil.getId(getActivity(), "account_mdpwd_usercenter_layout")) {
			// Changing the password needs a bound phone; without one, the tip dialog is shown and
			// no page opens.
			String phone=FYUserCenterInfo.getInstance().getPhone();
			if (phone.equals("")) {
				   FYLogUtils.d("nopwd");
					pwdDialog.show(getFragmentManager(), "");
			}else{
				switchFragment(new FYModiyPwd());	
			}
		}else if (id==FYReSourceUtil.getId(getActivity(), "account_logout")) {
			// Logs out on the platform and clears the stored login flag, then disables the button
			// so that a second tap before finish cannot repeat the logout.
			FYPlatform.getInstance().fyLogout();
			FYConfig.getInstance(getActivity()).setUserLoginout(false);
			account_logout.setEnabled(false);
			getActivity().finish();
		}else if (id==FYReSourceUtil.getId(getActivity(), "account_personal_announcement")) {
			FYLogUtils.d("account_personal_announcement");
			// The same DialogFragment instance is reused, and adding an already-added fragment is
			// rejected by the FragmentManager, so a second tap while the dialog is open is
			// ignored.
			if (!annouceDialog.isAdded()) {
				annouceDialog.show(getFragmentManager(), "");
			}
		}
	}
	/**
	 * Notice dialog shown when password change is tapped with no bound phone; its only button
	 * dismisses it.
	 */
	public static class pwdTishiDialog extends DialogFragment implements OnClickListener{
		private View view;
		private Button pwdok;
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			view=inflater.inflate(FYReSourceUtil.getLayoutId(getActivity(), "alterpwddialog"), container,false);
			pwdok=(Button) FyGetViewUtils.findViewId(view,FYReSourceUtil.getId(getActivity(), "pwdok"));
			pwdok.setOnClickListener(this);
			// Outside taps do not close the dialog. The window feature is requested here because
			// DialogFragment attaches the content view only after onCreateView returns.
			// The transparent window background leaves only the layout's own drawing showing.
			getDialog().setCanceledOnTouchOutside(false);
			getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
			getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			return view;
		}
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id==FYReSourceUtil.getId(getActivity(), "pwdok")) {
				dismiss();
			}
		}
	}
	/**
	 * Replaces whatever sits in the userfragmentlayout container with the given page and records
	 * the change on the back stack, so Back returns to this center using the right-in and
	 * right-out pop animations.
	 */
	public void switchFragment(Fragment  fragment){
		FragmentTransaction ft=getFragmentManager().beginTransaction(); 
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.setCustomAnimations(FYReSourceUtil.getAnimId(getActivity(),"fy_push_left_in"), FYReSourceUtil.getAnimId(getActivity(),"fy_push_left_out"), 
		                       FYReSourceUtil.getAnimId(getActivity(),"fy_push_right_in"), FYReSourceUtil.getAnimId(getActivity(),"fy_push_right_out")); 
		ft.replace(FYReSourceUtil.getId(getActivity(),"userfragmentlayout"), fragment); 
		ft.addToBackStack(null); 
		// Allowing state loss lets the commit run even after the activity has saved its state; in
		// that case the transaction may not be restored after recreation.
		ft.commitAllowingStateLoss();
	}
	/**
	 * Notice dialog shown when no third-party login is enabled; it works like pwdTishiDialog but
	 * with its own layout and OK button.
	 */
	public static class showThirdLoginDialog extends DialogFragment implements OnClickListener{
		private View view;
		private Button showthirddialogBarok;
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			view=inflater.inflate(FYReSourceUtil.getLayoutId(getActivity(), "showthirdialog"), container,false);
			showthirddialogBarok=(Button) FyGetViewUtils.findViewId(view, FYReSourceUtil.getId(getActivity(), "showthirddialogBarok"));
			showthirddialogBarok.setOnClickListener(this);
			getDialog().setCanceledOnTouchOutside(false);
			getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
			getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			return view;
		}
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id==FYReSourceUtil.getId(getActivity(), "showthirddialogBarok")) {
				dismiss();
			}
		}
	}
	
}
