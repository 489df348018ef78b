/*
 * Fetches JSON over HTTP GET and maps it onto result objects for channel lists, play lists,
 * recommendations, classify and normal searches, and album info. Each streaming get method opens
 * the URL with 10-second connect and read timeouts and, only on status 200, walks the body with a
 * Gson JsonReader. For the "data" key it hands that same reader to a read helper, which consumes
 * one array of objects, copies known keys into fields and skips the rest. These get methods and
 * helpers catch exceptions, log them under one tag and return null. getQiyiAlbuminfo instead
 * buffers the whole body through readStream, builds an org.json JSONObject and lets its exceptions
 * reach the caller.
 */
package com.BeldeDor.Igrs.qiyi;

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

import org.json.JSONObject;

/**
 * Holds only static helpers; the one piece of shared state is the log tag, so calls from different
 * threads share no parsing state.
 */
public class GetJSON {
	/**
	 * Tag written on every error log line from this class, including the helpers' own failures.
	 */
	private static final String TAG = "Qiyi_JSON";
	
	/**
	 * Returns the parsed channel list, a fresh unfilled object when the status is not 200, or null
	 * when connecting, parsing or closing throws.
	 */
	public static QiyiChannelList getQiyiChannelList(String path) throws Exception{	
		JsonReader reader = null;							
		HttpURLConnection conn = null;
		// Created before the request so that a non-200 reply still returns an object, just with
		// nothing read from the response.
		QiyiChannelList channel = new QiyiChannelList();
		try{
			URL url = new URL(path);		
			conn = (HttpURLConnection)url.openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("GET");		
			conn.connect();
			// Any other status, including other 2xx codes, skips parsing entirely; getInputStream
			// is never called, so no error body is read.
			if(conn.getResponseCode() == 200){
				InputStream is = conn.getInputStream();
				reader = new JsonReader(new InputStreamReader(is, "UTF-8"));
				// The body must be a JSON object; a top-level array or bare value makes
				// beginObject throw, and the catch below turns the whole result into null.
				reader.beginObject();
				while(reader.hasNext()){
					String tagName = reader.nextName();	
					// The type check keeps a non-string "code" (a number or JSON null) from
					// throwing in nextString; such a value falls to skipValue and code stays
					// unset.
					if(tagName.equals("code") && reader.peek() == JsonToken.STRING){
						channel.code = reader.nextString();
					}else if(tagName.equals("data") && reader.peek() == JsonToken.BEGIN_ARRAY){
						// readChannelData consumes the whole array, leaving the reader on the next
						// key, so the loop can go on with whatever keys follow "data".
						channel.data = readChannelData(reader);
					}else{
						// skipValue discards the full value, nested arrays and objects included,
						// so unknown keys of any shape are passed over safely.
						reader.skipValue();
					}
				}
				reader.endObject();
			}
		}catch(Exception ex){
			Log.e(TAG, ex.toString());
			// Any failure, even after code or data were filled, discards the partial object.
			channel = null;
		}finally{
			// Closing the reader also closes the wrapped InputStreamReader and connection stream;
			// disconnect then frees the connection. Both are null-checked because the failure may
			// have come before they were assigned.
			try{
				if(reader != null){
					reader.close();
				}
				if(conn != null){
					conn.disconnect();
				}
			}catch(Exception ex){
				ex.printStackTrace();
				Log.e(TAG, ex.toString());
				// A return inside finally replaces the value chosen above, so a failed close
				// yields null even after a fully successful parse.
				return null;
			}
		}
		return channel;
	}
	
