package com.BeldeDor.histvprogramgather.interfaceProxy;

import com.BeldeDor.histvprogramgather.model.ResponseBase;

/**
 * 所有XML节目单数据到来后的回调接口。
 */
public interface XmlDataCallback {

	 /**
	 * 从第三方获取的节目单信息获取接口函数
	 * @param responseBase 节目单ResponseBase对象的实例
	 */
	public void xmlData(ResponseBase responseBase); 
	
}
