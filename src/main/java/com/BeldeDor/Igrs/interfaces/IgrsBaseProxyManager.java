/*
 * Holds one process-wide link to a remote IGRS base service and turns its traffic into Android
 * Handler messages. connectToIgrsBaseService asks the controller to bind, and the controller calls
 * back into onServiceConnected or onServiceDisconnected; each posts a status message to the
 * handler stored at connect time. Once connected, one binder callback is registered for a set of
 * query namespaces. Incoming queries are parsed from XML into beans, or read by plain string
 * scanning for control payloads, and the results go to Handlers looked up by key in a shared
 * concurrent map. sendQueryBaseBean records the caller's handler under a key and then sends the
 * query, so sending needs the success message to have arrived first.
 */
package com.BeldeDor.Igrs.interfaces;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.BeldeDor.Igrs.util.Global;
import com.BeldeDor.Igrs.util.Log;
import com.beltenor.base.IProviderExporterService;
import com.beltenor.base.IgrsBaseConnectListener;
import com.beltenor.base.IndependecServiceController;
import com.beltenor.base.appcallbacks.IgrsBaseIgrsQueryCallback;
import com.beltenor.base.beans.IgrsBaseBean;
import com.beltenor.base.lan.beans.LanLoadingResultBean;
import com.beltenor.base.lan.beans.RenameDevicesBean;
import com.beltenor.base.lan.beans.RequstEpgChanelBean;
import com.beltenor.base.lenovo.netdesk.CurrentConnectUserInfoBean;
import com.beltenor.base.pakects.iqs.EPGVersionBean;
import com.beltenor.base.pakects.iqs.EpgTotalPagesBean;
import com.beltenor.base.parcelable.IgrsBaseQuery;
import com.beltenor.base.protocol.IQImpl;
import com.beltenor.base.services.lantransfer.IgrsBaseExporterLanService;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Implements the connect listener so the service controller can report bind and unbind events
 * through onServiceConnected and onServiceDisconnected.
 */
public class IgrsBaseProxyManager implements IgrsBaseConnectListener {
    private String TAG = IgrsBaseProxyManager.class.getSimpleName();
    /**
     * Volatile so that a thread which reads a non-null reference outside the lock in getInstance
     * also sees the fully constructed object.
     */
    private static volatile IgrsBaseProxyManager instance;
    /**
     * Remote service stub. It is null before the first connect and after unBindOndestry, and that
     * null check decides whether connectToIgrsBaseService binds again.
     */
    private IProviderExporterService igrsBasePService;
    private IndependecServiceController independecServiceController;
    /**
     * Receives connection status messages and the LAN-running status from the callback. Control
     * and EPG results go instead to the handlers in proxyResultConnectHandlers.
     */
    private Handler serviConnecthandler;

    private IgrsBaseProxyManager() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static IgrsBaseProxyManager getInstance() {

        if (instance == null) {
            synchronized (IgrsBaseProxyManager.class) {
                if (instance == null) {
                    instance = new IgrsBaseProxyManager();
                }
            }
        }
        return instance;

    }

    /**
     * With no service yet, stores the handler and starts an asynchronous bind; the result arrives
     * later through onServiceConnected. With a stored service that reports not connected, it
     * reruns onServiceConnected directly, which fetches the stub again and posts a status message.
     * Only the first path stores the handler, so later calls keep sending status to the earlier
     * one.
     */
    public void connectToIgrsBaseService(Context ctx,
            Handler serviConnecthandler) throws RemoteException {

        if (igrsBasePService == null) {
            independecServiceController = IndependecServiceController.get();
            this.serviConnecthandler = serviConnecthandler;
            independecServiceController.connectService(ctx, this);
        } else {

            if (!igrsBasePService.isConnected())
                onServiceConnected();
        }

    }

