/*
 * Handles the update dialog's update button: it opens the latest version's address through an
 * ACTION_VIEW intent, or shows a no-data toast when the address is empty, and dismisses the dialog
 * either way.
 */
package com.prirolix.beton.function.dialog;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.prirolix.beton.R;
import com.prirolix.beton.util.ToastUtil;

class UpdateClickListener implements View.OnClickListener {

	final UpdateDialog dialog;

	UpdateClickListener(UpdateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {

		if(!TextUtils.isEmpty(dialog.latestVersion.getVersionAddress())){
			Intent intent = new Intent(
					Intent.ACTION_VIEW);
			intent.setData(Uri.parse(dialog.latestVersion.getVersionAddress()));
			dialog.getContext().startActivity(intent);
		}else{
			ToastUtil.showToast(R.string.select_no_data);
		}
		
		dialog.dismiss();

	}

}