	/**
	 * Expects the reader positioned on an array's opening bracket and returns one ChannelChildData
	 * per element, in array order. An empty array gives an empty list; any error gives null.
	 */
	public static List<ChannelChildData> readChannelData(JsonReader reader){	
		List<ChannelChildData> datalist = new ArrayList<ChannelChildData>();
		try{
			reader.beginArray();
			while(reader.hasNext()){				
				// Every element must be an object; a string or number element makes beginObject
				// throw, which nulls the whole list rather than skipping that entry.
				reader.beginObject();
				ChannelChildData data = new ChannelChildData();
				while(reader.hasNext()){	
					String tagName = reader.nextName();
					// Only string-valued ids are stored; a numeric id fails this test and is
					// skipped by the final branch.
					if(tagName.equals("id") && reader.peek() == JsonToken.STRING){
						if(reader.peek() == JsonToken.STRING){
							data.channel_id = reader.nextString();
						}
					} else if(tagName.equals("name") && reader.peek() == JsonToken.STRING){
						data.channel_name = reader.nextString();
					} else if(tagName.equals("seqId") && reader.peek() == JsonToken.STRING){
						data.channel_seqId = reader.nextString();
					} else if(tagName.equals("picUrl") && reader.peek() == JsonToken.STRING){
						data.channel_picUrl = reader.nextString();
					} else if(tagName.equals("categorygroup") && reader.peek() == JsonToken.STRING){
						data.channel_categorygroup = reader.nextString();
					} else if(tagName.equals("tags") && reader.peek() == JsonToken.BEGIN_ARRAY){
						// Nested tag arrays are parsed recursively with the same reader; if that
						// call fails it returns null into tags and leaves the reader partway
						// through the nested array.
						data.tags = readChannelTags(reader);
					} else{
						reader.skipValue();
					}
				}
				reader.endObject();
				// Added after endObject, so an entry only joins the list once its object has
				// closed cleanly.
				datalist.add(data);	
			}
			reader.endArray();
		}catch(Exception ex){
			Log.e(TAG, ex.toString());
			// Entries already added are lost; callers see null, not a shorter list.
			datalist = null;
		}
		return datalist;	
	}
	
	/**
	 * Same array-of-objects walk as readChannelData, one level deeper: it reads each tag's id,
	 * name, seqId, url and categoryPic when they are strings and returns null on any error.
	 */
	public static List<ChannelChildTags> readChannelTags(JsonReader reader){
		List<ChannelChildTags> tagslist = new ArrayList<ChannelChildTags>();
		try{
			reader.beginArray();
			while(reader.hasNext()){				
				reader.beginObject();
				ChannelChildTags tags = new ChannelChildTags();
				while(reader.hasNext()){	
					String tagName = reader.nextName();
					if(tagName.equals("id") && reader.peek() == JsonToken.STRING){
						if(reader.peek() == JsonToken.STRING){
							tags.tags_id = reader.nextString();
						}
					} else if(tagName.equals("name") && reader.peek() == JsonToken.STRING){
						tags.tags_name = reader.nextString();
					} else if(tagName.equals("seqId") && reader.peek() == JsonToken.STRING){
						tags.tags_seqId = reader.nextString();
					} else if(tagName.equals("url") && reader.peek() == JsonToken.STRING){
						tags.tags_url = reader.nextString();
					} else if(tagName.equals("categoryPic") && reader.peek() == JsonToken.STRING){
						tags.tags_categoryPic = reader.nextString();
					} else{
						reader.skipValue();
					}
				}
				reader.endObject();
				tagslist.add(tags);	
			}
			reader.endArray();
		} catch(Exception ex){
			Log.e(TAG, ex.toString());
			tagslist = null;
		}	
		return tagslist;
	}
	
	/**
	 * Same request, status and cleanup rules as getQiyiChannelList. Because keys are matched
	 * inside the loop, "code" and "data" may arrive in either order.
	 */
	public static QiyiPlayList getQiyiPlayList(String path) throws Exception{
		JsonReader reader = null;							
		HttpURLConnection conn = null;
		QiyiPlayList play = new QiyiPlayList();
		try{
			URL url = new URL(path);		
			conn = (HttpURLConnection)url.openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("GET");		
			conn.connect();
			if(conn.getResponseCode() == 200){
				InputStream is = conn.getInputStream();
				reader = new JsonReader(new InputStreamReader(is, "UTF-8"));				
				reader.beginObject();
				while(reader.hasNext()){
					String tagName = reader.nextName();	
					if(tagName.equals("data") && reader.peek() == JsonToken.BEGIN_ARRAY){
						play.data = readPlayData(reader);
					}else if(tagName.equals("code") && reader.peek() == JsonToken.STRING){
						play.code = reader.nextString();
					}else{
						reader.skipValue();
					}
				}
				reader.endObject();
			}
		} catch(Exception ex){
			Log.e(TAG, ex.toString());
			play = null;
		} finally{
			try{
				if(reader != null){
					reader.close();
				}
				if(conn != null){
					conn.disconnect();
				}
			} catch(Exception ex){
				ex.printStackTrace();
				Log.e(TAG, ex.toString());
				return null;
			}
		}
		return play;
	}
	
