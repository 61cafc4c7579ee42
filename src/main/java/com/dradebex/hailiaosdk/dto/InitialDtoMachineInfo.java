/*
 * Answers questions about the connected machine and keeps the card frequency setting, holding no
 * state of its own. The machine version is read from MainApp on each call, and the frequency lives
 * in preferences.
 */
package com.dradebex.hailiaosdk.dto;

import android.util.Log;

import com.dradebex.hailiaosdk.MainApp;
import com.dradebex.hailiaosdk.constant.MachineVersion;
import com.dradebex.hailiaosdk.util.PreferenceUtil;

public class InitialDtoMachineInfo {
	
	private final String TAG = "InitialDtoMachineInfo";
	
	private static InitialDtoMachineInfo initialDtoMachineInfo;
	
	/**
	 * synchronized keeps two first callers from each creating an instance. Because all state lives
	 * outside the object, any extra instance built through the public constructor behaves the
	 * same.
	 */
	public synchronized static InitialDtoMachineInfo getInstance() {
	    if (initialDtoMachineInfo == null) {
	    	initialDtoMachineInfo = new InitialDtoMachineInfo();
	    }
	    return initialDtoMachineInfo;
	}
	
	public InitialDtoMachineInfo() {
		super();
	}

	/**
	 * Re-reads MainApp's machineVersion string on every call, so isH3 and isL600 reflect a change
	 * made after this object was created.
	 */
	private MachineVersion getMachineVer() {
		return MachineVersion.getFromString(MainApp.getInstance().machineVersion);
	}
	
	
	/**北斗卡频度*/
	public int getRdCardFreq() {
		// Reads and writes share the key "rdCardFreq", so this returns what setRdCardFreq last
		// stored.
		return PreferenceUtil.getInt2("rdCardFreq");
	}
	public boolean isH3() {
		return getMachineVer() == MachineVersion.HLH3;
	}
	
	public boolean isL600() {
		Log.d(TAG, MainApp.getInstance().machineVersion);
		return getMachineVer() == MachineVersion.L600;
	}
	
	public void setRdCardFreq(int rdCardFreq) {
		PreferenceUtil.putValue("rdCardFreq", Integer.valueOf(rdCardFreq));
	}
}
