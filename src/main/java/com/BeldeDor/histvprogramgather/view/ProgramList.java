/*
 * A fragment that shows one channel: its name, the current program with its time span and poster,
 * and a date tab strip of that channel's programs. The constructor stores the channel name, id and
 * date in fields and also in the fragment arguments. onCreate reads the arguments back and sends
 * the channel-program request, and xmlData fills the views and the ScrollTabManager. The watch
 * button looks up a TV channel id, sets a flag in AppStatus and sends an EPG-version broadcast.
 * The receiver registered in onCreateView handles the reply by pushing that id to the device or by
 * showing a dialog.
 */
package com.BeldeDor.histvprogramgather.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.BeldeDor.HDPhone.R;
import com.BeldeDor.Igrs.interfaces.HisenseIGRSMultiScreenInterface;
import com.BeldeDor.histvprogramgather.interfaceProxy.AsyncImageCallback;
import com.BeldeDor.histvprogramgather.interfaceProxy.AsyncImageLoader;
import com.BeldeDor.histvprogramgather.interfaceProxy.RequestHandler;
import com.BeldeDor.histvprogramgather.interfaceProxy.RequestMgr;
import com.BeldeDor.histvprogramgather.interfaceProxy.XmlDataCallback;
import com.BeldeDor.histvprogramgather.model.ItemChnnlProg;
import com.BeldeDor.histvprogramgather.model.ResponseBase;
import com.BeldeDor.histvprogramgather.model.ResponseChnnlProgList;
import com.BeldeDor.histvprogramgather.util.AppStatus;
import com.BeldeDor.histvprogramgather.util.BuildData;
import com.BeldeDor.histvprogramgather.util.ErrorClosedDialog;
import com.BeldeDor.histvprogramgather.util.ErrorDialog;
import com.BeldeDor.histvprogramgather.util.UtcSwitch;
import com.BeldeDor.util.Log;

/**
 * 节目列表
 */
public class ProgramList extends Fragment implements XmlDataCallback {
    private static final String TAG = "ProgramList";

    /**
     * Index 0 receives the channel name in findViews. Indexes 1 and 2 receive the current program
     * and its time span in xmlData.
     */
    private static final int[] mInfoId = {R.id.program_list_channel, R.id.program_list_current, R.id.program_list_time};

    private View mView = null;
    private RelativeLayout mWatchBtn = null;
    private LinearLayout mProgramListContainer = null;
    private ScrollTabManager mScrollTabMgr = null;
    private TextView[] mProgInfo = null;
    private ImageView mPoster = null;
    private String mChnnlName = null;
    private String mChnnlId = null;
    private String mProgCode = null;
    private long mUtc = 0;
    /**
     * mUtc keeps the starting date given to ScrollTabManager. mReqUtc follows the selected tab and
     * is used for retries.
     */
    private long mReqUtc = 0;
    private RequestMgr mRequestMgr = null;
    private RequestHandler mHandler = null;
    private String slelectTVChannelID;

    /**
     * The framework uses this no-argument constructor when it recreates the fragment; the values
     * then come from the saved arguments in onCreate.
     */
    public ProgramList() {
    }

    public ProgramList(String chnnlName, String chnnlId, long date) {
        mChnnlName = chnnlName;
        mChnnlId = chnnlId;
        mUtc = date;
        Log.w(TAG, "mChnnlName:" + mChnnlName + " mChnnlId:" + mChnnlId + " mUtc:" + mUtc);
        // The values are also put in the fragment arguments, which outlive a recreation.
        Bundle args = new Bundle();
        args.putString("name", chnnlName);
        args.putString("id", chnnlId);
        args.putLong("date", date);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The array is sized to match mInfoId's three ids.
        mProgInfo = new TextView[3];
        mRequestMgr = new RequestMgr(getActivity());
        mHandler = new RequestHandler(mRequestMgr, "relValus", this);
        if (getArguments() != null) {
            mChnnlName = getArguments().getString("name");
            mChnnlId = getArguments().getString("id");
            mUtc = getArguments().getLong("date");
        }
        mReqUtc = mUtc;
        // The request is sent only when a channel id is known and the date is not negative; 0
        // passes this check.
        if (null != mChnnlId && mUtc >=0) {
            mRequestMgr.request(BuildData.chnnlProg(mChnnlId, mUtc, 0, 0), mHandler);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.tv_program_list, container, false);
        // This registration is paired with the unregister in onDestroyView, so each created view
        // registers the receiver once.
        filter.addAction("android.intent.action.RECEIVER_EPGVERSION_BROADCAST");
        getActivity().registerReceiver(receiver, filter);
        findViews();
        setupScroll(inflater);
        setupListener();
        return mView;
    }

