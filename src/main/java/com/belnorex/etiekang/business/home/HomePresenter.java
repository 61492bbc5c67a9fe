/*
 * Groups bindService, unbindService and searchDevice with two listener interfaces; HomeFragment
 * receives one through setPresenter.
 */
package com.belnorex.etiekang.business.home;

import android.content.Context;

public class HomePresenter  {
	public void bindService(Context context){
	}

	public void unbindService(Context context){
	}

	public void searchDevice(){
	}

	public interface OperateListener {
	}

	public interface SearchListener {
	}
}