    /**
     * Acts only when both the controller and the service are set. It unregisters the callback for
     * each namespace, then unbinds and clears the service so the next connect performs a fresh
     * bind. A RemoteException during unregistering is printed, and the unbind still runs.
     */
    public void unBindOndestry(Context ctx) {

        if (independecServiceController != null && igrsBasePService != null) {
            try {

                igrsBasePService
                        .unregisterIgrsBaseQueryCallback(
                                igrsBaseIgrsQueryCallback, "query",
                                "http://www.igrs.org/relocalAddress");

                igrsBasePService
                        .unregisterIgrsBaseQueryCallback(
                                igrsBaseIgrsQueryCallback, "query",
                                "http://www.igrs.org/av/epg-info-response");
                igrsBasePService
                        .unregisterIgrsBaseQueryCallback(
                                igrsBaseIgrsQueryCallback, "query",
                                "http://www.igrs.org/av/epg-service-response");

                igrsBasePService.unregisterIgrsBaseQueryCallback(
                        igrsBaseIgrsQueryCallback, "query",
                        "http://www.igrs.org/av/ts-response");

                igrsBasePService
                        .unregisterIgrsBaseQueryCallback(
                                igrsBaseIgrsQueryCallback, "query",
                                "http://www.igrs.org/service_status_running");

                igrsBasePService
                        .unregisterIgrsBaseQueryCallback(
                                igrsBaseIgrsQueryCallback, "query",
                                "http://www.igrs.org/lan_running_state");

                igrsBasePService
                        .unregisterIgrsBaseQueryCallback(
                                igrsBaseIgrsQueryCallback, "query",
                                "http://www.igrs.org/user/user_request");

                igrsBasePService
                        .unregisterIgrsBaseQueryCallback(
                                igrsBaseIgrsQueryCallback, "query",
                                "http://www.igrs.org/av/control");
                igrsBasePService
                        .unregisterIgrsBaseQueryCallback(
                                igrsBaseIgrsQueryCallback, "query",
                                "http://www.igrs.org/av/epg-channel-total-response");
                igrsBasePService
                        .unregisterIgrsBaseQueryCallback(
                                igrsBaseIgrsQueryCallback, "query",
                                "http://www.igrs.org/av/epg-channel-version-response");
                igrsBasePService
                        .unregisterIgrsBaseQueryCallback(
                                igrsBaseIgrsQueryCallback, "query",
                                "http://www.igrs.org/av/epg-service-response");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Unbinding comes after the unregister calls because those calls go through the
            // service binding that this step releases.
            independecServiceController.unbindService(ctx);
            igrsBasePService = null;
        }
    }

    /**
     * Fetches the stub from the controller and registers the namespace callbacks only if a stub
     * came back. It then posts arg1 = 1 with arg2 set to SERVICE_CONNECT_SUCCESS or
     * SERVICE_CONNECT_FAILURE. For example, a null stub gives arg1 1 and arg2
     * SERVICE_CONNECT_FAILURE.
     */
    public void onServiceConnected() {
        Log.i(TAG, "Connection to igrsBase Remote proxy Service established.");
        igrsBasePService = independecServiceController.getIgrsBaseService();
        if (igrsBasePService != null) {
            registerHisenseExtensions();
        }
        Message msg = new Message();
        if (igrsBasePService != null) {
            msg.arg1 = 1;
            msg.arg2 = Global.SERVICE_CONNECT_SUCCESS;
        } else {
            msg.arg1 = 1;
            msg.arg2 = Global.SERVICE_CONNECT_FAILURE;
        }
        serviConnecthandler.sendMessage(msg);

    }

    /**
     * Posts arg1 = 1 and arg2 = SERVICE_DISCONNECT but keeps the stored stub. A later connect call
     * therefore takes the isConnected branch rather than binding anew.
     */
    public void onServiceDisconnected() {
        Log.e(TAG,
                "Connection to igrsBase Remote  Proxy Service broken.");
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = Global.SERVICE_DISCONNECT;

        serviConnecthandler.sendMessage(msg);

    }

    /**
     * One callback object serves every registered namespace and dispatches on the namespace
     * string. As a binder stub it is called on a binder thread, and each result is handed off with
     * Handler.sendMessage to the receiving handler's own thread.
     */
    private IgrsBaseIgrsQueryCallback igrsBaseIgrsQueryCallback = new IgrsBaseIgrsQueryCallback.Stub() {

        @Override
        public void processIgrsQuery(IgrsBaseQuery igrsBaseQuery) throws RemoteException {
            // Queries of type 3 are only logged (sender, packet id, payload) and go through none
            // of the namespace dispatch below.
            if (igrsBaseQuery.type == 3) {
                Log.e("devlog", "From: " + igrsBaseQuery.from);
                Log.e("devlog", "PacketID: " + igrsBaseQuery.packetID);
                Log.e("devlog", "Payload: " + igrsBaseQuery.payload);
            }else{
                // Rebuilds the IQ from the query and feeds its XML to a new namespace-aware pull
                // parser. The beans' fromXML methods read from this parser in the branch chosen
                // below.
                IQImpl impl = new IQImpl();
                impl.fromXMPPIQ(igrsBaseQuery);

                XmlPullParser xpp = null;
                try {
                    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                    factory.setNamespaceAware(true);
                    xpp = factory.newPullParser();

                    xpp.setInput(new StringReader(impl.toXML()));


                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                }

                Log.i("devlog", "======>namespace" +igrsBaseQuery.namespace.toString());

                if (igrsBaseQuery.namespace.equals("http://www.igrs.org/lan/rename")) {

                    RenameDevicesBean renameDevicesBean = new RenameDevicesBean();
                    try {
                        renameDevicesBean.fromXML(xpp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (igrsBaseQuery.namespace.equals("http://www.igrs.org/service_status_running")) {

                    LanLoadingResultBean lanLoadingResultBean = new LanLoadingResultBean();

                    try {
                        lanLoadingResultBean.fromXML(xpp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The boolean is turned into the string "true" or "false" and sent as msg.obj
                    // under IGRS_QUERY_CALLBACK_START_LAN_STATUS to the connect-time handler.
                    boolean status_t = lanLoadingResultBean.isLanSerivceRunning();

                    String status;
                    if (status_t) {
                        status = "true";
                    } else {
                        status = "false";
                    }
                    Log.i("devlog", "lan service status is " + status);

                    // 通知界面lan service是否启动成功。
                    Message msg = new Message();
                    msg.what = Global.IGRS_QUERY_CALLBACK_START_LAN_STATUS;
                    msg.obj = status;
                    serviConnecthandler.sendMessage(msg);

                } else if (igrsBaseQuery.namespace.equals("http://www.igrs.org/user/user_request")) {
                    // The handler is looked up under the namespace string itself, so a caller
                    // wanting this token must register or send with that namespace as the key. The
                    // message carries the token in obj and leaves what at 0.
                    Handler handler = proxyResultConnectHandlers
                                .get("http://www.igrs.org/user/user_request");

                    CurrentConnectUserInfoBean regUserBean = new CurrentConnectUserInfoBean();
                    try {
                        regUserBean.fromXML(xpp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Message message = new Message();
                    message.obj = regUserBean.getToken();
                    if (handler != null) {
                        handler.sendMessage(message);
                    }

                }else if (igrsBaseQuery.namespace.equals("http://www.igrs.org/av/control")) {

                    // Control payloads are not run through the XML parser; getvalue scans the raw
                    // payload for the first quoted value after "class" and after "value".
                    String classname = getvalue(igrsBaseQuery.payload, "class");
                    String valuename = getvalue(igrsBaseQuery.payload, "value");
                    String type = classname;

                    // When no class attribute is found, getvalue returns an empty string, so none
                    // of the three control types match and the query is dropped.
                    if (type.equals("INPUTMETHOD_CONTROL")) {

                        Handler handler = proxyResultConnectHandlers
                                .get("CALLBACKKEY_INPUT");

                        if (handler != null) {

                            String value = valuename;
                            // The value is split at its first '$'. For example,
                            // "START_INPUT_METHOD$abc" gives ["START_INPUT_METHOD", "abc"] and
                            // posts "abc". A value without '$' gives one element and is ignored
                            // here.
                            String[] info = dospilt(value);
                            if (info.length == 2) {

                                if ("START_INPUT_METHOD".equals(info[0])) {

                                    Message message = new Message();

                                    message.obj = info[1];

                                    handler.sendMessage(message);

                                }

                            }
                        }

                    }else if (type.equals("VOICE_CONTROL")) {

                        // A single message is prepared and then filled according to the command:
                        // what 1 with the text after '$' for START_VOICE_CONTROL, what 2 for
                        // CLOSE_VOICE_CONTROL and what 4 for START_VOICE_RECOGNITION. Only the
                        // start command needs a '$' part. For example, a bare
                        // "START_VOICE_CONTROL" has one element, matches no branch and is dropped
                        // without a log.
                        Handler handler = proxyResultConnectHandlers
                                .get("CALLBACKKEY_VOICE");
                        String value = valuename;
                        String[] info = dospilt(value);
                        Message message = new Message();

                        if (handler == null || info.length == 0) {

                            Log.e(TAG, "VOICE_CONTROL ignored: " + value);

                        } else if (info.length == 2 && "START_VOICE_CONTROL"
                                .equals(info[0])) {

                            message.what = 1;

                            message.obj = info[1];

                            handler.sendMessage(message);

                        } else if ("CLOSE_VOICE_CONTROL"
                                .equals(info[0])) {

                            message.what = 2;

                            handler.sendMessage(message);

                        } else if ("START_VOICE_RECOGNITION"
                                .equals(info[0])) {

                            // Voice Recognition

                            message.what = 4;

                            handler.sendMessage(message);

                        }

                    } else if (type.equals("TVABILITY_CONTROL")) {

                        // Posts what 3 with the text after '$' only when the value has the form
                        // "GET_TV_ABILITY$...". The handler comes from the CALLBACKKEY_TVABILITY
                        // key.
                        Handler handler = proxyResultConnectHandlers
                                .get("CALLBACKKEY_TVABILITY");

                        if (handler != null) {

                            String value = valuename;
                            String[] info = dospilt(value);
                            if (info.length == 2) {

                                if ("GET_TV_ABILITY".equals(info[0])) {
                                    Message message = new Message();
                                    message.what = 3;
                                    message.obj = info[1];
                                    handler.sendMessage(message);


                                }
                            }
                        }

                    }
                }else if (igrsBaseQuery.namespace.equals("http://www.igrs.org/av/epg-channel-total-response")) {
                    // The page total goes out as obj with what EPG_CHANNEL_PAGE_COUNT, to the
                    // handler stored under this response namespace, usually by sendQueryBaseBean's
                    // callKey.
                    Handler handler = proxyResultConnectHandlers
                            .get("http://www.igrs.org/av/epg-channel-total-response");

                    EpgTotalPagesBean lanLoadingResultBean = new EpgTotalPagesBean();
                    try {
                        lanLoadingResultBean.fromXML(xpp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.i("devlog"," totle :"+lanLoadingResultBean.pagesTotal);

                    Message msg = new Message();
                    msg.what = Global.EPG_CHANNEL_PAGE_COUNT;
                    msg.obj = lanLoadingResultBean.pagesTotal;
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }

                }else if (igrsBaseQuery.namespace.equals("http://www.igrs.org/av/epg-channel-version-response")) {
                    // The channel version is sent as obj with what EPG_CHANNEL_VERSION to the
                    // handler keyed by this response namespace.
                    Handler handler = proxyResultConnectHandlers
                            .get("http://www.igrs.org/av/epg-channel-version-response");

                    EPGVersionBean epgBean = new EPGVersionBean();
                    try {
                        epgBean.fromXML(xpp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.i("devlog"," version :"+epgBean.channel_version);
                    Message msg = new Message();
                    msg.what = Global.EPG_CHANNEL_VERSION;
                    msg.obj = epgBean.channel_version;
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }

                }else if (igrsBaseQuery.namespace.equals("http://www.igrs.org/av/epg-service-response")) {
                    // Only the service names are kept, in bean order, and passed in a Bundle under
                    // "channelList" with what EPG_CHANNEL_LIST.
                    Handler handler = proxyResultConnectHandlers
                            .get("http://www.igrs.org/av/epg-service-response");

                    RequstEpgChanelBean epgBean = new RequstEpgChanelBean();
                    try {
                        epgBean.fromXML(xpp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    List<RequstEpgChanelBean.EPGService>  EPGServiceInfo= epgBean.getServices();
                    ArrayList<String> epgInfoList = new ArrayList<>();
                    for (int i = 0;i<EPGServiceInfo.size();i++){
                        epgInfoList.add(EPGServiceInfo.get(i).getServiceName());
                        Log.i("devlog"," list :" + EPGServiceInfo.get(i).getServiceName());
                    }
                    Message msg = new Message();
                    msg.what = Global.EPG_CHANNEL_LIST;
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("channelList",epgInfoList);
                    msg.setData(bundle);
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }


                }

            }
        }
    };
    /**
     * Finds the first occurrence of targ anywhere in source, then returns the text between the
     * next two double quotes. For example, source `<c class="VOICE_CONTROL"
     * value="CLOSE_VOICE_CONTROL"/>` with targ "value" gives "CLOSE_VOICE_CONTROL". It returns an
     * empty string for null source, a missing targ or a missing quote.
     */
    private String getvalue(String source, String targ) {

        if (source == null) {
            return "";
        }

        int start = source.indexOf(targ);
        if (start == -1) {
            return "";
        }

        start = source.indexOf('"', start);
        if (start == -1) {
            return "";
        }

        int end = source.indexOf('"', start + 1);
        if (end == -1) {
            return "";
        }

        String theone = source.substring(start + 1, end);

        return theone;
    }
    /**
     * Splits at the first '$' only, so later dollar signs stay in the second part: "a$b$c" gives
     * ["a", "b$c"], and "x$" gives ["x", ""]. A string without '$' comes back as a one-element
     * array holding the whole string.
     */
    private String[] dospilt(String source) {

        int start = source.indexOf('$');
        String[] ss;
        if (start == -1) {
            ss = new String[1];
            ss[0] = source;
        } else {
            if (start > source.length())
                ss = new String[0];
            else {
                String info1 = source.substring(0, start);
                String info2 = source.substring(start + 1);
                ss = new String[2];
                ss[0] = info1;
                ss[1] = info2;
            }

        }
        return ss;
    }

    /**
     * Handler() with no Looper argument binds to the looper of the thread that builds this
     * singleton. The first getInstance call must therefore run on a thread that has a Looper, such
     * as the main thread.
     */
    private Handler sendIgrsBaseQueryAckHandler = new Handler() {


        public void handleMessage(Message msg) {

        }

    };

    private Handler sendIgrsBaseQueryResHandler = new Handler() {

        public void handleMessage(Message msg) {

        }

    };

    /**
     * These Messengers are passed to the service as the reply targets for each sent query. Their
     * handlers have empty bodies, so replies arriving on them are not acted on.
     */
    private Messenger sendIgrsBaseQueryAckMessenger = new Messenger(
            sendIgrsBaseQueryAckHandler);
    private Messenger sendIgrsBaseQueryResMessenger = new Messenger(
            sendIgrsBaseQueryResHandler);

    /**
     * Returns null while no service stub is held, so callers must check for null before use.
     */
    public IgrsBaseExporterLanService getLanNetWorkService()
            throws RemoteException {

        return igrsBasePService == null ? null : igrsBasePService
                .getLanService();

    }

    public IProviderExporterService getConnectService() {

        return igrsBasePService;
    }


    /**
     * Sends through the stored stub with the ack and result messengers and 0 as the third
     * argument. A RemoteException is logged with the payload and not rethrown.
     */
    private void sendIgrsBaseQuery(IgrsBaseQuery igrsBasicBean) {

        if (igrsBasicBean != null) {
            try {
                igrsBasePService.sendIgrsBaseQuery(sendIgrsBaseQueryAckMessenger,
                        sendIgrsBaseQueryResMessenger, 0, igrsBasicBean);
            } catch (RemoteException e) {
                Log.e(TAG, "ERROR while sending IgrsBaseQuery : " + igrsBasicBean.payload);
            }

        }

    }

    /**
     * Maps a key to the handler that receives matching results. Response namespaces and
     * CALLBACKKEY_* names share the map. It is written from caller threads and read on the binder
     * thread. ConcurrentHashMap rejects null keys and values, so every put needs a non-null
     * handler.
     */
    private ConcurrentHashMap<String, Handler> proxyResultConnectHandlers = new ConcurrentHashMap<String, Handler>();
    private boolean extensionRegistered = false;


    /**
     * Registers the shared callback with element "query" for each namespace the callback
     * dispatches on. It is called only after onServiceConnected has stored a non-null stub.
     */
    private void registerHisenseExtensions() {

        if (!extensionRegistered) {
            try {
                igrsBasePService
                        .registerIgrsBaseQueryCallback(igrsBaseIgrsQueryCallback,
                                "query",
                                "http://www.igrs.org/av/epg-channel-total-response");

                igrsBasePService
                        .registerIgrsBaseQueryCallback(igrsBaseIgrsQueryCallback,
                                "query",
                                "http://www.igrs.org/av/epg-channel-version-response");
                igrsBasePService
                        .unregisterIgrsBaseQueryCallback(igrsBaseIgrsQueryCallback,
                                "query",
                                "http://www.igrs.org/av/epg-service-response");

                igrsBasePService.registerIgrsBaseQueryCallback(igrsBaseIgrsQueryCallback,
                        "query", "http://www.igrs.org/relocalAddress");
                igrsBasePService.registerIgrsBaseQueryCallback(igrsBaseIgrsQueryCallback,
                        "query", "http://www.igrs.org/av/epg-info-response");

                igrsBasePService.registerIgrsBaseQueryCallback(igrsBaseIgrsQueryCallback,
                        "query", "http://www.igrs.org/av/epg-service-response");

                igrsBasePService.registerIgrsBaseQueryCallback(igrsBaseIgrsQueryCallback,
                        "query", "http://www.igrs.org/av/ts-response");

                igrsBasePService.registerIgrsBaseQueryCallback(igrsBaseIgrsQueryCallback,
                        "query",
                        "http://www.igrs.org/service_status_running");

                igrsBasePService.registerIgrsBaseQueryCallback(igrsBaseIgrsQueryCallback,
                        "query",
                        "http://www.igrs.org/lan_running_state");

                igrsBasePService.registerIgrsBaseQueryCallback(igrsBaseIgrsQueryCallback,
                        "query", "http://www.igrs.org/user/user_request");

                igrsBasePService.registerIgrsBaseQueryCallback(igrsBaseIgrsQueryCallback,
                        "query",
                        "http://www.igrs.org/av/control");

            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 发送相应的请求
     *
     * @param igrsBasicBean   发送的值
     * @param responseHandler 接收的值的handler
     * @param callKey         回调的key
     */
    public void sendQueryBaseBean(IgrsBaseBean igrsBasicBean,
            Handler responseHandler, String callKey) {

        // A null bean is ignored. The other fields are copied from the bean, and the token is
        // fixed to "lancmd".
        if (igrsBasicBean != null) {

            IgrsBaseQuery igrsBaseQuery = new IgrsBaseQuery();

            igrsBaseQuery.namespace = igrsBasicBean.getNamespace();
            igrsBaseQuery.element = igrsBasicBean.getChildElement();
            igrsBaseQuery.payload = igrsBasicBean.payloadToXML();
            igrsBaseQuery.to = igrsBasicBean.getTo();
            igrsBaseQuery.from = igrsBasicBean.getFrom();
            igrsBaseQuery.packetID = igrsBasicBean.getId();
            igrsBaseQuery.type = igrsBasicBean.getType();
            igrsBaseQuery.token = "lancmd";

            // The handler is stored before sending so that a fast reply already finds it. A second
            // request under the same key replaces the earlier handler, and a non-null callKey
            // needs a non-null responseHandler.
            if (callKey != null) {
                proxyResultConnectHandlers.put(callKey, responseHandler);
            }
            sendIgrsBaseQuery(igrsBaseQuery);

        }

    }

    /**
     * 注册相应的回调handler
     *
     * @param callBackKey 回调的key
     * @param handler     回调的handler
     */
    public void registerIgrsProxyResultConnectHandler(String callBackKey,
            Handler handler) {
        // Replaces any handler already stored under this key. A null key or handler throws
        // NullPointerException from the map.
        proxyResultConnectHandlers.put(callBackKey, handler);

    }

    /**
     * 删除相应的回调handler
     *
     * @param callBackKey 回调的key
     */
    public void unregisterIgrsProxyResultConnectHandler(String callBackKey) {

        // Removing a key that is not present changes nothing. Results arriving afterwards for that
        // key find no handler and are not posted.
        proxyResultConnectHandlers.remove(callBackKey);
    }

}
