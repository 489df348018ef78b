/*
 * Fragment that requests the channel list when it is created and shows each channel's name and
 * logo in a grid. The response reaches xmlData through the RequestHandler that has this fragment
 * as its callback. Its data is appended to mListData, which the adapter reads, and the grid is
 * then refreshed. Tapping a channel opens a ProgramList for it through ChannelTab.changeFragment,
 * which pushes it on the back stack.
 */
package com.BeldeDor.histvprogramgather.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.BeldeDor.HDPhone.R;
import com.BeldeDor.histvprogramgather.interfaceProxy.BaseViewHolder;
import com.BeldeDor.histvprogramgather.interfaceProxy.RequestHandler;
import com.BeldeDor.histvprogramgather.interfaceProxy.RequestMgr;
import com.BeldeDor.histvprogramgather.interfaceProxy.XmlDataCallback;
import com.BeldeDor.histvprogramgather.model.ItemChannelList;
import com.BeldeDor.histvprogramgather.model.ResponseBase;
import com.BeldeDor.histvprogramgather.model.ResponseChnnlList;
import com.BeldeDor.histvprogramgather.util.BaseViewAdapter;
import com.BeldeDor.histvprogramgather.util.BuildData;
import com.BeldeDor.histvprogramgather.util.ErrorDialog;
import com.BeldeDor.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ChannelList extends Fragment implements XmlDataCallback
{
    private static final String sTag = "ChannelList";
    private View mView = null;
    private GridView mGridView = null;
    private ChannelListAdapter mAdapter = null;
    private RequestMgr mRequestMgr = null;
    private RequestHandler mHandler = null;
    private List<ItemChannelList> mListData = null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mAdapter = new ChannelListAdapter(getActivity());
        mListData = new ArrayList<ItemChannelList>();

        mRequestMgr = new RequestMgr(this.getActivity());
        // This fragment is registered as the callback, so the response is delivered to xmlData.
        mHandler = new RequestHandler(mRequestMgr, "relValus", this);
        // Sent in onCreate, before the view exists; the adapter already exists, so data that
        // arrives early is kept until the grid attaches it.
        mRequestMgr.request(BuildData.chnnlList(), mHandler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mView = inflater.inflate(R.layout.tv_channel_list, container, false);

        mGridView = (GridView)mView.findViewById(R.id.channel_list_gridVw);
        mGridView.setAdapter(mAdapter);

        return mView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    public class ChannelListAdapter extends BaseViewAdapter
    {
        public ChannelListAdapter(Context context)
        {
            super(context);
        }

        @Override
        public int getCount()
        {
            // Zero until the first response arrives.
            return mListData != null ? mListData.size() : 0;
        }

        /**
         * A single holder field shared across calls, pointing at the row being bound.
         */
        private Holder mHolder;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            // Each row is inflated once and its views are cached in the tag; recycled rows reuse
            // that holder.
            if (convertView == null)
            {
                mHolder = new Holder();
                convertView = inflate(R.layout.tv_channel_list_inflate);
                mHolder.btn = (LinearLayout)convertView.findViewById(R.id.channel_inflate_btn);
                mHolder.logo = (ImageView)convertView.findViewById(R.id.channl_list_inflate_icon);
                mHolder.txtVw = (TextView)convertView.findViewById(R.id.channel_inflate_name);
                convertView.setTag(mHolder);
            }
            else
            {
                mHolder = (Holder)convertView.getTag();
            }

            // Set on every bind so a recycled row opens the channel at its current position, not
            // the one it first showed.
            mHolder.btn.setOnClickListener(new android.view.View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Builds the program list from the name and channel id at this position.
                    ChannelTab.changeFragment(new ProgramList(mListData.get(position).mName, mListData.get(position).mChnnlId, 0L));
                }
            });

            mHolder.txtVw.setText(mListData.get(position).mName);
            mHolder.setImageUrl(mListData.get(position).mLogoUrl);

            return convertView;
        }

        @Override
        protected void clearData()
        {
        }

        /**
         * Appends instead of replacing, and clearData does nothing, so each response adds to the
         * existing list.
         */
        @SuppressWarnings("unchecked")
        @Override
        protected void addData(List<?> data)
        {
            mListData.addAll((List<ItemChannelList>)data);
        }

        private class Holder extends BaseViewHolder
        {
            LinearLayout btn;
            ImageView logo;
            TextView txtVw;

            /**
             * Hands the logo view to the base holder.
             */
            @Override
            protected View getView()
            {
                return logo;
            }
        }
    }

    @Override
    public void xmlData(ResponseBase response)
    {
        ResponseChnnlList obj = (ResponseChnnlList)response;
        if (obj == null)
        {
            Log.w(sTag, "obj is null");
            return;
        }

        // An error code matching the retry code resource sends the same request again; any other
        // code shows an error dialog.
        if (obj.mErrCode != null)
        {
            if (obj.mErrCode.equals(getResources().getString(R.string.tv_retry_error_code)))
            {
                mRequestMgr.reRequest(BuildData.chnnlList(), mHandler);
            }
            else
            {
                new ErrorDialog().startDlg(getActivity(), getResources().getString(R.string.tv_loading_error));
            }
        }

        // Checked even when an error code was set, so any channel data in the same response is
        // still shown.
        if (obj.mChnnlListData != null)
        {
            mAdapter.addData(obj.mChnnlListData);
            mAdapter.notifyDataSetChanged();
        }
    }
}