	public static List<PlayChildData> readPlayData(JsonReader reader){
		List<PlayChildData> datalist = new ArrayList<PlayChildData>();
		try{
			reader.beginArray();
			while(reader.hasNext()){				
				reader.beginObject();
				PlayChildData data = new PlayChildData();
				while(reader.hasNext()){	
					String tagName = reader.nextName();
					if(tagName.equals("title") && reader.peek() == JsonToken.STRING){
						if(reader.peek() == JsonToken.STRING){
							data.title = reader.nextString();
						}
					} else if(tagName.equals("playLength") && reader.peek() == JsonToken.STRING){
						data.playLength = reader.nextString();
					} else if(tagName.equals("albumId")){
						// albumId has no type guard: nextInt takes a JSON number or a numeric
						// string, so 42 and "42" both give 42, but 4.5, null or "abc" throws and
						// the whole play list becomes null.
						data.albumId = reader.nextInt();
					} else if(tagName.equals("videoPic") && reader.peek() == JsonToken.STRING){
						data.videoPic = reader.nextString();
					} else if(tagName.equals("videoOrder") && reader.peek() == JsonToken.STRING){
						data.videoOrder = reader.nextString();
					} else if(tagName.equals("categoryId") && reader.peek() == JsonToken.STRING){
						data.categoryId = reader.nextString();
					} else if(tagName.equals("tvId") && reader.peek() == JsonToken.STRING){
						data.tvId = reader.nextString();
					} else if(tagName.equals("videoId") && reader.peek() == JsonToken.STRING){
						data.videoId = reader.nextString();
					} else{
						reader.skipValue();
					}
				}
				reader.endObject();
				datalist.add(data);	
			}
			reader.endArray();
		} catch(Exception ex){
			Log.e(TAG, ex.toString());
			datalist = null;
		}
		return datalist;
	}

	/**
	 * Same fetch, status and cleanup pattern as the other get methods; the data array is parsed by
	 * readRecommendData.
	 */
	public static QiyiRecommendList getQiyiRecomendList(String path)throws Exception{
		JsonReader reader = null;							
		HttpURLConnection conn = null;
		QiyiRecommendList recommend = new QiyiRecommendList();
		try{
			URL url = new URL(path);		
			conn = (HttpURLConnection)url.openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("GET");		
			conn.connect();
			if(conn.getResponseCode() == 200){
				InputStream is = conn.getInputStream();
				reader = new JsonReader(new InputStreamReader(is, "UTF-8"));				
				reader.beginObject();
				while(reader.hasNext()){
					String tagName = reader.nextName();	
					if(tagName.equals("data") && reader.peek() == JsonToken.BEGIN_ARRAY){
						recommend.data = readRecommendData(reader);
					}else if(tagName.equals("code") && reader.peek() == JsonToken.STRING){
						recommend.code = reader.nextString();
					}else{
						reader.skipValue();
					}
				}
				reader.endObject();
			}
		} catch(Exception ex){
			Log.e(TAG, ex.toString());
			recommend = null;
		} finally{
			try{
				if(reader != null){
					reader.close();
				}
				if(conn != null){
					conn.disconnect();
				}
			} catch(Exception ex){
				ex.printStackTrace();
				Log.e(TAG, ex.toString());
				return null;
			}
		}
		return recommend;
	}
	
	public static List<QiyiMediaData> readRecommendData(JsonReader reader){
		List<QiyiMediaData> datalist = new ArrayList<QiyiMediaData>();
		try{
			reader.beginArray();
			while(reader.hasNext()){				
				reader.beginObject();
				// Each entry is built as a RecomendListData, and storing it in a
				// List<QiyiMediaData> requires it to be a QiyiMediaData subtype.
				RecomendListData data = new RecomendListData();
				while(reader.hasNext()){	
					String tagName = reader.nextName();
					if(tagName.equals("tags") && reader.peek() == JsonToken.STRING){
						if(reader.peek() == JsonToken.STRING){
							data.tags = reader.nextString();
						}
					} else if(tagName.equals("albumName") && reader.peek() == JsonToken.STRING){
						data.albumName = reader.nextString();
					} else if(tagName.equals("albumId")){
						data.albumId = reader.nextInt();
					} else if(tagName.equals("albumPic") && reader.peek() == JsonToken.STRING){
						data.albumPic = reader.nextString();
					} else if(tagName.equals("issueTime")){
						// issueTime and tvSets are read as int without a type check; a value above
						// 2147483647 or one with a fraction makes nextInt throw and drops the
						// whole list.
						data.issueTime = reader.nextInt();
					} else if(tagName.equals("tvSets")){
						data.tvSets = reader.nextInt();
					} else if(tagName.equals("source") && reader.peek() == JsonToken.STRING){
						data.source = reader.nextString();
					} else if(tagName.equals("actors") && reader.peek() == JsonToken.STRING){
						data.actors = reader.nextString();
					} else if(tagName.equals("categoryId") && reader.peek() == JsonToken.STRING){
						// The guard requires a string, yet the value is stored through nextInt,
						// which parses it: "12" becomes 12, while a non-numeric string throws and
						// nulls the list. A plain numeric categoryId is skipped instead.
						data.categoryId = reader.nextInt();
					} else if(tagName.equals("tvId") && reader.peek() == JsonToken.STRING){
						data.tvId = reader.nextString();
					} else if(tagName.equals("vid") && reader.peek() == JsonToken.STRING){
						data.vid = reader.nextString();
					} else{
						reader.skipValue();
					}
				}
				reader.endObject();
				datalist.add(data);	
			}
			reader.endArray();
		} catch(Exception ex){
			Log.e(TAG, ex.toString());
			datalist = null;
		}
		return datalist;
	}
	
