package com.BeldeDor.Igrs.qiyi;

import java.util.List;

public class QiyiChannelList {
	public String code = null;
	/** An ArrayList once read; null until the reply carries data. */
	public List<ChannelChildData> data = null;
}
