/*
 * Defines integer result codes as public static constants, grouped by numeric range: 0 is success,
 * -1 and -2 are plain failure and a caught exception, and the positive codes fall in blocks of
 * about a hundred per area (10100 general, 10200 network, 10300 message, 10400 database, 10500
 * resource, 10600 TTS, 10700 recognition, 10800 EP, 10900 TUV, 11000 login, 11100 HCR), with 12000
 * and 13000 as the starting values for HTTP and ISV codes. The class has no state and no methods,
 * so callers compare a returned int against these fields.
 */
package com.BeldeDor.hisremote.pcmRecorder;

/**
 * Declaration order does not follow numeric order, so check values rather than position when
 * adding a code. The *_END markers equal the first code of the next block: MSP_ERROR_NET_END and
 * MSP_ERROR_MSG_GENERAL are both 10300, and MSP_ERROR_LOGIN_END and MSP_ERROR_HCR_GENERAL are both
 * 11100. A range test for a block, such as 10200 <= code < MSP_ERROR_NET_END, must therefore
 * exclude the upper bound, and a switch cannot use both names of such a pair as separate case
 * labels. MSP_ERROR_LOGIN_SYSTEM_ERROR (11099) sits just below the login end marker.
 */
public class MspError {
	
	/** 成功 **/
	public static final int 	MSP_SUCCESS                     = 0;
	/** 失败 **/
	public static final int 	MSP_ERROR_FAIL                  = -1;
	/** 调用捕获异常*/
	public static final int 	MSP_ERROR_EXCEPTION             = -2;
	
	/** 通用错误 **/
	public static final int 	MSP_ERROR_GENERAL           	= 10100;
	/** 内存不足 **/
	public static final int 	MSP_ERROR_OUT_OF_MEMORY         = 10101;
	/** 文件不存在 **/
	public static final int 	MSP_ERROR_FILE_NOT_FOUND        = 10102;
	/** 暂时不支持(具体根据上下文语义判定) **/
	public static final int 	MSP_ERROR_NOT_SUPPORT           = 10103;
	/** 尚未实现(具体根据上下文语义判定) **/
	public static final int 	MSP_ERROR_NOT_IMPLEMENT         = 10104;
	/** 访问非法 **/
	public static final int 	MSP_ERROR_ACCESS                = 10105;
	/** 非法的参数 **/
	public static final int		MSP_ERROR_INVALID_PARA       	= 10106;
	/** 非法的参数值 **/
	public static final int 	MSP_ERROR_INVALID_PARA_VALUE    = 10107;
	/** 非法的句柄 **/
	public static final int 	MSP_ERROR_INVALID_HANDLE     	= 10108;
	/** 非法的数据 **/
	public static final int 	MSP_ERROR_INVALID_DATA          = 10109;
	/** 没有授权 **/
	public static final int 	MSP_ERROR_NO_LICENSE          	= 10110;	
	/** 未初始化 **/
	public static final int 	MSP_ERROR_NOT_INIT              = 10111;
	/** 空句柄（句柄指针为空） **/
	public static final int 	MSP_ERROR_NULL_HANDLE     		= 10112;
	/** 缓冲区上溢 **/
	public static final int 	MSP_ERROR_OVERFLOW              = 10113;
	/** 超时 **/
	public static final int 	MSP_ERROR_TIME_OUT           	= 10114;
	/** 文件开启失败 **/
	public static final int		MSP_ERROR_OPEN_FILE          	= 10115;
	/** 没有找到(具体根据上下文语义判定) **/
	public static final int		MSP_ERROR_NOT_FOUND       		= 10116;
	/** 空间不足，如传人的缓冲区长度不够等 **/
	public static final int		MSP_ERROR_NO_ENOUGH_BUFFER   	= 10117;
	/** 没有数据（如没有合成数据） **/
	public static final int		MSP_ERROR_NO_DATA           	= 10118;
	/** 没有更多的数据 **/
	public static final int		MSP_ERROR_NO_MORE_DATA       	= 10119;
	/** 跳过 **/
	public static final int		MSP_ERROR_SKIPPED            	= 10120;
	/** 已存在（如尝试新建一个已存在的实例或文件） **/
	public static final int		MSP_ERROR_ALREADY_EXIST       	= 10121;
	/** 加载模块失败 **/
	public static final int		MSP_ERROR_LOAD_MODULE     		= 10122;
	/** 忙 **/
	public static final int		MSP_ERROR_BUSY                	= 10123;
	/** 无效的配置 **/
	public static final int		MSP_ERROR_INVALID_CONFIG   		= 10124;
	/** 版本校验不对 **/
	public static final int		MSP_ERROR_VERSION_CHECK     	= 10125;
	/** 操作被用户取消 **/
	public static final int		MSP_ERROR_CANCELED   			= 10126;
	/** 无效媒体类型 **/
	public static final int		MSP_ERROR_INVALID_MEDIA_TYPE    = 10127;
	/** 配置初始化失败 **/
	public static final int		MSP_ERROR_CONFIG_INITIALIZE     = 10128;
	/** 创建资源句柄失败 **/
	public static final int		MSP_ERROR_CREATE_HANDLE       	= 10129;
	/** 编解码库未加载 **/
	public static final int 	MSP_ERROR_CODING_LIB_NOT_LOAD	= 10130; 
	
	
	/** 登录成功**/
	public static final int 	MSP_ERROR_LOGIN_SUCCESS	        = 11000; 
	/** 登录未激活**/
	public static final int 	MSP_ERROR_LOGIN_NO_LICENSE      = 11001; 
	/** 登录sessionid无效**/
	public static final int 	MSP_ERROR_LOGIN_SESSIONID_INVALID   = 11002; 
	/** 登录sessionid错误**/
	public static final int 	MSP_ERROR_LOGIN_SESSIONID_ERROR     = 11003; 
	/** 登录未登录**/
	public static final int 	MSP_ERROR_LOGIN_UNLOGIN             = 11004; 
	/** 用户名不正确**/
	public static final int 	MSP_ERROR_LOGIN_INVALID_USER        = 11005;
	/** 用户密码不正确**/
	public static final int 	MSP_ERROR_LOGIN_INVALID_PWD         = 11006;
	
