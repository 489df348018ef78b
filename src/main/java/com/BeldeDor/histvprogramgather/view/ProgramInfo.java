/*
 * Shows the details of one program. onCreate reads the program code from the launching intent,
 * builds the views, the title bar and a date tab strip, then sends a request through RequestMgr.
 * Each response comes back to xmlData, which fills five text views, loads the poster in the
 * background and passes the channel list to the ScrollTabManager. Picking a date tab clears the
 * strip and requests that date again. The activity registers with two activity managers and an
 * EPG-version receiver in onCreate and undoes all three in onDestroy; the network-check receiver
 * is registered only between onResume and onPause.
 */
package com.BeldeDor.histvprogramgather.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.BeldeDor.HDPhone.R;
import com.BeldeDor.Igrs.interfaces.HisenseIGRSMultiScreenInterface;
import com.BeldeDor.histvprogramgather.interfaceProxy.AsyncImageCallback;
import com.BeldeDor.histvprogramgather.interfaceProxy.AsyncImageLoader;
import com.BeldeDor.histvprogramgather.interfaceProxy.RequestHandler;
import com.BeldeDor.histvprogramgather.interfaceProxy.RequestMgr;
import com.BeldeDor.histvprogramgather.interfaceProxy.XmlDataCallback;
import com.BeldeDor.histvprogramgather.model.ItemDiffChnnlProg;
import com.BeldeDor.histvprogramgather.model.ResponseBase;
import com.BeldeDor.histvprogramgather.model.ResponseDiffChnnlProg;
import com.BeldeDor.histvprogramgather.util.ActivityManager;
import com.BeldeDor.histvprogramgather.util.AppStatus;
import com.BeldeDor.histvprogramgather.util.BuildData;
import com.BeldeDor.histvprogramgather.util.ErrorClosedDialog;
import com.BeldeDor.histvprogramgather.util.ErrorDialog;
import com.BeldeDor.histvprogramgather.util.LoopActivityManager;
import com.BeldeDor.histvprogramgather.util.NetConnectionCheck;

/**
 * 节目详情
 */
