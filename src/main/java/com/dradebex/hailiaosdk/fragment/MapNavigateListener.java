/*
 * Menu click handler that turns message coordinates into a geo: view intent, hands it to any map
 * app that can open it, and then cancels the menu dialog.
 */
package com.dradebex.hailiaosdk.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dradebex.hailiaosdk.entity.UserMessage;
import com.dradebex.hailiaosdk.view.MenuDialog;

class MapNavigateListener implements android.view.View.OnClickListener {

	final ChatFragment fragment;
	final UserMessage message;

	MapNavigateListener(ChatFragment fragment,UserMessage message,int position,MenuDialog dialog) {
		this.fragment = fragment;
		this.message = message;
		this.position =position;
		this.dialog = dialog;
	}

	final int position;
	final MenuDialog dialog;

	@Override
	public void onClick(View view) {
		double longitude = message.getLongitude();
		double latitude = message.getLatitude();
		// A position of 0,0 counts as unavailable: the handler toasts and returns before touching
		// the dialog.
		if (longitude == 0 && latitude == 0) {
			Toast.makeText(fragment.getActivity(), "当前位置不可用", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		String uriString = String.format("geo:%f,%f?q=定位中",
				fragment.messageAdapter.getMessage(position)
						.getLatitude(), longitude);
		System.out.println(uriString);
		Uri uri = Uri.parse(uriString);
		Intent mapIntent = new Intent(Intent.ACTION_VIEW, uri);
		// If no activity resolves the intent, the thrown exception is caught and reported by
		// toast; the dialog is cancelled either way.
		try {
			fragment.startActivity(mapIntent);
		} catch (Exception e) {
			Toast.makeText(fragment.getActivity(), "没有找到可用的地图应用",
					Toast.LENGTH_SHORT).show();
		}
		dialog.cancel();
	}

}
