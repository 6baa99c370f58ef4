/*
 * Shows an about screen built from the static login info in HomePackageHandler, the device id from
 * MyConfig and MyConfig.loginVersion. xUtils injects the views before initData reads them. Tapping
 * the update label starts an update check, and tapping the title toggles MyLog debug output and
 * writes a matching "isFirstRun" preference.
 */
package com.elroto.esaleapp2.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.CheckUpdate;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ToastUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_about_device)
public class ActivityAboutDevice extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.default_title_text)
	private TextView title;
	@ViewInject(R.id.about_device_current_network)//网络状态
	private TextView currentNetwork;
	@ViewInject(R.id.about_device_server_version)//服务器版本
	private TextView serverVersion;
	@ViewInject(R.id.about_device_software)//软件
	private TextView software;
	@ViewInject(R.id.about_device_valid_date)//有效期
	private TextView validDate;
	@ViewInject(R.id.about_device_device_id)//设备ID
	private TextView deviceId;
	@ViewInject(R.id.check_update)//手动检测更新
	private TextView checkUpdate;

	/**
	 * Read once when the activity is created, so login changes made later are not shown; null
	 * means no login and selects the offline display.
	 */
	private LoginUserInfo loginUserInfo = HomePackageHandler.loginUserInfo;

	@Override
	protected void onBCreate(Bundle savedInstanceState) {
		super.onBCreate(savedInstanceState);
		// Must run before initData, because the annotated view fields stay null until xUtils binds
		// them.
		x.view().inject(this);
		initData();
	}

	private void initData() {
		checkUpdate.setOnClickListener(this);
		title.setOnClickListener(this);
		title.setText("关于");
		String mDeviceId = MyConfig.getdeviceId(this);
		String mNetworkName = (loginUserInfo==null || loginUserInfo.getLoginCK()==null)?"":loginUserInfo.getLoginCK().getWarehouseName();
		// The offline branch is taken only when there is no login info or the warehouse name is
		// "无"; an empty name falls through to the online branch.
		if ("无".equals(mNetworkName) || loginUserInfo == null) {
			currentNetwork.setTextColor(getResources().getColor(android.R.color.holo_red_light));
			currentNetwork.setText("离线");
			serverVersion.setText("未知");
			software.setText("未知");
			validDate.setText("未知");
		} else {
			currentNetwork.setTextColor(getResources().getColor(android.R.color.holo_green_light));
			currentNetwork.setText("联网");
			serverVersion.setText(loginUserInfo.getSvrVer());
			// A loginVersion of 0 shows the chain label, 1 shows ERP, and any other value shows
			// the cloud-or-other label.
			if (MyConfig.loginVersion == 0) {
				software.setText("连锁版");
			} else if (MyConfig.loginVersion == 1) {
				software.setText("ERP");
			} else {
				software.setText("云版或其他");
			}
			validDate.setText(loginUserInfo.getValidDate());
		}
		deviceId.setText(mDeviceId);
	}

	/**
	 * The intent carries no extras; the screen takes its data only from static state.
	 */
	public static void startAction(Context context) {
		Intent intent = new Intent(context, ActivityAboutDevice.class);
		context.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == checkUpdate.getId()) {
			// Clears the auto-check flag before calling checkUpdate with true.
			MyConfig.IS_AOTU_CHECK_UPDATE = false;
			CheckUpdate.getInstance();
			CheckUpdate.checkUpdate(this, true);
		} else if(v.getId() == title.getId()){
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
			// Each tap flips the debug state: turning it off stores isFirstRun as true, and
			// turning it on stores false.
			if(MyLog.isDebug()){
				MyLog.setDebug(false);
				editor.putBoolean("isFirstRun", true);
				editor.apply();
				ToastUtil.getToastUtil().showToast(this, "后台调试信息已经关闭");
			}else {
				editor.putBoolean("isFirstRun", false);
				editor.apply();
				MyLog.setDebug(true);
				ToastUtil.getToastUtil().showToast(this, "后台调试信息已经开启");

			}

		}
	}
}