    /*
     * 查找name并注册相应的Id refer to R information.
     */
    private void findViews() {
        mProgramListContainer = (LinearLayout) mView.findViewById(R.id.program_list_tab_list_container);
        mWatchBtn = (RelativeLayout) mView.findViewById(R.id.program_list_watch_btn);
        for (int i = 0; i < mProgInfo.length; i++) {
            mProgInfo[i] = (TextView) mView.findViewById(mInfoId[i]);
        }

        mProgInfo[0].setText(mChnnlName);
        mPoster = (ImageView) mView.findViewById(R.id.program_list_thumbnail);
        // In demo mode the button is INVISIBLE rather than GONE, so it keeps its space in the
        // layout. The click handler also checks demo mode.
        mWatchBtn.setVisibility(AppStatus.isDemoStatus() ? View.INVISIBLE : View.VISIBLE);
    }

    /*
     * 设置scroll tab(ScrollTabManager).
     */
    private void setupScroll(LayoutInflater inflater) {
        mScrollTabMgr = new ScrollTabManager(getActivity(), inflater, mRequestMgr, mProgCode, mUtc);
        mProgramListContainer.addView(mScrollTabMgr.getScrollTab());
        mScrollTabMgr.setWidth(mProgramListContainer.getLayoutParams().width / 5);
    }

    private void setupListener() {

        /* program list watch button click listener set. */
        mWatchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppStatus.isDemoStatus()) {
                    // This maps the server channel id and service name to the TV-side channel id.
                    // It is kept in a field because the receiver pushes it only after the
                    // EPG-version reply arrives.
                    slelectTVChannelID = AppStatus.getmDBinfo().getSelectTVChaneelID(mChnnlId, AppStatus.getServiceName());
                    try {
                        Log.e("EpgDebug", "send paly comm mSelectServerChannelId=" + mChnnlId + "getServiceName="
                                + AppStatus.getServiceName() + "selectTVID=" + slelectTVChannelID);
                        // The flag is set before the broadcast goes out, so it is already in place
                        // when the reply comes back.
                        AppStatus.setPalyGetEpgVersion(true);
                        Intent intent = new Intent("android.intent.action.SEND_EPGVERSION_BROADCAST");
                        getActivity().sendBroadcast(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });

        /* add tab scroll listener */
        mScrollTabMgr.setOnChangeListener(new ScrollTabManager.OnTabChange() {

            public void onTabChange(int resId) {
                mScrollTabMgr.clearData();
                long date = mScrollTabMgr.switchdate(resId);
                // Recording the tab's date lets a retry in xmlData re-request the same day instead
                // of the starting date.
                mReqUtc = date;
                mRequestMgr.request(BuildData.chnnlProg(mChnnlId, date, 0, 0), mHandler);
            }
        });
    }

    @Override
    public void xmlData(ResponseBase object) {
        ResponseChnnlProgList obj = (ResponseChnnlProgList) object;
        if (null == obj) {
            Log.w(TAG, "obj is null");
            return;
        }

        if (null != obj.mErrCode) {
            Log.w(TAG, "error");
            // The retry uses mReqUtc, the date of the most recently selected tab.
            if (obj.mErrCode.equals(getResources().getString(R.string.tv_retry_error_code))) {
                mRequestMgr.reRequest(BuildData.chnnlProg(mChnnlId, mReqUtc, 0, 0), mHandler);
            } else {
                new ErrorDialog().startDlg(getActivity(), getResources().getString(R.string.tv_loading_error));
            }
        }
        ItemChnnlProg progInfo = obj.mProgInfoData;
        if (null != progInfo) {
            Log.w(TAG, "set data");
            mProgInfo[1].setText(progInfo.mProgName);
            // Each end of the span is formatted separately with UtcSwitch.getdate and joined with
            // "-", giving "start-end".
            mProgInfo[2].setText(new UtcSwitch(progInfo.mStartTime).getdate() + "-" + new UtcSwitch(progInfo.mEndTime).getdate());
            new AsyncImageLoader().loadDrawable(progInfo.mPosterUrl, new AsyncImageCallback(mPoster));

            Log.e("LTM", " " + progInfo.mPosterUrl);
        }

        if (null != obj.mChnnlProgListData) {
            mScrollTabMgr.updateData(obj.mChnnlProgListData);
        }
    }

    /* paired with the registration in onCreateView */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This undoes the registration made in onCreateView.
        getActivity().unregisterReceiver(receiver);
    }

    private EPGVersionReceiver receiver = new EPGVersionReceiver();
    private IntentFilter filter = new IntentFilter();

    public class EPGVersionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            Log.e("EpgDebug", "Boot Complete. Starting MsgPushService...");
            // This pushes this fragment's own slelectTVChannelID, which stays null until the watch
            // button has been clicked. The failure branch uses the receiving context for the
            // dialog and its string.
            if (intent.getStringExtra("msg").equals("OK")) {
                try {
                    Log.e("EpgDebug", "epg version ok");
                    HisenseIGRSMultiScreenInterface.pushChannelIdToDevice(AppStatus.getServiceDevice(),
                            slelectTVChannelID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.e("EpgDebug", "nngngngngng");
                new ErrorClosedDialog().closedDlg(context, context.getResources().getString(R.string.tv_channel_list_change));
            }
        }
    }
}