	/**
	 * Beside code and data, reads the paging numbers total, limit and start as ints; a JSON null
	 * or non-integer in any of them throws, and the whole search result becomes null.
	 */
	public static QiyiClassifySearch getQiyiClassifySearch(String path) throws Exception{
		JsonReader reader = null;							
		HttpURLConnection conn = null;
		QiyiClassifySearch classify = new QiyiClassifySearch();
		try{
			URL url = new URL(path);		
			conn = (HttpURLConnection)url.openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("GET");		
			conn.connect();
			if(conn.getResponseCode() == 200){
				InputStream is = conn.getInputStream();
				reader = new JsonReader(new InputStreamReader(is, "UTF-8"));
				reader.beginObject();
				while(reader.hasNext()){
					String tagName = reader.nextName();
					if(tagName.equals("total")){
						classify.total = reader.nextInt();
					} else if(tagName.equals("limit")){
						classify.limit = reader.nextInt();
					} else if(tagName.equals("start")){
						classify.start = reader.nextInt();
					} else if(tagName.equals("data") && reader.peek() == JsonToken.BEGIN_ARRAY){
						classify.data = readClassifyData(reader);
					} else if(tagName.equals("code") && reader.peek() == JsonToken.STRING){
						classify.code = reader.nextString();
					} else{
						reader.skipValue();
					}
				}
				reader.endObject();
			}
		} catch(Exception ex){
			Log.e(TAG, ex.toString());
			classify = null;
		} finally{
			try{
				if(reader != null){
					reader.close();
				}
				if(conn != null){
					conn.disconnect();
				}
			} catch(Exception ex){
				ex.printStackTrace();
				Log.e(TAG, ex.toString());
				return null;
			}
		}
		return classify;
	}
	
	public static List<QiyiMediaData> readClassifyData(JsonReader reader){
		List<QiyiMediaData> datalist = new ArrayList<QiyiMediaData>();
		try{
			reader.beginArray();
			while(reader.hasNext()){				
				reader.beginObject();
				// Entries are ClassifySearchChildData objects held in the shared QiyiMediaData
				// list type, like the recommendation entries.
				ClassifySearchChildData data = new ClassifySearchChildData();
				while(reader.hasNext()){	
					String tagName = reader.nextName();
					if(tagName.equals("albumId")){
						data.albumId = reader.nextInt();
					} else if(tagName.equals("albumName") && reader.peek() == JsonToken.STRING){
						data.albumName = reader.nextString();
					} else if(tagName.equals("albumFocus") && reader.peek() == JsonToken.STRING){
						data.albumFocus = reader.nextString();
					} else if(tagName.equals("albumPic") && reader.peek() == JsonToken.STRING){
						data.albumPic = reader.nextString();
					} else if(tagName.equals("albumDirector") && reader.peek() == JsonToken.STRING){
						data.albumDirector = reader.nextString();
					} else if(tagName.equals("albumDesc") && reader.peek() == JsonToken.STRING){
						data.albumDesc = reader.nextString();
					} else if(tagName.equals("albumAlias") && reader.peek() == JsonToken.STRING){
						data.albumAlias = reader.nextString();
					} else if(tagName.equals("score") && reader.peek() == JsonToken.STRING){
						data.score = reader.nextString();
					} else if(tagName.equals("albumSD") && reader.peek() == JsonToken.STRING){
						data.albumSD = reader.nextString();
					} else if(tagName.equals("issueTime")){
						data.issueTime = reader.nextInt();
					} else if(tagName.equals("playLength") && reader.peek() == JsonToken.STRING){
						data.playLength = reader.nextString();
					} else if(tagName.equals("playCount") && reader.peek() == JsonToken.STRING){
						data.playCount = reader.nextString();
					} else if(tagName.equals("tvsets")){
						data.tvSets = reader.nextInt();
					} else if(tagName.equals("source") && reader.peek() == JsonToken.STRING){
						data.source = reader.nextString();
					} else if(tagName.equals("streamVer") && reader.peek() == JsonToken.STRING){
						data.streamVer = reader.nextString();
					} else if(tagName.equals("actors") && reader.peek() == JsonToken.STRING){
						data.actors = reader.nextString();
					} else if(tagName.equals("category") && reader.peek() == JsonToken.STRING){
						data.category = reader.nextString();
					} else if(tagName.equals("categoryId")){
						// Unlike readRecommendData, categoryId here accepts a plain number as well
						// as a numeric string, because no token check comes first.
						data.categoryId = reader.nextInt();
					} else if(tagName.equals("cateTags") && reader.peek() == JsonToken.STRING){
						data.cateTags = reader.nextString();
					} else if(tagName.equals("tvId") && reader.peek() == JsonToken.STRING){
						data.tvId = reader.nextString();
					} else if(tagName.equals("vid") && reader.peek() == JsonToken.STRING){
						data.vid = reader.nextString();
					} else{
						reader.skipValue();
					}				
				}		
				reader.endObject();
				datalist.add(data);
			}
			reader.endArray();
		} catch(Exception ex){
			Log.e(TAG, ex.toString());
			datalist = null;
		}		
		return datalist;		
	}
	