public class ProgramInfo extends Activity implements XmlDataCallback {
	private static final String TAG = "ProgramInfo";
	/**
	 * The order of these ids must match the order of infoArr in xmlData (name, director,
	 * scenarist, actor, intro), and mInfoVw has the same length of five.
	 */
	private static final Integer[] mInfoVwId = { R.id.prog_info_name, R.id.prog_info_director, R.id.prog_info_scenarist,
			R.id.prog_info_actor, R.id.prog_info_intro };
	private LinearLayout mProgListContainer = null;
	private ScrollTabManager mScrollTabMgr = null;
	private ImageView mPoster = null;
	private Button mOtherHits = null;
	private TextView[] mInfoVw = new TextView[5];
	private LayoutInflater mInflater = null;
	private LinearLayout mTitle = null;
	private TitleBar mTitleBar = null;
	private RequestMgr mRequestMgr = null;
	private RequestHandler mHandler = null;
	private String mProgCode = null;
	private long mUtc = 0;
	private NetConnectionCheck mNetCnnCheck = null;
	private ItemDiffChnnlProg mProgInfo = null;
	/**
	 * Replaced by each response, even with null, and handed to OtherHit when the button is
	 * clicked; it is null until the first response arrives.
	 */
	private String mRelatedInfo = null;
	/**
	 * Stays -1 when the intent carries no extras, and is also the key passed to
	 * LoopActivityManager.
	 */
	private int mActivityType = -1;
	private String slelectTVChannelID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The filter field is set before onCreate runs, because instance initializers run at
		// construction. This registration is paired with the unregister in onDestroy.
		filter.addAction("android.intent.action.RECEIVER_EPGVERSION_BROADCAST");
		registerReceiver(receiver, filter);
		ActivityManager.getInstance().put(this);
		init();
		// This must come after init, because mActivityType is read from the extras there.
		LoopActivityManager.getInstance().put(this, mActivityType);
		// findViews must come first, since setupTitle uses mTitle and setupScrollTab uses the
		// container. setupListener needs the mScrollTabMgr that setupScrollTab creates.
		findViews();
		setupTitle();
		setupScrollTab();
		setupListener();
		// Without a PROG_CODE extra no request is sent and the info views stay empty.
		if (null != mProgCode) {
			mRequestMgr.request(BuildData.diffChnnlProg(mProgCode, mUtc, 0, 100), mHandler);
		}

	}

	/*
	 * 初始化数据
	 */
	private void init() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (null != bundle) {
			mProgCode = bundle.getString("PROG_CODE");
			mUtc = bundle.getLong("UTC");
			// The UTC read from the extras is replaced with 0 at once, so the logged value, the
			// first request and the tab manager all start from 0.
			mUtc = 0;
			Log.w(TAG, "mProgCode:" + mProgCode + " mUtc:" + mUtc);
			mActivityType = bundle.getInt("ACTIVITY_TYPE");
		}
		mRequestMgr = new RequestMgr(this);
		mHandler = new RequestHandler(mRequestMgr, "relValus", this);
		mNetCnnCheck = new NetConnectionCheck();
		mProgInfo = new ItemDiffChnnlProg();
	}

	/*
	 * 查找name并注册相应的Id refer to R information.
	 */
	private void findViews() {
		setContentView(R.layout.tv_program_info);
		mProgListContainer = (LinearLayout) findViewById(R.id.program_info_tab_list_container);
		mPoster = (ImageView) findViewById(R.id.prog_info_poster);
		mOtherHits = (Button) findViewById(R.id.other_hit_btn);
		mTitle = (LinearLayout) findViewById(R.id.program_info_title_container);
		for (int index = 0; index < mInfoVw.length; index++) {
			mInfoVw[index] = (TextView) findViewById(mInfoVwId[index]);
		}

	}

	private void setupTitle() {
		mTitleBar = new TitleBar(this);
		mTitleBar.setupListener();
		mTitle.addView(mTitleBar.getView());
	}

	/* set date tab */
	private void setupScrollTab() {
		mInflater = LayoutInflater.from(this);
		mScrollTabMgr = new ScrollTabManager(this, mInflater, mRequestMgr, mProgCode, mUtc);
		mProgListContainer.addView(mScrollTabMgr.getScrollTab());
		// Each tab gets a fifth of the container's layout width by integer division; for example,
		// a width of 500 gives tabs 100 wide.
		mScrollTabMgr.setWidth(mProgListContainer.getLayoutParams().width / 5);
	}

	private void setupListener() {

		mOtherHits.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View v) {
				// The extra's key is the localized tv_str_actor string, so the receiving activity
				// has to read it with the same resource.
				startActivity(new Intent(ProgramInfo.this, OtherHit.class).putExtra( //
						getResources().getString(R.string.tv_str_actor), mRelatedInfo)//
						.putExtra("ACTIVITY_TYPE", mActivityType));

			}
		});

		/* add tab scroll listener */
		mScrollTabMgr.setOnChangeListener(new ScrollTabManager.OnTabChange() {

			public void onTabChange(int resId) {
				mScrollTabMgr.clearData();
				long date = mScrollTabMgr.switchdate(resId);
				// mUtc is kept in step with the selected tab so that a retry in xmlData asks for
				// the same date.
				mUtc = date;
				mRequestMgr.request(BuildData.diffChnnlProg(mProgCode, date, 0, 100), mHandler);
			}
		});
	}



	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		// This registration is paired with the unregister in onPause.
		registerReceiver(mNetCnnCheck, mNetCnnCheck.getFilter());
		super.onResume();
	}

	@Override
	protected void onPause() {
		unregisterReceiver(mNetCnnCheck);
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// This undoes the registrations made in onCreate.
		LoopActivityManager.getInstance().remove(this, mActivityType);
		ActivityManager.getInstance().remove(this);
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public void xmlData(ResponseBase object) {
		// Casting null gives null, so the check below still catches a missing response. A response
		// of another type would throw ClassCastException.
		ResponseDiffChnnlProg obj = (ResponseDiffChnnlProg) object;
		if (null == obj) {
			Log.w(TAG, "obj is null");
			return;
		}

		// An error code does not end the method, so whatever data fields the response still
		// carries are applied below. The retry code re-sends the request for the current mUtc; any
		// other code opens an error dialog.
		if (null != obj.mErrCode) {
			if (obj.mErrCode.equals(getResources().getString(R.string.tv_retry_error_code))) {
				mRequestMgr.reRequest(BuildData.diffChnnlProg(mProgCode, mUtc, 0, 100), mHandler);
			} else {
				new ErrorDialog().startDlg(this, getResources().getString(R.string.tv_loading_error));
			}
		}
		if (null != obj.mDiffChnnlProg) {
			Log.w(TAG, "data is not null");
			mProgInfo = obj.mDiffChnnlProg;

			// The order here matches mInfoVwId, so index i of each array refers to the same field.
			String[] infoArr = new String[] { mProgInfo.mProgName, mProgInfo.mDirector, mProgInfo.mScenarist,
					mProgInfo.mActor, mProgInfo.mIntro };

			for (int i = 0; i < mInfoVw.length; i++) {
				mInfoVw[i].setText(infoArr[i]);
			}

			new AsyncImageLoader().loadDrawable(mProgInfo.mPosterUrl, new AsyncImageCallback(mPoster));
		}

		if (null != obj.mDiffChnnlList) {
            mScrollTabMgr.updateData(obj.mDiffChnnlList);
		}

		mRelatedInfo = obj.mRelatedInfo;
	}
	private EPGVersionReceiver receiver = new EPGVersionReceiver();
	private IntentFilter filter = new IntentFilter();
	/**
	 * Reacts to the EPG-version reply. On "OK" it pushes the TV channel id that AppStatus
	 * currently holds to the service device and prints and swallows any exception; any other
	 * message opens a dialog about the channel list changing.
	 */
	public class EPGVersionReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			Log.e("EpgDebug", "Boot Complete. Starting MsgPushService...");
			if (intent.getStringExtra("msg").equals("OK")) {
				try {
					Log.e("EpgDebug", "epg version ok,selectID="+AppStatus.getSlelectTVChannelID());
					HisenseIGRSMultiScreenInterface.pushChannelIdToDevice(AppStatus.getServiceDevice(),AppStatus.getSlelectTVChannelID());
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
