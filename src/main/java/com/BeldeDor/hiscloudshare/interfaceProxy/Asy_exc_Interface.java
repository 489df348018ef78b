/*
 * Turns UI-side requests into background calls on HisenseIGRSMultiScreenInterface and hands
 * non-null results to the ModelInterface singleton. Each public method records its inputs in
 * fields or final captures, then posts a Runnable to this Handler's looper. That Runnable usually
 * submits the real work to a thread pool, so most library calls run off the looper thread. Results
 * come back only through mModelInterFace methods such as addChannel or addMediaInfo, never as
 * return values. Fields shared by several requests are read when the pool task runs, so they hold
 * whatever the latest call stored. The removeThread methods cancel named Runnables still waiting
 * on the looper.
 */
package com.BeldeDor.hiscloudshare.interfaceProxy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.BeldeDor.Igrs.interfaces.HisenseIGRSMultiScreenInterface;
import com.BeldeDor.Igrs.letv.LetvChannelList;
import com.BeldeDor.Igrs.letv.LetvClassifyList;
import com.BeldeDor.Igrs.letv.LetvMedia;
import com.BeldeDor.Igrs.letv.LetvMediaDetail;
import com.BeldeDor.Igrs.letv.LetvMediaPlayList;
import com.BeldeDor.Igrs.letv.LetvMediaType;
import com.BeldeDor.Igrs.model.HisenseIGRSDeviceInfo;
import com.BeldeDor.Igrs.qiyi.ChannelChildData;
import com.BeldeDor.Igrs.qiyi.ChannelChildTags;
import com.BeldeDor.Igrs.qiyi.PlayChildData;
import com.BeldeDor.Igrs.qiyi.QiyiChannelList;
import com.BeldeDor.Igrs.qiyi.QiyiClassifySearch;
import com.BeldeDor.Igrs.qiyi.QiyiMediaData;
import com.BeldeDor.Igrs.qiyi.QiyiNormalSearch;
import com.BeldeDor.Igrs.qiyi.QiyiPlayList;
import com.BeldeDor.Igrs.qiyi.QiyiRecommendList;
import com.BeldeDor.hiscloudshare.model.DeviceInfo;
import com.BeldeDor.hiscloudshare.model.MediaInfo;
import com.BeldeDor.hiscloudshare.model.ModelInterface;
import com.BeldeDor.util.ComConstants;
import com.BeldeDor.util.Log;
import com.beltenor.base.android.util.IgrsType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Asy_exc_Interface extends Handler {
	/**
	 * Single receiver of every fetched result; obtained once per instance from
	 * ModelInterface.Instance().
	 */
	protected ModelInterface mModelInterFace = ModelInterface.Instance();
	protected Context mContext;

	/**
	 * The fields from here down carry a request's arguments from the posting call to the pool
	 * task, which reads them only when it runs.
	 */
	private LetvChannelList mChannel;
	private int mSearchStart;
	private int mSearchCount;
	private LetvClassifyList mClassify;
	private int mStartIndex;
	private int mCount;
	private LetvMedia mMedia;
	private LetvMediaDetail mMediaDetail;
	/**
	 * Shared by both push paths: pushWanRes2Dev_leshi and pushWanRes2Dev_qiyi each overwrite it.
	 */
	private HisenseIGRSDeviceInfo mPushDevice;
	private LetvMediaPlayList mPushPlayMedia;

	private ChannelChildData mChannel_qiyi;
	private QiyiMediaData mediadata;
	private ChannelChildTags mTags_qiyi;
	/**
	 * Written by both requestMediaInfolList_qiyi and requestSearchMediaList_qiyi, so each of those
	 * requests reads whatever page values either method stored last.
	 */
	private int mPageNo_qiyi;
	private int mPageSize_qiyi;
	private String mKeyword_qiyi;
	private String mKeyword;
	private PlayChildData mPushMedia_qiyi;

	/**
	 * create thread executor
	 */
	private BlockingQueue<Runnable> queue;
	/**
	 * Runs all network and library work. Because its queue is an unbounded LinkedBlockingQueue,
	 * the queue is never full, so the pool stays at ComConstants.MIN_THREAD_POOL threads and never
	 * grows toward MAX_THREAD_POOL.
	 */
	private ThreadPoolExecutor executor;

	/**
	 * Only the Looper constructor creates queue and executor. With this one they stay unset, and
	 * only padInit and startgame_AIWI do their work without the executor.
	 */
	public Asy_exc_Interface() {
		super();
	}
	
	/**
	 * Every Message delivered to this handler is dropped; work reaches it only as posted
	 * Runnables.
	 */
	@Override
	public void handleMessage(Message msg) {
		
	}
	
	public Asy_exc_Interface(Looper looper) {
		super(looper);
		queue = new LinkedBlockingQueue<Runnable>();
		// THREAD_TIMEOUT is in seconds and applies only to threads above the core size.
		executor = new ThreadPoolExecutor(ComConstants.MIN_THREAD_POOL, ComConstants.MAX_THREAD_POOL, ComConstants.THREAD_TIMEOUT, TimeUnit.SECONDS, queue);
	}

	
	/**
	 * removeCallbacks only drops Runnables still queued on the looper; a task already handed to
	 * the executor keeps running.
	 */
	public void removeThread_lan() {
		this.removeCallbacks(deviceListThread);
		this.removeCallbacks(selfInfoThread);
		this.removeCallbacks(getMediaInfoThread);
	}

	public void removeThread_qiyi() {
		this.removeCallbacks(MediaPushThread_qiyi);
		this.removeCallbacks(albumMediaThread_qiyi);
		this.removeCallbacks(channelListThread_qiyi);
		this.removeCallbacks(recomMediaThread_qiyi);
	}

	public void removeThread_leishi() {
		this.removeCallbacks(channelListThread);
		this.removeCallbacks(classifylListThread);
		this.removeCallbacks(MediaDetailThread);
		this.removeCallbacks(MediaPlayThread);
		this.removeCallbacks(MediaPushThread);
	}

	/**
	 * Cancels the union of the three group methods plus the three per-call Runnables. Those three
	 * stay null until their request method first runs, and only the most recently created instance
	 * of each can be removed.
	 */
	public void removeThread_all() {
		this.removeCallbacks(channelListThread);
		this.removeCallbacks(classifylListThread);
		this.removeCallbacks(MediaDetailThread);
		this.removeCallbacks(MediaPlayThread);
		this.removeCallbacks(MediaPushThread);
		this.removeCallbacks(MediaPushThread_qiyi);
		this.removeCallbacks(albumMediaThread_qiyi);
		this.removeCallbacks(channelListThread_qiyi);
		this.removeCallbacks(recomMediaThread_qiyi);
		this.removeCallbacks(deviceListThread);
		this.removeCallbacks(selfInfoThread);
		this.removeCallbacks(getMediaInfoThread);
		if (mediaInfolist_leshi != null) {
			this.removeCallbacks(mediaInfolist_leshi);
		}
		if (SearchMediaThread != null) {
			this.removeCallbacks(SearchMediaThread);
		}
		if(searchMediaThread_qiyi != null){
			this.removeCallbacks(searchMediaThread_qiyi);
		}
	}

	private Runnable padInitThread = new Runnable() {
		
		@Override
		public void run() {
			// Runs on the looper thread rather than the pool, and hands this handler to the
			// library.
			HisenseIGRSMultiScreenInterface.PadInit(mContext, Asy_exc_Interface.this);
			Log.d("padtrace", "PadInit");
		}
	};
	
	/*
	 * PadInit,must use it when startup program
	 */
	public void padInit(Context context) {
		// Stored before posting because padInitThread reads mContext when it runs.
		mContext = context;
		this.post(this.padInitThread);
	}

	private Runnable padUnInitThread = new Runnable() {
		
		@Override
		public void run() {
			// Unlike init, uninit is handed to the pool, so it may finish after this Runnable
			// returns.
			executor.execute(new Runnable() {

				@Override
				public void run() {
					Log.d("padtrace", "PadUninit0");
					HisenseIGRSMultiScreenInterface.PadUninit();
					Log.d("padtrace", "PadUninit");
				}
			});
		}
	};
	
	/*
	 * PadUninit ,must use it when exit program
	 */
	public void padUninit() {
		this.post(this.padUnInitThread);
	}

	private Runnable deviceListThread = new Runnable() {

		@Override
		public void run() {
			executor.execute(new Runnable() {

				@Override
				public void run() {
					List<DeviceInfo> deviceListLAN = new ArrayList<DeviceInfo>();
					ArrayList<DeviceInfo> devicelist = new ArrayList<DeviceInfo>();
					// Each library device is wrapped in a DeviceInfo tagged shiti before it is
					// handed to the model.
					ArrayList<HisenseIGRSDeviceInfo> His_devicelist = HisenseIGRSMultiScreenInterface.GetMediaServerList_Lan();
					if (His_devicelist != null) {
						for (int i = 0; i < His_devicelist.size(); i++) {
							DeviceInfo mtep = new DeviceInfo();
							mtep.mDeviceInfoType = DeviceInfo.DeviceInfoType.shiti;
							mtep.mdeviceInfo = His_devicelist.get(i);
							devicelist.add(mtep);
						}
						
						// An empty server list is still delivered as an empty list; only a null
						// result skips the model.
						mModelInterFace.addDevice(devicelist);
					}
				}
			});
		}
	};
	
	public void GetDeviceServerList_Lan() {
		this.post(this.deviceListThread);
	}

	private Runnable selfInfoThread = new Runnable() {

		@Override
		public void run() {
			executor.execute(new Runnable() {

				@Override
				public void run() {
					DeviceInfo local_device = new DeviceInfo();
					local_device.mDeviceInfoType = DeviceInfo.DeviceInfoType.shiti;
					local_device.mdeviceInfo = HisenseIGRSMultiScreenInterface.GetSelfInfo();
					// The local device is added only when the library returns self info.
					if (local_device.mdeviceInfo != null) {
						mModelInterFace.addLocalDevice(local_device);
					}
				}
			});
		}
	};

	public void GetSelfInfo() {
		this.post(this.selfInfoThread);
	}

	/**
	 * Replaced by each GetMediaInfoList call, so removeThread_lan can cancel only the latest
	 * pending fetch.
	 */
	private Runnable getMediaInfoThread = null;

	/**
	 * All four arguments are captured by this request's own getMediaInfoThread, so a later call
	 * does not change what this request fetches.
	 */
	public void GetMediaInfoList(final DeviceInfo deviceNode, final IgrsType.FileType type, final int from, final int count) {
		Log.i("mediatrace", "**********to get medialist");
		getMediaInfoThread = new Runnable() {
			@Override
			public void run() {
				executor.execute(new Runnable() {

					@Override
					public void run() {
						// The catch also covers a null deviceNode, because deviceNode.mdeviceInfo
						// is read inside the try. Nothing is passed to mModelInterFace from here.
						try {
							Log.i("mediatrace", "********** getting medialist");
							HisenseIGRSMultiScreenInterface.GetMediaInfoList(deviceNode.mdeviceInfo, type, from, count);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		};
		this.post(this.getMediaInfoThread);

	}

	private Runnable channelListThread = new Runnable() {
		@Override
		public void run() {
			executor.execute(new Runnable() {

				@Override
				public void run() {
					System.out.println("channelListThread");
					List<LetvChannelList> channelList = new ArrayList<LetvChannelList>();
					// The empty list created above is replaced by the library result; a null
					// result skips the model.
					channelList = HisenseIGRSMultiScreenInterface.getChannelList_leshi();
					System.out.println("channelListThread channelList " + channelList);
					if (channelList != null) {
						mModelInterFace.addChannel(channelList);
					}
				}
			});
		}
	};

	public void requestChannelList_leshi() {
		this.post(this.channelListThread);
	}

	private Runnable classifylListThread = new Runnable() {

		@Override
		public void run() {
			executor.execute(new Runnable() {

				@Override
				public void run() {
					List<LetvClassifyList> classifyList = new ArrayList<LetvClassifyList>();
					// Reads mChannel when the task runs, so it uses the channel from the latest
					// requestClassifyList_leshi call.
					classifyList = HisenseIGRSMultiScreenInterface.getClassfyList_leshi(mChannel);
					if (classifyList != null) {
						mModelInterFace.addClassify(classifyList);
					}
				}
			});
		}
	};

	public void requestClassifyList_leshi(LetvChannelList channel) {
		this.mChannel = channel;
		this.post(this.classifylListThread);
	}

	private Runnable mediaInfolist_leshi = null;

	public void requestMediaInfoList_leshi(LetvClassifyList classify, int startIndex, int count, final int tag) {
		this.mClassify = classify;
		this.mStartIndex = startIndex;
		this.mCount = count;
		// tag is captured per call, while classify, startIndex and count are read from fields when
		// the task runs. Two quick calls (A, 0, 20, tag 1) and (B, 20, 20, tag 2) can therefore
		// both fetch B from index 20.
		mediaInfolist_leshi = new Runnable() {

			@Override
			public void run() {
				executor.execute(new Runnable() {

					@Override
					public void run() {
						List<LetvMedia> mediaInfoList = new ArrayList<LetvMedia>();
						mediaInfoList = HisenseIGRSMultiScreenInterface.getMediaListRequest_leshi(mClassify, mStartIndex, mCount);
						if (mediaInfoList != null) {
							mModelInterFace.addMediaInfo(mediaInfoList, tag);
						}
					}
				});
			}
		};
		this.post(this.mediaInfolist_leshi);
	}

	private Runnable MediaDetailThread = new Runnable() {
		@Override
		public void run() {
			executor.execute(new Runnable() {

				@Override
				public void run() {
					// Two dependent library calls: the detail for mMedia, then the play list built
					// from that detail.
					LetvMediaDetail mediaDetail = HisenseIGRSMultiScreenInterface.getMediaDetail_leshi(mMedia);
					List<LetvMediaPlayList> mediaPlayList = new ArrayList<LetvMediaPlayList>();
					mediaPlayList = HisenseIGRSMultiScreenInterface.getMediaPlayList_leshi(mediaDetail);
					// The detail is delivered together with the play list, and only when the play
					// list is non-null, even if the detail itself was null.
					if (mediaPlayList != null) {
						mModelInterFace.addMediaPlay(mediaDetail, mediaPlayList);
					}
				}
			});
		}
	};

	public void requestMediaDetail_leshi(LetvMedia media) {
		this.mMedia = media;
		this.post(this.MediaDetailThread);
	}

	private Runnable MediaPlayThread = new Runnable() {
		@Override
		public void run() {
			executor.execute(new Runnable() {

				@Override
				public void run() {
					List<LetvMediaPlayList> mediaPlayList = new ArrayList<LetvMediaPlayList>();
					mediaPlayList = HisenseIGRSMultiScreenInterface.getMediaPlayList_leshi(mMediaDetail);
					if (mediaPlayList != null) {
					}
				}
			});
		}
	};

	public void requestMediaPlay_leshi(LetvMediaDetail mediaDetail) {
		this.mMediaDetail = mediaDetail; 
		this.post(this.MediaPlayThread);
	}

	private Runnable SearchMediaThread = null;

	public void requestSearchMedia_leshi(String keyword, int start, int count, final int tag) {
		this.mKeyword = keyword;
		this.mSearchStart = start;
		// This writes mSearchCount, which only the search request uses for its count.
		this.mSearchCount = count;
		// A new Runnable per search. Keyword, start and count come from fields at run time, while
		// tag is fixed per call.
		SearchMediaThread = new Runnable() {
			@Override
			public void run() {
				executor.execute(new Runnable() {

					@Override
					public void run() {
						List<LetvMedia> searchMediaList = new ArrayList<LetvMedia>();
						searchMediaList = HisenseIGRSMultiScreenInterface.getSearchMedia_leshi(mKeyword, mSearchStart, mSearchCount);
						if (searchMediaList != null) {
							mModelInterFace.addSearchMedia(searchMediaList, tag);
						}
					}
				});
			}
		};
		this.post(this.SearchMediaThread);
	}

	private Runnable MediaPushThread = new Runnable() {
		@Override
		public void run() {
			executor.execute(new Runnable() {

				@Override
				public void run() {
					// Pushes only when both the device and the play list are set; otherwise the
					// task does nothing.
					if (mPushDevice != null && mPushPlayMedia != null) {
						HisenseIGRSMultiScreenInterface.pushWanRes2Dev_leshi(mPushDevice, mPushPlayMedia);
					}
				}
			});
		}
	};

	// 乐视推送时需传递的是mediaPlayList，而非media。
	public void pushWanRes2Dev_leshi(HisenseIGRSDeviceInfo device, LetvMediaPlayList media) {
		this.mPushDevice = device;
		this.mPushPlayMedia = media;
		this.post(this.MediaPushThread);
	}

	// 奇艺

	// 获取频道列表
	private Runnable channelListThread_qiyi = new Runnable() {
		@Override
		public void run() {
			executor.execute(new Runnable() {

				@Override
				public void run() {
					QiyiChannelList channelList = HisenseIGRSMultiScreenInterface.getChannelList_qiyi();
					if (channelList != null) {
						mModelInterFace.addChannel(channelList);
					}
				}
			});
		}
	};

	// 获取一级单页所有视频列表
	private Runnable albumMediaThread_qiyi = new Runnable() {
		@Override
		public void run() {
			// Copies the field on the looper thread, so the pool task uses the mediadata current
			// at post time even if requestAlbumMediaList_qiyi is called again before the task
			// runs.
			final QiyiMediaData mediadata = Asy_exc_Interface.this.mediadata;
			executor.execute(new Runnable() {

				@Override
				public void run() {
					QiyiPlayList albumList = HisenseIGRSMultiScreenInterface.getAlbumMediaList_qiyi(mediadata);
					// Description and score come from the request object, not from the fetched
					// album list, and are passed alongside it.
					String desc = mediadata.getAlbumDesc();
					String score = mediadata.getScore();
					if (albumList != null) {
						mModelInterFace.addAlbumMedia(albumList, desc, score);
					}
				}
			});

		}
	};

	// 推荐视频列表
	private Runnable recomMediaThread_qiyi = new Runnable() {
		@Override
		public void run() {
			executor.execute(new Runnable() {

				@Override
				public void run() {
					QiyiRecommendList recomList = HisenseIGRSMultiScreenInterface.getRecomList_qiyi();
					if (recomList != null) {
						mModelInterFace.addRecomMedia(recomList);
					}
				}
			});
		}
	};

	// 推送奇艺
	public void pushWanRes2Dev_qiyi(HisenseIGRSDeviceInfo device, PlayChildData media) {
		// Overwrites the device that a pending leshi push would also read.
		this.mPushDevice = device;
		this.mPushMedia_qiyi = media;
		this.post(this.MediaPushThread_qiyi);
	}

	public void requestChannelList_qiyi() {
		this.post(this.channelListThread_qiyi);
	}

	public void requestMediaInfolList_qiyi(ChannelChildData channel, ChannelChildTags tags, int pageNo, int pageSize, final int tag) {
		this.mChannel_qiyi = channel;
		this.mTags_qiyi = tags;
		this.mPageNo_qiyi = pageNo;
		this.mPageSize_qiyi = pageSize;
		// This Runnable is anonymous and kept in no field, so none of the removeThread methods can
		// cancel it.
		this.post(new Runnable() {

			@Override
			public void run() {
				executor.execute(new Runnable() {

					@Override
					public void run() {
						QiyiClassifySearch mediaInfoList = HisenseIGRSMultiScreenInterface.getMediaList_qiyi(mChannel_qiyi, mTags_qiyi, mPageNo_qiyi, mPageSize_qiyi);
						if (mediaInfoList != null) {
							mModelInterFace.addMediaInfo(mediaInfoList, tag);
						}
					}
				});

			}
		});
	}

	public void requestAlbumMediaList_qiyi(QiyiMediaData mediadata) {
		this.mediadata = mediadata;
		this.post(this.albumMediaThread_qiyi);
	}

	public void requestRecomMediaList_qiyi() {
		this.post(this.recomMediaThread_qiyi);
	}

	private Runnable searchMediaThread_qiyi = null;

	public void requestSearchMediaList_qiyi(String keyword, int pageNo, int pageSize, final int tag) {
		this.mKeyword_qiyi = keyword;
		// Shares the page fields with requestMediaInfolList_qiyi, so a list request still pending
		// can pick up these search values.
		this.mPageNo_qiyi = pageNo;
		this.mPageSize_qiyi = pageSize;
		searchMediaThread_qiyi = new Runnable() {
			@Override
			public void run() {
				executor.execute(new Runnable() {

					@Override
					public void run() {
						QiyiNormalSearch searchList = HisenseIGRSMultiScreenInterface.generalSearch_qiyi(mKeyword_qiyi, mPageNo_qiyi, mPageSize_qiyi);
						if (searchList != null) {
							mModelInterFace.addSearchMedia(searchList, tag);
						}
					}
				});

			}
		};
		this.post(this.searchMediaThread_qiyi);
	}

	private Runnable MediaPushThread_qiyi = new Runnable() {
		
		@Override
		public void run() {
			executor.execute(new Runnable() {
				
				@Override
				public void run() {
					// Like the leshi push, it does nothing unless both device and media are set.
					if (mPushDevice != null && mPushMedia_qiyi != null) {
						HisenseIGRSMultiScreenInterface.pushWanRes2Dev_qiyi( mPushDevice, mPushMedia_qiyi);
					}
				}
			});
		}
	};

	/**
	 * Package-private, unlike the other Runnables, and not cancelled by any removeThread method.
	 */
	Runnable restartlanservice = new Runnable() {

		@Override
		public void run() {
			executor.execute(new Runnable() {

				@Override
				public void run() {
					HisenseIGRSMultiScreenInterface.ReStartLanService();
				}
			});

		}
	};

	/**
	 * 调用ReStartLanService方法
	 */
	public void RestartLanService() {
		this.post(restartlanservice);
	}

	public void startgame_AIWI(final HisenseIGRSDeviceInfo deviceInfo, final Handler starthandler) {
		post(new Runnable() {

			@Override
			public void run() {
				// Sent directly on the looper thread with key type 3; starthandler is passed to
				// the library.
				HisenseIGRSMultiScreenInterface.SendKey(deviceInfo, 3, "STARTGAME_AIWI", starthandler);

			}
		});

	}

	public void requestRecomMediaList_leshi(final LetvChannelList letvChannelList, final int start) {
		post(new Runnable() {

			@Override
			public void run() {
				executor.execute(new Runnable() {
					
					@Override
					public void run() {
						// Looks up the channel's classifications and then fetches media for the
						// first one only; a null or empty classification list ends the task.
						List<LetvClassifyList> list = HisenseIGRSMultiScreenInterface.getClassfyList_leshi(letvChannelList);
						if (list != null && list.size() != 0) {
							List<LetvMedia> mediaInfoList = new ArrayList<LetvMedia>();
							// The range is fixed at offset 0 and count 300. The start parameter is
							// used only as the tag argument to addMediaInfo.
							mediaInfoList = HisenseIGRSMultiScreenInterface.getMediaListRequest_leshi(list.get(0), 0,300);
							if (mediaInfoList != null) {
								mModelInterFace.addMediaInfo(mediaInfoList, start);
							}
						}
					}
				});
			}
		});
	}
	
	/**
	 *获取SD卡中有视频文件的文件夹名称
	 */
	public void requireShareDir() {
		Runnable requireShareDir = new Runnable() {
			
			@Override
			public void run() {
				executor.execute(new Runnable() {
					
					@Override
					public void run() {
						String dir =  HisenseIGRSMultiScreenInterface.getSharedDir();
						// The result is stored in the model even when it is null.
						mModelInterFace.setShareDir(dir);
						Log.d("padtrace", "get share dir "+ dir);
					}
				});
			}
		} ;
		this.post(requireShareDir);
	}

	/**
	 * @param shareDir：SD卡中有视频文件的文件夹名称
	 */
	public void setShareDir(final String shareDir) {
		Runnable setShareDir = new Runnable() {
			
			@Override
			public void run() {
				executor.execute(new Runnable() {
					
					@Override
					public void run() {
						HisenseIGRSMultiScreenInterface.setSharedDir(shareDir);
						Log.d("padtrace", "set share dir "+ shareDir);
					}
				});
			}
		} ;
		this.post(setShareDir);
	}
	
	/**
	 * @param shareDir：SD卡中某个文件夹名称
	 */
	public void delShareDir(final String shareDir) {
		Runnable delShareDir = new Runnable() {
			
			@Override
			public void run() {
				executor.execute(new Runnable() {
					
					@Override
					public void run() {
						// unsetSharedDir takes no argument; shareDir is used only in the log line.
						HisenseIGRSMultiScreenInterface.unsetSharedDir();
						Log.d("padtrace", "del share dir "+ shareDir);
					}
				});
			}
		} ;
		this.post(delShareDir);
	}
	
	/**
	 * 点播功能,把乐视、奇艺或局域网视频资源发送到电视
	 * @param deviceInfo
	 * @param mediaInfo
	 * @param list
	 */
	public void sendLeTVMediaToTV(final DeviceInfo deviceInfo, final MediaInfo mediaInfo, final Object list) {
		// A null device or media returns before anything is posted.
		if(deviceInfo == null || mediaInfo == null) {
			return;
		}
		Runnable sendMediaToTV = new Runnable() {
			
			@Override
			public void run() {
				executor.execute(new Runnable() {
					
					@Override
					public void run() {
						// Picks the push call from the media's source type. Leshi list items push
						// their own leshiMediaInfo; any other Leshi media pushes list cast to
						// LetvMediaPlayList. Qiyi casts list to PlayChildData, and Shiti casts
						// list to MediaInfo and pushes its mHisMediaInfo. The caller must pass a
						// list of the type that matches the source.
						if(mediaInfo.mMediaStypeInfo == MediaInfo.MediaInfoType.Leshi) {
							if(mediaInfo.leshiMediaInfo.getMediaType_local() == LetvMediaType.SEIRAL_LIST_ITEM) {
								HisenseIGRSMultiScreenInterface.pushWanRes2Dev_leshi(deviceInfo.mdeviceInfo, mediaInfo.leshiMediaInfo); 
							} else {
								HisenseIGRSMultiScreenInterface.pushWanRes2Dev_leshi(deviceInfo.mdeviceInfo, (LetvMediaPlayList)list); 
							}
						} else if(mediaInfo.mMediaStypeInfo == MediaInfo.MediaInfoType.Qiyi) {
							if(list != null) {
								HisenseIGRSMultiScreenInterface.pushWanRes2Dev_qiyi(deviceInfo.mdeviceInfo, (PlayChildData)list);
							}
						} else if(mediaInfo.mMediaStypeInfo == MediaInfo.MediaInfoType.Shiti){
							// Only the Shiti branch catches exceptions from the push; any other
							// source type sends nothing.
							if(list != null){
								try {
									HisenseIGRSMultiScreenInterface.pushLanResourceToDevice(deviceInfo.mdeviceInfo,	((MediaInfo)list).mHisMediaInfo);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							
						}
					}
				});
			}
		};
		this.post(sendMediaToTV);
	}
}
