/*
 * Exposes a static facade that a handheld app uses to link with TV devices over the LAN and push
 * media to them. PadInit starts and binds the base service; netConnectHandler then runs the
 * listener's onServiceConnected on a worker thread, which fetches the LAN and provider services,
 * registers the callback stubs and builds a TransmissionMultiMediaManager. Status changes, device
 * lists and media pages come back as Messages on the Handler given to PadInit. The _leshi and
 * _qiyi methods fetch online catalogues through JSON helpers and push a chosen item as a JSON
 * string under the gid key. All state is in static fields, so most calls depend on PadInit having
 * finished first.
 */
package com.BeldeDor.Igrs.interfaces;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.BeldeDor.Igrs.letv.JSON;
import com.BeldeDor.Igrs.letv.LetvChangeRequest;
import com.BeldeDor.Igrs.letv.LetvChannelList;
import com.BeldeDor.Igrs.letv.LetvClassifyList;
import com.BeldeDor.Igrs.letv.LetvMedia;
import com.BeldeDor.Igrs.letv.LetvMediaDetail;
import com.BeldeDor.Igrs.letv.LetvMediaPlayList;
import com.BeldeDor.Igrs.model.HisenseIGRSDeviceInfo;
import com.BeldeDor.Igrs.model.HisenseIGRSMediaInfo;
import com.BeldeDor.Igrs.qiyi.ChannelChildData;
import com.BeldeDor.Igrs.qiyi.ChannelChildTags;
import com.BeldeDor.Igrs.qiyi.GetJSON;
import com.BeldeDor.Igrs.qiyi.PlayChildData;
import com.BeldeDor.Igrs.qiyi.QiyiChangeRequest;
import com.BeldeDor.Igrs.qiyi.QiyiChannelList;
import com.BeldeDor.Igrs.qiyi.QiyiClassifySearch;
import com.BeldeDor.Igrs.qiyi.QiyiMediaData;
import com.BeldeDor.Igrs.qiyi.QiyiNormalSearch;
import com.BeldeDor.Igrs.qiyi.QiyiPlayList;
import com.BeldeDor.Igrs.qiyi.QiyiRecommendList;
import com.BeldeDor.Igrs.util.Global;
import com.BeldeDor.Igrs.util.Log;
import com.beltenor.base.IProviderExporterService;
import com.beltenor.base.IgrsBaseConnectListener;
import com.beltenor.base.android.util.IgrsType;
import com.beltenor.base.android.util.ResourceInfo;
import com.beltenor.base.appcallbacks.IConnectionCallback;
import com.beltenor.base.lan.IgrsLanInfo;
import com.beltenor.base.lan.beans.LanServiceBean;
import com.beltenor.base.lan.beans.RequstEpgChanelBean;
import com.beltenor.base.pakects.iqs.EPGVersionBean;
import com.beltenor.base.pakects.iqs.EpgTotalPagesBean;
import com.beltenor.base.parcelable.BaseNetWorkInfoBean;
import com.beltenor.base.parcelable.LanReferenceCmdInfoBean;
import com.beltenor.base.services.callbacks.IFetchLanFriendsListCallback;
import com.beltenor.base.services.callbacks.IFetchMultimediaResourceCallback;
import com.beltenor.base.services.lantransfer.IgrsBaseExporterLanService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 多屏互动接口：设备连接、共享目录、局域网资源与在线视频推送。
 */
public class HisenseIGRSMultiScreenInterface {

    /**
     * Private, so the class is used only through its static members.
     */
    private HisenseIGRSMultiScreenInterface() {
    }

    private static final String TAG = "HisenseIGRSCloudShare";
    /**
     * Set by PadInit and cleared by PadUninit; the two manual service methods dereference it, so
     * they need PadInit to have run first.
     */
    private static Context context = null;
    /**
     * Shared singleton that binds the base service, sends query beans and routes result keys to
     * registered Handlers.
     */
    private static IgrsBaseProxyManager igrsBaseProxyManager = IgrsBaseProxyManager.getInstance();
    /**
     * Filled in by onServiceConnected; calls that use it check for null and return -1 or null
     * until then, except ReStartLanService, which needs it set.
     */
    private static IProviderExporterService iProviderExporterService = null;
    private static IgrsBaseExporterLanService igrsBaseExporterLanService = null;
    /**
     * Built only after both services are obtained; the push methods call it directly, so they need
     * a successful PadInit.
     */
    private static TransmissionMultiMediaManager transmissionMultiMediaManager = null;
    private static IgrsBaseConnectListener igrsBaseConnectListener = null;
    /**
     * The app Handler from PadInit; it is assigned before any callback stub is registered, and all
     * init, status and search results are posted to it.
     */
    private static Handler cbHandler = null;

    /**
     * These flags hold the last values reported through iConnectionCallback; serviceLoaded is set
     * only by serviceLoadingFinish and never reset here.
     */
    private static boolean serverConnecting = false;
    private static boolean lanNetworkConnect = false;
    private static boolean internetConnect = false;
    private static boolean runningEX = false;
    private static boolean serviceLoaded = false;

    /**
     * Bounds every 200 ms polling loop in this class; because the loops test count <=
     * MAX_WAIT_COUNT, each can run 81 rounds.
     */
    static final int MAX_WAIT_COUNT = 80;

    /**
     * Type codes for SendKey; any value other than 1, 2 or 3, including SENDTYPE_KEYVLAUE, is sent
     * as a plain input/set key command.
     */
    public static final int SENDTYPE_KEYVLAUE = 0;
    public static final int SENDTYPE_INPUTMETHOD = 1;
    public static final int SENDTYPE_VOICE = 2;
    public static final int START_AIWI = 3;