	//登录结束
	public static final int 	MSP_ERROR_LOGIN_END					= 11100;	
	/** 登录系统错误**/
	public static final int 	MSP_ERROR_LOGIN_SYSTEM_ERROR  		= 11099; 
	
	/** HTTP 错误码起始 */
	public static final int 	MSP_ERROR_HTTP_BASE					= 12000;
	
	/** ISV 无用户*/
	public static final int		MSP_ERROR_ISV_NO_USER					= 13000;

	
	
	/** 网络一般错误 **/
	public static final int 	MSP_ERROR_NET_GENERAL				        = 10200;
	/** 打开socket失败 **/
	public static final int 	MSP_ERROR_NET_OPENSOCK					    = 10201;
	/** 连接服务器失败 **/
	public static final int 	MSP_ERROR_NET_CONNECTSOCK				    = 10202;
	/** 接受socket失败 **/
	public static final int 	MSP_ERROR_NET_ACCEPTSOCK				    = 10203;
	/** 发送socket失败 **/
	public static final int 	MSP_ERROR_NET_SENDSOCK					    = 10204;
	/** 读取socket失败 **/
	public static final int 	MSP_ERROR_NET_RECVSOCK					    = 10205;
	/** 非法的socket **/
	public static final int 	MSP_ERROR_NET_INVALIDSOCK				    = 10206;
	/** 地址未知 **/
	public static final int 	MSP_ERROR_NET_BADADDRESS				    = 10207;
	/** Bind序列错误 **/
	public static final int 	MSP_ERROR_NET_BINDSEQUENCE				    = 10208;
	/** Socket未打开 **/
	public static final int 	MSP_ERROR_NET_NOTOPENSOCK				    = 10209;
	/** Socket未绑定 **/
	public static final int 	MSP_ERROR_NET_NOTBIND					    = 10210;
	/** NOTLISTEN **/
	public static final int 	MSP_ERROR_NET_NOTLISTEN					    = 10211;
	/** CONNECTCLOSE **/
	public static final int 	MSP_ERROR_NET_CONNECTCLOSE				    = 10212;
	/** Not Datagram Socket **/
	public static final int 	MSP_ERROR_NET_NOTDGRAMSOCK				    = 10213;
	/** DNS **/
	public static final int 	MSP_ERROR_NET_DNS							= 10214;
	
