/*
 * Fetches JSON over HTTP GET and maps it into Letv model objects using Gson's streaming
 * JsonReader. Each public getter opens its own HttpURLConnection with the shared timeouts. Only on
 * status 200 does it walk the body token by token, copying recognised fields into a fresh model
 * object and skipping every other value so the reader stays aligned. All getters follow one result
 * contract: a non-200 status gives an empty list (or an unfilled detail object), while any
 * exception during fetch, parse or cleanup gives null. The private helpers return a whole response
 * as a string and test a string for null or the text "null".
 */
package com.BeldeDor.Igrs.letv;

import com.BeldeDor.Igrs.util.Log;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Has only static members and caches nothing between calls, so every call makes a fresh request.
 */
public class JSON {
	/**
	 * Tag passed to Log.e for every error logged by this class.
	 */
	private static final String TAG = "LeShi_JSON";
	private static final String METHOD_GET = "GET";
	
	/**
	 * Milliseconds, shared by the five JSON getters; these statics are not final, so changing one
	 * affects every later request from those methods, while HttpGetData uses its own fixed 20000
	 * ms values.
	 */
	private static int CONNECT_TIME_OUT = 10000;
	private static int READ_TIME_OUT = 10000;
	
	/**
	 * Expects a top-level JSON array of objects; each object becomes one LetvChannelList, added in
	 * array order even when none of its keys matched. Unlike the other getters, it declares no
	 * checked exception.
	 */
	public static List<LetvChannelList> getJSONChannelList(String str_url) //频道列表
	{		
		InputStream httpIn = null;
		JsonReader reader = null;
		// Starts empty rather than null, so a non-200 response returns an empty list; callers can
		// then tell a refused request (empty) from a failed fetch or parse (null).
		List<LetvChannelList> channellists = new ArrayList<LetvChannelList>();
		LetvChannelList channellist = null;	

		HttpURLConnection connection = null;	
		URL url = null;
		
		try 
		{
			url = new URL(str_url);
			// Timeouts and method are set before connect(), because HttpURLConnection rejects a
			// request-method change once connected.
			connection = (HttpURLConnection)url.openConnection();  
			connection.setConnectTimeout(CONNECT_TIME_OUT);  
			connection.setReadTimeout(READ_TIME_OUT);  
			connection.setRequestMethod(METHOD_GET);	
			
			
			connection.connect();
			// Blocks for up to the read timeout; any other status, including other 2xx codes,
			// skips parsing and leaves the list empty.
			int nRet = connection.getResponseCode();
			if(nRet == 200)
			{
				httpIn = connection.getInputStream();
				{
					// The body is decoded as UTF-8 whatever charset the server announces.
					reader = new JsonReader(new InputStreamReader(httpIn, "UTF-8"));						

					// beginArray throws if the body is an object or empty, and the catch then
					// turns the result into null.
					reader.beginArray();

					while(reader.hasNext())
					{
						// Each array element must itself be an object; a bare string or number
						// element throws here.
						reader.beginObject();

						channellist = new LetvChannelList();

						while(reader.hasNext())
						{
							String tagName = reader.nextName();
							// nextInt also accepts a quoted numeric string, so "7" and 7 both give
							// 7. A non-numeric or fractional value throws, and the catch turns the
							// entire result into null, not just this entry.
							if(tagName.equals("id"))
								channellist.id = reader.nextInt();
							else if(tagName.equals("name"))
							{
								// A null or non-string name is skipped rather than read, so
								// {"name":null} leaves the field at its default.
								if(reader.peek()==JsonToken.STRING)
								{
									channellist.name = reader.nextString();
								}
								else
								{
									reader.skipValue();
								}
							}
							else if(tagName.equals("icon_src"))
							{
								if(reader.peek()==JsonToken.STRING)
								{
									channellist.icon_src = reader.nextString();
								}
								else
								{
									reader.skipValue();
								}
							}
							else
							{
								// Unknown keys must still be consumed: skipValue moves past the
								// whole value, nested arrays and objects included, or the next
								// nextName() would meet a value token and throw.
								reader.skipValue();
							}
						}

						// endObject() checks for the closing brace before the entry is added, so a
						// truncated object throws and the whole list is discarded.
						reader.endObject();
						channellists.add(channellist);
					}					

					reader.endArray();
				}		
			}
		}   
		catch (Exception e) 
		{			
			e.printStackTrace();
			Log.e(TAG, e.toString());
			// Partial results are dropped: entries already parsed are lost and null is returned.
			channellists = null;
		}finally
		{
			try 
			{
				if (reader != null)
				{
					// Closing the JsonReader also closes the InputStreamReader and the
					// connection's input stream beneath it, releasing the stream before
					// disconnect.
					reader.close();
				}
				if (connection != null)
				{
					connection.disconnect();
				}
			}
			catch(Exception e1) 
			{
				// A failure while closing also nulls the result, even after a successful parse.
				channellists = null;
				Log.e(TAG, e1.toString());
			}
		}
	
		return  channellists;
	}
	
