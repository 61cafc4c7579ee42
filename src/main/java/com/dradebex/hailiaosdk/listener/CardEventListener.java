/*
 * Receives card events through one method per report kind: signal readings, each parsed DTO type
 * (location, satellite, trail cache, catalog and parameters, messages and card data), and many
 * single-flag or string notifications. Most methods take one DTO, one boolean, or one or two
 * strings. onReset takes no arguments. onAllSwitchesChanged carries ten switch flags in one call,
 * while onSwitchChanged carries a single flag.
 */
package com.dradebex.hailiaosdk.listener;

import com.dradebex.hailiaosdk.constant.YDIType;
import com.dradebex.hailiaosdk.dto.CardFkxxDto;
import com.dradebex.hailiaosdk.dto.CardGlzkDto;
import com.dradebex.hailiaosdk.dto.CardInfoDto;
import com.dradebex.hailiaosdk.dto.CardLocationDto;
import com.dradebex.hailiaosdk.dto.CardMessageDto;
import com.dradebex.hailiaosdk.dto.CardZdxxDto;
import com.dradebex.hailiaosdk.dto.GpsSatelliteDto;
import com.dradebex.hailiaosdk.dto.TrailCacheDto;
import com.dradebex.hailiaosdk.dto.TrailCatalogDto;
import com.dradebex.hailiaosdk.dto.TrailParamsDto;

public interface CardEventListener {
	/**
	 * The three signal values are plain ints in declared order, so swapped arguments compile
	 * without warning; callers and implementers must keep the same order.
	 */
	void onSignalChanged(int signalTxT, int signalTxL, int signalRx);

	void onYdiStateChanged(YDIType state, boolean lightOn);

	/*
	 * 收到反馈信息
	 */
	void onFkxxReceived(CardFkxxDto fkxxDto);

	void onGlzkReceived(CardGlzkDto glzkDto);

	/*
	 * 收到设备基本信息
	 */
	void onCardInfoReceived(CardInfoDto cardInfoDto);

	/*
	 * 收到位置信息
	 */
	void onLocationReceived(CardLocationDto locationDto);


	/*
	 * 收到终端信息
	 */
	void onZdxxReceived(CardZdxxDto zdxxDto);
/*
 * 收到卫星信息
 */
	public void onSatelliteReceived(GpsSatelliteDto locationDto);
	public void onTrailCacheReceived(TrailCacheDto trailCacheDto);
	public void onTrailCatalogReceived(TrailCatalogDto trailCatalogDto);
	public void onTrailParamsReceived(TrailParamsDto trailParamsDto);
	public void onSwitchChanged(boolean on);

	/**
	 * Ten switch states arrive together in this fixed order; since all of them are booleans, an
	 * order mismatch between caller and implementer goes unnoticed by the compiler.
	 */
	public void onAllSwitchesChanged(boolean isRDOpen,
									 boolean isVoiceOpen, boolean isVibOpen, boolean isSOSOpen,
									 boolean isTrailOpen, boolean isGPSOpen, boolean isGuardAreaOpen,
									 boolean isMotionOpen, boolean isWifiOpen, boolean isBonOpen);

	public void onLocationUploaded(CardLocationDto cardLocationDto);
    public void onMessageReceived(CardMessageDto cardMessageDto);
    public void onErrorReceived(String str);

    public void onRecordingChanged(boolean recordingOpened);
    public void onWarning(String from);

    /**
     * Two-string callbacks such as this one, onNoticePairReceived and onInfoPairReceived, rely on
     * argument order alone to tell their strings apart.
     */
    public void onPairReceived(String type, String fqdn);

    public void onStateChanged(boolean recordingOpened);

    public void onNoticeReceived(String from);
    public void onNoticePairReceived(String bl, String msg);

    public void onFlagChanged(boolean isTaken);
    public void onInfoReceived(String info);
    public void onInfoPairReceived(String cs, String cmd);
    public void onModeChanged(boolean isPlus);

    public void onLockChanged(boolean isLocked);
    public void onTextReceived(String val);
    public void onEnabledChanged(boolean isInited);
    public void onReset();

    public void onCodeReceived(String code);
    public void onLinkChanged(boolean status);
    public void onDataReceived(String val);
    public void onPowerChanged(boolean status);
    public void onIdReceived(String id);
    public void onBusyChanged(boolean status);

    public void onNumberReceived(String num1);
    public void onConnectedChanged(boolean status);

    public void onStatusReceived(String msg);
    public void onAlarmChanged(boolean isReported);

    public void onResultReceived(String val);
    public void onVisibleChanged(boolean isVisible);
    public void onSoundChanged(boolean isSilent);

    public void onVibrateChanged(boolean isVibrate);
}