	//网络结束
	public static final int 	MSP_ERROR_NET_END							= 10300;
	
	
	/** MSG 通用错误 **/
	public static final int		MSP_ERROR_MSG_GENERAL						= 10300;						
	/** MSG 解析错误 **/						
	public static final int		MSP_ERROR_MSG_PARSE_ERROR					= 10301;	
	/** MSG 描述错误 **/										
	public static final int		MSP_ERROR_MSG_BUILD_ERROR					= 10302;							
	/** MSG 参数错误 **/									
	public static final int		MSP_ERROR_MSG_PARAM_ERROR					= 10303;					
	/** MSG 内容为空 **/									
	public static final int		MSP_ERROR_MSG_CONTENT_EMPTY					= 10304;
	/** MSG 数据类型错误**/									
	public static final int		MSP_ERROR_MSG_INVALID_CONTENT_TYPE			= 10305;						
	/** MSG 数据长度错误 **/								
	public static final int		MSP_ERROR_MSG_INVALID_CONTENT_LENGTH		= 10306;							
	/** MSG 数据编码错误 **/						
	public static final int		MSP_ERROR_MSG_INVALID_CONTENT_ENCODE		= 10307;							
	/** MSG 无效关键字 **/							
	public static final int		MSP_ERROR_MSG_INVALID_KEY					= 10308;							
	/** MSG Header缺少key字段 **/						
	public static final int		MSP_ERROR_MSG_KEY_EMPTY						= 10309;							
	/** MSG 缺少session-id字段 **/							
	public static final int		MSP_ERROR_MSG_SESSION_ID_EMPTY				= 10310;						
	/** MSG 缺少login-id字段 **/								
	public static final int		MSP_ERROR_MSG_LOGIN_ID_EMPTY				= 10311;							
	/** MSG 缺少sync-id字段 **/							
	public static final int		MSP_ERROR_MSG_SYNC_ID_EMPTY					= 10312;						
	/** MSG 缺少appid字段 **/							
	public static final int		MSP_ERROR_MSG_APP_ID_EMPTY					= 10313;						
	/** MSG 缺少extern-id字段 **/								
	public static final int		MSP_ERROR_MSG_EXTERN_ID_EMPTY				= 10314;						
	/** MSG 无效的请求类型 **/								
	public static final int 	MSP_ERROR_MSG_INVALID_CMD					= 10315;
	/** MSG 无效的主题 **/							
	public static final int 	MSP_ERROR_MSG_INVALID_SUBJECT 				= 10316;
	/** MSG 无效的版本 **/							
	public static final int 	MSP_ERROR_MSG_INVALID_VERSION 				= 10317;
	/** MSG 缺少类型字段 **/						
	public static final int 	MSP_ERROR_MSG_NO_CMD 						= 10318;
	/** MSG 缺少主题字段 **/						
	public static final int 	MSP_ERROR_MSG_NO_SUBJECT 					= 10319;
	/** MSG 缺少版本字段 **/								
	public static final int 	MSP_ERROR_MSG_NO_VERSION 					= 10320;
	/** MSG msspinfo为空**/								
	public static final int 	MSP_ERROR_MSG_MSSP_EMPTY 					= 10321;
	/** MSG 新的响应消息**/				
	public static final int 	MSP_ERROR_MSG_NEW_RESPONSE	 				= 10322;
	/** MSG 新的内容**/		
	public static final int 	MSP_ERROR_MSG_NEW_CONTENT 					= 10323;
	/** MSG 无效的SESSION-ID**/		
	public static final int 	MSP_ERROR_MSG_INVALID_SESSION_ID 			= 10324;
	
	
	/** TTS 一般错误 **/
	public static final int 	MSP_ERROR_TTS_GENERAL 						= 10600;	
	/** TTS 文本结束 **/
	public static final int 	MSP_ERROR_TTS_TEXTEND							= 10601;	
	/** TTS 文本为空  **/
	public static final int 	MSP_ERROR_TTS_TEXT_EMPTY 					= 10602;	