	/**
	 * Same top-level handling as getQiyiClassifySearch, including the int paging fields, but the
	 * entries go through readNormalData.
	 */
	public static QiyiNormalSearch getQiyiNormalSearch(String path)throws Exception{
		JsonReader reader = null;							
		HttpURLConnection conn = null;
		QiyiNormalSearch normal = new QiyiNormalSearch();
		try{
			URL url = new URL(path);		
			conn = (HttpURLConnection)url.openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("GET");		
			conn.connect();
			if(conn.getResponseCode() == 200){
				InputStream is = conn.getInputStream();
				reader = new JsonReader(new InputStreamReader(is, "UTF-8"));
				reader.beginObject();
				while(reader.hasNext()){
					String tagName = reader.nextName();
					if(tagName.equals("total")){
						normal.total = reader.nextInt();
					} else if(tagName.equals("limit")){
						normal.limit = reader.nextInt();
					} else if(tagName.equals("start")){
						normal.start = reader.nextInt();
					} else if(tagName.equals("data") && reader.peek() == JsonToken.BEGIN_ARRAY){
						normal.data = readNormalData(reader);
					} else if(tagName.equals("code") && reader.peek() == JsonToken.STRING){
						normal.code = reader.nextString();
					} else{
						reader.skipValue();
					}
				}
				reader.endObject();
			}
		} catch(Exception ex){
			Log.e(TAG, ex.toString());
			normal = null;
		} finally{
			try{
				if(reader != null){
					reader.close();
				}
				if(conn != null){
					conn.disconnect();
				}
			} catch(Exception ex){
				ex.printStackTrace();
				Log.e(TAG, ex.toString());
				return null;
			}
		}
		return normal;
	}
	