    /**
     * External storage root with a trailing slash, used as the fallback by getSharedDir and as the
     * reset target by unsetSharedDir.
     */
    private static final String sharedRootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";

    /**
     * Set true once onServiceConnected finishes its wait, whether the result is success or
     * failure; PadUninit unbinds only when it is true.
     */
    private static boolean init_done = false;

    /**
     * Points five proxy result keys (play-to, control and three EPG responses) at cbHandler, so
     * replies to the EPG requests at the end of the class arrive there; called from
     * onServiceConnected, after cbHandler is set.
     */
    private static void initHandlerCallBack() {
        igrsBaseProxyManager.registerIgrsProxyResultConnectHandler("http://www.igrs.org/av/playto", cbHandler);
        igrsBaseProxyManager.registerIgrsProxyResultConnectHandler("http://www.igrs.org/av/control", cbHandler);
        igrsBaseProxyManager.registerIgrsProxyResultConnectHandler("http://www.igrs.org/av/epg-channel-total-response", cbHandler);
        igrsBaseProxyManager.registerIgrsProxyResultConnectHandler("http://www.igrs.org/av/epg-channel-version-response", cbHandler);
        igrsBaseProxyManager.registerIgrsProxyResultConnectHandler("http://www.igrs.org/av/epg-service-response", cbHandler);
    }

    /**
     * Lets extra Handlers receive input and voice results, registered under fixed keys the same
     * way PadInit registers its Handler for TV ability.
     */
    public static void addInputHandler(Handler handler) {
        addHandler(handler, "CALLBACKKEY_INPUT");
    }

    public static void addVoiceHandler(Handler handler) {
        addHandler(handler, "CALLBACKKEY_VOICE");
    }

    private static void addHandler(Handler handler, String callbackKey) {
        igrsBaseProxyManager.registerIgrsProxyResultConnectHandler(callbackKey, handler);
    }

    /**
     * Registered with the LAN service in onServiceConnected; each friends update is converted to
     * device infos and posted as LOCAL_DEVICE_LIST_REFRESH, which moves the work off the binder
     * thread onto cbHandler's thread.
     */
    private static IFetchLanFriendsListCallback ifetchFriendsCallBacks = new IFetchLanFriendsListCallback.Stub() {
        @Override
        public void processFriendsUpdate(List<IgrsLanInfo> friendList)
                throws RemoteException {
            Message msg = new Message();
            msg.obj = HisenseIGRSDeviceInfo.toHisenseIGRSDeviceInfo(friendList);
            // device search result
            msg.what = Global.LOCAL_DEVICE_LIST_REFRESH;
            cbHandler.sendMessage(msg);
        }
    };