	/** 识别一般错误 **/
	public static final int 	MSP_ERROR_REC_GENERAL							= 10700;
	/** 识别未处于活跃状态 **/
	public static final int 	MSP_ERROR_REC_INACTIVE 						= 10701;	
	/** 语法出错 **/
	public static final int 	MSP_ERROR_REC_GRAMMAR_ERROR 					= 10702;	
	/** 语法中没有有效的文法规则 **/
	public static final int 	MSP_ERROR_REC_NO_ACTIVE_GRAMMARS 				= 10703;	
	/** 语法重复加载 **/
	public static final int 	MSP_ERROR_REC_DUPLICATE_GRAMMAR 				= 10704;	
	/** MIME类型不能识别 **/
	public static final int 	MSP_ERROR_REC_INVALID_MEDIA_TYPE 				= 10705;	
	/** 语言字段无效 **/
	public static final int 	MSP_ERROR_REC_INVALID_LANGUAGE 				= 10706;	
	/** URI不存在 **/
	public static final int 	MSP_ERROR_REC_URI_NOT_FOUND 				= 10707;	
	/** URI超时 **/
	public static final int 	MSP_ERROR_REC_URI_TIMEOUT 					= 10708;	
	/** URI读取错误 **/
	public static final int 	MSP_ERROR_REC_URI_FETCH_ERROR 				= 10709;	
	
	
	/** TUV 通用错误 **/
	public static final int 	MSP_ERROR_TUV_GENERAL 							= 10900;
	/** 读取hid参数错误 **/
	public static final int 	MSP_ERROR_TUV_GETHIDPARAM 						= 10901;
	/** Token读取错误 **/
	public static final int 	MSP_ERROR_TUV_TOKEN 							= 10902;
	/** 配置文件错误 **/
	public static final int 	MSP_ERROR_TUV_CFGFILE 							= 10903;
	/** 接收服务端校验返回内容错误 **/
	public static final int 	MSP_ERROR_TUV_RECV_CONTENT 						= 10904;
	/** 校验失败 **/
	public static final int 	MSP_ERROR_TUV_VERFAIL 							= 10905;
	
	
	
	
	
	
	/** DB 一般错误 **/
	public static final int 	MSP_ERROR_DB_GENERAL							= 10400;
	/** DB 操作异常 **/
	public static final int 	MSP_ERROR_DB_EXCEPTION							= 10401;
	/** DB 无结果 **/
	public static final int 	MSP_ERROR_DB_NO_RESULT							= 10402;
	/** DB 无效的用户 **/
	public static final int 	MSP_ERROR_DB_INVALID_USER						= 10403;
	/** DB 无效的密码 **/
	public static final int 	MSP_ERROR_DB_INVALID_PWD						= 10404;
	/** DB 连接异常 **/								
	public static final int 	MSP_ERROR_DB_CONNECT 							= 10405;
	/** DB SQL语句错误 **/								
	public static final int 	MSP_ERROR_DB_INVALID_SQL						= 10406;
	/** DB 无效的APPID **/									
	public static final int 	MSP_ERROR_DB_INVALID_APPID						= 10407;
	
	
	/** HCR 一般错误 **/
	public static final int 	MSP_ERROR_HCR_GENERAL							= 11100;
	/** HCR 资源不存在 **/
	public static final int 	MSP_ERROR_HCR_RESOURCE_NOT_EXIST				= 11101;
	/** HCR 创建错误 **/								
	public static final int 	MSP_ERROR_HCR_CREATE 							= 11102;								
	/** HCR 销毁错误 **/								
	public static final int 	MSP_ERROR_HCR_DESTROY							= 11103;								
	/** HCR 启动识别错误 **/								
	public static final int 	MSP_ERROR_HCR_START								= 11104;								
	/** HCR 添加笔画错误 **/								
	public static final int 	MSP_ERROR_HCR_APPEND_STROKES					= 11105;								
	/** HCR 获取识别结果错误 **/								
	public static final int 	MSP_ERROR_HCR_GET_RESULT						= 11106;								
	/** HCR 提交预测数据错误 **/								
	public static final int 	MSP_ERROR_HCR_SET_PREDICT_DATA					= 11107;
	/** HCR 获取预测结果错误 **/								
	public static final int 	MSP_ERROR_HCR_GET_PREDICT_RESULT				= 11108;
	
	
	/** EP 一般错误**/
	public static final int 	MSP_ERROR_EP_GENERAL							= 10800;								
	/** EP 无会话 **/								
	public static final int 	MSP_ERROR_EP_NO_SESSION_NAME					= 10801;								
	/** EP 无效的状态 **/								
	public static final int 	MSP_ERROR_EP_INACTIVE							= 10802;								
	/** EP 已初始化 **/								
	public static final int 	MSP_ERROR_EP_INITIALIZED						= 10803;								
	
	
	/** RES 一般错误**/
	public static final int 	MSP_ERROR_RES_GENERAL							= 10500;	
	/** RES 装载错误**/
	public static final int 	MSP_ERROR_RES_LOAD								= 10501;	
	/** RES 资源释放错误**/														
	public static final int 	MSP_ERROR_RES_FREE								= 10502;	
	/** RES 资源丢失错误**/														
	public static final int 	MSP_ERROR_RES_MISSING							= 10503;								
	/** RES 资源Name无效**/													
	public static final int 	MSP_ERROR_RES_INVALID_NAME						= 10504;								
	/** RES 资源id无效**/														
	public static final int 	MSP_ERROR_RES_INVALID_ID						= 10505;								
	/** RES 资源image无效**/													
	public static final int 	MSP_ERROR_RES_INVALID_IMG						= 10506;								
	/** RES 写错误**/															
	public static final int 	MSP_ERROR_RES_WRITE								= 10507;								
	/** RES 资源泄露**/														
	public static final int 	MSP_ERROR_RES_LEAK								= 10508;								
	/** RES 资源header错误**/													
	public static final int 	MSP_ERROR_RES_HEAD								= 10509;								
	/** RES 数据错误**/														
	public static final int 	MSP_ERROR_RES_DATA								= 10510;								
	/** RES 跳过 **/															
	public static final int 	MSP_ERROR_RES_SKIP								= 10511;								

		

}
