package com.BeldeDor.Igrs.interfaces;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.BeldeDor.Igrs.util.Global;
import com.BeldeDor.Igrs.util.Log;
import com.beltenor.base.IProviderExporterService;
import com.beltenor.base.android.util.IgrsType;
import com.beltenor.base.parcelable.IgrsBaseQuery;
import com.beltenor.base.services.lantransfer.IgrsBaseExporterLanService;

import org.jivesoftware.smack.util.StringUtils;

import java.util.Map;

/**
 * Pushes media and channels to a TV through the base service. A media push goes to the device
 * named by "deviceid" and its result (Global.IGRS_RET_OK or IGRS_RET_FAIL) reaches the callback
 * handler as arg1; a channel goes to "devicename" as an epg-play-request query.
 */
class TransmissionMultiMediaManager {

	private static final String TAG = "TransmissionMultiMediaManager";

	private IProviderExporterService providerService;
	private IgrsBaseExporterLanService lanService;
	private Handler cbHandler;

	TransmissionMultiMediaManager(Context context, IProviderExporterService providerService,
			IgrsBaseExporterLanService lanService, Handler cbHandler) {
		this.providerService = providerService;
		this.lanService = lanService;
		this.cbHandler = cbHandler;
	}

	/** A file shared by this device, its url as the gid. */
	void sendLanResourceToLanFriends(IgrsType.FileType fileType, IgrsType.DeviceType deviceType,
			Map<String, String> conditions) {
		recommend(fileType, conditions);
	}

	/** A video of a video site, described by the JSON gid. */
	void sendNetResourceToLanFriends(IgrsType.FileType fileType, Map<String, String> conditions) {
		recommend(fileType, conditions);
	}

	void sendChannelIdToTv(Map<String, String> conditions) {
		IgrsBaseQuery query = new IgrsBaseQuery();
		query.element = "query";
		query.namespace = "http://www.igrs.org/av/epg-play-request";
		query.payload = "<gid>" + StringUtils.escapeForXML(conditions.get("gid")) + "</gid>";
		query.to = conditions.get("devicename");
		query.token = "lancmd";
		try {
			providerService.sendIgrsBaseQuery(null, null, 0, query);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}

	private void recommend(IgrsType.FileType fileType, Map<String, String> conditions) {
		conditions.put("fileType", String.valueOf(fileType.getTypeValue()));
		int ret = Global.IGRS_RET_FAIL;
		try {
			ret = lanService.recommendShareFileWithMap(conditions.get("deviceid"), conditions);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
		Message msg = new Message();
		msg.arg1 = ret;
		cbHandler.sendMessage(msg);
	}
}