	public static List<LetvClassifyList> getJSONClassfyList(String str_url)throws Exception //分类列表
	{		
		InputStream httpIn = null;
		JsonReader reader = null;
		// Follows the same contract as the channel list: empty on a non-200 status, null on any
		// exception.
		List<LetvClassifyList> classifylists = new ArrayList<LetvClassifyList>();
		LetvClassifyList classifylist = null;
		

		HttpURLConnection connection = null;	
		URL url = null;	
		
		try 
		{
			url = new URL(str_url);
			connection = (HttpURLConnection)url.openConnection();  
			connection.setConnectTimeout(CONNECT_TIME_OUT);  
			connection.setReadTimeout(READ_TIME_OUT);  
			connection.setRequestMethod(METHOD_GET);	
			
			connection.connect();
			
			int nRet = connection.getResponseCode();
			
			if(nRet == 200)
			{
				httpIn = connection.getInputStream();				
				
				reader = new JsonReader(new InputStreamReader(httpIn, "UTF-8"));						

				reader.beginArray();

				while(reader.hasNext())
				{
					reader.beginObject();

					classifylist = new LetvClassifyList();

					while(reader.hasNext())
					{
						String tagName = reader.nextName();
						// Each branch needs both the key and a STRING token, and a key match with
						// another type falls through to skipValue. For example,
						// {"id":5,"name":"x"} leaves id unset but still fills name. Unlike the
						// channel list, id is kept as text here.
						if(tagName.equals("channel_id") && reader.peek()==JsonToken.STRING)
						{
							classifylist.channel_id = reader.nextString();
						}
						else if(tagName.equals("id") && reader.peek()==JsonToken.STRING)
						{
							classifylist.id = reader.nextString();					
						}
						else if(tagName.equals("name") && reader.peek()==JsonToken.STRING)
						{
							classifylist.name = reader.nextString();					
						}
						else if(tagName.equals("icon_src") && reader.peek()==JsonToken.STRING)
						{
							classifylist.icon_src = reader.nextString();					
						}
						else
						{
							// This one skip covers both unknown keys and known keys with
							// non-string values, leaving the reader at the next name.
							reader.skipValue();
						}
					}

					reader.endObject();
					classifylists.add(classifylist);
				}					

				reader.endArray();	
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			Log.e(TAG, e.toString());
			classifylists = null;
		}
		finally
		{
			try 
			{
				if (reader != null)
				{
					reader.close();
				}
				if (connection != null)
				{
					connection.disconnect();
				}
			}
			catch(Exception e1) 
			{
				classifylists = null;
				e1.printStackTrace();
				Log.e(TAG, e1.toString());
			}
		}

		return  classifylists;
	}
	
	public static List<LetvMedia> getJSONNormalMediaList(String str_url) throws Exception //视频列表
	{		
		InputStream httpIn = null;
		JsonReader reader = null;
		List<LetvMedia> normallists = new ArrayList<LetvMedia>();
		// The list is declared with the LetvMedia type while each entry is built as
		// LetvNormalMedia, so the same element type also serves the LetvSearchMedia entries from
		// getJSONSearch.
		LetvNormalMedia normallist = null;

		HttpURLConnection connection = null;	
		URL url = null;		
		
		try 
		{
			url = new URL(str_url);
			connection = (HttpURLConnection)url.openConnection();  
			connection.setConnectTimeout(CONNECT_TIME_OUT);  
			connection.setReadTimeout(READ_TIME_OUT);  
			connection.setRequestMethod(METHOD_GET);	
			
			connection.connect();
			
			int nRet = connection.getResponseCode();
			if(nRet == 200)
			{
				httpIn = connection.getInputStream();
				
				reader = new JsonReader(new InputStreamReader(httpIn, "UTF-8"));						

				reader.beginArray();

				while(reader.hasNext())
				{
					reader.beginObject();

					normallist = new LetvNormalMedia();

					while(reader.hasNext())
					{
						String tagName = reader.nextName();
						// Eleven keys are recognised here. If a key appears twice in one object,
						// the later value wins, because each match simply reassigns the field.
						if(tagName.equals("album_id") && reader.peek()==JsonToken.STRING)
						{
							normallist.album_id = reader.nextString();
						}
						else if(tagName.equals("channel_id") && reader.peek()==JsonToken.STRING)
						{
							normallist.channel_id = reader.nextString();					
						}
						else if(tagName.equals("title") && reader.peek()==JsonToken.STRING)
						{
							normallist.title = reader.nextString();					
						}
						else if(tagName.equals("category_type") && reader.peek()==JsonToken.STRING)
						{
							normallist.category_type = reader.nextString();					
						}
						else if(tagName.equals("icon_src") && reader.peek()==JsonToken.STRING)
						{
							normallist.icon_src = reader.nextString();					
						}
						else if(tagName.equals("play_url") && reader.peek()==JsonToken.STRING)
						{
							normallist.play_url = reader.nextString();					
						}
						else if(tagName.equals("director") && reader.peek()==JsonToken.STRING)
						{
							normallist.director = reader.nextString();					
						}
						else if(tagName.equals("desc") && reader.peek()==JsonToken.STRING)
						{
							normallist.desc = reader.nextString();					
						}
						else if(tagName.equals("category") && reader.peek()==JsonToken.STRING)
						{
							normallist.category = reader.nextString();					
						}
						else if(tagName.equals("serial_url") && reader.peek()==JsonToken.STRING)
						{
							normallist.serial_url = reader.nextString();					
						}
						else if(tagName.equals("actor") && reader.peek()==JsonToken.STRING)
						{
							normallist.actor = reader.nextString();					
						}
						else
						{
							reader.skipValue();
						}
					}

					reader.endObject();
					// Entries with no recognised fields are still added, so after a successful
					// parse the list has one entry per array element.
					normallists.add(normallist);
				}					

				reader.endArray();	
			}
		}
		 catch (Exception e) 
		{
			e.printStackTrace();
			Log.e(TAG, e.toString());
			normallists = null;
		}
		finally
		{
			try 
			{
				if (reader != null)
				{
					reader.close();
				}
				if (connection != null)
				{
					connection.disconnect();
				}
			}
			catch(Exception e1) 
			{
				normallists = null;
				e1.printStackTrace();
				Log.e(TAG, e1.toString());
			}
		}

		return  normallists;
	}

	//获得电视剧的详细列表
	public static LetvMediaDetail getJSONDetail(String str_url) throws Exception
	{		
		// Expects a single top-level JSON object rather than an array and fills one
		// LetvMediaDetail from it. Fields such as count or score are stored only when sent quoted,
		// so "count":12 as a bare number is skipped and leaves the field unset.
		InputStream httpIn = null;
		JsonReader reader = null;
		// Created up front so that a non-200 response returns an unfilled object rather than null;
		// only exceptions produce null.
		LetvMediaDetail detail = new LetvMediaDetail();

		HttpURLConnection connection = null;	
		URL url = null;				

		try 
		{
			url = new URL(str_url);
			connection = (HttpURLConnection)url.openConnection();  
			connection.setConnectTimeout(CONNECT_TIME_OUT);  
			connection.setReadTimeout(READ_TIME_OUT);  
			connection.setRequestMethod(METHOD_GET);
			
			connection.connect();
			
			int nRet = connection.getResponseCode();
			
			if(nRet == 200)
			{
				httpIn = connection.getInputStream();
				
				reader = new JsonReader(new InputStreamReader(httpIn, "UTF-8"));			
				
				// Throws if the body starts with an array, which makes the method return null.
				reader.beginObject();
				while(reader.hasNext())
				{
					String tagName = reader.nextName();
					if(tagName.equals("album_id") && reader.peek()==JsonToken.STRING)
					{
						detail.album_id = reader.nextString();
					}
					else if(tagName.equals("title") && reader.peek()==JsonToken.STRING)
					{
						detail.title = reader.nextString();					
					}
					else if(tagName.equals("count") && reader.peek()==JsonToken.STRING)
					{
						detail.count = reader.nextString();					
					}
					else if(tagName.equals("time_length") && reader.peek()==JsonToken.STRING)
					{
						detail.time_length = reader.nextString();					
					}
					else if(tagName.equals("score") && reader.peek()==JsonToken.STRING)
					{
						detail.score = reader.nextString();					
					}
					else if(tagName.equals("channel_id") && reader.peek()==JsonToken.STRING)
					{
						detail.channel_id = reader.nextString();					
					}
					else if(tagName.equals("year") && reader.peek()==JsonToken.STRING)
					{
						detail.year = reader.nextString();					
					}
					else if(tagName.equals("play_url") && reader.peek()==JsonToken.STRING)
					{
						detail.play_url = reader.nextString();					
					}
					else if(tagName.equals("director") && reader.peek()==JsonToken.STRING)
					{
						detail.director = reader.nextString();					
					}
					else if(tagName.equals("actor") && reader.peek()==JsonToken.STRING)
					{
						detail.actor = reader.nextString();					
					}
					else if(tagName.equals("tags") && reader.peek()==JsonToken.STRING)
					{
						detail.tags = reader.nextString();					
					}
					else if(tagName.equals("intro") && reader.peek()==JsonToken.STRING)
					{
						detail.intro = reader.nextString();					
					}
					else if(tagName.equals("icon")&& reader.peek()==JsonToken.STRING)
					{
						detail.icon = reader.nextString();					
					}
					else
					{
						reader.skipValue();
					}
				}				
				
				reader.endObject();				
			}						
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			Log.e(TAG, e.toString());
			detail = null;
		}
		finally
		{
			try 
			{
				if (reader != null)
				{
					reader.close();
				}
				if (connection != null)
				{
					connection.disconnect();
				}
			}
			catch(Exception e1) 
			{
				detail = null;
				e1.printStackTrace();
				Log.e(TAG, e1.toString());
			}
		}

		return  detail;
	}
	
	//获得电视剧的分集视频列表
	public static List<LetvMediaPlayList> getJSONMediaList(String str_url) throws Exception
	{		
		// Follows the same flow as the other list getters, over LetvMediaPlayList entries.
		// videoorder is kept as text, so compared as strings "10" sorts before "2".
		InputStream httpIn = null;
		JsonReader reader = null;
		List<LetvMediaPlayList> medialists = new ArrayList<LetvMediaPlayList>();
		// Needs no initial value, because it is assigned at the start of each loop pass before
		// use.
		LetvMediaPlayList medialist;

		HttpURLConnection connection = null;	
		URL url = null;		
		
		try 
		{
			url = new URL(str_url);
			connection = (HttpURLConnection)url.openConnection();  
			connection.setConnectTimeout(CONNECT_TIME_OUT);  
			connection.setReadTimeout(READ_TIME_OUT);  
			connection.setRequestMethod(METHOD_GET);	
			
			
			connection.connect();
			
			int nRet = connection.getResponseCode();
			if(nRet == 200)
			{			
			
				httpIn = connection.getInputStream();
				
				
				
				reader = new JsonReader(new InputStreamReader(httpIn, "UTF-8"));		

				reader.beginArray();

				while(reader.hasNext())
				{
					reader.beginObject();
					medialist =  new LetvMediaPlayList();

					while(reader.hasNext())
					{
						String tagName = reader.nextName();
						if(tagName.equals("album_id") && reader.peek()==JsonToken.STRING)
						{
							medialist.album_id = reader.nextString();
						}
						else if(tagName.equals("channel_id") && reader.peek()==JsonToken.STRING)
						{
							medialist.channel_id = reader.nextString();					
						}
						else if(tagName.equals("title") && reader.peek()==JsonToken.STRING)
						{
							medialist.title = reader.nextString();					
						}
						else if(tagName.equals("videoorder") && reader.peek()==JsonToken.STRING)
						{
							medialist.videoorder = reader.nextString();					
						}
						else if(tagName.equals("play_url") && reader.peek()==JsonToken.STRING)
						{
							medialist.play_url = reader.nextString();					
						}
						else if(tagName.equals("director") && reader.peek()==JsonToken.STRING)
						{
							medialist.director = reader.nextString();					
						}
						else if(tagName.equals("desc") && reader.peek()==JsonToken.STRING)
						{
							medialist.desc = reader.nextString();					
						}
						else if(tagName.equals("category") && reader.peek()==JsonToken.STRING)
						{
							medialist.category = reader.nextString();					
						}
						else if(tagName.equals("actor") && reader.peek()==JsonToken.STRING)
						{
							medialist.actor = reader.nextString();					
						}
						else if(tagName.equals("icon_src") && reader.peek()==JsonToken.STRING)
						{
							medialist.icon_src = reader.nextString();					
						}
						else
						{
							reader.skipValue();
						}
					}

					reader.endObject();
					medialists.add(medialist);
				}					

				reader.endArray();
			}
		}
		 catch (Exception e) 
		{
			e.printStackTrace();
			Log.e(TAG, e.toString());
			medialists = null;
		}
		finally
		{
			try 
			{
				if (reader != null)
				{
					reader.close();
				}
				if (connection != null)
				{
					connection.disconnect();
				}
			}
			catch(Exception e1) 
			{
				medialists = null;
				e1.printStackTrace();
				Log.e(TAG, e1.toString());
			}
		}
		
		return  medialists;
	}
	
	
	//获得搜索结果列表
	public static List<LetvMedia> getJSONSearch(String str_url) throws Exception  
	{		
		// Uses the same key set and flow as getJSONNormalMediaList, but builds each entry as a
		// LetvSearchMedia in the shared LetvMedia list type.
		InputStream httpIn = null;
		JsonReader reader = null;
		List<LetvMedia> searchlists = new ArrayList<LetvMedia>();
		LetvSearchMedia normallist = null;

		HttpURLConnection connection = null;	
		URL url = null;
		try 
		{
			url = new URL(str_url);
			connection = (HttpURLConnection)url.openConnection();  
			connection.setConnectTimeout(CONNECT_TIME_OUT);  
			connection.setReadTimeout(READ_TIME_OUT);  
			connection.setRequestMethod(METHOD_GET);	
			
			
			connection.connect();		
			
			int nRet = connection.getResponseCode();
			if(nRet == 200)
			{
				httpIn  = connection.getInputStream();				
					
				reader = new JsonReader(new InputStreamReader(httpIn, "UTF-8"));							

				reader.beginArray();

				while(reader.hasNext())
				{
					reader.beginObject();

					normallist = new LetvSearchMedia();

					while(reader.hasNext())
					{
						String tagName = reader.nextName();
						if(tagName.equals("album_id") && reader.peek()==JsonToken.STRING)
						{
							normallist.album_id = reader.nextString();
						}
						else if(tagName.equals("channel_id") && reader.peek()==JsonToken.STRING)
						{
							normallist.channel_id = reader.nextString();					
						}
						else if(tagName.equals("title") && reader.peek()==JsonToken.STRING)
						{
							normallist.title = reader.nextString();					
						}
						else if(tagName.equals("category_type") && reader.peek()==JsonToken.STRING)
						{
							normallist.category_type = reader.nextString();					
						}
						else if(tagName.equals("icon_src") && reader.peek()==JsonToken.STRING)
						{
							normallist.icon_src = reader.nextString();					
						}
						else if(tagName.equals("play_url") && reader.peek()==JsonToken.STRING)
						{
							normallist.play_url = reader.nextString();					
						}
						else if(tagName.equals("director") && reader.peek()==JsonToken.STRING)
						{
							normallist.director = reader.nextString();					
						}
						else if(tagName.equals("desc") && reader.peek()==JsonToken.STRING)
						{
							normallist.desc = reader.nextString();					
						}
						else if(tagName.equals("category") && reader.peek()==JsonToken.STRING)
						{
							normallist.category = reader.nextString();					
						}
						else if(tagName.equals("serial_url") && reader.peek()==JsonToken.STRING)
						{
							normallist.serial_url = reader.nextString();					
						}
						else if(tagName.equals("actor") && reader.peek()==JsonToken.STRING)
						{
							normallist.actor = reader.nextString();					
						}
						else
						{
							reader.skipValue();
						}
					}
					reader.endObject();
					searchlists.add(normallist);
				}					

				reader.endArray();
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			Log.e(TAG, e.toString());
			searchlists = null;
		}
		finally
		{
			try 
			{
				if (reader != null)
				{
					reader.close();
				}
				if (connection != null)
				{
					connection.disconnect();
				}
			}
			catch(Exception e1) 
			{
				searchlists = null;
				e1.printStackTrace();
				Log.e(TAG, e1.toString());
			}
		}
	
		return  searchlists;
	}
		

	/**
	 * Returns the whole response body as one string, or null on a non-200 status or any exception;
	 * it uses 20-second timeouts instead of the shared constants.
	 */
	private static String HttpGetData(String str_Url)
	{
		HttpURLConnection connection = null;
		URL url = null;

		String result  = null;
		try
		{
			url = new URL(str_Url);
			connection = (HttpURLConnection)url.openConnection();  
			connection.setConnectTimeout(20000);  
			connection.setReadTimeout(20000);
			connection.setRequestMethod(METHOD_GET);
			// Enables reading the response, which is already the HttpURLConnection default.
			connection.setDoInput(true);

			connection.connect();

			int nRet = connection.getResponseCode();
			if(nRet == 200)
			{
				InputStream in = connection.getInputStream();
				// readStream closes the stream itself, so only disconnect is left for the finally
				// block.
				result = readStream(in);
			}


		}
		catch(Exception e)
		{
			result = null;
			Log.e(TAG, e.toString());
		}
		finally
		{
			// Disconnect runs on both the normal and the exception path, which also releases the
			// response stream and its socket.
			if(connection != null)
			{
				connection.disconnect();
			}
		}
		
		return result;
	}

	/**
	 * Copies the stream in 1024-byte chunks until read() returns -1, then closes it; an empty body
	 * yields an empty string.
	 */
	private static String readStream(InputStream inputStream) throws Exception 
	{     
		//读取字节流，保存读取到的缓冲大小
		ByteArrayOutputStream bout = new ByteArrayOutputStream();      
		//设置缓冲字节数

		byte[] buffer = new byte[1024];      
		int len = 0;     
		//循环读取字节，并把缓冲区读取到的字节流写入到缓冲区中      
		while((len=inputStream.read(buffer)) != -1){         
			// Writes only the first len bytes, because a read can fill the buffer only partly; a
			// 2500-byte body could arrive as 1024, 1024 and 452.
			bout.write(buffer, 0, len);     
		}     
		//关闭并释放资源   
		bout.close();     
		inputStream.close();      
		// toString() decodes with the platform default charset, unlike the JSON getters, which
		// force UTF-8.
		return bout.toString(); 
	}
	
	//检查字符串是否为空
	private static boolean checkStrNull(String str)
	{
		// Treats both a null reference and the four-letter text "null" as absent; the comparison
		// is case-sensitive, so "NULL" returns false.
		if(str == null || (str != null && str.equals("null")))
		{
			return true;
		}
		
		return false;
	}
	
}