    /**
     * Passed to connectToIgrsBaseService; the branches test arg2 for connect success, then arg2
     * for failure, and only then msg.what for the LAN status query.
     */
    private static Handler netConnectHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.arg2 == Global.SERVICE_CONNECT_SUCCESS) {
                // PadInit assigns the listener after it calls connectToIgrsBaseService, so this
                // branch covers a success message handled before that assignment and reports it as
                // an init failure.
                if (igrsBaseConnectListener == null) {
                    Message msgRet = new Message();
                    // initialization failed
                    msgRet.what = Global.SERVICE_INITIAL_FAILURE;
                    cbHandler.sendMessage(msgRet);
                } else {
                    // Runs on its own thread, as onServiceConnected waits for the LAN link.
                    new Thread() {
                        public void run() {
                            igrsBaseConnectListener.onServiceConnected();
                        }
                    }.start();
                }
            } else if (msg.arg2 == Global.SERVICE_CONNECT_FAILURE) {
                // A failed service connect ends the app's own process instead of posting anything
                // to cbHandler.
                android.os.Process.killProcess(android.os.Process.myPid());
            } else if (msg.what == Global.IGRS_QUERY_CALLBACK_START_LAN_STATUS) {
                String obj = (String) msg.obj;
                // The LAN status is polled only once the provider service has been obtained.
                if (iProviderExporterService != null) {
                    try {
                        iProviderExporterService.isLanNetWorkConnecting();
                    } catch (RemoteException e) {
                        Log.e(TAG, e.toString());
                    }
                }
            }
        }
    };

    /**
     * Registered on the provider service in onServiceConnected; each change first stores the new
     * flag and then posts it as a Boolean in msg.obj under its own status code.
     */
    private static IConnectionCallback iConnectionCallback = new IConnectionCallback.Stub() {
        @Override
        public void onConnectionChanged(boolean connected) throws RemoteException {
            HisenseIGRSMultiScreenInterface.serverConnecting = connected;
            Message msg = new Message();
            msg.what = Global.SERVER_CONNECTING_STATUS;
            msg.obj = connected;
            cbHandler.sendMessage(msg);
        }

        @Override
        public void onConnectionLanChanged(boolean wificonnected) throws RemoteException {
            HisenseIGRSMultiScreenInterface.lanNetworkConnect = wificonnected;
            Message msg = new Message();
            msg.what = Global.LAN_CONNECTING_STATUS;
            msg.obj = wificonnected;
            cbHandler.sendMessage(msg);
        }

        @Override
        public void onConnectionInternetChanged(boolean internetConnected) throws RemoteException {
            HisenseIGRSMultiScreenInterface.internetConnect = internetConnected;
            Message msg = new Message();
            msg.what = Global.INTERNET_CONNECTING_STATUS;
            msg.obj = internetConnected;
            cbHandler.sendMessage(msg);
        }

        @Override
        public void onRunningException(boolean runningException)
                throws RemoteException {
            HisenseIGRSMultiScreenInterface.runningEX = runningException;
            Message msg = new Message();
            msg.what = Global.RUNNING_EXCEPTION;
            msg.obj = runningException;
            cbHandler.sendMessage(msg);
        }

        @Override
        public void serviceLoadingFinish() throws RemoteException {
            // Unlike the other callbacks, loading-finished only sets the flag and posts no
            // message.
            HisenseIGRSMultiScreenInterface.serviceLoaded = true;
        }
    };

    /**
     * Shared by every GetMediaInfoList request; each page is posted as LOCAL_MEDIA_LIST_REFRESH,
     * and the message does not say which device or page it answers.
     */
    private static IFetchMultimediaResourceCallback resourceCallBack = new IFetchMultimediaResourceCallback.Stub() {
        @Override
        public void processMultimediaResource(List<ResourceInfo> resources)
                throws RemoteException {
            Message msg = new Message();
            msg.obj = HisenseIGRSMediaInfo.toHisenseIGRSMediaInfo(resources);
            // resource search result
            msg.what = Global.LOCAL_MEDIA_LIST_REFRESH;
            cbHandler.sendMessage(msg);
        }
    };

    /**
     * 初始化连接
     *
     * @param cx
     * @param handler 参照结果代码
     * @return 参照结果代码
     */
    public static int PadInit(Context cx, Handler handler) {
        // Context and Handler are stored before anything else, because the failure paths below and
        // all later callbacks post to cbHandler.
        context = cx;
        cbHandler = handler;
        addHandler(handler, "CALLBACKKEY_TVABILITY");
        Log.e("aaa", "to 1");
        // The service is started only with a non-null context, but the bind is still attempted;
        // any exception from the bind is reported as SERVICE_INITIAL_FAILURE.
        if (null != cx) {
            startIgrsBaseService_auto(cx);
        }
        try{
            igrsBaseProxyManager.connectToIgrsBaseService(context, netConnectHandler);
        }catch (Exception e){
            e.printStackTrace();
            Log.e(TAG, e.toString());
            Message msg = new Message();
            msg.what = Global.SERVICE_INITIAL_FAILURE;
            cbHandler.sendMessage(msg);
        }
        Log.e("aaa", "to 1");
        // Holds the rest of initialization; netConnectHandler calls onServiceConnected on a new
        // thread once the bind reports success.
        igrsBaseConnectListener = new IgrsBaseConnectListener() {
            @Override
            public void onServiceConnected() {
                // Result handlers are registered before the services are fetched, so replies that
                // arrive during the steps below are already routed.
                initHandlerCallBack();
                try {
                    igrsBaseExporterLanService = igrsBaseProxyManager.getLanNetWorkService();
                    // Without the LAN service nothing else can work, so init fails here and the
                    // provider service is never fetched.
                    if (null == igrsBaseExporterLanService){
                        Message msg = new Message();
                        msg.what = Global.SERVICE_INITIAL_FAILURE;
                        cbHandler.sendMessage(msg);
                        return;
                    }
                    igrsBaseExporterLanService
                            .registerIFetchLanFriendsListCallback(
                                    ifetchFriendsCallBacks, "");
                    // The provider service is fetched after the friends callback is registered, so
                    // a null provider still leaves device-list updates flowing to cbHandler.
                    iProviderExporterService = igrsBaseProxyManager.getConnectService();
                    if (null == iProviderExporterService) {
                        Message msg = new Message();
                        msg.what = Global.SERVICE_INITIAL_FAILURE;
                        cbHandler.sendMessage(msg);
                    }else{
                        // The connection callback, and the transmission manager built with both
                        // services and cbHandler, exist only on this branch.
                        iProviderExporterService.registerConnectionCallback(iConnectionCallback);
                        transmissionMultiMediaManager = new TransmissionMultiMediaManager(
                                context, iProviderExporterService,igrsBaseExporterLanService, cbHandler);
                        // A connect request is sent only when the LAN link is down; if it is
                        // already up, the wait loop below ends at once.
                        if (!iProviderExporterService.isLanNetWorkConnecting()) {
                            LanServiceBean lanServiceBean = new LanServiceBean();
                            lanServiceBean.setStartLanService(true);
                            lanServiceBean.setOperterAction(47);//47 连接 48 断开;
                            lanServiceBean.setFactoryId("hisense");
                            lanServiceBean.setFactoryName("hisense");
                            igrsBaseProxyManager.sendQueryBaseBean(lanServiceBean, null, null);
                        }
                        int count = 0;
                        // Waits at most MAX_WAIT_COUNT + 1 = 81 rounds of 200 ms, about 16.2 s,
                        // for the LAN service to report connected, on the thread that
                        // netConnectHandler starts for onServiceConnected.
                        while (!iProviderExporterService.isLanNetWorkConnecting() && count <= MAX_WAIT_COUNT) {
                            try {
                                Thread.sleep(200);
                                count++;
                                Log.w(TAG, "wait 200ms " + count
                                        + " time");
                            } catch (Exception e) {
                                Log.e(TAG, e.toString());
                            }
                        }

                        Message msg = new Message();
                        // The outcome depends only on the LAN state after the wait; a timeout
                        // gives SERVICE_INITIAL_FAILURE but still sets init_done.
                        if (iProviderExporterService.isLanNetWorkConnecting()){
                            // initialization succeeded
                            msg.what = Global.SERVICE_INITIAL_SUCCESS;
                        }else{
                            msg.what = Global.SERVICE_INITIAL_FAILURE;
                        }
                        Log.w(TAG, "initial done");
                        init_done = true;
                        cbHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage());
                    Message msg = new Message();
                    msg.what = Global.SERVICE_INITIAL_FAILURE;
                    cbHandler.sendMessage(msg);
                }
            }

            @Override
            public void onServiceDisconnected() {
            }
        };
        // Always returns 0; the real outcome arrives later on cbHandler as SERVICE_INITIAL_SUCCESS
        // or SERVICE_INITIAL_FAILURE.
        return 0;
    }
    /**
     * 关闭并重新打开局域网服务。
     */
    public static void ReStartLanService() {
        // Blocks the calling thread: it sends action 48, polls until the link drops, sends action
        // 47 only if it dropped, polls until the link is up, then posts SERVICE_RESTART_SUCCESS or
        // SERVICE_RESTART_FAILURE. The two waits together can take up to 2 × 81 × 200 ms, about
        // 32.4 s, and the provider service from PadInit must be set.
        LanServiceBean lanServiceBean_close = new LanServiceBean();
        lanServiceBean_close.setStartLanService(true);
        lanServiceBean_close.setOperterAction(48);//47 连接 48 断开;
        lanServiceBean_close.setFactoryId("hisense");
        lanServiceBean_close.setFactoryName("hisense");
        igrsBaseProxyManager.sendQueryBaseBean(lanServiceBean_close, null, null);
        int count = 0;
        try {
            while (iProviderExporterService.isLanNetWorkConnecting() && count <= MAX_WAIT_COUNT) {
                try {
                    Thread.sleep(200);
                    count++;
                    Log.w(TAG, "wait 200ms " + count
                            + " time");
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            }
            Log.i("demo_user","**************\ufffd\u0631\u0573\u0279\ufffd!");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        try {
            // If the link was still up when the close wait timed out, no open request is sent; the
            // open loop then exits at once, and the final check reports success.
            if (!iProviderExporterService.isLanNetWorkConnecting()) {
                LanServiceBean lanServiceBean_open = new LanServiceBean();
                lanServiceBean_open.setStartLanService(true);
                lanServiceBean_open.setOperterAction(47);//47 连接 48 断开;
                lanServiceBean_open.setFactoryId("hisense");
                lanServiceBean_open.setFactoryName("hisense");
                igrsBaseProxyManager.sendQueryBaseBean(lanServiceBean_open, null, null);
            }
        } catch (RemoteException e2) {
            e2.printStackTrace();
        }
        int count_open = 0;
        try {
            while (!iProviderExporterService.isLanNetWorkConnecting() && count_open <= MAX_WAIT_COUNT) {
                try {
                    Thread.sleep(200);
                    count_open++;
                    Log.w(TAG, "wait 200ms " + count_open
                            + " time");
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Message msg = new Message();
        try {
            if (iProviderExporterService.isLanNetWorkConnecting()) {
                Log.i("demo_user","***********restart  success");
                msg.what = Global.SERVICE_RESTART_SUCCESS;
            }else{
                Log.i("demo_user","***********restart fail");
                msg.what = Global.SERVICE_RESTART_FAILURE;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        cbHandler.sendMessage(msg);
    }
    /**
     * 解初始化
     * 断开服务。
     */
    public static void PadUninit() {
    	// Acts only after a finished init, and unbinds with the stored context before clearing it;
    	// the service fields and cbHandler keep their values.
    	if (init_done) {
    		init_done = false;
    		igrsBaseProxyManager.unBindOndestry(context);
    		context = null;
    	}
    }

    /**
     * @apiNote 获取盒子设备列表 HisenseIGRSDeviceInfo
     * @return 盒子设备
     */
    public static ArrayList<HisenseIGRSDeviceInfo> GetMediaServerList_Lan(){
        // Returns null when the LAN service has not been obtained yet or the query fails, because
        // every exception, a NullPointerException included, is caught.
        ArrayList<HisenseIGRSDeviceInfo> list = null;
        try {
            list = HisenseIGRSDeviceInfo.toHisenseIGRSDeviceInfo(igrsBaseExporterLanService.getFriendsList());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * @return 本机信息 HisenseIGRSDeviceInfo
     * @apiNote 获取本机信息
     */
    public static HisenseIGRSDeviceInfo GetSelfInfo(){
        // Same pattern as GetMediaServerList_Lan: null when the LAN service is missing or the
        // query throws.
        HisenseIGRSDeviceInfo rt = null;
        try {
            rt = HisenseIGRSDeviceInfo.toHisenseIGRSDeviceInfo(igrsBaseExporterLanService.getLocalLanInfo());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
        return rt;
    }

    /**
     * 获取资源列表
     *
     * @param deviceNode
     *            提供资源的设备Node
     * @param type
     *            资源类型
     * @param from
     *            开始ID
     * @param count
     *            条数
     * @throws Exception 获取异常
     */
    public static void GetMediaInfoList(HisenseIGRSDeviceInfo deviceNode,
                                        IgrsType.FileType type, int from, int count) throws Exception {
        // Sends the paging request and returns at once; for from=0, count=20 the map holds
        // pageIndex "0" and pageCount "20", and the page comes back through resourceCallBack. The
        // LAN service is fetched from the proxy manager on each call, not from the static field,
        // and failures are logged and rethrown.
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("pageIndex", Integer.toString(from));
            map.put("pageCount", Integer.toString(count));
            map.put("fileType", type.name());
            igrsBaseProxyManager.getLanNetWorkService()
                    .requestMultimediaResourceList(deviceNode.serviceName,
                            resourceCallBack, map);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
            throw e;
        }
    }
    /**
     * 向设备发送控制命令
     *
     * @param mediaRender
     * @param type
     * @param keycode
     * @param msg
     * @return 参照结果代码
     */

    public static int SendKey(HisenseIGRSDeviceInfo mediaRender, int type,
                              String keycode, Handler msg) {
        // The command is addressed by the render device's serviceName; cmdType is always input,
        // and the keycode goes in cmdValue.
        LanReferenceCmdInfoBean lanReferenceCmdInfoBean = new LanReferenceCmdInfoBean();
        lanReferenceCmdInfoBean.setTo(mediaRender.serviceName);
        // The type code chooses the cmdClass/cmdCtrl pair; for example, type 2 gives VOICE_CONTROL
        // for both, and type 0 or an unknown code gives input and set.
        if (SENDTYPE_INPUTMETHOD == type) {
            lanReferenceCmdInfoBean.setCmdClass("INPUTMETHOD_CONTROL");
            lanReferenceCmdInfoBean.setCmdCtrl("INPUTMETHOD_CONTROL");
        } else if (SENDTYPE_VOICE == type) {
            lanReferenceCmdInfoBean.setCmdClass("VOICE_CONTROL");
            lanReferenceCmdInfoBean.setCmdCtrl("VOICE_CONTROL");
        } else if (START_AIWI == type) {
            lanReferenceCmdInfoBean.setCmdClass("GAME_CONTROL");
            lanReferenceCmdInfoBean.setCmdCtrl("GAME_CONTROL");
        } else {
            lanReferenceCmdInfoBean.setCmdClass("input");
            lanReferenceCmdInfoBean.setCmdCtrl("set");
        }
        lanReferenceCmdInfoBean.setCmdType("input");
        lanReferenceCmdInfoBean.setCmdParam("");
        lanReferenceCmdInfoBean.setCmdValue(keycode);
        lanReferenceCmdInfoBean
                .setNetworkType(BaseNetWorkInfoBean.NetworkType.LANNETWORK);

        android.util.Log.i("demo_user","sendclass"+type);

        // Stays -1 when the LAN service is missing or the send throws; otherwise it is whatever
        // sendLanCmdMessage returns.
        int rt = -1;
        try {
            // The caller's Handler is wrapped in a Messenger and passed with the command, so
            // replies to this command go to that Handler rather than to cbHandler.
            Messenger messenger = new Messenger(msg);
            if (null != igrsBaseExporterLanService) {
                rt = igrsBaseExporterLanService.sendLanCmdMessage(lanReferenceCmdInfoBean, messenger);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rt;
    }

    /**
     * 发送局域网资源
     *
     * @param device
     * @param media
     * @throws Exception
     */
    public static void pushLanResourceToDevice(HisenseIGRSDeviceInfo device,
                                               HisenseIGRSMediaInfo media) throws Exception {
        try {
            // The media's name, type name and URL become title, cid and gid, and the target's
            // serviceName becomes deviceid; the manager also gets the media type and the device's
            // type. Exceptions are logged and rethrown.
            Map<String, String> conditions = new HashMap<String, String>();
            conditions.put("title", media.name);
            conditions.put("cid", media.mediaType.name());
            conditions.put("gid", media.url);
            conditions.put("deviceid", device.serviceName);
            transmissionMultiMediaManager.sendLanResourceToLanFriends(
                    media.mediaType, device.deviceType,
                    conditions);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
            throw e;
        }

    }

    /**
     * Strips one trailing slash, so "/a/b/" becomes "/a/b"; a null path throws before the try
     * block. Returns -1 until the provider service is obtained, or when the call throws.
     */
    public static int setSharedDir(String path) {
        int ret = -1;
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        try {
            if ((iProviderExporterService != null)) {
                iProviderExporterService.setSharingDirectory(path);
                ret = iProviderExporterService.setSharingDirectory(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
        return ret;
    }

    public static int unsetSharedDir() {
        // Resets sharing to the storage root; setSharedDir drops its trailing slash, so the
        // service receives the root without it.
        int rt = -1;
        try {
            if ((iProviderExporterService != null)) {
                rt = setSharedDir(sharedRootDir);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
        return rt;
    }

    public static String getSharedDir() {
        // Returns null when the provider service is missing or the call throws; if the service
        // returns null, the equals call throws, which also gives null. An empty answer maps to
        // sharedRootDir with its trailing slash.
        String rt = null;
        try {
            if ((iProviderExporterService != null)) {
                rt = iProviderExporterService.getLocalSharingDirectory();
                if (rt.equals("")) {
                    rt = sharedRootDir;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
            rt = null;
        }
        return rt;
    }

    /**
     * 获取频道列表
     *
     * @return JSONChannelList对象
     */
    public static List<LetvChannelList> getChannelList_leshi() {
        // The host comes from a system property with a fixed default, and the rest of the path is
        // constant; any fetch or parse error gives null.
        List<LetvChannelList> list_Channel = null;
        try {
            list_Channel = JSON
                    .getJSONChannelList("http://" + System.getProperty("letv.host", "app.letv.com") + "/android/index.php?mod=epg&ctl=channel&act=cate");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
        return list_Channel;
    }

    /**
     * 获取分类列表
     *
     * @param channel 频道列表中包含id的的某一个条目,为null时返回null。
     * @return JSONClassfyList对象
     */
    public static List<LetvClassifyList> getClassfyList_leshi(
            LetvChannelList channel) {
        // Returns null without a request when channel is null; otherwise the channel's id drives
        // the classify request.
        List<LetvClassifyList> list_Classfy = null;
        try {
            if (null != channel) {

                list_Classfy = JSON
                        .getJSONClassfyList(LetvChangeRequest
                                .getClassifyRequest(channel.id));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
        return list_Classfy;
    }

    /**
     * 获取分类内视频列表
     *
     * @param Classify  分类列表中某一个条目,为null时返回null。
     * @param startIndex 起始index。
     * @param count 个数。
     * @return JSONNormalMediaList
     */
    public static List<LetvMedia> getMediaListRequest_leshi(
            LetvClassifyList Classify, int startIndex, int count) {
        List<LetvMedia> list_Media = null;
        try {
            // channel_id and id are strings parsed as ints, so "12" becomes 12, while a
            // non-numeric value throws NumberFormatException, which is caught, and the method
            // returns null.
            if (null != Classify && null != Classify.channel_id
                    && null != Classify.id) {
                list_Media = JSON
                        .getJSONNormalMediaList(LetvChangeRequest
                                .getMovieListRequest(Integer.parseInt(Classify.channel_id),
                                        Integer.parseInt(Classify.id),
                                        startIndex, count));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }

        return list_Media;
    }

    /**
     * 搜索视频
     *
     * @param keyword   搜索关键词,为null时返回null。
     * @param startIndex 起始index,不能小于0。
     * @param count 个数,不能小于0。
     * @return JSONNormalMediaList
     */
    public static List<LetvMedia> getSearchMedia_leshi(String keyword, int startIndex, int count) {
        List<LetvMedia> list_Media = null;
        // Invalid arguments (a null keyword or a negative index or count) return null without any
        // request being sent.
        if (null != keyword && startIndex >= 0 && count >= 0) {
            try {
                list_Media = JSON
                        .getJSONSearch(LetvChangeRequest
                                .getSearchRequest(keyword, startIndex, count));
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage());
            }
        }
        return list_Media;
    }

    /**
     * 获取电视剧Media
     *
     * @param medeiaDetail 电视剧中某个item
     * @return 电视剧MediaList对象
     */
    public static List<LetvMediaPlayList> getMediaPlayList_leshi(LetvMediaDetail medeiaDetail) {
        List<LetvMediaPlayList> list_Media = null;
        try {
            // album_id is parsed as an int for the episode request; a missing or non-numeric value
            // gives null.
            if (null != medeiaDetail && null != medeiaDetail.album_id) {
                list_Media = JSON.getJSONMediaList(LetvChangeRequest
                        .getTeleRequest(Integer.parseInt(medeiaDetail.album_id)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
        return list_Media;
    }

    /**
     * 获取视频详情
     *
     * @param media   分类中某一theMedia
     * @return JSONMediaDetail对象
     */
    public static LetvMediaDetail getMediaDetail_leshi(LetvMedia media) {
        LetvMediaDetail detail = null;
        try {
            // Has no argument guard: a null media or a non-numeric album_id throws inside the try,
            // and the method returns null.
            detail = JSON.getJSONDetail(LetvChangeRequest
                    .getMovieDetailRequest(Integer.parseInt(media.album_id)));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
        return detail;
    }

    /**
     * 推送在线资源给电视
     *
     * @param device    电视设备对象
     * @param media     电视剧media
     */
    public static void pushWanRes2Dev_leshi(HisenseIGRSDeviceInfo device,
                                            LetvMediaPlayList media) {
        // Silently does nothing when any required field is missing; episodes are pushed with an
        // empty videoid and offset "0".
        if (null != device && null != media && null != media.play_url && null != media.title && null != media.album_id) {
            pushWanRes2Dev_leshi(device, media.play_url, media.title, "", media.album_id, "0");
        }
    }

    /**
     * 推送在线资源给电视
     *
     * @param device    电视设备对象
     * @param media     电影theMedia
     */
    public static void pushWanRes2Dev_leshi(HisenseIGRSDeviceInfo device,
                                            LetvMedia media) {
        // Same guard and defaults as the episode overload, for a single media entry.
        if (null != device && null != media && null != media.play_url && null != media.title && null != media.album_id) {
            pushWanRes2Dev_leshi(device, media.play_url, media.title, "", media.album_id, "0");
        }
    }

    /**
     *
     * @param device designated device
     * @param url   resource url
     * @param name  resource name
     * @param videoid
     * @param albumid
     * @param offset
     */
    private static void pushWanRes2Dev_leshi(HisenseIGRSDeviceInfo device,
                                             String url, String name, String videoid, String albumid,
                                             String offset) {
        // Builds the gid payload by string concatenation, with every value quoted; for url u, name
        // n and albumid 7 it becomes
        // {"url":"u","name":"n","videoid":"","albumid":"7","offset":"0"}. The payload is sent as a
        // net resource of type leShi.
        IgrsType.FileType fileType = IgrsType.FileType.leShi;
        StringBuffer sbLS = new StringBuffer();
        sbLS.append("{");
        sbLS.append("\"url\":\"" + url + "\",");
        sbLS.append("\"name\":\"" + name + "\",");
        sbLS.append("\"videoid\":\"" + videoid + "\",");
        sbLS.append("\"albumid\":\"" + albumid + "\",");
        sbLS.append("\"offset\":\"" + offset + "\"");
        sbLS.append("}");
        Map<String, String> conditions = new HashMap<String, String>();
        conditions.put("title", name);
        conditions.put("gid", sbLS.toString());
        conditions.put("deviceid", videoid);
        conditions.put("albumId", albumid);
        conditions.put("offset", offset);
        conditions.put("deviceid", device.serviceName);
        transmissionMultiMediaManager.sendNetResourceToLanFriends(fileType,
                conditions);
    }
    /**
     * 获取爱奇艺频道列表
     *
     * @return QiyiChannelList
     */
    public static QiyiChannelList getChannelList_qiyi() {
        // Fetches and parses the channel list in one call; any failure gives null.
        QiyiChannelList qChannelList = null;
        try {
            qChannelList = GetJSON.getQiyiChannelList(QiyiChangeRequest.getChannelList());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
        return qChannelList;
    }

    /**
     * 获取频道下媒体列表
     *
     * @param ChannelData item
     * @param ChannelTag  childTagItem
     * @param page_index  index
     * @param page_size   count
     * @return QiyiClassifySearch
     */
    public static QiyiClassifySearch getMediaList_qiyi(
            ChannelChildData ChannelData, ChannelChildTags ChannelTag, int page_index, int page_size) {
        QiyiClassifySearch qSearch = null;
        // Nothing is requested unless both items are non-null and both page numbers are
        // non-negative; otherwise the method returns null.
        if (null != ChannelData && null != ChannelTag && page_index >= 0 && page_size >= 0) {
            try {
                String movie;
                // The channel whose name equals "超清" passes the filter "3", and every other
                // channel passes "1,2,3"; the constants 1 and 5 are passed unchanged in both
                // cases.
                if (ChannelData.channel_name.equals("超清")) {
                    movie = QiyiChangeRequest.getClassifySearchRequest(
                            ChannelData.channel_name, ChannelTag.tags_name, 1, 5,
                            page_index, page_size, "3");
                } else {
                    movie = QiyiChangeRequest.getClassifySearchRequest(
                            ChannelData.channel_name, ChannelTag.tags_name, 1, 5,
                            page_index, page_size, "1,2,3");
                }
                qSearch = GetJSON.getQiyiClassifySearch(movie);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage());
            }
        }
        return qSearch;
    }

    /**
     * 获取电视剧剧集列表
     *
     * @param media MediaData中item
     * @return QiyiPlayList
     */
    public static QiyiPlayList getAlbumMediaList_qiyi(QiyiMediaData media) {
        QiyiPlayList pkg = null;
        // A null media gives null without a request; otherwise the albumId drives the play-list
        // request.
        if (null != media) {
            try {
                pkg = GetJSON.getQiyiPlayList(QiyiChangeRequest.getPlayRequest(media.albumId));
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage());
            }
        }
        return pkg;
    }

    /**
     * 获取推荐列表
     *
     * @return QiyiRecommendList
     */
    public static QiyiRecommendList getRecomList_qiyi() {
        QiyiRecommendList qRecomendList = null;
        try {
            // Fetches the recommendation list; any failure gives null.
            qRecomendList = GetJSON.getQiyiRecomendList(QiyiChangeRequest.getCommendList());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
        return qRecomendList;
    }


    /**
     * 爱奇艺一般关键词查询服务
     *
     * @param keyword     : 视频关键词（最多50个字母或数字）
     * @param start_index : 开始序列号
     * @param count       : 条目数量
     * @return QiyiNormalSearch对象
     */
    public static QiyiNormalSearch generalSearch_qiyi(String keyword, int start_index,
                                                      int count) {
        QiyiNormalSearch GeneralSearch = null;
        try {
            // The keyword check runs first, so a rejected keyword returns null with no network
            // call; a null keyword throws in the check, which is caught here and also gives null.
            if (checkSearchWord_qiyi(keyword)) {
                GeneralSearch = GetJSON.getQiyiNormalSearch(QiyiChangeRequest.getNormalSearchRequest(
                        keyword, 1, start_index, count));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
        return GeneralSearch;
    }
    /**
     * 查询检查器，只允许1到50个字母或数字
     *
     * @param keyword 查询关键词
     * @return true or fasle
     */
    public static boolean checkSearchWord_qiyi(String keyword) {
        // The pattern is anchored at both ends, so find() needs the whole keyword to match:
        // "abc123" passes, while "abc 1", "" and a 51-character string fail. Non-ASCII letters are
        // rejected, and a null keyword throws.
        Pattern p = Pattern.compile("^[0-9a-zA-Z]{1,50}$");
        Matcher m = p.matcher(keyword);
        return m.find();
    }

    /**
     * 推送在线资源给电视
     *
     * @param device    电视设备
     * @param ElePkg    item
     */
    public static void pushWanRes2Dev_qiyi(HisenseIGRSDeviceInfo device,
                                           PlayChildData ElePkg) {
        // Pushes with offset "0", converting the numeric albumId to text.
        pushWanRes2Dev_qiyi(device, ElePkg.title, ElePkg.videoId,
                String.valueOf(ElePkg.albumId), "0");
    }

    private static void pushWanRes2Dev_qiyi(HisenseIGRSDeviceInfo device,
                                            String title, String vid, String albumId, String offset) {
        // Unlike the _leshi payload, offset is written unquoted as a number: vid v1 and albumId 9
        // give {"videoid":"v1","albumid":"9","offset":0}. It is sent as a qiyiReference net
        // resource.
        IgrsType.FileType fileType = IgrsType.FileType.qiyiReference;
        StringBuffer sbQY = new StringBuffer();
        sbQY.append("{");
        sbQY.append("\"videoid\":\"" + vid + "\",");
        sbQY.append("\"albumid\":\"" + albumId + "\",");
        sbQY.append("\"offset\":" + offset);
        sbQY.append("}");
        Map<String, String> conditions = new HashMap<String, String>();
        conditions.put("title", title);
        conditions.put("gid", sbQY.toString());
        conditions.put("deviceid", vid);
        conditions.put("albumId", albumId);
        conditions.put("offset", offset);
        conditions.put("deviceid", device.serviceName);
        transmissionMultiMediaManager.sendNetResourceToLanFriends(fileType, conditions);
    }

    // Igrs Base Service Export Function
    private static void startIgrsBaseService_auto(Context mycontext) {
        // The intent is limited to the app's own package, and startService runs only when the
        // running-service check finds no match.
        Intent defaultMusicIntent = new Intent();
        // The start intent uses action com.beltenor.base.IProviderExporterService, while the running
        // check looks for the class com.beltenor.base.ProviderRemoteService.
        defaultMusicIntent.setAction("com.beltenor.base.IProviderExporterService");
        defaultMusicIntent.setPackage(mycontext.getPackageName());
        if (!IgrsBaseServiceIsStart(mycontext)) {
            mycontext.startService(defaultMusicIntent);
        }
    }

    /**
     * Mirror of the auto start: stopService is sent only when the service shows as running.
     */
    private static void closeLanBaseService_auto(Context mycontext) {
        Intent defaultMusicIntent = new Intent();
        defaultMusicIntent.setAction("com.beltenor.base.IProviderExporterService");
        defaultMusicIntent.setPackage(mycontext.getPackageName());
        if (IgrsBaseServiceIsStart(mycontext)) {
            mycontext.stopService(defaultMusicIntent);
        }
    }

    /**
     * Uses the context stored by PadInit; the intent action string equals the class name that is
     * checked, and the intent is limited to this package.
     */
    public static void startIgrsBaseService_manual() {
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> mServiceList = mActivityManager
                .getRunningServices(30);
        if (!IgrsBaseServiceIsStart(mServiceList,
                "com.beltenor.base.ProviderRemoteService")) {
            context.startService(new Intent(
                    "com.beltenor.base.ProviderRemoteService").setPackage(context.getPackageName()));
        }
    }

    /**
     * 关闭 base 服务。
     */
    public static void closedIgrsBaseService_manual() {
        // killBackgroundProcesses acts on this app's own package name; Android carries this out
        // only for a caller holding the KILL_BACKGROUND_PROCESSES permission.
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> mServiceList = mActivityManager
                .getRunningServices(30);
        if (IgrsBaseServiceIsStart(mServiceList,
                "com.beltenor.base.ProviderRemoteService")) {
            mActivityManager
                    .killBackgroundProcesses(context.getPackageName());
        }
    }

    /**
     * Linear scan for an exact class-name match; an empty list gives false.
     */
    private static boolean IgrsBaseServiceIsStart(
            List<ActivityManager.RunningServiceInfo> mServiceList,
            String className) {
        boolean isStarted = false;
        for (int i = 0; i < mServiceList.size(); i++) {
            if (className.equals(mServiceList.get(i).service.getClassName())) {
                isStarted = true;
                break;
            }
        }
        return isStarted;
    }

    /**
     * getRunningServices(30) returns at most 30 entries, so a matching service outside them is
     * reported as not running.
     */
    private static boolean IgrsBaseServiceIsStart(Context mycontext) {
        ActivityManager mActivityManager = (ActivityManager) mycontext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> mServiceList = mActivityManager
                .getRunningServices(30);
        boolean isStarted = false;
        for (int i = 0; i < mServiceList.size(); i++) {
            if ("com.beltenor.base.ProviderRemoteService".equals(mServiceList
                    .get(i).service.getClassName())) {
                isStarted = true;
                break;
            }
        }
        return isStarted;
    }

    /**
     * 发送ChannelIdToDevice
     *
     * @param device
     * @param selectId
     * @throws Exception
     */
    public static void pushChannelIdToDevice(HisenseIGRSDeviceInfo device, String selectId) throws Exception {
        // Unlike the other push methods, this one puts the device host in deviceid and the
        // serviceName in devicename; selectId goes in gid. Exceptions are logged and rethrown.
        try {
            Map<String, String> conditions = new HashMap<String, String>();
            conditions.put("deviceid", device.host);
            conditions.put("devicename", device.serviceName);
            conditions.put("gid", selectId);
            transmissionMultiMediaManager.sendChannelIdToTv(
                    conditions);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
            throw e;
        }
    }

    /**
     * 获取EPG总数
     *
     * @param hisenseDevInfo
     */
    public static void getEPGCount(HisenseIGRSDeviceInfo hisenseDevInfo) {
        // Fire-and-forget: the reply is not returned here but arrives on cbHandler under the EPG
        // response keys that initHandlerCallBack registered.
        EpgTotalPagesBean epgTotalPagesBean = new EpgTotalPagesBean();
        epgTotalPagesBean.setTo(hisenseDevInfo.serviceName);
        epgTotalPagesBean.isRequest = true;//请求   false表示响应
        igrsBaseProxyManager.sendQueryBaseBean(epgTotalPagesBean, null, null);
    }
    /**
     * 获取EPG版本
     *
     * @param hisenseDevInfo
     *
     */
    public static void getEPGVersion(HisenseIGRSDeviceInfo hisenseDevInfo) {
        // Sent like getEPGCount, with the reply delivered asynchronously to cbHandler.
        EPGVersionBean versionBean = new EPGVersionBean();
        versionBean.setTo(hisenseDevInfo.serviceName);
        versionBean.isRequest = true;//请求   false表示响应
        igrsBaseProxyManager.sendQueryBaseBean(versionBean, null, null);
    }
    /**
     * 获取EPG列表
     *
     * @param hisenseDevInfo
     *
     */
    public static void getEPGlist(HisenseIGRSDeviceInfo hisenseDevInfo,
                                  int startPage, int count) {
        // startPage and count are passed to the device without checks, and the channel page
        // arrives asynchronously on cbHandler.
        RequstEpgChanelBean requstEpgChanelBean = new RequstEpgChanelBean();
        requstEpgChanelBean.setRequest(true);//请求
        requstEpgChanelBean.setTo(hisenseDevInfo.serviceName);
        requstEpgChanelBean.setCurrentPage(startPage);
        requstEpgChanelBean.setPageSize(count);
        requstEpgChanelBean.setVendor("");
        igrsBaseProxyManager.sendQueryBaseBean(requstEpgChanelBean, null, null);

    }
}
