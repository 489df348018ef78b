/*
 * Sends user and device account requests to a portal server through one Apache HttpClient shared
 * by a singleton. The client, host and ports must be set before any request, normally by one of
 * the initServerConfig overloads. The POST methods build a UTF-8 form and hand it to excute, which
 * returns only the HTTP status code. The two GET lookups build a query URI on httpsPort and pull
 * one element's text out of the XML reply. The getters and setters expose the same shared state.
 */
package com.beltenor.base.wan;

import android.content.SharedPreferences;
import android.util.Xml;

import com.beltenor.base.wan.assets.AssetUser;
import com.beltenor.base.wan.assets.DeviceAsset;
import com.beltenor.base.wan.assets.HttpClientFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URIUtils;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AccountAccessManager {
	private static Logger logger = Logger.getLogger(AccountAccessManager.class.getName());
	/**
	 * Built eagerly and the constructor is private, so getInstance is the only way to reach the
	 * shared client and server settings.
	 */
	private static AccountAccessManager accountAccessManager = new AccountAccessManager();

	/**
	 * Used by every request method; it stays null until an initServerConfig overload or setClient
	 * supplies it, and the two GET lookups return null while it is null.
	 */
	private HttpClient client;
	private String host;

	/**
	 * Stored and passed to HttpClientFactory, but no request URL in this class is built from it.
	 */
	private int httport;
	private int httpsPort;

	/**
	 * Each path is appended after the host, and after the port where one is given, to form the
	 * endpoint.
	 */
	private final String userRegisterUrl = "/rest/v1/user/register.xml";
	private final String deviceRegisterUrl = "/rest/v1/device/register.xml";
	private final String userRemoveUrl = "/rest/v1/user/remove.xml";
	private final String deviceRemoveUrl = "/rest/v1/device/remove.xml";
	private final String userModifyUrl = "/rest/v1/user/modify.xml";
	private final String deviceModifyUrl = "/rest/v1/device/modify.xml";

	private final String path = "/rest/v1/igrsid.xml";
	
	private final String get_license_register_url = "/rest/v1/license_register.xml";

	private AccountAccessManager() {

	}

	public static AccountAccessManager getInstance() {
		return accountAccessManager;
	}
	
	/**
	 * 初始化
	 * @param host
	 * @param httport
	 * @param httpsport
	 * @throws Exception
	 */
	public void initServerConfig(String host, int httport, int httpsport) throws Exception{
		this.host = host;
		this.httport = httport;
		this.httpsPort = httpsport;
		
		// The client is created only when none exists yet, so a second call changes the host and
		// ports used in URLs but keeps the client built for the first ports.
		if (client == null) {
			client = HttpClientFactory.getInstance(httport, httpsport);
		}
	}

	public boolean initServerConfig(SharedPreferences mPreferences) {
		boolean result = false;

		// When the preferences hold no values, the defaults are portal.example, 8080 and 8843.
		this.host = mPreferences.getString("httpServer", "portal.example");

		this.httport = mPreferences.getInt("httpPort", 8080);

		this.httpsPort = mPreferences.getInt("httpsPort", 8843);

		try {
			// Unlike the other overload, this always replaces the client; a factory failure is
			// printed and reported as false, and the new host and ports stay in place.
			client = HttpClientFactory.getInstance(httport, httpsPort);
			result = true;
		} catch (KeyManagementException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 注册用户
	 * 
	 * @param user
	 * @return
	 * @throws IOException
	 */
	public int register(AssetUser user) throws IOException {

		// This URL and modifyUser's carry httpsPort. The other POST methods build theirs from host
		// alone, so they use the https default port.
		HttpPost httpPost = new HttpPost("https://" + host + ":" + httpsPort + userRegisterUrl);

		// The returned int is the raw HTTP status from excute, for instance 200 when the server
		// answers OK; a network failure surfaces as IOException.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("name", user.getName()));
		params.add(new BasicNameValuePair("password", user.getPassword()));
		params.add(new BasicNameValuePair("domain", user.getDomain()));

		return excute(httpPost, params);
	}

	/**
	 * 注册设备
	 * 
	 * @param device
	 * @return
	 * @throws IOException
	 */
	public int register(DeviceAsset device) throws IOException {
		// Device registration also sends the verify code and, from the device info, the type
		// enum's name, the vendor code and the model.
		HttpPost httpPost = new HttpPost("https://" + host + deviceRegisterUrl);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("name", device.getName()));
		params.add(new BasicNameValuePair("password", device.getPassword()));
		params.add(new BasicNameValuePair("domain", device.getDomain()));
		params.add(new BasicNameValuePair("verifycode", device.getVerifyCode()));
		params.add(new BasicNameValuePair("type", device.getInfo().getType()
				.name()));
		params.add(new BasicNameValuePair("vendor", device.getInfo()
				.getVendorCode()));
		params.add(new BasicNameValuePair("model", device.getInfo().getModel()));

		return excute(httpPost, params);
	}

	/**
	 * 删除用户信息
	 * 
	 * @param user
	 * @return
	 * @throws IOException
	 */
	public int remove(AssetUser user) throws IOException {
		// Removal sends only name and password, with the same return contract as register.
		HttpPost httpPost = new HttpPost("https://" + host + userRemoveUrl);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("name", user.getName()));
		params.add(new BasicNameValuePair("password", user.getPassword()));

		return excute(httpPost, params);
	}

	/**
	 * 删除设备信息
	 * 
	 * @param device
	 * @return
	 * @throws IOException
	 */
	public int remove(DeviceAsset device) throws IOException {
		HttpPost httpPost = new HttpPost("https://" + host + deviceRemoveUrl);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("name", device.getName()));
		params.add(new BasicNameValuePair("password", device.getPassword()));

		return excute(httpPost, params);
	}

	/**
	 * 修改设备密码
	 * 
	 * @param device
	 * @return
	 * @throws IOException
	 */
	public int modify(DeviceAsset device) throws IOException {
		HttpPost httpPost = new HttpPost("https://" + host + deviceModifyUrl);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("name", device.getName()));
		// The device's current password goes as currentPassword and getNewPassword as newPassword;
		// these camelCase keys differ from the hyphenated ones in modifyUser.
		params.add(new BasicNameValuePair("currentPassword", device.getPassword()));
		params.add(new BasicNameValuePair("newPassword", device.getNewPassword()));
		params.add(new BasicNameValuePair("verifyCode", device.getVerifyCode()));
		params.add(new BasicNameValuePair("type", device.getInfo().getType().name()));
		params.add(new BasicNameValuePair("model", device.getInfo().getModel()));
		params.add(new BasicNameValuePair("vendor", device.getInfo().getVendorCode()));
		
		return excute(httpPost, params);
	}
	
	/**
	 * 从服务器请求证书
	 * @return
	 */
	public String getLicenseByMacAddress(String macAddress, String factoryName, String buildModel, String buildId){

		 if (client == null) {
             return null;
		 }

		 // Every argument must be non-null, because trim is called on each one before the try
		 // block.
		 List<NameValuePair> qparams = new ArrayList<NameValuePair>();
		 qparams.add(new BasicNameValuePair("macAddress", macAddress.trim()));
		 qparams.add(new BasicNameValuePair("factoryName", factoryName.trim()));
		 qparams.add(new BasicNameValuePair("buildModel", buildModel.trim()));
		 qparams.add(new BasicNameValuePair("buildId", buildId.trim()));
		 
		 String licenseCode = null;

         // Any failure here, including I/O, a bad URI or a null entity on a 200 reply, is printed,
         // and the method returns whatever licenseCode held at that point.
         try {

             URI uri = URIUtils.createURI("https", host, httpsPort, get_license_register_url,
                     URLEncodedUtils.format(qparams, "UTF-8"), null);

             HttpGet httpget = new HttpGet(uri);

             HttpResponse response = client.execute(httpget);

             final int statusCode = response.getStatusLine().getStatusCode();

             HttpEntity entity = response.getEntity();

             // Only a 200 reply is parsed and consumed; any other status leaves the result null.
             if (statusCode == HttpStatus.SC_OK) {

                 InputStream is = entity.getContent();

                 XmlPullParser parser = Xml.newPullParser();

                 try {
                     parser.setInput(is, "UTF-8");

                     int eventType = parser.getEventType();

                     while (eventType != XmlPullParser.END_DOCUMENT) {

                         switch (eventType) {

                             // 文档开始事件,可以进行数据初始化处理
                             case XmlPullParser.START_DOCUMENT:
                                 break;

                             case XmlPullParser.START_TAG:
                                 // Takes the text of each license_code element, so when several
                                 // appear the last one wins; nextText also moves the parser to
                                 // that element's end tag.
                                 if (parser.getName().equalsIgnoreCase("license_code")) {
                                	 licenseCode = parser.nextText();
                                 }
                                 break;

                             case XmlPullParser.END_TAG:
                                 String localname = parser.getName();

                                 if (localname.equalsIgnoreCase("license_code")) {
                                    
                                 } else if (localname.equalsIgnoreCase("license_response")) {
                                	 
                                 }
                                 break;
                             default:
                                 break;
                         }

                         eventType = parser.next(); // 获取下一个触发事件
                     }
                     is.close();

                 } catch (XmlPullParserException e) {
                     e.printStackTrace();
                 }

                 entity.consumeContent();
             }

         }catch (URISyntaxException e) {
             e.printStackTrace();
         } catch (IOException e) {
             e.printStackTrace();
         }
         catch (Exception e) {
             e.printStackTrace();
         }


		return licenseCode != null?licenseCode :null;
	}

	public int modifyUser(AssetUser user) throws IOException {
		// The scheme comes from the account.scheme system property and defaults to https, while
		// the port is always httpsPort.
		HttpPost httpPost = new HttpPost(System.getProperty("account.scheme", "https") + "://" + host + ":" + httpsPort + userModifyUrl);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("name", user.getName()));
		// The stored old password is sent as current-password, and getPassword is sent as
		// new-password.
		params.add(new BasicNameValuePair("current-password", user
				.getOldPassword()));
		params.add(new BasicNameValuePair("new-password", user.getPassword()));

		return excute(httpPost, params);
	}

	/**
	 * Shared by all POST methods: it attaches the form, sends it through the shared client and
	 * returns the code from the status line.
	 */
	private int excute(HttpPost post, List<NameValuePair> params)
			throws IOException {
		int statusCode = HttpStatus.SC_OK;
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params,
					"UTF-8");

			// These 5000 ms connect and read timeouts are written into the client's own
			// parameters, so they stay in force for every later request on that client, the GET
			// lookups included.
			client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
			client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 5000);
			
			post.setEntity(entity);

			HttpResponse response = client.execute(post);
			statusCode = response.getStatusLine().getStatusCode();
			HttpEntity responseEntity = response.getEntity();
			// The body is read to its end and released so the connection is free for the client's
			// next request.
			if (responseEntity != null) {
				responseEntity.consumeContent();
			}

		} catch (UnsupportedEncodingException e) {
		}

		return statusCode;
	}

	public HttpClient getClient() {
		return client;
	}

	public void setClient(HttpClient client) {
		this.client = client;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getHttport() {
		return httport;
	}

	public void setHttport(int httport) {
		this.httport = httport;
	}

	public int getHttpsPort() {
		return httpsPort;
	}

	/**
	 * Sends the device id as igrsid to /rest/v1/igrsid.xml and returns the text of the last name
	 * element in a 200 reply. It returns null when there is no client or no such element, or when
	 * an exception occurs before parsing; the deviceId must be non-null because it is trimmed.
	 */
	public String queryfullHostName(String deviceId) {

		String hostName = null;

		if (client == null) {
			return hostName;
		}

		List<NameValuePair> qparams = new ArrayList<NameValuePair>();
		qparams.add(new BasicNameValuePair("igrsid", deviceId.trim()));

		try {

			URI uri = URIUtils.createURI(System.getProperty("account.scheme", "https"), host, httpsPort, path,
					URLEncodedUtils.format(qparams, "UTF-8"), null);

			HttpGet httpget = new HttpGet(uri);

			HttpResponse response = client.execute(httpget);

			final int statusCode = response.getStatusLine().getStatusCode();

			HttpEntity entity = response.getEntity();

			if (statusCode == HttpStatus.SC_OK) {

				InputStream is = entity.getContent();

				XmlPullParser parser = Xml.newPullParser();

				try {
					parser.setInput(is, "UTF-8");

					int eventType = parser.getEventType();

					while (eventType != XmlPullParser.END_DOCUMENT) {

						switch (eventType) {

						// 文档开始事件,可以进行数据初始化处理
						case XmlPullParser.START_DOCUMENT:
							break;

						case XmlPullParser.START_TAG:
							if (parser.getName().equalsIgnoreCase("name")) {
								hostName = parser.nextText();
							}
							break;

						default:
							break;
						}

						eventType = parser.next(); // 获取下一个触发事件
					}
					is.close();

				} catch (XmlPullParserException e) {
					e.printStackTrace();
				}

			}

			// Consumed for every status, unlike in getLicenseByMacAddress; a null entity throws
			// here, the catch below absorbs it, and hostName keeps whatever was parsed.
			entity.consumeContent();

		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return hostName;
	}

}