	/**
	 * Reads the same keys with the same type rules as readClassifyData, producing
	 * NormalSearchChildData entries instead.
	 */
	public static List<QiyiMediaData> readNormalData(JsonReader reader){
		List<QiyiMediaData> datalist = new ArrayList<QiyiMediaData>();
		try{
			reader.beginArray();
			while(reader.hasNext()){				
				reader.beginObject();
				NormalSearchChildData data = new NormalSearchChildData();
				while(reader.hasNext()){	
					String tagName = reader.nextName();
					if(tagName.equals("albumId")){
						data.albumId = reader.nextInt();
					} else if(tagName.equals("albumName") && reader.peek() == JsonToken.STRING){
						data.albumName = reader.nextString();
					} else if(tagName.equals("albumFocus") && reader.peek() == JsonToken.STRING){
						data.albumFocus = reader.nextString();
					} else if(tagName.equals("albumPic") && reader.peek() == JsonToken.STRING){
						data.albumPic = reader.nextString();
					} else if(tagName.equals("albumDirector") && reader.peek() == JsonToken.STRING){
						data.albumDirector = reader.nextString();
					} else if(tagName.equals("albumDesc") && reader.peek() == JsonToken.STRING){
						data.albumDesc = reader.nextString();
					} else if(tagName.equals("albumAlias") && reader.peek() == JsonToken.STRING){
						data.albumAlias = reader.nextString();
					} else if(tagName.equals("score") && reader.peek() == JsonToken.STRING){
						data.score = reader.nextString();
					} else if(tagName.equals("albumSD") && reader.peek() == JsonToken.STRING){
						data.albumSD = reader.nextString();
					} else if(tagName.equals("issueTime")){
						data.issueTime = reader.nextInt();
					} else if(tagName.equals("playLength") && reader.peek() == JsonToken.STRING){
						data.playLength = reader.nextString();
					} else if(tagName.equals("playCount") && reader.peek() == JsonToken.STRING){
						data.playCount = reader.nextString();
					} else if(tagName.equals("tvsets")){
						data.tvSets = reader.nextInt();
					} else if(tagName.equals("source") && reader.peek() == JsonToken.STRING){
						data.source = reader.nextString();
					} else if(tagName.equals("streamVer") && reader.peek() == JsonToken.STRING){
						data.streamVer = reader.nextString();
					} else if(tagName.equals("actors") && reader.peek() == JsonToken.STRING){
						data.actors = reader.nextString();
					} else if(tagName.equals("category") && reader.peek() == JsonToken.STRING){
						data.category = reader.nextString();
					} else if(tagName.equals("categoryId")){
						data.categoryId = reader.nextInt();
					} else if(tagName.equals("cateTags") && reader.peek() == JsonToken.STRING){
						data.cateTags = reader.nextString();
					} else if(tagName.equals("tvId") && reader.peek() == JsonToken.STRING){
						data.tvId = reader.nextString();
					} else if(tagName.equals("vid") && reader.peek() == JsonToken.STRING){
						data.vid = reader.nextString();
					} else{
						reader.skipValue();
					}				
				}		
				reader.endObject();
				datalist.add(data);
			}
			reader.endArray();
		} catch(Exception ex){
			Log.e(TAG, ex.toString());
			datalist = null;
		}		
		return datalist;		
	}
	
	/**
	 * Buffers the entire body as a string rather than streaming it, then builds a QiyiAlbuminfo
	 * from the parsed JSONObject. Network and JSON exceptions are not caught here and propagate to
	 * the caller.
	 */
	public static QiyiAlbuminfo getQiyiAlbuminfo(String path) throws Exception{
		QiyiAlbuminfo albuminfo = null;
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection)url.openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		conn.setRequestMethod("GET");		
		conn.connect();
		// With any status other than 200, albuminfo stays null and null is returned after the
		// disconnect below.
		if(conn.getResponseCode() == 200){
			InputStream is = conn.getInputStream();
			String json = readStream(is);
			// Catches a body whose whole text is the JSON literal null; an empty or malformed body
			// passes this test and makes the JSONObject constructor throw.
			if(!checkStrNull(json)){
				JSONObject jsonobject = new JSONObject(json);
				QiyiAlbuminfo tempinfo = new QiyiAlbuminfo(jsonobject);
				albuminfo = tempinfo;
			} else {
				Log.e(TAG, "json str is null");
				return null;
			}
		}
		
		// Runs only on the normal path, after the stream has been fully read and closed by
		// readStream.
		if(conn != null){
			conn.disconnect();
		}	
		return albuminfo;
	}
	
	/**
	 * Reads the stream to its end into memory and returns the bytes decoded as text; it closes the
	 * passed-in stream, so callers must not use it afterwards.
	 */
	public static String readStream(InputStream inputStream) throws Exception{
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		byte buffer[] = new byte[1024];
		do {
			// read may fill fewer than 1024 bytes, so only len bytes are copied; -1 marks end of
			// stream and ends the loop.
			int len = inputStream.read(buffer);
			if(len == -1)
				break;
			bout.write(buffer, 0, len);
		} while(true);
		bout.close();
		inputStream.close();
		// Decodes as UTF-8, the same charset used by the JsonReader
		// paths.
		return bout.toString("UTF-8");
	}
	
	/**
	 * Returns true for a Java null or for the exact four-character text null, which is what a JSON
	 * null body reads as; all other strings, empty ones included, give false.
	 */
	private static boolean checkStrNull(String src){
		if(src == null)
			return true;
		else
			return (src != null) && src.equals("null");
	}
}
